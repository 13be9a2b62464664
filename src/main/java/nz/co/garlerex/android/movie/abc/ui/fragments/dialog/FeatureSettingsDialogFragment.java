/*
 * Shows a list dialog of the features that FeatureManager returns. It first shows a loading line,
 * then either one two-line row per feature or a single none or failed message. Each row gives the
 * feature's name and, below it, its cinema ids or an all-cinemas text. The adapter is filled
 * before the dialog is built, so results replace its rows in place. The request started in
 * onCreateDialog is disposed in onDestroy.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.featuremanager.Feature;
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Lists the features the server has switched on, each with the cinemas it is limited to, for
 * checking a test setup.
 */
public class FeatureSettingsDialogFragment extends DialogFragment {

    private ArrayAdapter<String> adapter;
    private Disposable loading;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The list passed in must be mutable, because an ArrayAdapter built on a fixed-size list
        // fails on add and clear.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<>());
        adapter.add(getString(R.string.feature_settings_loading));
        FeatureManager featureManager = Injection.getInjector().getInstance(FeatureManager.class);
        // Results come back on the main thread before they touch the adapter. An error only
        // replaces the rows with the failure text.
        loading = featureManager.getFeatures()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(features -> showFeatures(features),
                        error -> showMessage(getString(R.string.feature_settings_failed)));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.feature_settings_title)
                .setAdapter(adapter, null)
                .setPositiveButton(R.string.general_ok, null)
                .create();
    }

    @Override
    public void onDestroy() {
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroy();
    }

    private void showFeatures(List<Feature> features) {
        adapter.clear();
        if (features.isEmpty()) {
            adapter.add(getString(R.string.feature_settings_none));
            return;
        }
        for (Feature feature : features) {
            // Cinema ids are listed only when availability varies by cinema and the id list is
            // present. Otherwise, including a varying feature whose list is null, the all-cinemas
            // text is shown.
            String cinemas = feature.getAvailabilityVariesByCinema() && feature.getPerCinemaAvailabilityCinemaIds() != null
                    ? String.join(", ", feature.getPerCinemaAvailabilityCinemaIds())
                    : getString(R.string.feature_settings_all_cinemas);
            adapter.add(feature.getName() + "\n" + cinemas);
        }
    }

    private void showMessage(String message) {
        adapter.clear();
        adapter.add(message);
    }
}
