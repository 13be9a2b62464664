/*
 * Sends a tip by passing the amount and the session id directly to the RestDataV2Api setTip call
 * and returning its Completable unchanged.
 */
package nz.co.garlerex.android.movie.abc.feature.tip;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.service.restdata.RestDataV2Api;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;

public final class AddTipRepositoryImpl implements AddTipRepository {
    private final RestDataV2Api api;

    @Inject
    public AddTipRepositoryImpl(RestDataV2Api api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public Completable addTip(long tipInCents, String userSessionId) {
        // Only the session id is checked here; the amount goes to the api as given, with no range
        // check at this level.
        Intrinsics.checkNotNullParameter(userSessionId, "userSessionId");
        return this.api.setTip(tipInCents, userSessionId);
    }
}
