/*
 * Configures the inherited SDK model: roster use is on, debug mode follows the build's DEBUG flag,
 * and the process name is fixed.
 */
package com.belnelia.student;

import android.content.Context;

import com.easemob.applib.model.DefaultHXSDKModel;

public class DemoHXSDKModel extends DefaultHXSDKModel {

	public DemoHXSDKModel(Context ctx) {
		super(ctx);
	}

	@Override
	public boolean getUseHXRoster() {
		return true;
	}

	@Override
	public boolean isDebugMode() {
		return BuildConfig.DEBUG;
	}
	
	@Override
    public String getAppProcessName(){
		return "com.belnelia.student";
	}
	
}
