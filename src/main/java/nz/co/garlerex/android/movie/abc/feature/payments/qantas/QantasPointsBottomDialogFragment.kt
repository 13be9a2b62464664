/*
 * Shows a bottom-sheet dialog where the user picks a points amount, and passes the chosen amount
 * in cents back to a listener. newInstance supplies the params and the listener. onCreate builds
 * the view model and initialises it with the params. onCreateView binds the layout, routes the
 * view model's error, selection and stop-sliding streams to the error presenter, the listener and
 * the keyboard, and sets up the sheet behaviour. A global layout listener follows the soft
 * keyboard: while the keyboard is open it strips the commas and detaches the separator watcher,
 * and once it closes it regroups the number and reattaches the watcher.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import java.util.Locale
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.DialogQantasPointsSliderBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsParams
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModelImpl
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.FrameworkExtensions
import nz.co.garlerex.android.movie.abc.utils.KeyboardUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers

class QantasPointsBottomDialogFragment : BottomSheetDialogFragment(){

    /**
     * Filled by injectMembers in init, which runs before onCreateView subscribes to the error
     * streams.
     */
    @Inject
    private lateinit var errorPresenter: IErrorPresenter

    private lateinit var binding: DialogQantasPointsSliderBinding
    private lateinit var viewModel: QantasPointsViewModel
    /**
     * Set by newInstance or read back from the saved bundle; if neither happens it stays null and
     * the view model is never initialised.
     */
    private var params: QantasPointsParams? = null
    private val disposables = CompositeDisposable()
    /**
     * Cleared after the first onComplete, so a selection is reported at most once.
     */
    private var listener: QantasPointsDialogListener? = null
    /**
     * Captured only once the sheet is shown; until then the keyboard handler's state change does
     * nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * adjustSheetForKeyboard runs on every layout pass, so this flag keeps it from adding or
     * removing the watcher twice.
     */
    private var textWatcherAdded = false
    /**
     * Created in onCreateView, before the layout listener that uses it is registered.
     */
    private lateinit var separatorTextWatcher: TextWatcher

    init {
        Injection.getInjector().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Light)
        // Kept across a rotation, so the listener that newInstance set still hears the selection.
        retainInstance = true
        // With retainInstance the params usually stay in memory, so the bundle is read only when
        // they are gone.
        if (params == null && savedInstanceState != null) {
            params = savedInstanceState.getParcelable(QANTAS_PARAMS_KEY)
        }
        // Any failure is logged and turned into a RuntimeException, so creation fails rather than
        // leaving viewModel unset.
        viewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.getViewModelFactory()).get(QantasPointsViewModelImpl::class.java)
        } catch (e: Exception) {
            Timber.d(e)
            throw RuntimeException("Can not instantiate view model: ${QantasPointsViewModel::class.java.canonicalName}")
        }

        // With no params, init is skipped entirely.
        params?.let {
            viewModel.init(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needs an attached activity, because its inflater is forced non-null.
        binding = DialogQantasPointsSliderBinding.inflate(activity?.layoutInflater!!, container, false)
        // Attached and detached later by adjustSheetForKeyboard, never here.
        separatorTextWatcher = NumberTextWatcherForThousand(binding.etCurrentPoints)
        binding.viewModel = viewModel

        // The max and min errors pass the emitted value as the argument for the message. The
        // format error passes no argument.
        disposables.add(viewModel.getPointsMoreThanMaxError().subscribe(
                { errorPresenter.showError(R.string.qantas_points_input_exceed_maximum_error, it) },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
        ))

        disposables.add(viewModel.getPointsLessThanMinError().subscribe(
                { errorPresenter.showError(R.string.qantas_points_input_below_minimum_error, it) },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
        ))

        disposables.add(viewModel.getPointsInvalidFormatError().subscribe(
                { errorPresenter.showError(R.string.qantas_points_slider_invalid_input) },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
        ))

        // Whenever a credit amount is selected or editted, close this dialog
        disposables.add(viewModel.getSelectedCents().observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    listener?.onComplete(it)
                    // Nulling the listener before dismiss means onDismiss finds no listener, so a
                    // completed selection is not also reported as a dismissal.
                    listener = null
                    dismiss()
                },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
        ))

        disposables.add(viewModel.getStopSliding().subscribe(
                { KeyboardUtils.hideKeyboard(this) },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
        ))

        // A tap on the background view outside the sheet closes the dialog.
        binding.dialogBackground.setOnClickListener{ dismiss() }

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window resizes when the keyboard opens, and this changes the visible frame that
        // adjustSheetForKeyboard measures.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        FrameworkExtensions.onBottomSheetShow(this) { bottomSheet, behaviour ->
            behaviour.peekHeight = bottomSheet.height
            behaviour.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any drag snaps the sheet back to expanded, so the user can't drag it closed.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })

            bottomSheetBehavior = behaviour
        }

        // Fires on each layout pass of the root, including those caused by the keyboard opening or
        // closing.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener { adjustSheetForKeyboard(this@QantasPointsBottomDialogFragment) }

        return binding.root
    }

    override fun onDestroyView() {
        // clear() keeps the container reusable, so the next onCreateView can add new
        // subscriptions.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // A rotation closes the dialog only to show it again, so the listener is told only of a real dismissal.
        if (activity?.isChangingConfigurations != true) {
            listener?.onDismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved even though the instance is retained, so params survive when the fragment is
        // rebuilt from the bundle.
        outState.putParcelable(QANTAS_PARAMS_KEY, params)
    }

    companion object {

        const val QANTAS_PARAMS_KEY: String = "QANTAS_PARAMS_KEY"

        /**
         * This is the only place the listener is set. The listener is not saved to the bundle, so
         * a fragment rebuilt from state has none.
         */
        fun newInstance(params: QantasPointsParams, listener: QantasPointsDialogListener): QantasPointsBottomDialogFragment {
            val instance = QantasPointsBottomDialogFragment()
            instance.params = params
            instance.listener = listener
            return instance
        }
    }

    private fun adjustSheetForKeyboard(fragment: QantasPointsBottomDialogFragment) {
        val r = Rect()
        binding.root.getWindowVisibleDisplayFrame(r)
        // Example: if screenHeight is 2000 and r.bottom is 1200, keypadHeight is 800, which is
        // above 400, so the keyboard counts as open. If r.bottom is 1950, keypadHeight is 50 and
        // the keyboard counts as closed.
        val screenHeight = binding.root.rootView.height

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        val keypadHeight = screenHeight - r.bottom

        if (keypadHeight > screenHeight * 0.2) { // 0.2 ratio is perhaps enough to determine keypad height.
            // Keyboard is opened
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

            // removing thousand separator listener when keyboard is open - bit clumsy
            if (textWatcherAdded){
                textWatcherAdded = false
                binding.etCurrentPoints.removeTextChangedListener(separatorTextWatcher)
            }
            val enteredPointQuery = binding.etCurrentPoints.text.toString()
            // For example, "12,345" becomes "12345".
            val enteredPointQueryWithoutSeparator = enteredPointQuery.replace(",", "")
            if (enteredPointQueryWithoutSeparator != enteredPointQuery) {
                // This setText triggers another layout pass, but the text then has no commas, so
                // this branch does not repeat.
                binding.etCurrentPoints.setText(enteredPointQueryWithoutSeparator)
                // Puts the cursor after the last digit.
                binding.etCurrentPoints.setSelection(enteredPointQueryWithoutSeparator.length)
            }

        } else {
            // Keyboard is closed
            binding.etCurrentPoints.clearFocus()

            // add thousand separator before processing the entered query for points
            var enteredPointQuery = binding.etCurrentPoints.text.toString()
            var enteredPointQueryWithoutSeparator = enteredPointQuery.replace(",", "")
            // Text that isn't a whole number, or that is too large for a Long, is left as typed.
            val enteredPointQueryInNumberFormat = enteredPointQueryWithoutSeparator.toLongOrNull()
            if (enteredPointQueryInNumberFormat != null) {
                // Grouping always uses a comma. For example, 12345 becomes "12,345".
                enteredPointQueryWithoutSeparator = "%,d".format(Locale.US, enteredPointQueryInNumberFormat.toLong())
                // This runs on every layout pass while the keyboard is closed, rewriting the field
                // each time. On the first pass after the keyboard closes, the watcher is still
                // detached when this runs.
                binding.etCurrentPoints.setText(enteredPointQueryWithoutSeparator)
            }
            if (!textWatcherAdded){
                textWatcherAdded = true
                binding.etCurrentPoints.addTextChangedListener(separatorTextWatcher)
            }
        }
    }
}
