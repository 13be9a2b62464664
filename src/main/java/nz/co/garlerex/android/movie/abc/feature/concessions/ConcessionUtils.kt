/*
 * Turns concession selections and booked smart modifiers into lists of display strings for order
 * summaries. Each builder first maps its source (modifier groups, child selections, package items
 * or smart modifiers) into ConcessionChildItemDisplayModel or SmartModifierDisplayModel values. It
 * then hands them to one of two private formatters, which get localised text from StringResources
 * and add a bracketed price only when a converter is given and the price is positive. Selected
 * smart modifiers are looked up in the concession's own modifier list to get their description and
 * price, while booked ones already carry both. ConcessionUtils separately flattens menu tabs into
 * one item list without repeats.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ModifierSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.PackageSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SelectedSmartModifier
import nz.co.garlerex.android.movie.abc.models.BookingSmartModifier

/**
 * Dispatches on the runtime subtype. Package selections are formatted without the converter, so
 * they never show prices, and any other Selection subtype yields an empty list.
 */
fun Selection.buildDetailsWithPrice(stringResources: StringResources, priceConvertFunc: (Long) -> String?) = when (this) {
    is ModifierSelection -> buildDetailsWithPrice(stringResources, priceConvertFunc)
    is PackageSelection -> buildDetailsWithPrice(stringResources)
    is ParentSelection -> buildDetailsWithPrice(stringResources, priceConvertFunc)
    else -> emptyList()
}

/**
 * Formats one child item. For example, quantity 2 with price 350 gives the localised
 * quantity-and-description text followed by a space and the converted 350 in brackets, while
 * quantity 0 with price 0 gives only the description.
 */
private fun buildPriceStringIfApply(
        model: ConcessionChildItemDisplayModel,
        resources: StringResources,
        priceConvertFunc: ((Long) -> String?)?
) = StringBuilder()
        .apply {
            // A quantity of 0 means no count is shown, which is how the includeQuantity flag below
            // hides counts.
            if (model.quantity == 0) {
                append(model.description)
            } else {
                val s = resources.getString(R.string.concessions_package_sub_description_format, model.quantity, model.description)
                append(s)
            }

            // A null converter or a price of zero or below both leave the bracket off, so free
            // items read as plain text.
            if (model.priceInCents > 0 && priceConvertFunc != null) {
                append(" (${priceConvertFunc(model.priceInCents)})")
            }
        }.toString()


/**
 * Produces the same strings as the priced variant but passes a null converter, so extra modifiers
 * never show a price.
 */
fun Selection.buildSmartModifierDetails(stringResources: StringResources): List<String> = run {
    buildSmartModifierDetailsWithPriceOptional(stringResources, null)
}

fun Selection.buildSmartModifierDetailsWithPrice(stringResources: StringResources, priceConvertFunc: (Long) -> String?): List<String> = run {
    buildSmartModifierDetailsWithPriceOptional(stringResources, priceConvertFunc)
}

/**
 * Uses the selection's chosen smart modifiers and its concession to resolve descriptions and
 * prices before formatting.
 */
private fun Selection.buildSmartModifierDetailsWithPriceOptional(stringResources: StringResources, priceConvertFunc: ((Long) -> String?)?): List<String> =
        buildSmartModifierStringsForDisplayModel(mapToDisplayModels(smartModifiers, concession), stringResources, priceConvertFunc)

/**
 * Booked modifiers already hold description, price and flags, so they are copied into display
 * models without any lookup against a concession.
 */
fun List<BookingSmartModifier>.buildSmartModifierStrings(stringResources: StringResources, convertFunc: (Long) -> String?): List<String> {
    val smartModifierDisplayModels = this.map {
        SmartModifierDisplayModel(
                it.id,
                it.description,
                it.priceInCents,
                it.extra,
                it.onSide,
                it.remove
        )
    }
    return buildSmartModifierStringsForDisplayModel(smartModifierDisplayModels, stringResources, convertFunc)
}

/**
 * The branch order sets precedence: remove wins over every other flag, and extra with on-side is
 * tested before plain extra. A modifier with no flag set maps to null and is dropped by
 * mapNotNull. Only the two extra branches can carry a price, which is widened with toLong before
 * conversion.
 */
private fun buildSmartModifierStringsForDisplayModel(list: List<SmartModifierDisplayModel>, resources: StringResources, convertFunc: ((Long) -> String?)?) =
        list.mapNotNull {
            val description = it.description
            val price = it.priceInCents
            when {
                it.remove -> resources.getString(R.string.smart_modifier_summary_remove_text, description)
                it.extra && it.onSide -> resources.getString(R.string.smart_modifier_summary_extra_on_side_text, description) + (if (price > 0 && convertFunc != null) " (${convertFunc(price.toLong())})" else "")
                it.extra -> resources.getString(R.string.smart_modifier_summary_extra_text, description) + (if (price > 0 && convertFunc != null) " (${convertFunc(price.toLong())})" else "")
                it.onSide -> resources.getString(R.string.smart_modifier_summary_on_side_text, description)
                else -> null
            }
        }

/**
 * Keeps only modifiers with at least one flag set, then matches each itemId to a modifierId of the
 * concession. The first match wins, and ids with no match are skipped rather than causing an
 * error.
 */
