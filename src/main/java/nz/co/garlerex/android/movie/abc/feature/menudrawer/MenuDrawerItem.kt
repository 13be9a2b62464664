/*
 * Describes one drawer entry: its option, title and icon resources, a view id for automated tests,
 * and its navigation position; isSelected is the only mutable field, and the adapter stores copies
 * of items.
 */
package nz.co.garlerex.android.movie.abc.feature.menudrawer

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

import nz.co.garlerex.android.movie.abc.MenuOption
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController

data class MenuDrawerItem(
    val option: MenuOption,
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    @IdRes val automatedTestId: Int,
    var isSelected: Boolean,
    val navigationPosition: NavigationController.Type
)
