/*
 * Drives a concession detail screen: it loads one concession item and the order's cinema, builds
 * or reuses a Selection, and shows it as a header, a list of bindable row models and a footer with
 * a commit button. configure must run first, since every other method reads the concession,
 * selection and editParams it sets. Steppers, ingredient and comment rows write changes into the
 * selection. Each change recomputes the total, the commit button state and which rows show as sold
 * out or time restricted. Committing stores the selection in SelectedConcessions, posts a bus
 * event and emits on commitSucceededEvent; subclasses supply the selection type and price total.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.details

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.google.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionEditRequest
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItem
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemType
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupDidFinishEvent
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.concessions.base.ConcessionFooterViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionFooterViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.buildSmartModifierDetails
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SelectedSmartModifier
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal
import nz.co.garlerex.android.movie.abc.feature.header.BaseHeaderViewModel
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.EditIngredientsRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.EditIngredientsRowViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.selection.ICheckBoxSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowUnavailableViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ITextEntryRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ListHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.TextEntryRowViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper
import nz.co.garlerex.android.movie.abc.ui.utils.formatPriceLabel
import nz.co.garlerex.android.movie.abc.ui.utils.getMaxItemsString
import nz.co.garlerex.android.movie.abc.ui.utils.getPromotionText
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.getExhaustive
import nz.co.garlerex.android.movie.abc.utils.mergeWith
import nz.co.garlerex.android.movie.abc.utils.orFalse
import nz.co.garlerex.android.movie.abc.utils.orZero
import nz.co.garlerex.android.movie.abc.utils.toRx
import unnamed.EditIngredientsEvent
import timber.log.Timber

/**
 * Base for each kind of concession detail screen; subclasses create the Selection of type S and
 * compute its total, and may override row building, header, footer and validity.
 */
