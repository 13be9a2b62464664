/*
 * Holds one attribute as Gson deserializes it, plus a flag marking the synthetic entry created to
 * stand for every attribute. Natural ordering chains three comparators: each asks its inner
 * comparator first and applies its own rule only on a tie, so promotion decides first, then
 * display priority, then description.
 */
package nz.co.garlerex.android.movie.libstorage.attributes

import com.google.gson.annotations.SerializedName
import java.util.Comparator

/**
 * A storage model that represents an attribute
 */
data class AttributeStorageModel (
        @SerializedName("ID")
        val vistaId : String? = null,

        @SerializedName("Description")
        val description : String? = null,

        @SerializedName("ShortName")
        val shortName : String? = null,

        @SerializedName("DisplayPriority")
        val displayPriority: Int? = null,

        @SerializedName("Message")
        val message : String? = null,

        @SerializedName("SalesChannels")
        val salesChannels: String? = null,

        @SerializedName("IsPromoted")
        val isPromoted : Boolean = false,

        val isRepresentsAllAttributes: Boolean = false) : Comparable<AttributeStorageModel> {


    companion object {
        const val Uri = "Attributes"
        private const val MOBILE_SALES_CHANNEL = "CELL"

        /**
         * The entry that stands for every attribute, shown under the given name.
         */
        fun create(description: String) = AttributeStorageModel(description = description, isRepresentsAllAttributes = true)
    }


    fun isForMobileSalesChannel(): Boolean {
        // Splits on "|" and needs an exact, case-sensitive token, so "WEB|CELL" is true while
        // "cell" or " CELL" is false; a null channel list gives false.
        return salesChannels?.split("|")?.contains(MOBILE_SALES_CHANNEL) ?: false
    }


    fun isHeroAttribute(): Boolean {
        return displayPriority == 1
    }


    // Promoted first, then by display priority, then by description
    override fun compareTo(other: AttributeStorageModel) = DescriptionComparator(DisplayPriorityComparator(PromotedComparator()), String.CASE_INSENSITIVE_ORDER).compare(this, other)


    class PromotedComparator : Comparator<AttributeStorageModel> {

        // Arguments are swapped so promoted entries come first: for a promoted and b not,
        // compareValues(false, true) is negative.
        override fun compare(a: AttributeStorageModel, b: AttributeStorageModel) = compareValues(b.isPromoted, a.isPromoted)
    }


    class DisplayPriorityComparator(private val comparator: Comparator<AttributeStorageModel>) : Comparator<AttributeStorageModel> {

        override fun compare(a: AttributeStorageModel, b: AttributeStorageModel): Int {

            val comparison = comparator.compare(a, b)

            return if (comparison == 0) {
                // compareValues puts null before any number, so an entry without a priority sorts
                // ahead of priority 1.
                compareValues(a.displayPriority, b.displayPriority)
            }
            else {
                comparison
            }
        }
    }


    class DescriptionComparator(
            private val priorityComparator: Comparator<AttributeStorageModel>,
            private val textComparator: Comparator<String>) : Comparator<AttributeStorageModel> {

        override fun compare(a: AttributeStorageModel, b: AttributeStorageModel): Int {

            val comparison = priorityComparator.compare(a, b)

            return if (comparison == 0) {
                // A null description is compared as an empty string, so it sorts before any named
                // entry; case is ignored, making "imax" and "IMAX" tie.
                textComparator.compare(a.description ?: "", b.description ?: "")
            }
            else {
                comparison
            }
        }
    }
}
