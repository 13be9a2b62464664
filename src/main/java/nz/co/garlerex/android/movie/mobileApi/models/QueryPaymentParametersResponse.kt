/*
 * Holds nullable approved, minimum and maximum amounts plus a dollars-per-point ratio.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class QueryPaymentParametersResponse(
    val approvedAmount: Int?,
    val minAmount: Int?,
    val maxAmount: Int?,
    val dollarsPerPointRatio: Double?)
