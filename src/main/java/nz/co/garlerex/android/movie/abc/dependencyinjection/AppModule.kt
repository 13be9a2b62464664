/*
 * Tells Guice how to build the app's objects. The application object answers for Application,
 * Context and IContextProvider, and one VistaSettings object answers for every settings interface.
 * Most other interfaces are linked to implementation classes; some are cached as singletons and
 * the rest are built fresh for each injection. The provider methods at the bottom create the
 * shared SharedPreferences, Volley queue, Room database and ORMLite helper, and hand out DAOs and
 * the selected concessions from objects already in the graph. ServicesModule adds its bindings to
 * the same injector.
 */
package nz.co.garlerex.android.movie.abc.dependencyinjection

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.room.Room
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import nz.co.garlerex.android.movie.abc.service.volley.OkHttpStack
import com.google.inject.AbstractModule
import com.google.inject.Provides
import com.google.inject.Singleton
import com.google.inject.name.Names
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.squareup.picasso.LruCache
import com.squareup.picasso.Picasso
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.appservice.CinemaPickerSearchFilter
import nz.co.garlerex.android.movie.abc.appservice.CinemaPickerSearchFilterImpl
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsServiceImpl
import nz.co.garlerex.android.movie.abc.appservice.GetHelpService
import nz.co.garlerex.android.movie.abc.appservice.GetHelpServiceImpl
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.appservice.ServicesModule
import nz.co.garlerex.android.movie.abc.appservice.TrackingService
import nz.co.garlerex.android.movie.abc.appservice.TrackingServiceImpl
import nz.co.garlerex.android.movie.abc.cache.EventCache
import nz.co.garlerex.android.movie.abc.cache.EventCacheImpl
import nz.co.garlerex.android.movie.abc.cache.PicassoCacheProvider
import nz.co.garlerex.android.movie.abc.cache.PicassoDiskCacheProvider
import nz.co.garlerex.android.movie.abc.cache.PicassoLruCache
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.BookingDisplayData
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBasketManager
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AnalyticsSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.BusinessSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.DevSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FeedbackSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LocationSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.QantasPointsSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SeatingSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SharedPreferencesUserCreditCardSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UpgradeSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserCreditCardSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettingsStorage
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VoucherSettings
import nz.co.garlerex.android.movie.abc.db.BookingCollectionStatusStorage
import nz.co.garlerex.android.movie.abc.db.BookingCollectionStatusStorageImpl
import nz.co.garlerex.android.movie.abc.db.BookingStorage
import nz.co.garlerex.android.movie.abc.db.BookingStorageImpl
import nz.co.garlerex.android.movie.abc.db.VistaDbHelper
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.db.loyalty.SharedPreferencesLoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.db.messages.InAppMessageStorage
import nz.co.garlerex.android.movie.abc.db.messages.InAppMessageStorageImpl
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.eventbus.MainThreadBus
import nz.co.garlerex.android.movie.abc.feature.advertising.service.AdvertisementRepository
import nz.co.garlerex.android.movie.abc.feature.advertising.service.AdvertisementRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.advertising.service.AdvertisementService
import nz.co.garlerex.android.movie.abc.feature.advertising.service.AdvertisementServiceImpl
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.NavigationControllerImpl
import nz.co.garlerex.android.movie.abc.feature.cinemas.SiteGroupRepository
import nz.co.garlerex.android.movie.abc.feature.cinemas.SiteGroupRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.CollapsingToolbarUtils
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarUtils
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionsRepository
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionsRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.concessions.details.IModifierConcessionDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.details.INormalConcessionDetailView
import nz.co.garlerex.android.movie.abc.feature.concessions.details.IPackageConcessionDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.details.IParentConcessionDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.details.ModifierConcessionDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.details.NormalConcessionDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.details.PackageConcessionDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.details.ParentConcessionDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeContract
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchHistorySuggestionService
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchService
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchSuggestionService
import nz.co.garlerex.android.movie.abc.feature.concessions.search.IConcessionSearchService
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ISearchHistorySuggestionService
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ISearchSuggestionService
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ConcessionPagerViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ConcessionPagerViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SmartModifierViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SmartModifierViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealRepository
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealService
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealServiceImpl
import nz.co.garlerex.android.movie.abc.feature.deals.selection.DealListItemViewModel
import nz.co.garlerex.android.movie.abc.feature.deals.selection.DealListItemViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManagerImpl
import nz.co.garlerex.android.movie.abc.feature.executor.RxExecutors
import nz.co.garlerex.android.movie.abc.feature.executor.RxExecutorsImpl
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManagerImpl
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManagerRepository
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManagerRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManagerStorage
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManagerStorageImpl
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackService
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackServiceImpl
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModel
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.filter.experience.ExperienceFilterPresenter
import nz.co.garlerex.android.movie.abc.feature.filter.experience.ExperienceFilterPresenterImpl
import nz.co.garlerex.android.movie.abc.feature.filter.movies.MovieFilterPresenter
import nz.co.garlerex.android.movie.abc.feature.filter.movies.MovieFilterPresenterImpl
import nz.co.garlerex.android.movie.abc.feature.filter.repositories.FilterRepository
import nz.co.garlerex.android.movie.abc.feature.filter.repositories.FilterStorage
import nz.co.garlerex.android.movie.abc.feature.filter.services.FilterService
import nz.co.garlerex.android.movie.abc.feature.filter.services.FilterServiceImpl
import nz.co.garlerex.android.movie.abc.feature.filter.services.FilteredFilmsService
import nz.co.garlerex.android.movie.abc.feature.filter.services.FilteredFilmsServiceImpl
import nz.co.garlerex.android.movie.abc.feature.filter.services.FilteredSessionsService
import nz.co.garlerex.android.movie.abc.feature.filter.services.FilteredSessionsServiceImpl
import nz.co.garlerex.android.movie.abc.feature.footer.FooterActivityManager
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionsRepository
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionsRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionsService
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionsServiceImpl
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpRepository
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpViewModel
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.giftcard.GiftCardService
import nz.co.garlerex.android.movie.abc.feature.giftcard.GiftCardServiceImpl
import nz.co.garlerex.android.movie.abc.feature.homepage.HomePageViewModel
import nz.co.garlerex.android.movie.abc.feature.homepage.HomePageViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.homepage.WatchNowCinemaPickerViewModel
import nz.co.garlerex.android.movie.abc.feature.homepage.WatchNowCinemaPickerViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.homepage.WatchNowService
import nz.co.garlerex.android.movie.abc.feature.homepage.WatchNowServiceImpl
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelperImpl
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsViewModel
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.MemberFormFactory
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.MemberFormFactoryImpl
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyMemberDetailsRepository
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyMemberDetailsRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.loyalty.services.LoyaltyMemberDetailsService
import nz.co.garlerex.android.movie.abc.feature.loyalty.services.LoyaltyMemberDetailsServiceImpl
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardDetailsViewModel
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardDetailsViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsRepository
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsService
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsServiceImpl
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritoriesRepository
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritoriesRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionRepository
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionService
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionServiceImpl
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionStorage
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionStorageImpl
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentService
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeKountService
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeKountServiceImpl
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPass
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPassService
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPassStorage
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.MasterPass
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.MasterPassService
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.MasterPassStorage
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.services.QantasPointsAuthService
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.services.QantasPointsAuthServiceImpl
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.services.QantasPointsService
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.services.QantasPointsServiceImpl
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsService
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsServiceImpl
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsViewController
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsViewControllerImpl
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsViewModel
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.ratings.IRateMoviePresenter
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService
import nz.co.garlerex.android.movie.abc.feature.ratings.RateMoviePresenterImpl
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingConstants
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingRepository
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingServiceImpl
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingStorage
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingStorageImpl
import nz.co.garlerex.android.movie.abc.feature.ratings.film.FilmRatingService
import nz.co.garlerex.android.movie.abc.feature.ratings.trailer.ITrailerRatingService
import nz.co.garlerex.android.movie.abc.feature.recommendation.cinema.RecommendedCinemaRepository
import nz.co.garlerex.android.movie.abc.feature.recommendation.cinema.RecommendedCinemaRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.recommendation.films.RecommendedFilmRepository
import nz.co.garlerex.android.movie.abc.feature.recommendation.films.RecommendedFilmRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.recommendation.films.RecommendedFilmService
import nz.co.garlerex.android.movie.abc.feature.recommendation.films.RecommendedFilmServiceImpl
import nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel
import nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.OrdersRepository
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.OrdersRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstOrderService
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstOrderServiceImpl
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapModelAdapter
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapModelAdapterImpl
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapService
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapServiceImpl
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapRepository
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapService
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapServiceImpl
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapViewModel
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.sessions.repositories.AttributesRepository
import nz.co.garlerex.android.movie.abc.feature.sessions.repositories.AttributesRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.sessions.services.AttributesService
import nz.co.garlerex.android.movie.abc.feature.sessions.services.AttributesServiceImpl
import nz.co.garlerex.android.movie.abc.feature.sessions.services.FilmDetailsProvider
import nz.co.garlerex.android.movie.abc.feature.sessions.services.FilmDetailsProviderImpl
import nz.co.garlerex.android.movie.abc.feature.sessions.services.ISessionFilteringService
import nz.co.garlerex.android.movie.abc.feature.sessions.services.SessionFilteringService
import nz.co.garlerex.android.movie.abc.feature.sessions.services.SessionListService
import nz.co.garlerex.android.movie.abc.feature.sessions.services.SessionListServiceImpl
import nz.co.garlerex.android.movie.abc.feature.sessions.services.TrailerRatingService
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ISharingService
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.SharingService
import nz.co.garlerex.android.movie.abc.feature.settings.AppLaunchDataRepository
import nz.co.garlerex.android.movie.abc.feature.settings.AppLaunchDataRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.settings.DisplayConfigRepository
import nz.co.garlerex.android.movie.abc.feature.settings.DisplayConfigRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.settings.DisplayConfigService
import nz.co.garlerex.android.movie.abc.feature.settings.DisplayConfigServiceImpl
import nz.co.garlerex.android.movie.abc.feature.settings.DisplayConfigStorage
import nz.co.garlerex.android.movie.abc.feature.settings.DisplayConfigStorageImpl
import nz.co.garlerex.android.movie.abc.feature.settings.JsonElementMapper
import nz.co.garlerex.android.movie.abc.feature.settings.JsonElementMapperImpl
import nz.co.garlerex.android.movie.abc.feature.settings.LoyaltySettingsRepository
import nz.co.garlerex.android.movie.abc.feature.settings.LoyaltySettingsRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsApi
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsApiImpl
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsServiceImpl
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsStorage
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsStorageImpl
import nz.co.garlerex.android.movie.abc.feature.settings.TerritorySettingRepository
import nz.co.garlerex.android.movie.abc.feature.settings.TerritorySettingRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnViewController
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnViewControllerImpl
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnLoyaltyNotFoundViewModel
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnLoyaltyNotFoundViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnViewModel
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.socialsignon.repository.SocialSignOnRepository
import nz.co.garlerex.android.movie.abc.feature.socialsignon.repository.SocialSignOnRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.socialsignon.service.SocialSignOnService
import nz.co.garlerex.android.movie.abc.feature.socialsignon.service.SocialSignOnServiceImpl
import nz.co.garlerex.android.movie.abc.feature.socialsignon.storage.SocialSignOnStorage
import nz.co.garlerex.android.movie.abc.feature.socialsignon.storage.SocialSignOnStorageImpl
import nz.co.garlerex.android.movie.abc.feature.socialsignon.validator.SocialSignOnValidator
import nz.co.garlerex.android.movie.abc.feature.socialsignon.validator.SocialSignOnValidatorImpl
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.DiscountsRepository
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.DiscountsRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.BookingConfirmationButtonBarViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.IBookingConfirmationButtonBarViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewControllerImpl
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.DisabledPaymentMethodViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.IDisabledPaymentMethodViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.CustomerDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.BraintreePaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.CreditCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.GiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IBraintreePaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IMasterpassPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.LoyaltyGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.LoyaltyPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.MasterpassPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.OcbcPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.OcbcPaymentOptionViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.QantasPointsPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.QantasPointsPaymentOptionViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.SavedCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.WebRedirectPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.WebRedirectPaymentOptionViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.WebRedirectPaymentOptionsCache
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.WebRedirectPaymentOptionsRepository
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.WebRedirectPaymentOptionsRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.WebRedirectPaymentOptionsService
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.WebRedirectPaymentOptionsStorage
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketListViewDataBuilder
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketListViewDataBuilderImpl
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketRepository
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeListBuilder
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeListBuilderImpl
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeRepository
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeService
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeServiceImpl
import nz.co.garlerex.android.movie.abc.feature.tip.AddTipRepository
import nz.co.garlerex.android.movie.abc.feature.tip.AddTipRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.tip.AddTipService
import nz.co.garlerex.android.movie.abc.feature.tip.AddTipServiceImpl
import nz.co.garlerex.android.movie.abc.feature.tip.AddTipViewModel
import nz.co.garlerex.android.movie.abc.feature.tip.AddTipViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.tip.TipsConfigurationsRepository
import nz.co.garlerex.android.movie.abc.feature.tip.TipsConfigurationsRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.OrderIdRepository
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.OrderIdRepositoryImpl
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager
import nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListApi
import nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListApiImpl
import nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListRepository
import nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListRepositoryImpl
import nz.co.garlerex.android.movie.abc.formatting.LoyaltyPointsValueFormatter
import nz.co.garlerex.android.movie.abc.formatting.LoyaltyPointsValueFormatterImpl
import nz.co.garlerex.android.movie.abc.search.HistoricalSearchProviderFactory
import nz.co.garlerex.android.movie.abc.search.HistoricalSearchService
import nz.co.garlerex.android.movie.abc.search.HistoricalSearchStorageFactory
import nz.co.garlerex.android.movie.abc.search.IHistoricalSearchProviderFactory
import nz.co.garlerex.android.movie.abc.search.IHistoricalSearchService
import nz.co.garlerex.android.movie.abc.search.IHistoricalSearchStorageFactory
import nz.co.garlerex.android.movie.abc.search.ISearchManager
import nz.co.garlerex.android.movie.abc.search.SearchManager
import nz.co.garlerex.android.movie.abc.service.MobileApiImpl
import nz.co.garlerex.android.movie.abc.service.NewMobileApiImpl
import nz.co.garlerex.android.movie.abc.service.odata.ODataApi
import nz.co.garlerex.android.movie.abc.service.odata.ODataApiImpl
import nz.co.garlerex.android.movie.abc.service.restbooking.IRestBookingApi
import nz.co.garlerex.android.movie.abc.service.restbooking.RestBookingApi
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataApiImpl
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataV2Api
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataV2ApiImpl
import nz.co.garlerex.android.movie.abc.service.restdata.headers.DateAndIdProvider
import nz.co.garlerex.android.movie.abc.service.restdata.headers.DateAndIdProviderImpl
import nz.co.garlerex.android.movie.abc.service.restdata.headers.HmacProvider
import nz.co.garlerex.android.movie.abc.service.restdata.headers.HmacProviderImpl
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1Api
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1ApiImpl
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV2Api
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV2ApiImpl
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineConfigurationFactory
import nz.co.garlerex.android.movie.abc.statemachine.StateMachine
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineConfigurationFactory
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingConfirmationViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedTicketBookingViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedTicketBookingViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.messages.InAppMessageViewModel
import nz.co.garlerex.android.movie.abc.feature.messages.IInAppMessageViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingDetailConcessionViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModelImpl
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingInfoStartMyOrderViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingConfirmationViewModel
import nz.co.garlerex.android.movie.abc.feature.ColorProviderViewModel
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModelImpl
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModelImpl
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.ComingSoonFilmsViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.ComingSoonFilmsViewModelImpl
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.NowShowingFilmsViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.NowShowingFilmsViewModelImpl
import nz.co.garlerex.android.movie.abc.ui.services.ContentViewProvider
import nz.co.garlerex.android.movie.abc.ui.services.ErrorPresenterImpl
import nz.co.garlerex.android.movie.abc.ui.services.IContentViewProvider
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter
import nz.co.garlerex.android.movie.abc.ui.services.SnackbarPresenterImpl
import nz.co.garlerex.android.movie.abc.utils.Foreground
import nz.co.garlerex.android.movie.libStorageRoom.MobileCinemaDatabase
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi
import nz.co.garlerex.android.movie.mobileApi.service.NewMobileApi
import okhttp3.Cache
import unnamed.AttributeStorage
import unnamed.AttributeStorageImpl
import unnamed.CustomerDao
import unnamed.CustomerDetailsStorage
import unnamed.CustomerDetailsStorageImpl
import unnamed.FilmDao
import unnamed.FilmStorage
import unnamed.FilmStorageImpl
import unnamed.SessionAttributeDao
import unnamed.TerritoriesStorage
import unnamed.TerritoriesStorageImpl
import unnamed.TerritorySettingsStorage
import unnamed.TerritorySettingsStorageImpl
import unnamed.TipsConfigurationsStorage
import unnamed.TipsConfigurationsStorageImpl

