/*
 * Fills one concession row of the order summary from a row model and attaches a click handler from
 * the controller. The two setters each set their own dirty bit and request a rebind.
 * executeBindings then takes the whole mask and refreshes every view, whichever bit was set. No
 * observables are registered, so a change inside the model or the concession only reaches the
 * views when setModel, setController or invalidateAll runs again.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Binds ordersummary_row_concession from controller, model.
 */
public class OrdersummaryRowConcessionBindingImpl extends OrdersummaryRowConcessionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0, so the id views use slots 1 to 6. The secondary price view in
        // slot 7 has no id here and is found by its binding tag.
        sViewsWithIds.put(R.id.ordersummary_concession_icon, 1);
        sViewsWithIds.put(R.id.ordersummary_concession_icon_deal, 2);
        sViewsWithIds.put(R.id.ordersummary_concession_text, 3);
        sViewsWithIds.put(R.id.ordersummary_concession_name, 4);
        sViewsWithIds.put(R.id.ordersummary_concession_details, 5);
        sViewsWithIds.put(R.id.ordersummary_concession_price, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The secondary price TextView. It has no public field and is reached only through this
     * reference.
     */
    @NonNull
    private final android.widget.TextView mboundView7;

    public OrdersummaryRowConcessionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 8 covers the root, the six views with ids, and the tagged secondary price
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OrdersummaryRowConcessionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because this layout subscribes to no observables.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        // Clears the binding tag on the secondary price view after mapping, as is done for the
        // root.
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 and 40 are the same ids that setController and setModel pass to
        // notifyPropertyChanged. Any other id returns false.
        if (10 == variableId) {
            setController((nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController) variable);
        }
        else if (40 == variableId) {
            setModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelConcession) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller) {
        this.mController = controller;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelConcession model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field id matches and every call returns false without
        // scheduling a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes the mask and clears it under the lock, so a setter called during this pass
            // schedules another pass.
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller = mController;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelConcession model = mModel;
        if (dirtyFlags != 0) {
            // A null model gives a null concession. In that case the text views keep whatever an
            // earlier pass put there.
            nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewModel.OrderSummaryConcession concession =
                    model != null ? model.getConcession() : null;
            if (concession != null) {
                // Quantity comes before the title. For example, quantity 2 and title Popcorn give
                // "2 x Popcorn".
                this.ordersummaryConcessionName.setText(concession.getQuantity() + " x " + concession.getConcessionTitle());
                // The deal name is used only for a deal that has one; a deal without a name, and
                // any other item, shows the concession details.
                String details = concession.isDeal() && concession.getDealName() != null ? concession.getDealName() : concession.getConcessionDetails();
                this.ordersummaryConcessionDetails.setText(details);
                // Null or empty details hide the view, so the row does not keep a blank line.
                this.ordersummaryConcessionDetails.setVisibility(android.text.TextUtils.isEmpty(details) ? View.GONE : View.VISIBLE);
                this.ordersummaryConcessionPrice.setText(concession.getConcessionPrice());
                // the points that the units bought with points take, beside the price as a ticket row has them
                this.mboundView7.setText(concession.getSecondaryPrice());
                // model is non-null here, because a non-null concession can only come from a
                // non-null model.
                this.mboundView7.setVisibility(model.getSecondaryPriceVisibility());
            }
            // The listener is installed on the row's root. It is rebuilt on every pass, even when
            // the concession is null, and cleared when either the controller or the model is null.
            this.getRoot().setOnClickListener(controller == null || model == null ? null : v -> controller.onEditConcessionClick(model));
        }
    }

    /**
     * Starts with all bits set until invalidateAll runs. Bit 0 is the controller, bit 1 is the
     * model, and bit 2 means invalidate all.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): model
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
