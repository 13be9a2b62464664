/*
 * Feeds watch list rows into a RecyclerView. The list adapter diffs each submitted list of
 * WatchListViewData, onCreateViewHolder inflates a row binding and wraps it in a WatchListHolder
 * that shares the adapter's listener, and onBindViewHolder hands the item at a position to that
 * holder's bind. Two rows count as the same item when their film ids match, and as unchanged only
 * when the whole view data is equal. A row whose details change is therefore rebound in place
 * rather than removed and inserted.
 */
package nz.co.garlerex.android.movie.abc.feature.watchlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import nz.co.garlerex.android.movie.abc.databinding.ListItemFilmWatchlistBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WatchListAdapter extends ListAdapter<WatchListViewData, WatchListHolder> {

   public WatchListAdapter(WatchListListener listener) {
      super(DIFF_CALLBACK);
      this.listener = listener;
   }

   @Override
   public void onBindViewHolder(WatchListHolder holder, int i) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      WatchListViewData item = getItem(i);
      Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
      holder.bind(item);
   }

   @Override
   public WatchListHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      Intrinsics.checkNotNullParameter(viewGroup, "parent");
      // Inflating against the parent with attachToRoot false gives the row the parent's layout
      // params and leaves attaching it to RecyclerView.
      ListItemFilmWatchlistBinding inflate = ListItemFilmWatchlistBinding
            .inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
      Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
      return new WatchListHolder(inflate, this.listener);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }
   }

   public static final Companion Companion = new Companion(null);
   private final WatchListListener listener;

   private static final DiffUtil.ItemCallback<WatchListViewData> DIFF_CALLBACK = new DiffUtil.ItemCallback<WatchListViewData>() {
      @Override
      public boolean areItemsTheSame(WatchListViewData oldItem, WatchListViewData newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         // Intrinsics.areEqual treats two null film ids as equal instead of throwing.
         return Intrinsics.areEqual(oldItem.getFilmId(), newItem.getFilmId());
      }

      @Override
      public boolean areContentsTheSame(WatchListViewData oldItem, WatchListViewData newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         return oldItem.equals(newItem);
      }
   };
}
