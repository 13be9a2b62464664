/*
 * Sits between the settings API, local settings storage and the rest of the app. Most calls pass
 * straight to SettingsStorage. fetchSettings chains the API's Single into a Completable that
 * stores the fetched JSON as default settings, completing on success and failing with BAD_DATA
 * when storage rejects it. emitSettings reads the stored values and turns them into an
 * ApplicationSettings (login mode, main flow, startup cinema selection and plain flags). It pushes
 * that object to a BehaviorSubject, which keeps the latest value for getCurrentSettings and for
 * new subscribers. Fetching does not publish on its own, so emitSettings must run after a fetch
 * before observers see new values.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import com.google.gson.JsonObject;
import com.google.inject.Inject;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ApplicationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FirstPage;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoginMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PromptOption;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.StartupCinemaSelectionMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingFlow;

import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.subjects.BehaviorSubject;
import unnamed.DispatchingConsumer;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;
import kotlin.text.StringsKt;

public final class SettingsRepositoryImpl implements SettingsRepository {

	private final SettingsApi settingsApi;
	private final SettingsStorage settingsStorage;
	private final JsonElementMapper jsonElementMapper;
	/**
	 * Holds the last ApplicationSettings passed to onNext; it starts empty, so getCurrentSettings
	 * returns null until emitSettings has run once.
	 */
	private final BehaviorSubject settings;

	@Inject
	public SettingsRepositoryImpl(SettingsApi settingsApi, SettingsStorage settingsStorage, JsonElementMapper jsonElementMapper) {

		this.settingsApi = settingsApi;
		this.settingsStorage = settingsStorage;
		this.jsonElementMapper = jsonElementMapper;

		this.settings = BehaviorSubject.create();
	}

	@Override
	public boolean getBool(String key) {
		return settingsStorage.getBool(key);
	}

	@Override
	public boolean getBool(String key, boolean defaultValue) {
		return settingsStorage.getBool(key, defaultValue);
	}

	@Override
	public int getInt(String key) {
		return settingsStorage.getInt(key);
	}

	@Override
	public String getString(String key) {
		return settingsStorage.getString(key);
	}

	@Override
	public String getString(String key, boolean defaultValue) {
		return settingsStorage.getString(key, defaultValue);
	}

	@Override
	public boolean newVersionInstalled() {
		return settingsStorage.newVersionInstalled();
	}

	@Override
	public void loadDefaults() {
		settingsStorage.loadDefaults();
	}

	@Override
	public void migrate() {
		settingsStorage.migrate();
	}

	@Override
	public void registerKeyChangeListener() {
		settingsStorage.registerKeyChangeListener();
	}

	@Override
	public void unregisterKeyChangeListener() {
		settingsStorage.unregisterKeyChangeListener();
	}

	@Override
	public Completable fetchSettings() {
		Single settingsResponse = settingsApi.getSettings();
		Function1 fetchMapping = settingsObject -> applyFetchMapping((JsonObject) settingsObject);
		// The API call runs on subscription, and its JsonObject is passed to applyFetchMapping.
		// The outcome of the resulting Completable becomes the outcome of the fetch, while an API
		// error skips the mapping and reaches the subscriber as is.
		return new SingleFlatMapCompletable(settingsResponse, new DispatchingConsumer(fetchMapping, 2));
	}

	// Entry point for the function wrapper created in fetchSettings.
	public static Completable dispatchFetchMapping(Function1 function, Object value) {
		return invokeFetchMapping(function, value);
	}

	private static Completable invokeFetchMapping(Function1 function, Object value) {
		return (Completable) function.invoke(value);
	}

	private Completable applyFetchMapping(final JsonObject settingsObject) {
		return new CompletableCreate(mapFetchResult(settingsObject));
	}

	private CompletableOnSubscribe mapFetchResult(final JsonObject settingsObject) {
		return emitter -> {
			// The fetched JSON is stored with the default flag set, and a false return from
			// storage becomes a BAD_DATA error instead of completion.
			if (settingsStorage.storeJsonSettings(settingsObject, true)) {
				// notify observers
				emitter.onComplete();
			} else {
				emitter.onError(new SettingsApiException(SettingsFetchError.BAD_DATA));
			}
		};
	}

	@Override
	public boolean storeJsonSettings(final JsonObject settingsObject, boolean isDefaultSettings) {
		return settingsStorage.storeJsonSettings(settingsObject, isDefaultSettings);
	}

	@Override
	public void setCurrentVersion(int currentVersion) {
		settingsStorage.setCurrentVersion(currentVersion);
	}

	@Override
	public String getLocalSettings() {
		return settingsStorage.getLocalSettings();
	}

	@Override
	public ApplicationSettings getCurrentSettings() {
		// Returns null before the first emitSettings call.
		return (ApplicationSettings) settings.getValue();
	}

	@Override
	public void emitSettings() {
		// Every call re-reads all keys from storage and emits a new ApplicationSettings, even when
		// nothing has changed.
		settings.onNext(mapSettings());
	}

	@Override
	public BehaviorSubject getSettings() {
		return settings;
	}

	@Override
	public boolean storeJsonSettings(final JsonObject defaultSettings) {
		// Unlike the two-argument overload, this goes to storeJsonSettingsFromFile rather than to
		// storeJsonSettings.
		return settingsStorage.storeJsonSettingsFromFile(defaultSettings);
	}

	private ApplicationSettings mapSettings() {
		return new ApplicationSettings(
				getString("vista_androidMinimumVersion"),
				getString("vista_androidMinimumRecommendedVersion"),
				getLoginMode(),
				getMainFlow(),
				getBool("vista_enforceTicketingFlow"),
				getStartupCinemaSelectionMode(),
				getString("vista_androidStoreUrl"),
				getBool("vista_enableAnalyticsTracking"),
				getBool("vista_enableAnalyticsTrackingPromptOnFirstLaunch"));
	}

	private LoginMode getLoginMode() {
		// With loyalty switched off, Disabled is returned whatever the login setting says.
		if (!getBool("vista_loyaltyEnabled")) {
			return LoginMode.Disabled.INSTANCE;
		} else {
			String loginOnStartupValue = getString("vista_loginOnStartup", false);

			// A match on "enforce" anywhere in the lower-cased value, for example "Enforced",
			// selects Enforce before the value is read as a boolean.
			if (null != loginOnStartupValue && StringsKt.contains(loginOnStartupValue.toLowerCase(Locale.ROOT), "enforce", false)) {

				return LoginMode.Enforce.INSTANCE;
			}

			// Any other value goes through the boolean mapper: true means login at startup, and
			// false means login from the menu.
			boolean loginOnStartupEnabled = jsonElementMapper.getBoolMapper()
					.mapStringToJsonElement(loginOnStartupValue).getAsBoolean();

			return loginOnStartupEnabled ? LoginMode.Startup.INSTANCE : LoginMode.Menu.INSTANCE;
		}
	}

	private MainFlow getMainFlow() {
		FirstPage firstPage = FirstPage.Companion.parse(getString("vista_firstPage"), FirstPage.ADVERTISING);
		TicketingFlow ticketingFlow = TicketingFlow.Companion.parse(getString("vista_ticketingFlow"), TicketingFlow.CINEMAS);
		FoodAndDrinkMode fAndBenabled = FoodAndDrinkMode.parse(getString("vista_foodAndDrinkEnabled"), FoodAndDrinkMode.PICKUPANDDELIVERY);

		// When food and drink is disabled, a first page or ticketing flow of FOODANDBEVERAGE is
		// not honoured.
		boolean ignoreFirstPageFAndB = fAndBenabled == FoodAndDrinkMode.FOODANDDRINKDISABLED;

		// The checks run in order and the first match wins. For example, firstPage FOODANDBEVERAGE
		// with food and drink disabled skips both food branches and the Home branch, so
		// ticketingFlow CINEMAS gives Cinemas and any other ticketing flow gives Movies. Any first
		// page other than Movies, Cinemas or food goes to Home unless vista_hideHomeButton is
		// true.
		if (firstPage == FirstPage.MOVIES) {
			return MainFlow.Movies.INSTANCE;
		} else if (firstPage == FirstPage.CINEMAS) {
			return MainFlow.Cinemas.INSTANCE;
		} else if (firstPage == FirstPage.FOODANDBEVERAGE && !ignoreFirstPageFAndB) {
			return MainFlow.Food.INSTANCE;
		} else if (firstPage != FirstPage.FOODANDBEVERAGE && !getBool("vista_hideHomeButton")) {
			return MainFlow.Home.INSTANCE;
		} else if (ticketingFlow == TicketingFlow.CINEMAS) {
			return MainFlow.Cinemas.INSTANCE;
		} else if (ticketingFlow == TicketingFlow.FOODANDBEVERAGE && !ignoreFirstPageFAndB) {
			return MainFlow.Food.INSTANCE;
		} else {
			return MainFlow.Movies.INSTANCE;
		}
	}

	private StartupCinemaSelectionMode getStartupCinemaSelectionMode() {
		boolean fixedCinema = getBool("vista_forceCinemaSelection");
		PromptOption selectionOption = PromptOption.parse(getString("vista_askLocationOnStartup"), PromptOption.NONE);

		switch (selectionOption) {
			case ALWAYS:
				return StartupCinemaSelectionMode.Always.INSTANCE;
			case ONCE:
				return StartupCinemaSelectionMode.Once.INSTANCE;
			case NONE:
				// With no prompt configured, a forced cinema selection still maps to Once rather
				// than Disabled.
				return fixedCinema ? StartupCinemaSelectionMode.Once.INSTANCE : StartupCinemaSelectionMode.Disabled.INSTANCE;
			default:
				// Reached only for a PromptOption constant other than the three above.
				throw new NoWhenBranchMatchedException();
		}
	}

}
