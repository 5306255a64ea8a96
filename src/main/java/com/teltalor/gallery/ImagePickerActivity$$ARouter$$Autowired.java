/*
 * When ARouter.inject runs on an ImagePickerActivity, this class fills its mParam field from the
 * launching intent.
 */
package com.teltalor.gallery;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltalor.gallery_api.PickerParam;

public class ImagePickerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImagePickerActivity substitute = (ImagePickerActivity)target;
    // Reads the Parcelable extra "pickerParam"; if it is missing, mParam becomes null and initData
    // closes the activity.
    substitute.mParam = (PickerParam) substitute.getIntent().getParcelableExtra("pickerParam");
  }
}
