/*
 * Gson model holding an optional loyalty profile under the "myProfile" key.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

import com.google.gson.annotations.SerializedName

data class DisplayJsonEntity(@SerializedName("myProfile") val myProfile: LoyaltyDetailsProfileEntity?)
