/*
 * Decides whether cinema selection must be forced at startup by combining the settings mode with
 * two shown flags, one persistent in application data and one for the app session. An emission
 * from any of the three sources recomputes the answer, and repeated equal answers are dropped.
 * hasShownStartupCinemaSelection marks both flags. If those repositories then emit the new values,
 * Always and Once both turn to false.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ApplicationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.StartupCinemaSelectionMode;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.functions.Function3;

public final class StartupCinemaSelectionServiceImpl implements StartupCinemaSelectionService {
   private final AppSessionDataRepository appSessionDataRepository;
   private final ApplicationDataRepository applicationDataRepository;
   private final SettingsRepository settingsRepository;

   @Inject
   public StartupCinemaSelectionServiceImpl(SettingsRepository settingsRepository, ApplicationDataRepository applicationDataRepository, AppSessionDataRepository appSessionDataRepository) {
      super();
      Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
      Intrinsics.checkNotNullParameter(applicationDataRepository, "applicationDataRepository");
      Intrinsics.checkNotNullParameter(appSessionDataRepository, "appSessionDataRepository");
      this.settingsRepository = settingsRepository;
      this.applicationDataRepository = applicationDataRepository;
      this.appSessionDataRepository = appSessionDataRepository;
   }

   @Override
   public Observable getForcedCinemaSelection() {
      // combineLatest waits until each of the three sources has emitted at least once, then
      // combines the latest value of each.
      Observable combined = Observable.combineLatest(this.settingsRepository.getSettings(), this.applicationDataRepository.getHasShownStartupCinemaSelection(), this.appSessionDataRepository.getHasShownStartupCinemaSelection(), new Function3() {
         // "Always" asks once per app session, "Once" only until it has ever been shown.
         @Override
         public Object apply(Object settings, Object shownBefore, Object shownInSession) {
            // The flags are unboxed, so a null flag throws and errors the stream.
            boolean hasShownInSession = (Boolean) shownInSession;
            boolean hasShownBefore = (Boolean) shownBefore;
            StartupCinemaSelectionMode mode = ((ApplicationSettings) settings).getStartupCinemaSelectionMode();
            boolean notRequired = false;
            boolean required;
            // Disabled gives false whatever the flags say.
            if (Intrinsics.areEqual(mode, StartupCinemaSelectionMode.Disabled.INSTANCE)) {
               required = false;
            } else if (Intrinsics.areEqual(mode, StartupCinemaSelectionMode.Always.INSTANCE)) {
               required = notRequired;
               // Example: Always with shownInSession false gives true. Once the session flag is
               // set it gives false, even if the persistent flag was set earlier.
               if (!hasShownInSession) {
                  required = true;
               }
            } else {
               if (!Intrinsics.areEqual(mode, StartupCinemaSelectionMode.Once.INSTANCE)) {
                  // A mode that matches none of the three, including null, throws and errors the
                  // stream.
                  throw new NoWhenBranchMatchedException();
               }

               required = notRequired;
               // Example: Once with shownBefore false gives true. After it is shown in any
               // session, it stays false.
               if (!hasShownBefore) {
                  required = true;
               }
            }

            return KotlinExtensionsKt.getExhaustive(required);
         }
      });
      if (combined != null) {
         // The identity key compares the Booleans directly. For example, results true, true, false
         // emit as true, false.
         Function pool = Functions.identity();
         // Only a changed result passes on.
         return (Observable)(new ObservableDistinctUntilChanged(combined, pool, ObjectHelper.equalsPredicate()));
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   public final SettingsRepository getSettingsRepository() {
      return this.settingsRepository;
   }

   @Override
   public void hasShownStartupCinemaSelection() {
      // Sets both flags, the persistent one first, so Always and Once are both satisfied
      // afterwards.
      this.applicationDataRepository.showedStartupCinemaSelection();
      this.appSessionDataRepository.showedStartupCinemaSelection();
   }
}