abstract class ConcessionDetailViewModel<S : Selection> @Inject constructor(val orderState: OrderState,
                                                                            val concessionsService: ConcessionsService,
                                                                            val cinemaService: CinemaService,
                                                                            val selectedConcessions: SelectedConcessions,
                                                                            val stringResources: StringResources,
                                                                            val currencyDisplayFormatting: CurrencyDisplayFormatter,
                                                                            val cdnUrlFactory: CdnUrlHelper,
                                                                            val loyaltyService: LoyaltyService,
                                                                            val numberFormatHelper: NumberFormatHelper,
                                                                            private val bus: BusInterface) : ViewModel(), IConcessionDetailViewModel {

    /**
     * The getters are renamed on the JVM so they do not clash with the interface methods below,
     * such as getHeaderModel(), which return these same objects.
     */
    @get:JvmName("headerViewModel")
    val headerModel = BaseHeaderViewModel()

    /**
     * Rows bound to the list; rebuilt by populateRowModels, with delivery comment rows appended
     * after it when the item can be delivered to a seat.
     */
    @get:JvmName("rowViewModels")
    val rowModels = ObservableArrayList<DetailRowViewModel>()
    @get:JvmName("footerViewModel")
    val footerModel: IConcessionFooterViewModel = ConcessionFooterViewModel(stringResources)

    /**
     * Emits the committed selection after it is stored and the bus event is posted, so observers
     * can close the screen.
     */
    @get:JvmName("commitSucceededSubject")
    val commitSucceededEvent: Subject<Selection> = PublishSubject.create()
    /**
     * Emits when the ingredients row is tapped, carrying the current smart modifiers, item id and
     * cinema id so the ingredient editor can open.
     */
    @get:JvmName("editIngredientsSubject")
    val editIngredientsEvent: Subject<EditIngredientsEvent> = PublishSubject.create()

    /**
     * True while configure's load is running; reset in doFinally on both success and error.
     */
    @get:JvmName("loadingFlag")
    val loading = ObservableBoolean(false)

    override fun getHeaderModel() = headerModel

    override fun getRowModels() = rowModels

    override fun getFooterModel() = footerModel

    override fun getCommitSucceededEvent(): Observable<Selection> = commitSucceededEvent

    override fun getEditIngredientsEvent(): Observable<EditIngredientsEvent> = editIngredientsEvent

    override fun getLoading() = loading

    lateinit var concession: PurchasableConcession
    open lateinit var selection: S

    /**
     * Non-null once configure has started; it is the guard against configuring twice and is reset
     * to null when loading fails.
     */
    var editParams: ConcessionEditRequest? = null
    var cinema: Cinema? = null

    /**
     * Quantity of the selection when the header row was built; the baseline for the deal limit in
     * edit mode and for the stepper's first value.
     */
    private var startQty: Int = 0

    /**
     * Holds subscriptions of the current rows; replaced with a new instance each time the rows are
     * rebuilt, while disposables lives until onCleared.
     */
    var rowEventHandlers = CompositeDisposable()
    val disposables = CompositeDisposable()
    /**
     * Item id to units still sellable, loaded in initSellingLimits; a value of 0 marks the item
     * sold out.
     */
    private var remainingQuantityLimit: MutableMap<String, Int> = mutableMapOf()
    /**
     * Item id to the restriction message shown on that item's row.
     */
    private var itemsWithTimeRestriction: Map<String, String> = mutableMapOf()

    /**
     * Subclasses override this to leave out the main item's quantity stepper.
     */
    open val shouldShowParentItemQuantityStepper: Boolean
        get() = true

    companion object Factory {

        /**
         * Picks the view model interface from the item type; PACKAGE and PACKAGE_SIMPLE share one,
         * and getExhaustive makes the when cover every type.
         */
        fun provide(fragment: Fragment, itemType: ConcessionItemType): IConcessionDetailViewModel =
                when (itemType) {
                    ConcessionItemType.NORMAL -> ViewModelUtils.get<INormalConcessionDetailView>(fragment)
                    ConcessionItemType.PARENT -> ViewModelUtils.get<IParentConcessionDetailViewModel>(fragment)
                    ConcessionItemType.PACKAGE, ConcessionItemType.PACKAGE_SIMPLE -> ViewModelUtils.get<IPackageConcessionDetailViewModel>(fragment)
                    ConcessionItemType.MODIFIER -> ViewModelUtils.get<IModifierConcessionDetailViewModel>(fragment)
                }.getExhaustive()
    }

    /**
     * Loads the concession and cinema list together and builds the screen only when both arrive;
     * the calls after that run once per view model.
     */
    override fun configure(editParams: ConcessionEditRequest) {
        // prevent unnecessary re-configurations after the first
        if (this.editParams != null) {
            return
        }

        this.editParams = editParams

        loading.set(true)

        val cinemaId = orderState.cinemaId

        // Both sources are combined with zipWith, so nothing is set up unless both succeed; the
        // cinema is null when no cinema in the list matches the order's cinemaId.
        val concession = concessionsService.getConcessionItemById(cinemaId, editParams.itemId)
        val cinemas = cinemaService.getCinemasSingle(true)

        val concessionCombo = concession.zipWith(cinemas) { concession, cinemas -> Pair(concession, cinemas.find { it.id == cinemaId }) }
                .doFinally { loading.set(false) }
                .subscribeBy(onError = { throwable ->
                    Timber.e(throwable)
                    this.editParams = null
                }, onSuccess = { (concession, cinema) ->
                    this.concession = concession
                    this.cinema = cinema
                    selection = (if (editParams.selectionId != null) selectedConcessions.getSelection(editParams.selectionId) else null) as S? ?: createSelection(concession)
                    selection.applyDeal(editParams.concessionDeal)

                    setupHeader()
                    setupBottomBar()

                    updateSelectionTotal()
                    populateRowModels()
                    initSellingLimits()
                    updateStatusForAvailability()

                    if (isItemEligibleForDelivery()) {
                        // Delivery rows are added after populateRowModels so they stay below the
                        // item rows.
                        forceFirstSeatSelection()
                        appendDeliveryCommentRows()
                    }
                })

        disposables.add(concessionCombo)
    }

    /**
     * Delivery applies only when the order is deliverable and the selected concession allows
     * in-seat delivery.
     */
    private fun isItemEligibleForDelivery(): Boolean {
        return orderState.isOrderDeliverable && selection.concession.isAvailableForInSeatDelivery
    }

    /**
     * Replaces any earlier seat choice with the first delivery seat by SeatLabel; with no delivery
     * seats, deliverySeats stays null.
     */
    private fun forceFirstSeatSelection() {
        selection.deliverySeats = null
        val sortedSeats = orderState.selectedSeats.seatsForDelivery?.sortedBy { it.SeatLabel }
        val seat = sortedSeats?.firstOrNull()

        seat?.let {
            selection.deliverySeats = setOf(it)
        }
    }

    /**
     * Adds a heading and a free-text row for special instructions, prefilled from the selection's
     * comment and limited to 200 characters.
     */
    private fun appendDeliveryCommentRows() {
        val specialInstructionsHeaderRow = SectionHeadingRowViewModel()
        specialInstructionsHeaderRow.title.set(stringResources.getString(R.string.concession_details_special_instructions))
        specialInstructionsHeaderRow.showDivider.set(false)
        rowModels.add(specialInstructionsHeaderRow)

        val commentRow = TextEntryRowViewModel()
        commentRow.placeholderText.set(stringResources.getString(R.string.concession_details_item_comment_placeholder))
        commentRow.textFieldValue.set(selection.comment)
        commentRow.characterLimit.set(200)

        // Held in rowEventHandlers, so rebuilding the rows ends this subscription along with the
        // rows it belongs to.
        val specialInstructionsSubscription = commentRow.textFieldValue
                .toRx(commentRow)
                .subscribe { didUpdateComment(commentRow) }
        rowEventHandlers.add(specialInstructionsSubscription)

        rowModels.add(commentRow)
    }

    /**
     * A null or non-string field value is stored as an empty comment.
     */
    private fun didUpdateComment(rowModel: ITextEntryRowViewModel) {
        val comment = rowModel.textFieldValue.get() as? String ?: ""
        selection.comment = comment
    }

    /**
     * Rows are cleared and old row handlers disposed first, so steppers from an earlier build can
     * no longer change the selection.
     */
    open fun populateRowModels() {
        rowModels.clear()

        disposeHandlers()
        appendHeaderModelToRowModelsList()
        if (shouldShowParentItemQuantityStepper) {
            appendMainItemQuantityModelToRowModelsList()
        }
        tryAppendEditIngredientsRow()
    }

    /**
     * Added only when the concession has smart modifiers; its tap subscription is kept in
     * disposables and ends in onCleared.
     */
    private fun tryAppendEditIngredientsRow() {
        if (concession.smartModifiers.isNotEmpty()) {
            val editIngredientsRow = EditIngredientsRowViewModelImpl()
            updateInformation(editIngredientsRow)

            editIngredientsRow.tapEvent
                    .subscribe {
                        editIngredientsEvent.onNext(
                                EditIngredientsEvent(selection.smartModifiers,
                                        selection.concession.id,
                                        orderState.cinemaId))
                    }
                    .also { disposables.add(it) }

            rowModels.add(editIngredientsRow)
        }
    }

    /**
     * Stores the modifiers returned by the ingredient editor; the summary, total and availability
     * refresh only when an ingredients row is present.
     */
    override fun setIngredients(selectedSmartModifiers: List<SelectedSmartModifier>) {
        selection.smartModifiers = selectedSmartModifiers

        val ingredientsRow = rowModels.find { it is EditIngredientsRowViewModel } ?: return
        updateInformation(ingredientsRow)
        updateSelectionTotal()
        updateStatusForAvailability()
    }

    /**
     * Shows the chosen ingredients and the extra price of the added ones on the given row.
     */
    private fun updateInformation(editIngredientsRow: DetailRowViewModel) {
        // The summary lists the chosen ingredients joined by commas.
        val summaryList = selection.buildSmartModifierDetails(stringResources)
        editIngredientsRow.primaryDetail.set(summaryList.joinToString(", "))

        val priceInCents = buildIngredientDetailPrices(selection.smartModifiers)
        // Only a positive extra price is shown, as "+ " and the formatted amount; otherwise the
        // text is cleared.
        if (priceInCents > 0) {
            val totalIngredientPrice = currencyDisplayFormatting.formatCurrencyForCinema(cinema, priceInCents.toLong())
            editIngredientsRow.additionalInformation.set("+ $totalIngredientPrice")
        } else {
            editIngredientsRow.additionalInformation.set("")
        }
    }

    /**
     * Sums the catalogue price of each modifier marked extra, matched by modifier id; an unknown
     * id or missing price adds 0. Example: extras priced 50 and 70 cents give 120.
     */
    private fun buildIngredientDetailPrices(smartModifiers: List<SelectedSmartModifier>) =
            smartModifiers
                    .filter { it.extra }
                    .sumBy { modifiersRowModel ->
                        concession.smartModifiers.firstOrNull { it.modifierId == modifiersRowModel.itemId }?.priceInCents
                                .orZero()
                    }

    /**
     * Must run before the quantity stepper is built, because it records startQty from the
     * selection's current quantity.
     */
    open fun appendHeaderModelToRowModelsList() {
        val concession = selection.concession
        startQty = selection.quantity
        // No price is shown when the item has alternates whose prices may differ, which means any
        // such item that is not a ConcessionItem with same-priced children.
        val priceLabel = if (concession.hasAlternateItems && (concession !is ConcessionItem || !concession.isChildrenHaveSamePrice)) {
            null
        } else {
            concession.formatPriceLabel(stringResources, currencyDisplayFormatting, orderState.cinemaId, editParams?.concessionDeal)
        }
        val headerRow = ListHeadingRowViewModel(concession)
        headerRow.title.set(concession.description)
        headerRow.primaryDetail.set(priceLabel)
        // The max-items text counts the units already held only in edit mode; in add mode or with
        // no editParams it is given 0.
        headerRow.secondaryDetail.set(concession.getMaxItemsString(stringResources,
                editParams?.concessionDeal ?: null,
                if (editParams != null && !editParams!!.isAddMode) startQty else 0))
        headerRow.additionalInformation.set(concession.extendedDescription)
        rowModels.add(headerRow)
    }

    /**
     * Builds the main item's stepper at startQty, with its max flag set from the deal, and routes
     * taps to the increment and decrement handlers.
     */
    open fun appendMainItemQuantityModelToRowModelsList() {
        val baseItemRowModel = QuantityStepperSelectionRowViewModel(selection.concession)
        baseItemRowModel.title.set(stringResources.getString(R.string.concession_modifier_item_header_text))
        baseItemRowModel.quantity.set(startQty)
        baseItemRowModel.isParentSelection.set(true)
        baseItemRowModel.maxReached.set(isMaxReachedForDeal(selection, editParams?.concessionDeal,
                editParams != null && editParams!!.isAddMode))

        val baseItemIncrementSubscription = baseItemRowModel.incrementEvent
                .subscribe { didIncrementBaseItemQuantity(baseItemRowModel) }
        rowEventHandlers.add(baseItemIncrementSubscription)

        val baseItemDecrementSubscription = baseItemRowModel.decrementEvent
                .subscribe { didDecrementBaseItemQuantity(baseItemRowModel) }
        rowEventHandlers.add(baseItemDecrementSubscription)

        rowModels.add(baseItemRowModel)
    }

    /**
     * Only applies when editParams and a deal exist. In edit mode the units already held,
     * startQty, are added to the deal's maxQty. Example: maxQty 2, startQty 3, quantity 5 gives 5
     * <= 5, so max is reached.
     */
    fun isMaxReachedForDeal(selection: Selection, concessionDeal: SimpleConcessionDeal?, isAddMode: Boolean): Boolean {
        // We must calculate the max reached as well on the quantity the item already has since no need
        // to increment, we can just use the current existing quantity with no need to select more
        // up to concession max qty limit
        val maxReached = if (editParams != null && concessionDeal != null) {
            concessionDeal.maxQty
                    .let { if (!isAddMode) it + startQty else it } <= selection.quantity
        } else {
            false
        }
        return maxReached
    }

    /**
     * A disposed CompositeDisposable disposes anything added later, so a new instance is needed
     * for the next set of rows.
     */
    private fun disposeHandlers() {
        rowEventHandlers.dispose()
        rowEventHandlers = CompositeDisposable()
    }

    /**
     * Nothing here caps the count; the row's maxReached flag is recomputed after the change and
     * the selling limits are refreshed by updateStatusForAvailability.
     */
    private fun didIncrementBaseItemQuantity(itemRowModel: IQuantityStepperSelectionRowViewModel<PurchasableConcession>) {
        val newQuantity = itemRowModel.quantity.get() + 1

        selection.quantity = newQuantity
        itemRowModel.quantity.set(newQuantity)
        // For recognition-only items every unit is redeemed, so the recognition count follows the
        // quantity.
        if (selection.concession.isRecognitionOnly) {
            selection.recognitionQuantity = selection.quantity
        }

        updateSelectionTotal()
        updateBottomButton()

        itemRowModel.maxReached.set(isMaxReachedForDeal(selection, editParams?.concessionDeal,
                editParams?.isAddMode ?: true && editParams != null && editParams!!.isAddMode))

        updateStatusForAvailability()
    }

    /**
     * The count never drops below 0, and stepping down always clears the max flag.
     */
    private fun didDecrementBaseItemQuantity(itemRowModel: IQuantityStepperSelectionRowViewModel<PurchasableConcession>) {
        itemRowModel.maxReached.set(false)
        val newQuantity = Math.max(0, itemRowModel.quantity.get() - 1)

        selection.quantity = newQuantity
        itemRowModel.quantity.set(newQuantity)
        if (selection.concession.isRecognitionOnly) {
            selection.recognitionQuantity = selection.quantity
        }

        updateSelectionTotal()
        updateBottomButton()

        updateStatusForAvailability()
    }

    abstract fun createSelection(concession: PurchasableConcession): S
    abstract fun updateSelectionTotal()

    /**
     * Does nothing unless the selection is valid. Otherwise it sets how many units are redeemed by
     * recognition: all for recognition-only items, freeRedeemQuantity when that is positive, else
     * none.
     */
    open fun didTapCommitButton() {
        if (!isSelectionValid()) {
            return
        }

        if (selection.concession.isRecognitionOnly) {
            proceedAsRecognitionOnly()
        } else if (canUseRecognitionWithoutPrompt()) {
            // Member can redeem an item of this kind with points
            proceedWithPoints()
        } else {
            // No further logic required, proceed to broadcast of event
            proceedWithoutPoints()
        }
    }

    private fun canUseRecognitionWithoutPrompt(): Boolean {
        return this.freeRedeemQuantity > 0
    }

    /**
     * Edit mode accepts quantity 0; add mode, or no editParams, needs at least one unit.
     */
    open fun isSelectionValid() = editParams?.isAddMode == false || selection.quantity > 0

    fun proceedAsRecognitionOnly() {
        selection.recognitionQuantity = selection.quantity
        proceed()
    }

    override fun proceedWithPoints() {
        selection.recognitionQuantity = freeRedeemQuantity
        proceed()
    }

    override fun proceedWithoutPoints() {
        selection.recognitionQuantity = 0
        proceed()
    }

    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * The set of selections is cloned before it is updated, so the posted event carries the state
     * from before this commit.
     */
    fun proceed() {
        val popupDidFinishEvent = ConcessionPopupDidFinishEvent()
        val updatedSelectedConcession = selectedConcessions.clone()

        val event = popupDidFinishEvent.previous(updatedSelectedConcession, editParams?.isShowSnackbar.orFalse())

        selectedConcessions.updateSelection(selection)
        bus.post(event)

        commitSucceededEvent.onNext(selection)
    }

    /**
     * Returns the target of radio, checkbox or stepper rows cast to T; other rows throw, and a
     * wrong T fails only where the result is used.
     */
    fun <T> extractTarget(rowModel: IDetailRowViewModel): T {
        @Suppress("UNCHECKED_CAST")
        return when (rowModel) {
            is IRadioSelectionRowViewModel<*> -> rowModel.target
            is ICheckBoxSelectionRowViewModel<*> -> rowModel.target
            is IQuantityStepperSelectionRowViewModel<*> -> rowModel.target
            else -> throw IllegalArgumentException("Unsupported row model: ${rowModel.javaClass}")
        } as T
    }

    open fun setupHeader() {
        selection.concession.let {
            headerModel.title.set(it.description)
            // Requests the concession image from the CDN at 800 by 450.
            val imageUrl = cdnUrlFactory.createUrlForConcessionImage(it)
                    .setSize(800, 450)
            headerModel.imageUrl.set(imageUrl.toString())
            headerModel.discountBadgeText.set(getPromotionText(it, numberFormatHelper, stringResources, currencyDisplayFormatting, orderState.cinemaId, editParams?.concessionDeal).toString())
        }
    }

    open fun setupBottomBar() {
        // Label is "add to order" in add mode and "update items" in edit mode; without editParams
        // it is empty.
        val actionButtonTitle = editParams?.let { if (it.isAddMode) R.string.concession_add_to_order else R.string.concession_update_items }
                ?.let { stringResources.getString(it) }
        footerModel.commitButtonLabel.set(actionButtonTitle ?: "")

        val buttonTappedSubscription = footerModel.commitEvent
                .subscribe { didTapCommitButton() }
        // The commit subscription lives in disposables, as the footer is set up only once.
        disposables.add(buttonTappedSubscription)

        updateBottomButton()
    }

    open fun updateBottomButton() = footerModel.commitAllowed.set(isSelectionValid())

    /**
     * Loads the remaining selling limits and time restrictions, then fixes the starting smart
     * modifier state for add or edit mode.
     */
    private fun initSellingLimits() {
        remainingQuantityLimit = selectedConcessions.getRemainingQuantityWithLimit().toMutableMap()
        itemsWithTimeRestriction = selectedConcessions.getConcessionTimeRestrictions().toMutableMap()

        when {
            // Update mode - potentially keeping selected items for current item
            !editParams?.isAddMode.orFalse() -> {
                // In edit mode the units this selection already holds of each limited item are
                // added back to the remaining limit, so keeping them does not count against it.
                // Example: remaining 2 plus held 3 gives 5.
                val selectedItemsInEditMode = selection.selectedItemsWithSellingLimits(selection.quantity)
                        .filterKeys { remainingQuantityLimit.keys.contains(it) }
                remainingQuantityLimit.mergeWith(selectedItemsInEditMode) { parentSold, newSelections -> parentSold.orZero() + newSelections.orZero() }
                // Keeps each catalogue modifier's earlier state by id and adds a fresh entry for
                // any modifier the selection lacked; entries not in the catalogue are dropped.
                val initialState = selection.smartModifiers.associateBy { it.itemId }
                selection.smartModifiers = selection.concession.smartModifiers.map {
                    initialState.getOrElse(it.modifierId) {
                        SelectedSmartModifier(it.modifierId)
                    }
                }
            }
            // Add mode - should start with everything unticked
            else -> {
                selection.smartModifiers = concession.smartModifiers.map { SelectedSmartModifier(it.modifierId) }
            }
        }
    }

    /**
     * Rebuilds sold-out and time-restriction states for every row and modifier from the remaining
     * limits and what is selected now. An item starts sold out when its remaining limit is 0.
     */
    fun updateStatusForAvailability() {
        val limitSoldOut = remainingQuantityLimit.filterValues { it == 0 }.keys.toMutableSet()

        val selectionQuantity = selection.quantityTotalForSellingLimit
        val quantityUntilSellingLimitThreshold = selection.requiredItemsToAddOneMore
        val numberOfEachSelectedItem = selection.selectedItemsWithSellingLimits(selectionQuantity)

        // Stays true only while every limited item has room for one more unit of the main item;
        // otherwise the main item is marked sold out.
        var justAddedLastPossibleItem = true
        val selectedItemId = selection.itemId

        // We build a set and add those IDs as we go because this allows us to use
        // selectionQuantity as a "custom quantity" value, which means we don't have to recalculate
        // every time.

        for ((itemId, numberOfThisItemSelected) in numberOfEachSelectedItem) {
            // Recognition-only items are also limited by points: remaining points divided by the
            // cost per unit, rounded down, capped by recognitionMaxQuantity. Example: 250 points
            // at 100 each gives 2, capped at 1 by a max of 1.
            val proportionalLimit = Math.floor(calculateRemainingPoints() / selection.concession.recognitionPointsCost).toInt()
            val propLimit = selection.concession.recognitionMaxQuantity?.let { Math.min(it, proportionalLimit) } ?: proportionalLimit
            val globalSellingLimit = if (!selection.concession.isRecognitionOnly) {
                remainingQuantityLimit[itemId]
            } else {
                remainingQuantityLimit[itemId]?.let { Math.min(it, propLimit) } ?: propLimit
            }

            // A null limit means the item has no selling limit and is skipped.
            if (globalSellingLimit != null) {
                val globallyAllowedQuantityForThisItem = globalSellingLimit - numberOfThisItemSelected
                val addOneMoreMultiple = quantityUntilSellingLimitThreshold[itemId].orZero()

                // Example: limit 5, 4 already selected, leaves 1; if adding one more main item
                // needs 2, the main item is marked sold out.
                justAddedLastPossibleItem = justAddedLastPossibleItem &&
                        (addOneMoreMultiple == 0 || globallyAllowedQuantityForThisItem >= addOneMoreMultiple)

                // Other items are sold out when what is left of them is less than
                // selectionQuantity.
                if (itemId != selectedItemId && globallyAllowedQuantityForThisItem < selectionQuantity) {
                    limitSoldOut.add(itemId)
                }
            }
        }

        if (!justAddedLastPossibleItem) {
            limitSoldOut.add(selection.itemId)
        }

        val soldOutLabel = stringResources.getString(R.string.concession_sold_out)
        for (rowModel in rowModels) {
            val unavailableRow = rowModel as? IDetailRowUnavailableViewModel ?: continue
            val rowItemId = unavailableRow.concessionItemId ?: continue

            // Sold out wins over a time restriction; a row is unavailable only when its message is
            // not empty.
            val unavailableMessage = if (limitSoldOut.contains(rowItemId)) {
                soldOutLabel
            } else {
                itemsWithTimeRestriction[rowItemId]
                        ?.takeIf { timeRestrictionIsApplicable(rowItemId) }
                        .orEmpty()
            }

            unavailableRow.isUnavailable.set(unavailableMessage.isNotEmpty())
            unavailableRow.unavailableMessage.set(unavailableMessage)
        }

        // We reprocess the restricted state specifically for smart modifiers
        selection.smartModifiers.forEach {
            // Extras stay enabled when the modifier has no time restriction and is not sold out; a
            // modifier already marked extra stays enabled so it can be turned off.
            it.extraEnabled = (itemsWithTimeRestriction[it.itemId] == null && !limitSoldOut.contains(it.itemId)) || it.extra
        }
    }

    /**
     * For PACKAGE concessions only the package's own row shows a time restriction; for other types
     * every row does.
     */
    private fun timeRestrictionIsApplicable(rowItemId: String) =
            rowItemId == concession.id || concession.type != ConcessionItemType.PACKAGE

    // Helpers for Recognition start

    fun calculateRemainingPoints(): Double {
        // Balance of the member's default balance, or 0 when logged out or missing, minus the
        // points of the whole order, plus this selection's own points cost. Example: 500 minus 300
        // plus 100 gives 300.
        var remainingPoints = if (loyaltyService.isMemberLoggedIn) {
            MemberBalanceUtils.getDefaultMemberBalance(loyaltyService.loyaltyMember?.balanceList)
                    ?.balance ?: 0.0
        } else {
            0.0
        }
        remainingPoints -= orderState.orderTotalPoints
        remainingPoints += selection.pointsCost

        return remainingPoints
    }

    /**
     * Units of an item that a member gets free: those of a reward that costs no points, up to its
     * maximum when it has one.
     */
    fun freeRedeemQuantityOf(concession: PurchasableConcession, quantity: Int): Int {
        // Double.MIN_VALUE is the smallest positive double, so any positive points cost returns 0,
        // as do a logged-out member and an item without recognition.
        if (!loyaltyService.isMemberLoggedIn || !concession.hasRecognition || concession.recognitionPointsCost >= java.lang.Double.MIN_VALUE) {
            return 0
        }
        // A maximum of 0 or none means no cap. Example: quantity 3 with a maximum of 2 gives 2.
        val maxQuantity = concession.recognitionMaxQuantity.orZero()
        return if (maxQuantity > 0) Math.min(quantity, maxQuantity) else quantity
    }

    // Helpers for Recognition end
}
