/*
 * Builds Android intents for navigation, dialling, calendar insertion and email, and starts each
 * through one helper. That helper adds a new-task flag outside an Activity and reports a missing
 * handler as false. The email intent comes from one builder, so the installed-app check and the
 * launch resolve the same intent.
 */
package nz.co.garlerex.android.movie.abc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Date;

import nz.co.garlerex.android.movie.abc.models.Cinema;

/**
 * Hands work over to other apps: maps, dialler, calendar and email. Each launch returns false when
 * no app takes the intent.
 */
public final class ExternalIntentLauncher {

    /**
     * Private so the class is used only through its static methods.
     */
    private ExternalIntentLauncher() {
    }

    /**
     * Opens directions to the cinema: by its coordinates when it has them, else by its name and
     * address.
     */
    public static boolean launchNavigation(Context context, Cinema cinema) {
        Uri uri;
        // Both coordinates must be present to be used; for example, -36.8 and 174.7 give
        // google.navigation:q=-36.8,174.7.
        if (cinema.getLatitude() != null && cinema.getLongitude() != null) {
            uri = Uri.parse("google.navigation:q=" + cinema.getLatitude() + "," + cinema.getLongitude());
        } else {
            StringBuilder query = new StringBuilder(cinema.getName());
            // Appends each non-blank address part, trimmed, after a comma: name N, address1 " A ",
            // a blank address2 and city C give "N, A, C".
            for (String part : new String[]{cinema.getAddress1(), cinema.getAddress2(), cinema.getCity()}) {
                if (part != null && !part.trim().isEmpty()) {
                    query.append(", ").append(part.trim());
                }
            }
            // The query is URL-encoded so commas and spaces survive; the 0,0 position lets the
            // maps app search by the text instead.
            uri = Uri.parse("geo:0,0?q=" + Uri.encode(query.toString()));
        }
        return launch(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    public static boolean launchDialler(Context context, String number) {
        // ACTION_DIAL only fills in the number in the dialler; the user still places the call.
        return launch(context, new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
    }

    public static boolean launchCalendar(Context context, String title, String description, String location,
                                         Date startTime, Date endTime) {
        // Begin and end are sent as epoch milliseconds read from the Date objects, so both must be
        // non-null.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTime());
        return launch(context, intent);
    }

    public static boolean isThereAtLeastOneEmailAppInstalled(PackageManager packageManager, String toEmailAddress,
                                                             String subject, String body) {
        // Asks the package manager, without launching anything, whether any activity resolves the
        // same email intent that launchEmail would start.
        return !packageManager.queryIntentActivities(createEmailIntent(toEmailAddress, subject, body), 0).isEmpty();
    }

    public static boolean launchEmail(Context context, String toEmailAddress, String subject, String body) {
        return launch(context, createEmailIntent(toEmailAddress, subject, body));
    }

    private static Intent createEmailIntent(String toEmailAddress, String subject, String body) {
        // A mailto SENDTO URI limits handlers to email apps; the address is also put in
        // EXTRA_EMAIL as a one-element array.
        return new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", toEmailAddress, null))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{toEmailAddress})
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
    }

    private static boolean launch(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or Android refuses it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Only a missing handler is turned into false; other exceptions from startActivity still
        // propagate.
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
