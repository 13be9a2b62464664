/*
 * Shows one web page in a WebView, taking its address and toolbar title from the arguments that
 * newInstance stores. A progress bar shows while a page loads and hides when it finishes. On a
 * fresh start the address is loaded. After recreation the WebView's saved state is restored
 * instead, and onSaveInstanceState writes that state, so the two must stay paired. The WebView is
 * held only between onCreateView and onDestroyView.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import nz.co.garlerex.android.movie.abc.R

/**
 * A web page shown inside the app's content area, with its title in the toolbar.
 */
class WebFragment : Fragment() {

    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_web, container, false)
        val progress = view.findViewById<ProgressBar>(R.id.fragment_web_progress)!!
        val web = view.findViewById<WebView>(R.id.fragment_web_view)!!
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                progress.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                progress.visibility = View.GONE
            }
        }
        // A saved bundle means the fragment is being recreated, so the page comes back through
        // restoreState rather than a reload. A missing URL argument leaves the view blank.
        if (savedInstanceState == null) {
            arguments?.getString(ARG_URL)?.let { web.loadUrl(it) }
        } else {
            web.restoreState(savedInstanceState)
        }
        webView = web
        return view
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the title is applied again whenever this screen returns to
        // the front. A null title leaves the activity's current title unchanged.
        arguments?.getString(ARG_TITLE)?.let { activity?.title = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    override fun onDestroyView() {
        // Dropping the reference stops the fragment, which can outlive its view, from holding the
        // WebView. onSaveInstanceState then finds null and saves no page state.
        webView = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"

        @JvmStatic
        fun newInstance(url: String, title: String?): WebFragment =
            WebFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                    putString(ARG_TITLE, title)
                }
            }
    }
}
