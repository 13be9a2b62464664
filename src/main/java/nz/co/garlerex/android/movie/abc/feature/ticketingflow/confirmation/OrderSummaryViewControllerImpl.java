/*
 * Drives the order summary drawer in the ticketing flow. It exposes observable fields and publish
 * subjects for the layout, listens to the view model's state stream and turns states and button
 * clicks into visibility, colour and text changes and into events. initialize must run before any
 * state is handled, because it subscribes to model.getState() and then calls model.initialize.
 * cleanup drops that subscription and writes the comment back to the model. The click handlers set
 * requestCheckout and applyingDealVoucher, and these flags decide whether analyzeState reports an
 * ERROR, releases the lock, or emits a checkout request on COMPLETED.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.order.OrderDealVoucher;

import kotlin.collections.CollectionsKt;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.collections.EmptyList;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import kotlin.Unit;

public final class OrderSummaryViewControllerImpl implements OrderSummaryViewController {
    private final OrderSummaryViewModel model;
    private final OrderSummaryViewDataBuilder dataBuilder;
    private final StringResources stringResources;
    private final OrderStateService orderState;

    private final OrderSummaryAdapter adapter;

    /**
     * Emits from handleError, both when the state stream itself fails and when an ERROR state
     * arrives while no checkout or voucher action is pending.
     */
    private final PublishSubject currentError = PublishSubject.create();
    private final ObservableField<String> reducedButtonText = new ObservableField<>();
    private final ObservableInt reducedButtonVisibility = new ObservableInt();

    private final ObservableBackground pickupButtonBackgroundResource = new ObservableBackground();
    private final ObservableBackground deliveryButtonBackgroundResource = new ObservableBackground();
    private final ObservableInt deliveryOptionButtonsVisibility = new ObservableInt();
    private final ObservableInt deliveryButtonTextColor = new ObservableInt();
    private final ObservableInt pickupButtonTextColor = new ObservableInt();

    private final ObservableField<Spanned> continueButtonText = new ObservableField<>();
    /**
     * Read from the model once in the constructor and handed out unchanged by getEditRequest.
     */
    private final Observable editRequest;
    /**
     * Emits true only when a COMPLETED state arrives after the user pressed checkout; otherwise
     * COMPLETED refreshes the list instead.
     */
    private final PublishSubject checkoutRequested = PublishSubject.create();
    private final ObservableInt checkoutVisibility = new ObservableInt();
    private final ObservableInt loadingVisibility = new ObservableInt();

    private ObservableField<String> commentText = new ObservableField<>();
    private ObservableField<String> deliveryMessage = new ObservableField<>();


    /**
     * Emits true from the collapse button, from the callbacks given to model.initialize and
     * model.checkOut, and from updateAdapter when the order has neither concessions nor tickets.
     */
    private final PublishSubject drawerCloseRequest = PublishSubject.create();
    private ObservableBoolean checkoutButtonEnabled = new ObservableBoolean();
    private ObservableBackground checkoutAreaBackground = new ObservableBackground();
    private ObservableBoolean otherButtonsEnabled = new ObservableBoolean();

    /**
     * Every click handler except collapse emits true here after doing its own work.
     */
    private final PublishSubject onAnyButtonClick = PublishSubject.create();

    /**
     * Emits on checkout and on both voucher actions, marking the start of an action whose end is
     * signalled on lockRequested.
     */
    private final PublishSubject checkoutButtonPressed = PublishSubject.create();
    /**
     * Only false is ever emitted here: on ERROR during a checkout or voucher action, when apply
     * finds no voucher code, and when updateAdapter finishes a voucher action.
     */
    private final PublishSubject lockRequested = PublishSubject.create();
    private ObservableField<CharSequence> bookingFeeMessage = new ObservableField<>();
    private ObservableInt bookingFeeMessageVisibility = new ObservableInt();
    private ObservableField<String> voucherFieldText = new ObservableField<>();

    /**
     * Starts as Kotlin's shared empty list and is replaced as a whole by updateAdapter, never
     * changed in place here.
     */
    private List<DealVoucherModel> dealVouchers = EmptyList.INSTANCE;

    /**
     * The idle voucher buttons start visible and their spinners hidden; INVISIBLE rather than GONE
     * keeps the spinner's layout space so the row does not shift.
     */
    private ObservableInt applyDealVoucherButtonVisibility = new ObservableInt(View.VISIBLE);

    private ObservableInt applyDealVoucherButtonLoadingVisibility = new ObservableInt(View.INVISIBLE);

    private ObservableInt removeDealVoucherButtonVisibility = new ObservableInt(View.VISIBLE);

    private ObservableInt removeDealVoucherButtonLoadingVisibility = new ObservableInt(View.INVISIBLE);

    /**
     * Resolved colour ints filled by initialize; they stay 0 until initialize runs with a non-null
     * context, so the text colours set from the constructor are 0.
     */
    private int whiteColor;
    private int accentColor;
    /**
     * Unlike the two ints above, these hold colour resource ids for setColorResource;
     * colorStandard is replaced from the theme in initialize, while colorTransparent is never
     * reassigned.
     */
    private int colorStandard = android.R.color.transparent;
    private int colorTransparent = android.R.color.transparent;
    //set once the model reports the VALIDATED state
    private boolean concessionsValidated;
    //whether or not the user has clicked the checkout button
    private boolean requestCheckout;
    /**
     * Set by both voucher handlers and cleared only when updateAdapter finishes or when apply has
     * no code; while true, an ERROR state releases the lock instead of being reported.
     */
    private boolean applyingDealVoucher;
    //false while initialize() runs its own cleanup, so the comment is not saved then
    private boolean saveComment = true;


    /**
     * Holds the state subscription. clear() rather than dispose() is used in cleanup, so the same
     * container accepts the next subscription made by initialize.
     */
    private CompositeDisposable recyclerBin = new CompositeDisposable();

    @Inject
    public OrderSummaryViewControllerImpl(OrderSummaryViewModel model,
                                          OrderSummaryViewDataBuilder dataBuilder,
                                          StringResources stringResources,
                                          OrderStateService orderState) {
        // Order matters: editRequest is read before initView, and initView runs updateButtons
        // against the model before any context colours exist. The adapter is assigned last, which
        // works because updateButtons never touches it; the first list is built with
        // hasDeliveryMessage false.
        super();
        this.model = model;
        this.dataBuilder = dataBuilder;
        this.stringResources = stringResources;
        this.orderState = orderState;
        this.editRequest = model.getEditRequest();
        initView();
        adapter = new OrderSummaryAdapter(dataBuilder.buildList(model, stringResources, false), this);
    }

    public final OrderSummaryViewDataBuilder getDataBuilder() {
        return this.dataBuilder;
    }

    public final OrderSummaryViewModel getModel() {
        return this.model;
    }

    public final StringResources getStringResources() {
        return this.stringResources;
    }

    public final OrderStateService getOrderState() {
        return this.orderState;
    }

    @Override
    public void cleanup() {
        // Disposes the state subscription before touching the model, so states emitted while
        // saving or while the model cleans up are not handled here.
        this.recyclerBin.clear();
        // initialize clears this flag to skip one save; the else branch restores it, so only that
        // one cleanup skips saving and the next one saves again.
        if (saveComment) {
            //save the comment
            String comment = this.getCommentText().get();
            // A null field is stored as an empty string, so the model always receives a non-null
            // comment here.
            this.model.updateComment(comment == null ? "" : comment);
        } else { //reset the saveComment boolean 
            saveComment = true;
        }
        // The model is cleaned up after the comment has been written, whichever branch ran.
        this.model.cleanup();
    }

    @Override
    public OrderSummaryAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public PublishSubject getCurrentError() {
        return this.currentError;
    }

    @Override
    public void initialize(Context context) {
        // Suppresses the comment save for the cleanup call below, so re-initializing drops the old
        // subscription without writing the comment field back to the model.
        this.saveComment = false;
        this.cleanup();
        // With a null context the colours keep their previous values, which are 0 and transparent
        // on first use.
        if (context != null) {
            Resources resources = context.getResources();
            this.whiteColor = resources.getColor(R.color.white);
            this.accentColor = resources.getColor(R.color.accent);
            // Stores the theme attribute's resource id, not a colour; updateButtons passes it to
            // setColorResource.
            this.colorStandard = this.getBackgroundColorFromAttribute(R.attr.general_bottom_background_color, context);
        }
        //add a disposable subscribing the state of processing this view's order
        CompositeDisposable disposables = this.recyclerBin;
        Function1 onError = new Function1() {
            @Override
            public Object invoke(Object error) {
                OrderSummaryViewControllerImpl.this.handleError((Throwable) error);
                return Unit.INSTANCE;
            }
        };
        Function1 onNext = new Function1() {
            @Override
            public Object invoke(Object state) {
                OrderSummaryViewControllerImpl controller = OrderSummaryViewControllerImpl.this;
                controller.analyzeState((OrderSummaryViewModel.OrderSummaryState) state);
                return Unit.INSTANCE;
            }
        };
        // rxkotlin's subscribeBy takes onError, onComplete and onNext in that order; completion of
        // the state stream is ignored.
        Disposable subscription = SubscribersKt.subscribeBy(this.model.getState(), onError, () -> Unit.INSTANCE, onNext);
        disposables.add(subscription);
        // The spinner stays up until updateAdapter stops it after a VALIDATED state has been seen.
        this.showLoading();
        OrderSummaryViewModel viewModel = this.model;
        Function0 closeDrawer = new Function0() {
            @Override
            public Object invoke() {
                OrderSummaryViewControllerImpl.this.getDrawerCloseRequest().onNext(true);
                return Unit.INSTANCE;
            }
        };
        // Subscribing before this call lets states the model emits during initialization reach
        // analyzeState.
        viewModel.initialize(closeDrawer);
    }

    private final void analyzeState(OrderSummaryViewModel.OrderSummaryState state) {
        // ERROR reports an error only when no action is pending; otherwise it ends the pending
        // checkout and releases the lock without stopping the spinner. COMPLETED either emits a
        // checkout request, leaving the list and requestCheckout untouched, or refreshes through
        // updateAdapter. VALIDATED only records the flag, which no shown code clears, so after one
        // VALIDATED every later COMPLETED stops loading.
        switch (state) {
            case ERROR:
                if (!this.requestCheckout && !this.applyingDealVoucher) {
                    this.handleError(new Throwable());
                } else {
                    this.requestCheckout = false;
                    this.getLockRequested().onNext(false);
                }
                break;
            case COMPLETED:
                if (this.requestCheckout) {
                    this.getCheckoutRequested().onNext(true);
                } else {
                    this.updateAdapter();
                }
                break;
            case PROCESSING:
                this.showLoading();
                break;
            case VALIDATED:
                this.concessionsValidated = true;
        }

    }

    @Override
    public void onDeliveryButtonClick(Context c) {
        // The model's selection changes first; the context is needed to resolve the theme's button
        // background attribute.
        this.model.selectDeliveryOption(DeliveryOption.DELIVERY);
        this.setDeliverySelected(c);
        this.getOnAnyButtonClick().onNext(true);
    }

    @Override
    public void onCompactDeliveryButtonClick(Context c) {
        // Shows the model's current selection without changing it; for any other selection
        // updateButtons rebuilds the compact or full layout from the model.
        if (this.model.getSelectedState() == DeliveryOption.DELIVERY) {
            this.setDeliverySelected(c);
        } else if (this.model.getSelectedState() == DeliveryOption.PICKUP) {
            this.setPickupSelected(c);
        } else {
            this.updateButtons();
        }

        this.getOnAnyButtonClick().onNext(true);
    }

    @Override
    public void onPickupButtonClick(Context c) {
        String comment = this.getCommentText().get();
        // Only a non-empty comment is saved, so an empty field does not overwrite the comment the
        // model already holds.
        if (comment != null && comment.length() != 0) {
            this.model.updateComment(comment);
        }

        this.model.selectDeliveryOption(DeliveryOption.PICKUP);
        this.setPickupSelected(c);
        this.getOnAnyButtonClick().onNext(true);
    }

    @Override
    public void onCheckoutButtonClick() {
        // Set before checkOut is called so that a COMPLETED state, even one emitted during the
        // call, is turned into a checkout request by analyzeState.
        this.requestCheckout = true;
        this.getCheckoutButtonPressed().onNext(true);
        OrderSummaryViewModel viewModel = this.model;
        String comment = this.getCommentText().get();
        // The model always receives a non-null comment; a null field becomes an empty string.
        if (comment == null) {
            comment = "";
        }


        Function0 drawerClose = new Function0() {
            @Override
            public Object invoke() {
                OrderSummaryViewControllerImpl.this.getDrawerCloseRequest().onNext(true);
                return Unit.INSTANCE;
            }
        };

        // The model may close the drawer through the callback, which emits on drawerCloseRequest
        // the same way the collapse button does.
        viewModel.checkOut(comment, drawerClose);
        this.getOnAnyButtonClick().onNext(true);
    }

    @Override
    public void onEditConcessionClick(OrderSummaryRowModelConcession concession) {
        OrderSummaryViewModel viewModel = this.model;
        String comment = this.getCommentText().get();
        if (comment == null) {
            comment = "";
        }

        // Saves the comment before the edit so the text typed so far is kept in the model while
        // the concession is edited.
        viewModel.updateComment(comment);
        this.model.editConcession(concession.getConcession().getConcessionId());
        this.getOnAnyButtonClick().onNext(true);
        // Loading stays until the next COMPLETED after a VALIDATED state reaches updateAdapter.
        this.showLoading();
    }

    @Override
    public void onCollapseDrawerClick() {
        this.getDrawerCloseRequest().onNext(true);
    }

    @Override
    public void onApplyDealVoucherButtonClick(View view) {
        // The flag must be set before the model is called, so an ERROR during the apply releases
        // the lock rather than showing an error.
        this.applyingDealVoucher = true;
        this.getCheckoutButtonPressed().onNext(true);
        this.getOnAnyButtonClick().onNext(true);
        this.startApplyDealVoucherButtonLoading();
        String voucherCode = this.getVoucherFieldText().get();
        // Only null counts as no code; an empty but non-null code is still passed to the model.
        if (voucherCode != null) {
            Function0 onSuccess = new Function0() {
                @Override
                public Object invoke() {
                    // On success the field is cleared; on failure only the spinner stops, so the
                    // entered code stays in the field.
                    OrderSummaryViewControllerImpl.this.getVoucherFieldText().set("");
                    OrderSummaryViewControllerImpl.this.stopApplyDealVoucherButtonLoading();
                    return Unit.INSTANCE;
                }
            };

            Function0 onFailure = new Function0() {
                @Override
                public Object invoke() {
                    OrderSummaryViewControllerImpl.this.stopApplyDealVoucherButtonLoading();
                    return Unit.INSTANCE;
                }
            };
            this.model.applyDealVoucher(voucherCode, view, onSuccess, onFailure);
        } else {
            // With no code nothing reaches the model, so this branch undoes the flag, the spinner
            // and the lock itself.
            this.applyingDealVoucher = false;
            this.stopApplyDealVoucherButtonLoading();
            this.getLockRequested().onNext(false);
        }
    }

    @Override
    public void onRemoveDealVoucherButtonClick(String barcode, String dealDefinitionId) {
        // Mirrors the apply path, using the fields directly, which are the same objects the
        // getters return.
        this.applyingDealVoucher = true;
        this.checkoutButtonPressed.onNext(true);
        this.onAnyButtonClick.onNext(true);
        this.startRemoveDealVoucherButtonLoading();
        Function0 onSuccess = new Function0() {
            @Override
            public Object invoke() {
                // A successful removal also clears the voucher entry field.
                OrderSummaryViewControllerImpl.this.getVoucherFieldText().set("");
                OrderSummaryViewControllerImpl.this.stopRemoveDealVoucherButtonLoading();
                return Unit.INSTANCE;
            }
        };
        Function0 onFailure = new Function0() {
            @Override
            public Object invoke() {
                OrderSummaryViewControllerImpl.this.stopRemoveDealVoucherButtonLoading();
                return Unit.INSTANCE;
            }
        };
        this.model.removeDealVoucher(barcode, dealDefinitionId, onSuccess, onFailure);
    }

    @Override
    public ObservableField<String> getReducedButtonText() {
        return this.reducedButtonText;
    }

    @Override
    public ObservableInt getReducedButtonVisibility() {
        return this.reducedButtonVisibility;
    }

    /**
     * Each setter replaces the whole observable object; later updates from this controller go only
     * to the new object.
     */
    @Override
    public void setBookingFeeMessageVisibility(ObservableInt bookingFeeMessageVisibility) {
        this.bookingFeeMessageVisibility = bookingFeeMessageVisibility;
    }

    @Override
    public ObservableBackground getPickupButtonBackgroundResource() {
        return this.pickupButtonBackgroundResource;
    }

    @Override
    public ObservableBackground getDeliveryButtonBackgroundResource() {
        return this.deliveryButtonBackgroundResource;
    }

    @Override
    public ObservableInt getPickupButtonTextColor() {
        return this.pickupButtonTextColor;
    }

    @Override
    public ObservableInt getDeliveryButtonTextColor() {
        return this.deliveryButtonTextColor;
    }

    @Override
    public ObservableInt getDeliveryOptionButtonsVisibility() {
        return this.deliveryOptionButtonsVisibility;
    }

    @Override
    public ObservableField<Spanned> getContinueButtonText() {
        return this.continueButtonText;
    }

    @Override
    public Observable getEditRequest() {
        return this.editRequest;
    }

    @Override
    public PublishSubject getCheckoutRequested() {
        return this.checkoutRequested;
    }

    @Override
    public ObservableInt getLoadingVisibility() {
        return this.loadingVisibility;
    }

    @Override
    public ObservableInt getCheckoutVisibility() {
        return this.checkoutVisibility;
    }

    @Override
    public ObservableField<String> getCommentText() {
        return this.commentText;
    }

    @Override
    public ObservableField<String> getVoucherFieldText() {
        return this.voucherFieldText;
    }

    @Override
    public void setVoucherFieldText(ObservableField<String> voucherFieldText) {
        this.voucherFieldText = voucherFieldText;
    }

    @Override
    public void setDeliveryMessage(ObservableField<String> deliveryMessage) {
        this.deliveryMessage = deliveryMessage;
    }

    @Override
    public void setOtherButtonsEnabled(ObservableBoolean otherButtonsEnabled) {
        this.otherButtonsEnabled = otherButtonsEnabled;
    }

    @Override
    public void setCommentText(ObservableField<String> commentText) {
        this.commentText = commentText;
    }

    @Override
    public void setBookingFeeMessage(ObservableField<CharSequence> bookingFeeMessage) {
        this.bookingFeeMessage = bookingFeeMessage;
    }

    @Override
    public void setCheckoutAreaBackground(ObservableBackground checkoutAreaBackground) {
        this.checkoutAreaBackground = checkoutAreaBackground;
    }

    @Override
    public void setCheckoutButtonEnabled(ObservableBoolean checkoutButtonEnabled) {
        this.checkoutButtonEnabled = checkoutButtonEnabled;
    }

    @Override
    public void setDealVouchers(List<DealVoucherModel> dealVouchers) {
        this.dealVouchers = dealVouchers;
    }

    @Override
    public void setApplyDealVoucherButtonVisibility(ObservableInt applyDealVoucherButtonVisibility) {
        this.applyDealVoucherButtonVisibility = applyDealVoucherButtonVisibility;
    }

    @Override
    public void setApplyDealVoucherButtonLoadingVisibility(ObservableInt applyDealVoucherButtonLoadingVisibility) {
        this.applyDealVoucherButtonLoadingVisibility = applyDealVoucherButtonLoadingVisibility;
    }

    @Override
    public void setRemoveDealVoucherButtonVisibility(ObservableInt removeDealVoucherButtonVisibility) {
        this.removeDealVoucherButtonVisibility = removeDealVoucherButtonVisibility;
    }

    @Override
    public void setRemoveDealVoucherButtonLoadingVisibility(ObservableInt removeDealVoucherButtonLoadingVisibility) {
        this.removeDealVoucherButtonLoadingVisibility = removeDealVoucherButtonLoadingVisibility;
    }

    @Override
    public ObservableField<String> getDeliveryMessage() {
        return this.deliveryMessage;
    }

    @Override
    public PublishSubject getOnAnyButtonClick() {
        return this.onAnyButtonClick;
    }


    @Override
    public List<DealVoucherModel> getDealVouchers() {
        return this.dealVouchers;
    }

    @Override
    public ObservableInt getBookingFeeMessageVisibility() {
        return this.bookingFeeMessageVisibility;
    }

    @Override
    public ObservableField<CharSequence> getBookingFeeMessage() {
        return this.bookingFeeMessage;
    }

    @Override
    public PublishSubject getLockRequested() {
        return this.lockRequested;
    }

    @Override
    public PublishSubject getCheckoutButtonPressed() {
        return this.checkoutButtonPressed;
    }

    @Override
    public PublishSubject getDrawerCloseRequest() {
        return this.drawerCloseRequest;
    }

    @Override
    public ObservableBoolean getCheckoutButtonEnabled() {
        return this.checkoutButtonEnabled;
    }

    @Override
    public ObservableBackground getCheckoutAreaBackground() {
        return this.checkoutAreaBackground;
    }

    @Override
    public ObservableBoolean getOtherButtonsEnabled() {
        return this.otherButtonsEnabled;
    }

    @Override
    public ObservableInt getApplyDealVoucherButtonVisibility() {
        return this.applyDealVoucherButtonVisibility;
    }

    @Override
    public ObservableInt getApplyDealVoucherButtonLoadingVisibility() {
        return this.applyDealVoucherButtonLoadingVisibility;
    }

    @Override
    public ObservableInt getRemoveDealVoucherButtonVisibility() {
        return this.removeDealVoucherButtonVisibility;
    }

    @Override
    public ObservableInt getRemoveDealVoucherButtonLoadingVisibility() {
        return this.removeDealVoucherButtonLoadingVisibility;
    }

    /**
     * Returns a resource id, falling back to transparent when the attribute does not resolve to a
     * resource. recycle() returns the TypedArray, so the id is read before it.
     */
    private final int getBackgroundColorFromAttribute(int attribute, Context context) {
        TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{attribute});
        int id = styledAttributes.getResourceId(0, android.R.color.transparent);
        styledAttributes.recycle();
        return id;
    }
    
    private final void updateButtons() {
        //true when at least one concession group holds concessions
        boolean hasConcessions = false;
        // On the food and drink title the search is skipped, hasConcessions stays false and both
        // button rows are hidden below.
        if (!this.model.getTitle().equals(this.stringResources.getString(R.string.food_and_drink_order))) {
            List<OrderSummaryViewModel.OrderSummaryConcessionGroup> concessions = this.model.getConcessions();
            Iterator<OrderSummaryViewModel.OrderSummaryConcessionGroup> groupIterator = concessions.iterator();
            while (groupIterator.hasNext()) {
                if (!groupIterator.next().getConcessions().isEmpty()) {
                    hasConcessions = true;
                    break;
                }
            }
        }

        // FORCED or no concessions hides both rows; PICKUP or DELIVERY shows only the reduced
        // button with a matching title; any other selection shows both full buttons unselected
        // with accent text.
        if (!hasConcessions || this.model.getSelectedState() == DeliveryOption.FORCED) {
            this.getReducedButtonVisibility().set(View.GONE);
            this.getDeliveryOptionButtonsVisibility().set(View.GONE);
        } else if (this.model.getSelectedState() == DeliveryOption.PICKUP) {
            this.getReducedButtonVisibility().set(View.VISIBLE);
            ObservableField<String> pickupText = this.reducedButtonText;
            String pickupTitle = this.stringResources.getString(R.string.concession_pickup_items_title);
            pickupText.set(pickupTitle);
            this.getDeliveryOptionButtonsVisibility().set(View.GONE);
        } else if (this.model.getSelectedState() == DeliveryOption.DELIVERY) {
            this.getReducedButtonVisibility().set(View.VISIBLE);
            ObservableField<String> deliveryText = this.reducedButtonText;
            String deliveryTitle = this.stringResources.getString(R.string.concession_deliver_items_title);
            deliveryText.set(deliveryTitle);
            this.getDeliveryOptionButtonsVisibility().set(View.GONE);
        } else {
            this.getPickupButtonBackgroundResource().setDrawableResource(R.drawable.pickup_delivery_button);
            this.getDeliveryButtonBackgroundResource().setDrawableResource(R.drawable.pickup_delivery_button);
            this.getDeliveryOptionButtonsVisibility().set(View.VISIBLE);
            this.getReducedButtonVisibility().set(View.GONE);
            this.getPickupButtonTextColor().set(this.accentColor);
            this.getDeliveryButtonTextColor().set(this.accentColor);
        }

        // Checkout is enabled for every selection except UNKNOWN, including FORCED.
        if (this.model.getSelectedState() == DeliveryOption.UNKNOWN) {
            (this.getCheckoutButtonEnabled()).set(false);
        } else {
            (this.getCheckoutButtonEnabled()).set(true);
        }

        // With neither button row shown the checkout area turns transparent; otherwise it uses the
        // theme background read in initialize.
        if (this.getReducedButtonVisibility().get() == View.GONE && this.getDeliveryOptionButtonsVisibility().get() == View.GONE) {
            this.getCheckoutAreaBackground().setColorResource(this.colorTransparent);
        } else {
            this.getCheckoutAreaBackground().setColorResource(this.colorStandard);
        }

        String titleString;
        if (this.model.getNextActionTitle() == OrderSummaryViewModel.OrderSummaryNextActionTitle.CONTINUE) {
            titleString = this.stringResources.getString(R.string.label_continue);
        } else {
            titleString = this.stringResources.getString(R.string.order_summary_checkout_button_label);
        }

        // The label is bolded and the total follows after a space; a label "Continue" and a total
        // of 12.50 give "<b>Continue</b> 12.50".
        continueButtonText.set(Html.fromHtml("<b>" + titleString + "</b> " + this.model.getTotal()));
    }

    private final void updateAdapter() {
        // Loading stops only once VALIDATED has been seen; a COMPLETED before that keeps the
        // spinner.
        if (this.concessionsValidated) {
            this.stopLoading();
        }

        boolean hasConcessions = false;
        List<OrderSummaryViewModel.OrderSummaryConcessionGroup> concession = this.model.getConcessions();
        Iterator<OrderSummaryViewModel.OrderSummaryConcessionGroup> groupIterator = concession.iterator();

        while (groupIterator.hasNext()) {
            OrderSummaryViewModel.OrderSummaryConcessionGroup group = groupIterator.next();
            if (!group.getConcessions().isEmpty()) {
                hasConcessions = true;
                break;
            }
        }

        // An order with neither concessions nor tickets closes the drawer and skips the list,
        // button and voucher refresh.
        if (!hasConcessions && this.model.getTickets().isEmpty()) {
            this.getDrawerCloseRequest().onNext(true);
        } else {
            // Runs before building the list because whether a delivery message exists is passed to
            // buildList.
            this.setDeliveryMessage();
            OrderSummaryAdapter adapter = this.getAdapter();
            OrderSummaryViewDataBuilder dataBuilder = this.dataBuilder;
            OrderSummaryViewModel model = this.model;
            StringResources stringResources = this.stringResources;
            CharSequence message = (CharSequence) this.getDeliveryMessage().get();
            boolean hasDeliveryMessage = message != null && message.length() > 0;
            adapter.update(dataBuilder.buildList(model, stringResources, hasDeliveryMessage));
            updateButtons();
            // The comment field is overwritten from the model, so any unsaved typing is replaced
            // by the stored comment.
            getCommentText().set(this.model.getCommentText());
            getBookingFeeMessage().set(this.model.getBookingFeeMessage());
            // The message is shown exactly when the model's booking fee message is non-null.
            getBookingFeeMessageVisibility().set(this.model.getBookingFeeMessage() == null ? View.GONE : View.VISIBLE);

            Iterable dealVoucherList = this.model.getDealVouchers();
            // collectionSizeOrDefault gives the list size for collections and 10 for other
            // iterables, used only as initial capacity.
            ArrayList<DealVoucherModel> voucherModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dealVoucherList, 10));
            Iterator voucherIterator = dealVoucherList.iterator();

            while (voucherIterator.hasNext()) {
                Object item = voucherIterator.next();
                OrderDealVoucher voucher = (OrderDealVoucher) item;
                DealVoucherModel voucherModel;
                boolean applied;
                String dealDefinitionId = voucher.getDealDefinitionId();
                // A voucher counts as applied only when it has both a deal definition id and a
                // barcode and orderState answers true; a null answer counts as not applied.
                if (dealDefinitionId != null) {
                    String barcode = voucher.getBarcode();
                    Boolean appliedState;
                    if (barcode != null) {
                        appliedState = this.orderState.isDealVoucherApplied(dealDefinitionId, barcode);
                    } else {
                        appliedState = null;
                    }

                    if (appliedState != null) {
                        applied = appliedState;
                    } else {
                        applied = false;
                    }
                } else {
                    applied = false;
                }

                String maskedBarcode = this.getMaskedBarcode(voucher);
                // Unapplied vouchers get a label appended; an unapplied " 1234567890 " shows
                // "...7890" followed by a space and the label.
                if (!applied) {
                    maskedBarcode = maskedBarcode + " " + this.stringResources.getString(R.string.deal_voucher_unapplied_label);
                }

                voucherModel = new DealVoucherModel(maskedBarcode, applied, voucher.getBarcode(), voucher.getDealDefinitionId());
                voucherModels.add(voucherModel);
            }

            this.setDealVouchers((List) voucherModels);
        }

        // Runs whether or not the list was rebuilt, so a finished voucher action always releases
        // the lock.
        if (this.applyingDealVoucher) {
            this.applyingDealVoucher = false;
            this.getLockRequested().onNext(false);
        }
    }

    private final void initView() {
        // At construction accentColor is still 0, so these colours are only placeholders until a
        // later update.
        this.getPickupButtonTextColor().set(this.accentColor);
        this.getDeliveryButtonTextColor().set(this.accentColor);
        this.updateButtons();
    }

    private final void setDeliveryMessage() {
        // Takes the first DELIVERY_ONLY group's message; when no group matches, the field keeps
        // its previous value.
        Iterator<OrderSummaryViewModel.OrderSummaryConcessionGroup> groupIterator = this.model.getConcessions().iterator();

        while (groupIterator.hasNext()) {
            OrderSummaryViewModel.OrderSummaryConcessionGroup group = groupIterator.next();
            if (group.getGroupType() == OrderSummaryViewModel.OrderSummaryConcessionGroupType.DELIVERY_ONLY) {
                this.getDeliveryMessage().set(group.getMessage());
                break;
            }
        }

    }

    private final void setDeliverySelected(Context context) {
        // The selected button gets the theme's button background and white text, the other the
        // outlined drawable and accent text; the full buttons are shown and the reduced one
        // hidden.
        this.getDeliveryButtonBackgroundResource().setColorResource(this.getBackgroundColorFromAttribute(R.attr.buttonBackgroundColor, context));
        this.getPickupButtonBackgroundResource().setDrawableResource(R.drawable.pickup_delivery_button);
        this.getReducedButtonVisibility().set(View.GONE);
        this.getDeliveryOptionButtonsVisibility().set(View.VISIBLE);
        this.getPickupButtonTextColor().set(this.accentColor);
        this.getDeliveryButtonTextColor().set(this.whiteColor);
    }

    private final void setPickupSelected(Context context) {
        this.getPickupButtonBackgroundResource().setColorResource(this.getBackgroundColorFromAttribute(R.attr.buttonBackgroundColor, context));
        this.getDeliveryButtonBackgroundResource().setDrawableResource(R.drawable.pickup_delivery_button);
        this.getReducedButtonVisibility().set(View.GONE);
        this.getDeliveryOptionButtonsVisibility().set(View.VISIBLE);
        this.getPickupButtonTextColor().set(this.whiteColor);
        this.getDeliveryButtonTextColor().set(this.accentColor);
    }

    private final void showLoading() {
        // Disables the other buttons and hides checkout while the spinner shows; INVISIBLE keeps
        // checkout's layout space.
        this.getOtherButtonsEnabled().set(false);
        this.getCheckoutVisibility().set(View.INVISIBLE);
        this.getLoadingVisibility().set(View.VISIBLE);
    }

    private final void stopLoading() {
        this.getOtherButtonsEnabled().set(true);
        this.getCheckoutVisibility().set(View.VISIBLE);
        this.getLoadingVisibility().set(View.INVISIBLE);
    }

    private final void handleError(Throwable error) {
        // The spinner is stopped before the error is published so the view is usable when it is
        // shown.
        this.stopLoading();
        this.getCurrentError().onNext(error);
    }

    private final void startApplyDealVoucherButtonLoading() {
        this.getApplyDealVoucherButtonVisibility().set(View.INVISIBLE);
        this.getApplyDealVoucherButtonLoadingVisibility().set(View.VISIBLE);
    }

    private final void stopApplyDealVoucherButtonLoading() {
        this.getApplyDealVoucherButtonVisibility().set(View.VISIBLE);
        this.getApplyDealVoucherButtonLoadingVisibility().set(View.INVISIBLE);
    }

    private final void startRemoveDealVoucherButtonLoading() {
        this.getRemoveDealVoucherButtonVisibility().set(View.INVISIBLE);
        this.getRemoveDealVoucherButtonLoadingVisibility().set(View.VISIBLE);
    }

    private final void stopRemoveDealVoucherButtonLoading() {
        this.getRemoveDealVoucherButtonVisibility().set(View.VISIBLE);
        this.getRemoveDealVoucherButtonLoadingVisibility().set(View.INVISIBLE);
    }

    /**
     * Trims the barcode and keeps its last four characters after "..."; "ab" becomes "...ab", and
     * a null or blank barcode yields an empty string.
     */
    private final String getMaskedBarcode(OrderDealVoucher voucher) {
        String barcode = voucher.getBarcode();
        String trimmed;
        if (barcode != null) {
            trimmed = StringsKt.trim(barcode).toString();
        } else {
            trimmed = null;
        }

        if (trimmed != null && trimmed.length() != 0) {
            //keep only the last four characters
            int startIndex = Math.max(0, trimmed.length() - 4);
            String lastDigits = trimmed.substring(startIndex);
            return "..." + lastDigits;
        } else {
            return "";
        }
    }
}
