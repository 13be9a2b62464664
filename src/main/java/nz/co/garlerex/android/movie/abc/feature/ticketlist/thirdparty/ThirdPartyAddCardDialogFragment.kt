/*
 * A bottom sheet dialog where the user enters a third-party card number for a ticket type and
 * submits it to a view model for validation. newInstance stores the params as JSON in the fragment
 * arguments, and onCreate reads them back, applies the theme style and gets the view model.
 * onCreateView binds the views to the view model's streams and only then calls initialise. The
 * submit button's enabled state combines the view model's validating flag with a local subject fed
 * by the text field. Every subscription sits in one CompositeDisposable that is cleared when the
 * view is destroyed.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.DialogThirdPartyAddCardBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.Theme
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.KeyboardUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.exhaustive
import nz.co.garlerex.android.movie.abc.utils.onBottomSheetShow
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.rxkotlin.Observables
import io.reactivex.android.schedulers.AndroidSchedulers

class ThirdPartyAddCardDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Bundle key shared by newInstance, which writes the params JSON, and onCreate, which
         * reads it.
         */
        private const val KEY_THIRD_PARTY_ADD_CARD_PARAMS = "KEY_THIRD_PARTY_ADD_CARD_PARAMS"

        /**
         * Gson turns the params into a single JSON string, so ThirdPartyAddCardParams must
         * round-trip through Gson for onCreate to rebuild it.
         */
        fun newInstance(params: ThirdPartyAddCardParams): ThirdPartyAddCardDialogFragment {
            val fragment =
                ThirdPartyAddCardDialogFragment()
            fragment.arguments = Bundle().
                also { bundle ->
                    bundle.putString(KEY_THIRD_PARTY_ADD_CARD_PARAMS, Gson().toJson(params))
                }
            return fragment
        }
    }

    @Inject
    private lateinit var uiFlowSettings: UiFlowSettings

    @Inject
    private lateinit var errorPresenter: IErrorPresenter

    private lateinit var viewModel: ThirdPartyAddCardViewModel

    private val disposables = CompositeDisposable()

    /**
     * Starts with an empty string so combineLatest can emit as soon as isValidating does; until
     * the user types, the submit button stays disabled.
     */
    private val cardNumberSubject = BehaviorSubject.createDefault("")

    /**
     * These are assigned only in onCreate and only when arguments exist, so the fragment must be
     * built through newInstance before onCreateView reads ticketName and ticketTypeCode.
     */
    private lateinit var ticketTypeCode: String
    private lateinit var ticketName: String
    private var loyaltyRecognitionId: String? = null


    /**
     * Injection runs in the constructor, so uiFlowSettings and errorPresenter are set before
     * onCreate reads the theme.
     */
    init {
        Injection.getInjector().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null theme keeps the default dialog style; exhaustive makes the when cover every Theme
        // value.
        when(uiFlowSettings.theme) {
            Theme.LIGHT -> setStyle(DialogFragment.STYLE_NORMAL, R.style.Light_AlertDialog)
            Theme.DARK -> setStyle(DialogFragment.STYLE_NORMAL, R.style.Dark_AlertDialog)
            null -> {
            }
        }.exhaustive

        // If arguments exist but lack the params key, creation fails with IllegalStateException.
        arguments?.let {
            val params = it.getString(KEY_THIRD_PARTY_ADD_CARD_PARAMS)
                ?: throw IllegalStateException("params is null")
            val args: ThirdPartyAddCardParams =
                Gson().fromJson(params, ThirdPartyAddCardParams::class.java)
            ticketName = args.ticketName
            ticketTypeCode = args.ticketTypeCode
            loyaltyRecognitionId = args.loyaltyRecognitionId
        }

        // If the factory fails, the cause is logged and rethrown as a RuntimeException that names
        // the view model interface.
        viewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.getViewModelFactory())
                .get(ThirdPartyAddCardViewModelImpl::class.java)
        } catch (ex: Exception) {
            Timber.e(ex)
            throw RuntimeException("Can not instantiate view model: " + ThirdPartyAddCardViewModel::class.java.canonicalName)
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogThirdPartyAddCardBinding.inflate(inflater)
        // Resize mode lets the window shrink so the sheet stays above the soft keyboard.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding.etCardNumber.showKeyBoard()
        binding.tvTicketName.text = ticketName

        binding.imgClose.setOnClickListener {
            dismiss()
        }

        // The button and the keyboard Done action both submit the field's current text.
        binding.btnSubmit.setOnClickListener {
            viewModel.submit(
                binding.etCardNumber.text.toString()
            )
        }
        // Returns true only for IME_ACTION_DONE, which consumes that action; any other action
        // falls through to default handling.
        binding.etCardNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.submit(
                    binding.etCardNumber.text.toString()
                )
                true
            } else {
                false
            }
        }
        // Only afterTextChanged is used, pushing the whole current text into cardNumberSubject.
        binding.etCardNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                cardNumberSubject.onNext(editable.toString())
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })



        binding.apply {

            // For example, isValidating false with input "123" enables the button, while
            // isValidating true or empty input disables it.
            disposables.add(
                Observables.combineLatest(
                        viewModel.isValidating, cardNumberSubject
                    ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = { (isValidating, input) ->
                            btnSubmit.isEnabled = isValidating.not() && input.isNotEmpty()
                        },
                        onError = {
                            Timber.e(it)
                        })
            )

            // While validating, the button text is cleared and the progress bar shows, and the
            // field and root are disabled so input cannot change mid-request.
            disposables.add(
                viewModel.isValidating
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = {
                            btnSubmit.text = if (it) "" else getString(R.string.third_party_add_card)
                            pbValidating.visibility = if (it) View.VISIBLE else View.GONE
                            etCardNumber.isEnabled = it.not()
                            root.isEnabled = it.not()
                        },
                        onError = {
                            Timber.e(it)
                        }
                    )
            )


            disposables.add(
                viewModel.cardValidationResult
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = {
                            when (it) {
                                // A successful validation closes the sheet, and a failure brings
                                // the keyboard back so the user can correct the number.
                                ThirdPartyCardValidationResult.SUCCESS -> {
                                    dismiss()
                                }
                                ThirdPartyCardValidationResult.FAILED -> {
                                    etCardNumber.showKeyBoard()
                                }
                            }.exhaustive
                        },
                        onError = {
                            Timber.e(it)
                        }
                    )
            )

            // Text pushed by the view model goes through setText, which also fires the text
            // watcher and so updates cardNumberSubject.
            disposables.add(
                viewModel.cardNumberInput
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = {
                            etCardNumber.setText(it)
                        },
                        onError = {
                            Timber.e(it)
                        }
                    )
            )

            // Errors are handed to the injected presenter rather than shown inside the sheet.
            disposables.add(
                viewModel.errors
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = {
                            errorPresenter.showError(it)
                        },
                        onError = {
                            Timber.e(it)
                        }
                    )
            )

            disposables.add(
                viewModel.dismiss
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = {
                            dismiss()
                        },
                        onError = {
                            Timber.e(it)
                        }
                    )
            )
        }

        // Called after the subscriptions above exist, with the restored ticket type code and the
        // loyalty id, which may be null.
        viewModel.initialise(ticketTypeCode, loyaltyRecognitionId)

        setBottomSheetBehavior()

        // A transparent window background lets the sheet layout's own background and shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose leaves the composite usable, so a recreated view can add new
        // subscriptions.
        disposables.clear()
    }

    private fun setBottomSheetBehavior() {
        // Setting peekHeight to the sheet's full height means the collapsed state already shows
        // the whole sheet.
        onBottomSheetShow { bottomSheet, behavior ->

            behavior.peekHeight = bottomSheet.height

            // Dragging the sheet snaps it back to fully expanded
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(sheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                        }
                        else -> {
                        }
                    }
                }

                // Slide progress is ignored; only state changes matter here.
                override fun onSlide(sheet: View, slideOffset: Float) {

                }
            })
        }
    }

    /**
     * A zero delay still posts the call to the view's message queue, so the keyboard request runs
     * after the current layout pass rather than immediately.
     */
    private fun View.showKeyBoard() {

        postDelayed({ KeyboardUtils.showKeyboard(this) },0  )

    }

}
