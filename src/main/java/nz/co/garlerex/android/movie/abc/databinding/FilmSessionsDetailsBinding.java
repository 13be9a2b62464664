/*
 * Exposes the views of the film_sessions_details layout, including nested bindings for the
 * included header and rating layouts. It also holds the film details data that the subclass binds
 * onto them. setModel is abstract so the subclass can flag the change and schedule a rebind.
 * getModel returns the stored value, which stays null until set. The inflate and bind overloads
 * pass this layout's id to ViewDataBinding and use the default component when none is given.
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
 * Holds the views of film_sessions_details and the variables bound onto them.
 */
public abstract class FilmSessionsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final nz.co.garlerex.android.movie.abc.ui.views.ExpandableTextViewSessions actorDirector;

  @NonNull
  public final android.widget.TextView censorRating;

  @NonNull
  public final android.widget.TextView expandButton;

  @NonNull
  public final android.widget.TextView filmDetails;

  @NonNull
  public final nz.co.garlerex.android.movie.abc.ui.views.ExpandableTextViewSessions filmSummary;

  /**
   * Binding of the included header layout. The title and watchlist button are reached through it,
   * not through this class.
   */
  @NonNull
  public final LayoutFilmHeaderBinding headerContainer;

  @NonNull
  public final android.widget.TextView openingDate;

  /**
   * Binding of the included rating layout, which holds the average, film and trailer rating views
   * written by the subclass.
   */
  @NonNull
  public final LayoutFilmRatingBinding ratingContainer;

  @NonNull
  public final android.widget.TextView ratingDescription;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmDetailsModel.Data mModel;

  protected FilmSessionsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      nz.co.garlerex.android.movie.abc.ui.views.ExpandableTextViewSessions actorDirector,
      android.widget.TextView censorRating,
      android.widget.TextView expandButton,
      android.widget.TextView filmDetails,
      nz.co.garlerex.android.movie.abc.ui.views.ExpandableTextViewSessions filmSummary,
      LayoutFilmHeaderBinding headerContainer,
      android.widget.TextView openingDate,
      LayoutFilmRatingBinding ratingContainer,
      android.widget.TextView ratingDescription) {
    // The subclass passes zero local fields, since it registers no observable values.
    super(_bindingComponent, _root, _localFieldCount);
    this.actorDirector = actorDirector;
    this.censorRating = censorRating;
    this.expandButton = expandButton;
    this.filmDetails = filmDetails;
    this.filmSummary = filmSummary;
    this.headerContainer = headerContainer;
    this.openingDate = openingDate;
    this.ratingContainer = ratingContainer;
    this.ratingDescription = ratingDescription;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. Null may be passed.
   */
  public abstract void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmDetailsModel.Data model);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmDetailsModel.Data getModel() {
    return mModel;
  }

  @NonNull
  public static FilmSessionsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilmSessionsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilmSessionsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters. When it is true, the
    // inflated view is added to root.
    return ViewDataBinding.<FilmSessionsDetailsBinding>inflateInternal(inflater, R.layout.film_sessions_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FilmSessionsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FilmSessionsDetailsBinding>inflateInternal(inflater, R.layout.film_sessions_details, null, false, component);
  }

  public static FilmSessionsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilmSessionsDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a film_sessions_details layout, because the
    // class is chosen from that layout id.
    return (FilmSessionsDetailsBinding)bind(component, view, R.layout.film_sessions_details);
  }
}
