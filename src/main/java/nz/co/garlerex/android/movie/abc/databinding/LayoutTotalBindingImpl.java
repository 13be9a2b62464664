/*
 * Pushes four plain strings into the layout_total views: label, amount, points and description.
 * The points and description rows are hidden when their text is null or empty. Each setter stores
 * its value, sets one dirty bit and asks for a rebind, and executeBindings then copies all four
 * values and writes every view. No observable fields are registered, so only a setter or
 * invalidateAll starts a pass.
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
 * Binds layout_total from amount, description, label, points.
 */
public class LayoutTotalBindingImpl extends LayoutTotalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers are indexes into the array that mapBindings returns; slot 0 is the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.total_label, 1);
        sViewsWithIds.put(R.id.total_amount, 2);
        sViewsWithIds.put(R.id.total_points, 3);
        sViewsWithIds.put(R.id.total_description, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutTotalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutTotalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because every value arrives through a setter.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the invalidate-all bit alone; any nonzero value forces a
                // full pass.
                mDirtyFlags = 0x10L;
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
        // Each id is the one the matching setter passes to notifyPropertyChanged. An unmatched id
        // returns false and changes nothing, and a value that is not a String throws
        // ClassCastException.
        if (2 == variableId) {
            setAmount((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (35 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (48 == variableId) {
            setPoints((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAmount(@Nullable java.lang.String amount) {
        this.mAmount = amount;
        synchronized(this) {
            // Sets this setter's own bit, but executeBindings does not look at which bit is set;
            // any bit rewrites all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable java.lang.String description) {
        this.mDescription = description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable java.lang.String label) {
        this.mLabel = label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setPoints(@Nullable java.lang.String points) {
        this.mPoints = points;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing was registered, so no slot can report a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits under one lock, so a setter running during the pass sets a
            // new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read after the flags are taken, so a setter that runs between the two
        // reads is shown in this pass and, having set a new bit, in the next one too.
        java.lang.String amount = mAmount;
        java.lang.String description = mDescription;
        java.lang.String label = mLabel;
        java.lang.String points = mPoints;
        if (dirtyFlags != 0) {
            this.totalLabel.setText(label);
            this.totalAmount.setText(amount);
            this.totalPoints.setText(points);
            // TextUtils.isEmpty is true for null and for "", so points of "" hide the row while a
            // single space keeps it visible.
            this.totalPoints.setVisibility(android.text.TextUtils.isEmpty(points) ? View.GONE : View.VISIBLE);
            this.totalDescription.setText(description);
            // Description follows the same rule as points; for example, null hides the row and
            // "Incl. fee" shows it.
            this.totalDescription.setVisibility(android.text.TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): amount
        flag 1 (0x2L): description
        flag 2 (0x4L): label
        flag 3 (0x8L): points
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
