package nz.co.garlerex.android.movie.abc.feature.pushnotification;

/**
 * Shows the stored pending notifications in the system tray.
 */
public interface NotificationUpdater {

    void update();
}
