/*
 * Declares the binding for a watchlist row: a title TextView, a bookmark CheckBox, two info
 * TextViews and one bindable WatchListViewData. Static factories inflate list_item_film_watchlist
 * or wrap an existing view. The concrete subclass implements setViewData and copies the data onto
 * the views; getViewData only reads back the stored field.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Holds the views of list_item_film_watchlist and the variables bound onto them.
 */
public abstract class ListItemFilmWatchlistBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView filmTitle;

  /**
   * Its checked state is rewritten from the view data on every binding pass, so a user toggle
   * lasts only until the next pass unless the data changes to match.
   */
  @NonNull
  public final android.widget.CheckBox watchlistButton;

  @NonNull
  public final android.widget.TextView watchListPromoteInfo;

  @NonNull
  public final android.widget.TextView watchListReleaseInfo;

  /**
   * Holds the last value passed to setViewData, or null before any call.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListViewData mViewData;

  /**
   * The four views are stored exactly as passed; the subclass supplies the ones found by id.
   */
  protected ListItemFilmWatchlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView filmTitle,
      android.widget.CheckBox watchlistButton,
      android.widget.TextView watchListPromoteInfo,
      android.widget.TextView watchListReleaseInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filmTitle = filmTitle;
    this.watchlistButton = watchlistButton;
    this.watchListPromoteInfo = watchListPromoteInfo;
    this.watchListReleaseInfo = watchListReleaseInfo;
  }

  public abstract void setViewData(@Nullable nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListViewData viewData);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListViewData getViewData() {
    return mViewData;
  }

  /**
   * Inflates under root with the default component; with attachToRoot false, the row is not added
   * to root.
   */
  @NonNull
  public static ListItemFilmWatchlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemFilmWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFilmWatchlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemFilmWatchlistBinding>inflateInternal(inflater, R.layout.list_item_film_watchlist, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemFilmWatchlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemFilmWatchlistBinding>inflateInternal(inflater, R.layout.list_item_film_watchlist, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_film_watchlist instead of creating a new one.
   */
  public static ListItemFilmWatchlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemFilmWatchlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from list_item_film_watchlist.
    return (ListItemFilmWatchlistBinding)bind(component, view, R.layout.list_item_film_watchlist);
  }
}
