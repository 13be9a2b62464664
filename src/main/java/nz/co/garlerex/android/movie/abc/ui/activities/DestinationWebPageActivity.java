package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushConst;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;

/**
 * A web page that a notification sends the user to. Reaching it is reported to the loyalty
 * service for the notification; while it shows, the app does not move to its default page.
 */
public class DestinationWebPageActivity extends WebPageActivity {

    private static final String EXTRA_TRACKING_SOURCE = "EXTRA_TRACKING_SOURCE";

    @Inject
    private TrackingService trackingService;

    public static void open(Activity activity, String url, TrackingSource trackingSource) {
        Intent intent = new Intent(activity, DestinationWebPageActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(EXTRA_TRACKING_SOURCE, trackingSource);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.getInjector().injectMembers(this);
        if (savedInstanceState == null) {
            TrackingSource trackingSource = getIntent().getParcelableExtra(EXTRA_TRACKING_SOURCE);
            trackingService.trackSuccess(trackingSource, PushConst.ActionName.URL_DESTINATION, getIntent().getStringExtra(URL_KEY));
        }
    }
}
