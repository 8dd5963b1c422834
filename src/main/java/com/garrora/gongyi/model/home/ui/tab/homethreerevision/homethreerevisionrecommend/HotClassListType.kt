/*
 * Type token for XwNewResult<HotClassList>, letting Gson build the nested object rather than a
 * map.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.HotClassList
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult

class HotClassListType : TypeToken<XwNewResult<HotClassList>>() {}
