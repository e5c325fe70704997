/*
 * Holds one banner entry, an int id plus pic and url strings, readable through the public fields
 * or the matching getters.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class MyBannerModelsJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -7494213774288707824L;

	public int id;
	public String pic;
	public String url;

	public int getId() {
		return id;
	}

	public String getPic() {
		return pic;
	}

	public String getUrl() {
		return url;
	}

}
