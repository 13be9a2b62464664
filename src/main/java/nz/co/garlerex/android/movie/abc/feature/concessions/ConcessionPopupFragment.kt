/*
 * Shows the edit popup for one concession. It reads a ConcessionEditRequest from its arguments and
 * fetches the item for the order's cinema. ConcessionDetailViewModel then supplies the detail view
 * model for the item's type, and the model's header, footer, loading flag and rows are bound to
 * the views. A successful commit ends the host activity with RESULT_OK, and a failed load ends it
 * too. Ingredient edits open a dialog driven by a SmartModifierViewModel, whose saved choices go
 * back to the detail model.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.inject.Inject
import com.squareup.picasso.Picasso
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.QuantityStepperSelectionViewHolder
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService
import nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding
import nz.co.garlerex.android.movie.abc.databinding.SelectionEditIngredientsRowBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.concessions.details.ConcessionDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.details.IConcessionDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.EditIngredientsRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ICheckBoxSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowUnavailableViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ITextEntryRowViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SmartModifierViewModel
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.toRx
import unnamed.EditIngredientsEvent
import timber.log.Timber

/**
 * The item popup: loads the item of the request, picks the detail view model of its kind, shows
 * its rows and footer, and closes once the selection is committed to the order.
 */
class ConcessionPopupFragment : Fragment() {

    /**
     * Filled by the injector in onCreate, so none of these may be read before that.
     */
    @Inject
    private lateinit var concessionsService: ConcessionsService

    @Inject
    private lateinit var orderState: OrderState

    @Inject
    private lateinit var picasso: Picasso

    /**
     * Holds every subscription tied to the view. onDestroyView clears it rather than disposing it,
     * so it can still take new subscriptions if the view is created again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Made once per fragment, so it outlives each view and is attached again in onViewCreated.
     */
    private val adapter = RowAdapter()
    private var viewModel: IConcessionDetailViewModel? = null

    companion object {
        private const val REQUEST_KEY = "request"

        /**
         * The request travels as a Serializable argument, so it survives the system recreating the
         * fragment.
         */
        fun create(request: ConcessionEditRequest) = ConcessionPopupFragment().apply {
            arguments = Bundle().apply { putSerializable(REQUEST_KEY, request) }
        }
    }

    /**
     * Read from the arguments on each access. requireArguments throws if the fragment was not made
     * through create.
     */
    private val request: ConcessionEditRequest
        get() = requireArguments().getSerializable(REQUEST_KEY) as ConcessionEditRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injection.getInjector().injectMembers(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_concession_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rows = view.findViewById<RecyclerView>(R.id.concession_popup_rows)!!
        rows.layoutManager = LinearLayoutManager(context)
        rows.adapter = adapter
        val loading = view.findViewById<ProgressBar>(R.id.concession_popup_loading)!!
        // The spinner shows while the item loads; after bind, the model's loading flag drives it.
        loading.visibility = View.VISIBLE

        // The item is looked up by the request's id at the order's cinema, and its type decides
        // which detail view model is built.
        disposables += concessionsService.getConcessionItemById(orderState.cinemaId, request.itemId).subscribe({ concession ->
            loading.visibility = View.GONE
            bind(view, ConcessionDetailViewModel.provide(this, concession.type))
        }, { error ->
            Timber.d(error)
            loading.visibility = View.GONE
            // A failed load is logged and closes the whole host activity, not just this fragment.
            activity?.finish()
        })
    }

