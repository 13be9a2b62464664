/*
 * Custom view that shows adverts in a looping pager with a row of indicator tabs, and moves to the
 * next page on a timer. A BehaviorSubject of auto-scroll flags feeds a switchMap that runs an
 * interval while the flag is true and stops it while a finger is down. Each tick moves the pager
 * forward one page on the main thread. The subscriptions live in a CompositeDisposable that is
 * disposed on detach and replaced on attach, so the timer runs only while the view is attached.
 * setData installs a new adapter, rebuilds the tabs and replaces the page-change listener that
 * keeps the selected tab in step with the page.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising.advertpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.google.inject.Inject

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import nz.co.garlerex.android.movie.abc.databinding.ComponentAdvertPagerBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.advertising.Advertisement

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class AdvertPagerComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: ComponentAdvertPagerBinding

    @Inject
    private lateinit var uiFlowSettings: UiFlowSettings

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, which is why
     * onAttachedToWindow swaps in a new one.
     */
    private var disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Starts true, and BehaviorSubject replays its latest value to new subscribers, so the timer
     * starts as soon as scheduleAutoScroll subscribes.
     */
    private val shouldAutoScroll = BehaviorSubject.createDefault(true)

    private var advertAdapter: AdvertPagerAdapter

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Seconds between automatic page advances, read from settings once during construction.
     */
    private val adWaitTime: Long

    init {
        // Injection has to run first, because uiFlowSettings is lateinit and reading it below
        // before injection would throw.
        Injection.getInjector().injectMembers(this)
        binding = ComponentAdvertPagerBinding.inflate(LayoutInflater.from(context), this, true)
        binding.advertPagerCircles.visibility = View.GONE

        // A single null advert gives the pager one placeholder page until setData supplies real
        // adverts. A count of 1 also stops auto-scroll from advancing.
        advertAdapter = AdvertPagerAdapter(context, listOf(null))
        binding.advertPagerCircles.addTab(binding.advertPagerCircles.newTab())
        binding.advertPager.adapter = InfinitePagerAdapter(advertAdapter)

        adWaitTime = uiFlowSettings.autoScrollAdsSeconds.toLong()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun disableAutoScrollOnTouch() {
        binding.advertPager.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> shouldAutoScroll.onNext(false)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> shouldAutoScroll.onNext(true)
            }
            // Returning false leaves the event to the pager, so swiping still works.
            false
        }
    }

    private fun scheduleAutoScroll() {
        disposable.add(shouldAutoScroll
            .switchMap { b: Boolean ->
                if (b) Observable.interval(
                    adWaitTime,
                    adWaitTime,
                    TimeUnit.SECONDS,
                    Schedulers.computation()
                )
                else Observable.empty()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (advertAdapter.count > 1) binding.advertPager.currentItem += 1 }
        )
    }

    private fun resizeView() {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val params = binding.advertPager.layoutParams
        params.width = width
        // Height is 11/15 of the screen width. For example, a width of 1080 px gives round(792.0),
        // which is 792 px.
        params.height = Math.round(width * (11 / 15f))
        binding.advertPager.layoutParams = params
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (disposable.isDisposed)  {
            disposable = CompositeDisposable()
        }
        disableAutoScrollOnTouch()
        scheduleAutoScroll()
        resizeView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable.dispose()
    }

    fun setData(adverts: List<Advertisement>) {
        // The dots are shown only when there are two or more adverts. An empty list also keeps the
        // current adapter, because the method returns just below.
        if (adverts.size <= 1) {
            binding.advertPagerCircles.visibility = View.GONE
        } else {
            binding.advertPagerCircles.visibility = View.VISIBLE
        }

        if (adverts.isEmpty()) {
            return
        }

        advertAdapter = AdvertPagerAdapter(context, adverts)
        binding.advertPager.adapter = InfinitePagerAdapter(advertAdapter)
        binding.advertPager.adapter?.notifyDataSetChanged()

        // Start deep inside the infinite pager, on the first advert
        binding.advertPager.setCurrentItem(100000 / adverts.size * adverts.size, false)

        binding.advertPagerCircles.removeAllTabs()
        adverts.forEach { _ -> binding.advertPagerCircles.addTab(binding.advertPagerCircles.newTab()) }

        // The first child of the tab layout is taken as the strip of tab views. Each tab view gets
        // a touch listener that consumes the event, so tapping a dot does not change the page.
        val tabStrip = binding.advertPagerCircles.getChildAt(0) as? LinearLayout
        tabStrip?.let { linearLayout ->
            var i = 0
            while (i <= linearLayout.childCount) {
                linearLayout.getChildAt(i)?.setOnTouchListener { _, _ -> true }
                i++
            }
        }

        // Removes the listener added by an earlier setData call, so only the one bound to the
        // current list stays active.
        pageChangeListener?.let { binding.advertPager.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                /* no-op */ }
            override fun onPageScrollStateChanged(state: Int) {
                /* no-op */ }
            override fun onPageSelected(position: Int) {
                // Maps the page position to a tab index. For example, position 100001 with 3
                // adverts gives 100001 % 3 = 2, which selects the third tab.
                val tab = binding.advertPagerCircles.getTabAt(position % adverts.size)
                tab?.select()
            }
        }
        pageChangeListener = listener
        binding.advertPager.addOnPageChangeListener(listener)
    }
}
