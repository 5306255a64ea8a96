// Stand-in for the Aliyun player UI module (com.aliyun.svideo.common): screen helpers.
package com.aliyun.svideo.common.utils;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {

    public static boolean isLandScape(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }
}
