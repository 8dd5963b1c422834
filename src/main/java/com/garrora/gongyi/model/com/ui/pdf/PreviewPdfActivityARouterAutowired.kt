/*
 * Fills PreviewPdfActivity's public string fields from its intent extras. Each field is read under
 * a key with the same name as the field. When there are no extras or the key is missing, the field
 * keeps its current value. filePath is the only field that logs an error when it ends up null.
 */
package com.garrora.gongyi.model.com.ui.pdf

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PreviewPdfActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null object or any type other than PreviewPdfActivity makes this cast throw.
        val substitute = `object` as PreviewPdfActivity
        substitute.run {
            // The default argument of getString keeps the existing value when the key is absent.
            filePath =
                if (null == intent.extras) filePath else intent.extras!!.getString("filePath",
                    filePath)
            if (null == filePath) {
                Log.e("ARouter::",
                    "The field 'filePath' is null, in class '" + PreviewPdfActivity::class.java.name + "!")
            }


            titleName =
                if (null == intent.extras) titleName else intent.extras!!.getString("titleName",
                    titleName)

            subject =
                if (null == intent.extras) subject else intent.extras!!.getString("subject",
                    subject)

            grade_term =
                if (null == intent.extras) grade_term else intent.extras!!.getString("grade_term",
                    grade_term)
            sensor_source =
                if (null == intent.extras) sensor_source else intent.extras!!.getString(
                    "sensor_source",
                    sensor_source)


        }


    }
}
