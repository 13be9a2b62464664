/*
 * The menu drawer's view reports a picked destination via itemSelected and observes header data,
 * navigation commands and the highlighted destination as RxJava streams.
 */
package nz.co.garlerex.android.movie.abc.feature.menudrawer

import nz.co.garlerex.android.movie.abc.feature.application.NavigationController.Type
import com.google.zxing.BarcodeFormat
import io.reactivex.Observable

interface MenuDrawerViewModel {

    sealed class MenuDrawerNavigationCommand(val destination: Type) {
        object NavHome : MenuDrawerNavigationCommand(Type.HOME)
        object NavMovies : MenuDrawerNavigationCommand(Type.MOVIES)
        object NavCinemas : MenuDrawerNavigationCommand(Type.CINEMAS)
        object NavLoyalty : MenuDrawerNavigationCommand(Type.LOYALTY)
        object NavWallet : MenuDrawerNavigationCommand(Type.WALLET)
        object NavFood : MenuDrawerNavigationCommand(Type.FOOD)

        /**
         * Unlike the singleton commands, this one carries the barcode text and its ZXing format,
         * and as a data class two commands with equal values compare equal.
         */
        data class NavBarcode( val barcode: String, val barcodeFormat: BarcodeFormat) : MenuDrawerNavigationCommand(Type.BARCODE)

        object NavLogin : MenuDrawerNavigationCommand(Type.LOGIN)
        object NavFeedback : MenuDrawerNavigationCommand(Type.FEEDBACK)
    }

    fun itemSelected(destination: Type)

    val headerData: Observable<MenuDrawerHeaderData>

    val navigation: Observable<MenuDrawerNavigationCommand>

    val currentPosition: Observable<Type>
}
