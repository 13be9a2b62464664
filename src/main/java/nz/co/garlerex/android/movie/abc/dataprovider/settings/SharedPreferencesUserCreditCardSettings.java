/*
 * Stores each card field as its own string under a fixed key and reads it back as null when
 * absent. The encrypted store is opened once in the constructor. Each setter commits one key with
 * apply, so saving a whole card takes four separate writes.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.google.inject.Inject;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Keeps the saved credit card in the app's private preferences, its keys and values encrypted with a
 * key that the device's key store holds.
 */
public class SharedPreferencesUserCreditCardSettings implements UserCreditCardSettings {

    /**
     * Name of the preferences file; changing it would leave an existing saved card unread.
     */
    public static final String PREF_CREDIT_CARD = "nz.co.garlerex.android.movie.abc.dataprovider.settings.UserCreditCardSettings";

    /**
     * Key names are stored encrypted too, under the AES256-SIV scheme chosen below.
     */
    private static final String KEY_CARD_NUMBER = "cardNumber";
    private static final String KEY_EXPIRY_MONTH = "cardExpiryMonth";
    private static final String KEY_EXPIRY_YEAR = "cardExpiryYear";
    private static final String KEY_HOLDER_NAME = "cardHolderName";

    private final SharedPreferences preferences;

    @Inject
    public SharedPreferencesUserCreditCardSettings(Context context) {
        // The application context keeps this object from holding an activity.
        Context app = context.getApplicationContext();
        try {
            // Creating the master key or the store can fail with a security or I/O error.
            this.preferences = EncryptedSharedPreferences.create(app, PREF_CREDIT_CARD,
                    new MasterKey.Builder(app).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException | IOException e) {
            // Setup errors become an unchecked exception, so construction, and with it injection,
            // fails outright.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean haveSavedCard() {
        // Only the card number decides: null or empty means no card, even when an expiry or name
        // is stored.
        return !TextUtils.isEmpty(getCardNumber());
    }

    @Override
    public String getCardNumber() {
        return preferences.getString(KEY_CARD_NUMBER, null);
    }

    @Override
    public void setCardNumber(String cardNumber) {
        // apply writes to disk in the background; later reads in this process already see the
        // value.
        preferences.edit().putString(KEY_CARD_NUMBER, cardNumber).apply();
    }

    @Override
    public String getCardExpiryMonth() {
        return preferences.getString(KEY_EXPIRY_MONTH, null);
    }

    @Override
    public void setCardExpiryMonth(String month) {
        preferences.edit().putString(KEY_EXPIRY_MONTH, month).apply();
    }

    @Override
    public String getCardExpiryYear() {
        return preferences.getString(KEY_EXPIRY_YEAR, null);
    }

    @Override
    public void setCardExpiryYear(String year) {
        preferences.edit().putString(KEY_EXPIRY_YEAR, year).apply();
    }

    @Override
    public String getCardHolderName() {
        return preferences.getString(KEY_HOLDER_NAME, null);
    }

    @Override
    public void setCardHolderName(String name) {
        preferences.edit().putString(KEY_HOLDER_NAME, name).apply();
    }

    @Override
    public void clear() {
        // Removes every key in this file, all four card fields at once.
        preferences.edit().clear().apply();
    }
}
