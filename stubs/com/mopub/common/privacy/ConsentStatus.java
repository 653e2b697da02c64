// Stand-in for MoPub's ConsentStatus (com.mopub.common.privacy): the values the code switches on.
package com.mopub.common.privacy;

public enum ConsentStatus {
    EXPLICIT_YES,
    EXPLICIT_NO
}
