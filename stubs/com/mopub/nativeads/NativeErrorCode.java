// Stand-in for MoPub's NativeErrorCode (com.mopub.nativeads): the one code the stand-in reports.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
