/*
 * Answers runtime permission questions for location, storage and audio. Static methods take a
 * Context on each call, while the instance methods use the Context given to the constructor. Grant
 * checks go through ContextCompat.checkSelfPermission and rationale checks through ActivityCompat.
 */
package e.f.a.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {
	private Context context;

	public PermissionHelper(Context context) {
		this.context = context;
	}

	public static boolean hasLocationPermission(Context context) {
		// Either precision counts, so a user who granted only approximate location passes.
		return hasFineLocationPermission(context) || hasCoarseLocationPermission(context);
	}

	public static boolean isPermissionGranted(Context context, String permission) {
		// Any result other than PERMISSION_GRANTED, including denied, gives false.
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean hasCoarseLocationPermission(Context context) {
		return isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	public static boolean hasFineLocationPermission(Context context) {
		return isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	public boolean isLocationGranted() {
		return hasLocationPermission(this.context);
	}

	public boolean shouldShowLocationRationale(Activity activity) {
		// True if the system suggests explaining either location permission; coarse is only
		// checked when fine returns false.
		return shouldShowRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
		    || shouldShowRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	public boolean shouldShowRationale(Activity activity, String permission) {
		// Before Marshmallow, permissions are granted at install time and there is nothing to
		// explain, so the answer there is always false.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
		    && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
	}

	public boolean isGrantedResult(int[] grantResults) {
		// Looks only at the first entry, which fits a request for a single permission; an empty
		// array, as from a cancelled request, counts as not granted.
		return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
	}

	public boolean hasReadStorage() {
		return isPermissionGranted(this.context, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	public boolean shouldShowRecordAudioRationale(Activity activity) {
		return shouldShowRationale(activity, Manifest.permission.RECORD_AUDIO);
	}

	public boolean hasRecordAudioPermission() {
		return isPermissionGranted(this.context, Manifest.permission.RECORD_AUDIO);
	}

	public boolean shouldShowStorageRationale(Activity activity) {
		return shouldShowRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public boolean hasWriteStoragePermission() {
		return isPermissionGranted(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
}
