/*
 * Collects the view's changes into a ViewChangeCollector for owner, suspending until the
 * collection ends.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend inline fun CoroutineScope.observeViewChanges(view: ClickableLink, owner: ChangeHandler) {
    view.changes().collect(ViewChangeCollector(owner))
}
