/*
 * Contract for work that runs after login, exposed as a Completable to await.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import io.reactivex.Completable;

public interface AfterLoginManager {
    Completable load();
}
