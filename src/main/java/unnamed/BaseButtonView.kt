/*
 * Turns a button's click behaviors into a form submission, a navigation click or a pager move.
 * bindView launches the view binding on viewScope, and the protected handleActions picks one
 * branch from viewInfo.onClick. dispatchClick builds a ButtonClickEvent and launches the
 * navigation actions. handlePagerAction reads the pager state to choose between reset, dismiss and
 * next.
 */
package unnamed

import android.content.Context
import android.view.View
import kotlinx.coroutines.launch

internal abstract class BaseButtonView(
    viewInfo: ButtonInfo,
    pagerStateSource: PagerStateHolder?,
    pagerState: PagerStateHolder?,
    environment: ModelEnvironment,
    properties: ModelProperties,
) : BaseModel(viewInfo, environment, properties) {

    /**
     * Null when no pager is supplied; any pager behavior then throws IllegalStateException.
     */
    private val pagerState: PagerStateHolder? = pagerState

    private var controller: ButtonController? = null

    override fun getController(): ViewController? = controller

    override fun bindView(view: View) {
        viewScope.launch {
            bindViewAction(view, this@BaseButtonView)
        }
    }

    protected suspend fun handleActions(context: Context) {
        with(viewInfo) {
            when {
                // Form submit takes priority and returns, so a PAGER_PREVIOUS in the same list is
                // not dispatched.
                onClick.any { event -> event == ButtonClickBehavior.FORM_SUBMIT } -> {
                    controller?.validate()
                    val formResult = Event.FormResult(identifier) { resolveIdentifier(context) }
                    scope.launch {
                        PagerEvents.process(formResult)
                    }
                    return
                }
                // This branch also returns early; isDismiss is true only if CANCEL itself is in
                // the list.
                onClick.isCancel() -> {
                    dispatchClick(context, viewInfo.onClick.contains(ButtonClickBehavior.CANCEL))
                    return
                }
                // This branch has no return, so PAGER_PREVIOUS below can still be dispatched after
                // the pager action.
                onClick.isPager() -> {
                    handlePagerAction(context, onClick.findPagerAction())
                }
            }

            if (onClick.contains(ButtonClickBehavior.PAGER_PREVIOUS)) {
                (pagerState ?: throw IllegalStateException("Pager state is required for Buttons with pager click behaviors!"))
                    .dispatch(PagerPreviousFunction)
            }
        }
    }

    private fun dispatchClick(
        context: Context,
        isDismiss: Boolean,
    ) {
        viewInfo.run {
            navigate(
                event = ButtonClickEvent(
                    identifier = identifier,
                    value = resolveIdentifier(context),
                    isDismiss = isDismiss,
                    triggeringEvent = environment.eventSource.current()
                ),
                state = navigationState.resolve(identifier = identifier)
            )
            scope.launch {
                navigationActions?.launch()
            }
        }
    }

    private fun handlePagerAction(
        context: Context,
        pagerAction: PagerAction?,
    ) {
        (pagerState ?: throw IllegalStateException("Pager state is required for Buttons with pager click behaviors!")).run {
            // The cast throws ClassCastException if the current state is not PagerState.Pager.
            val isPagerCompleted = (state.value as PagerState.Pager).isCompleted()
            when {
                // Example: on an unfinished pager, FIRST resets and DISMISS sends a non-dismiss
                // click; once the pager is completed, both go to next.
                !isPagerCompleted && pagerAction == PagerAction.FIRST -> dispatch(ResetStateFunction)
                !isPagerCompleted && pagerAction == PagerAction.DISMISS -> dispatchClick(context, false)
                else -> dispatch(PagerNextFunction)
            }
        }
    }

    /**
     * Falls back to the configured identifier when resolveLabel returns null.
     */
    open fun resolveIdentifier(context: Context): String =
        resolveLabel(context) ?: viewInfo.identifier
}
