/*
 * Copies ARouter navigation extras into a ComWebViewActivity before it is used. inject casts the
 * target, then, for each of url, rightText, rightUrl and rightColorHex, reads the string extra of
 * the same name. Only a null url is logged.
 */
package com.garrora.gongyi.model.com.ui.webview;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  @SuppressWarnings("Annotator")
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComWebViewActivity substitute = (ComWebViewActivity)target;
    // The field's current value is the default, so absent extras or a missing key leave the field
    // as it was, e.g. no "url" extra keeps null and triggers the log below.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    if (null == substitute.url) {
      Log.e("ARouter::", "The field 'url' is null, in class '" + ComWebViewActivity.class.getName() + "!");
    }
    substitute.rightText = substitute.getIntent().getExtras() == null ? substitute.rightText : substitute.getIntent().getExtras().getString("rightText", substitute.rightText);
    substitute.rightUrl = substitute.getIntent().getExtras() == null ? substitute.rightUrl : substitute.getIntent().getExtras().getString("rightUrl", substitute.rightUrl);
    substitute.rightColorHex = substitute.getIntent().getExtras() == null ? substitute.rightColorHex : substitute.getIntent().getExtras().getString("rightColorHex", substitute.rightColorHex);
  }
}
