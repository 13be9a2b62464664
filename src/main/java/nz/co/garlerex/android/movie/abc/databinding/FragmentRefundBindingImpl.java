/*
 * Binds a RefundViewModel's observable fields to the refund screen's views and to an included
 * total layout, and sends refund button clicks to the view model. Each observed field or list is
 * registered under a local field id. When one reports a change, onFieldChange sets that id's bit
 * in mDirtyFlags and the base class schedules a rebind. executeBindings takes and clears those
 * bits under the lock, rereads only the fields whose masks match, writes the values into views in
 * a second pass, and then runs the included binding's own pending bindings.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

/**
 * Implements the click callback interface so that the refund button's listener, created with
 * source id 1, calls back into _internalCallbackOnClick.
 */
public class FragmentRefundBindingImpl extends FragmentRefundBinding  implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included layout_total hangs off root index 0 and fills slot 12 of the 14-slot array
        // that mapBindings builds.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_total"},
            new int[] {12},
            new int[] {nz.co.garlerex.android.movie.abc.R.layout.layout_total});
        sViewsWithIds = new android.util.SparseIntArray();
        // payment_methods is found by id rather than by binding tag, fills slot 13, and becomes
        // the superclass's RecyclerView field.
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.payment_methods, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView11;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final android.widget.ProgressBar mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public FragmentRefundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into a 14-element array, the same size used for sIncludes, and
        // hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentRefundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed here covers local field ids 0 through 10, used by updateRegistration and
        // onFieldChange. Each cast below must match the slot that mapBindings filled for that
        // view.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (nz.co.garlerex.android.movie.abc.ui.views.SimpleExpandableTextView) bindings[4]
            , (nz.co.garlerex.android.movie.abc.databinding.LayoutTotalBinding) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The binding tags used to locate views during mapping are cleared once each view is held
        // in a field.
        this.description.setTag(null);
        this.expandButton.setTag(null);
        this.items.setTag(null);
        // Makes the included total binding route its rebind requests through this binding.
        setContainedBinding(this.layoutTotal);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.refundButton.setTag(null);
        this.refundMethodsHeading.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // listeners
        mCallback17 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // Runs last so that the first pass sees every view field and mCallback17 already assigned.
        // Bit 0x1000 makes that pass attach the listener and set the total label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing into them, because 0x1000 is in every read
                // and apply mask, so other pending bits would add nothing. It also overwrites the
                // all-ones initial value.
                mDirtyFlags = 0x1000L;
        }
        // Invalidates the included layout too, so its views are redrawn with the values the next
        // pass sets.
        layoutTotal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts whether it is in this binding's own flags or in the child's.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTotal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 72 is accepted, and it goes to setViewModel. Any other id returns false
        // so the caller can tell that nothing was set.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel ViewModel) {
        // Moves observation to the new view model under local field id 10. A null argument only
        // drops the old registration.
        updateRegistration(10, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is in every read mask, so every observed field is reread from the new
            // object. It is not in the 0x1000-only apply block, so the listener and total label
            // are left as they are.
            mDirtyFlags |= 0x400L;
        }
        // Tells listeners on this binding that variable 72 changed before the rebind is requested.
        notifyPropertyChanged(72);
        // Schedules a pass instead of binding at once, so several setter calls can collapse into
        // one executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included total layout observes with the same lifecycle.
        layoutTotal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the local field ids given to updateRegistration in executeBindings, and
        // each handler casts the object back to the type registered under that id. A true result
        // marks the binding dirty so the base class schedules a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpandableCount((ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSubTitle((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDescription((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTotalDescription((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelItems((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeLayoutTotal((nz.co.garlerex.android.movie.abc.databinding.LayoutTotalBinding) object, fieldId);
            case 7 :
                return onChangeViewModelTotalPointsToRefund((ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTotalAmountToRefund((ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelRefundMethods((androidx.databinding.ObservableList<nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel>) object, fieldId);
            case 10 :
                return onChangeViewModel((nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-object change that an ObservableField reports when it is set, and
     * other ids are ignored. For example, expandableCount.set(3) arrives as id 0 and sets 0x1, so
     * the next pass rereads the count and updates the expand button and items.
     */
    private boolean onChangeViewModelExpandableCount(ObservableField<java.lang.Integer> ViewModelExpandableCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubTitle(ObservableField<java.lang.String> ViewModelSubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalDescription(ObservableField<java.lang.String> ViewModelTotalDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableField<java.lang.String> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Changes from the included binding set only 0x40, which is outside the 0x1fbf read mask and
     * every apply mask, so nothing is reread here. The child's own work runs through
     * executeBindingsOn.
     */
    private boolean onChangeLayoutTotal(nz.co.garlerex.android.movie.abc.databinding.LayoutTotalBinding LayoutTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalPointsToRefund(ObservableField<java.lang.String> ViewModelTotalPointsToRefund, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalAmountToRefund(ObservableField<java.lang.String> ViewModelTotalAmountToRefund, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundMethods(androidx.databinding.ObservableList<nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel> ViewModelRefundMethods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Besides whole-object changes, view model property id 20 sets 0x800. That bit is part of only
     * the 0x1c00 mask, so this notification rereads the form state and nothing else.
     */
    private boolean onChangeViewModel(nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int viewModelCollapsedCount = 0;
        java.lang.Integer viewModelExpandableCountGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubTitle = null;
        boolean viewModelRefundMethodsIsEmpty = false;
        java.lang.String viewModelTotalPointsToRefundGet = null;
        boolean viewModelFormStateLoading = false;
        boolean viewModelDescriptionStringEmpty = false;
        java.lang.String viewModelExpandableCountGetIntegerIntviewModelCollapsedCountViewsLabelExpandItemsIntegerViewModelExpandableCountGet1 = null;
        java.lang.String viewModelTotalAmountToRefundGet = null;
        boolean viewModelSubTitleStringEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalAmountToRefund = null;
        androidx.databinding.ObservableList<nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel> viewModelRefundMethods = null;
        boolean viewModelFormStateValidating = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalPointsToRefund = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalDescription = null;
        java.lang.String viewModelDescriptionGet = null;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescription = null;
        java.lang.String viewModelTotalDescriptionGet = null;
        java.lang.String viewModelItemsGet = null;
        java.lang.String viewsLabelRefundOrderButtonLabelViewModelFormStateValidatingEmptyViewModelFormStateValidating = null;
        boolean viewModelFormStateEmpty1 = false;
        java.lang.String viewModelSubTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelItems = null;
        int viewModelFormState = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelExpandableCount = null;

        // Takes the pending bits and clears them while holding the lock. A change that arrives
        // during this pass then sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that a concurrent setViewModel cannot swap the object partway
        // through the pass.
        nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel viewModel = mViewModel;
        boolean viewModelRefundMethodsIsEmpty1 = false;
        boolean viewModelFormStateErrorOrEmpty1 = false;
        boolean viewModelExpandableCountGetIntegerIntviewModelCollapsedCount = false;

        // The first pass only reads values. Every apply mask below uses bits inside 0x1fbf, so
        // when this block is skipped (for example, when only 0x40 is pending), no apply block runs
        // with the default locals.
        if ((dirtyFlags & 0x1fbfL) != 0) {


            // Runs when the count changed (0x1), the view model changed (0x400), or on a full
            // rebind (0x1000), and the same mask gates its apply block.
            if ((dirtyFlags & 0x1401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.expandableCount
                        viewModelExpandableCount = viewModel.getExpandableCount();
                    }
                // Called even when the field is null, so a registration left from a previous view
                // model is dropped. The same applies to each updateRegistration below.
                updateRegistration(0, viewModelExpandableCount);


                // A null field leaves the Integer null, and safeUnbox then yields 0. For example,
                // a count of 3 selects the plural form for 3 with 3 formatted in and makes items
                // expandable, while 0 or null gives the form for 0 and not expandable.
                if (viewModelExpandableCount != null) {
                    // read viewModel.expandableCount.get()
                    viewModelExpandableCountGet = viewModelExpandableCount.get();
                }

                // read safeUnbox(viewModel.expandableCount.get())
                int viewModelExpandableCountGetIntegerInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpandableCountGet);
                expandButton.getResources().getQuantityString(R.plurals.label_expand_items, viewModelExpandableCountGetIntegerInt, viewModelExpandableCountGetIntegerInt);
                // read view.expandButton.getResources().getQuantityString(R.plurals.label_expand_items, viewModel.expandableCount.get(), viewModel.expandableCount.get())
                viewModelExpandableCountGetIntegerIntviewModelCollapsedCountViewsLabelExpandItemsIntegerViewModelExpandableCountGet1 = expandButton.getResources().getQuantityString(R.plurals.label_expand_items, viewModelExpandableCountGetIntegerInt, viewModelExpandableCountGetIntegerInt);

                // read safeUnbox(viewModel.expandableCount.get()) > 0
                viewModelExpandableCountGetIntegerIntviewModelCollapsedCount = (viewModelExpandableCountGetIntegerInt) > (0);
            }


            // Points, amount and total description are each read under their own bit and are only
            // handed to the included total layout's setters below.
            if ((dirtyFlags & 0x1480L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.totalPointsToRefund
                        viewModelTotalPointsToRefund = viewModel.getTotalPointsToRefund();
                    }
                updateRegistration(7, viewModelTotalPointsToRefund);


                if (viewModelTotalPointsToRefund != null) {
                    // read viewModel.totalPointsToRefund.get()
                    viewModelTotalPointsToRefundGet = viewModelTotalPointsToRefund.get();
                }
            }


            if ((dirtyFlags & 0x1402L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subTitle
                        viewModelSubTitle = viewModel.getSubTitle();
                    }
                updateRegistration(1, viewModelSubTitle);


                // The visibility flag below is true only for text that is neither null nor
                // zero-length.
                if (viewModelSubTitle != null) {
                    // read viewModel.subTitle.get()
                    viewModelSubTitleGet = viewModelSubTitle.get();
                }


                // read !TextUtils.isEmpty(viewModel.subTitle.get())
                viewModelSubTitleStringEmpty = !android.text.TextUtils.isEmpty(viewModelSubTitleGet);
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                updateRegistration(3, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.get()
                    viewModelDescriptionGet = viewModelDescription.get();
                }


                // read !TextUtils.isEmpty(viewModel.description.get())
                viewModelDescriptionStringEmpty = !android.text.TextUtils.isEmpty(viewModelDescriptionGet);
            }



            // Title has no visibility flag; only its text is bound.
            if ((dirtyFlags & 0x1404L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                updateRegistration(2, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }



            if ((dirtyFlags & 0x1410L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.totalDescription
                        viewModelTotalDescription = viewModel.getTotalDescription();
                    }
                updateRegistration(4, viewModelTotalDescription);


                if (viewModelTotalDescription != null) {
                    // read viewModel.totalDescription.get()
                    viewModelTotalDescriptionGet = viewModelTotalDescription.get();
                }
            }


            if ((dirtyFlags & 0x1420L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                updateRegistration(5, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.get()
                    viewModelItemsGet = viewModelItems.get();
                }
            }


            if ((dirtyFlags & 0x1500L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.totalAmountToRefund
                        viewModelTotalAmountToRefund = viewModel.getTotalAmountToRefund();
                    }
                updateRegistration(8, viewModelTotalAmountToRefund);


                if (viewModelTotalAmountToRefund != null) {
                    // read viewModel.totalAmountToRefund.get()
                    viewModelTotalAmountToRefundGet = viewModelTotalAmountToRefund.get();
                }
            }


            if ((dirtyFlags & 0x1600L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.refundMethods
                        viewModelRefundMethods = viewModel.getRefundMethods();
                    }
                updateRegistration(9, viewModelRefundMethods);


                // With a null list, the isEmpty result stays false, so its negation is true and
                // both dependent views are told to show.
                if (viewModelRefundMethods != null) {
                    // read viewModel.refundMethods.isEmpty()
                    viewModelRefundMethodsIsEmpty1 = viewModelRefundMethods.isEmpty();
                }


                // read !viewModel.refundMethods.isEmpty()
                viewModelRefundMethodsIsEmpty = !viewModelRefundMethodsIsEmpty1;
            }


            // Form state comes from a plain int getter with no registration. It is reread only on
            // a view model change, a full rebind, or the property 20 notification (0x800).
            if ((dirtyFlags & 0x1c00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.formState
                        viewModelFormState = viewModel.getFormState();
                    }



                    // Each state value drives one flag. For example, state 3 gives loading false,
                    // the != 3 flag false, the == 2 flag false and validating true. State 2 is the
                    // only value that enables the button, and a null view model leaves state 0, so
                    // only the != 3 flag is true.
                    viewModelFormStateLoading = viewModelFormState == 4;
                    viewModelFormStateEmpty1 = viewModelFormState != 3;
                    viewModelFormStateErrorOrEmpty1 = viewModelFormState == 2;
                    viewModelFormStateValidating = viewModelFormState == 3;
                if((dirtyFlags & 0x1c00L) != 0) {
                    if(viewModelFormStateLoading) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // the refund button shows no label while form state 4 is active
                    viewsLabelRefundOrderButtonLabelViewModelFormStateValidatingEmptyViewModelFormStateValidating = refundButton.getResources().getString(viewModelFormStateLoading ? R.string.empty : R.string.refund_order_button_label);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1408L) != 0) {

            // Text and visibility come from the same read, so the description is flagged visible
            // exactly when the text set here is non-empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescriptionGet);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.description, viewModelDescriptionStringEmpty);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expandButton, viewModelExpandableCountGetIntegerIntviewModelCollapsedCountViewsLabelExpandItemsIntegerViewModelExpandableCountGet1);
            // setExpandable receives true only for a count above 0.
            nz.co.garlerex.android.movie.abc.binding.Bindings.setExpandable(this.items, viewModelExpandableCountGetIntegerIntviewModelCollapsedCount);
        }
        // collapsedCount has no registration, so it is reread only when a view model is set or on
        // a full rebind. A null value or a null view model unboxes to 0 before being passed to
        // setMaxLines.
        if ((dirtyFlags & 0x1400L) != 0) {

            java.lang.Integer viewModelCollapsedCountGetRef = null;
            if (viewModel != null) {
                // read viewModel.collapsedCount
                viewModelCollapsedCountGetRef = viewModel.getCollapsedCount();
            }
            // read safeUnbox(viewModel.collapsedCount)
            viewModelCollapsedCount = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCollapsedCountGetRef);

            this.items.setMaxLines(viewModelCollapsedCount);
        }
        if ((dirtyFlags & 0x1420L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.items, viewModelItemsGet);
        }
        if ((dirtyFlags & 0x1500L) != 0) {

            this.layoutTotal.setAmount(viewModelTotalAmountToRefundGet);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

            this.layoutTotal.setDescription(viewModelTotalDescriptionGet);
        }
        // Runs only on a full rebind, because the total label comes from a fixed string resource
        // and the click listener never changes. Setting a new view model does not redo this.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.layoutTotal.setLabel(getRoot().getResources().getString(R.string.menu_basket_total_description));
            this.refundButton.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

            this.layoutTotal.setPoints(viewModelTotalPointsToRefundGet);
        }
        // The scroll container gets the state != 3 flag, mboundView11 gets the state == 4 flag,
        // and mboundView9 gets the state == 3 flag. The button label chosen in the read pass is
        // applied here together with the enabled state.
        if ((dirtyFlags & 0x1c00L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView1, viewModelFormStateEmpty1);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView11, viewModelFormStateLoading);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView9, viewModelFormStateValidating);
            this.refundButton.setEnabled(viewModelFormStateErrorOrEmpty1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refundButton, viewsLabelRefundOrderButtonLabelViewModelFormStateValidatingEmptyViewModelFormStateValidating);
        }
        if ((dirtyFlags & 0x1600L) != 0) {

            // mboundView8 and the heading share the same non-empty flag, so they always switch
            // together.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView8, viewModelRefundMethodsIsEmpty);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.refundMethodsHeading, viewModelRefundMethodsIsEmpty);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, viewModelSubTitleGet);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.subTitle, viewModelSubTitleStringEmpty);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
        // Runs the included total layout's pending bindings after its amount, description, label
        // and points were set above, so those values reach its views in this same pass.
        executeBindingsOn(layoutTotal);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The click is dropped when no view model is set. sourceId is not checked, because
        // mCallback17 is the only callback created here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.refund();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.expandableCount
        flag 1 (0x2L): viewModel.subTitle
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.description
        flag 4 (0x10L): viewModel.totalDescription
        flag 5 (0x20L): viewModel.items
        flag 6 (0x40L): layoutTotal
        flag 7 (0x80L): viewModel.totalPointsToRefund
        flag 8 (0x100L): viewModel.totalAmountToRefund
        flag 9 (0x200L): viewModel.refundMethods
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): viewModel property 20
        flag 12 (0x1000L): full rebind
        flag 13 (0x2000L) / 14 (0x4000L): refund button label choice
    flag mapping end*/
}
