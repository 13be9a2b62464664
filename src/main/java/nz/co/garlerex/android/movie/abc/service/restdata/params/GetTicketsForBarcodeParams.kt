/*
 * Parameters for looking up tickets by voucher barcode; userSessionId is optional.
 */
package nz.co.garlerex.android.movie.abc.service.restdata.params

data class GetTicketsForBarcodeParams(val cinemaId: String, val sessionId: String, val voucherBarcode: String, val userSessionId: String?)
