/*
 * Hosts the feedback form screen and binds its layout to a FeedbackViewModel obtained from the
 * shared factory. In onCreate, injection, orientation, the enter animation and the theme are all
 * set up before super.onCreate and the layout is inflated. The message field has formatting spans
 * stripped after every edit. Between onStart and onStop the activity subscribes to the view
 * model's submit-failed, submit-success and dismiss streams. It routes those events to a snackbar
 * with a retry action or to FeedbackNavigatorImpl.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.style.MetricAffectingSpan
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ActivityFeedbackBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.SimpleTextWatcher
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity
import nz.co.garlerex.android.movie.abc.ui.services.IContentView
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils

import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class FeedbackActivity : ForegroundActivity(), IContentView {
    /**
     * Both are resolved from the injector when the instance is constructed, so they are ready
     * before onCreate reads the settings.
     */
    private val uiFlowSettings: UiFlowSettings = Injection.getInjector().getInstance(UiFlowSettings::class.java)
    private val snackBarPresenter: ISnackbarPresenter = Injection.getInjector().getInstance(ISnackbarPresenter::class.java)
    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var viewModel: FeedbackViewModel
    private lateinit var feedbackNavigator: FeedbackNavigator
    lateinit var editTextMessage: EditText

    /**
     * Kept as a var because onStop disposes it, and a disposed CompositeDisposable would dispose
     * anything added later straight away.
     */
    private var disposables = CompositeDisposable()

    companion object {
        fun launchFeedbackActivity(parentActivity: Activity) {
            val intent = Intent(parentActivity, FeedbackActivity::class.java)
            // Started for a result, so the parent receives the outcome in onActivityResult under
            // request code 9999.
            parentActivity.startActivityForResult(intent, 9999)
        }
    }

    private fun setEnterTransition() {
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
    }

    private fun setExitTransition() {
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    /**
     * The pending transition must be overridden right after super.finish() to replace the default
     * exit animation.
     */
    override fun finish() {
        super.finish()
        setExitTransition()
    }

    override fun getMainContentView(): View = binding.mainContent

    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.getInjector().injectMembers(this)
        // If rotation is enabled, the sensor decides orientation; otherwise the screen is locked
        // to portrait.
        requestedOrientation = if (uiFlowSettings.rotationEnabled) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setEnterTransition()
        // The theme must be set before super.onCreate and setContentView so that the inflated
        // views pick it up.
        setTheme(uiFlowSettings.themeId)

        super.onCreate(savedInstanceState)
        // A factory failure is logged and then rethrown naming the interface, so the screen never
        // runs without a view model.
        viewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.getViewModelFactory()).get(FeedbackViewModelImpl::class.java)
        } catch (e: Exception) {
            Timber.d(e)
            throw RuntimeException("Can not instantiate view model: ${FeedbackViewModel::class.java.canonicalName}")
        }
        feedbackNavigator = FeedbackNavigatorImpl(this)
        // getMainContentView reads this lateinit binding, so calling it before this line throws.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)
        binding.viewModel = viewModel
        editTextMessage = binding.editTextMessage
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setTitle(R.string.menu_heading_feedback)
        }
        // Strip any formatting spans so the message stays plain text
        editTextMessage.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                val newText = editable.toString()
                // MetricAffectingSpan covers spans that change text size or typeface. The whole
                // text range is searched after each change, so any such span, including one from
                // pasted text, is removed.
                val spans = editable.getSpans(0, newText.length, MetricAffectingSpan::class.java)
                spans.forEach { span -> editable.removeSpan(span) }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button simply closes the form, which also plays the slide-out exit
        // animation.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // A form that comes back to the foreground after onStop gets a fresh container, because
        // the old one cannot take new subscriptions.
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
        disposables.add(viewModel.submitFailed.subscribe {
            // The snackbar's retry action calls submit again, so each failure can trigger another
            // attempt.
            snackBarPresenter.showSnackbar(it, R.string.label_retry) { viewModel.submit() }
        })
        disposables.add(viewModel.submitSuccess.subscribe { feedbackNavigator.showSuccessfulScreen() })
        disposables.add(viewModel.dismissForm.subscribe { feedbackNavigator.dismissFeedbackForm() })
    }

    override fun onStop() {
        // Disposing here ends all three subscriptions, so events emitted while the activity is
        // stopped are not handled.
        disposables.dispose()
        super.onStop()
    }
}
