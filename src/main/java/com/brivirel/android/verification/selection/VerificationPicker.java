package com.brivirel.android.verification.selection;

import com.brivirel.android.verification.data.Verification;
import com.brivirel.android.verification.data.VerificationResult;

/**
 * Abstraction layer for the strategy of choosing one valid transaction from the result.
 */
public interface VerificationPicker {

    /**
     * Chooses suitable transaction or its best representation from the verification result.
     *
     * @param userId Current used id.
     * @param result Verification result for analysis.
     * @return Verified transaction.
     */
    Verification pick(String userId, VerificationResult result);

}
