package com.belnelia.student.javabean.domain;

import java.io.Serializable;

/**
 * The inner Userlevel is Serializable, so an instance with a level set can be serialized.
 */
public class intoMineJavaBean implements Serializable {

	public class Userlevel implements Serializable {

		public String name;
		public String level;
		public String nextLevel;
		public String Empirical;

	}

	public int code;
	public String message;
	public String icon;
	public String points;
	public Userlevel level;

}
