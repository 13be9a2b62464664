/*
 * Exposes the views of list_item_third_party_ticket_row_item, namely an included selection_detail
 * binding and a RecyclerView, together with one bindable variable, viewModel. The static inflate
 * and bind factories pass this layout's id to ViewDataBinding, which builds the concrete subclass.
 * That subclass implements setViewModel and turns the view holder's observable state into view
 * changes.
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
 * Holds the views of list_item_third_party_ticket_row_item and the variables bound onto them.
 */
public abstract class ListItemThirdPartyTicketRowItemBinding extends ViewDataBinding {
  /**
   * Binding of the included selection_detail layout. Its views are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final SelectionDetailBinding detailLayout;

  /**
   * List whose visibility follows the view model's getShowTicketsView flag during a rebind.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView thirdPartyView;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketSelectionViewHolder mViewModel;

  protected ListItemThirdPartyTicketRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SelectionDetailBinding detailLayout,
      androidx.recyclerview.widget.RecyclerView thirdPartyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailLayout = detailLayout;
    this.thirdPartyView = thirdPartyView;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind. A null value is accepted
   * and unbinds the row.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketSelectionViewHolder viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketSelectionViewHolder getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemThirdPartyTicketRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so plain callers never supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemThirdPartyTicketRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root element's layout parameters are
    // therefore not resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemThirdPartyTicketRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate paths meet here. inflateInternal inflates
    // R.layout.list_item_third_party_ticket_row_item and returns its binding.
    return ViewDataBinding.<ListItemThirdPartyTicketRowItemBinding>inflateInternal(inflater, R.layout.list_item_third_party_ticket_row_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemThirdPartyTicketRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemThirdPartyTicketRowItemBinding>inflateInternal(inflater, R.layout.list_item_third_party_ticket_row_item, null, false, component);
  }

  public static ListItemThirdPartyTicketRowItemBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout without inflating anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemThirdPartyTicketRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from this layout, since the layout id chooses the
    // binding class.
    return (ListItemThirdPartyTicketRowItemBinding)bind(component, view, R.layout.list_item_third_party_ticket_row_item);
  }
}
