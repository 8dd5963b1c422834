/*
 * Registers the single /search route, the search list screen, which ARouter loads on first lookup
 * of a path in group "search".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.model_search.ui.SearchListActivity;

import java.util.Map;

/**
 * Routes of group "search", in the form arouter-compiler generates; added by ArouterStartTask.
 */
public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/search/searchlist", RouteMeta.build(RouteType.ACTIVITY, SearchListActivity.class, "/search/searchlist", "search", null, -1, -2147483648));
  }
}
