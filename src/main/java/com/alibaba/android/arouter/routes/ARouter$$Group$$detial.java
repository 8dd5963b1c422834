/*
 * Registers the /detial activity routes with ARouter, which calls loadInto when a path of this
 * group is first looked up. Two of the four routes carry extra 1 instead of the Integer.MIN_VALUE
 * the others use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.gongyi.model.detail.ui.detial.VideoDetailActivity;
import com.garrora.gongyi.model.detail.ui.history.LessonHistoryActivity;
import com.garrora.gongyi.model.detail.ui.learn.LessonLearnActivity;
import com.garrora.gongyi.model.detail.ui.learn.ReadResultActivity;

import java.util.Map;

/**
 * Routes of group "detial", in the form arouter-compiler generates; added by ArouterStartTask.
 * Extra 1 (bit 0): needs sign-in, checked by LoginInterceptor.
 */
public class ARouter$$Group$$detial implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/detial/lessonhistory", RouteMeta.build(RouteType.ACTIVITY, LessonHistoryActivity.class, "/detial/lessonhistory", "detial", null, -1, -2147483648));
    // Extra 1 has bit 0 set, and so does the next route. Integer.MIN_VALUE is 0x80000000, so its
    // bit 0 is 0 and the history and video routes carry no such flag.
    atlas.put("/detial/lessonlearn", RouteMeta.build(RouteType.ACTIVITY, LessonLearnActivity.class, "/detial/lessonlearn", "detial", null, -1, 1));
    atlas.put("/detial/lessonresult", RouteMeta.build(RouteType.ACTIVITY, ReadResultActivity.class, "/detial/lessonresult", "detial", null, -1, 1));
    atlas.put("/detial/videodetail", RouteMeta.build(RouteType.ACTIVITY, VideoDetailActivity.class, "/detial/videodetail", "detial", null, -1, -2147483648));
  }
}
