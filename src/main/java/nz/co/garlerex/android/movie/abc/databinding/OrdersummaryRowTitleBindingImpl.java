/*
 * Fills a header row from an OrderSummaryRowModelHeader and wires its image button to the
 * controller's onCollapseDrawerClick. setController and setModel each set one dirty bit and
 * request a rebind. executeBindings then reads both variables once and, if any bit is set,
 * rewrites the title, film, cinema-and-session and seat views from the model and replaces the
 * click listener. No observable is registered, so later changes inside the model appear only after
 * a setter or invalidateAll runs again.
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
 * Binds ordersummary_row_title from controller, model.
 */
public class OrdersummaryRowTitleBindingImpl extends OrdersummaryRowTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title has an id here. mapBindings places the root in slot 0 and the other
        // views, found without ids, in slots 2 to 5, which the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ordersummary_title, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the cinema and session time line.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows the seat information line.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Shows the film title line.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * The button whose click is routed to the controller.
     */
    @NonNull
    private final android.widget.ImageButton mboundView5;

    public OrdersummaryRowTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: the root, the title and the four views held privately above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OrdersummaryRowTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots because this row never calls updateRegistration.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit (0x4) so the first pass runs. The model-driven views
        // still wait for a non-null model.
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
        // 10 selects the controller and 40 the model, the same ids their setters pass to
        // notifyPropertyChanged. Anything else returns false.
        if (10 == variableId) {
            setController((nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController) variable);
        }
        else if (40 == variableId) {
            setModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelHeader) variable);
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
    public void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelHeader model) {
        this.mModel = model;
        synchronized(this) {
            // Setting the model also re-creates the click listener, because executeBindings does
            // not tell the bits apart.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because this row registers no observables, so no field change ever
        // marks it dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller = mController;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelHeader model = mModel;
        // With a null model the views keep whatever they last showed, even after setModel(null).
        if (dirtyFlags != 0 && model != null) {
            // the heading, the film that food for a booking goes with, then the cinema with the session's time, then the seats
            this.ordersummaryTitle.setText(model.getTitle());
            this.mboundView4.setText(model.getFilmTitle());
            this.mboundView4.setVisibility(model.getFilmTitleVisibility());
            this.mboundView2.setText(model.getCinemaAndSessionTime());
            // The cinema line shows when the cinema name is VISIBLE; otherwise it takes the
            // session time's visibility. For example, cinema GONE with session VISIBLE still shows
            // the line, and both GONE hides it.
            this.mboundView2.setVisibility(model.getCinemaNameVisibility() == View.VISIBLE ? View.VISIBLE : model.getSessionTimeVisibility());
            this.mboundView3.setText(model.getSeatsInformation());
            this.mboundView3.setVisibility(model.getSeatsInformationVisibility());
        }
        if (dirtyFlags != 0) {
            // Runs even when the model is null, and a null controller removes the listener. The
            // lambda captures the controller read at the start of this pass, so a later
            // setController takes effect only after the next rebind.
            this.mboundView5.setOnClickListener(controller == null ? null : v -> controller.onCollapseDrawerClick());
        }
    }

    /**
     * Bits follow the mapping below. The constructor narrows the initial -1 to 0x4.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): model
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
