/*
 * Registers six media routes in the "gallery" group, all pointing to activities in another
 * package. Four of them each take one PARCELABLE bundle of options. The thumbnail-upload route
 * takes an OBJECT list plus flags and an int, and the PDF route takes two strings.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltalor.gallery.GalleryPdfActivity;
import com.teltalor.gallery.ImageGalleryActivity;
import com.teltalor.gallery.ImagePickerActivity;
import com.teltalor.gallery.TakePhotoActivity;
import com.teltalor.gallery.TakeVideoActivity;
import com.teltalor.gallery.video.thumb.VideoThumbUploadActivity;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$gallery implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each of the first four routes takes a single PARCELABLE (10) parameter object, so all
        // options for that screen travel as one extra. Adding an option changes that object's
        // class, and this map stays as it is.
        Map<String, Integer> previewParams = new HashMap<>();
        previewParams.put("galleryParam", 10); // TypeKind.PARCELABLE.ordinal()
        atlas.put("/gallery/preview",
                RouteMeta.build(RouteType.ACTIVITY, ImageGalleryActivity.class, "/gallery/preview", "gallery", previewParams, -1, -2147483648));
        Map<String, Integer> pickerParams = new HashMap<>();
        pickerParams.put("pickerParam", 10);
        atlas.put("/gallery/picker",
                RouteMeta.build(RouteType.ACTIVITY, ImagePickerActivity.class, "/gallery/picker", "gallery", pickerParams, -1, -2147483648));
        Map<String, Integer> photoParams = new HashMap<>();
        photoParams.put("takePhotoParam", 10);
        atlas.put("/gallery/takephoto",
                RouteMeta.build(RouteType.ACTIVITY, TakePhotoActivity.class, "/gallery/takephoto", "gallery", photoParams, -1, -2147483648));
        Map<String, Integer> videoParams = new HashMap<>();
        videoParams.put("takeVideoParam", 10);
        atlas.put("/gallery/takevideo",
                RouteMeta.build(RouteType.ACTIVITY, TakeVideoActivity.class, "/gallery/takevideo", "gallery", videoParams, -1, -2147483648));
        Map<String, Integer> thumbParams = new HashMap<>();
        // uris is OBJECT (11), so it is serialized through the SerializationService instead of
        // being put as a Parcelable list.
        thumbParams.put("uris", 11); // TypeKind.OBJECT.ordinal()
        thumbParams.put("videoNeedUpload", 0); // TypeKind.BOOLEAN.ordinal()
        thumbParams.put("videoNeedUploadV2", 0);
        thumbParams.put("videoNeedCompress", 0);
        // seekTo is the only INT (3) extra here. The three videoNeed flags before it are booleans.
        thumbParams.put("seekTo", 3); // TypeKind.INT.ordinal()
        atlas.put("/gallery/videoThumbUpload",
                RouteMeta.build(RouteType.ACTIVITY, VideoThumbUploadActivity.class, "/gallery/videoThumbUpload", "gallery", thumbParams, -1, -2147483648));
        Map<String, Integer> pdfParams = new HashMap<>();
        // pdfUrl and pdfTitle are both plain strings.
        pdfParams.put("pdfUrl", 8); // TypeKind.STRING.ordinal()
        pdfParams.put("pdfTitle", 8);
        atlas.put("/gallery/pdf",
                RouteMeta.build(RouteType.ACTIVITY, GalleryPdfActivity.class, "/gallery/pdf", "gallery", pdfParams, -1, -2147483648));
    }
}
