/*
 * Binds one third-party ticket row to its ThirdPartyTicketSelectionViewHolder. Each pass reads two
 * ObservableBooleans from the holder. getMaxReached enables or disables the increment button, and
 * getShowTicketsView shows or hides the list. Both observables are registered, so a change to
 * either one sets a dirty bit and schedules a new pass. Invalidation, pending checks, lifecycle
 * owner and execution are each passed on to the included detailLayout binding. Field mapping must
 * run once in the constructor before any of this.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Binds list_item_third_party_ticket_row_item from viewModel.
 */
public class ListItemThirdPartyTicketRowItemBindingImpl extends ListItemThirdPartyTicketRowItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to match the 4-slot bindings array. It says that the root, slot 0, includes
        // selection_detail and that its binding goes to index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"selection_detail"},
            new int[] {3},
            new int[] {R.layout.selection_detail});
        sViewsWithIds = new SparseIntArray();
        // third_party_view goes to slot 1 and increment_button to slot 2. Slot 0 is the root.
        sViewsWithIds.put(R.id.third_party_view, 1);
        sViewsWithIds.put(R.id.increment_button, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button incrementButton;

    public ListItemThirdPartyTicketRowItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are the root, the list, the button and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemThirdPartyTicketRowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 2 observable slots: 0 for getMaxReached and 1 for getShowTicketsView. These
        // match the cases handled by onFieldChange.
        super(bindingComponent, root, 2
            , (SelectionDetailBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Registers the include as a child, so its bindings run as part of this binding.
        setContainedBinding(this.detailLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Kept private: it is only reached through the enabled state and click listener set during
        // binding.
        this.incrementButton = (android.widget.Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh flag. Assigning it drops any narrower bits, which it
                // covers.
                mDirtyFlags = 0x8L;
        }
        // Passes the full refresh on to the include, so both layouts rebind together.
        detailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the include counts as pending here too, even when this binding's own
        // flags are clear.
        if (detailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 72 is accepted. Any other id returns false, so the caller can tell that the
        // variable was not set.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketSelectionViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketSelectionViewHolder viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORs in the viewModel bit under the monitor, keeping any bits set by concurrent
            // observable changes.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners about id 72, the same id setVariable accepts, before the rebind
        // is scheduled.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the include so that its lifecycle-aware bindings use the same owner.
        detailLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable changes. For example, when maxReached flips, slot 0
        // sets bit 0x2 and returns true, which triggers a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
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
        nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketSelectionViewHolder viewModel = mViewModel;
        // Any dirty bit rebinds the whole row. With flags 0x4 alone, the button state and listener
        // are still reapplied.
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableBoolean f0 = viewModel != null ? viewModel.getMaxReached() : null;
            androidx.databinding.ObservableBoolean f1 = viewModel != null ? viewModel.getShowTicketsView() : null;
            // Moves the slot registrations to the current observables. Passing null drops the
            // listener, so an old holder's changes stop triggering rebinds.
            updateRegistration(0, f0);
            updateRegistration(1, f1);
            // Enabled unless maxReached is known to be true. A null holder leaves the button
            // enabled.
            this.incrementButton.setEnabled(f0 == null || !f0.get());
            // The lambda captures this pass's holder. A null holder removes the listener, so
            // clicks do nothing.
            this.incrementButton.setOnClickListener(viewModel == null ? null : v -> viewModel.increment());
            // Shown only when the flag exists and is true. A null holder or a false flag gives
            // GONE.
            this.thirdPartyView.setVisibility(f1 != null && f1.get() ? View.VISIBLE : View.GONE);
        }
        // Runs the include's pending bindings after this layout's own, even when no flag of this
        // binding was set.
        executeBindingsOn(detailLayout);
    }

    /**
     * Holds all bits set until the constructor's invalidateAll reduces it to 0x8.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getMaxReached()
        flag 2 (0x4L): viewModel.getShowTicketsView()
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
