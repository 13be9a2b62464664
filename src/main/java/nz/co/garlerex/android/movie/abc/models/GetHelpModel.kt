package nz.co.garlerex.android.movie.abc.models

import unnamed.HelpTopic

/**
 * What the user picked on the get-help form, and what they wrote.
 */
data class GetHelpModel(
    val helpTopic: HelpTopic,
    val userComment: String
)
