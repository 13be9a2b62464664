/*
 * Declares the typed view fields of fragment_film_list and a FilmListDataBindingViewModel slot,
 * and leaves the binding logic to a concrete subclass. Every static inflate and bind factory ends
 * in the library's inflateInternal or bind with R.layout.fragment_film_list, so each entry point
 * names the layout in one place. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
 * Holds the views of fragment_film_list and the variables bound onto them.
 */
public abstract class FragmentFilmListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView emptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout listSwipeRefreshLayout;

  @NonNull
  public final android.widget.ProgressBar loadingView;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.films.FilmListDataBindingViewModel mViewModel;

  /**
   * The views arrive already resolved from the layout's bindings array, so each final field is set
   * once here and never reassigned.
   */
  protected FragmentFilmListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView emptyView,
      androidx.recyclerview.widget.RecyclerView list,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout listSwipeRefreshLayout,
      android.widget.ProgressBar loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.list = list;
    this.listSwipeRefreshLayout = listSwipeRefreshLayout;
    this.loadingView = loadingView;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.films.FilmListDataBindingViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.films.FilmListDataBindingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFilmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFilmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so this is the one place that ties these factories to
    // R.layout.fragment_film_list.
    return ViewDataBinding.<FragmentFilmListBinding>inflateInternal(inflater, R.layout.fragment_film_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFilmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach are passed, so the returned root carries no layout parameters taken
    // from a parent.
    return ViewDataBinding.<FragmentFilmListBinding>inflateInternal(inflater, R.layout.fragment_film_list, null, false, component);
  }

  public static FragmentFilmListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilmListBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an already inflated view; the cast relies on that view coming from
    // fragment_film_list.
    return (FragmentFilmListBinding)bind(component, view, R.layout.fragment_film_list);
  }
}
