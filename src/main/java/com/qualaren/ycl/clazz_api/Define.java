/*
 * App-wide constants plus three int annotations (ElementType, MomentType and PlayStatus) that tie
 * int fields and parameters to fixed value sets. They have SOURCE retention, so lint checks them
 * at build time and the values exist at runtime only as plain ints.
 */
package com.qualaren.ycl.clazz_api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Define {


    /**
     * 最长的单次录制时长，单位是秒
     */
    public static final int RECORD_MAX_DURATION = 600;


    /**
     * UNKNOWN is -1 so that it stays apart from the real kinds, which count up from 0.
     */
    @IntDef({ElementType.UNKNOWN, ElementType.TEXT, ElementType.TITLE, ElementType.IMAGE, ElementType.VIDEO, ElementType.VOICE, ElementType.PDF})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ElementType {
        int UNKNOWN = -1;
        int TEXT = 0;
        int TITLE = 1;
        int IMAGE = 2;
        int VIDEO = 3;
        int VOICE = 4;
        int PDF = 5;
    }

    @IntDef({MomentType.NOTIFY, MomentType.TEACHER_WORK, MomentType.STU_WORK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MomentType {

        int NOTIFY = 0;
        int TEACHER_WORK = 1;
        int STU_WORK = 2;
    }

    @IntDef({PlayStatus.PLAY, PlayStatus.PAUSE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayStatus {
        int PLAY = 0;
        int PAUSE = 1;
    }
}
