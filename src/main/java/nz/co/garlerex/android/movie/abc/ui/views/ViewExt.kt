@file:JvmName("ViewExtKt")

package nz.co.garlerex.android.movie.abc.ui.views

import android.widget.TextView
import nz.co.garlerex.android.movie.abc.R

/**
 * Shows how many of a reward are left, such as "3 left".
 */
fun TextView.setRewardItemRemainingText(numberOfItemsRemaining: Int?) {
    val count = numberOfItemsRemaining ?: 0
    text = resources.getQuantityString(R.plurals.reward_items_remaining, count, count)
}
