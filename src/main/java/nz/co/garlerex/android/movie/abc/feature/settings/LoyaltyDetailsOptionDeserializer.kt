/*
 * Gson deserializer for LoyaltyDetailsOption: it reads the JSON value as a string and compares it
 * with the simple class names of a fixed list of options.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsOption
import java.lang.reflect.Type

/**
 * Reads an option from its name, such as "Rewards"; a name the app does not know becomes None.
 */
class LoyaltyDetailsOptionDeserializer : JsonDeserializer<LoyaltyDetailsOption> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LoyaltyDetailsOption {
        // An object, array or JSON null gives a null name, which matches no option.
        val name = if (json.isJsonPrimitive) json.asString else null
        // Matching is case-sensitive on the runtime class's simple name, so renaming an option
        // class changes the JSON text it accepts; "rewards" gives None.
        return options.firstOrNull { it.javaClass.simpleName == name } ?: LoyaltyDetailsOption.None
    }

    /**
     * None is not in the list, and an option left out of it can only come back as None.
     */
    private val options = listOf(
        LoyaltyDetailsOption.Purchases, LoyaltyDetailsOption.Rewards, LoyaltyDetailsOption.Watchlist,
        LoyaltyDetailsOption.Notification, LoyaltyDetailsOption.Subscription, LoyaltyDetailsOption.UpdateYourDetails,
        LoyaltyDetailsOption.ChangePassword, LoyaltyDetailsOption.CardWallet, LoyaltyDetailsOption.MoreOptions,
        LoyaltyDetailsOption.Settings, LoyaltyDetailsOption.SignOut, LoyaltyDetailsOption.TerritorySelection,
        LoyaltyDetailsOption.Login
    )
}
