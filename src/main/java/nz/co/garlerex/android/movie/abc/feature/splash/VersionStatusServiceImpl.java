/*
 * Decides whether the app may start, should recommend an update or must force one, by comparing
 * the running version with the minimum versions in application settings. getVersionState pairs the
 * settings stream with the stored date of the last update prompt, runs checkVersion on each pair
 * and drops repeats of the same state. init must supply the current version before the stream
 * emits, because getCurrentVersion throws while it is unset. hasShownRecommendAppUpdate stores the
 * clock's current time as that prompt date, which holds back further recommendations for seven
 * days.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import androidx.annotation.VisibleForTesting;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.appservice.VistaClock;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ApplicationSettings;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import io.reactivex.internal.functions.Functions;
import kotlin.collections.EmptyList;
import io.reactivex.Observable;
import kotlin.Pair;
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.functions.BiFunction;

public final class VersionStatusServiceImpl implements VersionStatusService {
    public static final int DAYS_UNTIL_NEXT_RECOMMENDATION = 7;
    public static final Companion Companion = new Companion(null);

    private final SettingsRepository settingsRepository;
    private final ApplicationDataRepository applicationDataRepository;
    private final VistaClock clock;
    /**
     * Set only through init or setCurrentVersion; until then it is null, and getCurrentVersion
     * throws UninitializedPropertyAccessException.
     */
    public String currentVersion;

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        @VisibleForTesting
        public static void getDAYS_UNTIL_NEXT_RECOMMENDATION$annotations() {
        }
    }

    public final void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    @Override
    public Observable getVersionState() {
        // combineLatest emits nothing until both sources have emitted once. After that it reruns
        // checkVersion whenever settings or the prompt date changes, always using the newest value
        // of each.
        Observable combined = Observable.combineLatest(this.settingsRepository.getSettings(), this.applicationDataRepository.getLastUpdatePromptDisplayDate(), new BiFunction() {
            @Override
            public final Object apply(Object settings, Object lastUpdateDate) {
                return VersionStatusServiceImpl.this
                        .checkVersion((ApplicationSettings) settings, VersionStatusServiceImpl.this.getCurrentVersion(), (Date) lastUpdateDate);
            }
        });
        if (combined == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Drops a state equal by equals to the one before it, so a new settings emission that
        // still yields Ready.INSTANCE does not reach subscribers again.
        return new ObservableDistinctUntilChanged(combined, Functions.identity(), ObjectHelper.equalsPredicate());
    }

    /**
     * A forced update wins over a recommendation. With app 1.2, minimum 1.3 and recommended 1.5
     * the result is ForceAppUpdate. With minimum 1.0 it is RecommendAppUpdate only if seven days
     * have passed since the last prompt, otherwise Ready. A null minimum skips that check.
     */
    private final VersionState checkVersion(ApplicationSettings settings, String appVersion, Date lastUpdateDate) {
        String storeUrl = settings.getPlayStoreURL();
        String minimumVersion = settings.getMinimumVersion();
        if (minimumVersion != null && isVersion(appVersion, minimumVersion)) {
            return new VersionState.ForceAppUpdate(storeUrl);
        } else {
            String minimumRecommendedVersion = settings.getMinimumRecommendedVersion();
            return minimumRecommendedVersion != null && isVersion(appVersion, minimumRecommendedVersion)
                    && isNextRecommendedTimePassed(lastUpdateDate) ? new VersionState
                    .RecommendAppUpdate(storeUrl) : VersionState.Ready.INSTANCE;
        }
    }

    // Compares dot-separated version numbers; true when currentVersion is lower than minimumVersion.
    private final boolean isVersion(String currentVersion, String minimumVersion) {
        // A part that is not a plain integer counts as 0, so "1.2-beta" reads as 1.0 and an empty
        // string reads as 0.
        Iterable currentParts = StringsKt.split(currentVersion, new String[]{"."}, false, 0);
        ArrayList<Integer> currentNumbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentParts, 10));
        for (String part : (Iterable<String>) currentParts) {
            Integer number = StringsKt.toIntOrNull(part);
            currentNumbers.add(number != null ? number : Integer.valueOf(0));
        }

        Iterable minimumParts = StringsKt.split(minimumVersion, new String[]{"."}, false, 0);
        ArrayList<Integer> minimumNumbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(minimumParts, 10));
        for (String part : (Iterable<String>) minimumParts) {
            Integer number = StringsKt.toIntOrNull(part);
            minimumNumbers.add(number != null ? number : Integer.valueOf(0));
        }

        // Both lists are padded to the longer length and compared left to right, and the first
        // unequal part decides. Example: 2.10 against 2.9.1 becomes [2,10,0] against [2,9,1]; 10
        // is not below 9, so the result is false. Equal versions also give false.
        int maxSize = Math.max(currentNumbers.size(), minimumNumbers.size());
        for (Pair pair : CollectionsKt.zip(this.fillZero(currentNumbers, maxSize),
                this.fillZero(minimumNumbers, maxSize))) {
            int current = ((Number) pair.component1()).intValue();
            int minimum = ((Number) pair.component2()).intValue();
            if (current != minimum) {
                return current < minimum;
            }
        }

        return false;
    }

    // Appends zeros so the list reaches the given length, e.g. 2.10 compares as 2.10.0.
    private final List<Integer> fillZero(List<Integer> list, int length) {
        // Never negative here, because isVersion passes the larger of the two sizes.
        int missing = length - list.size();
        int[] zeros = new int[missing];
        List padding;
        if (missing != 0) {
            if (missing != 1) {
                ArrayList<Integer> values = new ArrayList<>(missing);
                padding = values;
                for (int i = 0; i < missing; i++) {
                    values.add(Integer.valueOf(zeros[i]));
                }
            } else {
                padding = CollectionsKt.listOf(zeros[0]);
            }
        } else {
            padding = EmptyList.INSTANCE;
        }
        return CollectionsKt.plus(list, padding);
    }

    private final boolean isNextRecommendedTimePassed(Date lastUpdateDate) {
        // The Calendar only does the date arithmetic and is reset to the last prompt date; the
        // current time comes from the injected clock.
        Calendar now = Calendar.getInstance(Locale.getDefault());
        Date nowDate = this.clock.getNow().toDate();
        now.setTime(lastUpdateDate);
        // Adds seven days: a reminder shown on day 1 may show again after day 8.
        now.add(Calendar.DAY_OF_YEAR, 7);
        // The check is strictly after, so at exactly seven days the recommendation is still
        // withheld.
        return nowDate.after(now.getTime());
    }

    public final String getCurrentVersion() {
        String version = this.currentVersion;
        if (version == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentVersion");
            throw null;
        }

        return version;
    }

    @Override
    public void init(String currentVersion) {
        this.setCurrentVersion(currentVersion);
    }

    @Inject
    public VersionStatusServiceImpl(SettingsRepository settingsRepository,
            ApplicationDataRepository applicationDataRepository,
            VistaClock clock) {
        this.settingsRepository = settingsRepository;
        this.applicationDataRepository = applicationDataRepository;
        this.clock = clock;
    }

    @Override
    public void hasShownRecommendAppUpdate() {
        // Stores the clock's current time as the last prompt date. Once that date reaches
        // checkVersion, isNextRecommendedTimePassed stays false for seven days and Ready replaces
        // RecommendAppUpdate.
        this.applicationDataRepository.saveLastUpdatePromptDisplayDate(this.clock.getNow().toDate());
    }
}
