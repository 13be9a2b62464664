package nz.co.garlerex.android.movie.abc.ui.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

/**
 * Base of the app's fragments: members marked for injection are filled when the fragment attaches.
 */
public class VistaFragment extends Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Injection.getInjector().injectMembers(this);
    }
}
