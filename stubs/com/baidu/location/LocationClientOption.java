// Stand-in for Baidu location SDK: the request options; the stand-in device has one fixed location, so none of them changes its fix.
package com.baidu.location;

public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setAddrType(String addrType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setServiceName(String serviceName) {
	}

	public void setPriority(int priority) {
	}

	public void setPoiNumber(int poiNumber) {
	}

	public void disableCache(boolean disableCache) {
	}
}
