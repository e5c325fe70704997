/*
 * Plain mutable holder for one VIP option: display strings plus mIntTime.
 */
package com.belnelia.utils.dialog.openVip;

public class OpenVipItemData {

	public OpenVipItemData() {

	}

	public int mIntTime;
	public String mStrOpenName;
	public String mStrYuanJia;
	public String mStrMiLingJia;
}
