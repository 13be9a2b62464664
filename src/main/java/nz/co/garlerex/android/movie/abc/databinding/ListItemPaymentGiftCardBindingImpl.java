/*
 * Keeps the gift card payment row and an IGiftCardPaymentOptionViewModel in step. Calling
 * setViewModel, or a change in one of the three registered observables, sets a dirty bit and
 * schedules a rebind. executeBindings then re-registers the observables, writes the title, texts,
 * PIN visibility and activated state, and rebuilds the click and focus listeners around the
 * current view model. In the other direction, text watchers installed on the first full pass call
 * the two inverse listeners, which copy each edit into the view model's observable fields and so
 * cause another rebind.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel;

/**
 * Binds list_item_payment_gift_card from viewModel: the title, the card number and the PIN (shown
 * while the PIN is required) both ways, the selection; a tap on the row or into a field selects the
 * gift card; its scan button selects it and opens the barcode scanner, whose number fills the field.
 */
public class ListItemPaymentGiftCardBindingImpl extends ListItemPaymentGiftCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_option_title, 1);
        sViewsWithIds.put(R.id.gift_card_number, 2);
        sViewsWithIds.put(R.id.gift_card_pin, 3);
        sViewsWithIds.put(R.id.gift_card_scan_button, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Private and typed as a plain View: only its click listener is used, and the superclass does
     * not expose it.
     */
    @NonNull
    private final View giftCardScanButton;

    /**
     * Copies the card number field into the view model after each edit; with no view model the
     * edit is not stored. The set fires onFieldChange. The next rebind writes back the same
     * string, which TextViewBindingAdapter.setText skips as unchanged, so typing neither loops nor
     * moves the cursor.
     */
    private final InverseBindingListener giftCardNumberAndroidTextAttrChanged = () -> {
        IGiftCardPaymentOptionViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.getCardNumber().set(TextViewBindingAdapter.getTextString(giftCardNumber));
        }
    };
    /**
     * Does the same for the PIN field, through the view model's getPin observable.
     */
    private final InverseBindingListener giftCardPinAndroidTextAttrChanged = () -> {
        IGiftCardPaymentOptionViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.getPin().set(TextViewBindingAdapter.getTextString(giftCardPin));
        }
    };

    public ListItemPaymentGiftCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemPaymentGiftCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: slot 0 is the card number, 1 the PIN and 2 the selection, matching the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.giftCardScanButton = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that installs the text watchers, so this call from the
                // constructor is what enables two-way editing.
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
        // 72 is also the id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false.
        if (72 == variableId) {
            setViewModel((IGiftCardPaymentOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IGiftCardPaymentOptionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local fields 0 to 2: the card number, the PIN and the selection
        synchronized(this) {
            // Every slot maps to one shared bit. Returning true asks the base class to schedule a
            // rebind.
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
        final IGiftCardPaymentOptionViewModel viewModel = mViewModel;
        // Any dirty bit reruns all one-way bindings. For example, typing a PIN digit sets only
        // 0x2, yet the title, the number and all listeners are rewritten.
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableField<String> cardNumber = viewModel != null ? viewModel.getCardNumber() : null;
            androidx.databinding.ObservableField<String> pin = viewModel != null ? viewModel.getPin() : null;
            androidx.databinding.ObservableBoolean selected = viewModel != null ? viewModel.getOptionIsSelected() : null;
            // Passing null for a slot, as happens when viewModel is null, removes the listener on
            // the previous observable, so an old view model no longer triggers rebinds.
            updateRegistration(0, cardNumber);
            updateRegistration(1, pin);
            updateRegistration(2, selected);
            TextViewBindingAdapter.setText(this.paymentOptionTitle, viewModel != null ? viewModel.getTitle() : null);
            TextViewBindingAdapter.setText(this.giftCardNumber, cardNumber != null ? cardNumber.get() : null);
            TextViewBindingAdapter.setText(this.giftCardPin, pin != null ? pin.get() : null);
            // getPinRequired and getTitle are read but not observed. A change to either appears
            // only when some other bit forces a pass.
            Bindings.bindVisibility(this.giftCardPin, viewModel != null && viewModel.getPinRequired());
            this.mboundView0.setActivated(selected != null && selected.get());
            // The listeners capture this pass's final viewModel. When viewModel is null, they are
            // set to null and removed.
            View.OnClickListener select = viewModel == null ? null : v -> viewModel.select();
            this.mboundView0.setOnClickListener(select);
            // select runs before scan, so the option is already selected when the scanner opens.
            this.giftCardScanButton.setOnClickListener(viewModel == null ? null : v -> {
                viewModel.select();
                viewModel.scan();
            });
            // Reacts only to gaining focus; losing focus does nothing. The same instance serves
            // both fields.
            View.OnFocusChangeListener selectOnFocus = viewModel == null ? null : (v, hasFocus) -> {
                if (hasFocus) {
                    viewModel.select();
                }
            };
            this.giftCardNumber.setOnFocusChangeListener(selectOnFocus);
            this.giftCardPin.setOnFocusChangeListener(selectOnFocus);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // setTextWatcher replaces any watcher it installed earlier, so a later invalidateAll
            // does not stack duplicate watchers.
            TextViewBindingAdapter.setTextWatcher(this.giftCardNumber, null, null, null, giftCardNumberAndroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.giftCardPin, null, null, null, giftCardPinAndroidTextAttrChanged);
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
