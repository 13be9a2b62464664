/*
 * Supplies the secondary accent color as a packed color int, preferring a value from the UI flow
 * settings and falling back to the app's accent color resource when the settings hold none.
 */
package nz.co.garlerex.android.movie.abc.feature;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.feature.application.ColorResources;

import kotlin.jvm.internal.Intrinsics;

public final class ColorProviderViewModel implements IColorProviderViewModel {
    private final UiFlowSettings uiFlowSettings;
    private final ColorResources colorResources;

    @Inject
    public ColorProviderViewModel(UiFlowSettings uiFlowSettings, ColorResources colorResources) {
        Intrinsics.checkNotNullParameter(uiFlowSettings, "uiFlowSettings");
        Intrinsics.checkNotNullParameter(colorResources, "colorResources");
        this.uiFlowSettings = uiFlowSettings;
        this.colorResources = colorResources;
    }

    @Override
    public int getSecondaryAccentColor() {
        Integer secondaryAccentColor = this.uiFlowSettings.getSecondaryAccentColor();
        // A null from the settings means no override is set, so the resource lookup supplies the
        // default accent.
        return secondaryAccentColor == null ? this.colorResources.getColor(R.color.accent) : secondaryAccentColor.intValue();
    }
}
