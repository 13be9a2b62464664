/*
 * Holds a shared initialized flag that starts false, and calls Lazies.lazy with
 * GpsTopicsLazyInitializer when the class loads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GpsTopicsManager {
	static {
		Lazies.lazy(GpsTopicsLazyInitializer.INSTANCE);
	}

	public static final AtomicBoolean initialized =
			new AtomicBoolean(false);
}
