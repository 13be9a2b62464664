/*
 * Binds five push-notification interfaces to their implementations as singletons. Every injection
 * point therefore shares one push service, one pending-notification store, one updater, one banner
 * view model and one destination controller.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

/**
 * Push registration, the pending notifications and the destinations that a push opens.
 */
public class PushNotificationModule extends AbstractModule {

    @Override
    public void configure() {
        bind(PushService.class).to(PushServiceImpl.class).in(Singleton.class);
        bind(PendingNotificationStorage.class).to(SharedPreferencesPendingNotificationStorage.class).in(Singleton.class);
        bind(NotificationUpdater.class).to(NotificationUpdaterImpl.class).in(Singleton.class);
        bind(NotificationBannerViewModel.class).to(NotificationBannerViewModelImpl.class).in(Singleton.class);
        bind(TrackedDestinationController.class).to(TrackedDestinationControllerImpl.class).in(Singleton.class);
    }
}
