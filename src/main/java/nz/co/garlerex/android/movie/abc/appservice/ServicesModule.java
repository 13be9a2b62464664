/*
 * Guice module that binds the app's service, repository and API interfaces to their
 * implementations and installs the analytics, launch and push-notification modules. Nearly every
 * binding is a singleton, so each injector shares one instance of each service. Some concrete
 * classes are bound first as singletons, and several interfaces are then linked to them. Those
 * interfaces therefore resolve to one shared object.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.analytics.AnalyticsModule;
import nz.co.garlerex.android.movie.abc.db.loyalty.MemberActivityStorage;
import nz.co.garlerex.android.movie.abc.db.loyalty.SharedPreferencesMemberActivityStorage;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.dealvouchers.DealVoucherRepository;
import nz.co.garlerex.android.movie.abc.feature.dealvouchers.DealVoucherRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.dealvouchers.DealVoucherService;
import nz.co.garlerex.android.movie.abc.feature.dealvouchers.DealVoucherServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushNotificationModule;
import nz.co.garlerex.android.movie.abc.feature.splash.LaunchModule;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.OrderService;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketValidationService;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketValidationServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyLoyaltyCardRepository;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyLoyaltyCardRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyService;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VoucherRepository;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VoucherRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VoucherService;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VoucherServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManagerImpl;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.MappingServiceImpl;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelperImpl;
import nz.co.garlerex.android.movie.abc.service.payment.CustomerService;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;
import nz.co.garlerex.android.movie.abc.service.payment.PaymentApi;
import nz.co.garlerex.android.movie.abc.service.payment.PaymentApiImpl;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.restticketing.RestTicketingApiImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IWindowTouchEnableService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.WindowTouchEnableService;
import nz.co.garlerex.android.movie.abc.utils.TimeoutFactory;

public class ServicesModule extends AbstractModule {

    @Override
    public void configure() {
        // in(Singleton.class) makes Guice build the instance lazily on first request and reuse it
        // for every later injection.
        bind(InAppMessageService.class).to(InAppMessageServiceImpl.class).in(Singleton.class);

        // asEagerSingleton builds the cinema service as soon as the injector is created, even if
        // nothing asks for it, so its construction errors show up at startup.
        bind(CinemaService.class).to(DefaultCinemaService.class).asEagerSingleton();

        bind(FilmRepository.class).to(FilmRepositoryImpl.class).in(Singleton.class);

        bind(BookingService.class).to(BookingServiceImpl.class).in(Singleton.class);

        bind(BookingsRepository.class).to(BookingsRepositoryImpl.class).in(Singleton.class);

        // A binding with no target: Guice builds StorageService itself through its @Inject
        // constructor.
        bind(StorageService.class).in(Singleton.class);

        bind(MappingService.class).to(MappingServiceImpl.class).in(Singleton.class);

        bind(MemberActivityStorage.class).to(SharedPreferencesMemberActivityStorage.class).in(Singleton.class);

        bind(SessionService.class).to(SessionServiceImpl.class).in(Singleton.class);

        bind(CinemaFilteringService.class).to(CinemaFilteringServiceImpl.class).in(Singleton.class);

        bind(PromiseManager.class).to(PromiseManagerImpl.class).in(Singleton.class);

        bind(TimeoutFactory.class).in(Singleton.class);

        bind(FeeService.class).to(FeeServiceImpl.class).in(Singleton.class);

        bind(PhoneCallService.class).to(PhoneCallServiceImpl.class).in(Singleton.class);

        // The concrete repository is a singleton in its own right, so the LoyaltyRepository link
        // below and any direct injection of the class get the same object.
        bind(LoyaltyRepositoryImpl.class).in(Singleton.class);

        // Singleton on the concrete class is what keeps the two unscoped interface links to it
        // sharing one instance.
        bind(UserSessionManagerImpl.class).in(Singleton.class);

        bind(MapService.class).to(MapServiceImpl.class).in(Singleton.class);

        bind(LoyaltyRepository.class).to(LoyaltyRepositoryImpl.class).in(Singleton.class);

        // No scope here, but a linked binding defers to the target's binding, so each request
        // still returns the singleton UserSessionManagerImpl.
        bind(UserSessionManager.class).to(UserSessionManagerImpl.class);

        // Binding the concrete class as a singleton, then linking both interfaces to it, makes
        // LoyaltyService and IAnonymousMemberService one object, so anonymous-member state and
        // logged-in state live together.
        bind(DefaultLoyaltyService.class).in(Singleton.class);
        bind(LoyaltyService.class).to(DefaultLoyaltyService.class).in(Singleton.class);
        bind(IAnonymousMemberService.class).to(DefaultLoyaltyService.class).in(Singleton.class);

        // Like UserSessionManager, this resolves to the same UserSessionManagerImpl singleton
        // despite having no scope of its own.
        bind(IUserSessionService.class).to(UserSessionManagerImpl.class);

        bind(VoucherService.class).to(VoucherServiceImpl.class).in(Singleton.class);

        bind(TicketingService.class).to(TicketingServiceImpl.class).in(Singleton.class);

        // binds the RestTicketingApi implementation
        bind(IRestTicketingApi.class).to(RestTicketingApiImpl.class).in(Singleton.class);

        bind(PaymentApi.class).to(PaymentApiImpl.class).in(Singleton.class);

        bind(ThirdPartyService.class).to(ThirdPartyServiceImpl.class).in(Singleton.class);

        bind(TicketValidationService.class).to(TicketValidationServiceImpl.class).in(Singleton.class);

        bind(IWindowTouchEnableService.class).to(WindowTouchEnableService.class).in(Singleton.class);

        bind(IBusinessCalendar.class).to(BusinessCalendar.class).in(Singleton.class);

        bind(IDateFormatProvider.class).to(DateFormatProvider.class).in(Singleton.class);

        bind(CdnUrlHelper.class).to(CdnUrlHelperImpl.class).in(Singleton.class);

        bind(AdvanceSalesService.class).to(AdvanceSalesServiceImpl.class).in(Singleton.class);

        bind(VistaClock.class).to(VistaClockImpl.class).in(Singleton.class);

        // The collection, manipulation and transformation booking services are bound as three
        // separate singletons, each under its own interface.
        bind(IBookingCollectionService.class).to(BookingCollectionService.class).in(Singleton.class);
        bind(IBookingManipulationService.class).to(BookingManipulationService.class).in(Singleton.class);
        bind(SeatMapRepository.class).to(SeatMapRepositoryImpl.class).in(Singleton.class);
        bind(IBookingTransformationService.class).to(BookingTransformationService.class).in(Singleton.class);

        bind(ThirdPartyLoyaltyCardRepository.class).to(ThirdPartyLoyaltyCardRepositoryImpl.class).in(Singleton.class);

        // install analytics module
        install(new AnalyticsModule());
        // Installing merges that module's bindings into this injector, and a conflicting binding
        // for the same key in two modules stops injector creation.
        install(new LaunchModule());
        install(new PushNotificationModule());

        // The notification collector gets PushService and UserNotificationSettings from this
        // injector, so those types must be bound somewhere here or in an installed module.
        bind(INotificationInfoCollectionService.class).to(NotificationInfoCollectionService.class).in(Singleton.class);
        bind(IErrorFactory.class).to(ErrorFactory.class).in(Singleton.class);
        bind(ICustomerService.class).to(CustomerService.class).in(Singleton.class);
        bind(OrderService.class).to(OrderServiceImpl.class).in(Singleton.class);
        bind(VoucherRepository.class).to(VoucherRepositoryImpl.class).in(Singleton.class);
        bind(DealVoucherRepository.class).to(DealVoucherRepositoryImpl.class).in(Singleton.class);
        bind(DealVoucherService.class).to(DealVoucherServiceImpl.class).in(Singleton.class);

    }
}
