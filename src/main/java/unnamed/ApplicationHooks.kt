package unnamed

/**
 * Where the running application is handed over at startup, before anything else reads it.
 */
object ApplicationHooks {
    @JvmStatic
    var provider: ApplicationProvider? = null
}
