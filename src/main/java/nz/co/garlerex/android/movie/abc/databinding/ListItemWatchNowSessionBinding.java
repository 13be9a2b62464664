/*
 * Exposes the views of list_item_watch_now_session, namely an image view and an included
 * layout_badge binding, plus one bindable variable, session. The static inflate and bind factories
 * pass this layout's id to ViewDataBinding, which builds the concrete subclass. That subclass
 * implements setSession and loads the session's image into watchnowImage.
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
 * Holds the views of list_item_watch_now_session and the variables bound onto them.
 */
public abstract class ListItemWatchNowSessionBinding extends ViewDataBinding {
  /**
   * During a rebind it receives the session's image, or is cleared when the session is null.
   */
  @NonNull
  public final android.widget.ImageView watchnowImage;

  /**
   * Binding of the included layout_badge layout. Its views are reached through it, and its passes
   * run along with this binding's passes.
   */
  @NonNull
  public final LayoutBadgeBinding watchnowSessionTime;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.homepage.WatchNowSession mSession;

  protected ListItemWatchNowSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView watchnowImage,
      LayoutBadgeBinding watchnowSessionTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.watchnowImage = watchnowImage;
    this.watchnowSessionTime = watchnowSessionTime;
  }

  /**
   * The subclass stores the session and schedules a rebind. null clears the image.
   */
  public abstract void setSession(@Nullable nz.co.garlerex.android.movie.abc.feature.homepage.WatchNowSession session);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.homepage.WatchNowSession getSession() {
    return mSession;
  }

  @NonNull
  public static ListItemWatchNowSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component for the plain overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemWatchNowSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root element's layout parameters are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemWatchNowSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, inflating R.layout.list_item_watch_now_session through
    // inflateInternal.
    return ViewDataBinding.<ListItemWatchNowSessionBinding>inflateInternal(inflater, R.layout.list_item_watch_now_session, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemWatchNowSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemWatchNowSessionBinding>inflateInternal(inflater, R.layout.list_item_watch_now_session, null, false, component);
  }

  public static ListItemWatchNowSessionBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemWatchNowSessionBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from this layout, because the layout id selects the binding
    // type.
    return (ListItemWatchNowSessionBinding)bind(component, view, R.layout.list_item_watch_now_session);
  }
}
