/*
 * Builds cache folder paths and reads whole asset files as text, both through the context that
 * Engine holds; when an asset cannot be read, the error goes to Logger and the caller gets an
 * empty string.
 */
package com.teltalor.reventon.util;

import android.content.Context;

import com.teltalor.reventon.Engine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * The path of a folder under the app's cache (the external one when present), without a
     * trailing separator. The folder is not created here.
     */
    public static String getCacheFilePath(String dir) {
        Context context = Engine.getInstance().getContext();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is the fallback.
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        return root.getAbsolutePath() + File.separator + dir;
    }

    /**
     * The whole asset file as UTF-8 text; empty when it cannot be read.
     */
    public static String assetFile2Str(String assetName) {
        try (InputStream in = Engine.getInstance().getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks until read returns -1, and the output grows to hold the
            // whole asset in memory.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding waits until every byte is in, so a multi-byte character split across two
            // chunks stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.e(TAG, e);
            return "";
        }
    }
}
