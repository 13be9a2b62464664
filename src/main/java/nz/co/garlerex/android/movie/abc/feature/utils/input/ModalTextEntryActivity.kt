/*
 * Shows a dialog-styled screen that collects one piece of text and returns it to the caller.
 * Callers build the intent with getLaunchIntent, which packs a ModalTextEntryModel; onCreate picks
 * the dark or light dialog style from the model's theme and hosts a ModalTextEntryFragment, which
 * calls onTextEntered when the user submits.
 */
package nz.co.garlerex.android.movie.abc.feature.utils.input

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.Theme

/**
 * Asks for a piece of text in a modal window. The text entered comes back as the result's
 * EXTRA_RESULT; leaving without it cancels.
 */
class ModalTextEntryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val model: ModalTextEntryModel? = intent.getParcelableExtra(EXTRA_MODEL)
        // With no model there is nothing to show, so the screen still calls super.onCreate, as
        // every activity must, and then cancels before any theme or layout is set.
        if (model == null) {
            super.onCreate(savedInstanceState)
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        // The theme must be set before super.onCreate for the dialog style to apply to the window.
        setTheme(if (model.theme == Theme.DARK) R.style.Dark_AlertDialog else R.style.Light_AlertDialog)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modal_text_entry)
        setTitle(model.title)
        // After a recreation the fragment manager restores the fragment on its own; replacing it
        // again would drop the restored one and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.modal_text_entry_container, ModalTextEntryFragment.newInstance(model))
                .commit()
        }
    }

    /**
     * Called by the hosted fragment; the text, which may be empty, becomes the OK result and the
     * screen closes.
     */
    fun onTextEntered(text: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT, text))
        finish()
    }

    companion object {
        const val EXTRA_MODEL = "modal-text-entry_activity-extra-model"
        const val EXTRA_RESULT = "modal-text-entry_activity-extra-result"

        fun getLaunchIntent(context: Context, model: ModalTextEntryModel): Intent =
            Intent(context, ModalTextEntryActivity::class.java).putExtra(EXTRA_MODEL, model)
    }
}
