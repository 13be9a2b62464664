/*
 * Pushes the badge's icon, text and visible values onto its three views. Each setter, whether
 * called directly or through setVariable by id, stores its value, sets its own dirty bit, notifies
 * property listeners and schedules a pass, while invalidateAll sets a separate bit.
 * executeBindings then copies all three values. It always writes the icon, writes the text only
 * when it is non-null or its own bit is set, and writes visibility only when the flag is non-null.
 * Nothing is observed, so values change only through the setters.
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
 * Binds layout_badge from icon, text, visible.
 */
public class LayoutBadgeBindingImpl extends LayoutBadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon and text take slots 1 and 2, and the container root, found by its binding tag,
        // is slot 0.
        sViewsWithIds.put(R.id.badge_icon, 1);
        sViewsWithIds.put(R.id.badge_text, 2);
    }

    public LayoutBadgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutBadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.badgeContainer.setTag(null);
        setRootTag(root);
        // The first pass sets the icon to null and keeps whatever text and visibility the inflated
        // views already have, since nothing has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This bit is separate from the three value bits, so a full refresh can be told
                // apart from a change to the text.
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
        // The three ids match those each setter reports through notifyPropertyChanged; any other
        // id returns false.
        if (27 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (62 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (73 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable icon) {
        this.mIcon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable java.lang.String text) {
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable java.lang.Boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        android.graphics.drawable.Drawable icon = mIcon;
        java.lang.String text = mText;
        java.lang.Boolean visible = mVisible;
        if (dirtyFlags != 0) {
            // The icon is written on every pass, so a null icon clears the image even after a full
            // refresh.
            this.badgeIcon.setImageDrawable(icon);
            // Example: after invalidateAll with no text set, the flags are 0x8 and text is null,
            // so the inflated text stays. After setText(null) the 0x2 bit is set and the text is
            // cleared.
            if (text != null || (dirtyFlags & 0x2L) != 0) {
                this.badgeText.setText(text);
            }
            // A null flag leaves visibility alone. False hides the container with GONE, so it
            // takes no space, and true shows it.
            if (visible != null) {
                this.badgeContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): icon
        flag 1 (0x2L): text
        flag 2 (0x4L): visible
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
