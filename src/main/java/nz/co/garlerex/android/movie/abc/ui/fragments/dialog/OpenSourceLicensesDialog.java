/*
 * Shows a dialog that reads a raw text resource on a background thread and renders it as HTML in a
 * WebView, with a progress bar in place until the text is ready. show() removes any fragment
 * already under the dialog's tag in the same transaction that adds a new instance, so repeated
 * calls leave one dialog. onCreateView binds the views, onActivityCreated then starts the loader
 * so the views exist when its result arrives, and onDestroy cancels a loader that is still
 * pending.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.dialog;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import nz.co.garlerex.android.movie.abc.R;
import timber.log.Timber;

public class OpenSourceLicensesDialog extends DialogFragment {
    private WebView mWebView;
    private ProgressBar mIndeterminateProgress;
    /**
     * Held so onDestroy can cancel a load in progress; set back to null once the result has been
     * displayed.
     */
    private AsyncTask<Void, Void, String> mLicenseLoader;

    public static OpenSourceLicensesDialog newInstance() {
        return new OpenSourceLicensesDialog();
    }

    public static void show(FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The lookup only finds the earlier dialog because the same tag string is passed to show
        // below.
        Fragment prev = fragmentManager.findFragmentByTag("licensesDialogFragment");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        // Putting the transaction on the back stack lets Back pop it, which removes the dialog
        // again.
        fragmentTransaction.addToBackStack(null);

        DialogFragment dialogFragment = OpenSourceLicensesDialog.newInstance();
        dialogFragment.show(fragmentTransaction, "licensesDialogFragment");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadLicenses();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // The title goes on the dialog window rather than into the inflated layout.
        dialog.setTitle(R.string.about_open_source_licenses_label_text);

        View view = inflater.inflate(R.layout.fragment_licenses, container, false);
        mIndeterminateProgress = (ProgressBar) view.findViewById(R.id.fragment_licenses_progress);
        mWebView = (WebView) view.findViewById(R.id.fragment_licenses_web_view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mLicenseLoader != null) {
            mLicenseLoader.cancel(true);
        }
    }

    private void loadLicenses() {
        mLicenseLoader = new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... voids) {
                // Reads the resource line by line and appends "\n" after each line, so non-empty
                // text always ends with a newline; on an IOException the error is logged and
                // whatever was read so far, possibly an empty string, is returned.
                InputStream inputStream = getResources().openRawResource(R.raw.licenses);
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder fileContents = new StringBuilder();
                String line;

                try {
                    while ((line = in.readLine()) != null) {
                        fileContents.append(line);
                        fileContents.append("\n");
                    }

                    in.close();
                } catch (IOException e) {
                    Timber.e(e, "doInBackground");
                }

                return fileContents.toString();
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);

                // The UI update is skipped when the fragment is no longer attached to an activity
                // or the task has been cancelled.
                if (getActivity() != null && !isCancelled()) {
                    mIndeterminateProgress.setVisibility(View.INVISIBLE);
                    mWebView.setVisibility(View.VISIBLE);
                    // Loaded as HTML with UTF-8 encoding and no base URL.
                    mWebView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);

                    // Cleared so that onDestroy finds no loader left to cancel.
                    mLicenseLoader = null;
                }
            }
        }.execute();
    }
}
