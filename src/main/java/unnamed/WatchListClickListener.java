package unnamed;

import android.view.View;

import nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListHolder;
import nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListViewData;

/**
 * The click listener of a watch list row: kind 0 is the bookmark button, any other kind the row
 * itself.
 */
public final class WatchListClickListener implements View.OnClickListener {
    private final WatchListHolder holder;
    private final WatchListViewData viewData;
    private final int kind;

    public WatchListClickListener(WatchListHolder holder, WatchListViewData viewData, int kind) {
        this.holder = holder;
        this.viewData = viewData;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.kind == 0) {
            WatchListHolder.handleBookmarkClick(this.holder, this.viewData, view);
        } else {
            WatchListHolder.handleFilmClick(this.holder, this.viewData, view);
        }
    }
}
