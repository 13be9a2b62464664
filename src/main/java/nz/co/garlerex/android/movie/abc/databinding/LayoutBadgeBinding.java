/*
 * Exposes the badge's container, icon and text views, and holds the three values bound onto them:
 * an icon drawable, a text string and a visibility flag. Each value has a getter that returns the
 * stored field and an abstract setter. The subclass implements each setter to store the value,
 * mark it dirty and schedule a rebind, and until a value is set its getter returns null. The
 * visibility flag is a nullable Boolean, so null is a third state distinct from true and false.
 * Static factories inflate the layout or bind an existing root, defaulting the binding component
 * when none is given.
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
 * Holds the views of layout_badge and the variables bound onto them.
 */
public abstract class LayoutBadgeBinding extends ViewDataBinding {
  /**
   * Root of the layout, and the view whose visibility the visible flag controls.
   */
  @NonNull
  public final android.widget.LinearLayout badgeContainer;

  @NonNull
  public final android.widget.ImageView badgeIcon;

  @NonNull
  public final android.widget.TextView badgeText;

  /**
   * These bindable fields are written only by the setters, so property listeners are told of each
   * change.
   */
  @Bindable
  protected android.graphics.drawable.Drawable mIcon;

  @Bindable
  protected java.lang.String mText;

  @Bindable
  protected java.lang.Boolean mVisible;

  protected LayoutBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout badgeContainer,
      android.widget.ImageView badgeIcon,
      android.widget.TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeContainer = badgeContainer;
    this.badgeIcon = badgeIcon;
    this.badgeText = badgeText;
  }

  /**
   * Null removes the image on the next pass.
   */
  public abstract void setIcon(@Nullable android.graphics.drawable.Drawable icon);

  @Nullable
  public android.graphics.drawable.Drawable getIcon() {
    return mIcon;
  }

  /**
   * Setting null clears the shown text, since the text's own dirty bit forces the write.
   */
  public abstract void setText(@Nullable java.lang.String text);

  @Nullable
  public java.lang.String getText() {
    return mText;
  }

  /**
   * Null keeps the container's current visibility on the next pass; only true or false changes it.
   */
  public abstract void setVisible(@Nullable java.lang.Boolean visible);

  @Nullable
  public java.lang.Boolean getVisible() {
    return mVisible;
  }

  @NonNull
  public static LayoutBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBadgeBinding>inflateInternal(inflater, R.layout.layout_badge, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBadgeBinding>inflateInternal(inflater, R.layout.layout_badge, null, false, component);
  }

  public static LayoutBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBadgeBinding)bind(component, view, R.layout.layout_badge);
  }
}
