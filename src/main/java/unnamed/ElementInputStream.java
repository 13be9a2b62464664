/*
 * Streams the bytes of one element out of a QueueFile, reading through the queue's random-access
 * file. The constructor sets the start position and the byte count. Each read advances the
 * position through queue.wrap and lowers the count, and once the count reaches zero every read
 * returns -1.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Reads bytes from a QueueFile. */
public final class ElementInputStream extends InputStream {
    public final QueueFile queue;

    public int position;
    public int remaining;

    public ElementInputStream(QueueFile queue, BlockGroup block) {
        this.queue = queue;
        // Data starts after the block's 4-byte header.
        this.position = queue.wrap(block.offset + 4);
        this.remaining = block.length;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        if (b == null) {
            throw new NullPointerException("buffer");
        } else if ((off | len) < 0 || len > b.length - off) {
            throw new ArrayIndexOutOfBoundsException();
        }
        if (remaining > 0) {
            // Clamps the request to the bytes left, so a 100-byte request with 30 remaining reads
            // and returns 30.
            if (len > remaining) len = remaining;
            queue.readBytes(position, b, off, len);
            // Passes the advanced position through queue.wrap, as the constructor does for its
            // start position.
            position = queue.wrap(position + len);
            remaining -= len;
            return len;
        }
        return -1;
    }

    @Override
    public final int read() throws IOException {
        // An exhausted element reports end of stream without seeking or reading the file.
        if (remaining == 0) return -1;
        queue.raf.seek(position);
        int read = queue.raf.read();
        position = queue.wrap(position + 1);
        remaining--;
        return read;
    }
}
