package nz.co.garlerex.android.movie.abc.feature.sessions.models

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper
import nz.co.garlerex.android.movie.libstorage.attributes.AttributeStorageModel

/**
 * A session attribute as shown on a session row. Equality and order come from the stored
 * attribute, so the same attribute read for two sessions counts as one.
 */
data class SessionAttributeModel(
    val attribute: AttributeStorageModel,
    val imageUrl: CdnUrl
) : Comparable<SessionAttributeModel> {

    val description: String?
        get() = attribute.description

    override fun equals(other: Any?): Boolean =
        other is SessionAttributeModel && attribute == other.attribute

    override fun hashCode(): Int = attribute.hashCode()

    override fun compareTo(other: SessionAttributeModel): Int = attribute.compareTo(other.attribute)

    companion object {
        fun fromAttributeModel(attribute: AttributeStorageModel): SessionAttributeModel {
            val cdnUrlHelper = Injection.getInjector().getInstance(CdnUrlHelper::class.java)
            return SessionAttributeModel(attribute, cdnUrlHelper.createUrlForAttributeImage(attribute.shortName))
        }
    }
}
