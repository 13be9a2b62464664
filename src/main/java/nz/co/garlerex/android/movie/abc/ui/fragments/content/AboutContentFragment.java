/*
 * Shows an about screen with the app version and build, an underlined licenses label that opens a
 * licenses dialog, and a WebView that loads the URL passed in the fragment arguments. newInstance
 * stores that URL in the arguments, and onCreate copies it into url, using an empty string when it
 * is absent. onCreateView inflates the binding, fills in the version text, wires the label,
 * installs the WebView client and then loads url. onResume installs the toolbar as the action bar.
 * getBinding throws until onCreateView has set binding, so no binding access may come earlier.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.FragmentAboutBinding;
import nz.co.garlerex.android.movie.abc.feature.actionbar.ActionBarUtilsKt;
import nz.co.garlerex.android.movie.abc.ui.fragments.dialog.OpenSourceLicensesDialog;

import unnamed.FragmentClickListener;
import timber.log.Timber;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AboutContentFragment extends VistaContentFragment {
    /**
     * Bundle key that newInstance writes and onCreate reads.
     */
    private static final String ARG_URL = "arg_url";
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView. Reading it through getBinding before then throws
     * UninitializedPropertyAccessException.
     */
    public FragmentAboutBinding binding;
    /**
     * Becomes true on the first WebView error. Only errors after that replace the page with the
     * generated error HTML.
     */
    private boolean pageFailed;
    /**
     * Null until onCreate runs, then the argument value or an empty string.
     */
    private String url;

    public static AboutContentFragment newInstance(String url) {
        return Companion.newInstance(url);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker syntheticDefaultsMarker) {
            this();
        }

        private Companion() {
        }

        public final AboutContentFragment newInstance(String url) {
            // A null url fails here with a NullPointerException before any fragment is built.
            Intrinsics.checkNotNullParameter(url, "url");
            AboutContentFragment aboutContentFragment = new AboutContentFragment();
            Bundle bundle = new Bundle();
            bundle.putString(AboutContentFragment.ARG_URL, url);
            aboutContentFragment.setArguments(bundle);
            return aboutContentFragment;
        }
    }

    /**
     * Builds an error page by reading the error.html asset and replacing every $URL and
     * $ERROR_MESSAGE placeholder, case-sensitively. For example, a null failingUrl and a null
     * errorMessage give a page reading "Page" in place of $URL and the localized
     * about_error_message in place of $ERROR_MESSAGE.
     */
    private final String getErrorPage(String failingUrl, String errorMessage) {
        // Falls back to an empty template when the asset cannot be read.
        String readFileFromAssets = "";
        try {
            InputStream open = getActivity().getAssets().open("error.html");
            StringBuilder sb = new StringBuilder();
            // readLine strips line terminators and the loop appends nothing between lines, so the
            // template's lines are joined into a single line.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open, "UTF-8"));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            bufferedReader.close();
            readFileFromAssets = sb.toString();
            Intrinsics.checkNotNullExpressionValue(readFileFromAssets, "readFileFromAssets(...)");
        } catch (IOException e) {
        }
        // Null or empty failing URLs show the literal word "Page" instead.
        if (TextUtils.isEmpty(failingUrl)) {
            readFileFromAssets = StringsKt.replace(readFileFromAssets, "$URL", "Page", false);
        } else {
            readFileFromAssets = StringsKt.replace(readFileFromAssets, "$URL", failingUrl, false);
        }
        // The only caller in this file passes null, so that error page always uses the localized
        // default message.
        if (TextUtils.isEmpty(errorMessage)) {
            String string = getResources().getString(R.string.about_error_message);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return StringsKt.replace(readFileFromAssets, "$ERROR_MESSAGE", string, false);
        }
        // Reached only when errorMessage is non-empty, so it cannot be null here.
        Intrinsics.checkNotNull(errorMessage);
        return StringsKt.replace(readFileFromAssets, "$ERROR_MESSAGE", errorMessage, false);
    }

    // Entry point used by the licenses label click listener.
    public static void onLicensesLabelClick(AboutContentFragment fragment, View view) {
        // Forwards to the lambda body, which null-checks the fragment and then opens the licenses
        // dialog.
        onCreateView$lambda$1(fragment, view);
    }

    private static final void onCreateView$lambda$1(AboutContentFragment aboutContentFragment, View view) {
        Intrinsics.checkNotNullParameter(aboutContentFragment, "this$0");
        aboutContentFragment.showLicensesFragment();
    }

    private final void setupWebView() {
        // Scripts on loaded pages are allowed to run.
        getBinding().fragmentAboutWebView.getSettings().setJavaScriptEnabled(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                super.onPageFinished(view, url);
                // The spinner hides after every finished load.
                AboutContentFragment.this.getBinding().progress.setVisibility(View.GONE);
                // An empty or about:blank page hides the WebView. Because onCreate defaults url to
                // "", a missing argument leaves the web area hidden once the load finishes.
                if (url.length() == 0 || url.equals("about:blank")) {
                    AboutContentFragment.this.getBinding().fragmentAboutWebView.setVisibility(View.GONE);
                } else {
                    AboutContentFragment.this.getBinding().fragmentAboutWebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                // Followed links are loaded in this same WebView, so navigation stays inside the
                // screen. Returning false also lets the WebView handle the URL itself.
                AboutContentFragment.this.getBinding().fragmentAboutWebView.loadUrl(url);
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(description, "description");
                Intrinsics.checkNotNullParameter(failingUrl, "failingUrl");
                // The first failure only sets the flag. The second and later failures also load
                // the error page. For example, two failed loads give two error dialogs but only
                // one error-page replacement.
                if (!AboutContentFragment.this.pageFailed) {
                    AboutContentFragment.this.pageFailed = true;
                } else {
                    // Passing null for the message makes getErrorPage use the about_error_message
                    // resource.
                    view.loadData(AboutContentFragment.this.getErrorPage(failingUrl, null), "text/html", "utf-8");
                }
                // Every error, including the first, shows the general URL error dialog.
                AboutContentFragment.this.showErrorDialog(R.string.url_general_error);
            }
        };
        getBinding().fragmentAboutWebView.setWebViewClient(webViewClient);
    }

    private final void showLicensesFragment() {
        OpenSourceLicensesDialog.show(getFragmentManager());
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException while it is still unset.
     */
    public final FragmentAboutBinding getBinding() {
        FragmentAboutBinding fragmentAboutBinding = this.binding;
        if (fragmentAboutBinding != null) {
            return fragmentAboutBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Never reached, because the previous call always throws. It satisfies the compiler's
        // return check.
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String string;
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            string = arguments.getString(ARG_URL);
        } else {
            string = null;
        }
        // Both a missing bundle and a missing key end up as an empty URL, never null.
        if (string == null) {
            string = "";
        }
        this.url = string;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        PackageInfo packageInfo;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentAboutBinding inflate = FragmentAboutBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        setBinding(inflate);
        // A NameNotFoundException is only logged through Timber. The version label then keeps
        // whatever text the layout gives it.
        try {
            Context activity = getActivity();
            // With no host activity, the version label is left untouched.
            if (activity != null) {
                PackageManager packageManager = activity.getPackageManager();
                if (packageManager != null) {
                    packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
                } else {
                    packageInfo = null;
                }
                // Without a PackageManager, the label is formatted with a null name and a build
                // code of -1.
                String versionName = packageInfo != null ? packageInfo.versionName : null;
                int versionCode = packageInfo != null ? packageInfo.versionCode : -1;
                getBinding().fragmentAboutVersionAndBuild.setText(getString(R.string.about_version_and_build, versionName, String.valueOf(versionCode)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
        }
        // ORs in Paint.UNDERLINE_TEXT_FLAG and keeps the existing paint flags, so the label is
        // drawn underlined.
        getBinding().fragmentAboutOpenSourceLicensesLabel.setPaintFlags(getBinding().fragmentAboutOpenSourceLicensesLabel.getPaintFlags() | 8);
        getBinding().fragmentAboutOpenSourceLicensesLabel.setOnClickListener(new FragmentClickListener(this, 0));
        // The client is installed before loadUrl, so the first load already hides the progress
        // spinner and reaches the error handling.
        setupWebView();
        WebView webView = getBinding().fragmentAboutWebView;
        String url = this.url;
        // url is null only if onCreate has not run. In that case this throws instead of loading.
        if (url != null) {
            webView.loadUrl(url);
            return getBinding().getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("url");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // Throws if the fragment is detached. The cast then requires the host to be an
        // AppCompatActivity.
        Objects.requireNonNull(activity);
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        Toolbar toolbar = getBinding().actionBar.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        ActionBarUtilsKt.setupActionBar(appCompatActivity, toolbar);
        // Set after setupActionBar on every resume, so the title is reapplied to the freshly
        // installed action bar.
        getBinding().actionBar.toolbar.setTitle(R.string.menu_heading_about);
    }

    public final void setBinding(FragmentAboutBinding fragmentAboutBinding) {
        // Rejects null, so binding can only move from unset to a real value.
        Intrinsics.checkNotNullParameter(fragmentAboutBinding, "<set-?>");
        this.binding = fragmentAboutBinding;
    }
}
