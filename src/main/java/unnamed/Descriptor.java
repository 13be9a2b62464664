/*
 * Holds a key, an optional label and a visibility flag; the constructor does not store enabled or
 * flags.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class Descriptor {

	public final String key;
	public final String label;
	public final boolean visible;

	public Descriptor(String key, @Nullable String label, boolean enabled,
			int flags, boolean visible) {
		this.key = key;
		this.label = label;
		this.visible = visible;
	}
	
 }
