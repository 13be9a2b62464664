/*
 * Holds optional experience and food ratings, and is valid when at least one of them is set.
 */
package unnamed

import nz.co.garlerex.android.framework.model.ExperienceRating

data class UserRating(val experience: ExperienceRating? = null, val food: ExperienceRating? = null) {
    fun isValid(): Boolean = experience != null || food != null
}
