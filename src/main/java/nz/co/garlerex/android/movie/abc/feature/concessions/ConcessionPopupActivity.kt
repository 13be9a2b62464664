/*
 * Hosts the concession add-or-edit popup as an activity that wraps a ConcessionPopupFragment.
 * Callers launch it through one of the companion start methods, which put a ConcessionEditRequest
 * into the intent under a single key and start the activity for a result from a fragment. onCreate
 * reads that request back and shows the fragment for it. While the activity is started, an order
 * timeout timer runs, and when it fires the activity finishes with result code 4003. Slide and
 * fade transitions play on opening and closing.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ActivityConcessionPopupBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal
import nz.co.garlerex.android.movie.abc.interfaces.IOrderTimeOutAction
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.setOrientationForTranslucentWindow

class ConcessionPopupActivity: AppCompatActivity(), IOrderTimeOutAction {
    private lateinit var binding: ActivityConcessionPopupBinding

    @Inject
    private lateinit var orderState: OrderState
    private var orderTimeOut: OrderTimeout? = null

    @Inject
    private lateinit var paymentSettings: PaymentSettings

    @Inject
    private lateinit var uiFlowSettings: UiFlowSettings

    companion object {
        /**
         * Extra key shared by every start method and by onCreate. The value stored under it is
         * read back as a Serializable and cast to ConcessionEditRequest.
         */
        private const val EDIT_PARAMETERS_KEY = "nz.co.garlerex.android.movie.abc.ConcessionEditRequest"

        /**
         * Opens the popup to add a concession. The result comes back to the calling fragment with
         * the given requestCode.
         */
        fun startForAdding(concession: PurchasableConcession, fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.activity, ConcessionPopupActivity::class.java).also {
                it.putExtra(EDIT_PARAMETERS_KEY, ConcessionEditRequest.createForAdding(concession))
            }
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Same as the plain add case, but the request also carries the deal the concession is
         * being added under.
         */
        fun startForAdding(concession: PurchasableConcession, concessionDeal: SimpleConcessionDeal, fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.activity, ConcessionPopupActivity::class.java).also {
                it.putExtra(EDIT_PARAMETERS_KEY, ConcessionEditRequest.createForAdding(concession, concessionDeal))
            }
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Opens the popup on an existing selection. useVoucherPreviewMode is passed into the
         * request unchanged.
         */
        fun startForEditing(selection: Selection, useVoucherPreviewMode: Boolean, fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.activity, ConcessionPopupActivity::class.java).also {
                it.putExtra(EDIT_PARAMETERS_KEY, ConcessionEditRequest.createForEditing(selection, useVoucherPreviewMode))
            }
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Editing variant whose request also carries the deal the selection belongs to.
         */
        fun startForEditing(selection: Selection, concessionDeal: SimpleConcessionDeal, useVoucherPreviewMode: Boolean, fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.activity, ConcessionPopupActivity::class.java).also {
                it.putExtra(EDIT_PARAMETERS_KEY, ConcessionEditRequest.createForEditing(selection, concessionDeal, useVoucherPreviewMode))
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    private fun setEnterTransition() {
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
    }

    private fun setExitTransition() {
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    /**
     * The exit animation is set after super.finish() so that it applies to this closing
     * transition. This covers every path that calls finish, including the timeout.
     */
    override fun finish() {
        super.finish()
        setExitTransition()
    }

    /**
     * Called when the order times out. It reports result code 4003 to the caller and then closes
     * the popup.
     */
    override fun handleOrderTimeOut() {
        setResult(4003)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Members are injected first because the orientation and theme calls below read
        // uiFlowSettings.
        Injection.getInjector().injectMembers(this)
        setOrientationForTranslucentWindow(this, uiFlowSettings.rotationEnabled)
        // The theme is set before the layout is inflated on the next line, so the inflated views
        // use it.
        setTheme(uiFlowSettings.themeId)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_concession_popup)
        setEnterTransition()

        // The cast fails if the activity was started without a request under EDIT_PARAMETERS_KEY,
        // so it has to be launched through the companion methods.
        val request = intent.getSerializableExtra(EDIT_PARAMETERS_KEY) as ConcessionEditRequest

        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the existing one, and replacing it would discard that restored state.
        if (savedInstanceState == null) {
            val fragment = ConcessionPopupFragment.create(request)
            supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // The timer starts on every onStart and is cancelled on every onStop, so it runs only
        // while the activity is started. The kept reference is what onStop cancels.
        orderTimeOut = OrderTimeout.startTimer(supportFragmentManager, orderState, paymentSettings, null, this, false)
    }

    override fun onStop() {
        super.onStop()
        OrderTimeout.cancelTimer(orderTimeOut)
    }
}
