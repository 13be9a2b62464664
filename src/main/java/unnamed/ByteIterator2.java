/*
 * Iterator that can also return its next element as a primitive byte.
 */
package unnamed;

import java.util.Iterator;

public interface ByteIterator2 extends Iterator {
    byte nextByte();
}
