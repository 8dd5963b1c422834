/*
 * Registers the /home activity routes with ARouter. When any path of group "home" is first looked
 * up, ARouter calls loadInto to fill its map. Keys are the paths callers navigate to, and they
 * need not match the class names: "/home/livedetail" opens XwLiveLookActivity. Only
 * "/home/minepersonal" carries extra 1. Every other route carries Integer.MIN_VALUE, whose bit 0
 * is 0.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.gongyi.model.home.ui.main.MainActivity;
import com.garrora.gongyi.model.home.ui.tab.homethreerevision.goldposition.HomeGoldPositionActivity;
import com.garrora.gongyi.model.home.ui.tab.live.look.XwLiveLookActivity;
import com.garrora.gongyi.model.home.ui.tab.mine.feedback.XwMineFeedbackActivity;
import com.garrora.gongyi.model.home.ui.tab.mine.mycollect.XwMineMyCollectActivity;
import com.garrora.gongyi.model.home.ui.tab.mine.personaldata.XwMinePersonalDataActivity;
import com.garrora.gongyi.model.home.ui.tab.mine.setting.AccountActivity;
import com.garrora.gongyi.model.home.ui.tab.mine.setting.XwMineSettingActivity;
import com.garrora.gongyi.model.home.ui.tab.mine.zjkanguo.XwMineZjkanguoActivity;

import java.util.Map;

/**
 * Routes of group "home", in the form arouter-compiler generates; added by ArouterStartTask.
 * Extra 1 (bit 0): needs sign-in, checked by LoginInterceptor.
 */
public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/goldposition", RouteMeta.build(RouteType.ACTIVITY, HomeGoldPositionActivity.class, "/home/goldposition", "home", null, -1, -2147483648));
    // Callers use "livedetail" while the class is the live "look" screen. Renaming either side
    // breaks the other.
    atlas.put("/home/livedetail", RouteMeta.build(RouteType.ACTIVITY, XwLiveLookActivity.class, "/home/livedetail", "home", null, -1, -2147483648));
    // Route to the main tab screen, with no extra flag. Changing this path means changing every
    // caller that builds "/home/main".
    atlas.put("/home/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/main", "home", null, -1, -2147483648));
    atlas.put("/home/mineaccount", RouteMeta.build(RouteType.ACTIVITY, AccountActivity.class, "/home/mineaccount", "home", null, -1, -2147483648));
    atlas.put("/home/minefeedback", RouteMeta.build(RouteType.ACTIVITY, XwMineFeedbackActivity.class, "/home/minefeedback", "home", null, -1, -2147483648));
    atlas.put("/home/minemycollect", RouteMeta.build(RouteType.ACTIVITY, XwMineMyCollectActivity.class, "/home/minemycollect", "home", null, -1, -2147483648));
    // The only route of this group with extra 1, so bit 0 is set for the personal data screen
    // alone.
    atlas.put("/home/minepersonal", RouteMeta.build(RouteType.ACTIVITY, XwMinePersonalDataActivity.class, "/home/minepersonal", "home", null, -1, 1));
    atlas.put("/home/minesetting", RouteMeta.build(RouteType.ACTIVITY, XwMineSettingActivity.class, "/home/minesetting", "home", null, -1, -2147483648));
    atlas.put("/home/minezjkanguo", RouteMeta.build(RouteType.ACTIVITY, XwMineZjkanguoActivity.class, "/home/minezjkanguo", "home", null, -1, -2147483648));
  }
}
