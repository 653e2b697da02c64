/*
 * Turns DeviceInfo into the same eleven fields, either as a Gson JSON object or as an OkHttp form
 * builder, so both request formats share one key set. platform is always "android", and
 * store_version repeats the versionName sent as app_version.
 */
package com.brivirel.android.houston.web;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class DeviceInfoSerializer implements JsonSerializer<DeviceInfo> {

    @Override
    public JsonElement serialize(DeviceInfo src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();

        // Gson's addProperty stores a null String as JSON null, so a missing value appears as null
        // rather than being left out.
        object.addProperty("bundle_id", src.getBundleId());
        object.addProperty("sdk_version", src.getSdkVersion());
        object.addProperty("platform", "android");
        object.addProperty("os_version", src.getOsVersion());
        object.addProperty("app_version", src.getVersionName());
        object.addProperty("build_version", src.getVersionCode());
        object.addProperty("store_version", src.getVersionName());
        object.addProperty("device_model", src.getModel());
        object.addProperty("device_lang", src.getLanguage());
        object.addProperty("device_country", src.getCountry2());
        object.addProperty("idfa", src.getAdvertisingId());

        return object;
    }

    okhttp3.FormBody.Builder toFormMap(DeviceInfo info) {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();

        form.add("bundle_id", info.getBundleId());
        form.add("sdk_version", info.getSdkVersion());
        form.add("platform", "android");
        form.add("os_version", info.getOsVersion());
        form.add("app_version", info.getVersionName());
        // Form values must be strings, so versionCode 42 is sent as "42".
        form.add("build_version", String.valueOf(info.getVersionCode()));
        form.add("store_version", info.getVersionName());
        form.add("device_model", info.getModel());
        form.add("device_lang", info.getLanguage());
        form.add("device_country", info.getCountry2());
        // String.valueOf turns a null advertising id into the text "null", whereas the JSON path
        // writes a real null.
        form.add("idfa", String.valueOf(info.getAdvertisingId()));

        return form;
    }

}
