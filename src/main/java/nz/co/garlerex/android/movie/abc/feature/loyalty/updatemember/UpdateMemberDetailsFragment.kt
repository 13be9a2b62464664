/*
 * Shows an editable form of a loyalty member's details and handles account deletion, connecting a
 * view model to a RecyclerView of form elements. onCreate injects dependencies and gets the view
 * model. onCreateView switches the window to pan mode, binds the layout and configures the view
 * model. It then builds the adapter and observes the deletion live data for the view's lifetime.
 * onResume subscribes on the main thread to the view model's Rx streams for form elements, load
 * failures and submit results, and onPause disposes them, so those subscriptions live only between
 * resume and pause. onDestroyView restores the saved soft input mode.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.databinding.FragmentLoyaltyUpdateFormBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.actionbar.setupActionBar
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.FormElementAdapter
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.KeyboardUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers

class UpdateMemberDetailsFragment : VistaContentFragment() {
    private lateinit var binding: FragmentLoyaltyUpdateFormBinding
    /**
     * Replaced on every resume, because a disposed CompositeDisposable immediately disposes
     * anything added to it later.
     */
    private lateinit var disposable: CompositeDisposable
    private lateinit var formElementAdapter: FormElementAdapter

    @Inject
    private lateinit var errorPresenter: IErrorPresenter

    @Inject
    private lateinit var titleManager: TitleManager
    lateinit var viewModel: UpdateMemberDetailsViewModel
    /**
     * Stays null if there is no activity when onCreateView runs; onDestroyView then leaves the
     * window's mode untouched.
     */
    private var previousSoftInputMode: Int? = null

    companion object {
        val TAG: String = UpdateMemberDetailsFragment::class.java.simpleName
    }

    override fun onBackPressed(): Boolean {
        KeyboardUtils.hideKeyboard(this)
        // The result is true only while a submission is in progress, and the keyboard is hidden in
        // either case.
        return viewModel.submitting.get()
    }

    @Suppress("TooGenericExceptionCaught")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the view model is obtained, so errorPresenter and titleManager are
        // set before any view callback can use them.
        Injection.getInjector().injectMembers(this)

        try {
            // Scoped to this fragment through the cached factory, so the same instance is returned
            // after a configuration change. Any failure is logged and rethrown as a
            // RuntimeException that names the view model interface.
            viewModel = ViewModelProviders.of(this, ViewModelUtils.getCachedViewModelFactory())
                .get(UpdateMemberDetailsViewModelImpl::class.java)
        } catch (e: Exception) {
            Timber.d(e)
            throw RuntimeException("Can not instantiate view model: " + UpdateMemberDetailsViewModel::class.java.canonicalName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Use pan mode while this fragment is shown; the previous mode is restored in onDestroyView.
        previousSoftInputMode = activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        binding = FragmentLoyaltyUpdateFormBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        setupActionBar(
            requireActivity() as AppCompatActivity,
            binding.actionBar.toolbar
        )
        binding.actionBar.toolbar.setTitle(R.string.loyaltydetails_update_details)

        // The view model is configured before the adapter is built and the streams are subscribed
        // in onResume. Its live data are observed once for the view, below, so a resume does not
        // deliver their last value again.
        viewModel.configure()
        // The first callback scrolls the list to its last item and the second hides the keyboard.
        // The adapter starts empty and is filled by the formElements subscription in onResume.
        formElementAdapter = FormElementAdapter(R.layout.form_header_update, {
            scrollToBottom()
        }, {
            KeyboardUtils.hideKeyboard(this)
        }, emptyList<FormElement<*>>())
        binding.formElementList.adapter = formElementAdapter
        binding.formElementList.layoutManager = LinearLayoutManager(context)

        // The emitted member is not used. This sheet is built with hasSubscription true and gets
        // no delete listener.
        viewModel.deleteAccountWithSubscriptionLiveData.observe(
            viewLifecycleOwner,
            { member ->
                val deleteAccountBottomSheet =
                    DeleteAccountBottomSheet(hasSubscription = true)
                deleteAccountBottomSheet.show(
                    requireActivity().supportFragmentManager,
                    deleteAccountBottomSheet.tag
                )
            }
        )

        viewModel.deleteAccountWithoutSubscriptionLiveData.observe(
            viewLifecycleOwner,
            { member ->
                val deleteAccountBottomSheet =
                    DeleteAccountBottomSheet(hasSubscription = false)
                // Only the sheet for members without a subscription wires its delete button to
                // deleteMember.
                deleteAccountBottomSheet.setOnDeleteButtonClickListener(object :
                    OnDeleteButtonClickListener {
                    override fun onDeleteAccountSelected() {
                        viewModel.deleteMember()
                    }
                })
                deleteAccountBottomSheet.show(
                    requireActivity().supportFragmentManager,
                    deleteAccountBottomSheet.tag
                )
            }
        )

        viewModel.accountSuccessfullyDeletedLiveData.observe(
            viewLifecycleOwner,
            {
                // Marks the deletion application-wide before leaving the screen through the
                // activity's back handling.
                VistaApplication.setAccountDeleted(true)
                activity?.onBackPressed()
            }
        )

        viewModel.accountDeletionErrorLiveData.observe(
            viewLifecycleOwner,
            { error ->
                errorPresenter.showError(error)
            }
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mode is restored only when one was saved in onCreateView.
        previousSoftInputMode?.let { softInputMode ->
            activity?.window?.setSoftInputMode(softInputMode)
        }
    }

    override fun onPause() {
        // Disposing before super stops stream callbacks from touching views after the fragment is
        // paused.
        disposable.dispose()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The action bar keeps the real title, which was set on the toolbar in onCreateView.
        titleManager.displayTitle("")
        disposable = CompositeDisposable()

        disposable.add(
            viewModel.formElements
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val heading = resources.getString(R.string.loyaltydetails_update_details)
                    val caption = resources.getString(R.string.loyalty_update_details_form_caption)
                    val formElements: List<FormElement<*>> =
                        when {
                            // The heading is appended after the emitted elements, so three
                            // elements become four with the heading last. An empty emission stays
                            // empty, so the heading never appears on its own.
                            it.isNotEmpty() -> {
                                it + listOf(HeadingFormElement(heading = heading, caption = caption))
                            }
                            else -> {
                                emptyList()
                            }
                        }

                    formElementAdapter.updateFormElements(formElements)
                }
        )

        disposable.add(
            viewModel.loadingFailed
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { error ->
                    when {
                        // A null or empty value means there is no failure and hides the retry
                        // view. Any other value shows the retry view and presents the message.
                        error.isNullOrEmpty() -> {
                            binding.formRetry.setVisible(false)
                        }
                        else -> {
                            binding.formRetry.setVisible(true)
                            errorPresenter.showError(error)
                        }
                    }
                }
        )

        disposable.add(
            viewModel.submitResult
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { message ->
                    if (!message.isNullOrEmpty()) {
                        errorPresenter.showError(message)
                    }
                }
        )

        disposable.add(
            viewModel.submitSuccess
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The form was submitted successfully.
                    errorPresenter.showErrorLong(getString(R.string.loyalty_update_details_success_message))
                    // The success message is shown first, then the activity's back handling leaves
                    // the form.
                    activity?.onBackPressed()
                }
        )
    }

    private fun scrollToBottom() {
        // The target is itemCount - 1, the last adapter position. For a non-empty form this is the
        // heading element that onResume appends.
        binding.formElementList
            .scrollToPosition(formElementAdapter.itemCount - 1)
    }
}
