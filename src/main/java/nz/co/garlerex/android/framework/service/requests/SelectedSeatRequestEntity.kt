/*
 * Holds one selected seat's area category, area number, row and column for a JSON request.
 */
package nz.co.garlerex.android.framework.service.requests

import com.google.gson.annotations.SerializedName

/**
 * Gson reads these private fields by reflection and writes them under the capitalised annotated
 * keys.
 */
data class SelectedSeatRequestEntity(
        @SerializedName("AreaCategoryCode") private var areaCategoryCode: String,
        @SerializedName("AreaNumber") private var areaNumber: Int,
        @SerializedName("RowIndex") private var rowIndex: Int,
        @SerializedName("ColumnIndex") private var columnIndex: Int)
