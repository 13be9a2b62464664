/*
 * Wraps another pager view, letting it build the Android view, and reports a page view event each
 * time the pager's current page info changes.
 */
package unnamed

import android.content.Context
import android.view.View
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class ReportingPagerView(
    viewInfo: ViewInfo,
    private val view: BasePagerView,
    private val pagerState: PagerState,
    environment: Environment,
    properties: Properties,
) : BasePagerView(viewInfo, environment, properties) {

    override fun createView(
        context: Context,
        viewEnvironment: ViewEnvironment,
        properties: ItemProperties?,
    ): View = view.buildView(context, viewEnvironment, properties)

    init {
        // Report a page view each time the current page changes
        scope.launch {
            // Equal page infos in a row are dropped, so pages mapping to pages 1, 1, 2 report page
            // 1 once, then page 2.
            pagerState.pages
                .map { it.toPageInfo() }
                .distinctUntilChanged()
                .collect(::reportPageView)
        }
    }

    private fun reportPageView(pageInfo: PageInfo) {
        // The event carries the display timer's current time, and the layout state is copied with
        // pagerData set to this page.
        report(
            PageViewEvent(pageInfo, environment.displayTimer.time),
            layoutState.copy(pagerData = pageInfo)
        )
    }
}
