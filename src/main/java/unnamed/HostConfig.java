/*
 * Abstract source of the host's Android context, package name, and the two executors named for I/O
 * and main work.
 */
package unnamed;

import android.content.Context;

public abstract class HostConfig {

	public abstract Context getContext();

	public abstract String getPackageName();

	public abstract TaskExecutor3 getIoDispatcher();

	public abstract TaskExecutor3 getMainDispatcher();

	public HostConfig() {
	}
}
