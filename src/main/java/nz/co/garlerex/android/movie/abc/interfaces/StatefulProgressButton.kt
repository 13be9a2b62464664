package nz.co.garlerex.android.movie.abc.interfaces

import android.widget.Button
import android.widget.ProgressBar

/**
 * A screen whose action button is swapped for a progress bar while its action runs.
 */
interface StatefulProgressButton {

    val button: Button

    val progressBar: ProgressBar?
}
