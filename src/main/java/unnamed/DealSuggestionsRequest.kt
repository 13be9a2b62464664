package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The deals that the tickets of the sessions and the concessions of an order could still meet.
 */
data class DealSuggestionsRequest(
    @SerializedName("CinemaId") val cinemaId: String?,
    @SerializedName("Concessions") val concessions: Array<DealSuggestionItem>,
    @SerializedName("Sessions") val sessions: Array<DealSuggestionSession>
)
