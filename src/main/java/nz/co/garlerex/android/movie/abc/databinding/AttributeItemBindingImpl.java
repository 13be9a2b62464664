/*
 * Binds a SessionAttributeModel to a single ImageView: the model's description becomes the content
 * description, and its image URL is loaded through Bindings.loadImage. setAttributeItem sets bit
 * 0x1 and schedules a rebind; executeBindings applies values when that bit or the invalidate-all
 * bit 0x2 is set.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AttributeItemBindingImpl extends AttributeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AttributeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AttributeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange has nothing to handle; the one-slot array
        // holds only the root ImageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
        this.attributeImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 4 is accepted; other ids return false and leave the item as it was.
        if (4 == variableId) {
            setAttributeItem((nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item, sets bit 0x1, notifies id 4 and schedules executeBindings; the view is not
     * touched here.
     */
    @Override
    public void setAttributeItem(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel AttributeItem) {
        this.mAttributeItem = AttributeItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every callback returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel attributeItem = mAttributeItem;
        java.lang.String attributeItemDescription = null;
        nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl attributeItemImageUrl = null;

        // A null item leaves the description and URL null, so the image gets a null content
        // description and loadImage receives null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (attributeItem != null) {
                    // read attributeItem.description
                    attributeItemDescription = attributeItem.getDescription();
                    // read attributeItem.imageUrl
                    attributeItemImageUrl = attributeItem.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The CdnUrl is passed to loadImage as its toString value; the SDK check passes on any
            // build level of 4 or higher.
            if(getBuildSdkInt() >= 4) this.attributeImage.setContentDescription(attributeItemDescription);
            nz.co.garlerex.android.movie.abc.binding.Bindings.loadImage(this.attributeImage, attributeItemImageUrl != null ? attributeItemImageUrl.toString() : null);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): attributeItem
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
