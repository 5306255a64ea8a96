/*
 * Holds view references for a detail screen and offers a static enter() that opens that screen
 * through ActivityUtils.
 */
package com.qualaren.ycl.etv;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltalor.reventon.util.ActivityUtils;

public class DetailActivity {
    private ImageView mAvartorImg;
    private TextView mAvailableLessonsTxt;
    private TextView mFreeLessonTxt;
    private TextView mNameTxt;
    private RecyclerView mRecyclerView;
    private static final int LOAD_THRESHOLD = 10;

    /**
     * The Intent carries only its target class and no extras, so the screen gets no data from the
     * caller.
     */
    public static void enter(final Context context){
        Intent intent = new Intent(context,DetailActivity.class);
        ActivityUtils.startActivity(context,intent);
    }
}
