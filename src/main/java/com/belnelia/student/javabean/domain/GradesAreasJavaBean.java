/*
 * Holds two lookup lists, areas and models, each model carrying a name, an id and a list of Age
 * entries, shaped like the JSON sketched in the field comments. The nested classes are inner
 * rather than static, so each of their instances keeps a reference to an enclosing
 * GradesAreasJavaBean, which is also Serializable.
 */
package com.belnelia.student.javabean.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GradesAreasJavaBean implements Serializable {
	
	public class Models implements Serializable {
		public ArrayList<Age> list;
		public String name;
		public String id;
		
		public String getname() {
			return name;
		}
		public ArrayList<Age> getList() {
			return list;
		}
		public String getId() {
			return id;
		}

	}
	
	public class Areas implements Serializable{
		public String id;
		public int aid;
		public String name;
		public String getname() {
			return name;
		}
		public String getId() {
			return id;
		}
	}
	
	public class Age implements Serializable{
		public String id;
		public String name;
		public String getid() {
			return id;
		}
		public String getname() {
			return name;
		}
		
	}

	private static final long serialVersionUID = -7060210544600464481L; 
	
	public List<Areas> areas;//"":"areas": [{"id": "1","aid": "110000","name": "北京市"}
	
	public List<Models> models;//"":["models": [{"id":"1","list": [{"id": "1","name": "高中"},
	
	
	
}
