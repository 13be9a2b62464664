/*
 * Adapts a stored Invokable to both Completable and Single subscription callbacks by forwarding
 * each subscription to the matching RxHelperKt helper.
 */
package unnamed;

import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;

public final class RxHelperAdapter implements CompletableSubscribeHandler, SingleSubscribeHandler {
    public final Invokable source;

    public RxHelperAdapter(Invokable invokable) {
        this.source = invokable;
    }

    @Override
    public void onSubscribe(CompletableEmitterHost.Emitter emitter) {
        RxHelperKt.subscribeCompletable(this.source, emitter);
    }

    @Override
    public void subscribe(ApiRequest apiRequest) {
        // The request must be a SingleEmitterHost.Emitter; otherwise the cast throws
        // ClassCastException.
        RxHelperKt.subscribeSingle(this.source, (SingleEmitterHost.Emitter) apiRequest);
    }
}
