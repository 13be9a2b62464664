/*
 * Declares the views of the booking info collapsing-toolbar overlay: containers and texts for the
 * session date and time, a barcode image with a reference label in containers, and two
 * ViewStubProxy holders for refunded and start-my-order content. The one bound variable is an
 * IBookingInfoStartMyOrderViewModel, whose setter is left to the concrete binding. The inflate and
 * bind factories all route to ViewDataBinding with
 * R.layout.booking_info_collapsing_toolbar_overlay_layout, using DataBindingUtil's default
 * component unless one is given.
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
 * Holds the views of booking_info_collapsing_toolbar_overlay_layout and the variables bound onto them.
 */
public abstract class BookingInfoCollapsingToolbarOverlayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout bookingInfoCollapsingToolbarContainerRoot;

  @NonNull
  public final android.widget.LinearLayout bookingInfoCollapsingToolbarContainerSessionDate;

  @NonNull
  public final android.widget.LinearLayout bookingInfoCollapsingToolbarContainerSessionTime;

  @NonNull
  public final android.widget.TextView bookingInfoCollapsingToolbarDate;

  @NonNull
  public final android.widget.TextView bookingInfoCollapsingToolbarSessionTime;

  @NonNull
  public final android.widget.LinearLayout fragmentComponentBookingInfoBarcodeContainer;

  @NonNull
  public final android.widget.FrameLayout fragmentComponentBookingInfoBarcodeContainerParent;

  @NonNull
  public final android.widget.ImageView fragmentComponentBookingInfoBookingBarcodeImage;

  @NonNull
  public final android.widget.TextView fragmentComponentBookingInfoBookingReferenceLabel;

  @NonNull
  public final androidx.databinding.ViewStubProxy refundedStub;

  @NonNull
  public final androidx.databinding.ViewStubProxy startMyOrderStub;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel mStartMyOrderViewModel;

  /**
   * Stores all eleven views in the order they are declared; the concrete binding must pass them in
   * this order.
   */
  protected BookingInfoCollapsingToolbarOverlayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout bookingInfoCollapsingToolbarContainerRoot,
      android.widget.LinearLayout bookingInfoCollapsingToolbarContainerSessionDate,
      android.widget.LinearLayout bookingInfoCollapsingToolbarContainerSessionTime,
      android.widget.TextView bookingInfoCollapsingToolbarDate,
      android.widget.TextView bookingInfoCollapsingToolbarSessionTime,
      android.widget.LinearLayout fragmentComponentBookingInfoBarcodeContainer,
      android.widget.FrameLayout fragmentComponentBookingInfoBarcodeContainerParent,
      android.widget.ImageView fragmentComponentBookingInfoBookingBarcodeImage,
      android.widget.TextView fragmentComponentBookingInfoBookingReferenceLabel,
      androidx.databinding.ViewStubProxy refundedStub,
      androidx.databinding.ViewStubProxy startMyOrderStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingInfoCollapsingToolbarContainerRoot = bookingInfoCollapsingToolbarContainerRoot;
    this.bookingInfoCollapsingToolbarContainerSessionDate = bookingInfoCollapsingToolbarContainerSessionDate;
    this.bookingInfoCollapsingToolbarContainerSessionTime = bookingInfoCollapsingToolbarContainerSessionTime;
    this.bookingInfoCollapsingToolbarDate = bookingInfoCollapsingToolbarDate;
    this.bookingInfoCollapsingToolbarSessionTime = bookingInfoCollapsingToolbarSessionTime;
    this.fragmentComponentBookingInfoBarcodeContainer = fragmentComponentBookingInfoBarcodeContainer;
    this.fragmentComponentBookingInfoBarcodeContainerParent = fragmentComponentBookingInfoBarcodeContainerParent;
    this.fragmentComponentBookingInfoBookingBarcodeImage = fragmentComponentBookingInfoBookingBarcodeImage;
    this.fragmentComponentBookingInfoBookingReferenceLabel = fragmentComponentBookingInfoBookingReferenceLabel;
    this.refundedStub = refundedStub;
    this.startMyOrderStub = startMyOrderStub;
  }

  /**
   * Named setStartMyOrderViewModel rather than setViewModel, so code binding this layout has to
   * call this setter.
   */
  public abstract void setStartMyOrderViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel startMyOrderViewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel getStartMyOrderViewModel() {
    return mStartMyOrderViewModel;
  }

  @NonNull
  public static BookingInfoCollapsingToolbarOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the inflated layout to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingInfoCollapsingToolbarOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingInfoCollapsingToolbarOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated; the overloads without a component call it with
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<BookingInfoCollapsingToolbarOverlayLayoutBinding>inflateInternal(inflater, R.layout.booking_info_collapsing_toolbar_overlay_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookingInfoCollapsingToolbarOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above with a null root and attachToRoot false.
    return ViewDataBinding.<BookingInfoCollapsingToolbarOverlayLayoutBinding>inflateInternal(inflater, R.layout.booking_info_collapsing_toolbar_overlay_layout, null, false, component);
  }

  public static BookingInfoCollapsingToolbarOverlayLayoutBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this overlay layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingInfoCollapsingToolbarOverlayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Marked @Deprecated; the single-argument bind calls it with the default component.
    return (BookingInfoCollapsingToolbarOverlayLayoutBinding)bind(component, view, R.layout.booking_info_collapsing_toolbar_overlay_layout);
  }
}
