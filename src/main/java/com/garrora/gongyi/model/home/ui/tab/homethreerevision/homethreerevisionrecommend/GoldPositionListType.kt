/*
 * Runtime type token for XwNewResult<List<HomeGoldPosition>>, used so the JSON converter produces
 * typed list items.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.HomeGoldPosition
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult

class GoldPositionListType : TypeToken<XwNewResult<List<HomeGoldPosition>>>() {}
