/*
 * Fills LessonHomeworkActivity's mLessonId from its intent. With no extras the field keeps its
 * current value, and getString falls back to that same value when the bundle lacks the key. The
 * field therefore changes only when the extra is present.
 */
package com.qualaren.ycl.moment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "lessonId" intent extra into the activity's field when ARouter injects it.
 */
public class LessonHomeworkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LessonHomeworkActivity substitute = (LessonHomeworkActivity)target;
    substitute.mLessonId = substitute.getIntent().getExtras() == null ? substitute.mLessonId : substitute.getIntent().getExtras().getString("lessonId", substitute.mLessonId);
  }
}
