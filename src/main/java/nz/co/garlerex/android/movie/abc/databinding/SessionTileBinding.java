/*
 * Exposes the session tile's attributes container and session time text as public final fields;
 * the tile has no bound variables. Every inflate and bind method goes through ViewDataBinding with
 * R.layout.session_tile. The film header binding fills its four tiles by writing to these fields
 * directly.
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
 * Holds the views of session_tile.
 */
public abstract class SessionTileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout attributesContainer;

  /**
   * The film header binding writes a session's full time string here, or null for a tile with no
   * session.
   */
  @NonNull
  public final android.widget.TextView sessionTime;

  protected SessionTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout attributesContainer,
      android.widget.TextView sessionTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attributesContainer = attributesContainer;
    this.sessionTime = sessionTime;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the root only supplies layout
   * parameters.
   */
  @NonNull
  public static SessionTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SessionTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both overloads that take a component are marked deprecated and call inflateInternal with
   * R.layout.session_tile.
   */
  @NonNull
  @Deprecated
  public static SessionTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SessionTileBinding>inflateInternal(inflater, R.layout.session_tile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SessionTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SessionTileBinding>inflateInternal(inflater, R.layout.session_tile, null, false, component);
  }

  /**
   * Use this for a view already inflated from session_tile. The cast in the two-argument form
   * assumes it was.
   */
  public static SessionTileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SessionTileBinding bind(@NonNull View view, @Nullable Object component) {
    return (SessionTileBinding)bind(component, view, R.layout.session_tile);
  }
}
