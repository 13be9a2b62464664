/*
 * Moves data between files, streams and NIO buffers: read-only memory maps of files, direct
 * buffers filled from streams, and writes of a whole buffer back to a file. Stream reads share one
 * 16 KB scratch array through an atomic reference.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FileBuffers {
   public static final AtomicReference bufferCache = new AtomicReference();

	public static MappedByteBuffer mapFile(File file) throws IOException {
		FileChannel fc = null;
		RandomAccessFile raf = null;

		try {
			long length = file.length();
			// A mapping's size must fit an int, and zero-length files are rejected too.
			if (length > Integer.MAX_VALUE) {
				throw new IOException("File too large to map into memory");
			}

			if (length == 0L) {
				throw new IOException("File unsuitable for memory mapping");
			}

			raf = new RandomAccessFile(file, "");
			fc = raf.getChannel();
			// load() pulls the mapped pages into memory, and the mapping stays valid after the
			// channel and file are closed below.
			return fc.map(java.nio.channels.FileChannel.MapMode.READ_ONLY, 0L, length).load();
		} finally {
			if (fc != null) {
				try {
					fc.close();
				} catch (IOException ignored) {
				}
			}

			if (raf != null) {
				try {
					raf.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	public static ByteBuffer readToDirectBuffer(InputStream inStream) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
		// Taking the array and leaving null behind means two concurrent readers never share one
		// array; the second one allocates its own.
		byte[] storage = (byte[])bufferCache.getAndSet((Object)null);
		if (storage == null) {
			storage = new byte[16384];
		}

		int read;
		while((read = inStream.read(storage)) >= 0) {
			baos.write(storage, 0, read);
		}

		// The array goes back for reuse only when the read ends without throwing.
		bufferCache.set(storage);
		byte[] bytes = baos.toByteArray();
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bytes.length).put(bytes);
		// put leaves the position at the end, so it is reset to zero for readers.
		return rewind(byteBuffer);
	}

   public static ByteBuffer rewind(ByteBuffer buffer) {
      return (ByteBuffer) ((Buffer) buffer).position(0);
   }

	public static void writeToFile(ByteBuffer buffer, File to) throws IOException {
		// Writing starts from position zero and runs up to the limit, even if the buffer was read
		// before.
		rewind(buffer);
		FileChannel fc = null;
		RandomAccessFile raf = null;

		try {
			raf = new RandomAccessFile(to, "");
			fc = raf.getChannel();
			fc.write(buffer);
			// force(false) flushes the content to the device without forcing metadata.
			fc.force(false);
			fc.close();
			raf.close();
		} finally {
			if (fc != null) {
				try {
					fc.close();
				} catch (IOException ignored) {
				}
			}

			if (raf != null) {
				try {
					raf.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
