package com.brivirel.android.verification;

import com.brivirel.android.verification.data.VerificationResult;

/**
 * Abstraction for verification response listening.
 */
public interface VerificationListener {

    /**
     * Called with the result of the verification.
     * @param verification Verification result.
     */
    void onVerificationResult(VerificationResult verification);
}
