/*
 * Exposes the film header's image, title and four session tile bindings as public final fields,
 * and holds a session click listener and a FilmRowImageViewModel for a subclass to bind. All the
 * static inflate and bind methods lead to ViewDataBinding with R.layout.session_film_image_header.
 * Callers then set the listener and the view model, and the subclass fills the title, the image
 * and the tiles from them.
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
 * Holds the views of session_film_image_header and the variables bound onto them.
 */
public abstract class SessionFilmImageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView filmImage;

  @NonNull
  public final android.widget.TextView filmTitle;

  /**
   * Each tile field is a SessionTileBinding wrapping an included session_tile layout. The subclass
   * fills the tiles in the order zero, one, two, three, not in the alphabetical order in which
   * they are declared.
   */
  @NonNull
  public final SessionTileBinding sessionTileOne;

  @NonNull
  public final SessionTileBinding sessionTileThree;

  @NonNull
  public final SessionTileBinding sessionTileTwo;

  @NonNull
  public final SessionTileBinding sessionTileZero;

  /**
   * Handles tile clicks. When it is null, the tiles get no click listener.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener mSessionListener;

  /**
   * Supplies the title, the image URL and the session list that the tiles are filled from.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowImageViewModel mViewModel;

  /**
   * The tile parameters arrive in alphabetical order of their names, so a caller must match them
   * by name, not by on-screen position.
   */
  protected SessionFilmImageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView filmImage,
      android.widget.TextView filmTitle,
      SessionTileBinding sessionTileOne,
      SessionTileBinding sessionTileThree,
      SessionTileBinding sessionTileTwo,
      SessionTileBinding sessionTileZero) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filmImage = filmImage;
    this.filmTitle = filmTitle;
    this.sessionTileOne = sessionTileOne;
    this.sessionTileThree = sessionTileThree;
    this.sessionTileTwo = sessionTileTwo;
    this.sessionTileZero = sessionTileZero;
  }

  public abstract void setSessionListener(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener sessionListener);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener getSessionListener() {
    return mSessionListener;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowImageViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowImageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the root only lends layout
   * parameters.
   */
  @NonNull
  public static SessionFilmImageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SessionFilmImageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both overloads that take a component are marked deprecated and call inflateInternal with
   * R.layout.session_film_image_header.
   */
  @NonNull
  @Deprecated
  public static SessionFilmImageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SessionFilmImageHeaderBinding>inflateInternal(inflater, R.layout.session_film_image_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SessionFilmImageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SessionFilmImageHeaderBinding>inflateInternal(inflater, R.layout.session_film_image_header, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout; it uses the default component. The cast
   * below assumes the layout matches.
   */
  public static SessionFilmImageHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SessionFilmImageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (SessionFilmImageHeaderBinding)bind(component, view, R.layout.session_film_image_header);
  }
}
