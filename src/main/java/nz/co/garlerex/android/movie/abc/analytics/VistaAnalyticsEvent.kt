package nz.co.garlerex.android.movie.abc.analytics

/**
 * One analytics event: its name and the properties sent with it.
 */
interface VistaAnalyticsEvent {
    val name: String
        get() = javaClass.simpleName

    val properties: Map<String, Any>
}
