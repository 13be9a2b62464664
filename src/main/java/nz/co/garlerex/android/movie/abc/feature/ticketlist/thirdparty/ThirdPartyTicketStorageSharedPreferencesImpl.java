/*
 * Keeps card-number arrays in a private SharedPreferences file, one JSON string per membership
 * name used as the key. The file is opened on first use.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;

import unnamed.JsonHelper;
import unnamed.RequestSerializer;

public class ThirdPartyTicketStorageSharedPreferencesImpl implements ThirdPartyTicketStorage {
    private Context context;

    private SharedPreferences sharedPreferences;

    @Inject
    public ThirdPartyTicketStorageSharedPreferencesImpl(Context context) {
        this.context = context;
    }

    public static final String storageFileName = "ThirdPartyTicketStorageSharedPreferencesImpl";

    public SharedPreferences getPrefs(){
        // The second check inside the lock means threads that race on the first call open the file
        // only once.
        if(sharedPreferences == null){
            synchronized (this) {
                if (sharedPreferences == null) {
                    sharedPreferences = this.context.getApplicationContext().getSharedPreferences(storageFileName, Context.MODE_PRIVATE);
                }
            }
        }
        return sharedPreferences;
    }

    @Override
    public void clear(){
        getPrefs().edit().clear().apply();
    }

    @Override
    public String[] retrieve(String thirdPartyMembershipName) {
        String keyValue = getPrefs().getString(thirdPartyMembershipName, null);
        // An unknown name yields an empty array, not null.
        return keyValue != null ? JsonHelper.fromJson(String[].class, keyValue) : new String[0];
    }

    @Override
    public void store(String thirdPartyMembershipName, String[] cardNumbers) {
        // Replaces the whole array for that name. apply writes to disk in the background.
        getPrefs().edit()
                .putString(thirdPartyMembershipName, RequestSerializer.serialize(cardNumbers))
                .apply();
    }
}
