package nz.co.garlerex.android.movie.abc.interfaces

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.annotation.StringRes
import nz.co.garlerex.android.movie.abc.utils.StatefulProgressButtonUtils

/**
 * A screen whose action button is swapped for a progress bar while its action runs.
 */
interface StatefulProgressButton {

    val button: Button

    val progressBar: ProgressBar?

    fun showProgress() {
        button.isEnabled = false
        button.text = ""
        progressBar?.visibility = View.VISIBLE
        StatefulProgressButtonUtils.setWindowTouchEnabled(button.context as? Activity, false)
    }

    /**
     * Only a button that showProgress turned off comes back on; otherwise it keeps the state its owner set.
     */
    fun hideProgress(text: CharSequence) {
        if (progressBar?.let { it.visibility == View.VISIBLE } ?: button.text.isEmpty()) button.isEnabled = true
        progressBar?.visibility = View.GONE
        button.text = text
        StatefulProgressButtonUtils.setWindowTouchEnabled(button.context as? Activity, true)
    }

    fun hideProgress(@StringRes textId: Int) {
        hideProgress(button.context.getText(textId))
    }
}
