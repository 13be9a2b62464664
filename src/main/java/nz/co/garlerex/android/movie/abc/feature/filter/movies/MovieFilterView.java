/*
 * Gives the movie filter presenter string lookups by resource id.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.movies;

import androidx.annotation.StringRes;

public interface MovieFilterView {
    String getStringResource(@StringRes int resId);
}
