/*
 * Holds one raw list, created empty. The reference is final, but the contents can change.
 */
package unnamed;

import java.util.ArrayList;

public class ListHolder2 {
    public final ArrayList items = new ArrayList();
}
