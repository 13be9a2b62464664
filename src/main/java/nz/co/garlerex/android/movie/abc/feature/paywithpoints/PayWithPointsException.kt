/*
 * An open base exception carries an optional message and cause. The network and add-concessions
 * errors reuse their cause's message; the balance, maximum-quantity and locked errors carry none.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

/**
 * Failures of toggling an item or of checking out with points
 */
open class PayWithPointsException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

class PayWithPointsNetworkError(cause: Throwable? = null) : PayWithPointsException(cause?.message, cause)

class PayWithPointsAddConcessionsError(cause: Throwable? = null) : PayWithPointsException(cause?.message, cause)

class PayWithPointsInsufficientBalanceError : PayWithPointsException()

class PayWithPointsMaxQtyReachedError : PayWithPointsException()

class PayWithPointsItemLockedError : PayWithPointsException()
