/*
 * Turns one recommended concession into changes to the shared order for a single list row. Plus
 * builds a selection from the item's type, child, recommended modifiers and smart modifiers and
 * adds it to SelectedConcessions. When no selection can be built, plus opens the details popup
 * instead. Minus shrinks or removes the last matching selection already in the order. Both keep
 * item.quantity and the bound quantity field in step.
 */
package nz.co.garlerex.android.movie.abc.feature.foryouconcessions

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemType
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ModifierSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection

/**
 * A row of the "For You" list. Plus adds one of the recommended item, with its recommended
 * modifiers and ingredients, straight to the order; minus takes one away. An item that needs
 * choices first (a package) opens its popup instead, as a tap on the image does.
 */
class ForYouConcessionItemViewModel(
        private val item: ForYouConcessionItem,
        private val selectedConcessions: SelectedConcessions,
        private val openDetails: (PurchasableConcession) -> Unit
) {
    val name = ObservableField(item.purchasableItem.description)
    val quantity = ObservableInt(item.quantity)

    fun onImageClick() {
        openDetails(item.purchasableItem)
    }

    fun onPlusButtonClick() {
        val selection = createSelection()
        if (selection == null) {
            openDetails(item.purchasableItem)
            return
        }
        selectedConcessions.addSelection(selection)
        // The count is kept on the shared item as well as in the observable, so a row rebuilt from
        // the same item starts with the new count.
        item.quantity += 1
        quantity.set(item.quantity)
    }

    fun onMinusButtonClick() {
        // A match is a selection of the same concession whose smart modifiers equal the item's as
        // sets, so order and duplicates do not matter. When a child is named, the match must also
        // be a parent selection holding at least one of that child. With no match the tap does
        // nothing.
        val match = selectedConcessions.getSelections(item.purchasableItem).lastOrNull { isSameChoice(it) } ?: return
        if (match.quantity > 1) {
            match.quantity = match.quantity - 1
            selectedConcessions.updateSelection(match)
        } else {
            selectedConcessions.removeExistingSelection(match)
        }
        item.quantity = Math.max(0, item.quantity - 1)
        quantity.set(item.quantity)
    }

    private fun createSelection(): Selection? {
        val concession = item.purchasableItem
        val selection: Selection = when (concession.type) {
            ConcessionItemType.NORMAL -> NormalSelection(concession, 1)
            // A parent item without childId cannot say which alternate to add, so the return
            // leaves createSelection with null and the popup opens.
            ConcessionItemType.PARENT -> ParentSelection(concession).also { parent ->
                parent.setQuantity(item.childId ?: return null, 1)
            }
            // Each recommended modifier goes into the first group of the concession that lists its
            // id, and one found in no group is dropped. If the result then fails isValid, the
            // popup opens instead.
            ConcessionItemType.MODIFIER -> ModifierSelection(concession, 1).also { modifierSelection ->
                item.modifiers.forEach { modifier ->
                    val group = concession.modifierGroups.firstOrNull { group -> group.modifiers.any { it.modifierId == modifier.modifierId } }
                    if (group != null) {
                        modifierSelection.setQuantity(group.modifierGroupId, modifier.modifierId, modifier.quantity)
                    }
                }
                if (!modifierSelection.isValid()) return null
            }
            ConcessionItemType.PACKAGE, ConcessionItemType.PACKAGE_SIMPLE -> return null
        }
        selection.smartModifiers = item.smartModifiers
        return selection
    }

    private fun isSameChoice(selection: Selection): Boolean =
            selection.smartModifiers.toSet() == item.smartModifiers.toSet() &&
                    (item.childId == null || (selection as? ParentSelection)?.getQuantity(item.childId) ?: 0 > 0)
}
