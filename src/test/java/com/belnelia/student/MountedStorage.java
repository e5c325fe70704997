package com.belnelia.student;

import android.os.Environment;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The phone the tests run on has its SD card in: external storage is mounted before the app
 * starts (MySDCard reads the state once, when MyAppLication first uses it).
 */
public class MountedStorage implements TestEnvironmentLifecyclePlugin {

	@Override
	public void onSetupApplicationState() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}
}
