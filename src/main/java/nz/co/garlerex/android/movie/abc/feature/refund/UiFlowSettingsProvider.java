/*
 * Supplies UiFlowSettings from the injector as a no-argument function; RefundActivity passes the
 * shared INSTANCE to its lazy delegate, so the lookup runs once, on first access.
 */
package nz.co.garlerex.android.movie.abc.feature.refund;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UiFlowSettingsProvider extends Lambda implements Function0 {
    public static final UiFlowSettingsProvider INSTANCE = new UiFlowSettingsProvider();

    @Override
    public final Object invoke() {
        return Injection.getInjector().getInstance(UiFlowSettings.class);
    }

    public UiFlowSettingsProvider() {
        super(0);
    }
}
