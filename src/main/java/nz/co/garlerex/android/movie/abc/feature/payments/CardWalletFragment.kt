/*
 * onCreateView starts loading the saved cards through IPaymentService and fills a plain text list
 * with one line per card, or shows the failure text in the message view. onResume then installs
 * the layout's toolbar as the action bar and sets its title.
 */
package nz.co.garlerex.android.movie.abc.feature.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.actionbar.ActionBarUtilsKt
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.WalletCard
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment

/**
 * The member's card wallet: the saved cards, each by its masked number and expiry, as the payment
 * service reads them; a failed load says so.
 */
class CardWalletFragment : VistaContentFragment() {

    @Inject
    private lateinit var paymentService: IPaymentService

    @Inject
    private lateinit var stringResources: StringResources

    /**
     * Kept so onResume can reach the toolbar; onCreateView has set it by then.
     */
    private lateinit var rootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_card_wallet, container, false)
        val list = rootView.findViewById<ListView>(R.id.card_wallet_list)!!
        val message = rootView.findViewById<TextView>(R.id.card_wallet_message)!!
        // False skips any cached list, so each new view fetches the cards from the server again.
        paymentService.getLoyaltyCardWallet(false)
            .done { cards -> list.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, cards.map { describe(it) }) }
            .fail { message.setText(R.string.payment_card_wallet_failure_message) }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)!!
        (activity as? AppCompatActivity)?.let { ActionBarUtilsKt.setupActionBar(it, toolbar) }
        toolbar.setTitle(R.string.menu_heading_card_wallet)
    }

    /**
     * Type, masked number and formatted expiry are joined by two spaces, skipping null or empty
     * parts, so a card with no type shows just number and expiry.
     */
    private fun describe(card: WalletCard): String =
        listOf(card.cardType, card.maskedCardNumber, card.getFormattedExpiryDate(stringResources)).filterNot { it.isNullOrEmpty() }.joinToString("  ")
}
