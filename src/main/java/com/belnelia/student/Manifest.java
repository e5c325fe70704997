package com.belnelia.student;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
	/**
	 * Holds the custom permission string the app declares.
	 */
	public static final class permission {
		public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
	}
}