    private fun bind(view: View, model: IConcessionDetailViewModel) {
        viewModel = model
        // The model is set up from the request before any of its fields are subscribed to below.
        model.configure(request)

        val image = view.findViewById<ImageView>(R.id.concession_popup_image)!!
        val badge = view.findViewById<TextView>(R.id.concession_popup_badge)!!
        val total = view.findViewById<TextView>(R.id.concession_popup_total)!!
        val saving = view.findViewById<TextView>(R.id.concession_popup_saving)!!
        val commit = view.findViewById<Button>(R.id.concession_popup_commit)!!
        val loading = view.findViewById<ProgressBar>(R.id.concession_popup_loading)!!

        disposables += model.headerModel.title.toRx().subscribe { activity?.title = it }
        // An empty URL leaves whatever image is already shown.
        disposables += model.headerModel.imageUrl.toRx().subscribe { if (it.isNotEmpty()) picasso.load(it).into(image) }
        disposables += model.headerModel.discountBadgeText.toRx().subscribe {
            badge.text = it
            // Empty badge text hides the badge rather than showing an empty label.
            badge.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
        disposables += model.footerModel.totalPrice.toRx().subscribe { total.text = it }
        disposables += model.footerModel.totalSaving.toRx().subscribe { saving.text = it }
        disposables += model.footerModel.commitButtonLabel.toRx().subscribe { commit.text = it }
        disposables += model.footerModel.commitAllowed.toRx().subscribe { commit.isEnabled = it }
        disposables += model.loading.toRx().subscribe { loading.visibility = if (it) View.VISIBLE else View.GONE }
        disposables += model.rowModels.toRx().subscribe { adapter.setRows(it) }
        // The button only asks the model to commit; closing waits for commitSucceededEvent below.
        commit.setOnClickListener { model.footerModel.commit() }

        // The event is cast to EditIngredientsEvent, so any other type throws here.
        disposables += model.editIngredientsEvent.subscribe { event -> showIngredients(model, event as EditIngredientsEvent) }
        disposables += model.commitSucceededEvent.subscribe {
            // The activity is finished with RESULT_OK, so its caller can tell a commit from a
            // plain back press.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    /**
     * The ingredients of the item, each of which can be left out, doubled or served on the side;
     * the choices go back to the detail view model when saved.
     */
    private fun showIngredients(model: IConcessionDetailViewModel, event: EditIngredientsEvent) {
        val smartModifiers = ViewModelUtils.get<SmartModifierViewModel>(this)
        // The dialog works on copies of the smart modifiers, so the event's own modifiers are left
        // as they were.
        smartModifiers.init(event.smartModifiers.map { it.copy() }, event.concessionId, event.cinemaId)
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val dialogDisposables = CompositeDisposable()
        // Each emission rebuilds the whole list: one text line and three boxes for each
        // ingredient, all drawn from the view model's current state.
        dialogDisposables += smartModifiers.selectedSmartModifiers.subscribe { rows ->
            list.removeAllViews()
            rows.forEach { row ->
                val description = row.description.get().orEmpty()
                // listOfNotNull drops a null price, leaving the line as just the description.
                list.addView(TextView(context).apply { text = listOfNotNull(description, row.priceInCents.get()).joinToString(" ") })
                list.addView(CheckBox(context).apply {
                    text = getString(R.string.smart_modifier_summary_remove_text, description)
                    isChecked = row.remove.get()
                    // This adds the ingredient back if it is already removed and removes it
                    // otherwise; the box's own checked state is never read.
                    setOnClickListener { if (row.remove.get()) smartModifiers.addBack(row) else smartModifiers.remove(row) }
                })
                list.addView(CheckBox(context).apply {
                    text = getString(R.string.smart_modifier_summary_extra_text, description)
                    isChecked = row.extra.get()
                    isEnabled = row.extraEnabled.get()
                    setOnClickListener { smartModifiers.toggleExtra(row) }
                })
                list.addView(CheckBox(context).apply {
                    text = getString(R.string.smart_modifier_summary_on_side_text, description)
                    isChecked = row.onSide.get()
                    setOnClickListener { smartModifiers.toggleOnSide(row) }
                })
            }
        }
        // Only a non-null saved list reaches the detail model.
        dialogDisposables += smartModifiers.saveChangesEvent.subscribe { saved ->
            saved.get()?.let { model.setIngredients(it) }
        }
        // Only OK saves. Every dismissal, including the one after OK, disposes the dialog's
        // subscriptions.
        AlertDialog.Builder(context)
                .setView(ScrollView(context).apply { addView(list) })
                .setPositiveButton(R.string.general_ok) { _, _ -> smartModifiers.saveChanges() }
                .setOnDismissListener { dialogDisposables.dispose() }
                .show()
    }

    override fun onDestroyView() {
        // The subscriptions hold view references, so they end with the view, not with the
        // fragment.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Steppers and the ingredients row have their own layouts; text entry rows are an edit field;
     * every other row shows its texts, and a radio or checkbox row is chosen by a tap.
     */
    private class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val rows = mutableListOf<DetailRowViewModel>()

        fun setRows(newRows: List<DetailRowViewModel>) {
            rows.clear()
            rows.addAll(newRows)
            // The whole list refreshes with no diffing, so every visible row binds again.
            notifyDataSetChanged()
        }

        override fun getItemCount() = rows.size

        /**
         * The checks run in order, so a row matching more than one interface takes the first kind
         * listed; 0 is the shared detail layout.
         */
        override fun getItemViewType(position: Int) = when (rows[position]) {
            is IQuantityStepperSelectionRowViewModel<*> -> 1
            is EditIngredientsRowViewModel -> 2
            is ITextEntryRowViewModel -> 3
            else -> 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                1 -> QuantityStepperSelectionViewHolder.create(parent)
                2 -> BindingHolder(SelectionEditIngredientsRowBinding.inflate(inflater, parent, false).root)
                3 -> TextEntryHolder(EditText(parent.context))
                else -> BindingHolder(SelectionDetailBinding.inflate(inflater, parent, false).root)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            when (holder) {
                is QuantityStepperSelectionViewHolder -> holder.bind(row as IQuantityStepperSelectionRowViewModel<*>)
                is TextEntryHolder -> holder.bind(row as ITextEntryRowViewModel)
                is BindingHolder -> {
                    // The holder keeps no binding of its own; it is looked up from the item view,
                    // which works because both layouts were inflated through their binding
                    // classes.
                    val binding = androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(holder.itemView)
                    when (binding) {
                        is SelectionEditIngredientsRowBinding -> {
                            binding.viewModel = row as EditIngredientsRowViewModel
                            holder.itemView.setOnClickListener { row.onTap() }
                        }
                        is SelectionDetailBinding -> {
                            binding.viewModel = row
                            // Rows that don't carry unavailable state bind null here.
                            binding.unavailableViewModel = row as? IDetailRowUnavailableViewModel
                            // Only radio and checkbox rows can show as selected, and the value is
                            // a snapshot taken at bind time, which is why a tap refreshes all
                            // rows.
                            binding.hasSelection = when (row) {
                                is IRadioSelectionRowViewModel<*> -> row.selected.get()
                                is ICheckBoxSelectionRowViewModel<*> -> row.selected.get()
                                else -> false
                            }
                            holder.itemView.setOnClickListener {
                                when (row) {
                                    is IRadioSelectionRowViewModel<*> -> row.onTap()
                                    is ICheckBoxSelectionRowViewModel<*> -> row.onTap()
                                }
                                // A tap may change other rows too, as in a radio group, so every
                                // row binds again rather than just this one.
                                notifyDataSetChanged()
                            }
                        }
                    }
                    // Applies the bindings now rather than on the next frame, so a recycled view
                    // never shows the previous row's values.
                    binding?.executePendingBindings()
                }
            }
        }
    }

    private class BindingHolder(view: View) : RecyclerView.ViewHolder(view)

    private class TextEntryHolder(private val editText: EditText) : RecyclerView.ViewHolder(editText) {
        private var row: ITextEntryRowViewModel? = null

        init {
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // Edits flow one way, from the view to the model; with no row bound they are
                    // dropped.
                    row?.textFieldValue?.set(s?.toString().orEmpty())
                }
            })
        }

        fun bind(row: ITextEntryRowViewModel) {
            // The row is detached first, so the text change made by setText is written back into
            // neither the new row nor the previous one.
            this.row = null
            editText.hint = row.placeholderText.get()
            editText.setText(row.textFieldValue.get())
            this.row = row
        }
    }
}
