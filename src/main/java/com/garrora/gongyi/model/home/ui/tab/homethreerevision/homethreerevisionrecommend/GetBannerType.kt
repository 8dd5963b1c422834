/*
 * Captures XwNewResult<List<HomeBanner>> for Gson, so the list elements are built as HomeBanner
 * objects.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.HomeBanner
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult

class GetBannerType : TypeToken<XwNewResult<List<HomeBanner>>>() {
}
