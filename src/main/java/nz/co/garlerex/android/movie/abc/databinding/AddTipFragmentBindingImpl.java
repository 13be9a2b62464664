/*
 * Binds an AddTipViewData to a scrolling tip form. The view data supplies the labels and checked
 * state of four chips, the food-and-drink and tip total texts, and the currency prefix on the
 * custom amount field. Whether a tip option index is set decides whether the selected-tip group or
 * the custom-tip section is shown. Setters and field-change callbacks only set bits in mDirtyFlags
 * and request a rebind; executeBindings later takes and clears those bits and pushes values to the
 * views. The included badge layout has its own binding, which is invalidated, given the lifecycle
 * owner and executed along with this one.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AddTipFragmentBindingImpl extends AddTipFragmentBinding {

    /**
     * Describes one included layout: the view in slot 1 holds a layout_badge include, and its
     * binding lands in slot 11 of the 23-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"layout_badge"},
            new int[] {11},
            new int[] {nz.co.garlerex.android.movie.abc.R.layout.layout_badge});
        // Views with ids but no expressions are mapped by id to fixed slots 12 to 22, so
        // mapBindings can place them in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.titleTextView, 12);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.descriptionTextView, 13);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.fdLabelTextView, 14);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.tipOptionsGroup, 15);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.customAmountButton, 16);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.tipLabelTextView, 17);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.customTipLabel, 18);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.tipCustomPercentTil, 19);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.tipCustomPercentEditText, 20);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.equalTextView, 21);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.tipCustomAmountEditText, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Views with expressions but no id are kept only in this class; mboundView8 is the Group whose
     * visibility follows whether a tip option index is set.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView8;
    /**
     * The root ScrollView, slot 0 of the array.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * mapBindings walks the inflated tree into a 23-slot array, and the private constructor then
     * casts each slot to its typed field.
     */
    public AddTipFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private AddTipFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one is the badge binding, handled
        // as localFieldId 0 in onFieldChange. The slot casts follow the order of the parent
        // constructor's parameters.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.chip.Chip) bindings[3]
            , (com.google.android.material.chip.Chip) bindings[4]
            , (com.google.android.material.chip.Chip) bindings[5]
            , (com.google.android.material.chip.Chip) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the layout tags that mapBindings used to locate each bound view.
        this.customTipTilSection.setTag(null);
        this.fdAmountTextView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.Group) bindings[8];
        this.mboundView8.setTag(null);
        // Links the included badge binding to this binding as its container.
        setContainedBinding(this.timerBadge);
        this.tipAmountTextView.setTag(null);
        this.tipCustomAmountTil.setTag(null);
        this.tipOption0Chip.setTag(null);
        this.tipOption1Chip.setTag(null);
        this.tipOption2Chip.setTag(null);
        this.tipOption3Chip.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones mDirtyFlags with the invalidate-all bit, so the first
        // executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing 0x4 drops other pending bits, which is harmless
                // because 0x4 alone passes every 0x6 check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The badge is invalidated as well, since its views are bound by its own binding.
        timerBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included badge counts as pending here too.
        if (timerBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 70 is accepted; any other id returns false and changes nothing. A value
        // of another type fails the cast with ClassCastException, while null passes through.
        if (70 == variableId) {
            setViewData((nz.co.garlerex.android.movie.abc.feature.tip.AddTipViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down, so the badge binding uses it as well.
        timerBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the badge binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTimerBadge((nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimerBadge(nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding TimerBadge, int fieldId) {
        // Only fieldId 0 marks the badge dirty with 0x1; other ids return false. The 0x1 bit alone
        // fails the 0x6 checks in executeBindings, so only the badge is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewData(@Nullable nz.co.garlerex.android.movie.abc.feature.tip.AddTipViewData ViewData) {
        this.mViewData = ViewData;
        synchronized(this) {
            // Marks the viewData bit, then notifies listeners of id 70 and schedules a rebind; the
            // views change on the next executeBindings, not here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive while binding
        // set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewDataGetTipDisplayOption0 = null;
        java.lang.String viewDataFoodAndDrinkTotal = null;
        java.lang.Integer viewDataSelectedTipOptionIndex = null;
        java.lang.String viewDataGetTipDisplayOption3 = null;
        java.lang.String viewDataGetTipDisplayOption2 = null;
        int viewDataSelectedTipOptionIndex0 = 0;
        java.lang.String viewDataGetTipDisplayOption1 = null;
        java.lang.String viewDataGetTipTotal = null;
        // mViewData is read once, so every value below comes from the same object.
        nz.co.garlerex.android.movie.abc.feature.tip.AddTipViewData viewData = mViewData;
        java.lang.String viewDataCurrencySymbol = null;
        int viewDataSelectedTipOptionIndex2 = 0;
        boolean customIsChecked = false;
        boolean fiveIsChecked = false;
        int viewDataSelectedTipOptionIndex1 = 0;
        boolean tenIsChecked = false;
        boolean fifteenIsChecked = false;
        int selectedTipGroupVisibility = 0;
        int customTipSectionVisibility = 0;

        // 0x6 covers the viewData and invalidate-all bits. With a null viewData all strings stay
        // null and the index counts as unset.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewData != null) {
                    // read viewData.getTipDisplayOption(0)
                    viewDataGetTipDisplayOption0 = viewData.getTipDisplayOption(0);
                    // read viewData.getFoodAndDrinkTotal()
                    viewDataFoodAndDrinkTotal = viewData.getFoodAndDrinkTotal();
                    // read viewData.getTipDisplayOption(3)
                    viewDataGetTipDisplayOption3 = viewData.getTipDisplayOption(3);
                    // read viewData.getSelectedTipOptionIndex()
                    viewDataSelectedTipOptionIndex = viewData.getSelectedTipOptionIndex();
                    // read viewData.getTipDisplayOption(2)
                    viewDataGetTipDisplayOption2 = viewData.getTipDisplayOption(2);
                    // read viewData.getTipTotal()
                    viewDataGetTipTotal = viewData.getTipTotal();
                    // read viewData.getTipDisplayOption(1)
                    viewDataGetTipDisplayOption1 = viewData.getTipDisplayOption(1);
                    // read viewData.getCurrencySymbol()
                    viewDataCurrencySymbol = viewData.getCurrencySymbol();
                }


                // read viewData.selectedTipOptionIndex != null
                viewDataSelectedTipOptionIndex0 = (viewDataSelectedTipOptionIndex != null) ? 1 : 0;
                // read viewData.selectedTipOptionIndex == null
                viewDataSelectedTipOptionIndex1 = (viewDataSelectedTipOptionIndex == null) ? 1 : 0;
            // Bits above 0x4 record which branch the index test took: non-null adds 0x5450, null
            // adds 0x2a28. The 0x4450 mask below overlaps only the non-null set, so checked states
            // are worked out only when an index exists.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewDataSelectedTipOptionIndex0 != 0) {
                        dirtyFlags |= 0x5450L;
                }
                else {
                        dirtyFlags |= 0x2a28L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewDataSelectedTipOptionIndex1 != 0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewData.selectedTipOptionIndex != null ? View.VISIBLE : View.GONE
                selectedTipGroupVisibility = (viewDataSelectedTipOptionIndex0 != 0) ? View.VISIBLE : View.GONE;
                // read viewData.selectedTipOptionIndex == null ? View.VISIBLE : View.GONE
                customTipSectionVisibility = (viewDataSelectedTipOptionIndex1 != 0) ? View.VISIBLE : View.GONE;
        }

        // Example: with index 2, dirtyFlags holds 0x5450, so this block runs and the unboxed value
        // is 2. Only fiveIsChecked, which needs bit 0x10, becomes true, so tipOption2Chip is
        // checked below and the other chips are not. With a null index none of 0x4450 is set, all
        // four stay false, mboundView8 is GONE and customTipTilSection is VISIBLE.
        if ((dirtyFlags & 0x4450L) != 0) {

                // unboxed viewData.selectedTipOptionIndex
                viewDataSelectedTipOptionIndex2 = androidx.databinding.ViewDataBinding.safeUnbox(viewDataSelectedTipOptionIndex);
                customIsChecked = ((dirtyFlags & 0x4000L) != 0)
                        && viewDataSelectedTipOptionIndex2 == 3;
                fiveIsChecked = ((dirtyFlags & 0x10L) != 0)
                        && viewDataSelectedTipOptionIndex2 == 2;
                tenIsChecked = ((dirtyFlags & 0x40L) != 0)
                        && viewDataSelectedTipOptionIndex2 == 1;
                fifteenIsChecked = ((dirtyFlags & 0x400L) != 0)
                        && viewDataSelectedTipOptionIndex2 == 0;
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // an option can only be checked while an index is selected
                customIsChecked = (viewDataSelectedTipOptionIndex0 != 0) && customIsChecked;
                fiveIsChecked = (viewDataSelectedTipOptionIndex0 != 0) && fiveIsChecked;
                tenIsChecked = (viewDataSelectedTipOptionIndex0 != 0) && tenIsChecked;
                fifteenIsChecked = (viewDataSelectedTipOptionIndex0 != 0) && fifteenIsChecked;
        }

        // Views are written only when the viewData or invalidate-all bit is set. Chip i gets the
        // label getTipDisplayOption(i) and is checked when the index equals i, so tipOption0Chip
        // pairs with fifteenIsChecked and tipOption3Chip with customIsChecked.
        if ((dirtyFlags & 0x6L) != 0) {

            this.customTipTilSection.setVisibility(customTipSectionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fdAmountTextView, viewDataFoodAndDrinkTotal);
            this.mboundView8.setVisibility(selectedTipGroupVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipAmountTextView, viewDataGetTipTotal);
            this.tipCustomAmountTil.setPrefixText(viewDataCurrencySymbol);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tipOption0Chip, fifteenIsChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipOption0Chip, viewDataGetTipDisplayOption0);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tipOption1Chip, tenIsChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipOption1Chip, viewDataGetTipDisplayOption1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tipOption2Chip, fiveIsChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipOption2Chip, viewDataGetTipDisplayOption2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tipOption3Chip, customIsChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipOption3Chip, viewDataGetTipDisplayOption3);
        }
        // Runs the badge's pending bindings on every pass, including one where only its bit 0x1
        // was set.
        executeBindingsOn(timerBadge);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): timerBadge
        flag 1 (0x2L): viewData
        flag 2 (0x4L): invalidate all
        higher flags: branches on viewData.selectedTipOptionIndex
    flag mapping end*/
}
