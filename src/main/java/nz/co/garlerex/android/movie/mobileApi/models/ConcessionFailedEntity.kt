/*
 * Carries one failed concession item as a Gson-mapped record of item id, error text and error
 * code.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

data class ConcessionFailedEntity(@field:SerializedName("ItemId")
                             val itemId: String?, @field:SerializedName("ErrorDescription")
                             val errorDescription: String?, @field:SerializedName("ErrorCode")
                             val errorCode: Int?)
