/*
 * Adds an extended result code, the order and any failed concessions to Response; Gson reads them
 * by the JSON names given in SerializedName, and each value may be null.
 */
package nz.co.garlerex.android.framework.service.responses

import com.google.gson.annotations.SerializedName
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionFailedEntity
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode
import unnamed.Order

class AddConcessionsResponse(
    @SerializedName("ExtendedResultCode") val ExtendedResultCode: ExtendedResultCode?,
    @SerializedName("Order") val Order: Order?,
    @SerializedName("FailedConcessions") val failedConcessions: List<ConcessionFailedEntity>?
) : Response()
