/*
 * Describes an image chat attachment by its URL plus its width and height, all set directly as
 * public fields.
 */
package com.belnelia.student.javabean.chat;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class ChatImageJavaBean extends MyBaseJavaBean{

	private static final long serialVersionUID = 4390415187507838578L;
	public String imageUrl;
	public int imageWidth;//文件的宽度
	public int imageHeight;//文件的高度
}
