/*
 * Tests a login status for STATUS_LOGIN_REQUIRED; every other status, such as STATUS_LOGGED_OUT,
 * gives false.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.splash.UserLoginStatusService.LoginStatus
import nz.co.garlerex.android.movie.abc.feature.splash.UserLoginStatusService.LoginStatus.STATUS_LOGIN_REQUIRED

internal object IsLoginRequiredStatus : (LoginStatus) -> Boolean by ({ it == STATUS_LOGIN_REQUIRED })
