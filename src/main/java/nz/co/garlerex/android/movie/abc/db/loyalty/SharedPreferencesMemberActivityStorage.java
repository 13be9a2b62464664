/*
 * Keeps unsent member activities through the inherited storage base, which is configured by the
 * model class, key and file name returned here. It also keeps a purchase counter and two feedback
 * flags in preferences.
 */
package nz.co.garlerex.android.movie.abc.db.loyalty;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Inject;

import unnamed.MemberActivity;

/**
 * The counter and the flags are read and written through the inherited getPreferences(), beside
 * the activity items.
 */
public class SharedPreferencesMemberActivityStorage extends SharedPreferencesStorageBase<MemberActivity> implements MemberActivityStorage {

    private static final String KEY_PURCHASE_COUNT = "PurchaseCount";
    private static final String KEY_ASK_FOR_FEEDBACK = "ShouldAskForFeedback";
    private static final String KEY_SHOW_REMINDER = "ShouldShowReminder";

    @Inject
    public SharedPreferencesMemberActivityStorage(@NonNull final Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Class<MemberActivity> modelClass() {
        return MemberActivity.class;
    }

    @NonNull
    @Override
    public String storageKey() {
        return "MemberActivityStorageKey";
    }

    @NonNull
    @Override
    public String storageFileName() {
        return "nz.co.garlerex.android.movie.abc.db.loyalty.memberactivitystorage";
    }

    @Override
    public void addActivities(Set<MemberActivity> activities) {
        // The set is copied into a list for the inherited addItems.
        addItems(new ArrayList<>(activities));
    }

    @Override
    public Set<MemberActivity> getMemberActivities() {
        return getAll();
    }

    @Override
    public void removeAllActivities() {
        removeAll();
    }

    @Override
    public int getPurchaseCount() {
        // Gives 0 until the first increment.
        return getPreferences().getInt(KEY_PURCHASE_COUNT, 0);
    }

    @Override
    public void incrementPurchaseCount() {
        // Read then write: a stored 2 becomes 3, and an absent count becomes 1.
        getPreferences().edit().putInt(KEY_PURCHASE_COUNT, getPurchaseCount() + 1).apply();
    }

    @Override
    public boolean shouldAskForFeedback() {
        // Defaults to true, so a fresh store asks for feedback until the flag is set to false.
        return getPreferences().getBoolean(KEY_ASK_FOR_FEEDBACK, true);
    }

    @Override
    public void setShouldAskForFeedback(boolean shouldAsk) {
        getPreferences().edit().putBoolean(KEY_ASK_FOR_FEEDBACK, shouldAsk).apply();
    }

    @Override
    public boolean shouldShowReminder() {
        // Also defaults to true until it is explicitly set.
        return getPreferences().getBoolean(KEY_SHOW_REMINDER, true);
    }

    @Override
    public void setShouldShowReminder(boolean shouldShow) {
        getPreferences().edit().putBoolean(KEY_SHOW_REMINDER, shouldShow).apply();
    }
}
