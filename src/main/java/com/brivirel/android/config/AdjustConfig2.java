/*
 * Holds the Adjust settings read from config JSON: a token string, a secret id and four numeric
 * info values. The fields are package-private so AdjustConfigAdapter can set them directly, and
 * the SerializedName keys match the names that adapter reads and writes.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

/**
 * Adjust config.
 */
public class AdjustConfig2 {

    @SerializedName("adjust_app_token")
    String adjustAppToken;
    @SerializedName("adjust_app_secret_id")
    long adjustAppSecretId;
    @SerializedName("adjust_app_info1")
    long adjustAppInfo1;
    @SerializedName("adjust_app_info2")
    long adjustAppInfo2;
    @SerializedName("adjust_app_info3")
    long adjustAppInfo3;
    @SerializedName("adjust_app_info4")
    long adjustAppInfo4;

    public long getAdjustAppInfo1() {
        return adjustAppInfo1;
    }

    public long getAdjustAppInfo2() {
        return adjustAppInfo2;
    }

    public long getAdjustAppInfo3() {
        return adjustAppInfo3;
    }

    public long getAdjustAppInfo4() {
        return adjustAppInfo4;
    }

    public long getAdjustAppSecretId() {
        return adjustAppSecretId;
    }

    public String getAdjustAppToken() {
        return adjustAppToken;
    }

    /**
     * The config counts as complete only when the secret id and all four info values are non-zero.
     * The token is not checked, so a config with a null token can still be complete. Any long key
     * missing from the JSON stays 0 and fails this check.
     */
    public boolean isComplete() {
        return adjustAppSecretId != 0 &&
                adjustAppInfo1 != 0 &&
                adjustAppInfo2 != 0 &&
                adjustAppInfo3 != 0 &&
                adjustAppInfo4 != 0;
    }
}
