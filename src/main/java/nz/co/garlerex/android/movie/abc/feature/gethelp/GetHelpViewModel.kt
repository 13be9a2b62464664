/*
 * Declares what the get-help screen binds to: observable fields for text, icon, input and form
 * state, plus the screen's actions. The fragment calls configure once with a booking id, pushes
 * selections through updateState and lastSelectedIndex, and finishes the activity when
 * visibilityChangedEvent emits.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import unnamed.HelpTopic as GetHelpTopic

interface GetHelpViewModel : Observable {

    enum class GetHelpState {
        STATE_IDLE,
        STATE_SELECTED,
        STATE_WAITING,
        STATE_COMPLETED,
        STATE_NETWORK_ERROR,
        STATE_RESPONSE_ERROR
    }

    companion object {
        const val ERROR_UPDATING_NOTIFICATION_SETTING = "setting"
    }

    fun dismiss()

    fun confirm()

    val isFinishedStatus: ObservableBoolean

    val isEnableSubmit: ObservableBoolean

    /**
     * The fragment sets this to the selected grid index, or to -1 when the selection is cleared.
     */
    var lastSelectedIndex: Int

    val inputComments: ObservableField<String>

    val visibilityChangedEvent: io.reactivex.Observable<Boolean>

    val title: ObservableField<String>

    val message: ObservableField<String>

    val ongoingTitle: ObservableField<String>

    val ongoingDescription: ObservableField<String>

    val isEditingStatue: ObservableBoolean

    val confirmButtonText: ObservableField<String>

    val formState: ObservableField<GetHelpState>

    val titleIcon: ObservableInt

    fun configure(bookingId: String)

    fun editMessageRequest()

    fun getHelp()

    /**
     * Callers that omit the topic, as the fragment does for STATE_IDLE, pass UNAVAILABLE.
     */
    fun updateState(getHelpState: GetHelpState, getHelpOptionEnum: GetHelpTopic = GetHelpTopic.UNAVAILABLE)
}
