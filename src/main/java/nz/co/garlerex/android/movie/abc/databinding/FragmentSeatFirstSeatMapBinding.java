/*
 * Declares the views of the seat-first seat map layout as public final fields and offers static
 * ways to inflate that layout or bind an existing view. The overloads that take no component pass
 * DataBindingUtil's default component to the deprecated overloads, which do the work through
 * ViewDataBinding. FragmentSeatFirstSeatMapBindingImpl fills the fields from its mapped bindings
 * array.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetView;

/**
 * badge holds the binding of an included layout rather than a plain view; the other fields are the
 * layout's views that have ids.
 */
public abstract class FragmentSeatFirstSeatMapBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBadgeBinding badge;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final RecyclerView categoriesRecycler;

  @NonNull
  public final ImageView imgSeatMapError;

  @NonNull
  public final ProgressBar progressBarPage;

  @NonNull
  public final SeatMapWidgetView seatMapView;

  @NonNull
  public final TextView tvSeatMapError;

  /**
   * _localFieldCount is the number of observable slots the subclass registers, and it is passed
   * straight to ViewDataBinding.
   */
  public FragmentSeatFirstSeatMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBadgeBinding badge, Button btnRetry, RecyclerView categoriesRecycler,
      ImageView imgSeatMapError, ProgressBar progressBarPage, SeatMapWidgetView seatMapView,
      TextView tvSeatMapError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.btnRetry = btnRetry;
    this.categoriesRecycler = categoriesRecycler;
    this.imgSeatMapError = imgSeatMapError;
    this.progressBarPage = progressBarPage;
    this.seatMapView = seatMapView;
    this.tvSeatMapError = tvSeatMapError;
  }

  @NonNull
  public static FragmentSeatFirstSeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSeatFirstSeatMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSeatFirstSeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_seat_first_seat_map. When attachToRoot is false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentSeatFirstSeatMapBinding>inflateInternal(inflater, R.layout.fragment_seat_first_seat_map, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSeatFirstSeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<FragmentSeatFirstSeatMapBinding>inflateInternal(inflater, R.layout.fragment_seat_first_seat_map, null, false, component);
  }

  public static FragmentSeatFirstSeatMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSeatFirstSeatMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for a view inflated from this layout and casts it to this type.
    return (FragmentSeatFirstSeatMapBinding)bind(component, view, R.layout.fragment_seat_first_seat_map);
  }
}
