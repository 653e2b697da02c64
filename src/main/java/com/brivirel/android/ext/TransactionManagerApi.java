package com.brivirel.android.ext;

import com.brivirel.android.attribution.LdTrackIdSetter;

/**
 * What the init flows need from the transaction manager module initializer.
 */
public interface TransactionManagerApi extends LdTrackIdSetter {
}
