/*
 * Gson type token preserving XwNewResult<List<HomepageNewRecommendVideo>> at runtime, so each JSON
 * element becomes a typed video entry.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionrecommend

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.HomepageNewRecommendVideo
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult

class LikeCourseListType : TypeToken<XwNewResult<List<HomepageNewRecommendVideo>>>() {}
