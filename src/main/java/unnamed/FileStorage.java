/*
 * A FileBase built on a given files directory, which it passes straight to the superclass and adds
 * no behaviour of its own.
 */
package unnamed;

import java.io.File;

public class FileStorage extends FileBase {

    public FileStorage(File filesDir) {
        super(filesDir);
    }
}
