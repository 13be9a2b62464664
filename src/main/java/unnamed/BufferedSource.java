/*
 * Declares the reads offered by a buffered source, joining the DataSource contract with NIO's
 * ReadableByteChannel so data can be read either through these typed calls or as a channel.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A source that keeps a buffer internally so that callers can do small reads and read ahead.
 */
public interface BufferedSource extends DataSource, ReadableByteChannel{
  /**
   * Only readTextStrict, readLongText, readLongDigits, readFully, readLong, readShort and
   * readText(long) declare EOFException, so callers of these must handle it.
   */
  String readTextStrict() throws EOFException;

  void ensureBuffered(long byteCount);

  ImmutableBytes readImmutableBytes(long byteCount);

  byte[] readByteArray();

  boolean isExhausted();

  int select(SelectOptions options);

  long readLongText() throws EOFException;

  String readText(Charset charset);

  int readIntValue();

  ImmutableBytes readImmutableBytes();

  boolean rangeMatches(long offset, ImmutableBytes bytes);

  DataBuffer buffer();

  String readText();

  DataBuffer getBuffer();

  long readLongDigits() throws EOFException;

  InputStream inputStream();

  PeekSource peek();

  byte readByte();

  void readFully(byte[] sink) throws EOFException;

  int readInt();

  long readLong() throws EOFException;

  short readShort() throws EOFException;

  boolean request(long byteCount);

  void skip(long byteCount);

  String readText(long byteCount) throws EOFException;

  void readFully(DataBuffer sink, long byteCount) throws EOFException;
}
