/*
 * Declares the typed binding for the invite progress layout: it keeps the image and progress views
 * plus the current InviteViewModel, and leaves setViewModel to a subclass that does the rebinding.
 * The static inflate and bind methods reach the library's data binding helpers with this layout's
 * resource id and return the result as this type. The overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent() and call the matching overload that takes one.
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
 * Holds the views of booking_info_invite_progress_layout and the variables bound onto them.
 */
public abstract class BookingInfoInviteProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView inviteImage;

  @NonNull
  public final android.widget.ProgressBar inviteProgress;

  /**
   * Set by the subclass setter; getViewModel returns it as is, so it is null until a view model
   * has been set.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel mViewModel;

  /**
   * _localFieldCount goes to the superclass, which sizes its table of watched observables from it.
   */
  protected BookingInfoInviteProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView inviteImage,
      android.widget.ProgressBar inviteProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteImage = inviteImage;
    this.inviteProgress = inviteProgress;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout params for the new root view even when attachToRoot is false; with
   * attachToRoot true the views are added to root.
   */
  @NonNull
  public static BookingInfoInviteProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null root and attachToRoot false, so the caller must add the returned root view to a
   * parent itself.
   */
  @NonNull
  public static BookingInfoInviteProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingInfoInviteProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookingInfoInviteProgressLayoutBinding>inflateInternal(inflater, R.layout.booking_info_invite_progress_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookingInfoInviteProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BookingInfoInviteProgressLayoutBinding>inflateInternal(inflater, R.layout.booking_info_invite_progress_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one; the default
   * component is filled in.
   */
  public static BookingInfoInviteProgressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingInfoInviteProgressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookingInfoInviteProgressLayoutBinding)bind(component, view, R.layout.booking_info_invite_progress_layout);
  }
}
