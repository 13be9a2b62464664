package nz.co.garlerex.android.movie.mobileApi.models

import com.android.volley.VolleyError
import java.nio.charset.Charset

/**
 * An answer with a status becomes [ResponseError] with its body; no answer becomes
 * [GeneralConnectionError].
 */
fun VolleyError.mapToDomainError(): Throwable {
    val networkResponse = networkResponse ?: return GeneralConnectionError(this)
    val body = networkResponse.data?.let { String(it, Charset.forName("UTF-8")) }
    return ResponseError(networkResponse.statusCode, body)
}
