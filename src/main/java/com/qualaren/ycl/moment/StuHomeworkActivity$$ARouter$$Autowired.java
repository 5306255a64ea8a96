/*
 * Copies the "lessonId" and "studentId" intent extras into the matching StuHomeworkActivity
 * fields. Without extras, or when a key is absent, each field keeps the value it already holds.
 */
package com.qualaren.ycl.moment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StuHomeworkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a StuHomeworkActivity, or the cast throws ClassCastException.
    StuHomeworkActivity substitute = (StuHomeworkActivity)target;
    // Bundle.getString with a default returns the current field value when the key has no entry.
    substitute.mLessonId = substitute.getIntent().getExtras() == null ? substitute.mLessonId : substitute.getIntent().getExtras().getString("lessonId", substitute.mLessonId);
    substitute.mStudentId = substitute.getIntent().getExtras() == null ? substitute.mStudentId : substitute.getIntent().getExtras().getString("studentId", substitute.mStudentId);
  }
}
