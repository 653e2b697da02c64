/*
 * Builds help page file names from a locale tag. The tag is the default locale's language, with
 * the country added only for Taiwan and China.
 */
package app.logging;

import java.util.Locale;

public class HelpPageNames {
    public static String getLocaleTag() {
        String countryCode = Locale.getDefault().getCountry().toLowerCase();
        // For example, zh-TW gives "zh_tw", while fr-FR gives just "fr".
        String localeTag = ((countryCode.equals("tw") || countryCode.equals("cn")) ? "_" + Locale.getDefault().getCountry().toLowerCase() : "");
        HelpLog.log("getCurrentLocale : " + Locale.getDefault().getLanguage() + localeTag);
        return Locale.getDefault().getLanguage() + localeTag;
    }

    public static String getHelpPageName(String name) {
        return "help_" + name + ".html";
    }

    public static String buildPageName(String name, String locale) {
        return name + locale + ".html";
    }

    public static String getLocalizedPageName(String name) {
        return name + getLocaleTag() + ".html";
    }
}
