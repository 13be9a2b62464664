/*
 * Lists where the login flow can go next; only LoginFinished carries data, whether the login
 * succeeded.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login

/**
 * Where the login screens go next.
 */
sealed class LoyaltyLoginNavigation {
    data class LoginFinished(val success: Boolean) : LoyaltyLoginNavigation()
    object NavSignUpPage : LoyaltyLoginNavigation()
    object NavSignInPage : LoyaltyLoginNavigation()
    object NavSignUpOkta : LoyaltyLoginNavigation()
    object NavSSONotFoundDialog : LoyaltyLoginNavigation()
}
