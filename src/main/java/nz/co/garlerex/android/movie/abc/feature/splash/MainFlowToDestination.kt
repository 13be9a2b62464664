/*
 * Converts a main flow to its root destination through toMainRootDestination, without the Optional
 * wrapping that MainFlowDestinationMapper adds.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow
import nz.co.garlerex.android.movie.abc.dataprovider.settings.toMainRootDestination

internal object MainFlowToDestination : (MainFlow) -> MainRootDestination by ({ it.toMainRootDestination() })
