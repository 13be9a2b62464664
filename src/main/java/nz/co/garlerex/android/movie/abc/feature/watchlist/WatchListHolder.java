/*
 * Shows one watch list row and turns its clicks into listener calls. bind stores the view data on
 * the binding, sets fresh click listeners for that data on the bookmark button and the row root,
 * and shows at most one of two info lines, chosen by the row's extra info type. Clicks come back
 * through the static entry points to bookmarkClick or filmClick, which pass the film id to the
 * shared WatchListListener.
 */
package nz.co.garlerex.android.movie.abc.feature.watchlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ListItemFilmWatchlistBinding;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import unnamed.WatchListClickListener;

public final class WatchListHolder extends RecyclerView.ViewHolder {

   public WatchListHolder(ListItemFilmWatchlistBinding binding, WatchListListener listener) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.binding = binding;
      this.listener = listener;
   }

   public final ListItemFilmWatchlistBinding getBinding() {
      return this.binding;
   }

   public final WatchListListener getListener() {
      return this.listener;
   }

   // Entry points used by WatchListClickListener
   public static void handleBookmarkClick(WatchListHolder holder, WatchListViewData viewData, View view) {
      holder.bookmarkClick(viewData, view);
   }

   public static void handleFilmClick(WatchListHolder holder, WatchListViewData viewData, View view) {
      holder.filmClick(viewData, view);
   }

   /**
    * Reports the button's checked state as it is when the click is handled, together with the film
    * id of the row it was bound to.
    */
   private final void bookmarkClick(WatchListViewData viewData, View view) {
      WatchListListener watchListListener = this.listener;
      watchListListener
            .onBookmarkClicked(this.binding.watchlistButton.isChecked(), viewData.getFilmId());
   }

   private final void filmClick(WatchListViewData viewData, View view) {
      this.listener.onFilmClicked(viewData.getFilmId());
   }

   private final ListItemFilmWatchlistBinding binding;
   private final WatchListListener listener;

   public final void bind(WatchListViewData viewData) {
      Intrinsics.checkNotNullParameter(viewData, "viewData");
      this.binding.setViewData(viewData);
      // Listeners are replaced on every bind, since a recycled holder would otherwise report the
      // film id of the row it showed before.
      this.binding.watchlistButton.setOnClickListener(new WatchListClickListener(this, viewData, 0));
      this.binding.getRoot().setOnClickListener(new WatchListClickListener(this, viewData, 1));
      // Each branch sets the visibility of both info views, so a recycled row never keeps an info
      // line from earlier data.
      if (viewData.getExtraInfoType() instanceof WatchListViewData.ExtraInfoType.ReleaseDate) {
         this.binding.watchListPromoteInfo.setVisibility(View.GONE);
         this.binding.watchListReleaseInfo.setVisibility(View.VISIBLE);
         ListItemFilmWatchlistBinding listItemFilmWatchlistBinding = this.binding;
         Object[] objArr = new Object[1];
         // Formats the release date as the day followed by the full month name in the device
         // locale, for example "5 March" in English, and slots it into the release date string.
         objArr[0] = new SimpleDateFormat("d MMMM", Locale.getDefault()).format(
               ((WatchListViewData.ExtraInfoType.ReleaseDate) viewData.getExtraInfoType()).getDate()
                     .toLocalDateTime().toDate());
         listItemFilmWatchlistBinding.watchListReleaseInfo.setText(listItemFilmWatchlistBinding.getRoot()
               .getResources().getString(R.string.watch_list_release_date_text, objArr));
      } else if (viewData.getExtraInfoType() instanceof WatchListViewData.ExtraInfoType.PrebookAvailable) {
         this.binding.watchListPromoteInfo.setVisibility(View.VISIBLE);
         this.binding.watchListReleaseInfo.setVisibility(View.GONE);
         ListItemFilmWatchlistBinding listItemFilmWatchlistBinding2 = this.binding;
         listItemFilmWatchlistBinding2.watchListPromoteInfo.setText(listItemFilmWatchlistBinding2.getRoot()
               .getResources().getString(R.string.watch_list_pre_book_available_text));
      } else if (viewData.getExtraInfoType() instanceof WatchListViewData.ExtraInfoType.BookNow) {
         this.binding.watchListPromoteInfo.setVisibility(View.VISIBLE);
         this.binding.watchListReleaseInfo.setVisibility(View.GONE);
         ListItemFilmWatchlistBinding listItemFilmWatchlistBinding3 = this.binding;
         listItemFilmWatchlistBinding3.watchListPromoteInfo.setText(listItemFilmWatchlistBinding3.getRoot()
               .getResources().getString(R.string.watch_list_book_now_text));
      } else if (viewData.getExtraInfoType() instanceof WatchListViewData.ExtraInfoType.NotAvailable) {
         this.binding.watchListPromoteInfo.setVisibility(View.GONE);
         this.binding.watchListReleaseInfo.setVisibility(View.GONE);
      } else {
         // Any extra info type other than these four ends binding with
         // NoWhenBranchMatchedException.
         throw new NoWhenBranchMatchedException();
      }
      KotlinExtensionsKt.getExhaustive(Unit.INSTANCE);
      // Applies the data binding changes now rather than on the next frame, so the row is measured
      // with its new content before RecyclerView lays it out.
      this.binding.executePendingBindings();
   }
}
