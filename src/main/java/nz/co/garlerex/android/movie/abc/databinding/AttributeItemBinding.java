/*
 * Exposes the attribute_item layout, a single ImageView, and holds the SessionAttributeModel bound
 * onto it. The concrete subclass implements setAttributeItem to store the model, while
 * getAttributeItem only returns the stored value. Each inflate overload ends in inflateInternal
 * with R.layout.attribute_item, and each bind overload ends in the ViewDataBinding helper.
 * Overloads without a component take DataBindingUtil.getDefaultComponent().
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
 * Holds the views of attribute_item and the variables bound onto them.
 */
public abstract class AttributeItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView attributeImage;

  /**
   * Null until setAttributeItem is called; layout expressions read it through the attributeItem
   * property.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel mAttributeItem;

  /**
   * The one view argument follows the three base arguments that go to ViewDataBinding unchanged.
   */
  protected AttributeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView attributeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attributeImage = attributeImage;
  }

  /**
   * Abstract so the subclass can store the model and request the rebind that updates the image.
   */
  public abstract void setAttributeItem(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel attributeItem);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel getAttributeItem() {
    // Returns the last stored model, or null if none has been set.
    return mAttributeItem;
  }

  @NonNull
  public static AttributeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component for callers that do not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AttributeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttributeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach this call with the fixed attribute_item layout id.
    return ViewDataBinding.<AttributeItemBinding>inflateInternal(inflater, R.layout.attribute_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AttributeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached to any view
    // group.
    return ViewDataBinding.<AttributeItemBinding>inflateInternal(inflater, R.layout.attribute_item, null, false, component);
  }

  public static AttributeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttributeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding base type returned by the helper.
    return (AttributeItemBinding)bind(component, view, R.layout.attribute_item);
  }
}
