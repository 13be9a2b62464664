@file:JvmName("ExceptionUtilsKt")

package nz.co.garlerex.android.movie.abc.utils

import com.android.volley.NoConnectionError
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Whether the failure, or one of its causes, is the device having no network connection.
 */
fun isNoNetworkError(throwable: Throwable?): Boolean =
    generateSequence(throwable) { it.cause.takeIf { cause -> cause !== it } }
        .any { it is NoConnectionError || it is UnknownHostException || it is ConnectException }
