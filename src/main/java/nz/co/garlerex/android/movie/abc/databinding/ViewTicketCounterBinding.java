/*
 * Exposes the view_ticket_counter quantity TextView and creates or attaches the concrete binding.
 * There is no bound variable, so callers set the view directly. Each inflate overload ends in
 * inflateInternal with the view_ticket_counter layout id, and each bind overload passes that id to
 * ViewDataBinding.bind. The overloads without a component use DataBindingUtil's default one.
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
 * Holds the views of view_ticket_counter.
 */
public abstract class ViewTicketCounterBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the mapped views; callers write the quantity text here
   * themselves.
   */
  @NonNull
  public final android.widget.TextView tvQuantity;

  protected ViewTicketCounterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvQuantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQuantity = tvQuantity;
  }

  @NonNull
  public static ViewTicketCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and defers to the component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTicketCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTicketCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding is built; the type argument only types the result.
    return ViewDataBinding.<ViewTicketCounterBinding>inflateInternal(inflater, R.layout.view_ticket_counter, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewTicketCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewTicketCounterBinding>inflateInternal(inflater, R.layout.view_ticket_counter, null, false, component);
  }

  public static ViewTicketCounterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTicketCounterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, so the view must come from view_ticket_counter.
    return (ViewTicketCounterBinding)bind(component, view, R.layout.view_ticket_counter);
  }
}
