package unnamed

import nz.co.garlerex.android.framework.model.RatingValue

data class UserRating(val experience: RatingValue? = null, val food: RatingValue? = null) {
    /**
     * Valid once at least one of the two ratings is set.
     */
    val isValid: Boolean
        get() = experience != null || food != null
}
