/*
 * Holds one feedback choice, a feedback type paired with a cinema.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

import nz.co.garlerex.android.movie.abc.models.Cinema

data class FeedbackOption(val type: FeedbackType, val cinema: Cinema)
