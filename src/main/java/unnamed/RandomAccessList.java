/*
 * List with fast indexed access that also offers slice(from), returning another list of this kind.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList extends List, RandomAccess {
    RandomAccessList slice(int from);
}
