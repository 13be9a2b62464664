package unnamed

fun logError(throwable: Throwable) = Logger.logError(throwable)
