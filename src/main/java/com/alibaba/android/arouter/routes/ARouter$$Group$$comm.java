/*
 * Registers the /comm activity routes with ARouter. When a path of group "comm" is first looked
 * up, ARouter calls loadInto with its route map, and each put adds one path-to-RouteMeta pair.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.gongyi.model.com.ui.pdf.PreviewPdfActivity;
import com.garrora.gongyi.model.com.ui.photo.SelectPhotoActivity;
import com.garrora.gongyi.model.com.ui.webview.ComWebViewActivity;

import java.util.Map;

/**
 * Routes of group "comm", in the form arouter-compiler generates; added by ArouterStartTask.
 */
public class ARouter$$Group$$comm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key equals the path passed to build, and "comm" is the path's first segment. The extra
    // is Integer.MIN_VALUE (0x80000000), so bit 0 is clear.
    atlas.put("/comm/previewPdf", RouteMeta.build(RouteType.ACTIVITY, PreviewPdfActivity.class, "/comm/previewPdf", "comm", null, -1, -2147483648));
    atlas.put("/comm/selectphoto", RouteMeta.build(RouteType.ACTIVITY, SelectPhotoActivity.class, "/comm/selectphoto", "comm", null, -1, -2147483648));
    atlas.put("/comm/webview", RouteMeta.build(RouteType.ACTIVITY, ComWebViewActivity.class, "/comm/webview", "comm", null, -1, -2147483648));
  }
}
