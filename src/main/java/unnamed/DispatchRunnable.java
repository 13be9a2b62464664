/*
 * A runnable whose action depends on the mode number given at construction, so one class can serve
 * several deferred tasks. Modes 0, 1 and 3 cast listener to three different property-changed
 * callback types and pass target as a PublishSubject and source as an Observable to the matching
 * RxHelperKt dispose method. Mode 2 does the same with an ObservableList and a list-changed
 * callback. Any other mode treats target as a TrackedDestinationControllerImpl, source as a String
 * and listener as a TrackingSource, and calls resolveMovieDetails. Each branch casts its fields,
 * so a mode paired with the wrong objects throws ClassCastException when run.
 */
package unnamed;

import androidx.databinding.Observable;
import androidx.databinding.ObservableList;

import io.reactivex.subjects.PublishSubject;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackedDestinationControllerImpl;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt$toObservable$listener$1;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt$toRx$listener$1;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt$toRx$listener$2;

public final class DispatchRunnable implements s4 {
   public final int $dispatchMode;
   public final Object target;
   public final Object source;
   public final Object listener;

   public DispatchRunnable(Object target, int dispatchMode, Object source, Object listener) {
      this.$dispatchMode = dispatchMode;
      this.target = target;
      this.source = source;
      this.listener = listener;
   }

   @Override
   public final void run() {
      switch (this.$dispatchMode) {
         case 0:
            Observable.OnPropertyChangedCallback observableCallback = (RxHelperKt$toObservable$listener$1) this.listener;
            RxHelperKt.disposeToObservableCallback((PublishSubject) this.target, (Observable) this.source, observableCallback);
            break;
         case 1:
            Observable.OnPropertyChangedCallback subjectCallback = (RxHelperKt$toRx$listener$2) this.listener;
            RxHelperKt.disposeSubjectCallback((PublishSubject) this.target, (Observable) this.source, subjectCallback);
            break;
         case 2:
            RxHelperKt.disposeListCallback((PublishSubject) this.target, (ObservableList) this.source, (ObservableList.OnListChangedCallback) this.listener);
            break;
         case 3:
            Observable.OnPropertyChangedCallback propertyCallback = (RxHelperKt$toRx$listener$1) this.listener;
            RxHelperKt.disposeObservableCallback((PublishSubject) this.target, (Observable) this.source, propertyCallback);
            break;
         default:
            TrackingSource trackingSource = (TrackingSource) this.listener;
            TrackedDestinationControllerImpl.resolveMovieDetails((TrackedDestinationControllerImpl) this.target, (String) this.source, trackingSource);
      }
   }
}
