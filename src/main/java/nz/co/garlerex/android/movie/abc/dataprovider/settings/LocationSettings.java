/*
 * Whether and how the app asks for location at startup.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface LocationSettings {

    PromptOption getAskLocationOnStartup();
}
