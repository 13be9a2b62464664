/*
 * Works out which main flow the app opens with, from the current application settings and the last
 * navigated flow kept in application data. getMainFlow and getMainFlowObservable use the same
 * rule. When settings enforce the configured flow, that flow is used. Otherwise the last navigated
 * flow is used, then the configured flow, and Home when neither is set. getDefaultMainFlow ignores
 * the last navigated flow. The observable variant repeats the decision for each settings emission
 * through RxJava's map, with the static helpers adapting the Kotlin function type to that
 * operator.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ApplicationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.observable.ObservableMap;

public final class LandingServiceImpl implements LandingService {
   private final ApplicationDataRepository applicationDataRepository;
   private final SettingsRepository settingsRepository;

   @Inject
   public LandingServiceImpl(SettingsRepository settingsRepository, ApplicationDataRepository applicationDataRepository) {
      super();
      Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
      Intrinsics.checkNotNullParameter(applicationDataRepository, "applicationDataRepository");
      this.settingsRepository = settingsRepository;
      this.applicationDataRepository = applicationDataRepository;
   }

   /**
    * Checks that the function is non-null, then casts whatever it returns to MainFlow, so the
    * mapper must return a MainFlow or null.
    */
   private static final MainFlow mainFlowLambda(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      return (MainFlow) function.invoke(value);
   }

   // Called by the map operator to run the main flow mapper.
   public static MainFlow applyMainFlowMapper(Function1 function, Object value) {
      return mainFlowLambda(function, value);
   }

   @Override
   public MainFlow getDefaultMainFlow() {
      // Returns the configured flow when settings exist and carry one, otherwise Home, for example
      // no settings gives Home.
      ApplicationSettings currentSettings = this.settingsRepository.getCurrentSettings();
      MainFlow defaultFlow = MainFlow.Home.INSTANCE;
      MainFlow result = defaultFlow;
      if (currentSettings != null) {
         MainFlow configuredFlow = currentSettings.getMainFlow();
         result = defaultFlow;
         if (configuredFlow != null) {
            result = configuredFlow;
         }
      }

      return result;
   }

   @Override
   public MainFlow getMainFlow() {
      ApplicationSettings currentSettings = this.settingsRepository.getCurrentSettings();
      MainFlow defaultFlow = MainFlow.Home.INSTANCE;
      MainFlow result = defaultFlow;
      if (currentSettings != null) {
         // The source depends on the enforce flag: true reads the configured flow, false reads the
         // last navigated flow from application data.
         result = currentSettings.getUseMainFlow() ? currentSettings.getMainFlow() : this.applicationDataRepository.getLastNavigateMainFlow();
         MainFlow resolved = result;
         // Example: enforce false, last navigated null, configured X gives X. If X is also null,
         // the next step gives Home.
         if (result == null) {
            resolved = currentSettings.getMainFlow();
         }

         result = resolved;
         if (resolved == null) {
            result = defaultFlow;
         }
      }

      return result;
   }

   /**
    * Recomputes the flow for every settings value. Like getMainFlow, falls back to Home when
    * neither flow is set.
    */
   @Override
   public Observable getMainFlowObservable() {
      // Each emission of this stream yields one recomputed MainFlow. The last navigated flow is
      // read only at mapping time, so a change to it alone emits nothing.
      Observable settings = this.settingsRepository.getSettings();

      // Uses the configured flow when enforced, otherwise the last navigated flow with the configured one as fallback.
      final class MainFlowMapper extends Lambda implements Function1 {
         MainFlowMapper() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            return invoke((ApplicationSettings) value);
         }

         public final MainFlow invoke(ApplicationSettings applicationSettings) {
            // Unlike getMainFlow, a null settings value is not mapped to Home here. It throws, and
            // the map operator turns that into a stream error.
            Intrinsics.checkNotNullParameter(applicationSettings, "settings");
            MainFlow result;
            if (!applicationSettings.getUseMainFlow()) {
               MainFlow lastNavigateMainFlow = LandingServiceImpl.this.applicationDataRepository.getLastNavigateMainFlow();
               if (lastNavigateMainFlow != null) {
                  result = lastNavigateMainFlow;
               } else {
                  result = applicationSettings.getMainFlow();
               }
            } else {
               result = applicationSettings.getMainFlow();
            }

            if (result == null) {
               result = MainFlow.Home.INSTANCE;
            }

            return result;
         }
      }

      Function1 mapper = new MainFlowMapper();
      return (Observable)(new ObservableMap(settings, value -> applyMainFlowMapper(mapper, value)));
   }

   public final SettingsRepository getSettingsRepository() {
      return this.settingsRepository;
   }

   @Override
   public boolean isEnforceDefaultMainFlow() {
      // Without current settings the flow is treated as not enforced.
      ApplicationSettings currentSettings = this.settingsRepository.getCurrentSettings();
      boolean enforced;
      if (currentSettings != null) {
         enforced = currentSettings.getUseMainFlow();
      } else {
         enforced = false;
      }

      return enforced;
   }
}
