// Stand-in for Umeng update SDK: the description of a newer app version.
package com.umeng.update;

public class UpdateResponse {

	public String version;
	/** 安装包大小（字节） */
	public String target_size;
	public String updateLog;
}
