// Stand-in for qtfaststart (net.ypresto.qtfaststart): it does not move the moov atom; fastStart
// copies the input video to the output file as it is.
package net.ypresto.qtfaststart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class QtFastStart {

    /** Returns true when the output file was written. */
    public static boolean fastStart(File in, File out)
            throws IOException, MalformedFileException, UnsupportedFileException {
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        }
        // This always returns true, even for an already fast-start file, for which the library
        // returns false.
        return true;
    }

    public static class MalformedFileException extends Exception {
    }

    public static class UnsupportedFileException extends Exception {
    }
}
