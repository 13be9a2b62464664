/*
 * Through this interface the order summary drawer and the adapter's holders reach one controller.
 * Layout bindings read the Observable getters, which refresh the views as their values change; the
 * setters replace those observable objects. The PublishSubject and Observable getters carry
 * one-off events such as checkout, edit, lock and drawer-close requests to the screen, which
 * subscribes to them. getAdapter supplies the list the drawer shows.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import android.content.Context;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * What the order summary drawer and its rows bind to: the list adapter, the texts, colours and
 * visibilities of the buttons, the user's actions, and the events the screen listens to.
 */
public interface OrderSummaryViewController {
    void cleanup();
    /**
     * OrderSummaryAdapter passes this controller back into its header, concession, message,
     * comment and voucher holders.
     */
    OrderSummaryAdapter getAdapter();
    /**
     * The returned subjects are raw types, so subscribers see items as Object; as PublishSubjects,
     * they reach only observers subscribed when an item is emitted, and earlier items are not
     * replayed.
     */
    PublishSubject getCurrentError();
    void initialize(Context context);
    void onDeliveryButtonClick(Context c);
    void onCompactDeliveryButtonClick(Context c);
    void onPickupButtonClick(Context c);
    void onCheckoutButtonClick();
    /**
     * Receives the row whose edit was tapped, so the controller can reach its concession through
     * getConcession.
     */
    void onEditConcessionClick(OrderSummaryRowModelConcession concession);
    void onCollapseDrawerClick();
    void onApplyDealVoucherButtonClick(View view);
    /**
     * Takes the two values a DealVoucherModel carries for removal, its barcode and deal definition
     * id, not the masked display barcode.
     */
    void onRemoveDealVoucherButtonClick(String barcode, String dealDefinitionId);
    ObservableField<String> getReducedButtonText();
    ObservableInt getReducedButtonVisibility();
    void setBookingFeeMessageVisibility(ObservableInt bookingFeeMessageVisibility);
    ObservableBackground getPickupButtonBackgroundResource();
    ObservableBackground getDeliveryButtonBackgroundResource();
    ObservableInt getPickupButtonTextColor();
    ObservableInt getDeliveryButtonTextColor();
    ObservableInt getDeliveryOptionButtonsVisibility();
    ObservableField<Spanned> getContinueButtonText();
    /**
     * Unlike the subjects around it this is typed as Observable, so the screen can only subscribe
     * to it and not emit on it.
     */
    Observable getEditRequest();
    PublishSubject getCheckoutRequested();
    ObservableInt getLoadingVisibility();
    ObservableInt getCheckoutVisibility();
    ObservableField<String> getCommentText();
    ObservableField<String> getVoucherFieldText();
    void setVoucherFieldText(ObservableField<String> voucherFieldText);
    void setDeliveryMessage(ObservableField<String> deliveryMessage);
    void setOtherButtonsEnabled(ObservableBoolean otherButtonsEnabled);
    void setCommentText(ObservableField<String> commentText);
    void setBookingFeeMessage(ObservableField<CharSequence> bookingFeeMessage);
    void setCheckoutAreaBackground(ObservableBackground checkoutAreaBackground);
    void setCheckoutButtonEnabled(ObservableBoolean checkoutButtonEnabled);
    /**
     * Receives DealVoucherModel rows, each carrying both its applied flag and the values that
     * onRemoveDealVoucherButtonClick takes.
     */
    void setDealVouchers(List<DealVoucherModel> dealVouchers);
    void setApplyDealVoucherButtonVisibility(ObservableInt applyDealVoucherButtonVisibility);
    void setApplyDealVoucherButtonLoadingVisibility(ObservableInt applyDealVoucherButtonLoadingVisibility);
    void setRemoveDealVoucherButtonVisibility(ObservableInt removeDealVoucherButtonVisibility);
    void setRemoveDealVoucherButtonLoadingVisibility(ObservableInt removeDealVoucherButtonLoadingVisibility);
    ObservableField<String> getDeliveryMessage();
    PublishSubject getOnAnyButtonClick();
    List<DealVoucherModel> getDealVouchers();
    ObservableInt getBookingFeeMessageVisibility();
    ObservableField<CharSequence> getBookingFeeMessage();
    PublishSubject getLockRequested();
    PublishSubject getCheckoutButtonPressed();
    PublishSubject getDrawerCloseRequest();
    ObservableBoolean getCheckoutButtonEnabled();
    ObservableBackground getCheckoutAreaBackground();
    ObservableBoolean getOtherButtonsEnabled();
    ObservableInt getApplyDealVoucherButtonVisibility();
    ObservableInt getApplyDealVoucherButtonLoadingVisibility();
    ObservableInt getRemoveDealVoucherButtonVisibility();
    ObservableInt getRemoveDealVoucherButtonLoadingVisibility();
}
