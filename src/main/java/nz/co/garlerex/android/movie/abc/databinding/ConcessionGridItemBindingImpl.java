/*
 * Binds one concession grid cell to a ConcessionItemViewData. Setters and observable callbacks
 * record what changed as bits in mDirtyFlags, and executeBindings later reads the view data and
 * pushes only the affected values into the views. Bits 0x1 to 0x8 track the four observables
 * (selected quantity, restricted, available, unavailable message), 0x10 a new view data object and
 * 0x20 a full invalidation. Those observables are registered in slots 0 to 3 during
 * executeBindings, which is how onFieldChange later receives their changes by slot number. The
 * cell shows a quantity badge, price, loyalty points, an unavailable overlay with its message and
 * a help icon for restricted items, and it controls whether the root is clickable.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemViewData;

public class ConcessionGridItemBindingImpl extends ConcessionGridItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the card view is listed here because it has an id but no binding expression, so
        // mapBindings places it at index 10, after the ten bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view_concession, 10);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ConcessionGridItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 11 views into an array, and the private constructor
        // casts that array by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ConcessionGridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding can register, matching localFieldId
        // 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (CardView) bindings[10]
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (View) bindings[4]
            );
        // The tag of each bound view is cleared after mapping; the card view at index 10 is not
        // touched.
        this.helpIcon.setTag(null);
        this.imageViewConcession.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewBadge.setTag(null);
        this.textViewConcessionLoyaltyPoints.setTag(null);
        this.textViewConcessionName.setTag(null);
        this.textViewConcessionPrice.setTag(null);
        this.unavailableLabel.setTag(null);
        this.unavailableLabelOverlay.setTag(null);
        this.unavailableOverlay.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get their values before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Every mask tested in executeBindings (0x3f, 0x31, 0x30,
            // 0x32, 0x36, 0x38, 0x34) contains 0x20, so this bit alone refreshes every view.
            mDirtyFlags = 0x20L;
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
        // Only variable id 70 is accepted, and its value must be a ConcessionItemViewData or null
        // or the cast throws ClassCastException; any other id returns false.
        if (70 == variableId) {
            setViewData((ConcessionItemViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewData(@Nullable ConcessionItemViewData ViewData) {
        this.mViewData = ViewData;
        synchronized(this) {
            // Bit 0x10 is in every mask in executeBindings, so a new view data object refreshes
            // all views and re-registers all four observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration, and each
        // cast must match the type registered in that slot; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewDataSelectedQuantity((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewDataIsConcessionRestricted((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewDataIsConcessionAvailable((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewDataConcessionUnavailableMessage((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewDataSelectedQuantity(ObservableInt ViewDataSelectedQuantity, int fieldId) {
        // Only fieldId 0 sets the quantity bit. Returning true is what makes the base class
        // schedule a rebind, and any other fieldId returns false, which leaves the binding
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewDataIsConcessionRestricted(ObservableBoolean ViewDataIsConcessionRestricted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewDataIsConcessionAvailable(ObservableBoolean ViewDataIsConcessionAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewDataConcessionUnavailableMessage(ObservableField<String> ViewDataConcessionUnavailableMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a change that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConcessionItemViewData viewData = mViewData;
        // Starts true because an available item stays clickable; only the unavailable path further
        // down can change it.
        boolean rootClickable = true;
        float nameAlpha = 0f;
        boolean badgeVisible;
        String displayPrice;
        boolean priceVisible;
        String unavailableMessage;
        String description;
        ObservableBoolean concessionRestricted;
        boolean concessionAvailable;
        String badgeText;
        String displayLoyaltyPoints;
        boolean hasLoyaltyPoints;
        String imageUrl;
        boolean restricted;
        boolean unavailable;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x31 means quantity, view data or full invalidation. For example, a quantity of
            // 3 gives the badge text "3" and shows it; a null view data or observable gives 0, so
            // the badge text is "0" and the badge is hidden.
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewData.selectedQuantity
                ObservableInt viewDataSelectedQuantity = (viewData != null) ? viewData.getSelectedQuantity() : null;
                // Registering slot 0 on every pass moves the listener to the current observable,
                // so the observable of a replaced view data no longer triggers rebinds.
                updateRegistration(0, viewDataSelectedQuantity);
                int selectedQuantity = (viewDataSelectedQuantity != null) ? viewDataSelectedQuantity.get() : 0;
                badgeVisible = selectedQuantity > 0;
                badgeText = selectedQuantity + "";
            }
            else {
                badgeText = null;
                badgeVisible = false;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewData != null) {
                    description = viewData.getDescription();
                    displayPrice = viewData.getDisplayPrice();
                    imageUrl = viewData.getImageUrl();
                }
                else {
                    description = null;
                    displayPrice = null;
                    imageUrl = null;
                }
                // TextUtils.isEmpty treats null and "" the same, so a missing price hides the
                // price view.
                priceVisible = !TextUtils.isEmpty(displayPrice);
            }
            else {
                description = null;
                displayPrice = null;
                imageUrl = null;
                priceVisible = false;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewData.isConcessionRestricted.get()
                concessionRestricted = (viewData != null) ? viewData.isConcessionRestricted() : null;
                updateRegistration(1, concessionRestricted);
                restricted = (concessionRestricted != null) ? concessionRestricted.get() : false;
            }
            else {
                concessionRestricted = null;
                restricted = false;
            }
            // Mask 0x36 adds restricted-only changes to the availability bits because clickability
            // depends on both; the narrower 0x34 used for alpha and overlays leaves them out.
            if ((dirtyFlags & 0x36L) != 0) {
                // read viewData.isConcessionAvailable.get()
                ObservableBoolean viewDataIsConcessionAvailable = (viewData != null) ? viewData.isConcessionAvailable() : null;
                updateRegistration(2, viewDataIsConcessionAvailable);
                concessionAvailable = (viewDataIsConcessionAvailable != null) ? viewDataIsConcessionAvailable.get() : false;
                if ((dirtyFlags & 0x34L) != 0) {
                    dirtyFlags |= concessionAvailable ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x36L) != 0) {
                    if (concessionAvailable) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        // Bit 0x100 marks the unavailable case and makes the block after this one
                        // re-read the restricted observable, even when only availability changed.
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    unavailable = !concessionAvailable;
                    // An unavailable item dims its name to 40 percent opacity; an available one is
                    // fully opaque.
                    nameAlpha = concessionAvailable ? 1f : 0.4f;
                }
                else {
                    unavailable = false;
                }
            }
            else {
                concessionAvailable = false;
                unavailable = false;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read viewData.concessionUnavailableMessage.get()
                ObservableField<String> viewDataConcessionUnavailableMessage = (viewData != null) ? viewData.getConcessionUnavailableMessage() : null;
                updateRegistration(3, viewDataConcessionUnavailableMessage);
                unavailableMessage = (viewDataConcessionUnavailableMessage != null) ? viewDataConcessionUnavailableMessage.get() : null;
            }
            else {
                unavailableMessage = null;
            }
            long loyaltyFlags = dirtyFlags & 0x34L;
            if (loyaltyFlags != 0) {
                // read viewData.displayLoyaltyPoints
                displayLoyaltyPoints = (viewData != null) ? viewData.getDisplayLoyaltyPoints() : null;
                // The loyalty text is read under the availability mask 0x34, so its visibility is
                // recomputed whenever availability changes.
                boolean loyaltyPointsEmpty = TextUtils.isEmpty(displayLoyaltyPoints);
                hasLoyaltyPoints = !loyaltyPointsEmpty;
                if (loyaltyFlags != 0) {
                    dirtyFlags |= !loyaltyPointsEmpty ? 0x800L : 0x400L;
                }
            }
            else {
                hasLoyaltyPoints = false;
                displayLoyaltyPoints = null;
            }
        }
        else {
            // No relevant bit is set, so every local gets a default, and none of the guarded view
            // updates below runs with these values.
            nameAlpha = 0f;
            displayLoyaltyPoints = null;
            concessionRestricted = null;
            description = null;
            displayPrice = null;
            badgeText = null;
            unavailableMessage = null;
            concessionAvailable = false;
            restricted = false;
            hasLoyaltyPoints = false;
            imageUrl = null;
            unavailable = false;
            badgeVisible = false;
            priceVisible = false;
        }
        // an unavailable concession still needs the restricted state to decide clickability
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewData != null) {
                concessionRestricted = viewData.isConcessionRestricted();
            }
            // With a null view data this registers null, which clears slot 1, and restricted keeps
            // the value computed above.
            updateRegistration(1, concessionRestricted);
            if (concessionRestricted != null) {
                restricted = concessionRestricted.get();
            }
        }
        long availabilityFlags = dirtyFlags & 0x34L;
        // Points show only when availability was recomputed, the text is non-empty and the item is
        // available; non-empty text on an unavailable item stays hidden.
        boolean loyaltyPointsVisible = (availabilityFlags != 0 && hasLoyaltyPoints) ? concessionAvailable : false;
        long clickableFlags = dirtyFlags & 0x36L;
        // Example: unavailable and restricted gives a clickable root, unavailable and unrestricted
        // gives a root that is not clickable, and available gives a clickable root whatever the
        // restriction.
        if (clickableFlags != 0) {
            if (!concessionAvailable) {
                rootClickable = restricted;
            }
        }
        else {
            rootClickable = false;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The help icon is visible exactly when the item is restricted.
            Bindings.bindVisibility(this.helpIcon, restricted);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Passes the image url together with R.attr.concessionDefaultImage in two argument
            // positions; what each position means is decided inside Bindings.loadImage.
            Bindings.loadImage(this.imageViewConcession, imageUrl, null, null, R.attr.concessionDefaultImage, null, R.attr.concessionDefaultImage, null, 0);
            // The loyalty points text is written only under 0x30, that is for a new view data or a
            // full invalidation, while its visibility follows availability below.
            TextViewBindingAdapter.setText(this.textViewConcessionLoyaltyPoints, displayLoyaltyPoints);
            TextViewBindingAdapter.setText(this.textViewConcessionName, description);
            TextViewBindingAdapter.setText(this.textViewConcessionPrice, displayPrice);
            Bindings.bindVisibility(this.textViewConcessionPrice, priceVisible);
        }
        if (clickableFlags != 0) {
            this.mboundView0.setClickable(rootClickable);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.textViewBadge, badgeText);
            Bindings.bindVisibility(this.textViewBadge, badgeVisible);
        }
        if (availabilityFlags != 0) {
            Bindings.bindVisibility(this.textViewConcessionLoyaltyPoints, loyaltyPointsVisible);
            // Unavailable items get a disabled price view, and both overlays share the same
            // unavailable flag.
            this.textViewConcessionPrice.setEnabled(concessionAvailable);
            Bindings.bindVisibility(this.unavailableLabelOverlay, unavailable);
            Bindings.bindVisibility(this.unavailableOverlay, unavailable);
            // View.setAlpha exists only from API 11, which is why the build SDK level is checked
            // first.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.textViewConcessionName.setAlpha(nameAlpha);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The message is null when the view data or its observable is null, and setting null
            // clears the label.
            TextViewBindingAdapter.setText(this.unavailableLabel, unavailableMessage);
        }
    }
}
