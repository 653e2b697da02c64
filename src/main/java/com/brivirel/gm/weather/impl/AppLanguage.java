/*
 * Maps the app's languages between numeric ids, locale code strings and the device locale. Lookups
 * scan values() in declaration order and return UNKNOWN when nothing matches, while
 * fromSystemLocale falls back to EN instead.
 */
package com.brivirel.gm.weather.impl;

import androidx.annotation.NonNull;

import java.util.Locale;

public enum AppLanguage {

	EN(1, "en"),
	ES(2, "es"),
	IT(8, "it"),
	DE(9, "de"),
	RU(25, "ru"),
	JA(29, "ja"),
	FR(3, "fr"),
	TR(31, "tr"),
	KO(30, "ko"),
	ZH_CN(13, "zh_CN", "zh-cn"),
	ZH_TW(14, "zh_TW", "zh-tw"),
	TH(47, "th"),
	PT(5, "pt"),
	UNKNOWN(-1, "unknown");

	public final int id;
	public final String LOCALE_CODE;
	public final String LOCALE_CODE_ISO639;

	/**
	 * Single-code languages use one string for both code fields; only the two Chinese entries
	 * differ, with an underscore form and a lowercase hyphen form.
	 */
	AppLanguage(int id, String localeCodeISO639) {
		this(id, localeCodeISO639, localeCodeISO639);
	}

	AppLanguage(int id, String localeCode, String localeCodeISO639) {
		this.id = id;
		this.LOCALE_CODE = localeCode;
		this.LOCALE_CODE_ISO639 = localeCodeISO639;
	}

	public static AppLanguage fromID(int id) {
		for (AppLanguage language : AppLanguage.values()) {
			if (language.id == id) {
				return language;
			}
		}
		return UNKNOWN;
	}

	public static AppLanguage fromString(String locale) {
		for (AppLanguage language : AppLanguage.values()) {
			// Only LOCALE_CODE is compared, ignoring case, so "zh_cn" finds ZH_CN but "zh-cn"
			// gives UNKNOWN; toString returns the same code, so the two round-trip.
			if (language.LOCALE_CODE.equalsIgnoreCase(locale)) {
				return language;
			}
		}
		return UNKNOWN;
	}

	public static AppLanguage fromSystemLocale() {
		Locale locale = Locale.getDefault();
		// The display name comes from the default display locale, so a device set to Russian
		// yields "русский"; any other name, or a name given in another language, falls through to
		// EN.
		String language = locale.getDisplayLanguage().toLowerCase();

		if ("english".equals(language)) {
			return EN;
		} else if ("русский".equals(language)) {
			return RU;
		} else if ("deutsch".equals(language)) {
			return DE;
		} else if ("italiano".equals(language)) {
			return IT;
		} else if ("日本語".equals(language)) {
			return JA;
		} else if ("español".equals(language)) {
			return ES;
		} else if ("français".equals(language)) {
			return FR;
		} else if ("türkçe".equals(language)) {
			return TR;
		} else if ("한국어".equals(language)) {
			return KO;
		} else if ("中文".equals(language)) {
			// A locale string containing TW selects ZH_TW; any other Chinese locale gives ZH_CN.
			return locale.toString().contains("TW") ? ZH_TW : ZH_CN;
		} else if ("ไทย".equals(language)) {
			return TH;
		} else if ("português".equals(language)) {
			return PT;
		} else {
			return EN;
		}
	}

	@NonNull
	@Override
	public String toString() {
		return LOCALE_CODE;
	}
}
