/*
 * Binds two view models and a Boolean to a detail row of text views inside two linear layouts,
 * using a bit set of pending changes. Setters, observable-field callbacks and invalidateAll OR
 * bits into mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits
 * under the lock, reads only the values whose bits are set, re-registers listeners on the fields
 * it read, and writes text and visibility to the views. The visibility of the primary text, the
 * secondary text, the inner container and the unavailable label mixes text emptiness with the
 * unavailable state and hasSelection. To do this, executeBindings adds derived bits to its local
 * copy as it goes, and later steps test those bits, so the steps must keep their order.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowUnavailableViewModel;
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

public class SelectionDetailBindingImpl extends SelectionDetailBinding  {

    /**
     * With both null, mapBindings gets no included layouts and no extra id lookups, so all eight
     * views come from the tagged layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The outer and inner layouts have no public field in the base binding, so they are held here;
     * only mboundView2 gets a binding, its visibility.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;

    public SelectionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects eight views from root into the array that the private constructor unpacks by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SelectionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven is the number of observable fields this binding can listen to, matching slots 0 to
        // 6 in onFieldChange; each cast takes a text view from its slot in the bindings array.
        super(bindingComponent, root, 7
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            );
        // Tags are cleared once each view is held in a field.
        this.additional.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.primary.setTag(null);
        this.secondary.setTag(null);
        this.ticketFee.setTag(null);
        this.title.setTag(null);
        this.unavailableLabel.setTag(null);
        setRootTag(root);
        // The first pass binds every view, because invalidateAll sets the full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is in every view-model and field mask tested in executeBindings, so this
                // one bit forces a full pass; it replaces any pending bits rather than adding to
                // them.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and field callbacks use when they write bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its setter; an unhandled id returns false and changes nothing,
        // and a value of the wrong type for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (67 == variableId) {
            setUnavailableViewModel((IDetailRowUnavailableViewModel) variable);
        }
        else if (24 == variableId) {
            setHasSelection((Boolean) variable);
        }
        else if (72 == variableId) {
            setViewModel((IDetailRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnavailableViewModel(@Nullable IDetailRowUnavailableViewModel UnavailableViewModel) {
        // The reference is written before the bit is set; 0x80 is in every mask that reads the
        // unavailable message or state, including 0x6fe, because primary and secondary visibility
        // depend on it.
        this.mUnavailableViewModel = UnavailableViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setHasSelection(@Nullable Boolean HasSelection) {
        // 0x100 appears only in the unavailable masks 0x589 and 0x588, since hasSelection affects
        // nothing but the unavailable label's visibility.
        this.mHasSelection = HasSelection;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable IDetailRowViewModel ViewModel) {
        // 0x200 is in the mask of each of the five view-model fields, so a new view model re-reads
        // title, details, fee and additional text.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; each case marks
        // the bit the flag mapping lists for that field, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUnavailableViewModelUnavailableMessage((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTicketFee((ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModelPrimaryDetail((ObservableField<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeUnavailableViewModelIsUnavailable((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelSecondaryDetail((ObservableField<java.lang.CharSequence>) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((ObservableField<java.lang.CharSequence>) object, fieldId);
            case 6 :
                return onChangeViewModelAdditionalInformation((ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUnavailableViewModelUnavailableMessage(ObservableField<java.lang.String> UnavailableViewModelUnavailableMessage, int fieldId) {
        // Only fieldId 0 marks the bit and returns true; any other id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTicketFee(ObservableField<java.lang.CharSequence> ViewModelTicketFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryDetail(ObservableField<java.lang.CharSequence> ViewModelPrimaryDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnavailableViewModelIsUnavailable(ObservableBoolean UnavailableViewModelIsUnavailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryDetail(ObservableField<java.lang.CharSequence> ViewModelSecondaryDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<java.lang.CharSequence> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdditionalInformation(ObservableField<java.lang.CharSequence> ViewModelAdditionalInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so the whole pass uses one set of objects even if a
        // setter runs meanwhile.
        IDetailRowUnavailableViewModel UnavailableViewModel = mUnavailableViewModel;
        java.lang.Boolean hasSelection = mHasSelection;
        IDetailRowViewModel viewModel = mViewModel;
        java.lang.String unavailableViewModelUnavailableMessageGet = null;
        androidx.databinding.ObservableField<java.lang.String> unavailableViewModelUnavailableMessage = null;
        ObservableBoolean unavailableViewModelIsUnavailable = null;
        boolean unavailableViewModelIsUnavailableGet = false;
        boolean unavailableViewModelIsUnavailableNot = false;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelTicketFee = null;
        java.lang.CharSequence viewModelTicketFeeGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelPrimaryDetail = null;
        java.lang.CharSequence viewModelPrimaryDetailGet = null;
        boolean viewModelPrimaryDetailIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelSecondaryDetail = null;
        java.lang.CharSequence viewModelSecondaryDetailGet = null;
        boolean viewModelSecondaryDetailIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelTitle = null;
        java.lang.CharSequence viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelAdditionalInformation = null;
        java.lang.CharSequence viewModelAdditionalInformationGet = null;
        boolean viewModelAdditionalInformationIsEmpty = false;
        boolean mboundView2Visible = false;
        boolean primaryVisible = false;
        boolean secondaryVisible = false;
        boolean hasSelectionNot = false;
        boolean unavailableLabelVisible = false;

        // 0x589 gathers the unavailable message and state bits, both unavailable-related variables
        // and the full-refresh bit.
        if ((dirtyFlags & 0x589L) != 0) {
            if ((dirtyFlags & 0x481L) != 0) {
                if (UnavailableViewModel != null) {
                    // read UnavailableViewModel.unavailableMessage
                    unavailableViewModelUnavailableMessage = UnavailableViewModel.getUnavailableMessage();
                }
                // A null field clears slot 0, so a replaced or null view model stops sending
                // changes from its old field.
                updateRegistration(0, unavailableViewModelUnavailableMessage);

                if (unavailableViewModelUnavailableMessage != null) {
                    // read UnavailableViewModel.unavailableMessage.get()
                    unavailableViewModelUnavailableMessageGet = unavailableViewModelUnavailableMessage.get();
                }
            }
            // hasSelection (0x100) is in this mask because the label's visibility needs a current
            // isUnavailable value whenever hasSelection changes.
            if ((dirtyFlags & 0x588L) != 0) {
                if (UnavailableViewModel != null) {
                    // read UnavailableViewModel.isUnavailable
                    unavailableViewModelIsUnavailable = UnavailableViewModel.isUnavailable();
                }
                updateRegistration(3, unavailableViewModelIsUnavailable);

                if (unavailableViewModelIsUnavailable != null) {
                    // read UnavailableViewModel.isUnavailable.get()
                    unavailableViewModelIsUnavailableGet = unavailableViewModelIsUnavailable.get();
                }
                if ((dirtyFlags & 0x588L) != 0) {
                    // Records the state as derived bit 0x10000 for unavailable or 0x8000 for
                    // available; 0x10000 later gates the read of hasSelection.
                    if(unavailableViewModelIsUnavailableGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
        }
        // 0x6fe also covers the unavailable bits 0x80 and 0x8, because the view-model block
        // decides which visibility steps must read the unavailable state.
        if ((dirtyFlags & 0x6feL) != 0) {
            if ((dirtyFlags & 0x602L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ticketFee
                        viewModelTicketFee = viewModel.getTicketFee();
                    }
                updateRegistration(1, viewModelTicketFee);

                if (viewModelTicketFee != null) {
                    // read viewModel.ticketFee.get()
                    viewModelTicketFeeGet = viewModelTicketFee.get();
                }
            }
            // 0x69c also fires on secondary (0x10) and unavailable changes, since the primary
            // result feeds both the container and the primary visibility.
            if ((dirtyFlags & 0x69cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.primaryDetail
                        viewModelPrimaryDetail = viewModel.getPrimaryDetail();
                    }
                updateRegistration(2, viewModelPrimaryDetail);

                if (viewModelPrimaryDetail != null) {
                    // read viewModel.primaryDetail.get()
                    viewModelPrimaryDetailGet = viewModelPrimaryDetail.get();
                }

                    // read TextUtils.isEmpty(viewModel.primaryDetail.get())
                    viewModelPrimaryDetailIsEmpty = TextUtils.isEmpty(viewModelPrimaryDetailGet);
                // read !TextUtils.isEmpty(viewModel.primaryDetail.get())
                viewModelPrimaryDetailIsEmpty = !viewModelPrimaryDetailIsEmpty;
                // After the negation, viewModelPrimaryDetailIsEmpty is true when the primary text
                // has content; null and empty both count as empty. Content sets 0x1000; none sets
                // 0x800, which makes a later step read the secondary detail for the container.
                if ((dirtyFlags & 0x614L) != 0) {
                    if(viewModelPrimaryDetailIsEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // A second pair is set: 0x40000 when there is content, telling the
                // primary-visibility step to read the unavailable state, and 0x20000 when there is
                // none.
                if ((dirtyFlags & 0x68cL) != 0) {
                    if(viewModelPrimaryDetailIsEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x698L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.secondaryDetail
                        viewModelSecondaryDetail = viewModel.getSecondaryDetail();
                    }
                updateRegistration(4, viewModelSecondaryDetail);

                if (viewModelSecondaryDetail != null) {
                    // read viewModel.secondaryDetail.get()
                    viewModelSecondaryDetailGet = viewModelSecondaryDetail.get();
                }
                    // read TextUtils.isEmpty(viewModel.secondaryDetail.get())
                    viewModelSecondaryDetailIsEmpty = TextUtils.isEmpty(viewModelSecondaryDetailGet);
                // read !TextUtils.isEmpty(viewModel.secondaryDetail.get())
                viewModelSecondaryDetailIsEmpty = !viewModelSecondaryDetailIsEmpty;
                // Secondary text with content sets 0x4000, so its visibility step reads the
                // unavailable state; empty or null sets 0x2000.
                if ((dirtyFlags & 0x698L) != 0) {
                    if(viewModelSecondaryDetailIsEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                updateRegistration(5, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // Unlike primary and secondary, the negated result is stored directly, so true means
            // the additional text has content and the view is shown.
            if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.additionalInformation
                        viewModelAdditionalInformation = viewModel.getAdditionalInformation();
                    }
                updateRegistration(6, viewModelAdditionalInformation);

                if (viewModelAdditionalInformation != null) {
                    // read viewModel.additionalInformation.get()
                    viewModelAdditionalInformationGet = viewModelAdditionalInformation.get();
                }

                // read !TextUtils.isEmpty(viewModel.additionalInformation.get())
                viewModelAdditionalInformationIsEmpty = !TextUtils.isEmpty(viewModelAdditionalInformationGet);
            }
        }
        // the primary detail is shown: its visibility also depends on isUnavailable
        if ((dirtyFlags & 0x40000L) != 0) {
                // Re-reads isUnavailable because the earlier read only runs for 0x588 bits; a
                // view-model-only change (0x200) reaches here with a non-empty primary but without
                // that read. Slot 3 is registered again on the same field.
                if (UnavailableViewModel != null) {
                    // read UnavailableViewModel.isUnavailable
                    unavailableViewModelIsUnavailable = UnavailableViewModel.isUnavailable();
                }
                updateRegistration(3, unavailableViewModelIsUnavailable);

                if (unavailableViewModelIsUnavailable != null) {
                    // read UnavailableViewModel.isUnavailable.get()
                    unavailableViewModelIsUnavailableGet = unavailableViewModelIsUnavailable.get();
                }
            // The derived state bit is set here only when an unavailable-related bit is already
            // pending, matching the earlier block.
            if ((dirtyFlags & 0x588L) != 0) {
                if(unavailableViewModelIsUnavailableGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                // read !UnavailableViewModel.isUnavailable.get()
                unavailableViewModelIsUnavailableNot = !unavailableViewModelIsUnavailableGet;
        }
        // the primary detail is empty: the container's visibility depends on the secondary detail
        if ((dirtyFlags & 0x800L) != 0) {
                // Reached when the primary is empty; the secondary may not have been read yet,
                // e.g. a change to the primary field alone (0x4) misses 0x698 but hits 0x614.
                if (viewModel != null) {
                    // read viewModel.secondaryDetail
                    viewModelSecondaryDetail = viewModel.getSecondaryDetail();
                }
            updateRegistration(4, viewModelSecondaryDetail);

            if (viewModelSecondaryDetail != null) {
                // read viewModel.secondaryDetail.get()
                viewModelSecondaryDetailGet = viewModelSecondaryDetail.get();
            }
            // read !TextUtils.isEmpty(viewModel.secondaryDetail.get())
            viewModelSecondaryDetailIsEmpty = !TextUtils.isEmpty(viewModelSecondaryDetailGet);
            if ((dirtyFlags & 0x698L) != 0) {
                if(viewModelSecondaryDetailIsEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x614L) != 0) {
            // The container shows when either detail has text: a non-empty primary gives true
            // without the secondary, otherwise the secondary result decides; both empty gives
            // false.
            mboundView2Visible = viewModelPrimaryDetailIsEmpty ? true : viewModelSecondaryDetailIsEmpty;
        }
        if ((dirtyFlags & 0x68cL) != 0) {
            // Primary shows only with text and when not unavailable, e.g. text present and
            // isUnavailable false gives true, and isUnavailable true gives false.
            primaryVisible = viewModelPrimaryDetailIsEmpty ? unavailableViewModelIsUnavailableNot : false;
        }
        // the secondary detail is shown: its visibility also depends on isUnavailable
        if ((dirtyFlags & 0x4000L) != 0) {
                // Same re-read as for the primary, needed when only secondary or view-model bits
                // brought the pass here.
                if (UnavailableViewModel != null) {
                    // read UnavailableViewModel.isUnavailable
                    unavailableViewModelIsUnavailable = UnavailableViewModel.isUnavailable();
                }
                updateRegistration(3, unavailableViewModelIsUnavailable);

                if (unavailableViewModelIsUnavailable != null) {
                    // read UnavailableViewModel.isUnavailable.get()
                    unavailableViewModelIsUnavailableGet = unavailableViewModelIsUnavailable.get();
                }
            if ((dirtyFlags & 0x588L) != 0) {
                if(unavailableViewModelIsUnavailableGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                // read !UnavailableViewModel.isUnavailable.get()
                unavailableViewModelIsUnavailableNot = !unavailableViewModelIsUnavailableGet;
        }
        if ((dirtyFlags & 0x698L) != 0) {
            // Same rule for the secondary: it is shown only when it has text and isUnavailable is
            // false.
            secondaryVisible = viewModelSecondaryDetailIsEmpty ? unavailableViewModelIsUnavailableNot : false;
        }
        // hasSelection is read only when the state is unavailable; safeUnbox turns a null Boolean
        // into false, so a null hasSelection counts as no selection.
        if ((dirtyFlags & 0x10000L) != 0) {
            // read !ViewDataBinding.safeUnbox(hasSelection)
            hasSelectionNot = !ViewDataBinding.safeUnbox(hasSelection);
        }
        if ((dirtyFlags & 0x588L) != 0) {
            // The label shows only when unavailable and nothing is selected: isUnavailable true
            // with hasSelection false or null gives true, hasSelection true hides it, and
            // isUnavailable false always hides it.
            unavailableLabelVisible = unavailableViewModelIsUnavailableGet ? hasSelectionNot : false;
        }

        // Each view is written only when a bit feeding that value is pending, and text and
        // visibility use separate masks, e.g. primary text on 0x604 and primary visibility on
        // 0x68c, so a change in the unavailable state does not rewrite text.
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.additional, viewModelAdditionalInformationGet);
            Bindings.bindVisibility(this.additional, viewModelAdditionalInformationIsEmpty);
        }
        if ((dirtyFlags & 0x614L) != 0) {
            Bindings.bindVisibility(this.mboundView2, mboundView2Visible);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.primary, viewModelPrimaryDetailGet);
        }
        if ((dirtyFlags & 0x68cL) != 0) {
            Bindings.bindVisibility(this.primary, primaryVisible);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.secondary, viewModelSecondaryDetailGet);
        }
        if ((dirtyFlags & 0x698L) != 0) {
            Bindings.bindVisibility(this.secondary, secondaryVisible);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.ticketFee, viewModelTicketFeeGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            TextViewBindingAdapter.setText(this.unavailableLabel, unavailableViewModelUnavailableMessageGet);
        }
        if ((dirtyFlags & 0x588L) != 0) {
            Bindings.bindVisibility(this.unavailableLabel, unavailableLabelVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): unavailableViewModel.unavailableMessage
        flag 1 (0x2L): viewModel.ticketFee
        flag 2 (0x4L): viewModel.primaryDetail
        flag 3 (0x8L): unavailableViewModel.isUnavailable
        flag 4 (0x10L): viewModel.secondaryDetail
        flag 5 (0x20L): viewModel.title
        flag 6 (0x40L): viewModel.additionalInformation
        flag 7 (0x80L): unavailableViewModel
        flag 8 (0x100L): hasSelection
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): TextUtils.isEmpty(viewModel.primaryDetail.get())
        flag 12 (0x1000L): !TextUtils.isEmpty(viewModel.primaryDetail.get())
        flag 13 (0x2000L): TextUtils.isEmpty(viewModel.secondaryDetail.get())
        flag 14 (0x4000L): !TextUtils.isEmpty(viewModel.secondaryDetail.get())
        flag 15 (0x8000L): !unavailableViewModel.isUnavailable.get()
        flag 16 (0x10000L): unavailableViewModel.isUnavailable.get()
        flag 17 (0x20000L): TextUtils.isEmpty(viewModel.primaryDetail.get()), primary visibility
        flag 18 (0x40000L): !TextUtils.isEmpty(viewModel.primaryDetail.get()), primary visibility
    flag mapping end*/
}
