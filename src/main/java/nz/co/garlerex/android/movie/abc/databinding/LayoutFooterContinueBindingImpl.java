/*
 * Drives the footer's continue button from a Runnable handler and an ObservableBoolean. Each
 * setter sets its own dirty bit and requests a rebind. The boolean is registered in local slot 0,
 * so a change to its value sets bit 0x4 through onFieldChange. executeBindings re-registers the
 * current boolean, enables the button only when that boolean is non-null and true, and installs or
 * removes the click listener.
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
 * Binds layout_footer_continue from footerHandler, isFooterEnabled.
 */
public class LayoutFooterContinueBindingImpl extends LayoutFooterContinueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the button; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.footer_continue_button, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutFooterContinueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutFooterContinueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches isFooterEnabled.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is invalidate-all, the highest of the four bits.
                mDirtyFlags = 0x8L;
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
        // 18 and 30 are the variable ids for footerHandler and isFooterEnabled; any other id
        // returns false.
        if (18 == variableId) {
            setFooterHandler((java.lang.Runnable) variable);
        }
        else if (30 == variableId) {
            setIsFooterEnabled((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFooterHandler(@Nullable java.lang.Runnable footerHandler) {
        this.mFooterHandler = footerHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setIsFooterEnabled(@Nullable androidx.databinding.ObservableBoolean isFooterEnabled) {
        // Replacing the ObservableBoolean only sets 0x2; the listener moves to the new object in
        // executeBindings.
        this.mIsFooterEnabled = isFooterEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 fires when the watched boolean's value changes, and returning true asks for a
            // rebind.
            case 0 :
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
        java.lang.Runnable footerHandler = mFooterHandler;
        androidx.databinding.ObservableBoolean isFooterEnabled = mIsFooterEnabled;
        // Any dirty bit updates both the enabled state and the listener; the bits are not checked
        // one by one.
        if (dirtyFlags != 0) {
            // Moves the slot 0 listener to the current boolean, or drops it when the boolean is
            // null.
            updateRegistration(0, isFooterEnabled);
            // Null gives disabled, false gives disabled, and only true gives enabled.
            this.footerContinueButton.setEnabled(isFooterEnabled != null && isFooterEnabled.get());
            // The lambda captures the handler read in this pass; a later setFooterHandler takes
            // effect on the next rebind.
            this.footerContinueButton.setOnClickListener(footerHandler == null ? null : v -> footerHandler.run());
        }
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): footerHandler
        flag 1 (0x2L): isFooterEnabled
        flag 2 (0x4L): observable in local field 0
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
