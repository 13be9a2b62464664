/*
 * Updates the owner's layout state to mark its model's identifier as displayed or not displayed.
 */
package unnamed

internal class DisplayStateUpdater(private val owner: DisplayController) {
    suspend operator fun invoke(value: Boolean) {
        owner.layoutState.update { state -> state.copyWithDisplayed((owner.model as DisplayModel).info.identifier, value) }
    }
}