private fun mapToDisplayModels(smartModifiers: List<SelectedSmartModifier>, concession: PurchasableConcession) = smartModifiers.asSequence()
        .filter { it.extra || it.remove || it.onSide }
        .map {
            val smartModifier = concession.smartModifiers.firstOrNull { smartMod -> smartMod.modifierId == it.itemId } ?: return@map null

            SmartModifierDisplayModel(
                    smartModifier.modifierId,
                    smartModifier.modifierDescription,
                    smartModifier.priceInCents,
                    it.extra,
                    it.onSide,
                    it.remove
            )
        }.filterNotNull().toList()

/**
 * The default null converter means callers get text without prices unless they pass a converter.
 */
fun List<SelectedSmartModifier>.buildSmartModifierDetailsWithPrice(
        concession: PurchasableConcession,
        stringResources: StringResources,
        priceConvertFunc: ((Long) -> String?)? = null
): List<String> = buildSmartModifierStringsForDisplayModel(mapToDisplayModels(this, concession), stringResources, priceConvertFunc)

/**
 * Walks groups and their modifiers in index order, so the output follows menu order. Only
 * modifiers whose selected quantity is above zero appear.
 */
fun ModifierSelection.buildDetailsWithPrice(stringResources: StringResources, priceConvertFunc: (Long) -> String?) =
        mutableListOf<String>().apply {
            (0..modifierGroups.lastIndex).forEach { modGroupIdx ->
                val modGroup = modifierGroups.get(modGroupIdx)
                val maxQuantity = modGroup.maximumQuantity
                (0..modGroup.modifiers.lastIndex)
                        .asSequence()
                        .map { modifierIdx -> modGroup.modifiers.get(modifierIdx) }
                        .filter { modifier -> getQuantity(modGroup.modifierGroupId, modifier.modifierId) > 0 }
                        .map {
                            // In a group limited to one choice, the quantity is not passed and the
                            // model's default is used. Other groups pass the selected count so it
                            // can be shown.
                            if (maxQuantity == 1) {
                                ConcessionChildItemDisplayModel(
                                        description = it.modifierDescription,
                                        priceInCents = it.priceInCents
                                )
                            } else {
                                ConcessionChildItemDisplayModel(
                                        quantity = getQuantity(modGroup.modifierGroupId, it.modifierId),
                                        description = it.modifierDescription,
                                        priceInCents = it.priceInCents
                                )
                            }
                        }
                        .map { buildPriceStringIfApply(it, stringResources, priceConvertFunc) }
                        .forEach(this::add)
            }
        }

/**
 * Drops child selections whose quantity is zero or below. Each remaining child shows its count,
 * its concession's description and the price held on the child selection.
 */
fun ParentSelection.buildDetailsWithPrice(stringResources: StringResources, priceConvertFunc: (Long) -> String?) =
        childSelections
                .filter { it.quantity > 0 }
                .map {
                    ConcessionChildItemDisplayModel(
                            quantity = it.quantity,
                            description = it.concession.description,
                            priceInCents = it.priceInCents
                    )
                }.map { buildPriceStringIfApply(it, stringResources, priceConvertFunc) }

/**
 * A package item without alternates becomes one line whose quantity text is formatted here. For an
 * item with alternates, only alternates with a positive quantity appear, keyed by the package item
 * id and the alternate id. Passing a null converter keeps every retail price hidden.
 */
fun PackageSelection.buildDetailsWithPrice(stringResources: StringResources) =
        packageItems.asSequence()
                .flatMap {
                    if (it.alternateItems.isEmpty()) {
                        listOf(
                                ConcessionChildItemDisplayModel(
                                        description = stringResources.getString(R.string.concessions_package_sub_description_format, it.quantity, it.description)
                                )
                        )
                    } else {
                        it.alternateItems
                                .filter { concession -> getQuantity(packageConcessionItemId = it.id, concessionItemId = concession.id) > 0 }
                                .map { concession ->
                                    ConcessionChildItemDisplayModel(
                                            quantity = getQuantity(packageConcessionItemId = it.id, concessionItemId = concession.id),
                                            description = concession.description,
                                            priceInCents = concession.retailPriceInCents
                                    )
                                }
                    }
                }.map { buildPriceStringIfApply(it, stringResources, null) }.toList()

/**
 * Passing false for includeQuantity forces quantity to 0, so only the description and any price
 * appear. Because this defaulted flag comes before required parameters, a caller can leave it out
 * only by using named arguments.
 */
fun List<ConcessionModifier>.buildDetailsWithPrice(
        includeQuantity: Boolean = true,
        stringResources: StringResources,
        priceConvertFunc: ((Long) -> String?)?
) = map {
    ConcessionChildItemDisplayModel(
            quantity = if (includeQuantity) it.quantity else 0,
            description = it.modifierDescription,
            priceInCents = it.priceInCents
    )
}.map { buildPriceStringIfApply(it, stringResources, priceConvertFunc) }

/**
 * Holds a helper that Java callers can reach as a static method through JvmStatic.
 */
object ConcessionUtils {

    /**
     * @return The items of all tabs in menu order, each item once even when several tabs list it
     */
    @JvmStatic
    fun mapPurchasableConcessionList(tabs: List<ConcessionTab>): List<PurchasableConcession> =
            tabs.flatMap { it.concessionItems }.distinctBy { it.id }
}
