/*
 * Receives the outcome chosen by HelpLoader.checkForUpdates: web, cached or local page.
 */
package app.logging;

public interface HelpCallback {
        void loadWebPage(String locale);
        void showCachedPage();
        void showLocalPage(String locale);
}
