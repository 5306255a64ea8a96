/*
 * When ARouter.inject runs on an ImageGalleryActivity, this class fills its mParam field from the
 * launching intent.
 */
package com.teltalor.gallery;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltalor.gallery_api.GalleryParam;

public class ImageGalleryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImageGalleryActivity substitute = (ImageGalleryActivity)target;
    // Reads the Parcelable extra "galleryParam"; if it is missing, mParam becomes null and
    // initData closes the screen.
    substitute.mParam = (GalleryParam) substitute.getIntent().getParcelableExtra("galleryParam");
  }
}
