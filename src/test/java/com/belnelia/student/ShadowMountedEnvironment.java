package com.belnelia.student;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Stand-in for the phone's storage: the SD card is mounted, as on the devices the app runs on
 * (Robolectric's own default is "removed"). MySDCard reads the state once, when the application
 * starts, so it is set for every test through robolectric.properties.
 */
@Implements(Environment.class)
public class ShadowMountedEnvironment extends ShadowEnvironment {

	@Implementation
	protected static String getExternalStorageState() {
		return Environment.MEDIA_MOUNTED;
	}
}
