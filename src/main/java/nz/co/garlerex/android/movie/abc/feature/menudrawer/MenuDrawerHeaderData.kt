/*
 * Immutable snapshot for the drawer header: optional point values, level and barcode with its
 * ZXing format, login and sign-up state, per-feature enable flags and an optional member photo
 * file.
 */
package nz.co.garlerex.android.movie.abc.feature.menudrawer

import java.io.File

import com.google.zxing.BarcodeFormat

data class MenuDrawerHeaderData(
        val primaryValue: String? = null,
        val secondaryValue: String? = null,
        val level: String? = null,
        val loggedIn: Boolean,
        val barcode: String? = null,
        val barcodeFormat: BarcodeFormat? = null,
        val canSignUp: Boolean,
        val loginEnabled: Boolean,
        val homeEnabled: Boolean,
        val walletEnabled: Boolean,
        val foodEnabled: Boolean,
        val memberPhoto: File?)
