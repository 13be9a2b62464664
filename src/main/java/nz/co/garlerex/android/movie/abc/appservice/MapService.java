/*
 * Opens navigation to a cinema and returns a boolean result.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.movie.abc.models.Cinema;

public interface MapService {

    boolean openNavigation(@NonNull Cinema cinema);
}
