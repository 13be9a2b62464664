package nz.co.garlerex.android.movie.abc.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Shows and hides the soft keyboard.
 */
object KeyboardUtils {

    /**
     * Hides the keyboard from the fragment's focused view, or from its root view when nothing has
     * focus. Does nothing for a fragment without an activity.
     */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        val activity = fragment.activity ?: return
        val view = activity.currentFocus ?: fragment.view ?: return
        hideKeyboard(view)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Gives the view focus and opens the keyboard for it.
     */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
