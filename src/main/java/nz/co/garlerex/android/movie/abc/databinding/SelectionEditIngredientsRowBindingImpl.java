/*
 * Binds a row view model to a card that shows two observed text fields and calls the view model's
 * onTap when the edit view is clicked. Setting the view model or a change in either field ORs a
 * bit into mDirtyFlags and asks for a rebind. executeBindings takes and clears those bits, reads
 * only the affected fields, re-registers their listeners, and writes the details text and
 * visibility and the price text. The click listener is attached only on the full-refresh bit 0x8,
 * which invalidateAll sets.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.selection.EditIngredientsRowViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

public class SelectionEditIngredientsRowBindingImpl extends SelectionEditIngredientsRowBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without bindings are looked up by id; each number is the slot in the bindings
        // array that the constructor casts from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_image, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.guideline_bottom, 5);
    }
    @Nullable
    private final View.OnClickListener mCallback59;

    public SelectionEditIngredientsRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SelectionEditIngredientsRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two is the number of observable fields this binding listens to, slots 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (CardView) bindings[0]
            , (Guideline) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.details.setTag(null);
        this.editIngredients.setTag(null);
        this.price.setTag(null);
        setRootTag(root);
        // Built once with this binding as its listener and source id 1, which
        // _internalCallbackOnClick receives.
        mCallback59 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask in executeBindings (0xf, 0xd, 0xe and 0x8), so it rebinds
                // both texts, and it is the only bit that attaches the click listener.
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
        // Only id 72 is handled; any other id returns false without changing state.
        if (72 == variableId) {
            setViewModel((EditIngredientsRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditIngredientsRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new view model re-reads both fields and moves both
            // listener slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrimaryDetail((ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelAdditionalInformation((ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryDetail(ObservableField<java.lang.CharSequence> ViewModelPrimaryDetail, int fieldId) {
        // Only fieldId 0 marks the bit; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdditionalInformation(ObservableField<java.lang.CharSequence> ViewModelAdditionalInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a change during this pass set a fresh
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditIngredientsRowViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelPrimaryDetail = null;
        java.lang.CharSequence viewModelPrimaryDetailGet = null;
        boolean viewModelPrimaryDetailIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelAdditionalInformation = null;
        java.lang.CharSequence viewModelAdditionalInformationGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.primaryDetail
                        viewModelPrimaryDetail = viewModel.getPrimaryDetail();
                    }
                // A null field clears slot 0, so the old field of a replaced view model stops
                // sending changes.
                updateRegistration(0, viewModelPrimaryDetail);


                if (viewModelPrimaryDetail != null) {
                    // read viewModel.primaryDetail.get()
                    viewModelPrimaryDetailGet = viewModelPrimaryDetail.get();
                }


                    // read TextUtils.isEmpty(viewModel.primaryDetail.get())
                    viewModelPrimaryDetailIsEmpty = TextUtils.isEmpty(viewModelPrimaryDetailGet);
                // read !TextUtils.isEmpty(viewModel.primaryDetail.get())
                viewModelPrimaryDetailIsEmpty = !viewModelPrimaryDetailIsEmpty;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.additionalInformation
                        viewModelAdditionalInformation = viewModel.getAdditionalInformation();
                    }
                updateRegistration(1, viewModelAdditionalInformation);


                if (viewModelAdditionalInformation != null) {
                    // read viewModel.additionalInformation.get()
                    viewModelAdditionalInformationGet = viewModelAdditionalInformation.get();
                }
            }
        }
        // After the negation, viewModelPrimaryDetailIsEmpty is true when the primary text has
        // content, so details is shown only with text; null or empty text hides it.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.details, viewModelPrimaryDetailGet);
            Bindings.bindVisibility(this.details, viewModelPrimaryDetailIsEmpty);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Because this runs only on 0x8, a new view model does not re-attach the listener; the
            // click handler reads mViewModel when it fires.
            this.editIngredients.setOnClickListener(mCallback59);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.price, viewModelAdditionalInformationGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The current view model is read on each click, so a click with no view model set does
        // nothing.
        EditIngredientsRowViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onTap();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.primaryDetail
        flag 1 (0x2L): viewModel.additionalInformation
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
