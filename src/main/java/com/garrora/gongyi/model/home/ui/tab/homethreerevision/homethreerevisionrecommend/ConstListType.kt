/*
 * Gson type token that keeps the full generic XwNewResult<XwConst> type at runtime despite
 * erasure.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.servvice.entity.XwConst
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult

class ConstListType : TypeToken<XwNewResult<XwConst>>() {}
