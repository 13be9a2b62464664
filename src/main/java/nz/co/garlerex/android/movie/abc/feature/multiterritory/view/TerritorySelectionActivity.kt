package nz.co.garlerex.android.movie.abc.feature.multiterritory.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionViewData
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionViewModel
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionViewModelImpl

/**
 * Lets the user choose the territory the app serves. Save stores the pick and closes the screen;
 * the close button shows only when a territory is already selected.
 */
class TerritorySelectionActivity : AppCompatActivity(), TerritorySelectionListListerner {

    private val viewModel: TerritorySelectionViewModel =
        Injection.getInjector().getInstance(TerritorySelectionViewModelImpl::class.java)
    private val adapter = TerritorySelectionAdapter(this)
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_territory_selection)
        val list = findViewById<RecyclerView>(R.id.territory_selection_list)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val dismiss = findViewById<Button>(R.id.territory_selection_dismiss)!!
        dismiss.setOnClickListener { finish() }
        findViewById<Button>(R.id.territory_selection_save)!!.setOnClickListener { viewModel.save() }

        val mainThread = AndroidSchedulers.mainThread()
        disposables.add(viewModel.territories.observeOn(mainThread).subscribe({ territories ->
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(territories as List<TerritorySelectionViewData>)
        }, { }))
        disposables.add(viewModel.showDismiss.observeOn(mainThread).subscribe({ show ->
            dismiss.visibility = if (show == true) View.VISIBLE else View.GONE
        }, { }))
        disposables.add(viewModel.error.observeOn(mainThread).subscribe({ message ->
            Toast.makeText(this, message.toString(), Toast.LENGTH_LONG).show()
        }, { }))
        disposables.add(viewModel.dismissed.observeOn(mainThread).subscribe({ finish() }, { }))
    }

    override fun onTerritorySelected(id: String) {
        viewModel.selectTerritory(id)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
