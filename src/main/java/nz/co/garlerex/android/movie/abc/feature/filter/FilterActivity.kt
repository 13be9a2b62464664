/*
 * Builds the filter screen in code as a vertical stack whose sections depend on the page type in
 * the intent: a cinema summary row that opens the cinema picker, an experience fragment and a
 * movie sort fragment. onCreate records the preferred cinema ids, selected attributes and sort
 * order as a baseline, kept across recreation through the saved state. When the activity finishes,
 * onDestroy compares the current values with that baseline and posts a FilterActivityClosedEvent
 * with one flag per area. A static flag read through isFilterReady is false from onCreate until
 * that finishing onDestroy.
 */
package nz.co.garlerex.android.movie.abc.feature.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterActivityClosedEvent
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.CinemaPickerActivity
import nz.co.garlerex.android.movie.abc.feature.filter.experience.ExperienceFilterFragment
import nz.co.garlerex.android.movie.abc.feature.filter.experience.ExperienceFilterPresenter
import nz.co.garlerex.android.movie.abc.feature.filter.movies.MovieFilterFragment
import nz.co.garlerex.android.movie.abc.feature.filter.movies.MovieFilterPresenter
import nz.co.garlerex.android.movie.abc.models.FilterPageType
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity

/**
 * The filter settings: the preferred cinemas, the session experiences and the film sort order,
 * as the page type asks. Closing it posts which of the three changed.
 */
class FilterActivity : ForegroundActivity() {
    /**
     * Taken from the injector when the activity object is built, before onCreate; the presenters
     * are then read as the live filter values.
     */
    private val filterData: FilterData = Injection.getInjector().getInstance(FilterData::class.java)
    private val experienceFilterPresenter: ExperienceFilterPresenter = Injection.getInjector().getInstance(ExperienceFilterPresenter::class.java)
    private val movieFilterPresenter: MovieFilterPresenter = Injection.getInjector().getInstance(MovieFilterPresenter::class.java)
    private val bus: BusInterface = Injection.getInjector().getInstance(BusInterface::class.java)

    private var initialCinemaIds: List<String> = emptyList()
    private var initialAttributes: List<String> = emptyList()
    /**
     * Typed Any? because it comes back from a Bundle as a Serializable; it is only compared with
     * equals, so the exact type does not matter.
     */
    private var initialSortOrder: Any? = null
    /**
     * Set only when the page type shows the cinema row; onResume checks isInitialized before using
     * it.
     */
    private lateinit var cinemasSummary: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        filterReady = false
        // A missing or wrongly typed extra falls back to ExperienceAndMovies.
        val pageType = intent.getSerializableExtra(EXTRA_FILTER_PAGE) as? FilterPageType ?: FilterPageType.ExperienceAndMovies
        val showAll = intent.getBooleanExtra(EXTRA_SHOW_ALL, false)

        // A screen made again keeps the values it was first opened with, so its close still tells what changed.
        initialCinemaIds = savedInstanceState?.getStringArrayList(STATE_CINEMA_IDS) ?: filterData.preferredCinemaIds?.toList() ?: emptyList()
        // Without saved state, toList copies the current selection, so later changes to the live
        // values do not move the baseline; a null cinema list becomes empty.
        initialAttributes = savedInstanceState?.getStringArrayList(STATE_ATTRIBUTES) ?: experienceFilterPresenter.selectedAttributes.toList()
        // An explicit check instead of ?: so a saved null sort order stays null and is not
        // replaced by the current value.
        initialSortOrder = if (savedInstanceState != null) savedInstanceState.getSerializable(STATE_SORT_ORDER) else movieFilterPresenter.sortOrder

        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // ExperienceAndMovies shows the experience and movie sections without the cinema row;
        // RegionOnly shows only the cinema row; any other page type shows the cinema row and the
        // experience section.
        if (pageType != FilterPageType.ExperienceAndMovies) {
            val padding = resources.getDimensionPixelSize(R.dimen.default_space)
            cinemasSummary = TextView(this).apply {
                setPadding(padding, padding, padding, padding)
                setOnClickListener { startActivity(Intent(this@FilterActivity, CinemaPickerActivity::class.java)) }
            }
            root.addView(cinemasSummary, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (pageType != FilterPageType.RegionOnly) {
            addSection(root, savedInstanceState, EXPERIENCE_TAG) { ExperienceFilterFragment() }
        }
        if (pageType == FilterPageType.ExperienceAndMovies) {
            addSection(root, savedInstanceState, MOVIES_TAG) { MovieFilterFragment() }
        }
        setContentView(root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.filter_title)
        }
        // Only on a first creation, so recreating the screen does not open the picker again.
        if (showAll && savedInstanceState == null) {
            startActivity(Intent(this, CinemaPickerActivity::class.java))
        }
    }

