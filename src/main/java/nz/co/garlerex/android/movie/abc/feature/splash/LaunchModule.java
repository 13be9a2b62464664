/*
 * A Guice module binding each launch, login, landing, booking, data and link-handling interface to
 * its implementation in singleton scope. Guice calls configure while building the injector;
 * afterwards every class asking for one of these interfaces receives the same implementation
 * instance for that injector's life.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.feature.splash.impl.InviteFriendHandlingServiceImpl;

/**
 * The launch pipeline and the services it asks. Each is one instance, because the repositories
 * keep their state in subjects that every step must share.
 */
public class LaunchModule extends AbstractModule {

    /**
     * Guice resolves these bindings together, so their order here does not matter; binding one
     * interface twice would make injector creation fail.
     */
    @Override
    public void configure() {
        bind(MainViewModel.class).to(MainViewModelImpl.class).in(Singleton.class);
        bind(ApplicationLaunchManager.class).to(ApplicationLaunchManagerImpl.class).in(Singleton.class);
        bind(AfterLoginManager.class).to(AfterLoginManagerImpl.class).in(Singleton.class);
        bind(VersionStatusService.class).to(VersionStatusServiceImpl.class).in(Singleton.class);
        bind(UserLoginStatusService.class).to(UserLoginStatusServiceImpl.class).in(Singleton.class);
        bind(StartupLoginService.class).to(StartupLoginServiceImpl.class).in(Singleton.class);
        bind(StartupCinemaSelectionService.class).to(StartupCinemaSelectionServiceImpl.class).in(Singleton.class);
        bind(LandingService.class).to(LandingServiceImpl.class).in(Singleton.class);
        bind(UpcomingBookingService.class).to(UpcomingBookingServiceImpl.class).in(Singleton.class);
        // For example, two services that both inject ApplicationDataRepository receive one and the
        // same ApplicationDataRepositoryImpl, built on first request.
        bind(ApplicationDataRepository.class).to(ApplicationDataRepositoryImpl.class).in(Singleton.class);
        bind(AppSessionDataRepository.class).to(AppSessionDataRepositoryImpl.class).in(Singleton.class);
        bind(LoyaltyMemberRepository.class).to(LoyaltyMemberRepositoryImpl.class).in(Singleton.class);
        bind(URIHandlingService.class).to(URIHandlingServiceImpl.class).in(Singleton.class);
        bind(InviteFriendUriRepository.class).to(InviteFriendUriRepositoryImpl.class).in(Singleton.class);
        bind(InviteFriendHandlingService.class).to(InviteFriendHandlingServiceImpl.class).in(Singleton.class);
    }
}
