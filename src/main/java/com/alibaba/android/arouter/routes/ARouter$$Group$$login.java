/*
 * Registers the /login group. Five of its routes are activities and one is a service provider.
 * ARouter calls loadInto on first lookup of a path in "login". None of these routes carries extra
 * 1, so a route that demands sign-in never points into this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.gongyi.model.login.service.LoginServiceImpl;
import com.garrora.gongyi.model.login.ui.codelogin.PhoneCodeActivity;
import com.garrora.gongyi.model.login.ui.forgetpwd.ForgetPwdActivity;
import com.garrora.gongyi.model.login.ui.pwdlogin.PwdLoginActivity;
import com.garrora.gongyi.model.login.ui.selectgrade.SelectGradleActivity;
import com.garrora.gongyi.model.login.ui.setpwd.SetPwdActivity;

import java.util.Map;

/**
 * Routes of group "login", in the form arouter-compiler generates; added by ArouterStartTask.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/forgetpwd", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity.class, "/login/forgetpwd", "login", null, -1, -2147483648));
    atlas.put("/login/phonecode", RouteMeta.build(RouteType.ACTIVITY, PhoneCodeActivity.class, "/login/phonecode", "login", null, -1, -2147483648));
    atlas.put("/login/pwdlogin", RouteMeta.build(RouteType.ACTIVITY, PwdLoginActivity.class, "/login/pwdlogin", "login", null, -1, -2147483648));
    atlas.put("/login/selectgradle", RouteMeta.build(RouteType.ACTIVITY, SelectGradleActivity.class, "/login/selectgradle", "login", null, -1, -2147483648));
    // A PROVIDER route does not start a screen. Navigating to "/login/service" returns a
    // LoginServiceImpl instance, which ARouter creates and keeps for later lookups.
    atlas.put("/login/service", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/login/service", "login", null, -1, -2147483648));
    // As in the other routes here, the extra Integer.MIN_VALUE leaves bit 0 clear.
    atlas.put("/login/setpwd", RouteMeta.build(RouteType.ACTIVITY, SetPwdActivity.class, "/login/setpwd", "login", null, -1, -2147483648));
  }
}
