/*
 * Renders the order summary screen from an OrderSummaryViewController. It reads thirteen
 * observables from the controller, subscribes to each one, and pushes their values into the
 * visibility, text, text colour, background, enabled state and click listener of the buttons and
 * panels. All pending work is tracked in the mDirtyFlags bit mask. setController, invalidateAll
 * and onFieldChange set bits and request a rebind, and executeBindings takes and clears the whole
 * mask before rendering. Any nonzero mask causes a full pass, so every view is refreshed whichever
 * bit fired. Every read and write of the mask is guarded by this binding's lock.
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
 * Binds ordersummary_main_layout from controller.
 */
public class OrdersummaryMainLayoutBindingImpl extends OrdersummaryMainLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included sub-layouts, so nothing is passed to mapBindings for them.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings returns. Slot 0 is
        // kept for the root, which is found by its tag, so the ids start at slot 1. The
        // constructor's casts depend on these slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ordersummary_listview, 1);
        sViewsWithIds.put(R.id.ordersummary_delivery_options, 2);
        sViewsWithIds.put(R.id.ordersummary_pickup_button, 3);
        sViewsWithIds.put(R.id.ordersummary_delivery_button, 4);
        sViewsWithIds.put(R.id.ordersummary_reduced_button, 5);
        sViewsWithIds.put(R.id.ordersummary_checkout_area, 6);
        sViewsWithIds.put(R.id.ordersummary_checkout_button, 7);
        sViewsWithIds.put(R.id.ordersummary_loading, 8);
    }
    /**
     * The root LinearLayout, kept so that its binding tag can be cleared after the views are
     * mapped.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OrdersummaryMainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 9 covers the root in slot 0 plus the eight views with ids. mapBindings
        // walks the view tree once and fills the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OrdersummaryMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 local fields match the slots 0 to 12 used by updateRegistration in
        // executeBindings. Each bindings index must match sViewsWithIds; for example, slot 6 holds
        // the checkout FrameLayout.
        super(bindingComponent, root, 13
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that the layout placed on the root. setRootTag then stores this
        // binding on the root, so the library can find the binding from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the defaults for a null controller are applied even if
        // setController is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the bit, replacing any pending bits with the
                // invalidate-all bit alone. That is enough, because any nonzero mask rebinds
                // everything.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever any bit remains that executeBindings has not yet taken.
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
        // 10 is the same id that setController passes to notifyPropertyChanged. Any other id
        // returns false, which tells the caller this layout has no such variable. A value of the
        // wrong type throws ClassCastException at the cast.
        if (10 == variableId) {
            setController((nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller) {
        // The field is assigned before the dirty bit is set, so a rebind triggered by this call
        // always sees the new controller. notifyPropertyChanged informs callbacks registered on
        // this binding.
        this.mController = controller;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in local field n sets bit 1 << (n + 1). For example, the loading visibility is
        // registered as field 10 and sets 0x800. Returning true tells the base class to request a
        // rebind; an unknown field returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 2 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 3 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 4 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 5 :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case 6 :
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            case 7 :
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            case 8 :
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            case 9 :
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            case 10 :
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            case 11 :
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            case 12 :
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the mask and clears it under the lock. Changes that arrive during this pass set
        // fresh bits and schedule another pass, so none are lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the controller once. The click lambdas capture this reference, so a later
        // setController takes effect only after the next pass.
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller = mController;
        if (dirtyFlags != 0) {
            // Each getter runs once per pass. With a null controller, every observable is null and
            // the defaults below apply.
            androidx.databinding.ObservableInt deliveryOptionsVisibility = controller != null ? controller.getDeliveryOptionButtonsVisibility() : null;
            androidx.databinding.ObservableInt pickupTextColor = controller != null ? controller.getPickupButtonTextColor() : null;
            androidx.databinding.ObservableInt deliveryTextColor = controller != null ? controller.getDeliveryButtonTextColor() : null;
            nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.ObservableBackground pickupBackground = controller != null ? controller.getPickupButtonBackgroundResource() : null;
            nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.ObservableBackground deliveryBackground = controller != null ? controller.getDeliveryButtonBackgroundResource() : null;
            androidx.databinding.ObservableField<String> reducedButtonText = controller != null ? controller.getReducedButtonText() : null;
            androidx.databinding.ObservableInt reducedButtonVisibility = controller != null ? controller.getReducedButtonVisibility() : null;
            androidx.databinding.ObservableField<android.text.Spanned> continueButtonText = controller != null ? controller.getContinueButtonText() : null;
            androidx.databinding.ObservableBoolean checkoutEnabled = controller != null ? controller.getCheckoutButtonEnabled() : null;
            androidx.databinding.ObservableInt checkoutVisibility = controller != null ? controller.getCheckoutVisibility() : null;
            androidx.databinding.ObservableInt loadingVisibility = controller != null ? controller.getLoadingVisibility() : null;
            nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.ObservableBackground checkoutBackground = controller != null ? controller.getCheckoutAreaBackground() : null;
            androidx.databinding.ObservableBoolean otherButtonsEnabled = controller != null ? controller.getOtherButtonsEnabled() : null;
            // Each call replaces the listener held in that slot. A null value drops the old
            // listener, so observables of a replaced controller no longer trigger rebinds.
            updateRegistration(0, deliveryOptionsVisibility);
            updateRegistration(1, pickupTextColor);
            updateRegistration(2, deliveryTextColor);
            updateRegistration(3, pickupBackground);
            updateRegistration(4, deliveryBackground);
            updateRegistration(5, reducedButtonText);
            updateRegistration(6, reducedButtonVisibility);
            updateRegistration(7, continueButtonText);
            updateRegistration(8, checkoutEnabled);
            updateRegistration(9, checkoutVisibility);
            updateRegistration(10, loadingVisibility);
            updateRegistration(11, checkoutBackground);
            updateRegistration(12, otherButtonsEnabled);
            // A null observable counts as enabled, so without a controller the pickup, delivery
            // and reduced buttons stay enabled while the checkout button is disabled.
            boolean othersEnabled = otherButtonsEnabled == null || otherButtonsEnabled.get();
            this.ordersummaryDeliveryOptions.setVisibility(deliveryOptionsVisibility != null ? deliveryOptionsVisibility.get() : View.GONE);
            // A colour value of 0 is skipped, so the button keeps its colour from the layout or
            // from an earlier pass. For example, 0xFF000000 is applied, but 0 changes nothing.
            if (pickupTextColor != null && pickupTextColor.get() != 0) {
                this.ordersummaryPickupButton.setTextColor(pickupTextColor.get());
            }
            if (deliveryTextColor != null && deliveryTextColor.get() != 0) {
                this.ordersummaryDeliveryButton.setTextColor(deliveryTextColor.get());
            }
            // A null background leaves the view's current background as it is.
            applyBackground(this.ordersummaryPickupButton, pickupBackground);
            applyBackground(this.ordersummaryDeliveryButton, deliveryBackground);
            applyBackground(this.ordersummaryCheckoutArea, checkoutBackground);
            this.ordersummaryPickupButton.setEnabled(othersEnabled);
            this.ordersummaryDeliveryButton.setEnabled(othersEnabled);
            this.ordersummaryReducedButton.setEnabled(othersEnabled);
            // The adapter leaves the view alone when the new text has the same content, which
            // avoids needless layout work on each pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ordersummaryReducedButton, reducedButtonText != null ? reducedButtonText.get() : null);
            this.ordersummaryReducedButton.setVisibility(reducedButtonVisibility != null ? reducedButtonVisibility.get() : View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ordersummaryCheckoutButton, continueButtonText != null ? continueButtonText.get() : null);
            this.ordersummaryCheckoutButton.setEnabled(checkoutEnabled != null && checkoutEnabled.get());
            // The checkout button defaults to VISIBLE, unlike the other visibilities here, which
            // default to GONE.
            this.ordersummaryCheckoutButton.setVisibility(checkoutVisibility != null ? checkoutVisibility.get() : View.VISIBLE);
            this.ordersummaryLoading.setVisibility(loadingVisibility != null ? loadingVisibility.get() : View.GONE);
            // Each listener takes the Context from the clicked view. With a null controller the
            // listeners are cleared, so clicks do nothing.
            this.ordersummaryPickupButton.setOnClickListener(controller == null ? null : v -> controller.onPickupButtonClick(v.getContext()));
            this.ordersummaryDeliveryButton.setOnClickListener(controller == null ? null : v -> controller.onDeliveryButtonClick(v.getContext()));
            this.ordersummaryReducedButton.setOnClickListener(controller == null ? null : v -> controller.onCompactDeliveryButtonClick(v.getContext()));
            // Unlike the other three handlers, the checkout handler takes no Context.
            this.ordersummaryCheckoutButton.setOnClickListener(controller == null ? null : v -> controller.onCheckoutButtonClick());
        }
    }

    /**
     * Applies the first non-null source in a fixed order: custom drawable, custom bitmap, drawable
     * resource, colour resource, then colour value. For example, if both a drawable resource and a
     * colour value are set, only the resource is used. If every source is null, the background is
     * left unchanged.
     */
    private static void applyBackground(View view, nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.ObservableBackground background) {
        if (background == null) {
            return;
        }
        if (background.getCustomDrawable() != null) {
            view.setBackground(background.getCustomDrawable());
        } else if (background.getCustomBitmap() != null) {
            // Wraps the bitmap with the view's Resources, so its density comes from the display
            // rather than from the bitmap's default.
            view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), background.getCustomBitmap()));
        } else if (background.getDrawableResource() != null) {
            view.setBackgroundResource(background.getDrawableResource());
        } else if (background.getColorResource() != null) {
            // setBackgroundColor needs the colour value itself, so the resource id is first
            // resolved through the view's Context.
            view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(view.getContext(), background.getColorResource()));
        } else if (background.getColorValue() != null) {
            view.setBackgroundColor(background.getColorValue());
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces them. Bit 0 is the
     * controller, bits 1 to 13 are local fields 0 to 12, and bit 14 means invalidate all.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): observable in local field 1
        flag 3 (0x8L): observable in local field 2
        flag 4 (0x10L): observable in local field 3
        flag 5 (0x20L): observable in local field 4
        flag 6 (0x40L): observable in local field 5
        flag 7 (0x80L): observable in local field 6
        flag 8 (0x100L): observable in local field 7
        flag 9 (0x200L): observable in local field 8
        flag 10 (0x400L): observable in local field 9
        flag 11 (0x800L): observable in local field 10
        flag 12 (0x1000L): observable in local field 11
        flag 13 (0x2000L): observable in local field 12
        flag 14 (0x4000L): invalidate all
    flag mapping end*/
}
