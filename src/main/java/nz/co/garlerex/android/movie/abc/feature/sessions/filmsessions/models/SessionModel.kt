/*
 * Turns a Session into a display model for a sessions list. Ids default to empty strings, and
 * availability and the promoted image depend on whether the order is in the food and drink flow.
 * The showtime is formatted once, then split into time and am/pm text. uniqueAttributeUrls stays
 * unset until updateWithCommonAttributes runs, and equals and hashCode read it, so that call must
 * come first.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models

import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

class SessionModel(
    val session: Session,
    val otherAttributes: List<SessionAttributeModel>,
    heroModel: SessionAttributeModel?,
    promotedModel: SessionAttributeModel?,
    orderState: OrderState,
    dateFormatProvider: IDateFormatProvider
) : Comparable<SessionModel> {
    val id = session.id ?: ""
    val sessionId = session.sessionId ?: ""
    /**
     * In the food and drink flow every session reads as not sold out, whatever the session itself
     * reports.
     */
    val sessionAvailability = if (orderState.isFoodAndDrinkFlow) SoldOutStatus.No else session.soldOutStatus
    val heroAttributeUrl = heroModel?.imageUrl
    /**
     * The promoted image is dropped in the food and drink flow, while the hero image is kept in
     * both flows.
     */
    val promotedAttributeUrl = if (orderState.isFoodAndDrinkFlow.not()) promotedModel?.imageUrl else null
    /**
     * Reading this before updateWithCommonAttributes throws UninitializedPropertyAccessException,
     * and equals and hashCode both read it.
     */
    lateinit var uniqueAttributeUrls: List<CdnUrl>

    /**
     * Declared above the init block so it is already set when the split runs.
     */
    val sessionFullTimeString = dateFormatProvider.timeFormat.format(session.showtime.toLocalDateTime().toDate())

    val sessionTimeString: String
    val sessionAmPmString: String

    // Splits a time such as "7:30 PM" into its time and am/pm parts
    init {
        val parts = sessionFullTimeString.split(" ")
        // Exactly one space is needed, so a format with no space, such as a 24-hour "19:30", keeps
        // the whole string as the time and leaves am/pm empty.
        if (parts.size == 2) {
            sessionTimeString = parts[0]
            sessionAmPmString = parts[1]
        } else {
            sessionTimeString = sessionFullTimeString
            sessionAmPmString = ""
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SessionModel

        if (session != other.session) return false
        if (otherAttributes != other.otherAttributes) return false
        if (id != other.id) return false
        if (sessionId != other.sessionId) return false
        if (sessionAvailability != other.sessionAvailability) return false
        if (heroAttributeUrl != other.heroAttributeUrl) return false
        if (promotedAttributeUrl != other.promotedAttributeUrl) return false
        if (uniqueAttributeUrls != other.uniqueAttributeUrls) return false
        if (sessionTimeString != other.sessionTimeString) return false
        if (sessionAmPmString != other.sessionAmPmString) return false
        if (sessionFullTimeString != other.sessionFullTimeString) return false

        return true
    }

    override fun hashCode(): Int {
        var result = session.hashCode()
        result = 31 * result + otherAttributes.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + (sessionAvailability?.hashCode() ?: 0)
        result = 31 * result + (heroAttributeUrl?.hashCode() ?: 0)
        result = 31 * result + (promotedAttributeUrl?.hashCode() ?: 0)
        result = 31 * result + uniqueAttributeUrls.hashCode()
        result = 31 * result + sessionTimeString.hashCode()
        result = 31 * result + sessionAmPmString.hashCode()
        result = 31 * result + sessionFullTimeString.hashCode()
        return result
    }

    fun updateWithCommonAttributes(commonAttributes: List<SessionAttributeModel>) {
        // toSet drops attribute models that are equal and keeps first-seen order before mapping to
        // URLs. For example, other [A, B] plus common [B, C] gives the URLs of A, B and C.
        uniqueAttributeUrls = (otherAttributes + commonAttributes)
            .toSet()
            .map { it.imageUrl }
    }

    /**
     * Selectors are tried in order until one differs. For the Boolean ones false sorts first, so
     * sessions without a hero or promoted image come earlier, as do those with fewer other
     * attributes.
     */
    override fun compareTo(other: SessionModel): Int = compareBy<SessionModel>(
        { it.session.showtime },
        { it.sessionAvailability },
        { it.heroAttributeUrl != null },
        { it.promotedAttributeUrl != null },
        { it.otherAttributes.size }
    ).compare(this, other)
}
