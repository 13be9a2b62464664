package unnamed;

import java.util.HashMap;

import nz.co.garlerex.android.movie.abc.feature.settings.SettingsApiImpl;

/**
 * Starts the settings request on subscription; owner is the settings API, ref the request URL and
 * extra the request headers.
 */
public final class CallbackDispatcher implements io.reactivex.SingleOnSubscribe {
    public final int type;
    public final Object ref;
    public final Object owner;
    public final Object extra;

	@Override
	public void subscribe(io.reactivex.SingleEmitter subscriber) {
		SettingsApiImpl settingsApi = (SettingsApiImpl)this.owner;
		io.reactivex.SingleEmitter emitter = subscriber;
		SettingsApiImpl.startSettingsRequest(settingsApi, (String)this.ref, (HashMap)this.extra, emitter);
	}

    public CallbackDispatcher(Object object, int n, Object object2, Object object3) {
        this.type = n;
        this.owner = object;
        this.ref = object2;
        this.extra = object3;
    }
}
