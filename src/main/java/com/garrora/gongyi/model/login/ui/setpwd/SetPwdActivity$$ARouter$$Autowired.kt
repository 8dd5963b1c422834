/*
 * Copies the phone and phoneCodeTag extras from a SetPwdActivity's launching intent into its
 * fields. Each field keeps its current value when the intent has no extras bundle or lacks that
 * key.
 */
package com.garrora.gongyi.model.login.ui.setpwd

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills SetPwdActivity's route parameters from the launching intent's extras.
 */
public class `SetPwdActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        this.serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for anything but a SetPwdActivity, so inject must
        // receive the activity itself.
        val substitute = `object` as SetPwdActivity
        substitute.phone =
            (if (substitute.getIntent().getExtras() == null) substitute.phone else substitute.getIntent()
                .getExtras()!!.getString("phone", substitute.phone))
        substitute.phoneCodeTag =
            (if (substitute.getIntent().getExtras() == null) substitute.phoneCodeTag else substitute.getIntent()
                .getExtras()!!.getString("phoneCodeTag", substitute.phoneCodeTag))
    }
}
