/*
 * Forwards locale changes to one of two component types, chosen by the which code fixed at
 * construction.
 */
package unnamed;

import java.util.Locale;

public final class LocaleChangeListener implements LocaleObserver {
    public final int which;
    public final LocaleAwareComponent component;

    public LocaleChangeListener(LocaleAwareComponent component, int which) {
        this.which = which;
        this.component = component;
    }

    @Override
    public final void onLocaleChanged(Locale locale) {
        LocaleAwareComponent component = this.component;
        // Code 0 treats the component as an AirshipConfig and any other code as a ResultSource; a
        // component of the other type fails the cast with ClassCastException.
        switch (this.which) {
            case 0: {
                int i = AirshipConfig.logTag;
                AirshipConfig config = (AirshipConfig) component;
                Checks.checkNotNullParameter(config, "");
                Checks.checkNotNullParameter(locale, "");
                config.updateLocale(2);
                return;
            }
            default: {
                ResultSource.Tag tag = ResultSource.tag;
                ResultSource source = (ResultSource) component;
                Checks.checkNotNullParameter(source, "");
                Checks.checkNotNullParameter(locale, "");
                source.refreshLocale();
                return;
            }
        }
    }
}
