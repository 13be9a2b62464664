/*
 * Converts a main flow into its root destination via toMainRootDestination and wraps it with
 * asOptional, matching the Optional streams built in ForceLoginStatusHandler.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow
import nz.co.garlerex.android.movie.abc.dataprovider.settings.toMainRootDestination
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.asOptional

internal object MainFlowDestinationMapper : (
    MainFlow
) -> Optional<MainRootDestination> by ({ mainFlow ->
    mainFlow.toMainRootDestination().asOptional()
})
