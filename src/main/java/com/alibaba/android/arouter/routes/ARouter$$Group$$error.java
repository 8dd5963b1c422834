/*
 * Registers the two /error activity routes, the photo capture screen and the crop result screen,
 * which ARouter loads on first lookup of a path in group "error".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.gongyi.model.error.ui.result.CropResultActivity;
import com.garrora.gongyi.model.error.ui.takephoto.TakePhotoActivity;

import java.util.Map;

/**
 * Routes of group "error", in the form arouter-compiler generates; added by ArouterStartTask.
 */
public class ARouter$$Group$$error implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/error/cropresult", RouteMeta.build(RouteType.ACTIVITY, CropResultActivity.class, "/error/cropresult", "error", null, -1, -2147483648));
    // The path's first segment "error" must match the group argument for ARouter to find this
    // route.
    atlas.put("/error/takephoto", RouteMeta.build(RouteType.ACTIVITY, TakePhotoActivity.class, "/error/takephoto", "error", null, -1, -2147483648));
  }
}
