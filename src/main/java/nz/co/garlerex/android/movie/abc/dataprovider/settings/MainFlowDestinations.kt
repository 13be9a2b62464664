package nz.co.garlerex.android.movie.abc.dataprovider.settings

import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination

/**
 * The screen the app opens on for this main flow, for Kotlin callers.
 */
fun MainFlow.toMainRootDestination(): MainRootDestination = MainFlowKt.toMainRootDestination(this)
