/*
 * Shows help in a WebView whose lifetime follows the fragment's view. The view is set in
 * onViewCreated and cleared in onDestroyView, and every load method returns early once it is gone.
 * On creation the fragment enables JavaScript, attaches the configured bridge if there is one,
 * loads the bundled page, then hands itself to HelpLoader, which calls back into the three
 * HelpCallback methods.
 */
package app.help;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.cxinc.app.sxv3.R;

import java.io.IOException;
import java.io.InputStream;

import app.init.Bootstrap;
import app.init.HelpConfig;
import app.logging.HelpCallback;
import app.logging.HelpLoader;
import app.logging.HelpPageNames;
import app.logging.JsBridge;

/**
 * One help page in a WebView. It starts with the page bundled in assets/help for the current
 * locale, then lets HelpLoader decide whether the web page, the cached one or the bundled one is
 * shown. Without a help URL the bundled page stays.
 */
public class HelpPageFragment extends Fragment implements HelpCallback {

    private static final String LOCAL_PAGES = "help/";
    private static final String DEFAULT_LOCALE = "en";

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_page, container, false);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.helpWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        HelpConfig config = Bootstrap.getConfig();
        JsBridge bridge = config != null ? config.getListener() : null;
        if (bridge != null) {
            // The bridge is given this context before page scripts can reach it under its own
            // interfaceName.
            bridge.attach(requireContext());
            webView.addJavascriptInterface(bridge, bridge.interfaceName);
        }
        // The bundled page is loaded before HelpLoader is asked, so a later callback replaces it.
        showLocalPage(HelpPageNames.getLocaleTag());
        HelpLoader.checkForUpdates(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView = null;
    }

    private String helpUrl() {
        HelpConfig config = Bootstrap.getConfig();
        return config != null ? config.getHelpUrl() : null;
    }

    /**
     * A null locale loads the page for the current locale, otherwise the page of the given one.
     */
    @Override
    public void loadWebPage(String locale) {
        String url = helpUrl();
        if (webView == null || url == null) {
            return;
        }
        // LOAD_DEFAULT restores the normal network and cache rules, undoing the cache-first mode
        // that showCachedPage may have set.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.loadUrl(locale == null ? HelpPageNames.getLocalizedPageName(url) : HelpPageNames.buildPageName(url, locale));
    }

    @Override
    public void showCachedPage() {
        String url = helpUrl();
        if (webView == null) {
            return;
        }
        // With no help URL there is no cached web page to point at, so the bundled page is
        // reloaded instead.
        if (url == null) {
            showLocalPage(HelpPageNames.getLocaleTag());
            return;
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.loadUrl(HelpPageNames.getLocalizedPageName(url));
    }

    /**
     * Falls back to the English page when no page is bundled for the locale.
     */
    @Override
    public void showLocalPage(String locale) {
        if (webView == null) {
            return;
        }
        String page = HelpPageNames.getHelpPageName(locale);
        // The locale's page name is checked under help/. If that asset is missing, the English
        // page name is used without checking that it exists.
        if (!hasAsset(LOCAL_PAGES + page)) {
            page = HelpPageNames.getHelpPageName(DEFAULT_LOCALE);
        }
        webView.loadUrl("file:///android_asset/" + LOCAL_PAGES + page);
    }

    private boolean hasAsset(String path) {
        // Opening the stream is the existence test, and try-with-resources closes it at once.
        try (InputStream ignored = requireContext().getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
