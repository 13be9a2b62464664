/*
 * Exposes the tab strip and view pager of fragment_film_content as final fields and holds a
 * FilmContentViewModel in mViewModel. The model is set through the abstract setViewModel and read
 * back through getViewModel. Static inflate and bind overloads all route to ViewDataBinding with
 * the fragment_film_content layout id, using the default component unless the caller gives one.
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
 * Holds the views of fragment_film_content and the variables bound onto them.
 */
public abstract class FragmentFilmContentBinding extends ViewDataBinding {
  /**
   * Held as a view reference so the host can pair the tabs with viewPager.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.content.FilmContentViewModel mViewModel;

  /**
   * Subclasses pass the tab layout and pager taken from the inflated hierarchy; _localFieldCount
   * sizes the table of observed fields.
   */
  protected FragmentFilmContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Subclasses store the model and schedule a rebind; null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.content.FilmContentViewModel viewModel);

  /**
   * Returns the last model given to setViewModel, or null before one is set.
   */
  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.content.FilmContentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. When attachToRoot is true the new hierarchy is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentFilmContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentFilmContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the caller's component unchanged to inflateInternal along with this layout's id.
   */
  @NonNull
  @Deprecated
  public static FragmentFilmContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFilmContentBinding>inflateInternal(inflater, R.layout.fragment_film_content, root, attachToRoot, component);
  }

  /**
   * Same as above, fixed to no parent and no attach.
   */
  @NonNull
  @Deprecated
  public static FragmentFilmContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFilmContentBinding>inflateInternal(inflater, R.layout.fragment_film_content, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static FragmentFilmContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view came from this layout, because bind resolves the binding
   * class by this layout id.
   */
  @Deprecated
  public static FragmentFilmContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFilmContentBinding)bind(component, view, R.layout.fragment_film_content);
  }
}
