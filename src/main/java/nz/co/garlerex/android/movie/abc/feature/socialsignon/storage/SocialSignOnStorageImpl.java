/*
 * Persists one flag, whether the user logged in through social sign-on, in a private
 * SharedPreferences file obtained from the application context.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.storage;

import android.content.SharedPreferences;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;

import kotlin.jvm.internal.Intrinsics;

public final class SocialSignOnStorageImpl implements SocialSignOnStorage {
    private final SharedPreferences sharedPrefs;

    @Inject
    public SocialSignOnStorageImpl(IContextProvider contextProvider) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        // Mode 0 is Context.MODE_PRIVATE, and using the application context ties the preferences
        // to the app rather than to any one Activity.
        SharedPreferences sharedPreferences = contextProvider.getApplicationContext().getSharedPreferences("nz.co.garlerex.android.movie.abc.feature.socialsignon.storage.SocialSignOnStorage", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        sharedPrefs = sharedPreferences;
    }

    @Override
    public boolean isLoggedInThroughSocialSignOn() {
        // Returns false when the key has never been written.
        return sharedPrefs.getBoolean("loggedInThroughSSO", false);
    }

    @Override
    public void setLoggedInThroughSocialSignOn(boolean z) {
        // apply() writes to disk asynchronously but updates the in-memory value at once, so an
        // immediate read sees the new flag.
        sharedPrefs.edit().putBoolean("loggedInThroughSSO", z).apply();
    }
}
