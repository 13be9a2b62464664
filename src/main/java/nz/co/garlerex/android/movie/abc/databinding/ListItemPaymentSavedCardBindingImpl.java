/*
 * Keeps the saved card row in step with an ISavedCardPaymentOptionViewModel. Calling setViewModel,
 * or a change in any of four registered observables, sets a dirty bit and schedules a rebind.
 * executeBindings re-registers the observables and rewrites the title, detail, icon, tint,
 * activated state and click listener from the current view model. The title is read without being
 * observed, so a change to it appears only on a pass caused by something else.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel;

/**
 * Binds list_item_payment_saved_card from viewModel: the masked number, the expiry, the brand icon
 * in its tint (0 for none), the selection; a tap selects the card.
 */
public class ListItemPaymentSavedCardBindingImpl extends ListItemPaymentSavedCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the image, 2 the title and 3 the detail. The private constructor casts by
        // these numbers.
        sViewsWithIds.put(R.id.payment_option_image, 1);
        sViewsWithIds.put(R.id.payment_option_title, 2);
        sViewsWithIds.put(R.id.payment_option_detail, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemPaymentSavedCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemPaymentSavedCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields: slots 0 to 3 hold the detail, image id, tint and selection. The views
        // are passed in the superclass's order: detail, image, title.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since any nonzero value already redoes every binding.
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
        // 72 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false.
        if (72 == variableId) {
            setViewModel((ISavedCardPaymentOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ISavedCardPaymentOptionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local fields 0 to 3: the detail, the icon, the tint and the selection
        synchronized(this) {
            // All four slots share one bit. Returning true makes the base class schedule a rebind.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ISavedCardPaymentOptionViewModel viewModel = mViewModel;
        // Any bit reruns everything; for example, a change to the tint alone still rewrites both
        // texts and the icon.
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableField<String> detail = viewModel != null ? viewModel.getPaymentOptionDetail() : null;
            androidx.databinding.ObservableField<Integer> image = viewModel != null ? viewModel.getPaymentOptionImageResId() : null;
            androidx.databinding.ObservableField<Integer> tint = viewModel != null ? viewModel.getBrandTintColor() : null;
            androidx.databinding.ObservableBoolean selected = viewModel != null ? viewModel.getOptionIsSelected() : null;
            // A null observable clears that slot's registration, which detaches the row from the
            // previous view model.
            updateRegistration(0, detail);
            updateRegistration(1, image);
            updateRegistration(2, tint);
            updateRegistration(3, selected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentOptionTitle, viewModel != null ? viewModel.getTitle() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentOptionDetail, detail != null ? detail.get() : null);
            // A null id clears the drawable instead of unboxing null into setImageResource.
            Integer imageResId = image != null ? image.get() : null;
            if (imageResId != null) {
                this.paymentOptionImage.setImageResource(imageResId);
            } else {
                this.paymentOptionImage.setImageDrawable(null);
            }
            Integer tintColor = tint != null ? tint.get() : null;
            // A null or 0 colour removes the tint, so the icon keeps its own colours. For example,
            // 0xFFFF0000 becomes a single-colour list that tints the icon red in every state.
            ImageViewCompat.setImageTintList(this.paymentOptionImage,
                    tintColor == null || tintColor == 0 ? null : ColorStateList.valueOf(tintColor));
            this.mboundView0.setActivated(selected != null && selected.get());
            // The lambda captures this pass's viewModel. When viewModel is null, the listener is
            // removed.
            this.mboundView0.setOnClickListener(viewModel == null ? null : v -> viewModel.select());
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll reduces it to 0x4.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): an observable of viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
