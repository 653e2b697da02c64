/*
 * Validation result; INVALID is carried as "notValid" and CANNOT_VERIFY as "cannotVerify", so the
 * JSON names differ from the Java ones.
 */
package com.brivirel.android.transaction.manager.net.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum ServerValidationStatus {
  @SerializedName("valid")
  VALID,
  @SerializedName("notValid")
  INVALID,
  @SerializedName("cannotVerify")
  CANNOT_VERIFY
}
