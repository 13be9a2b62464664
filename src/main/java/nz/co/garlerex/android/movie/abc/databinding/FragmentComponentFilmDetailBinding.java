/*
 * Exposes the six views of the film detail component layout as typed fields: title, rating and
 * runtime, secondary text, and a user rating block with its score and max score. Static factories
 * inflate or bind fragment_component_film_detail. The overloads that take no component fill in
 * DataBindingUtil's default and delegate to the deprecated overloads, which call inflateInternal;
 * bind works the same way through the base bind. A concrete subclass finds the views and passes
 * them into the protected constructor.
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
 * Holds the views of fragment_component_film_detail.
 */
public abstract class FragmentComponentFilmDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView fragmentComponentFilmDetailFilmTitle;

  @NonNull
  public final android.widget.TextView fragmentComponentFilmDetailRatingAndRuntime;

  @NonNull
  public final android.widget.TextView fragmentComponentFilmDetailSecondary;

  /**
   * The user rating block, held as a LinearLayout; the score and max score views are separate
   * fields.
   */
  @NonNull
  public final android.widget.LinearLayout fragmentComponentFilmDetailUserRating;

  @NonNull
  public final android.widget.TextView fragmentComponentFilmDetailUserRatingMaxScore;

  @NonNull
  public final android.widget.TextView fragmentComponentFilmDetailUserRatingScore;

  /**
   * The subclass finds and casts each view before passing it in; every field is final and is
   * assigned only here.
   */
  protected FragmentComponentFilmDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView fragmentComponentFilmDetailFilmTitle,
      android.widget.TextView fragmentComponentFilmDetailRatingAndRuntime,
      android.widget.TextView fragmentComponentFilmDetailSecondary,
      android.widget.LinearLayout fragmentComponentFilmDetailUserRating,
      android.widget.TextView fragmentComponentFilmDetailUserRatingMaxScore,
      android.widget.TextView fragmentComponentFilmDetailUserRatingScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentComponentFilmDetailFilmTitle = fragmentComponentFilmDetailFilmTitle;
    this.fragmentComponentFilmDetailRatingAndRuntime = fragmentComponentFilmDetailRatingAndRuntime;
    this.fragmentComponentFilmDetailSecondary = fragmentComponentFilmDetailSecondary;
    this.fragmentComponentFilmDetailUserRating = fragmentComponentFilmDetailUserRating;
    this.fragmentComponentFilmDetailUserRatingMaxScore = fragmentComponentFilmDetailUserRatingMaxScore;
    this.fragmentComponentFilmDetailUserRatingScore = fragmentComponentFilmDetailUserRatingScore;
  }

  @NonNull
  public static FragmentComponentFilmDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentComponentFilmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and no attach, so the returned root view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComponentFilmDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here; inflateInternal receives the film detail layout id together
    // with the given root, attach flag and component.
    return ViewDataBinding.<FragmentComponentFilmDetailBinding>inflateInternal(inflater, R.layout.fragment_component_film_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentComponentFilmDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentComponentFilmDetailBinding>inflateInternal(inflater, R.layout.fragment_component_film_detail, null, false, component);
  }

  public static FragmentComponentFilmDetailBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentFilmDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, which is why the result is cast.
    return (FragmentComponentFilmDetailBinding)bind(component, view, R.layout.fragment_component_film_detail);
  }
}
