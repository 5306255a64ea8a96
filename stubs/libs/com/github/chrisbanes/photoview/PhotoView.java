// Stand-in for PhotoView (com.github.chrisbanes.photoview): a plain ImageView, without the pinch
// zoom of the real view.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    /**
     * Unlike PhotoView, this stub has no AttributeSet constructor, so a layout file cannot inflate
     * it.
     */
    public PhotoView(Context context) {
        super(context);
    }
}
