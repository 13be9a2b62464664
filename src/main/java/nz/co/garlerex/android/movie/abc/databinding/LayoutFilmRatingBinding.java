/*
 * Exposes three text views of the rating layout as typed fields: an average, a film and a trailer
 * rating. Static factories inflate the layout or attach to an already inflated root. Forms without
 * a component argument supply the default binding component and pass to the deprecated forms,
 * which call ViewDataBinding with this layout's id. The subclass passes the three views into the
 * fields in the constructor's parameter order.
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
 * Holds the views of layout_film_rating.
 */
public abstract class LayoutFilmRatingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView averageRating;

  @NonNull
  public final android.widget.TextView movieRating;

  @NonNull
  public final android.widget.TextView trailerRating;

  /**
   * Parameter order matters: all three are TextViews, so swapped arguments would still compile but
   * put the wrong view in each field.
   */
  protected LayoutFilmRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView averageRating,
      android.widget.TextView movieRating,
      android.widget.TextView trailerRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averageRating = averageRating;
    this.movieRating = movieRating;
    this.trailerRating = trailerRating;
  }

  /**
   * Adds the view to root only if attachToRoot is true; either way the binding refers to the
   * rating layout's own views.
   */
  @NonNull
  public static LayoutFilmRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFilmRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFilmRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFilmRatingBinding>inflateInternal(inflater, R.layout.layout_film_rating, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFilmRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutFilmRatingBinding>inflateInternal(inflater, R.layout.layout_film_rating, null, false, component);
  }

  /**
   * The view must come from this layout, and the default component is used.
   */
  public static LayoutFilmRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFilmRatingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFilmRatingBinding)bind(component, view, R.layout.layout_film_rating);
  }
}
