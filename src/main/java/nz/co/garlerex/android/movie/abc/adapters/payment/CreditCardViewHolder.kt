/*
 * Two paths keep the fields and the view model's card in step: text watchers rebuild the card from
 * the field being edited, and a property callback on card writes a changed card back into the
 * fields. Both compare values before writing, which stops each from setting off the other again.
 * bind takes the watchers and callback off the previous model, fills the fields from the new one,
 * then puts them back, so filling never writes into a model and a recycled row stops following its
 * old model.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentCreditCardBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.utils.KeyboardUtils
import unnamed.CardDetails
import unnamed.EditorActionForwarder

/**
 * The credit card row of the payment options. Typing a card number selects the option; each field
 * (number, expiry month and year, security code) hands its value to the view model, keeping the
 * others it already holds, and the cardholder's name goes to the view model's cardHolder.
 * Scan card opens the card scanner, whose card the fields then show; the zip code shows where the
 * cinema asks for it, and the save box hands its state to the view model.
 */
class CreditCardViewHolder(private val binding: ListItemPaymentCreditCardBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind; every listener checks it, so events before then change nothing.
     */
    private var viewModel: ICreditCardPaymentOptionViewModel? = null

    /**
     * update receives the current card, null if there is none, and the field's text, and returns a
     * new card with only that field replaced.
     */
    private fun fieldWatcher(update: (CardDetails?, String) -> CardDetails) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            val model = viewModel ?: return
            val current = model.card.get()
            val changed = update(current, s?.toString().orEmpty())
            // A rebuilt card that matches the current one in all four fields is not set, which
            // ends the round trip through cardCallback and showCard; with no current card the new
            // one is always set.
            if (current != null && changed.cardNumber == current.cardNumber && changed.expiryMonth == current.expiryMonth
                && changed.expiryYear == current.expiryYear && changed.cvc == current.cvc) return
            model.card.set(changed)
        }
    }

    /**
     * Month and year go through toIntOrNull, so "07" becomes 7 and text that is not a whole number
     * becomes null.
     */
    private val fieldWatchers = listOf(
        binding.cardNumber to fieldWatcher { c, v -> CardDetails(v, c?.expiryMonth, c?.expiryYear, c?.cvc) },
        binding.cardExpiryMonth to fieldWatcher { c, v -> CardDetails(c?.cardNumber, v.toIntOrNull(), c?.expiryYear, c?.cvc) },
        binding.cardExpiryYear to fieldWatcher { c, v -> CardDetails(c?.cardNumber, c?.expiryMonth, v.toIntOrNull(), c?.cvc) },
        binding.cardCvc to fieldWatcher { c, v -> CardDetails(c?.cardNumber, c?.expiryMonth, c?.expiryYear, v) })

    private val holderWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // The cardholder's name is written only when the text differs from the value the view
            // model holds.
            viewModel?.cardHolder?.takeIf { it.get() != s?.toString() }?.set(s?.toString())
        }
    }

    private val zipWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            viewModel?.zipCode?.takeIf { it.get() != s?.toString() }?.set(s?.toString())
        }
    }

    /** A card set on the view model from elsewhere (the scanner) shows in the fields. */
    private val cardCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // The card is read from the current viewModel at the time of the change, not from
            // sender.
            showCard(viewModel?.card?.get())
        }
    }

    private fun showCard(card: CardDetails?) {
        listOf(binding.cardNumber to card?.cardNumber, binding.cardExpiryMonth to card?.expiryMonth?.toString(),
            binding.cardExpiryYear to card?.expiryYear?.toString(), binding.cardCvc to card?.cvc)
            .forEach { (field, value) ->
                if (field.text.toString() != value.orEmpty()
                    && (value == null || field.text.toString().toIntOrNull()?.toString() != value)) field.setText(value.orEmpty())
            }
    }

    /**
     * The listeners set here read viewModel when they fire, so they are set once for the holder's
     * life and follow whichever model is bound.
     */
    init {
        binding.cardNumber.setOnEditorActionListener(EditorActionForwarder(binding, 0))
        binding.cardNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) viewModel?.takeUnless { it.optionIsSelected.get() }?.select()
        }
        itemView.setOnClickListener { viewModel?.select() }
        binding.cardScanButton.setOnClickListener { viewModel?.scan() }
        // When bind sets isChecked and the state changes, this fires with viewModel already set to
        // the new model, so that model receives its own value.
        binding.cardSaveDetails.setOnCheckedChangeListener { _, checked -> viewModel?.saveDetails = checked }
    }

    fun bind(model: ICreditCardPaymentOptionViewModel) {
        // Listeners come off before viewModel changes, so neither the old model nor the new one
        // sees the text being replaced.
        fieldWatchers.forEach { (field, watcher) -> field.removeTextChangedListener(watcher) }
        binding.cardHolder.removeTextChangedListener(holderWatcher)
        binding.cardZipCode.removeTextChangedListener(zipWatcher)
        viewModel?.card?.removeOnPropertyChangedCallback(cardCallback)
        viewModel = model
        // The fields are filled before the callback and watchers are attached again.
        showCard(model.card.get())
        model.card.addOnPropertyChangedCallback(cardCallback)
        binding.cardHolder.setText(model.cardHolder.get().orEmpty())
        binding.cardZipCode.setText(model.zipCode.get().orEmpty())
        binding.cardZipCode.visibility = if (model.isZipRequired) View.VISIBLE else View.GONE
        binding.cardZipCode.addTextChangedListener(zipWatcher)
        binding.cardSaveDetails.visibility = if (model.saveDetailsAllowed) View.VISIBLE else View.GONE
        binding.cardSaveDetails.isChecked = model.saveDetails
        // Enabled and activated states are read once at bind time; nothing here updates them when
        // the view model's observables change later.
        binding.cardHolder.isEnabled = model.optionIsEnabled.get()
        binding.cardHolder.addTextChangedListener(holderWatcher)
        fieldWatchers.forEach { (field, watcher) ->
            field.isEnabled = model.optionIsEnabled.get()
            field.addTextChangedListener(watcher)
        }
        itemView.isActivated = model.optionIsSelected.get()
        binding.executePendingBindings()
    }

    companion object {
        /**
         * Done on the card number closes the keyboard and leaves the field; other actions are
         * left to the field itself.
         */
        fun onCardFieldEditorAction(binding: ListItemPaymentCreditCardBinding, textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
            if (actionId != EditorInfo.IME_ACTION_DONE) return false
            KeyboardUtils.hideKeyboard(textView)
            binding.cardNumber.clearFocus()
            return true
        }
    }
}
