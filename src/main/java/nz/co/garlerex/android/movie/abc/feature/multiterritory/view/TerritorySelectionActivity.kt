package nz.co.garlerex.android.movie.abc.feature.multiterritory.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nz.co.garlerex.android.movie.abc.R

/**
 * Lets the user choose the territory the app serves, in a TerritorySelectionFragment. Save stores
 * the pick and closes the screen; the close button shows only when a territory is already selected.
 */
class TerritorySelectionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_territory_selection)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.territory_selection_container, TerritorySelectionFragment())
                .commitNow()
        }
    }
}
