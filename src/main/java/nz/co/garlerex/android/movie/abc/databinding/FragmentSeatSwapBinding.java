/*
 * Exposes the seat swap screen's views as typed fields: a toolbar, the seat map widget, page and
 * button progress bars, an error image and text with a retry button, the seat info text, the swap
 * button and a constraint Group. The layout declares no variables, so the class offers no setters
 * and callers drive each view directly. Instances come from inflating fragment_seat_swap or from
 * attaching to a view already inflated from it. Overloads without a component fill in
 * DataBindingUtil's default component.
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
 * Holds the views of fragment_seat_swap.
 */
public abstract class FragmentSeatSwapBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnRetry;

  @NonNull
  public final android.widget.Button btnSwapSeats;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so one change
   * here shows or hides them together.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group footerGroup;

  @NonNull
  public final android.widget.ImageView imgSeatMapError;

  @NonNull
  public final android.widget.ProgressBar progressBarButton;

  @NonNull
  public final android.widget.ProgressBar progressBarPage;

  @NonNull
  public final nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetView seatMapView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvSeatInfo;

  @NonNull
  public final android.widget.TextView tvSeatMapError;

  /**
   * Only stores the views; the subclass passes 0 for _localFieldCount because no observables are
   * tracked.
   */
  protected FragmentSeatSwapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnRetry,
      android.widget.Button btnSwapSeats,
      androidx.constraintlayout.widget.Group footerGroup,
      android.widget.ImageView imgSeatMapError,
      android.widget.ProgressBar progressBarButton,
      android.widget.ProgressBar progressBarPage,
      nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetView seatMapView,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.TextView tvSeatInfo,
      android.widget.TextView tvSeatMapError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.btnSwapSeats = btnSwapSeats;
    this.footerGroup = footerGroup;
    this.imgSeatMapError = imgSeatMapError;
    this.progressBarButton = progressBarButton;
    this.progressBarPage = progressBarPage;
    this.seatMapView = seatMapView;
    this.toolbar = toolbar;
    this.tvSeatInfo = tvSeatInfo;
    this.tvSeatMapError = tvSeatMapError;
  }

  @NonNull
  public static FragmentSeatSwapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, using the default component.
   */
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

  /**
   * Binds to an existing view of fragment_seat_swap instead of inflating a new one.
   */
  public static FragmentSeatSwapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSeatSwapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSeatSwapBinding)bind(component, view, R.layout.fragment_seat_swap);
  }
}
