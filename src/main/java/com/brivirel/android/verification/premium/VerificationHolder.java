/*
 * Abstract base for holders built from a VerificationResult; its constructor keeps nothing from
 * the result.
 */
package com.brivirel.android.verification.premium;

import com.brivirel.android.verification.data.VerificationResult;

/**
 * Base class for verification result holders.
 */
public abstract class VerificationHolder {

    public VerificationHolder(VerificationResult verificationResult) {
    }

}
