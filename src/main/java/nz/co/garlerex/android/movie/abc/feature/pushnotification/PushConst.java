/*
 * Maps the action name carried by a push to an ActionType, and from that to the labels reported
 * when a push is received, succeeds or fails. Both label lookups go through getActionType, so they
 * follow its case-insensitive matching and its fallback to Launch. The intent extra keys and label
 * strings these lookups share are kept here too.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.text.TextUtils;

public class PushConst
{
    /**
     * Intent extra keys. EXTRA_IS_PUSH_NOTIFICATION is the boolean flag that
     * PushServiceImpl.processPush and PushMessageInfoKt.mapPushMessageInfo both require before
     * acting on an intent.
     */
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_ACTION_ARG = "actionarg";
    public static final String EXTRA_BODY = "body";
    public static final String EXTRA_IS_PUSH_NOTIFICATION = "isPushNotification";
    public static final String EXTRA_NOTIFICATION_ID = "notificationid";
    public static final String EXTRA_MESSAGE_ID = "msgid";
    public static final String AIRSHIP_ALERT = "com.urbanairship.push.ALERT";
    public static final String AIRSHIP_ACTIONS = "actions";
    public static final String AIRSHIP_IN_APP_JSON = "com.urbanairship.in_app";

    /**
     * Compared with equalsIgnoreCase in getActionType, so the letter case a push uses does not
     * matter. GETHELP maps to ActionType.Help.
     */
    public static class ActionName {
        public static final String GETHELP = "HelpConfirmation";

        // Action names that arrive with a push; mapped to ActionType
        public static final String MOVIE_LIST = "movieList";
        public static final String SPECIFIC_MOVIE = "movie";
        public static final String RECOGNITION = "recognition";
        public static final String URL_DESTINATION = "url";
        public static final String LAUNCH = "launch";
        public static final String BOOKING = "booking";
        public static final String BOOKING_UPDATED = "BookingUpdated";
    }

    /**
     * Event labels; the received, success and failure getters below return values from this set.
     */
    public static class Message {
        public static final String PUSH_RECEIVED = "Push Received";
        public static final String LAUNCH_APP_VIA_PUSH = "Launched App Via Push";
        public static final String MESSAGE_OPENED = "Message Opened";

        public static final String DEFAULT_SUCCESS = "Success";
        public static final String MOVIE_LIST_SUCCEEDED = "Movie List Succeeded";
        public static final String MOVIE_DETAIL_SUCCEEDED = "Movie Detail Succeeded";
        public static final String RECOGNITION_SUCCEEDED = "Recognition Succeeded";
        public static final String URL_SUCCEEDED = "URL Succeeded";
        public static final String BOOKING_SUCCEEDED = "Booking Succeeded";

        public static final String DEFAULT_FAILURE = "Failure";
        public static final String MOVIE_LIST_FAILED = "Movie List Failed";
        public static final String MOVIE_DETAIL_FAILED = "Movie Detail Failed";
        public static final String RECOGNITION_FAILED = "Recognition Failed";
        public static final String URL_FAILED = "URL Failed";
        public static final String BOOKING_FAILED = "Booking Failed";
        public static final String UNSUPPORTED_ACTION = "Unsupported Action";

        public static final String MESSAGE_NOT_FOUND = "Message Not Found";
    }

    public static class Source {
        public static final String MESSAGE = "Message";
        public static final String PUSH = "Push";
        public static final String UNKNOWN = "Unknown";
    }

    /**
     * Home has no action name, so getActionType never returns it; every other value can be
     * returned.
     */
    public enum ActionType {
        Home,
        MovieList,
        Movie,
        Recognition,
        Url,
        Launch,
        Booking,
        Help,
        BookingUpdated
    }

    public static ActionType getActionType(String name) {
        // Null or empty names fall back to Launch, the same result as an unrecognised name.
        if (TextUtils.isEmpty(name))
            return ActionType.Launch;

        if (name.equalsIgnoreCase(ActionName.MOVIE_LIST))       return ActionType.MovieList;
        if (name.equalsIgnoreCase(ActionName.SPECIFIC_MOVIE))   return ActionType.Movie;
        if (name.equalsIgnoreCase(ActionName.RECOGNITION))      return ActionType.Recognition;
        if (name.equalsIgnoreCase(ActionName.URL_DESTINATION))  return ActionType.Url;
        if (name.equalsIgnoreCase(ActionName.LAUNCH))           return ActionType.Launch;
        if (name.equalsIgnoreCase(ActionName.BOOKING))          return ActionType.Booking;
        if (name.equalsIgnoreCase(ActionName.BOOKING_UPDATED))  return ActionType.BookingUpdated;
        if (name.equalsIgnoreCase(ActionName.GETHELP))          return ActionType.Help;

        // Catch unknown types
        return ActionType.Launch;
    }



    /**
     * Returns the same label for any name, including null; the argument is not read.
     */
    public static String getReceivedString(String actionName) {
        return Message.PUSH_RECEIVED;

    }

    public static String getSuccessString(String actionName) {
        // Resolves the name first, so the label depends on the ActionType. For example,
        // "MOVIELIST" becomes MovieList and yields "Movie List Succeeded", while an unknown "foo"
        // becomes Launch and yields "Launched App Via Push".
        final ActionType action = getActionType(actionName);

        switch (action) {
            case MovieList:     return Message.MOVIE_LIST_SUCCEEDED;
            case Movie:         return Message.MOVIE_DETAIL_SUCCEEDED;
            case Recognition:   return Message.RECOGNITION_SUCCEEDED;
            case Url:           return Message.URL_SUCCEEDED;
            case Launch:        return Message.LAUNCH_APP_VIA_PUSH;
            case Booking:       return Message.BOOKING_SUCCEEDED;
            case Help:          return Message.DEFAULT_SUCCESS;
            // BookingUpdated and Home land here and get the same generic label as Help.
            default:            return Message.DEFAULT_SUCCESS;
        }
    }

    public static String getFailureString(String actionName) {
        final ActionType action = getActionType(actionName);

        // Has no Launch case, so empty, unknown and launch names all give "Failure", whereas
        // getSuccessString gives them the launch label.
        switch (action) {
            case MovieList:     return Message.MOVIE_LIST_FAILED;
            case Movie:         return Message.MOVIE_DETAIL_FAILED;
            case Recognition:   return Message.RECOGNITION_FAILED;
            case Url:           return Message.URL_FAILED;
            case Booking:       return Message.BOOKING_FAILED;
            default:            return Message.DEFAULT_FAILURE;
        }
    }
}
