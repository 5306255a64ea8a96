// Stand-in for Luban (top.zibin.luban): the image compressor, compressing nothing. get() hands back
// the input image as a new file in Luban's cache folder, as the real library hands back a new file
// there (callers may delete the source afterwards).
package top.zibin.luban;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private File mFile;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(File file) {
            mFile = file;
            return this;
        }

        public File get() throws IOException {
            File dir = new File(mContext.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            String name = mFile.getName();
            int dot = name.lastIndexOf('.');
            File out = new File(dir, System.currentTimeMillis() + (dot < 0 ? ".jpg" : name.substring(dot)));
            try (InputStream in = new FileInputStream(mFile); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
            }
            return out;
        }
    }
}
