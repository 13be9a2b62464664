/*
 * Exposes the views of the activity_rating layout through typed final fields: a content frame, a
 * drawer layout, and the binding of the included menu drawer. It also provides static inflate and
 * bind entry points. The fields carry the same names as those of ActivityMainBinding, but every
 * entry point here uses R.layout.activity_rating. Overloads without a component take
 * DataBindingUtil.getDefaultComponent(). The protected constructor assigns each field once, after
 * the subclass has located the views.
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
 * Holds the views of activity_rating.
 */
public abstract class ActivityRatingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout activityMainContentFrame;

  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout activityMainDrawerLayout;

  /**
   * A binding object for the included menu drawer layout; its views are reached through it, not
   * through this class.
   */
  @NonNull
  public final LayoutMenuDrawerBinding menuDrawerLayout;

  /**
   * Positional view arguments; the frame comes before the drawer, so callers must keep this order.
   */
  protected ActivityRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout activityMainContentFrame,
      androidx.drawerlayout.widget.DrawerLayout activityMainDrawerLayout,
      LayoutMenuDrawerBinding menuDrawerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainContentFrame = activityMainContentFrame;
    this.activityMainDrawerLayout = activityMainDrawerLayout;
    this.menuDrawerLayout = menuDrawerLayout;
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fixed activity_rating layout id.
    return ViewDataBinding.<ActivityRatingBinding>inflateInternal(inflater, R.layout.activity_rating, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and attachToRoot false, so the root is returned detached.
    return ViewDataBinding.<ActivityRatingBinding>inflateInternal(inflater, R.layout.activity_rating, null, false, component);
  }

  public static ActivityRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the helper.
    return (ActivityRatingBinding)bind(component, view, R.layout.activity_rating);
  }
}
