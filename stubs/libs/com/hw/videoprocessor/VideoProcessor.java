// Stand-in for VideoProcessor (com.hw.videoprocessor): the MediaCodec video compressor, encoding
// nothing. process() copies the input video to the output path as it is; the size, frame rate
// and bit rate settings are taken but not applied.
package com.hw.videoprocessor;

import android.content.Context;
import android.net.Uri;

import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoProcessor {

    public static Processor processor(Context context) {
        return new Processor(context);
    }

    public static class Processor {
        private final Context mContext;
        private Uri mInput;
        private String mOutput;
        private VideoProgressListener mListener;

        Processor(Context context) {
            mContext = context;
        }

        public Processor input(Uri input) {
            mInput = input;
            return this;
        }

        public Processor output(String output) {
            mOutput = output;
            return this;
        }

        public Processor outWidth(int outWidth) {
            return this;
        }

        public Processor outHeight(int outHeight) {
            return this;
        }

        public Processor frameRate(int frameRate) {
            return this;
        }

        public Processor bitrate(int bitrate) {
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            mListener = listener;
            return this;
        }

        public void process() throws Exception {
            InputStream in = mContext.getContentResolver().openInputStream(mInput);
            if (in == null) {
                throw new FileNotFoundException(String.valueOf(mInput));
            }
            try (InputStream is = in; OutputStream os = new FileOutputStream(mOutput)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = is.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
            }
            // Progress is reported only once here, as 1 after the copy, whereas the library
            // reports it step by step while encoding.
            if (mListener != null) {
                mListener.onProgress(1f);
            }
        }
    }
}
