/*
 * Tracking extensions for the concession screens. Each one reads the current flow from the
 * receiver's analyticsService and sends one event that carries it. JvmName and JvmMultifileClass
 * merge this file with the other tracking files into one Java facade class, so Java callers reach
 * these as static methods of VistaAnalytics_ViewModelExtensionsKt.
 */
@file:JvmName("VistaAnalytics_ViewModelExtensionsKt")
@file:JvmMultifileClass

package nz.co.garlerex.android.movie.abc.analytics

import nz.co.garlerex.android.movie.abc.feature.concessions.base.ConcessionFooterViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchFragment
import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SmartModifierViewModelImpl

fun ConcessionSearchFragment.trackConcessionSearch() {
    analyticsService.trackEvent(ConcessionSearchAnalyticsEvent(analyticsService.flow))
}

fun ConcessionFooterViewModel.trackConcessionAdd() {
    analyticsService.trackEvent(ConcessionItemAddAnalyticsEvent(analyticsService.flow))
}

/**
 * One call sends either the On or the Off event, chosen by the new value. For example, extra=false
 * sends EditSmartModifierExtraOffEvent with this itemId.
 */
fun SmartModifierViewModelImpl.trackToggleItemExtra(extra: Boolean, itemId: String) {
    val flow = analyticsService.flow
    analyticsService.trackEvent(
        if (extra) EditSmartModifierExtraOnEvent(flow, itemId) else EditSmartModifierExtraOffEvent(flow, itemId)
    )
}

/**
 * Chooses between the On and Off side events in the same way as the extra toggle.
 */
fun SmartModifierViewModelImpl.trackToggleItemOnSide(onSide: Boolean, itemId: String) {
    val flow = analyticsService.flow
    analyticsService.trackEvent(
        if (onSide) EditSmartModifierOnSideOnEvent(flow, itemId) else EditSmartModifierOnSideOffEvent(flow, itemId)
    )
}

fun SmartModifierViewModelImpl.trackItemRemove(itemId: String) {
    analyticsService.trackEvent(EditSmartModifierRemoveEvent(analyticsService.flow, itemId))
}

fun SmartModifierViewModelImpl.trackItemAddBack(itemId: String) {
    analyticsService.trackEvent(EditSmartModifierAddBackEvent(analyticsService.flow, itemId))
}
