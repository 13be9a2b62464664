/*
 * Shows a bottom sheet of saved third-party cards for one ticket: tapping a card submits its
 * number to a ThirdPartySavedCardsViewModel, and the add button asks it to start adding a card.
 * Params travel as Gson JSON in the arguments, whereas the listener that opens the add-card dialog
 * is set by newInstance and otherwise looked up in onAttach. onCreateView subscribes, on the main
 * thread, to the view model's cards, add-button state, errors, dismiss and add-card streams until
 * onDestroyView clears them.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardDialogListener
import nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardViewData
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import timber.log.Timber

/**
 * Lets the member pick one of the saved third-party cards for a ticket, or go on to add a new one.
 */
class ThirdPartySavedCardsDialogFragment : BottomSheetDialogFragment() {

    companion object {
        private const val KEY_THIRD_PARTY_SAVED_CARDS_PARAMS = "KEY_THIRD_PARTY_SAVED_CARDS_PARAMS"

        fun newInstance(params: ThirdPartySavedCardsParams, listener: ThirdPartySavedCardDialogListener): ThirdPartySavedCardsDialogFragment =
            ThirdPartySavedCardsDialogFragment().also { fragment ->
                fragment.listener = listener
                // The arguments survive recreation but the listener field does not, so after
                // recreation it starts out null.
                fragment.arguments = Bundle().also { it.putString(KEY_THIRD_PARTY_SAVED_CARDS_PARAMS, Gson().toJson(params)) }
            }
    }

    @Inject
    private lateinit var errorPresenter: IErrorPresenter

    /**
     * Stays null if onAttach finds no matching fragment, and the add-card request is then dropped.
     */
    private var listener: ThirdPartySavedCardDialogListener? = null
    private lateinit var params: ThirdPartySavedCardsParams
    private lateinit var viewModel: ThirdPartySavedCardsViewModel
    private val disposables = CompositeDisposable()

    init {
        Injection.getInjector().injectMembers(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // After a recreation the listener is found again among the fragments beside this dialog.
        if (listener == null) {
            // With several matches the first in the manager's order wins.
            listener = parentFragmentManager.fragments.filterIsInstance<ThirdPartySavedCardDialogListener>().firstOrNull()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments from newInstance this fails at once rather than on a later read of
        // params.
        val json = arguments?.getString(KEY_THIRD_PARTY_SAVED_CARDS_PARAMS) ?: throw IllegalStateException("params is null")
        params = Gson().fromJson(json, ThirdPartySavedCardsParams::class.java)
        viewModel = ViewModelProviders.of(this, ViewModelUtils.getViewModelFactory())
            .get(ThirdPartySavedCardsViewModelImpl::class.java)
        // This dialog passes its loyalty recognition id on, unlike the friend subscription dialog.
        viewModel.initialise(params.savedCards, params.ticketTypeCode, params.loyaltyRecognitionId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_saved_cards, container, false)
        val cardList = root.requireViewById<LinearLayout>(R.id.ll_saved_cards)
        val addCard = root.requireViewById<Button>(R.id.btn_saved_cards_add)
        root.requireViewById<TextView>(R.id.tv_saved_cards_title).text = params.ticketName
        root.requireViewById<View>(R.id.img_saved_cards_close).setOnClickListener { dismiss() }
        // The tap only informs the view model; the dialog opens nothing until the addNewCard
        // stream emits.
        addCard.setOnClickListener { viewModel.addNewCard() }

        disposables.add(viewModel.savedCards.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = { cards -> showCards(cardList, cards) }, onError = { Timber.e(it) }))
        disposables.add(viewModel.addNewCardEnabled.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = { addCard.isEnabled = it }, onError = { Timber.e(it) }))
        disposables.add(viewModel.errors.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = { errorPresenter.showError(it.toString()) }, onError = { Timber.e(it) }))
        disposables.add(viewModel.dismiss.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = { dismiss() }, onError = { Timber.e(it) }))
        // The add-card dialog is opened for the same ticket name, code and recognition id; this
        // subscriber leaves the saved-cards dialog open.
        disposables.add(viewModel.addNewCard.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = { listener?.openThirdPartyAddCardDialog(params.ticketName, params.ticketTypeCode, params.loyaltyRecognitionId) },
            onError = { Timber.e(it) }))
        return root
    }

    private fun showCards(cardList: LinearLayout, cards: List<ThirdPartySavedCardViewData>) {
        cardList.removeAllViews()
        // While any card is selected every button is disabled, so no second card can be submitted
        // until a list with none selected arrives.
        val validating = cards.any { it.isSelected }
        cards.forEach { card ->
            cardList.addView(Button(cardList.context).apply {
                // A card with an empty name shows its number alone, without the two-space
                // separator.
                text = if (card.name.isEmpty()) card.cardNumber else "${card.name}  ${card.cardNumber}"
                isEnabled = !validating
                setOnClickListener { viewModel.submit(card.cardNumber) }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the container usable if the view is created again.
        disposables.clear()
    }
}
