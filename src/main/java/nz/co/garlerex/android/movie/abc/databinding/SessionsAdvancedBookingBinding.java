/*
 * Exposes the sessions_advanced_booking message view and its AdvancedBookingModel, and creates or
 * attaches the concrete binding. Every inflate overload ends in inflateInternal with the
 * sessions_advanced_booking layout id. Both bind overloads pass that same id to
 * ViewDataBinding.bind. The shorter overloads only add DataBindingUtil's default component, and
 * subclasses store the model and schedule the rebind in setViewModel.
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
 * Holds the views of sessions_advanced_booking and the variables bound onto them.
 */
public abstract class SessionsAdvancedBookingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView advancedBookingMessage;

  /**
   * Written only through setViewModel; getViewModel returns it as is, so it is null until first
   * set.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.sessions.models.AdvancedBookingModel mViewModel;

  protected SessionsAdvancedBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView advancedBookingMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedBookingMessage = advancedBookingMessage;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.models.AdvancedBookingModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.sessions.models.AdvancedBookingModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SessionsAdvancedBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SessionsAdvancedBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SessionsAdvancedBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding inflateInternal builds; the generic argument only types
    // the result.
    return ViewDataBinding.<SessionsAdvancedBookingBinding>inflateInternal(inflater, R.layout.sessions_advanced_booking, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SessionsAdvancedBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the view comes back detached.
    return ViewDataBinding.<SessionsAdvancedBookingBinding>inflateInternal(inflater, R.layout.sessions_advanced_booking, null, false, component);
  }

  public static SessionsAdvancedBookingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SessionsAdvancedBookingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, so the view must have been inflated from
    // sessions_advanced_booking.
    return (SessionsAdvancedBookingBinding)bind(component, view, R.layout.sessions_advanced_booking);
  }
}
