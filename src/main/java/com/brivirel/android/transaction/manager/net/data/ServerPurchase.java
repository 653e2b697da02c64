/*
 * Immutable record of one purchase: its type, purchase token, order and product ids, bundle id,
 * developer payload, SDK version, and whether it exists on Google. @Keep stops code shrinking from
 * removing or renaming the class and its members, so reflection, such as Gson paired with
 * ServerPurchaseType's serialized names, sees the field names as written.
 */
package com.brivirel.android.transaction.manager.net.data;

import androidx.annotation.Keep;

@Keep
public final class ServerPurchase {

  private final ServerPurchaseType type;
  private final String purchaseToken;
  private final String orderId;
  private final String productId;
  private final String bundleId;
  private final String developerPayload;
  private final String sdkVersion;

  private final boolean existOnGoogle;

  /**
   * Every value is stored as given, with no checks, so any of the strings may be null.
   */
  public ServerPurchase(ServerPurchaseType type, String purchaseToken, String orderId, String productId, String bundleId, String developerPayload, String sdkVersion, boolean existOnGoogle) {
    this.type = type;
    this.purchaseToken = purchaseToken;
    this.orderId = orderId;
    this.productId = productId;
    this.bundleId = bundleId;
    this.developerPayload = developerPayload;
    this.sdkVersion = sdkVersion;
    this.existOnGoogle = existOnGoogle;
  }

  public final String getBundleId() {
    return bundleId;
  }

  public final String getDeveloperPayload() {
    return developerPayload;
  }

  /**
   * The boolean is read through this get-prefixed accessor, not an is-prefixed one.
   */
  public final boolean getExistOnGoogle() {
    return existOnGoogle;
  }

  public final String getOrderId() {
    return orderId;
  }

  public final String getProductId() {
    return productId;
  }

  public final String getPurchaseToken() {
    return purchaseToken;
  }

  public final String getSdkVersion() {
    return sdkVersion;
  }

  public final ServerPurchaseType getType() {
    return type;
  }
}
