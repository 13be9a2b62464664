/*
 * Runs a Volley request through OkHttp and returns the answer as a Volley HttpResponse. It copies
 * the URL, headers and body, maps the Volley method code to an OkHttp method and applies the
 * request's timeout. It then reads the whole response at once.
 */
package nz.co.garlerex.android.movie.abc.service.volley

import com.android.volley.Header
import com.android.volley.Request
import com.android.volley.toolbox.BaseHttpStack
import com.android.volley.toolbox.HttpResponse
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The network stack of the app's request queue. Unlike the platform connection stack, it sends the
 * body of a DELETE request, which the order calls that remove vouchers, tickets and payments carry.
 */
class OkHttpStack(private val client: OkHttpClient = OkHttpClient()) : BaseHttpStack() {

    override fun executeRequest(request: Request<*>, additionalHeaders: Map<String, String>): HttpResponse {
        // The additional headers are merged in last, so on a name clash their value replaces the
        // request's own.
        val builder = okhttp3.Request.Builder().url(request.url)
        (request.headers + additionalHeaders).forEach { (name, value) -> builder.header(name, value) }
        // Null when the request has no body. The content type comes from the request and is
        // dropped if it does not parse.
        val body = request.body?.toRequestBody(request.bodyContentType.toMediaTypeOrNull())
        when (request.method) {
            Request.Method.DEPRECATED_GET_OR_POST -> if (body != null) builder.post(body) else builder.get()
            Request.Method.GET -> builder.get()
            Request.Method.DELETE -> builder.delete(body)
            // OkHttp rejects POST, PUT and PATCH without a body, so these send an empty one
            // instead.
            Request.Method.POST -> builder.post(body ?: ByteArray(0).toRequestBody())
            Request.Method.PUT -> builder.put(body ?: ByteArray(0).toRequestBody())
            Request.Method.HEAD -> builder.head()
            Request.Method.PATCH -> builder.patch(body ?: ByteArray(0).toRequestBody())
            else -> builder.method(if (request.method == Request.Method.OPTIONS) "OPTIONS" else "TRACE", null)
        }
        // One millisecond timeout serves both connecting and reading. newBuilder keeps the
        // settings and connection pool of the injected client.
        val timeout = request.timeoutMs.toLong()
        val response = client.newBuilder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .build()
            .newCall(builder.build())
            .execute()
        val headers = response.headers.map { (name, value) -> Header(name, value) }
        // bytes() reads the whole body into memory and closes it. Its length becomes the content
        // length, which is 0 when there is no body.
        val bytes = response.body?.bytes()
        return HttpResponse(response.code, headers, bytes?.size ?: 0, bytes?.inputStream())
    }
}
