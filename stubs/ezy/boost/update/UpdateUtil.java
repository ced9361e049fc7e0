package ezy.boost.update;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for czy1121/update's UpdateUtil: reads a response body.
 */
public class UpdateUtil {

    /** Reads the whole stream as UTF-8 text and closes it. */
    public static String readString(InputStream input) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            input.close();
        }
    }
}
