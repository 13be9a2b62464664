/*
 * Holds the bindable state of one help-topic tile. setup picks the topic and its title and resets
 * the tile, and updateState turns one state number into the selected and dimmed flags the layout
 * binds to.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.base.BindingRecyclerViewAdapter
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import unnamed.HelpTopic

/**
 * One topic tile of the get-help grid. [state] is 1 when nothing is chosen, 2 when another tile
 * is chosen and 3 when this one is.
 */
class GetHelpGridItemViewModel @Inject constructor(
    private val stringResources: StringResources
) : BindingRecyclerViewAdapter.Item {

    override val layoutId: Int = R.layout.get_help_grid_item

    val title = ObservableField<String>()
    val state = ObservableInt(STATE_IDLE)
    val isSelected = ObservableBoolean(false)
    val isDimmed = ObservableBoolean(false)

    /**
     * Stays UNAVAILABLE until setup is called; only this class can change it.
     */
    var topic: HelpTopic = HelpTopic.UNAVAILABLE
        private set

    fun setup(topic: HelpTopic) {
        this.topic = topic
        // Topics other than the four listed, such as UNAVAILABLE, get a null title.
        title.set(
            when (topic) {
                HelpTopic.FOOD_PROBLEM -> stringResources.getString(R.string.get_help_topic_food_problem)
                HelpTopic.SEAT_PROBLEM -> stringResources.getString(R.string.get_help_topic_seat_problem)
                HelpTopic.EXTRA_ICE -> stringResources.getString(R.string.get_help_topic_extra_ice)
                HelpTopic.EXTRA_CONDIMENTS -> stringResources.getString(R.string.get_help_topic_extra_condiments)
                else -> null
            }
        )
        // A reused tile starts idle, so no earlier highlight carries over.
        updateState(STATE_IDLE)
    }

    /**
     * 3 gives selected only, 2 gives dimmed only, and 1 gives neither. Any other number also
     * clears both flags, while state keeps the raw value.
     */
    fun updateState(newState: Int) {
        state.set(newState)
        isSelected.set(newState == STATE_SELECTED)
        isDimmed.set(newState == STATE_UNSELECTED)
    }

    companion object {
        const val STATE_IDLE = 1
        const val STATE_UNSELECTED = 2
        const val STATE_SELECTED = 3
    }
}
