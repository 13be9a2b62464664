/*
 * Returns false only for NotRequired.INSTANCE, compared by equality; for example, Required or
 * LoggedIn give true.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.splash.StartupLoginState.NotRequired

internal object IsLoginOptionalRequired : (
    StartupLoginState
) -> Boolean by ({ it.takeIf { it != NotRequired.INSTANCE } != null })
