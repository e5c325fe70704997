// Stand-in for Umeng share SDK: share settings; no SSO platform is set up here, so no handler is found.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
