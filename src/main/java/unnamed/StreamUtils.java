/*
 * Reads an input stream to its end into a String, decoding with the platform default charset and
 * copying up to 1024 chars per read.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class StreamUtils {
    public static String readStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        char[] cArr = new char[1024];
        StringBuilder sb = new StringBuilder();
        while (true) {
            int i = bufferedReader.read(cArr);
            if (i != -1) {
                // Only the i chars actually read are appended.
                sb.append(cArr, 0, i);
            } else {
                return sb.toString();
            }
        }
    }
}
