package nz.co.garlerex.android.movie.mobileApi.models

import android.net.Uri
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

private val QUERY_DATE = DateTimeFormat.forPattern("yyyy-MM-dd")

/**
 * "?a=1&b=2" from the given parameters: null values are left out, an array gives one parameter per
 * element and a date is sent as its calendar day. "" when nothing is left.
 */
internal fun urlQuery(vararg parameters: Pair<String, Any?>): String {
    val parts = mutableListOf<String>()
    for ((name, value) in parameters) {
        val values: List<Any?> = if (value is Array<*>) value.toList() else listOf(value)
        values.filterNotNull().forEach {
            val text = if (it is DateTime) QUERY_DATE.print(it) else it.toString()
            parts.add(name + "=" + Uri.encode(text))
        }
    }
    return if (parts.isEmpty()) "" else parts.joinToString("&", prefix = "?")
}
