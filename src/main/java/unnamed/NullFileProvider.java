/*
 * FileLocator that resolves every key to null and discards every write.
 */
package unnamed;

import java.io.File;

public class NullFileProvider implements FileLocator {

	@Override
	public final File resolveFile(FileKey subDir) {
		return null;
	}

	@Override
	public final void write(FileKey dir, MultiTypeHolder2 obj) {}
}
