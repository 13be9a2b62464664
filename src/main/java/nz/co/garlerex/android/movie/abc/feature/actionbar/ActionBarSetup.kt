@file:JvmName("ActionBarSetup")

package nz.co.garlerex.android.movie.abc.feature.actionbar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Installs the toolbar as this activity's action bar, with the drawer or up indicator.
 */
@JvmName("setupActionBarOn")
fun AppCompatActivity.setupActionBar(toolbar: Toolbar) = ActionBarUtilsKt.setupActionBar(this, toolbar)

fun setupActionBar(activity: AppCompatActivity, toolbar: Toolbar) = ActionBarUtilsKt.setupActionBar(activity, toolbar)
