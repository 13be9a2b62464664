/*
 * Keeps pending notifications as a set through SharedPreferencesStorageBase, under a fixed file
 * name and key. Items are identified by messageId: addItem refuses items without one, and remove
 * rewrites the stored set without the matching items.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.db.loyalty.SharedPreferencesStorageBase;

import com.google.common.base.Predicate;
import com.google.common.collect.Sets;

public class SharedPreferencesPendingNotificationStorage extends SharedPreferencesStorageBase<PendingNotification> implements PendingNotificationStorage {

	@Inject
	public SharedPreferencesPendingNotificationStorage(@NonNull final Context context) {
		super(context);
	}

	@NonNull
	@Override
	public Class<PendingNotification> modelClass() {
		return PendingNotification.class;
	}

	@NonNull
	@Override
	public String storageKey() {
		return "PendingNotificationStorageKey";
	}

	@NonNull
	@Override
	public String storageFileName() {
		return "nz.co.garlerex.android.movie.abc.db.loyalty.pendingnotificationstorage";
	}

	@Override
	public boolean addItem(@Nullable final PendingNotification itemToAdd) {
		// Items without a messageId are refused, because remove calls equals on that field.
		if (itemToAdd == null || itemToAdd.messageId == null) {
			return false;
		}
		List<PendingNotification> items = new ArrayList<>();
		items.add(itemToAdd);
		addItems(items);
		return true;
	}

	@Override
	public boolean remove(final String loyaltyMessageId) {
		final Set<PendingNotification> value = getAll();
		if (value == null) {
			return false;
		}
		// This is a Guava view backed by value, not a copy. Every item whose messageId equals the
		// argument is left out, including duplicates.
		final Set<PendingNotification> filtered = Sets.filter(value, new Predicate<PendingNotification>() {
			@Override
			public boolean apply(PendingNotification pendingNotification) {
				return !pendingNotification.messageId.equals(loyaltyMessageId);
			}
		});
		// A change in size means at least one item matched, so storage is cleared and refilled
		// with the rest. Example: with three items, one of them "m2", remove("m2") keeps two and
		// returns true, while remove("x") writes nothing and returns false.
		if (filtered.size() != value.size()) {
			removeAll();
			ArrayList<PendingNotification> items = new ArrayList<>(filtered);
			addItems(items);
			return true;
		}
		return false;
	}
}
