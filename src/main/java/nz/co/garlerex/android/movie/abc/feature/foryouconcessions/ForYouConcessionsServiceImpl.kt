/*
 * Builds the recommended concession items for the current cinema, each with how many of it are
 * already in the order. getForYouConcessions zips the recommendations (empty when the feature is
 * off) with the cinema's purchasable concessions. mapForYouConcessionItemList then resolves each
 * recommendation to a concession, either by its own id or through a parent that lists it as an
 * alternate, and drops recommendations that match neither. Repeated modifier ids are counted into
 * quantities and copied onto the item's modifier groups. findQuantity then searches the shared
 * OrderState selections with one of three lookups, each of which also needs an equal set of smart
 * modifiers.
 */
package nz.co.garlerex.android.movie.abc.feature.foryouconcessions

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItem
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemType
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionModifierGroup
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ModifierSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.PackageSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.utils.orZero
import io.reactivex.Single

class ForYouConcessionsServiceImpl @Inject constructor(
    val orderState: OrderState,
    val concessionsService: ConcessionsService,
    private val featureManager: FeatureManager,
    private val forYouConcessionsRepository: ForYouConcessionsRepository
) : ForYouConcessionsService {

    // Loads the recommendations only when the feature is enabled, then matches them against the cinema's concessions.
    override fun getForYouConcessions(): Single<List<ForYouConcessionItem>> {
        // Single.zip emits only once both sources have emitted, and it fails if either source
        // fails.
        return Single.zip(
            featureManager.getFeature(FeatureManager.FeatureType.RECOMMENDATIONS_CONCESSIONS).flatMap { isEnabled ->
                if (isEnabled) {
                    // Mode 2 sets the eat-in flag and mode 1 sets the take-away flag; any other
                    // mode sends both as false.
                    val isEatIn = orderState.concessionDeliveryMode == 2
                    val isTakeAway = orderState.concessionDeliveryMode == 1
                    forYouConcessionsRepository.getForYouConcessions(
                        orderState.cinemaId,
                        isEatIn,
                        isTakeAway,
                        orderState.currentCinemaOperator
                    )
                } else {
                    // The concessions are still fetched, so zip still emits, and mapping an empty
                    // recommendation list gives an empty result.
                    Single.just(emptyList())
                }
            },
            concessionsService.getConcessionItemsForCinema(orderState.cinemaId, true)
        ) { forYouConcessionModelList, concessionItemList ->
            mapForYouConcessionItemList(forYouConcessionModelList, concessionItemList)
        }
    }

    private fun mapForYouConcessionItemList(
        forYouConcessionModelList: List<ForYouConcessionModel>,
        concessionItemList: List<PurchasableConcession>
    ): List<ForYouConcessionItem> {
        // mapNotNull keeps the recommendations in their original order and leaves out those that
        // resolve to no concession.
        val forYouConcessionItemList = forYouConcessionModelList.mapNotNull { forYouConcessionModel ->
            val parentItem = concessionItemList.firstOrNull { concession ->
                concession.type == ConcessionItemType.PARENT &&
                        concession.alternateItems.any {
                            it.id == forYouConcessionModel.itemId
                        }
            }
            // A direct id match takes priority over a parent match in the next line.
            val selectedSubItem = concessionItemList.firstOrNull { it.id == forYouConcessionModel.itemId }

            val concessionItem = selectedSubItem ?: parentItem ?: return@mapNotNull null
            // The item is only known as an alternate of a parent, so it is that parent's child.
            val childId = forYouConcessionModel.itemId.takeIf {
                selectedSubItem == null && parentItem != null
            }
            // Counts repeated ids, so ["m1", "m1", "m2"] becomes {m1=2, m2=1}.
            val concessionModifiers =
                forYouConcessionModel
                    .modifierIds
                    .groupBy { it }
                    .mapValues { it.value.size }
                    .let { findModifiers(it, concessionItem) }
            // Only modifiers with a positive count are kept; whether this list is empty picks the
            // lookup in findQuantity.
            val modifiers = concessionModifiers.map { it.modifiers }.flatten().filter { it.quantity > 0 }

            ForYouConcessionItem(
                purchasableItem = concessionItem,
                quantity = 0,
                modifiers = modifiers,
                smartModifiers = forYouConcessionModel.selectedSmartModifiers,
                childId = childId
            ).apply {
                quantity = findQuantity(this, orderState, concessionModifiers)
            }
        }
        return forYouConcessionItemList
    }

    private fun findModifiers(
        modifiersQuantityMap: Map<String, Int>,
        concession: PurchasableConcession
    ): List<ConcessionModifierGroup> {
        // A concession that is not a ConcessionItem has no groups. Otherwise every modifier of
        // every group is copied with its recommended count or 0, and ids found in no group are
        // ignored.
        return (concession as? ConcessionItem)?.modifierGroups.orEmpty().map { group ->
            group.modifiers.map { modifier ->
                modifier.copy(
                    quantity = modifiersQuantityMap.entries.firstOrNull { it.key == modifier.modifierId }?.value.orZero()
                )
            }.let { group.copy(modifiers = it) }
        }
    }

    /**
     * Looks up how many of the item are already in the order, by the kind of selection it would be.
     */
    private fun findQuantity(
        forYouConcessionItem: ForYouConcessionItem,
        orderState: OrderState,
        modifierGroups: List<ConcessionModifierGroup>
    ): Int {
        val isModifiersEmpty = forYouConcessionItem.modifiers.isEmpty()
        val isHasChildId = forYouConcessionItem.childId != null

        // The order of these checks matters: an item that has both modifiers and a childId uses
        // the modifier lookup.
        return when {
            !isModifiersEmpty -> findQuantityForModifier(forYouConcessionItem, orderState, modifierGroups)
            isHasChildId -> findQuantityForParent(forYouConcessionItem, orderState)
            else -> findQuantityForPackageAndNormal(forYouConcessionItem, orderState)
        }
    }

    private fun findQuantityForModifier(
        forYouConcessionItem: ForYouConcessionItem,
        orderState: OrderState,
        modifierGroups: List<ConcessionModifierGroup>
    ): Int {
        // Takes the first ModifierSelection for the same concession and smart modifiers whose
        // positive modifier quantities per group equal the recommendation's; if there is none, the
        // result is 0.
        return orderState.selectedConcessions.selections
            .filterIsInstance<ModifierSelection>()
            .filter { it.concession.id == forYouConcessionItem.purchasableItem.id }
            .filter { hasSameSmartModifier(forYouConcessionItem, it) }
            .firstOrNull { selection ->
                val selectionMap = selection.selectionMap.mapValues { selectionValue ->
                    selectionValue.value
                        .filterValues { it > 0 }
                }
                // Map equality also compares group ids, and a group whose modifiers are all zero
                // still appears here as an empty map.
                val modifierGroupMap =
                    modifierGroups.associate { modifierGroup ->
                        modifierGroup.modifierGroupId to modifierGroup.modifiers
                            .associate { modifier ->
                                modifier.modifierId to modifier.quantity
                            }.filterValues { it > 0 }
                    }
                return@firstOrNull selectionMap == modifierGroupMap
            }?.quantity.orZero()
    }

    private fun findQuantityForPackageAndNormal(
        forYouConcessionItem: ForYouConcessionItem,
        orderState: OrderState,
    ): Int {
        // Takes the quantity of the first normal or package selection with the same concession id
        // and smart modifiers, or 0 if there is none.
        return orderState.selectedConcessions.selections
            .filter { it is NormalSelection || it is PackageSelection }
            .filter { hasSameSmartModifier(forYouConcessionItem, it) }
            .firstOrNull { selection ->
                selection.concession.id == forYouConcessionItem.purchasableItem.id
            }?.quantity.orZero()
    }

    private fun findQuantityForParent(
        forYouConcessionItem: ForYouConcessionItem,
        orderState: OrderState
    ): Int {
        val childId = forYouConcessionItem.childId ?: return 0
        // Only a parent selection holding exactly this one child counts; a parent with {c1, c2} is
        // skipped even though it contains c1.
        return orderState.selectedConcessions.selections.asSequence()
            .mapNotNull { it as? ParentSelection }
            .firstOrNull { parent ->
                parent.selectionMap.count() == 1 && parent.selectionMap.keys.contains(childId) && hasSameSmartModifier(forYouConcessionItem, parent)
            }?.getQuantity(childId).orZero()
    }

    private fun hasSameSmartModifier(forYouConcessionItem: ForYouConcessionItem, selection: Selection): Boolean {
        // Comparing sets ignores order and duplicates, so [a, a, b] matches [b, a].
        return forYouConcessionItem.smartModifiers.toSet() == selection.smartModifiers.toSet()
    }
}
