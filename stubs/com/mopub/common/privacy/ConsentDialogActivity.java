// Stand-in for MoPub's ConsentDialogActivity (com.mopub.common.privacy): the code only tests activities
// against this class; the stand-in never starts it.
package com.mopub.common.privacy;

import android.app.Activity;

public class ConsentDialogActivity extends Activity {
}
