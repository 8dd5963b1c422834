/*
 * Gson type token for XwNewResult<List<HomeGoodClass>>. The anonymous subclass keeps the generic
 * argument past erasure.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.HomeGoodClass
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult

class GoodClassCoursesListType : TypeToken<XwNewResult<List<HomeGoodClass>>>() {}
