/*
 * Contract with two reads: samples from a MediaExtractor and metadata from a
 * MediaMetadataRetriever, each given a reader object. Only readSamples declares IOException.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaReader {
    void readSamples(MediaExtractor extractor, Object sampleReader) throws IOException;

    void readMetadata(MediaMetadataRetriever metadataRetriever, Object sampleReader);
}
