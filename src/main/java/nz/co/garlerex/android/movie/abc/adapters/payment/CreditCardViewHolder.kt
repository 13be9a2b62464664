package nz.co.garlerex.android.movie.abc.adapters.payment

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentCreditCardBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.utils.KeyboardUtils
import unnamed.CardDetails
import unnamed.EditorActionForwarder

/**
 * The credit card row of the payment options. Typing a card number selects the option and hands
 * the number to its view model, keeping the expiry and security code it already holds.
 */
class CreditCardViewHolder(private val binding: ListItemPaymentCreditCardBinding) : RecyclerView.ViewHolder(binding.root) {

    private var viewModel: ICreditCardPaymentOptionViewModel? = null

    private val cardNumberWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            val model = viewModel ?: return
            val number = s?.toString().orEmpty()
            val current = model.card.get()
            if (current?.cardNumber == number) return
            model.card.set(CardDetails(number, current?.expiryMonth, current?.expiryYear, current?.cvc))
        }
    }

    init {
        binding.cardNumber.setOnEditorActionListener(EditorActionForwarder(binding, 0))
        binding.cardNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) viewModel?.takeUnless { it.optionIsSelected.get() }?.select()
        }
        itemView.setOnClickListener { viewModel?.select() }
    }

    fun bind(model: ICreditCardPaymentOptionViewModel) {
        binding.cardNumber.removeTextChangedListener(cardNumberWatcher)
        viewModel = model
        binding.cardNumber.setText(model.card.get()?.cardNumber.orEmpty())
        binding.cardNumber.isEnabled = model.optionIsEnabled.get()
        itemView.isActivated = model.optionIsSelected.get()
        binding.cardNumber.addTextChangedListener(cardNumberWatcher)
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
