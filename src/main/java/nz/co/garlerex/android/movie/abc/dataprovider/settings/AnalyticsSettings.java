/*
 * Whether configuration switches analytics tracking on.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface AnalyticsSettings {

    boolean enableAnalyticsTracking();
}
