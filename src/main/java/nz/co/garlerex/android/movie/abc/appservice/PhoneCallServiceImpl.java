/*
 * Implements PhoneCallService by passing the number to ExternalIntentLauncher.launchDialler with
 * the injected Context and returning its boolean.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.content.Context;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.ExternalIntentLauncher;

public class PhoneCallServiceImpl implements PhoneCallService {

    private final Context context;

    @Inject
    public PhoneCallServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean call(String number) {
        return ExternalIntentLauncher.launchDialler(context, number);
    }

}
