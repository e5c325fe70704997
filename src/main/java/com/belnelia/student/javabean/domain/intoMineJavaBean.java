package com.belnelia.student.javabean.domain;

import java.io.Serializable;

/**
 * The inner Userlevel is not Serializable, so serializing an instance with a level set fails.
 */
public class intoMineJavaBean implements Serializable {

	public class Userlevel {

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
