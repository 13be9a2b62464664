/*
 * Installs a toolbar as an activity's action bar with the up affordance shown, and picks its
 * indicator from the fragment back stack: a menu icon at the root, the theme's up arrow once
 * fragments are stacked.
 */
package nz.co.garlerex.android.movie.abc.feature.actionbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import nz.co.garlerex.android.movie.abc.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActionBarUtilsKt {
    public static final void setupActionBar(AppCompatActivity activity, Toolbar toolbar) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        activity.setSupportActionBar(toolbar);
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Passing 0 to setHomeAsUpIndicator reverts to the default up indicator instead of the
        // menu icon.
        int homeIndicator = shouldUseHomeButton(activity) ? R.drawable.ic_menu : 0;
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(homeIndicator);
        }
    }

    public static final boolean shouldUseHomeButton(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Zero back stack entries gives true, and one or more gives false.
        return activity.getSupportFragmentManager().getBackStackEntryCount() == 0;
    }
}
