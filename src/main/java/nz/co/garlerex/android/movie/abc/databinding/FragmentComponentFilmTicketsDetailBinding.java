/*
 * Exposes the views of the film tickets detail layout as typed fields: a film block, date and
 * time, cinema seats, booking fee, an items container with its list, and a price. Static inflate
 * overloads that take no component fill in DataBindingUtil's default and defer to the deprecated
 * overloads. Those overloads inflate fragment_component_film_tickets_detail through
 * inflateInternal. bind wraps a view already inflated from that layout, and a concrete subclass
 * finds the views and passes them into the protected constructor.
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
 * Holds the views of fragment_component_film_tickets_detail.
 */
public abstract class FragmentComponentFilmTicketsDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView fragmentComponentFilmDetailBookingFee;

  @NonNull
  public final android.widget.TextView fragmentComponentFilmDetailCinemaSeats;

  @NonNull
  public final android.widget.TextView fragmentComponentFilmDetailDatetime;

  /**
   * A plain LinearLayout rather than an adapter-backed list widget.
   */
  @NonNull
  public final android.widget.LinearLayout fragmentComponentFilmDetailItemList;

  /**
   * A LinearLayout separate from the item list field; each of the two is found by its own id.
   */
  @NonNull
  public final android.widget.LinearLayout fragmentComponentFilmDetailItemsContainer;

  @NonNull
  public final android.widget.TextView fragmentComponentFilmDetailPrice;

  @NonNull
  public final android.widget.LinearLayout fragmentComponentFilmTicketsDetailFilmBlock;

  /**
   * Parameters follow the order in which the fields are declared, not the layout order; the
   * subclass reorders its array slots to match.
   */
  protected FragmentComponentFilmTicketsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView fragmentComponentFilmDetailBookingFee,
      android.widget.TextView fragmentComponentFilmDetailCinemaSeats,
      android.widget.TextView fragmentComponentFilmDetailDatetime,
      android.widget.LinearLayout fragmentComponentFilmDetailItemList,
      android.widget.LinearLayout fragmentComponentFilmDetailItemsContainer,
      android.widget.TextView fragmentComponentFilmDetailPrice,
      android.widget.LinearLayout fragmentComponentFilmTicketsDetailFilmBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentComponentFilmDetailBookingFee = fragmentComponentFilmDetailBookingFee;
    this.fragmentComponentFilmDetailCinemaSeats = fragmentComponentFilmDetailCinemaSeats;
    this.fragmentComponentFilmDetailDatetime = fragmentComponentFilmDetailDatetime;
    this.fragmentComponentFilmDetailItemList = fragmentComponentFilmDetailItemList;
    this.fragmentComponentFilmDetailItemsContainer = fragmentComponentFilmDetailItemsContainer;
    this.fragmentComponentFilmDetailPrice = fragmentComponentFilmDetailPrice;
    this.fragmentComponentFilmTicketsDetailFilmBlock = fragmentComponentFilmTicketsDetailFilmBlock;
  }

  @NonNull
  public static FragmentComponentFilmTicketsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentComponentFilmTicketsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComponentFilmTicketsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the tickets detail layout id.
    return ViewDataBinding.<FragmentComponentFilmTicketsDetailBinding>inflateInternal(inflater, R.layout.fragment_component_film_tickets_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentComponentFilmTicketsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above, but with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentComponentFilmTicketsDetailBinding>inflateInternal(inflater, R.layout.fragment_component_film_tickets_detail, null, false, component);
  }

  public static FragmentComponentFilmTicketsDetailBinding bind(@NonNull View view) {
    // Binds an existing view tree from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentFilmTicketsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // A cast is needed because the base bind returns a ViewDataBinding.
    return (FragmentComponentFilmTicketsDetailBinding)bind(component, view, R.layout.fragment_component_film_tickets_detail);
  }
}
