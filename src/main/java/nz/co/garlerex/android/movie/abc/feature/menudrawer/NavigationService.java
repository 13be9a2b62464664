package nz.co.garlerex.android.movie.abc.feature.menudrawer;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds the section of the app that is showing; the drawer and the navigation controller follow it.
 */
@Singleton
public class NavigationService {

    private final BehaviorSubject<NavigationController.Type> currentPosition =
            BehaviorSubject.createDefault(NavigationController.Type.HOME);

    @Inject
    public NavigationService() {
    }

    public Observable<NavigationController.Type> getCurrentPosition() {
        return currentPosition.distinctUntilChanged();
    }

    public void setCurrentPosition(NavigationController.Type position) {
        currentPosition.onNext(position);
    }
}