/**
 * Binds what the app itself creates: the application and its context, the shared libraries, the
 * settings objects and the implementations that the feature modules leave out.
 */
class AppModule(private val application: Application) : AbstractModule() {

    override fun configure() {
        // Application and Context both resolve to the one application object passed to the
        // constructor. Instance bindings are never rebuilt, so they need no scope.
        bind(Application::class.java).toInstance(application)
        // Anything that injects Context receives the application, not an Activity, so a holder can
        // keep it for the whole process without pinning a screen.
        bind(Context::class.java).toInstance(application)
        // The cast runs inside configure, so an application class that does not implement
        // IContextProvider stops the injector from being built at all, instead of failing later at
        // one injection point.
        bind(IContextProvider::class.java).toInstance(application as IContextProvider)
        // Unscoped: each injection of ActivityLifecycleCallbacks builds a new Foreground unless
        // that class declares its own scope, and state kept in one instance is not seen through
        // another.
        bind(Application.ActivityLifecycleCallbacks::class.java).to(Foreground::class.java)

        // All sixteen settings keys from here down to LocationSettings resolve to the same
        // VistaSettings object. A value read through one of these interfaces therefore comes from
        // the same object as a value read through any other, and a change made through one is seen
        // through all of them.
        bind(VistaSettings::class.java).toInstance(VistaSettings)
        bind(AppSettings::class.java).toInstance(VistaSettings)
        bind(UpgradeSettings::class.java).toInstance(VistaSettings)
        bind(FeedbackSettings::class.java).toInstance(VistaSettings)
        bind(QantasPointsSettings::class.java).toInstance(VistaSettings)
        bind(BusinessSettings::class.java).toInstance(VistaSettings)
        bind(AnalyticsSettings::class.java).toInstance(VistaSettings)
        bind(DevSettings::class.java).toInstance(VistaSettings)
        bind(ConnectivitySettings::class.java).toInstance(VistaSettings)
        bind(UiFlowSettings::class.java).toInstance(VistaSettings)
        bind(TicketingSettings::class.java).toInstance(VistaSettings)
        bind(PaymentSettings::class.java).toInstance(VistaSettings)
        bind(LoyaltySettings::class.java).toInstance(VistaSettings)
        bind(SeatingSettings::class.java).toInstance(VistaSettings)
        bind(VoucherSettings::class.java).toInstance(VistaSettings)
        bind(LocationSettings::class.java).toInstance(VistaSettings)

        // This provider binding has no scope, so Guice calls PicassoCacheProvider's get for every
        // Picasso injection. Whether callers end up sharing one Picasso is decided inside that
        // provider, not by this line.
        bind(Picasso::class.java).toProvider(PicassoCacheProvider::class.java)
        // Only injection points annotated with @Named and this exact string receive
        // ConcessionSearchSuggestionService; in this module an unannotated
        // ISearchSuggestionService has no binding. The binding has no scope, so each such point
        // gets its own instance.
        bind(ISearchSuggestionService::class.java).annotatedWith(Names.named("concession_search_suggestion"))
            .to(ConcessionSearchSuggestionService::class.java)
        // The scope sits on the provider binding, so PicassoDiskCacheProvider's get runs once and
        // every Cache injected with @Named(PicassoCacheProvider.PICASSO) shares that one result.
        bind(Cache::class.java).annotatedWith(Names.named(PicassoCacheProvider.PICASSO))
            .toProvider(PicassoDiskCacheProvider::class.java).`in`(Singleton::class.java)
        // This uses the same name as the disk cache without a clash, because a Guice key combines
        // the type and the annotation: Cache with the name and LruCache with the name are two
        // separate keys. One LruCache from PicassoLruCache is kept for the life of the injector.
        bind(LruCache::class.java).annotatedWith(Names.named(PicassoCacheProvider.PICASSO))
            .toProvider(PicassoLruCache::class.java).`in`(Singleton::class.java)

        // From here most lines link an interface to a class and scope the interface key as a
        // singleton: the first request builds the class, and every later request for that
        // interface gets the same object. The scope belongs to the interface key, so injecting the
        // implementation class by its own name does not reach that cached object unless the class
        // declares a scope itself.
        bind(CinemaPickerSearchFilter::class.java).to(CinemaPickerSearchFilterImpl::class.java).`in`(Singleton::class.java)
        bind(EventCache::class.java).to(EventCacheImpl::class.java).`in`(Singleton::class.java)
        bind(IBookingDisplayData::class.java).to(BookingDisplayData::class.java).`in`(Singleton::class.java)
        // User settings and saved-card settings are singletons of their own, apart from the
        // VistaSettings object above, so none of the sixteen settings keys reaches them.
        bind(UserSettings::class.java).to(UserSettingsStorage::class.java).`in`(Singleton::class.java)
        bind(UserCreditCardSettings::class.java).to(SharedPreferencesUserCreditCardSettings::class.java).`in`(Singleton::class.java)
        bind(BookingCollectionStatusStorage::class.java).to(BookingCollectionStatusStorageImpl::class.java).`in`(Singleton::class.java)
        // InAppMessageStorageImpl's constructor takes the VistaDbHelper from the singleton
        // provider method below and may throw SQLException from getDao; Guice turns that into a
        // provisioning error at the first injection. With this scope the dao lookup runs once and
        // every consumer shares one storage.
        bind(InAppMessageStorage::class.java).to(InAppMessageStorageImpl::class.java).`in`(Singleton::class.java)
        // Posters and subscribers only meet when both sides hold the same bus object, and this
        // singleton binding gives that object to everything that injects BusInterface.
        bind(BusInterface::class.java).to(MainThreadBus::class.java).`in`(Singleton::class.java)
        bind(AdvertisementRepository::class.java).to(AdvertisementRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(AdvertisementService::class.java).to(AdvertisementServiceImpl::class.java).`in`(Singleton::class.java)
        bind(SiteGroupRepository::class.java).to(SiteGroupRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(RxExecutors::class.java).to(RxExecutorsImpl::class.java).`in`(Singleton::class.java)
        // The feature-manager repository and storage are built once each. FeatureManager, bound
        // further down, is also a singleton, so where each line sits in this method makes no
        // difference to that.
        bind(FeatureManagerRepository::class.java).to(FeatureManagerRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(FeatureManagerStorage::class.java).to(FeatureManagerStorageImpl::class.java).`in`(Singleton::class.java)
        // Both filter presenters are singletons, so any selection they hold stays with the one
        // instance for the whole process rather than being reset for each screen that injects
        // them.
        bind(ExperienceFilterPresenter::class.java).to(ExperienceFilterPresenterImpl::class.java).`in`(Singleton::class.java)
        bind(MovieFilterPresenter::class.java).to(MovieFilterPresenterImpl::class.java).`in`(Singleton::class.java)
        // FilterRepository and FilterStorage both link to FilterData, each with its own singleton
        // scope, and each key keeps the instance it first resolved. The two keys share one object
        // only if the FilterData key itself is scoped, which is what the RatingServiceImpl and
        // NavigationControllerImpl lines further down do by scoping the class key.
        bind(FilterRepository::class.java).to(FilterData::class.java).`in`(Singleton::class.java)
        bind(FilterStorage::class.java).to(FilterData::class.java).`in`(Singleton::class.java)
        bind(FilterService::class.java).to(FilterServiceImpl::class.java).`in`(Singleton::class.java)
        bind(FilteredSessionsService::class.java).to(FilteredSessionsServiceImpl::class.java).`in`(Singleton::class.java)
        bind(IFooterActivityManager::class.java).to(FooterActivityManager::class.java).`in`(Singleton::class.java)
        bind(WatchNowService::class.java).to(WatchNowServiceImpl::class.java).`in`(Singleton::class.java)
        bind(LoyaltyRewardsService::class.java).to(LoyaltyRewardsServiceImpl::class.java).`in`(Singleton::class.java)
        // The three territory-selection keys are separate singletons, so every consumer of one of
        // these interfaces sees the same object for it for the life of the process.
        bind(TerritorySelectionRepository::class.java).to(TerritorySelectionRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(TerritorySelectionService::class.java).to(TerritorySelectionServiceImpl::class.java).`in`(Singleton::class.java)
        bind(TerritorySelectionStorage::class.java).to(TerritorySelectionStorageImpl::class.java).`in`(Singleton::class.java)
        bind(AttributesRepository::class.java).to(AttributesRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(ISessionFilteringService::class.java).to(SessionFilteringService::class.java).`in`(Singleton::class.java)
        // The display-config repository and storage are singletons here, and DisplayConfigService,
        // bound further down, is one too, so each is built once however many screens inject it.
        bind(DisplayConfigRepository::class.java).to(DisplayConfigRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(DisplayConfigStorage::class.java).to(DisplayConfigStorageImpl::class.java).`in`(Singleton::class.java)
        bind(LoyaltySettingsRepository::class.java).to(LoyaltySettingsRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(SettingsService::class.java).to(SettingsServiceImpl::class.java).`in`(Singleton::class.java)
        bind(SocialSignOnStorage::class.java).to(SocialSignOnStorageImpl::class.java).`in`(Singleton::class.java)
        bind(SocialSignOnValidator::class.java).to(SocialSignOnValidatorImpl::class.java).`in`(Singleton::class.java)
        // The singleton scope keeps one WebRedirectPaymentOptionsCache behind this key, so any
        // state it keeps is there for every later consumer until the process ends.
        bind(WebRedirectPaymentOptionsStorage::class.java).to(WebRedirectPaymentOptionsCache::class.java).`in`(Singleton::class.java)
        // AddTipRepository here and AddTipService further down are singletons, while
        // AddTipViewModel is unscoped: each new view model that injects them gets the same
        // repository and service.
        bind(AddTipRepository::class.java).to(AddTipRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(ITitleManager::class.java).to(TitleManager::class.java).`in`(Singleton::class.java)
        bind(WatchListApi::class.java).to(WatchListApiImpl::class.java).`in`(Singleton::class.java)
        bind(LoyaltyPointsValueFormatter::class.java).to(LoyaltyPointsValueFormatterImpl::class.java).`in`(Singleton::class.java)
        // The historical-search provider factory, the search service, the search manager and,
        // further down, the search storage factory are each built once and shared.
        bind(IHistoricalSearchProviderFactory::class.java).to(HistoricalSearchProviderFactory::class.java).`in`(Singleton::class.java)
        bind(IHistoricalSearchService::class.java).to(HistoricalSearchService::class.java).`in`(Singleton::class.java)
        bind(ISearchManager::class.java).to(SearchManager::class.java).`in`(Singleton::class.java)
        // This block and later lines bind the API clients IRestBookingApi, RestDataV2Api,
        // NewMobileApi, WatchListApi, LoyaltyV1Api, LoyaltyV2Api, ODataApi, MobileApi,
        // IRestDataApi and SettingsApi, each as a singleton, so each client is built once for the
        // injector.
        bind(IRestBookingApi::class.java).to(RestBookingApi::class.java).`in`(Singleton::class.java)
        bind(RestDataV2Api::class.java).to(RestDataV2ApiImpl::class.java).`in`(Singleton::class.java)
        // The date-and-id and HMAC header providers are single shared instances as well, so every
        // class that injects them uses the same object.
        bind(DateAndIdProvider::class.java).to(DateAndIdProviderImpl::class.java).`in`(Singleton::class.java)
        bind(HmacProvider::class.java).to(HmacProviderImpl::class.java).`in`(Singleton::class.java)
        // The scope attaches to each interface key, so IStateMachine and IStateMachineActions each
        // cache the instance they first get. Whether that is one StateMachine depends on how the
        // StateMachine class itself is scoped, unlike the class-key pattern used for
        // RatingServiceImpl below.
        bind(IStateMachine::class.java).to(StateMachine::class.java).`in`(Singleton::class.java)
        bind(IStateMachineActions::class.java).to(StateMachine::class.java).`in`(Singleton::class.java)
        bind(ISnackbarPresenter::class.java).to(SnackbarPresenterImpl::class.java).`in`(Singleton::class.java)
        bind(NewMobileApi::class.java).to(NewMobileApiImpl::class.java).`in`(Singleton::class.java)
        bind(AttributeStorage::class.java).to(AttributeStorageImpl::class.java).`in`(Singleton::class.java)
        bind(CustomerDetailsStorage::class.java).to(CustomerDetailsStorageImpl::class.java).`in`(Singleton::class.java)
        bind(FilmStorage::class.java).to(FilmStorageImpl::class.java).`in`(Singleton::class.java)
        // The history suggestion service is a singleton under the plain
        // ISearchHistorySuggestionService key, while the named search suggestion service near the
        // top is built anew for each annotated injection point.
        bind(ISearchHistorySuggestionService::class.java).to(ConcessionSearchHistorySuggestionService::class.java).`in`(Singleton::class.java)
        bind(GetHelpRepository::class.java).to(GetHelpRepositoryImpl::class.java).`in`(Singleton::class.java)
        // Each of the three MasterPass keys is its own singleton, so every consumer of one of
        // these interfaces gets the same object for it.
        bind(IMasterPass::class.java).to(MasterPass::class.java).`in`(Singleton::class.java)
        bind(IMasterPassService::class.java).to(MasterPassService::class.java).`in`(Singleton::class.java)
        bind(IMasterPassStorage::class.java).to(MasterPassStorage::class.java).`in`(Singleton::class.java)
        // The Qantas points service and the seat-map service are single shared instances;
        // QantasPointsViewModel and the Qantas payment-option view model, bound further down, are
        // unscoped.
        bind(QantasPointsService::class.java).to(QantasPointsServiceImpl::class.java).`in`(Singleton::class.java)
        bind(SeatMapService::class.java).to(SeatMapServiceImpl::class.java).`in`(Singleton::class.java)
        // The seat-swap repository here and the seat-swap service further down are singletons,
        // while SeatSwapViewModel is unscoped, so each new seat-swap view model that injects them
        // shares the one service and repository.
        bind(SeatSwapRepository::class.java).to(SeatSwapRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(AttributesService::class.java).to(AttributesServiceImpl::class.java).`in`(Singleton::class.java)
        bind(DisplayConfigService::class.java).to(DisplayConfigServiceImpl::class.java).`in`(Singleton::class.java)
        bind(JsonElementMapper::class.java).to(JsonElementMapperImpl::class.java).`in`(Singleton::class.java)
        bind(AddTipService::class.java).to(AddTipServiceImpl::class.java).`in`(Singleton::class.java)
        bind(TipsConfigurationsRepository::class.java).to(TipsConfigurationsRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(OrderIdRepository::class.java).to(OrderIdRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(IHistoricalSearchStorageFactory::class.java).to(HistoricalSearchStorageFactory::class.java).`in`(Singleton::class.java)
        bind(IContentViewProvider::class.java).to(ContentViewProvider::class.java).`in`(Singleton::class.java)
        bind(TipsConfigurationsStorage::class.java).to(TipsConfigurationsStorageImpl::class.java).`in`(Singleton::class.java)
        // IBasketManager is answered by OrderState, with the singleton scope on the interface key.
        // The selectedConcessions provider method below asks for OrderState by its class key
        // instead, which this line does not scope, so the two give one object only if OrderState
        // declares its own singleton scope.
        bind(IBasketManager::class.java).to(OrderState::class.java).`in`(Singleton::class.java)
        // Booking storage and the Braintree Kount service are built once and shared by every
        // consumer.
        bind(BookingStorage::class.java).to(BookingStorageImpl::class.java).`in`(Singleton::class.java)
        bind(BraintreeKountService::class.java).to(BraintreeKountServiceImpl::class.java).`in`(Singleton::class.java)
        // These view-model bindings carry no scope: every injection builds a new instance, so two
        // screens, or two fields in one screen, do not share view-model state through Guice unless
        // the class declares a scope.
        bind(BookingFeeViewModel::class.java).to(BookingFeeViewModelImpl::class.java)
        bind(IBookingDetailConcessionViewModel::class.java).to(BookingDetailConcessionViewModel::class.java)
        bind(IInAppMessageViewModel::class.java).to(InAppMessageViewModel::class.java)
        bind(LinkedTicketBookingViewModel::class.java).to(LinkedTicketBookingViewModelImpl::class.java)
        // Settings storage and the settings repository are singletons, while the app-launch-data
        // and territory-setting repositories beside them are unscoped. A singleton that injects an
        // unscoped type keeps the one instance it received for as long as the singleton lives.
        bind(SettingsStorage::class.java).to(SettingsStorageImpl::class.java).`in`(Singleton::class.java)
        bind(SettingsRepository::class.java).to(SettingsRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(AppLaunchDataRepository::class.java).to(AppLaunchDataRepositoryImpl::class.java)
        bind(TerritorySettingRepository::class.java).to(TerritorySettingRepositoryImpl::class.java)
        // TerritoriesRepository is a singleton, but the two territory storages below it are
        // unscoped, so a consumer that injects a storage directly gets its own instance, separate
        // from any held inside the repository.
        bind(TerritoriesRepository::class.java).to(TerritoriesRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(TerritoriesStorage::class.java).to(TerritoriesStorageImpl::class.java)
        bind(TerritorySettingsStorage::class.java).to(TerritorySettingsStorageImpl::class.java)
        // FeatureManager joins its repository and storage bound near the top as singletons, so all
        // three are built once.
        bind(FeatureManager::class.java).to(FeatureManagerImpl::class.java).`in`(Singleton::class.java)
        bind(SocialSignOnRepository::class.java).to(SocialSignOnRepositoryImpl::class.java).`in`(Singleton::class.java)
        // The sign-on view controller is unscoped, while the sign-on repository, service, storage
        // and validator are singletons: each new controller has its own per-instance state, but
        // any of those four that it injects are the shared instances.
        bind(SocialSignOnViewController::class.java).to(SocialSignOnViewControllerImpl::class.java)
        // Unscoped, unlike LoyaltyRewardsService near the top: a singleton that injects this
        // repository keeps the single instance it got when it was built, while other consumers get
        // new ones.
        bind(LoyaltyRewardsRepository::class.java).to(LoyaltyRewardsRepositoryImpl::class.java)
        bind(LoyaltyRewardDetailsViewModel::class.java).to(LoyaltyRewardDetailsViewModelImpl::class.java)
        // The ticket-type repository, the ticket-type service and the ticket repository are single
        // shared instances; the list and view-data builders are unscoped.
        bind(TicketTypeRepository::class.java).to(TicketTypeRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(TicketTypeService::class.java).to(TicketTypeServiceImpl::class.java).`in`(Singleton::class.java)
        bind(TicketRepository::class.java).to(TicketRepositoryImpl::class.java).`in`(Singleton::class.java)
        // TicketTypeListBuilder, OrdersRepository and SeatFirstOrderService are unscoped, so each
        // injection creates a new one, and any state they keep lasts only as long as the object
        // that received them.
        bind(TicketTypeListBuilder::class.java).to(TicketTypeListBuilderImpl::class.java)
        bind(OrdersRepository::class.java).to(OrdersRepositoryImpl::class.java)
        bind(SeatFirstOrderService::class.java).to(SeatFirstOrderServiceImpl::class.java)
        // Both loyalty API versions are separate singletons, so a class that needs both injects
        // the two keys and gets one shared client for each.
        bind(LoyaltyV1Api::class.java).to(LoyaltyV1ApiImpl::class.java).`in`(Singleton::class.java)
        bind(LoyaltyV2Api::class.java).to(LoyaltyV2ApiImpl::class.java).`in`(Singleton::class.java)
        // LoyaltyMemberDetailsService is unscoped while LoyaltyMemberDetailsRepository, bound
        // further down, is a singleton, so every new service that injects the repository works
        // against the same repository object.
        bind(LoyaltyMemberDetailsService::class.java).to(LoyaltyMemberDetailsServiceImpl::class.java)
        bind(MemberFormFactory::class.java).to(MemberFormFactoryImpl::class.java)
        bind(LoyaltyDetailsViewModel::class.java).to(LoyaltyDetailsViewModelImpl::class.java)
        // The rating repository and the experience-rating storage are singletons, so rating data
        // held in them is shared by every screen that injects them.
        bind(RatingRepository::class.java).to(RatingRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(ExperienceRatingStorage::class.java).to(ExperienceRatingStorageImpl::class.java).`in`(Singleton::class.java)
        // FilteredFilmsService joins FilteredSessionsService near the top as a singleton, each
        // built once.
        bind(FilteredFilmsService::class.java).to(FilteredFilmsServiceImpl::class.java).`in`(Singleton::class.java)
        // The watch-list repository and the recommended film service and repositories are
        // unscoped, so each injection builds a fresh instance even though WatchListApi is a
        // singleton.
        bind(WatchListRepository::class.java).to(WatchListRepositoryImpl::class.java)
        bind(RecommendedFilmService::class.java).to(RecommendedFilmServiceImpl::class.java)
        bind(RecommendedFilmRepository::class.java).to(RecommendedFilmRepositoryImpl::class.java)
        bind(RecommendedCinemaRepository::class.java).to(RecommendedCinemaRepositoryImpl::class.java)
        bind(FilmDetailsProvider::class.java).to(FilmDetailsProviderImpl::class.java)
        bind(ITrailerRatingService::class.java).to(TrailerRatingService::class.java)
        // The feedback service is shared, while FeedbackViewModel is built anew for each
        // injection, so each new feedback view model that injects the service uses the same one.
        bind(FeedbackService::class.java).to(FeedbackServiceImpl::class.java).`in`(Singleton::class.java)
        bind(FeedbackViewModel::class.java).to(FeedbackViewModelImpl::class.java)
        bind(WatchNowCinemaPickerViewModel::class.java).to(WatchNowCinemaPickerViewModelImpl::class.java)
        bind(SessionHeaderRowViewModel::class.java).to(SessionHeaderRowViewModelImpl::class.java)
        bind(NowShowingFilmsViewModel::class.java).to(NowShowingFilmsViewModelImpl::class.java)
        bind(ComingSoonFilmsViewModel::class.java).to(ComingSoonFilmsViewModelImpl::class.java)
        // The gift-card service and the discounts repository are built once and shared by every
        // consumer.
        bind(GiftCardService::class.java).to(GiftCardServiceImpl::class.java).`in`(Singleton::class.java)
        bind(DiscountsRepository::class.java).to(DiscountsRepositoryImpl::class.java).`in`(Singleton::class.java)
        // The order summary view controller, refund view model, customer detail view model and the
        // other payment view models here are unscoped, so each injection builds a new one.
        bind(OrderSummaryViewController::class.java).to(OrderSummaryViewControllerImpl::class.java)
        bind(RefundViewModel::class.java).to(RefundViewModelImpl::class.java)
        bind(ICustomerDetailViewModel::class.java).to(CustomerDetailViewModel::class.java)
        bind(IDisabledPaymentMethodViewModel::class.java).to(DisabledPaymentMethodViewModel::class.java)
        bind(TotalPartialPaymentViewModel::class.java).to(TotalPartialPaymentViewModelImpl::class.java)
        bind(QantasPointsViewModel::class.java).to(QantasPointsViewModelImpl::class.java)
        bind(ILoyaltyGiftCardPaymentOptionViewModel::class.java).to(LoyaltyGiftCardPaymentOptionViewModel::class.java)
        bind(ILoyaltyPaymentOptionViewModel::class.java).to(LoyaltyPaymentOptionViewModel::class.java)
        bind(ISavedCardPaymentOptionViewModel::class.java).to(SavedCardPaymentOptionViewModel::class.java)
        // DealRepository here and DealService further down are singletons, while
        // DealListItemViewModel is unscoped, so each list item's view model shares the one service
        // and repository.
        bind(ODataApi::class.java).to(ODataApiImpl::class.java).`in`(Singleton::class.java)
        bind(DealRepository::class.java).to(DealRepositoryImpl::class.java).`in`(Singleton::class.java)
        // One SharedPreferencesLoyaltyMemberStorage serves every consumer of LoyaltyMemberStorage,
        // so reads and writes through this key all go through the same object.
        bind(LoyaltyMemberStorage::class.java).to(SharedPreferencesLoyaltyMemberStorage::class.java).`in`(Singleton::class.java)
        bind(MobileApi::class.java).to(MobileApiImpl::class.java).`in`(Singleton::class.java)
        bind(IRestDataApi::class.java).to(RestDataApiImpl::class.java).`in`(Singleton::class.java)
        // UserSessionProvider has no scope here, so each injection builds a new UserSessionManager
        // unless that class declares its own scope, and state kept in one instance is not visible
        // through another.
        bind(UserSessionProvider::class.java).to(UserSessionManager::class.java)
        bind(ShareImageViewModel::class.java).to(ShareImageViewModelImpl::class.java)
        bind(IBookingInfoStartMyOrderViewModel::class.java).to(BookingInfoStartMyOrderViewModel::class.java)
        bind(SeatMapModelAdapter::class.java).to(SeatMapModelAdapterImpl::class.java)
        // ConcessionsService, ConcessionsRepository and the two ForYou concession keys are
        // singletons, so any state held in them is shared by every screen that injects them.
        bind(ConcessionsService::class.java).to(ConcessionsServiceImpl::class.java).`in`(Singleton::class.java)
        bind(ConcessionsRepository::class.java).to(ConcessionsRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(ForYouConcessionsService::class.java).to(ForYouConcessionsServiceImpl::class.java).`in`(Singleton::class.java)
        bind(ForYouConcessionsRepository::class.java).to(ForYouConcessionsRepositoryImpl::class.java).`in`(Singleton::class.java)
        // PayWithPointsService is shared, while PayWithPointsViewModel and
        // PayWithPointsViewController, bound further down, are unscoped and rebuilt on each
        // injection.
        bind(PayWithPointsService::class.java).to(PayWithPointsServiceImpl::class.java).`in`(Singleton::class.java)
        // The concession search service is a singleton, while ConcessionPagerViewModel below is
        // unscoped, so each new pager view model gets the one search service if it injects it.
        bind(IConcessionSearchService::class.java).to(ConcessionSearchService::class.java).`in`(Singleton::class.java)
        bind(ConcessionPagerViewModel::class.java).to(ConcessionPagerViewModelImpl::class.java)
        bind(DealListItemViewModel::class.java).to(DealListItemViewModelImpl::class.java)
        bind(AddTipViewModel::class.java).to(AddTipViewModelImpl::class.java)
        bind(PayWithPointsViewModel::class.java).to(PayWithPointsViewModelImpl::class.java)
        bind(PayWithPointsViewController::class.java).to(PayWithPointsViewControllerImpl::class.java)
        // IErrorPresenter, DialogManager and TrackingService are singletons, so one error
        // presenter, one dialog manager and one tracking service serve every consumer.
        bind(IErrorPresenter::class.java).to(ErrorPresenterImpl::class.java).`in`(Singleton::class.java)
        bind(DialogManager::class.java).to(DialogManagerImpl::class.java).`in`(Singleton::class.java)
        bind(TrackingService::class.java).to(TrackingServiceImpl::class.java).`in`(Singleton::class.java)
        // The configuration factory is unscoped while the state-machine keys are singletons, so a
        // singleton state machine keeps whatever factory instance it received for its lifetime.
        bind(IStateMachineConfigurationFactory::class.java).to(StateMachineConfigurationFactory::class.java)
        // GetHelpService and GetHelpRepository are singletons, while GetHelpViewModel, bound
        // further down, is built anew for each injection.
        bind(GetHelpService::class.java).to(GetHelpServiceImpl::class.java).`in`(Singleton::class.java)
        bind(IRateMoviePresenter::class.java).to(RateMoviePresenterImpl::class.java)
        bind(SessionListService::class.java).to(SessionListServiceImpl::class.java)
        bind(HomePageViewModel::class.java).to(HomePageViewModelImpl::class.java)
        // This links to the PaymentService key, which the next binding scopes as a singleton, so
        // IPaymentService and PaymentService both yield one shared instance.
        bind(IPaymentService::class.java).to(PaymentService::class.java).`in`(Singleton::class.java)
        // the card options take the service itself: one instance, whose card wallet the payment screen lists
        bind(PaymentService::class.java).`in`(Singleton::class.java)
        bind(OrderSummaryViewModel::class.java).to(OrderSummaryViewModelImpl::class.java)
        bind(IBookingConfirmationButtonBarViewModel::class.java).to(BookingConfirmationButtonBarViewModel::class.java)
        bind(GetHelpViewModel::class.java).to(GetHelpViewModelImpl::class.java)
        // The payment-option view models from here to the Masterpass line are unscoped, so each
        // injection of one of them builds a fresh object; the Qantas auth service among them is
        // the only singleton.
        bind(PaymentOptionsListViewModel::class.java).to(PaymentOptionsListViewModelImpl::class.java)
        bind(OcbcPaymentOptionViewModel::class.java).to(OcbcPaymentOptionViewModelImpl::class.java)
        bind(QantasPointsPaymentOptionViewModel::class.java).to(QantasPointsPaymentOptionViewModelImpl::class.java)
        bind(WebRedirectPaymentOptionViewModel::class.java).to(WebRedirectPaymentOptionViewModelImpl::class.java)
        bind(QantasPointsAuthService::class.java).to(QantasPointsAuthServiceImpl::class.java).`in`(Singleton::class.java)
        bind(IBraintreePaymentOptionViewModel::class.java).to(BraintreePaymentOptionViewModel::class.java)
        bind(ICreditCardPaymentOptionViewModel::class.java).to(CreditCardPaymentOptionViewModel::class.java)
        bind(IGiftCardPaymentOptionViewModel::class.java).to(GiftCardPaymentOptionViewModel::class.java)
        bind(IMasterpassPaymentOptionViewModel::class.java).to(MasterpassPaymentOptionViewModel::class.java)
        // LoyaltyMemberDetailsRepository is a singleton, so every LoyaltyMemberDetailsService
        // instance built from the unscoped binding above shares it.
        bind(LoyaltyMemberDetailsRepository::class.java).to(LoyaltyMemberDetailsRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(NumberFormatHelper::class.java).to(NumberFormatHelperImpl::class.java)
        // SettingsApi is built once, and the settings service and repository bound earlier are
        // singletons as well.
        bind(SettingsApi::class.java).to(SettingsApiImpl::class.java).`in`(Singleton::class.java)
        bind(SocialSignOnService::class.java).to(SocialSignOnServiceImpl::class.java).`in`(Singleton::class.java)
        // Both sign-on view models are unscoped, so each screen that injects one gets a new
        // object, while the sign-on service they may use is shared.
        bind(SocialSignOnViewModel::class.java).to(SocialSignOnViewModelImpl::class.java)
        bind(SocialSignOnLoyaltyNotFoundViewModel::class.java).to(SocialSignOnLoyaltyNotFoundViewModelImpl::class.java)
        bind(TicketListViewDataBuilder::class.java).to(TicketListViewDataBuilderImpl::class.java)
        // SeatSwapService is a singleton, while the seat-swap view model on the next line is
        // rebuilt for each injection.
        bind(SeatSwapService::class.java).to(SeatSwapServiceImpl::class.java).`in`(Singleton::class.java)
        bind(SeatSwapViewModel::class.java).to(SeatSwapViewModelImpl::class.java)
        bind(IBookingConfirmationViewModel::class.java).to(BookingConfirmationViewModel::class.java)
        bind(IColorProviderViewModel::class.java).to(ColorProviderViewModel::class.java)
        bind(InviteViewModel::class.java).to(InviteViewModelImpl::class.java)
        bind(DealService::class.java).to(DealServiceImpl::class.java).`in`(Singleton::class.java)
        // The four concession detail keys link to four view model classes, each unscoped, so each
        // detail screen that injects one gets its own instance.
        bind(INormalConcessionDetailView::class.java).to(NormalConcessionDetailViewModel::class.java)
        bind(IParentConcessionDetailViewModel::class.java).to(ParentConcessionDetailViewModel::class.java)
        bind(IPackageConcessionDetailViewModel::class.java).to(PackageConcessionDetailViewModel::class.java)
        bind(IModifierConcessionDetailViewModel::class.java).to(ModifierConcessionDetailViewModel::class.java)
        bind(SmartModifierViewModel::class.java).to(SmartModifierViewModelImpl::class.java)
        // ServicesModule's bindings join this injector as if they were written here. Binding a key
        // both here and there with different targets makes injector creation fail.
        install(ServicesModule())
        // Scoping the NavigationControllerImpl class key and linking the interface to it means
        // NavigationController and any direct injection of NavigationControllerImpl reach one
        // shared object.
        bind(NavigationControllerImpl::class.java).`in`(Singleton::class.java)
        bind(NavigationController::class.java).to(NavigationControllerImpl::class.java)
        // Bound by its own class, with no interface; the line's only effect is the singleton
        // scope, so every injection of LoyaltyMessageController gets the same object.
        bind(LoyaltyMessageController::class.java).`in`(Singleton::class.java)
        // The scope is set once on the RatingServiceImpl class key, and the four interface keys
        // link to it, so IRatingDataService, IRatingSettingsService, RatingConstants and
        // FilmRatingService all resolve to that one object. State written through one interface is
        // therefore visible through the others.
        bind(RatingServiceImpl::class.java).`in`(Singleton::class.java)
        bind(IRatingDataService::class.java).to(RatingServiceImpl::class.java)
        bind(IRatingSettingsService::class.java).to(RatingServiceImpl::class.java)
        bind(RatingConstants::class.java).to(RatingServiceImpl::class.java)
        bind(FilmRatingService::class.java).to(RatingServiceImpl::class.java)
        // The same class-key pattern as the ratings lines: WebRedirectPaymentOptionsRepository and
        // WebRedirectPaymentOptionsService both resolve to one
        // WebRedirectPaymentOptionsRepositoryImpl.
        bind(WebRedirectPaymentOptionsRepositoryImpl::class.java).`in`(Singleton::class.java)
        bind(WebRedirectPaymentOptionsRepository::class.java).to(WebRedirectPaymentOptionsRepositoryImpl::class.java)
        bind(WebRedirectPaymentOptionsService::class.java).to(WebRedirectPaymentOptionsRepositoryImpl::class.java)
        // The nested ViewModel interface of ConcessionDeliveryModeContract is a key of its own,
        // and the selection view model behind it is unscoped, so each injection gets a new one.
        bind(ConcessionDeliveryModeContract.ViewModel::class.java).to(ConcessionDeliveryModeSelectionViewModel::class.java)
        // Linking to the VistaApplication key resolves through the vistaApplication provider
        // method below, so this interface is answered by the running application object, not by a
        // new VistaApplication built by Guice.
        bind(ICollapsingToolbarManager.ICollapsingToolbarManagerProvider::class.java).to(VistaApplication::class.java)
        // One OrderStateService is shared by all consumers, while ISharingService below is rebuilt
        // on each injection.
        bind(IOrderStateService::class.java).to(OrderStateService::class.java).`in`(Singleton::class.java)
        bind(ISharingService::class.java).to(SharingService::class.java)
        bind(ICollapsingToolbarUtils::class.java).to(CollapsingToolbarUtils::class.java).`in`(Singleton::class.java)
    }

    /**
     * Injecting SharedPreferences gives the app's default preferences file, opened once.
     * SharedPreferencesStorageBase opens its named files through Context directly and does not use
     * this binding.
     */
    @Provides
    @Singleton
    fun sharedPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * Volley.newRequestQueue builds the queue on the given HTTP stack and starts its dispatcher
     * threads right away, so the singleton scope keeps the app to one queue and one set of those
     * threads.
     */
    @Provides
    @Singleton
    fun requestQueue(): RequestQueue = Volley.newRequestQueue(application, OkHttpStack())

    /**
     * Room refuses queries on the main thread unless allowMainThreadQueries is set, so with this
     * flag DAO calls may run on the UI thread. The singleton keeps one open database for the file
     * named by DATABASE_NAME, and the DAO providers below all draw from it.
     */
    @Provides
    @Singleton
    fun database(): MobileCinemaDatabase =
        Room.databaseBuilder(application, MobileCinemaDatabase::class.java, DATABASE_NAME).allowMainThreadQueries().build()

    /**
     * Unscoped, but it returns the same application object on every call; if that object is not a
     * VistaApplication, the cast fails at the first injection that needs it.
     */
    @Provides
    fun vistaApplication(): VistaApplication = application as VistaApplication

    /**
     * Called for each injection and reads selectedConcessions at that moment; a holder keeps the
     * object it received even if OrderState later points that property at a new one.
     */
    @Provides
    fun selectedConcessions(orderState: OrderState): SelectedConcessions = orderState.selectedConcessions

    /**
     * ORMLite's OpenHelperManager counts each getHelper call and hands out a shared helper. With
     * the singleton scope this runs once, and every storage built from VistaDbHelper, such as
     * InAppMessageStorageImpl, uses that one helper.
     */
    @Provides
    @Singleton
    fun vistaDbHelper(): VistaDbHelper = OpenHelperManager.getHelper(application, VistaDbHelper::class.java)

    /**
     * Unscoped: each injection calls filmDao() on the singleton database, so this DAO and the
     * customer and session-attribute DAOs all work on the same database.
     */
    @Provides
    fun filmDao(database: MobileCinemaDatabase): FilmDao = database.filmDao()

    @Provides
    fun customerDao(database: MobileCinemaDatabase): CustomerDao = database.customerDao()

    @Provides
    fun sessionAttributeDao(database: MobileCinemaDatabase): SessionAttributeDao = database.sessionAttributeDao()

    private companion object {
        // The file name Room opens in the app's database directory; changing it makes the app
        // open, or create, a different database instead of the existing one.
        const val DATABASE_NAME = "mobileCinemaDatabase.db"
    }
}
