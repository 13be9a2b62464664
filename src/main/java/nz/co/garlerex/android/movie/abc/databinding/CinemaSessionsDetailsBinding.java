/*
 * Exposes the views of the cinema_sessions_details layout and the CinemaDetailsModel.Data bound
 * onto them. The views are the name, message, call and location TextViews, a favourite
 * LinearLayout and a FavouriteView. The inflate overloads create the tree from
 * R.layout.cinema_sessions_details through ViewDataBinding.inflateInternal, and bind wraps a tree
 * that already exists. setModel is abstract, and a subclass stores the model in mModel and
 * schedules a redraw.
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
 * Holds the views of cinema_sessions_details and the variables bound onto them.
 */
public abstract class CinemaSessionsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView call;

  @NonNull
  public final android.widget.TextView cinemaMessage;

  @NonNull
  public final android.widget.TextView cinemaName;

  @NonNull
  public final android.widget.LinearLayout favourite;

  @NonNull
  public final nz.co.garlerex.android.movie.abc.ui.views.FavouriteView favouriteView;

  @NonNull
  public final android.widget.TextView location;

  /**
   * Holds the last model given to setModel. getModel reads it back, and it stays null until a
   * model is set.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaDetailsModel.Data mModel;

  /**
   * Keeps each view handed over by the subclass in its public final field. _localFieldCount tells
   * the base class how many observables it may track.
   */
  protected CinemaSessionsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView call,
      android.widget.TextView cinemaMessage,
      android.widget.TextView cinemaName,
      android.widget.LinearLayout favourite,
      nz.co.garlerex.android.movie.abc.ui.views.FavouriteView favouriteView,
      android.widget.TextView location) {
    super(_bindingComponent, _root, _localFieldCount);
    this.call = call;
    this.cinemaMessage = cinemaMessage;
    this.cinemaName = cinemaName;
    this.favourite = favourite;
    this.favouriteView = favouriteView;
    this.location = location;
  }

  public abstract void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaDetailsModel.Data model);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaDetailsModel.Data getModel() {
    return mModel;
  }

  /**
   * Inflates under root using the default binding component. With attachToRoot false, the caller
   * must add the returned root itself.
   */
  @NonNull
  public static CinemaSessionsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CinemaSessionsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CinemaSessionsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CinemaSessionsDetailsBinding>inflateInternal(inflater, R.layout.cinema_sessions_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CinemaSessionsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CinemaSessionsDetailsBinding>inflateInternal(inflater, R.layout.cinema_sessions_details, null, false, component);
  }

  /**
   * Wraps a view tree whose root came from cinema_sessions_details, using the default component,
   * and casts the result to this type.
   */
  public static CinemaSessionsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CinemaSessionsDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (CinemaSessionsDetailsBinding)bind(component, view, R.layout.cinema_sessions_details);
  }
}
