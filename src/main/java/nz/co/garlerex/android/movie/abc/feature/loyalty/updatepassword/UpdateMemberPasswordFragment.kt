/*
 * Shows a change-password form and reports the outcome of the update. onCreate injects the
 * dependencies and obtains the view model. onCreateView then builds the form: a heading element
 * followed by the view model's form elements, shown in a RecyclerView. While the view exists, the
 * window's soft-input mode is switched to adjust-resize, and onDestroyView puts the earlier mode
 * back. Between onResume and onPause the fragment subscribes to the view model's success and error
 * streams on the main thread, so results are only shown while the fragment is resumed.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentLoyaltyUpdatePasswordBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.actionbar.setupActionBar
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.FormElementAdapter
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.KeyboardUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import timber.log.Timber

class UpdateMemberPasswordFragment : VistaContentFragment() {

    companion object {
        val TAG = "UpdateMemberPasswordFragment"
    }

    private lateinit var binding: FragmentLoyaltyUpdatePasswordBinding
    private lateinit var viewModel: UpdateMemberPasswordViewModel
    private lateinit var formElementAdapter: FormElementAdapter
    private var disposable = CompositeDisposable()
    /**
     * Stays null until onCreateView reads it, and also when there is no activity or window, in
     * which case onDestroyView restores nothing.
     */
    private var previousSoftInputMode: Int? = null

    @Inject
    private lateinit var titleManager: TitleManager

    @Inject
    private lateinit var stringResources: StringResources

    @Inject
    private lateinit var errorPresenter: IErrorPresenter

    /**
     * The keyboard is hidden first. The value returned is the view model's in-progress flag, so
     * how back is handled depends on whether a form action is running.
     */
    override fun onBackPressed(): Boolean {
        KeyboardUtils.hideKeyboard(this)
        return viewModel.formActivityInProgress.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injection.getInjector().injectMembers(this)
        // A failure from the cached factory is logged and rethrown as a RuntimeException naming
        // the view model interface, so the fragment never continues without a view model.
        viewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.getCachedViewModelFactory()).get(UpdateMemberPasswordViewModelImpl::class.java)
        } catch (e: Exception) {
            Timber.d(e)
            throw RuntimeException("Can not instantiate view model: ${UpdateMemberPasswordViewModel::class.java.canonicalName}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The current mode is saved before adjust-resize is forced, so that onDestroyView can
        // restore it.
        previousSoftInputMode = activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = FragmentLoyaltyUpdatePasswordBinding.inflate(inflater, container, false)
        (activity!! as AppCompatActivity).setupActionBar(binding.actionBar.toolbar)
        binding.actionBar.toolbar.setTitle(R.string.loyalty_update_change_password)
        binding.viewModel = viewModel
        // Runs after the binding receives the view model and before the form elements are read
        // below.
        viewModel.configure()

        val headerFormElement = listOf(HeadingFormElement(
                stringResources.getString(R.string.loyalty_update_change_password),
                stringResources.getString(R.string.loyalty_change_password_form_tip)))

        //adding header form element before the form elements
        val orderedFormElements = headerFormElement + viewModel.getFormElements()
        formElementAdapter =  FormElementAdapter(
                R.layout.form_header_update,
                {},
                {},
                orderedFormElements
        )
        binding.formElementList.adapter = formElementAdapter
        binding.formElementList.layoutManager = LinearLayoutManager(this.context)
        return binding.root
    }

    override fun onDestroyView() {
        // The mode is set only if one was saved in onCreateView.
        previousSoftInputMode?.let { activity?.window?.setSoftInputMode(it) }
        super.onDestroyView()
    }

    override fun onPause() {
        // The subscriptions made in onResume end here. A disposed CompositeDisposable cannot take
        // new subscriptions, which is why onResume creates a fresh one.
        this.disposable.dispose()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        titleManager.displayTitle("")
        disposable = CompositeDisposable()

        disposable.add(
                viewModel.updatePasswordSuccess.observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            activity?.onBackPressed()
                            errorPresenter.showErrorLong(R.string.loyalty_change_password_success_message)
                        })

        disposable.add(
                viewModel.updatePasswordError.observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Each error value emitted is passed unchanged to the error presenter
                            // as a long message.
                            x -> errorPresenter.showErrorLong(x)
                        })
    }
}
