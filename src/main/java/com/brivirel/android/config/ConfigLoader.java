package com.brivirel.android.config;

import android.content.res.AssetManager;

import com.brivirel.android.ApplicationHolder;
import com.brivirel.android.init.PlatformSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vimeo.stag.generated.Stag;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/** Loads {@link RemoteConfig} from given source. */
public class ConfigLoader {

	/**
	 * A new Gson with the Stag factory is built on each call so the generated adapters are used.
	 * Input is decoded as UTF-8.
	 */
	private RemoteConfig parseConfig(InputStream from) throws UnsupportedEncodingException {
		Gson gson = new GsonBuilder()
			.registerTypeAdapterFactory(new Stag.Factory())
			.create();
		return gson.fromJson(new InputStreamReader(from, "UTF-8"), RemoteConfig.class);
	}

	/** Loads {@link RemoteConfig} from assets by {@link PlatformSettings#getPlatformsConfigPath() file name} */
	public RemoteConfig loadFromAssets(PlatformSettings settings) {
		// Any failure, such as a missing asset or a parse error, reaches the caller unchanged and
		// undeclared.
		try {
			// ApplicationHolder.application must be set before this is called.
			AssetManager assetManager = ApplicationHolder.application.getAssets();
			return parseConfig(assetManager.open(settings.getPlatformsConfigPath()));
		}
		catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/** Rethrows {@code throwable} unchanged without declaring checked exceptions. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

}
