/*
 * Shows a bottom sheet of subscription cards for one ticket and submits the tapped card's number
 * to a ThirdPartySavedCardsViewModel. Params travel as Gson JSON in the fragment arguments;
 * onCreate decodes them and initialises the view model, and onCreateView builds the views and
 * subscribes to its cards, errors and dismiss streams on the main thread until onDestroyView
 * clears them.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription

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
import nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardViewData
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartySavedCardsViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartySavedCardsViewModelImpl
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import timber.log.Timber

/**
 * Lets the member pick the subscription card, their own or one a friend shares, that a
 * subscription ticket is booked on.
 */
class FriendSubscriptionSavedCardsDialogFragment : BottomSheetDialogFragment() {

    companion object {
        private const val KEY_FRIEND_SUBSCRIPTION_PARAMS = "KEY_FRIEND_SUBSCRIPTION_PARAMS"

        /**
         * Params go into the arguments, which the framework keeps when it recreates the fragment,
         * unlike ordinary fields.
         */
        fun newInstance(params: FriendSubscriptionSavedCardsParams): FriendSubscriptionSavedCardsDialogFragment =
            FriendSubscriptionSavedCardsDialogFragment().also { fragment ->
                fragment.arguments = Bundle().also { it.putString(KEY_FRIEND_SUBSCRIPTION_PARAMS, Gson().toJson(params)) }
            }
    }

    @Inject
    private lateinit var errorPresenter: IErrorPresenter

    private lateinit var params: FriendSubscriptionSavedCardsParams
    private lateinit var viewModel: ThirdPartySavedCardsViewModel
    /**
     * Cleared, not disposed, in onDestroyView, so it can take new subscriptions if the view is
     * created again.
     */
    private val disposables = CompositeDisposable()

    init {
        // Member injection here fills errorPresenter before any lifecycle method can use it.
        Injection.getInjector().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments from newInstance the dialog fails at once rather than on a later read
        // of uninitialised params.
        val json = arguments?.getString(KEY_FRIEND_SUBSCRIPTION_PARAMS) ?: throw IllegalStateException("params is null")
        params = Gson().fromJson(json, FriendSubscriptionSavedCardsParams::class.java)
        viewModel = ViewModelProviders.of(this, ViewModelUtils.getViewModelFactory())
            .get(ThirdPartySavedCardsViewModelImpl::class.java)
        // This dialog always passes a null loyalty recognition id, unlike the third-party
        // saved-cards dialog.
        viewModel.initialise(params.cards, params.ticketTypeCode, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_saved_cards, container, false)
        val cardList = root.requireViewById<LinearLayout>(R.id.ll_saved_cards)
        root.requireViewById<TextView>(R.id.tv_saved_cards_title).text = params.ticketName
        root.requireViewById<View>(R.id.img_saved_cards_close).setOnClickListener { dismiss() }
        // Both card dialogs inflate this layout; this one does not offer adding a card, so its
        // button is hidden.
        root.requireViewById<View>(R.id.btn_saved_cards_add).visibility = View.GONE

        // The handlers touch views, hence the main thread; a stream error is only logged and ends
        // that subscription, leaving the dialog open.
        disposables.add(viewModel.savedCards.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = { cards -> showCards(cardList, cards) }, onError = { Timber.e(it) }))
        disposables.add(viewModel.errors.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = { errorPresenter.showError(it.toString()) }, onError = { Timber.e(it) }))
        disposables.add(viewModel.dismiss.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = { dismiss() }, onError = { Timber.e(it) }))
        return root
    }

    private fun showCards(cardList: LinearLayout, cards: List<ThirdPartySavedCardViewData>) {
        cardList.removeAllViews()
        // While any card is selected every button is disabled, so another card can't be submitted
        // until the view model emits a list with none selected.
        val validating = cards.any { it.isSelected }
        cards.forEach { card ->
            cardList.addView(Button(cardList.context).apply {
                // Unlike the third-party dialog, an empty name still leaves the two-space
                // separator before the number.
                text = "${card.name}  ${card.cardNumber}"
                isEnabled = !validating
                setOnClickListener { viewModel.submit(card.cardNumber) }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
}
