/*
 * Reports whether developer mode is on for this build.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface DevSettings {

    boolean isDevModeEnabled();
}
