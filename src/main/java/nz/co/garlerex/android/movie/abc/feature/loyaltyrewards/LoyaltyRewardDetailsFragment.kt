/*
 * Shows one reward, loaded by its recognition id. onViewCreated subscribes to the view model's
 * result and navigation streams, then starts the view model with the id from the arguments. Each
 * result refills the views through show, which builds the tag and price lines and hides any text
 * view left empty. The action button asks the view model for a navigation, which opens the cinema
 * list, the movie list or the food wizard. Subscriptions last until onDestroyView.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.actionbar.ActionBarUtilsKt
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import nz.co.garlerex.android.movie.abc.utils.ResultData
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * One reward's details: picture, name, expiry and quantity tags, price, description, and a button
 * to the screen where it can be redeemed.
 */
class LoyaltyRewardDetailsFragment : VistaContentFragment() {

    @Inject
    private lateinit var navigationController: NavigationController

    @Inject
    private lateinit var picasso: Picasso

    private lateinit var viewModel: LoyaltyRewardDetailsViewModel
    private lateinit var rootView: View
    /**
     * Cleared rather than disposed in onDestroyView, so the same composite can take subscriptions
     * again if the view is created anew.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory)
            .get(LoyaltyRewardDetailsViewModelImpl::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_loyalty_reward_details, container, false)
        // The view model decides where the action leads and answers through its navigation stream.
        find<Button>(R.id.loyalty_reward_details_action).setOnClickListener { viewModel.selectAction() }
        return rootView
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model's streams are cast to their element types here. An error only hides the
        // progress, leaving the last shown data.
        disposables.add((viewModel.loyaltyDetailsData as Observable<ResultData<LoyaltyRewardDetailsViewData>>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { showLoading(false) }))
        disposables.add((viewModel.navigation as Observable<LoyaltyRewardDetailsNavigation>).subscribe { navigation ->
            when (navigation) {
                LoyaltyRewardDetailsNavigation.OpenCinema -> navigationController.showCinemaList()
                LoyaltyRewardDetailsNavigation.OpenMovie -> navigationController.showMovieList()
                LoyaltyRewardDetailsNavigation.OpenFoodAndDrink -> navigationController.showFoodWizard()
            }
        })
        // Started only after both subscriptions exist; a missing argument passes an empty id.
        viewModel.start(requireArguments().getString(ARG_RECOGNITION_ID).orEmpty())
    }

    override fun onResume() {
        super.onResume()
        val toolbar = find<Toolbar>(R.id.toolbar)
        (activity as? AppCompatActivity)?.let { ActionBarUtilsKt.setupActionBar(it, toolbar) }
        toolbar.setTitle(R.string.loyalty_details_rewards)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun show(result: ResultData<LoyaltyRewardDetailsViewData>) {
        // The progress shows only while loading with nothing to show, so earlier data stays on
        // screen during a reload.
        showLoading(result.state == ResultStateLoading && result.data == null)
        val data = result.data ?: return
        val image = find<ImageView>(R.id.loyalty_reward_details_image)
        // An empty URL or the literal text "null" counts as no image and hides the image view.
        if (data.imageUrl.isNotEmpty() && data.imageUrl != "null") {
            picasso.load(data.imageUrl).into(image)
            image.visibility = View.VISIBLE
        } else {
            image.visibility = View.GONE
        }
        find<TextView>(R.id.loyalty_reward_details_name).text = data.name
        setText(R.id.loyalty_reward_details_tags, tagsText(data))
        setText(R.id.loyalty_reward_details_price, priceText(data.price))
        setText(R.id.loyalty_reward_details_description, data.description)
        setText(R.id.loyalty_reward_details_helper, data.helperText)
        val action = find<Button>(R.id.loyalty_reward_details_action)
        action.text = data.actionText
        // An empty action text hides the button.
        action.visibility = if (data.actionText.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Joins the expiry and quantity tags with " · ", leaving out either one when it is absent.
     * With neither, the result is empty and setText hides the view.
     */
    private fun tagsText(data: LoyaltyRewardDetailsViewData): String {
        val tags = mutableListOf<String>()
        data.expiryDate?.let { expiry ->
            when (val days = Days.daysBetween(DateTime.now().toLocalDate(), expiry.toLocalDate()).days) {
                0 -> tags.add(getString(R.string.loyalty_rewards_expiry_tag_today))
                1 -> tags.add(getString(R.string.loyalty_rewards_expiry_tag_tomorrow))
                else -> tags.add(getString(R.string.loyalty_rewards_expiry_tag_days, days.toString()))
            }
        }
        // The count picks the plural form and also fills its placeholder, so 3 gives the form for
        // 3 items with "3" in it.
        data.quantityTag?.let { tags.add(resources.getQuantityString(R.plurals.reward_items_remaining, it, it)) }
        return tags.joinToString(" · ")
    }

    /**
     * Builds the price line from the price type and the points cost, joined with " · ". A type
     * with no branch adds nothing, and a null price gives an empty line that setText hides.
     */
    private fun priceText(price: LoyaltyRewardPrice?): String {
        if (price == null) return ""
        val parts = mutableListOf<String>()
        when (val type = price.priceType) {
            is LoyaltyRewardPriceType.SetPrice -> parts.add(getString(R.string.loyalty_reward_price_set, money(type.price)))
            is LoyaltyRewardPriceType.DollarOff -> parts.add(getString(R.string.loyalty_reward_price_dollar_off, money(type.dollarOff)))
            is LoyaltyRewardPriceType.PercentageOff -> parts.add(getString(R.string.loyalty_reward_price_percentage_off, type.percent))
            else -> Unit
        }
        // Points show with as many decimals as fractionDigits gives. For example, 1 digit and 12.5
        // give "12.5", and 0 digits and 12.0 give "12".
        price.points?.let { points ->
            parts.add(getString(R.string.loyalty_reward_price_points,
                String.format(Locale.getDefault(), "%.${points.fractionDigits}f", points.value)))
        }
        return parts.joinToString(" · ")
    }

    /**
     * Two decimals in the device locale, so 5.5 becomes "5.50", or "5,50" where a comma is the
     * decimal mark.
     */
    private fun money(value: Double): String = String.format(Locale.getDefault(), "%.2f", value)

    /**
     * Hides the view whenever its text is empty.
     */
    private fun setText(@IdRes id: Int, text: String) {
        val view = find<TextView>(id)
        view.text = text
        view.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun showLoading(loading: Boolean) {
        find<View>(R.id.loyalty_reward_details_progress).visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Throws IllegalStateException if the layout lacks the id; usable only after onCreateView has
     * set rootView.
     */
    private fun <T : View> find(@IdRes id: Int): T = checkNotNull(rootView.findViewById(id))

    companion object {
        private const val ARG_RECOGNITION_ID = "recognitionId"

        // The id goes into the arguments, which the framework restores with the fragment, and
        // onViewCreated reads it back.
        fun newInstance(recognitionId: String): LoyaltyRewardDetailsFragment =
            LoyaltyRewardDetailsFragment().apply {
                arguments = Bundle().apply { putString(ARG_RECOGNITION_ID, recognitionId) }
            }
    }
}
