/*
 * Registration response: a code and message, plus an im block whose entities list holds the
 * registered user records.
 */
package com.belnelia.student.javabean.domain;

import java.util.List;

public class RegisterJavaBean {
	public int code; // "返回code码 1"
	public String message; // "返回信息 1"
	public Im im;

	public class user {
		public String created;
		public String activated;
		public String username;
		public String type;
		public String uuid;
		public String modified;
	}

	public class Im {
		public String applicationName;
		public String action;
		public String uri;
		public String path;
		public String duration;
		public String timestamp;
		public String organization;
		public String application;
		public String statusCode;
		public List<user> entities;
	}

	/**
	 * Prints code, message and im. Im has no toString of its own, so it shows in Object's default
	 * class-and-hash form, or as null when unset.
	 */
	@Override
	public String toString() {
		return "loginJavaBean [code=" + code + ", message=" + message
				+ ", imList=" + im + "]";
	}

}
