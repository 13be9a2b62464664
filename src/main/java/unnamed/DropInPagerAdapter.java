/*
 * Feeds a ViewPager2 one fragment per DropInPage in the shared pages list, and every fragment
 * receives the same DropIn request in its arguments. The item count, the page at each position and
 * the stable IDs all come from that list. So getItemId and containsItem must agree for
 * FragmentStateAdapter to keep or discard saved fragments correctly after the list changes.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.braintreepayments.api.DropInRequest;

import java.util.ArrayList;
import java.util.Iterator;

public final class DropInPagerAdapter extends FragmentStateAdapter {
    public final DropInRequest dropInRequest;
    public final FutureHolder items;

    public DropInPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, FutureHolder futureHolder, DropInRequest dropInRequest) {
        super(fragmentManager, lifecycle);
        this.dropInRequest = dropInRequest;
        this.items = futureHolder;
    }

    @Override
    public final boolean containsItem(long j) {
        // Scans the whole list without stopping early and returns true if any page reports the id;
        // an empty list gives false.
        Iterator it = ((ArrayList) this.items.pages).iterator();
        boolean z = false;
        while (it.hasNext()) {
            if (((DropInPage) it.next()).hasId(j)) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final Fragment createFragment(int i) {
        Fragment fragment;
        DropInPage page = (DropInPage) ((ArrayList) this.items.pages).get(i);
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_DROP_IN_REQUEST", this.dropInRequest);
        // Only VAULT_MANAGER gets its own fragment type, and every other page falls back to
        // DefaultPageFragment with the same bundle.
        switch (page) {
            case VAULT_MANAGER:
                VaultManagerFragment vaultManagerFragment = new VaultManagerFragment();
                vaultManagerFragment.setArguments(bundle);
                return vaultManagerFragment;
            default:
                fragment = new DefaultPageFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return ((ArrayList) this.items.pages).size();
    }

    @Override
    public final long getItemId(int i) {
        // The ID comes from the page rather than its position, so a page that moves keeps its
        // fragment.
        return ((DropInPage) ((ArrayList) this.items.pages).get(i)).getId();
    }
}
