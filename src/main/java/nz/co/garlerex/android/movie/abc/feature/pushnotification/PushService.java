/*
 * Declares push registration in listener and RxJava Completable forms, storage and lookup of the
 * registration ID, and handling of an incoming push intent.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.content.Intent;

import androidx.annotation.Nullable;

import io.reactivex.Completable;

public interface PushService {
	void registerPushNotification(@Nullable final OnPushNotificationRegisteredListener listener);

	Completable registerPushNotification();

	void clearRegistrationId();

	void processPush(final Intent message);

	void storeRegistrationId(String registrationId);

	String getRegistrationId();

	interface OnPushNotificationRegisteredListener {
		void onRegistrationComplete();
	}
}
