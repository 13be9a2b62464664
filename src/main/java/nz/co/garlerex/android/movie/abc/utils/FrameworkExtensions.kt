package nz.co.garlerex.android.movie.abc.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Framework helpers that Java code calls as static methods.
 */
object FrameworkExtensions {

    /**
     * Runs the action each time the fragment's dialog is shown, with the bottom sheet view and its
     * behaviour. Call it once the dialog exists (onCreateDialog has run).
     */
    @JvmStatic
    fun onBottomSheetShow(fragment: BottomSheetDialogFragment, action: (View, BottomSheetBehavior<View>) -> Unit) {
        fragment.dialog?.setOnShowListener { shownDialog ->
            val bottomSheet = (shownDialog as? android.app.Dialog)
                ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            action(bottomSheet, BottomSheetBehavior.from(bottomSheet))
        }
    }

    /**
     * Hands the event's value to onEvent unless it was handled before.
     */
    @JvmStatic
    fun <T> handleLiveDataEvent(onEvent: (T) -> Unit, event: LiveDataEvent<T>?) {
        event?.getContentIfNotHandled()?.let(onEvent)
    }
}

fun BottomSheetDialogFragment.onBottomSheetShow(action: (View, BottomSheetBehavior<View>) -> Unit) =
    FrameworkExtensions.onBottomSheetShow(this, action)

private val Fragment.observingOwner: LifecycleOwner
    get() = if (view != null) viewLifecycleOwner else this

/**
 * Observes the data for as long as the fragment's view lives (the fragment itself before the
 * view exists).
 */
fun <T> Fragment.observeOnView(liveData: LiveData<T>, onChanged: (T) -> Unit) {
    liveData.observe(observingOwner, Observer { onChanged(it) })
}

/**
 * Like observeOnView for one-off events: each event reaches onEvent only once.
 */
fun <T> Fragment.observeEventOnView(liveData: LiveData<LiveDataEvent<T>>, onEvent: (T) -> Unit) {
    liveData.observe(observingOwner, Observer { FrameworkExtensions.handleLiveDataEvent(onEvent, it) })
}

fun Fragment.toast(@StringRes messageId: Int) {
    val context = context ?: return
    Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show()
}

/**
 * Opens the link in the user's browser; when nothing can open it, fallback runs instead.
 */
fun openBrowser(context: Context, url: String, fallback: () -> Unit) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (context !is android.app.Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        fallback()
    }
}
