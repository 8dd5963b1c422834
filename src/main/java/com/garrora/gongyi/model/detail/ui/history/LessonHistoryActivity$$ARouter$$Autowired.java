/*
 * Copies the averageScore and taskNum intent extras into a LessonHistoryActivity instance during
 * ARouter injection.
 */
package com.garrora.gongyi.model.detail.ui.history;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LessonHistoryActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;


    @Override
    public void inject(Object target) {

        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        LessonHistoryActivity substitute = (LessonHistoryActivity) target;

        // The field's current value is the default, 0 as declared, so a missing extra leaves the
        // field unchanged.
        substitute.averageScore = substitute.getIntent().getIntExtra("averageScore",substitute.averageScore);

        substitute.taskNum = substitute.getIntent().getIntExtra("taskNum",substitute.taskNum);
    }
}
