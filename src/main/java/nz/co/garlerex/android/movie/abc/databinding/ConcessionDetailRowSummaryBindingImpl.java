/*
 * Fills a concession summary row from the observables of an IBookingDetailConcessionViewModel, and
 * hides the points and details when they have nothing to show. setViewModel and changes to any of
 * the five observables set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits under the lock. If any bit was set, it rereads all five observables,
 * re-registers them in local fields 0 to 4 and rewrites every view.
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
 * Binds concession_detail_row_summary from viewModel: a food and drink item with its price, options and points.
 */
public class ConcessionDetailRowSummaryBindingImpl extends ConcessionDetailRowSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are the title, price, details and points. Slot 0 is the LinearLayout root.
        sViewsWithIds.put(R.id.concession_detail_title, 1);
        sViewsWithIds.put(R.id.concession_detail_price, 2);
        sViewsWithIds.put(R.id.concession_detail_details, 3);
        sViewsWithIds.put(R.id.concession_detail_points, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ConcessionDetailRowSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConcessionDetailRowSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields, one for each observable the model exposes.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the invalidate-all bit. executeBindings acts on any
                // nonzero value, so this forces a full rebind.
                mDirtyFlags = 0x40L;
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
        // The id 72 matches the one setViewModel reports to notifyPropertyChanged. Other ids
        // return false and change nothing.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel viewModel) {
        // Written before the dirty bit so the scheduled bind reads it. With null, every text is
        // set to null, which a TextView shows as empty, and both optional views are hidden.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observable raises its own bit, for example the price observable in field 1 raises
        // 0x4. Returning true makes the base class request a rebind.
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
            case 2 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 3 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 4 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            // Taking and clearing the bits under the lock means a change made during the bind
            // raises new bits and a new rebind.
            mDirtyFlags = 0;
        }
        final nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableField<String> f0 = viewModel != null ? viewModel.getTitle() : null;
            androidx.databinding.ObservableField<String> f1 = viewModel != null ? viewModel.getPrice() : null;
            androidx.databinding.ObservableField<String> f2 = viewModel != null ? viewModel.getDetails() : null;
            androidx.databinding.ObservableField<String> f3 = viewModel != null ? viewModel.getLoyaltyPoints() : null;
            androidx.databinding.ObservableBoolean f4 = viewModel != null ? viewModel.getShowDetails() : null;
            // Each call drops the listener on the observable previously registered under that id,
            // so a replaced model no longer triggers rebinds.
            updateRegistration(0, f0);
            updateRegistration(1, f1);
            updateRegistration(2, f2);
            updateRegistration(3, f3);
            updateRegistration(4, f4);
            this.concessionDetailTitle.setText(f0 != null ? f0.get() : null);
            this.concessionDetailPrice.setText(f1 != null ? f1.get() : null);
            this.concessionDetailDetails.setText(f2 != null ? f2.get() : null);
            this.concessionDetailPoints.setText(f3 != null ? f3.get() : null);
            // TextUtils.isEmpty counts null as empty. A null field, a null value or "" hides the
            // points, while "120" shows them.
            this.concessionDetailPoints.setVisibility(f3 == null || android.text.TextUtils.isEmpty(f3.get()) ? View.GONE : View.VISIBLE);
            // Details show only when showDetails is true and the details text is non-empty. For
            // example, true with "" gives GONE, and false with "Large" also gives GONE.
            this.concessionDetailDetails.setVisibility(f4 != null && f4.get() && !android.text.TextUtils.isEmpty(f2 != null ? f2.get() : null) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows this to 0x40 before the
     * first bind.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getTitle()
        flag 2 (0x4L): viewModel.getPrice()
        flag 3 (0x8L): viewModel.getDetails()
        flag 4 (0x10L): viewModel.getLoyaltyPoints()
        flag 5 (0x20L): viewModel.getShowDetails()
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
