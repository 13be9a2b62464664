/*
 * Sends the seat swap continue event when seat swapping finishes; unlike the other tracking calls,
 * this one is built without the flow.
 */
@file:JvmName("VistaAnalytics_ViewModelExtensionsKt")
@file:JvmMultifileClass

package nz.co.garlerex.android.movie.abc.analytics

import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapViewModelImpl

fun SeatSwapViewModelImpl.trackSwapSeatsFinish() {
    analyticsService.trackEvent(SeatSwapContinueEvent())
}
