/*
 * Registers the /detail activity routes with ARouter. When a path of group "detail" is first
 * looked up, ARouter calls loadInto to fill its route map with these path-to-RouteMeta pairs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.gongyi.model.detail.ui.aimain.AiMainActivity;
import com.garrora.gongyi.model.detail.ui.allbook.AllBookActivity;
import com.garrora.gongyi.model.detail.ui.allcourse.AllCourseActivity;

import java.util.Map;

/**
 * Routes of group "detail", in the form arouter-compiler generates; added by ArouterStartTask.
 */
public class ARouter$$Group$$detail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument must stay identical. Priority -1 and extra Integer.MIN_VALUE
    // set no flags, since bit 0 of 0x80000000 is 0.
    atlas.put("/detail/aimain", RouteMeta.build(RouteType.ACTIVITY, AiMainActivity.class, "/detail/aimain", "detail", null, -1, -2147483648));
    atlas.put("/detail/allbook", RouteMeta.build(RouteType.ACTIVITY, AllBookActivity.class, "/detail/allbook", "detail", null, -1, -2147483648));
    atlas.put("/detail/allcourse", RouteMeta.build(RouteType.ACTIVITY, AllCourseActivity.class, "/detail/allcourse", "detail", null, -1, -2147483648));
  }
}
