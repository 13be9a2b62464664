/*
 * Shows the deal-voucher section of the order summary as a row that holds its own nested list.
 * bind puts the controller on the row binding and attaches a fresh adapter to the inner list. That
 * adapter reads its count and items from controller.getDealVouchers() each time RecyclerView asks,
 * and wraps each voucher in a DealVoucherItemViewHolder. Each item holder acts as its layout's
 * remove-tap handler and passes the tapped voucher's barcode and deal definition id back to the
 * same controller.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowVoucherBinding;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowVoucherItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class OrderSummaryDealVoucherInputViewHolder extends RecyclerView.ViewHolder {
    private final OrdersummaryRowVoucherBinding binding;

    /**
     * Inner, non-static holder for one voucher. Its controller is the one passed to the outer bind
     * that built the adapter.
     */
    public final class DealVoucherItemViewHolder extends RecyclerView.ViewHolder implements IOnDealVoucherRemoveTap {
        private final OrdersummaryRowVoucherItemBinding binding;
        private final OrderSummaryViewController controller;

        public DealVoucherItemViewHolder(OrdersummaryRowVoucherItemBinding binding,
                                         OrderSummaryViewController controller) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(controller, "controller");
            
            this.binding = binding;
            this.controller = controller;
            
            // Registers this holder as the remove-tap handler, so remove() uses whichever model is
            // bound when the tap happens, not the one bound at construction.
            binding.setOnDealVoucherRemoveTap(this);
            binding.setController(controller);
        }

        public final void bind(DealVoucherModel voucherItem) {
            Intrinsics.checkNotNullParameter(voucherItem, "voucherItem");
            
            binding.setModel(voucherItem);
            // Applies the new model at once rather than on the next frame, so a recycled row does
            // not briefly show the previous voucher.
            binding.executePendingBindings();
        }

        public final OrderSummaryViewController getController() {
            return controller;
        }

        @Override
        public void remove() {
            // A missing model, or a null barcode or id, is sent as an empty string, so the
            // controller always receives two non-null strings.
            OrderSummaryViewController controller = getController();
            DealVoucherModel model = binding.getModel();
            String barcode = model == null ? null : model.getBarcode();
            if (barcode == null) barcode = "";
            
            DealVoucherModel model2 = binding.getModel();
            String dealDefinitionId = model2 == null ? null : model2.getDealDefinitionId();
            if (dealDefinitionId == null) dealDefinitionId = "";
            
            controller.onRemoveDealVoucherButtonClick(barcode, dealDefinitionId);
        }
    }

    public OrderSummaryDealVoucherInputViewHolder(OrdersummaryRowVoucherBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        
        this.binding = binding;
    }

    public final void bind(OrderSummaryViewController controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        
        binding.setController(controller);

        // A new adapter is built on every bind. It keeps no copy of the vouchers, so its positions
        // and count follow the controller's list as it stands at each call.
        RecyclerView.Adapter<DealVoucherItemViewHolder> adapter = new RecyclerView.Adapter<DealVoucherItemViewHolder>() {
            @Override
            public DealVoucherItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                
                OrdersummaryRowVoucherItemBinding binding = OrdersummaryRowVoucherItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false);
                
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new DealVoucherItemViewHolder(binding, controller);
            }

            @Override
            public void onBindViewHolder(DealVoucherItemViewHolder holder, int position) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                
                holder.bind(controller.getDealVouchers().get(position));
            }

            @Override
            public int getItemCount() {
                return controller.getDealVouchers().size();
            }
        };

        this.binding.list.setAdapter(adapter);
    }

    public final OrdersummaryRowVoucherBinding getBinding() {
        return binding;
    }
}
