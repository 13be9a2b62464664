/*
 * Reads a JSON object from the reader and returns a WaitTimeResponse built from its
 * nextRequestWaitMillis field. The value may be a JSON number or a numeric string.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public abstract class RetryDelayParser {
    public abstract long getWaitMillis();

    public static WaitTimeResponse parse( final BufferedReader reader ) throws IOException {
        final JsonReader jsonReader = new JsonReader ( reader );

        try {
            jsonReader.beginObject();

            while ( jsonReader.hasNext() ) {
                // Other fields are skipped. The first matching field returns at once, and the rest
                // of the object is not read.
                if ( jsonReader.nextName().equals("nextRequestWaitMillis") ) {
                    if ( jsonReader.peek() == JsonToken.STRING ) {
                        // A non-numeric string throws NumberFormatException, not IOException.
                        long nextRequestWaitMillis = Long.parseLong(jsonReader.nextString());
                        return new WaitTimeResponse(nextRequestWaitMillis);
                    }
                    long nextRequestWaitMillis = jsonReader.nextLong();
                    return new WaitTimeResponse(nextRequestWaitMillis);
                }

                jsonReader.skipValue();
            }
            // Ending the object without the field is an IOException, as is malformed JSON from
            // JsonReader.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            // Closing the JsonReader also closes the supplied reader, on both success and failure.
            jsonReader.close();
        }
    }

}
