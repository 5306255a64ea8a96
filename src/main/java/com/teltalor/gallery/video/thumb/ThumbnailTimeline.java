/*
 * Lays out a row of ThumbnailView slots, one per frame width, with a bordered square marker above
 * them. setUri reads the duration on the calling thread, then extracts the frames on a background
 * thread and posts each bitmap back to its slot. The marker's left edge moves along a track equal
 * to the view width minus one frame, mapped linearly to 0..duration. placeMarker converts
 * milliseconds to pixels, and onTouchEvent converts pixels back. The view must be laid out before
 * setUri for the strip to hold more than one frame.
 */
package com.teltalor.gallery.video.thumb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.teltalor.gallery.R;
import com.teltalor.gallery.video.thumb.listener.SeekListener;
import com.teltalor.gallery.video.thumb.util.ThumbUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of frames taken along a video with a frame-sized marker that the user drags to choose a
 * moment; the chosen moment is progressMills, reported to the SeekListener when the drag ends.
 */
public class ThumbnailTimeline extends FrameLayout {

    private final int mFrameSize;
    private final LinearLayout mFrames;
    private final View mMarker;
    private SeekListener mSeekListener;
    private int mDurationMills;
    private Uri mUri;
    private int mProgressMills;
    /**
     * Changed only by setCurrentSeekPosition; dragging updates mProgressMills alone.
     */
    private float mCurrentSeekPosition;

    public ThumbnailTimeline(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFrameSize = getResources().getDimensionPixelSize(R.dimen.gallery_frames_video_height);
        mFrames = new LinearLayout(context);
        addView(mFrames, new LayoutParams(LayoutParams.MATCH_PARENT, mFrameSize));
        mMarker = new View(context);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke(getResources().getDimensionPixelSize(R.dimen.reventon_2dp), Color.WHITE);
        mMarker.setBackground(border);
        addView(mMarker, new LayoutParams(mFrameSize, mFrameSize));
    }

    public void setSeekListener(SeekListener listener) {
        mSeekListener = listener;
    }

    /** The chosen moment in milliseconds. */
    public int getProgressMills() {
        return mProgressMills;
    }

    public float getCurrentSeekPosition() {
        return mCurrentSeekPosition;
    }

    /** Puts the marker at this moment, in milliseconds. */
    public void setCurrentSeekPosition(float position) {
        mCurrentSeekPosition = position;
        // Fractions of a millisecond are dropped.
        mProgressMills = (int) position;
        placeMarker();
    }

    /** Reads the video's length and fills the strip with frames spread evenly along it. */
    public void setUri(Uri uri) {
        mUri = uri;
        mFrames.removeAllViews();
        mDurationMills = readDuration(uri);
        // A 1080 px wide view with 120 px frames gets 9 slots; before layout the width is 0 and
        // the strip gets one.
        int count = Math.max(1, getWidth() / mFrameSize);
        List<ThumbnailView> views = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ThumbnailView view = new ThumbnailView(getContext());
            mFrames.addView(view);
            views.add(view);
        }
        placeMarker();
        new Thread(() -> {
            for (int i = 0; i < count; i++) {
                Bitmap frame;
                try {
                    // Slot i is taken at i/count of the duration, in microseconds: 60000 ms over 9
                    // slots puts slot 3 at 20,000,000.
                    frame = ThumbUtils.INSTANCE.getBitmapAtFrame(getContext(), uri,
                            mDurationMills * 1000L * i / count, mFrameSize, mFrameSize);
                } catch (Exception e) {
                    frame = null;
                }
                // A failed or missing frame leaves its slot empty and the loop goes on.
                if (frame == null) continue;
                ThumbnailView view = views.get(i);
                Bitmap bitmap = frame;
                post(() -> {
                    // Frames from an earlier setUri are dropped once mUri has changed.
                    if (uri.equals(mUri)) view.setImageBitmap(bitmap);
                });
            }
        }).start();
    }

    private int readDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration or any failure gives 0. With 0, every frame comes from the start
            // and the marker stays at the left.
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }

    private int track() {
        // The marker's left edge travels from 0 to the width minus one frame, so its right edge
        // stays inside: 1080 minus 120 gives 960.
        return Math.max(getWidth() - mFrameSize, 0);
    }

    private void placeMarker() {
        int track = track();
        // Progress beyond the duration is held at the end; 30000 of 60000 ms puts the marker at
        // 480 px.
        mMarker.setTranslationX(mDurationMills > 0 && track > 0
                ? (float) track * Math.min(mProgressMills, mDurationMills) / mDurationMills : 0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int track = track();
        // Centres the marker under the finger and clamps it to the track. A touch at 600 px gives
        // x 540, so 60000 ms times 540/960 is 33750 ms.
        float x = Math.min(Math.max(event.getX() - mFrameSize / 2f, 0f), track);
        mProgressMills = track > 0 ? (int) (mDurationMills * (x / track)) : 0;
        mMarker.setTranslationX(x);
        // The marker and progress follow every move, but the listener hears only the final value
        // on release.
        if (event.getAction() == MotionEvent.ACTION_UP && mSeekListener != null) {
            mSeekListener.onVideoSeekEnd(mProgressMills);
        }
        // Consuming every event, including the first down, keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
