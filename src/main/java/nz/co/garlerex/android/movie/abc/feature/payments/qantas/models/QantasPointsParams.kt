package nz.co.garlerex.android.movie.abc.feature.payments.qantas.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The bounds of a points payment for one order: the least and most cents payable with points,
 * the dollar value of one point and the order total.
 */
@Parcelize
data class QantasPointsParams(
    val minAmountsCents: Int,
    val maxAmountsCents: Int,
    val dollarsPerPoint: Double,
    val orderAmountCents: Long
) : Parcelable
