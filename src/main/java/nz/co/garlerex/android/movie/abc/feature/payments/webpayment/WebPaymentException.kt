package nz.co.garlerex.android.movie.abc.feature.payments.webpayment

/**
 * A web payment that did not come back with a return URL; [result] says how it ended.
 */
class WebPaymentException(val result: WebPaymentActivity.Result) : Exception("Web payment failed: ${result.error}")
