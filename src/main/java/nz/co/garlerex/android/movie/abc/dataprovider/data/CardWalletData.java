/*
 * Stores the last-loaded wallet cards behind one lock. Readers and writers each get their own copy
 * of the list, so changes on either side never reach the other.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.models.WalletCard;

/**
 * The logged-in member's card wallet as last loaded.
 */
@Singleton
public class CardWalletData implements VistaData<List<WalletCard>> {

    private List<WalletCard> cards;

    @Override
    public synchronized boolean hasData() {
        return cards != null;
    }

    @Override
    public synchronized List<WalletCard> getData() throws NoDataAvailableException {
        if (cards == null) {
            throw new NoDataAvailableException();
        }
        // Returns a read-only copy, so later setData calls leave this result unchanged.
        return Collections.unmodifiableList(new ArrayList<>(cards));
    }

    @Override
    public synchronized void setData(List<WalletCard> data) {
        // Copies the input; passing null returns the store to having no data.
        cards = data != null ? new ArrayList<>(data) : null;
    }
}
