/*
 * Implements MapService by passing the injected Context and the cinema to
 * ExternalIntentLauncher.launchNavigation and returning its boolean unchanged.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.content.Context;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.ExternalIntentLauncher;
import nz.co.garlerex.android.movie.abc.models.Cinema;

public class MapServiceImpl implements MapService {

    private final Context context;

    @Inject
    public MapServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean openNavigation(@NonNull Cinema cinema) {
        return ExternalIntentLauncher.launchNavigation(context, cinema);
    }

}
