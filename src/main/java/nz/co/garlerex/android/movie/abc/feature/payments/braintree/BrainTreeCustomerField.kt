package nz.co.garlerex.android.movie.abc.feature.payments.braintree

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A custom field the merchant account asks to receive with a payment, sent under [serverKey].
 */
sealed class BrainTreeCustomerField(val serverKey: String) {
    class MovieName(serverKey: String) : BrainTreeCustomerField(serverKey)
    class Genre(serverKey: String) : BrainTreeCustomerField(serverKey)
    class SessionStartTime(serverKey: String, val dateFormat: DateFormat) : BrainTreeCustomerField(serverKey)
    class HasAttributes(serverKey: String, val attribute: String) : BrainTreeCustomerField(serverKey)
    class IsLoggedInMember(serverKey: String) : BrainTreeCustomerField(serverKey)
    class MemberLoyaltyClub(serverKey: String) : BrainTreeCustomerField(serverKey)
    class MemberLoyaltyLevel(serverKey: String) : BrainTreeCustomerField(serverKey)
    class HasVoucher(serverKey: String) : BrainTreeCustomerField(serverKey)
    class UseQantasPointsPayment(serverKey: String) : BrainTreeCustomerField(serverKey)
    class FirstGiftcardNumber(serverKey: String) : BrainTreeCustomerField(serverKey)
    class CinemaName(serverKey: String) : BrainTreeCustomerField(serverKey)

    companion object {
        /**
         * The field a server definition names, or null for a type the app does not know. A session
         * time's value is its date pattern; an attribute check's value is the attribute.
         */
        @JvmStatic
        fun from(definition: BraintreeTokenEntity.CustomField): BrainTreeCustomerField? {
            val key = definition.key ?: return null
            return when (definition.type) {
                "MovieName" -> MovieName(key)
                "Genre" -> Genre(key)
                "SessionStartTime" -> SessionStartTime(key, SimpleDateFormat(definition.value ?: "yyyy-MM-dd'T'HH:mm:ss", Locale.US))
                "HasAttributes" -> definition.value?.let { HasAttributes(key, it) }
                "IsLoggedInMember" -> IsLoggedInMember(key)
                "MemberLoyaltyClub" -> MemberLoyaltyClub(key)
                "MemberLoyaltyLevel" -> MemberLoyaltyLevel(key)
                "HasVoucher" -> HasVoucher(key)
                "UseQantasPointsPayment" -> UseQantasPointsPayment(key)
                "FirstGiftcardNumber" -> FirstGiftcardNumber(key)
                "CinemaName" -> CinemaName(key)
                else -> null
            }
        }
    }
}
