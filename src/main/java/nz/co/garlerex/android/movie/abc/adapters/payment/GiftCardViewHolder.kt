/*
 * Text watchers copy the number and PIN fields into the view model's observable fields, each
 * watcher picking its field from whichever model is bound when the text changes. bind detaches the
 * watchers, fills the fields from the new model and attaches them again, so filling never writes
 * into a model.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentGiftCardBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel

/**
 * The gift card row of the payment options. Typing a card number selects the option; the number
 * and, where the cinema asks for it, the PIN go to the view model.
 */
class GiftCardViewHolder(private val binding: ListItemPaymentGiftCardBinding) : RecyclerView.ViewHolder(binding.root) {

    private var viewModel: IGiftCardPaymentOptionViewModel? = null

    /**
     * field selects the ObservableField on the current model; the value is written only when the
     * text differs from what that field holds.
     */
    private fun fieldWatcher(field: (IGiftCardPaymentOptionViewModel) -> ObservableField<String>) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            viewModel?.let(field)?.takeIf { it.get() != s?.toString() }?.set(s?.toString())
        }
    }

    private val fieldWatchers = listOf(
        binding.giftCardNumber to fieldWatcher { it.cardNumber },
        binding.giftCardPin to fieldWatcher { it.pin })

    init {
        binding.giftCardNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) viewModel?.takeUnless { it.optionIsSelected.get() }?.select()
        }
        itemView.setOnClickListener { viewModel?.select() }
    }

    fun bind(model: IGiftCardPaymentOptionViewModel) {
        fieldWatchers.forEach { (field, watcher) -> field.removeTextChangedListener(watcher) }
        viewModel = model
        // The layout also gets the model for its own expressions, which executePendingBindings
        // applies at once at the end of bind.
        binding.viewModel = model
        binding.giftCardNumber.setText(model.cardNumber.get().orEmpty())
        binding.giftCardPin.setText(model.pin.get().orEmpty())
        // The PIN field keeps its text and watcher even when hidden.
        binding.giftCardPin.visibility = if (model.pinRequired) View.VISIBLE else View.GONE
        fieldWatchers.forEach { (field, watcher) ->
            field.isEnabled = model.optionIsEnabled.get()
            field.addTextChangedListener(watcher)
        }
        itemView.isActivated = model.optionIsSelected.get()
        binding.executePendingBindings()
    }
}
