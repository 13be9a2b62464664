/*
 * Gson reads and writes the member ID and nullable language tag under the capitalised names given
 * by SerializedName.
 */
package nz.co.garlerex.android.framework.service.requests

import com.google.gson.annotations.SerializedName

data class DeleteMemberRequest(
        @SerializedName("MemberId")
        val memberId: String,
        @SerializedName("CustomerLanguageTag")
        val customerLanguageTag: String?
 )