    /**
     * Adds a weighted container to the root and puts a new fragment in it under the tag; sections
     * split the leftover height equally because each gets zero height and weight 1.
     */
    private fun addSection(root: LinearLayout, savedInstanceState: Bundle?, tag: String, create: () -> androidx.fragment.app.Fragment) {
        // A section restored after the screen is made again keeps the container id it was added to.
        val container = FrameLayout(this).apply { id = supportFragmentManager.findFragmentByTag(tag)?.id ?: View.generateViewId() }
        root.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // After recreation the fragment manager restores its fragments itself, so a new one is
        // made only when none with this tag came back.
        if (savedInstanceState == null || supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction().replace(container.id, create(), tag).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::cinemasSummary.isInitialized) {
            // Worked out in onResume so the text reflects choices made in the cinema picker opened
            // on top of this screen; a null list counts as zero.
            val count = filterData.preferredCinemaIds?.size ?: 0
            cinemasSummary.text = if (count == 0) getString(R.string.filter_select_your_cinemas)
            else getString(R.string.filter_number_of_cinemas, count.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied into ArrayList because that is the list type the Bundle takes.
        outState.putStringArrayList(STATE_CINEMA_IDS, ArrayList(initialCinemaIds))
        outState.putStringArrayList(STATE_ATTRIBUTES, ArrayList(initialAttributes))
        outState.putSerializable(STATE_SORT_ORDER, initialSortOrder as java.io.Serializable?)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onDestroy() {
        // Only a real close posts the event and sets the flag back; a destroy for recreation keeps
        // both, and the new activity picks up the saved baseline.
        if (isFinishing) {
            filterReady = true
            // Compared as sets, so the same ids in another order is no change, e.g. [A, B] against
            // [B, A] gives false.
            bus.post(FilterActivityClosedEvent(
                cinemaOrSiteGroupChanged = (filterData.preferredCinemaIds?.toList() ?: emptyList()).toSet() != initialCinemaIds.toSet(),
                attributeFilterChanged = experienceFilterPresenter.selectedAttributes.toSet() != initialAttributes.toSet(),
                filmSortingChanged = movieFilterPresenter.sortOrder != initialSortOrder
            ))
        }
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_FILTER_PAGE = "filter_page"
        private const val EXTRA_SHOW_ALL = "filter_show_all"
        private const val EXPERIENCE_TAG = "experience_filter"
        private const val MOVIES_TAG = "movie_filter"
        private const val STATE_CINEMA_IDS = "initial_cinema_ids"
        private const val STATE_ATTRIBUTES = "initial_attributes"
        private const val STATE_SORT_ORDER = "initial_sort_order"

        /**
         * False while the filter settings are open, so filter changes are not applied half-made.
         */
        private var filterReady = true

        /**
         * Static so other screens can ask without holding this activity; it is true before the
         * first open and after each finishing close.
         */
        @JvmStatic
        fun isFilterReady(): Boolean = filterReady

        /**
         * showAll opens the whole cinema list at once, as a forced cinema selection needs.
         */
        @JvmStatic
        fun open(activity: Activity, filterPage: FilterPageType, showAll: Boolean) {
            // The page type travels as a Serializable extra and is read back in onCreate.
            val intent = Intent(activity, FilterActivity::class.java)
                .putExtra(EXTRA_FILTER_PAGE, filterPage)
                .putExtra(EXTRA_SHOW_ALL, showAll)
            activity.startActivity(intent)
        }
    }
}
