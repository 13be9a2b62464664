/*
 * Exposes the film header's title text and its watchlist check box as typed fields, and offers
 * static factories to inflate that layout or attach to an inflated root. Overloads without a
 * component argument fill in the default binding component and defer to the deprecated forms,
 * which call ViewDataBinding with this layout's id. The subclass supplies the two views through
 * the protected constructor.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Holds the views of layout_film_header.
 */
public abstract class LayoutFilmHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView filmTitle;

  /**
   * A CheckBox, so the view itself holds its checked state; nothing in these bindings sets or
   * reads it.
   */
  @NonNull
  public final android.widget.CheckBox watchlistButton;

  protected LayoutFilmHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView filmTitle,
      android.widget.CheckBox watchlistButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filmTitle = filmTitle;
    this.watchlistButton = watchlistButton;
  }

  /**
   * With attachToRoot true the view is added to root, and the returned binding still refers to the
   * header's own views.
   */
  @NonNull
  public static LayoutFilmHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFilmHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFilmHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFilmHeaderBinding>inflateInternal(inflater, R.layout.layout_film_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFilmHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutFilmHeaderBinding>inflateInternal(inflater, R.layout.layout_film_header, null, false, component);
  }

  /**
   * Works only on a view inflated from this layout, using the default component.
   */
  public static LayoutFilmHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFilmHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFilmHeaderBinding)bind(component, view, R.layout.layout_film_header);
  }
}
