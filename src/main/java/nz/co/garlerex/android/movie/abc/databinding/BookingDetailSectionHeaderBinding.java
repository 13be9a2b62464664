/*
 * Provides typed access to booking_detail_section_header. It holds two text views for the section
 * title and detail, two plain views, a protected view-model slot, and static factories. Every
 * inflate overload ends in inflateInternal with this layout's id, and both bind overloads end in
 * the inherited bind with the same id; overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). setViewModel is abstract, so storing a model and
 * scheduling its rebind is up to a concrete subclass.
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
 * Holds the views of booking_detail_section_header and the variables bound onto them.
 */
public abstract class BookingDetailSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bookingDetailSectionDetail;

  /**
   * This is typed as a plain View rather than a TextView, so only View methods such as
   * setVisibility are available on it without a cast.
   */
  @NonNull
  public final android.view.View bookingDetailSectionDivider;

  @NonNull
  public final android.widget.TextView bookingDetailSectionTitle;

  @NonNull
  public final android.view.View bookingDetailSectionTopDivider;

  /**
   * getViewModel returns this field; callers should set it through setViewModel, the abstract hook
   * for reacting to a new model.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingSectionHeadingRowViewModel mViewModel;

  /**
   * The four views must be passed in parameter order: detail, divider, title, top divider.
   * Swapping two views of the same type would not fail at compile time.
   */
  protected BookingDetailSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView bookingDetailSectionDetail,
      android.view.View bookingDetailSectionDivider,
      android.widget.TextView bookingDetailSectionTitle,
      android.view.View bookingDetailSectionTopDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDetailSectionDetail = bookingDetailSectionDetail;
    this.bookingDetailSectionDivider = bookingDetailSectionDivider;
    this.bookingDetailSectionTitle = bookingDetailSectionTitle;
    this.bookingDetailSectionTopDivider = bookingDetailSectionTopDivider;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingSectionHeadingRowViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingSectionHeadingRowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BookingDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookingDetailSectionHeaderBinding>inflateInternal(inflater, R.layout.booking_detail_section_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookingDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is returned detached, since the parent is null and attachToRoot is false, so it has
    // no parent layout parameters yet.
    return ViewDataBinding.<BookingDetailSectionHeaderBinding>inflateInternal(inflater, R.layout.booking_detail_section_header, null, false, component);
  }

  public static BookingDetailSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingDetailSectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookingDetailSectionHeaderBinding)bind(component, view, R.layout.booking_detail_section_header);
  }
}
