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
 * Holds the views of fragment_seat_swap.
 */
public abstract class FragmentSeatSwapBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSwapSeats;

  @NonNull
  public final android.widget.ProgressBar progressBarButton;

  @NonNull
  public final nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetView seatMapView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  protected FragmentSeatSwapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnSwapSeats,
      android.widget.ProgressBar progressBarButton,
      nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetView seatMapView,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwapSeats = btnSwapSeats;
    this.progressBarButton = progressBarButton;
    this.seatMapView = seatMapView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentSeatSwapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSeatSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSeatSwapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSeatSwapBinding>inflateInternal(inflater, R.layout.fragment_seat_swap, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSeatSwapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSeatSwapBinding>inflateInternal(inflater, R.layout.fragment_seat_swap, null, false, component);
  }

  public static FragmentSeatSwapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSeatSwapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSeatSwapBinding)bind(component, view, R.layout.fragment_seat_swap);
  }
}
