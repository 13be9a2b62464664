/*
 * Displays loyalty rewards in a RecyclerView list. Each holder gets a freshly inflated row binding
 * and the one listener given to the adapter. List updates are diffed with a single static
 * callback: rows count as the same item when their recognition ids match, and they need rebinding
 * when equals reports a difference.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import nz.co.garlerex.android.movie.abc.databinding.ListItemLoyaltyRewardBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoyaltyRewardsAdapter extends ListAdapter<LoyaltyRewardViewData, LoyaltyRewardViewHolder> {
    private final LoyaltyRewardsListener listener;
    private static final DiffUtil.ItemCallback<LoyaltyRewardViewData> DIFF_CALLBACK;
    public static final Companion Companion;

    public LoyaltyRewardsAdapter(LoyaltyRewardsListener listener) {
        // The static initializer has already run by this point, so DIFF_CALLBACK is non-null when
        // passed to ListAdapter.
        super(LoyaltyRewardsAdapter.DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public LoyaltyRewardViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        final ListItemLoyaltyRewardBinding inflate = ListItemLoyaltyRewardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue((Object)inflate, "inflate(...)");
        return new LoyaltyRewardViewHolder(inflate, this.listener);
    }

    @Override
    public void onBindViewHolder(final LoyaltyRewardViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem reads from the list last submitted to the adapter, so the position must lie
        // within that list.
        final LoyaltyRewardViewData item = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue((Object)item, "getItem(...)");
        holder.bind(item);
    }

    static {
        Companion = new Companion(null);
        DIFF_CALLBACK = new DiffUtil.ItemCallback<LoyaltyRewardViewData>() {
            @Override
            public boolean areItemsTheSame(final LoyaltyRewardViewData oldItem, final LoyaltyRewardViewData newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Intrinsics.areEqual treats two null ids as equal, so two rows without ids count
                // as the same item.
                return Intrinsics.areEqual((Object)oldItem.getRecognitionId(), (Object)newItem.getRecognitionId());
            }

            @Override
            public boolean areContentsTheSame(final LoyaltyRewardViewData oldItem, final LoyaltyRewardViewData newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Any difference that equals detects makes the row rebind through
                // onBindViewHolder.
                return oldItem.equals(newItem);
            }
        };
    }

    /**
     * Holds no members; only a single instance is created, in the static block.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
