package nz.co.garlerex.android.movie.abc.feature.title;

import androidx.annotation.StringRes;

/**
 * Shows a title on the current screen.
 */
public interface ITitleManager {
    void displayTitle(@StringRes int titleStringId);

    void displayTitle(String title);
}
