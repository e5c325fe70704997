/*
 * Holds a MyCoach record plus a list of image strings; MyCoach is a non-static inner class, so
 * each instance is bound to an enclosing MyQuestionThfdBean.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.io.Serializable;
import java.util.List;

/**
 * 尽体辅导所需的内容
 */
public class MyQuestionThfdBean extends MyBaseJavaBean implements Serializable{
    private static final long serialVersionUID = 7910051299590287589L;

    public MyCoach coach;
    public List<String> imgs;
    /**
     * As an inner class, MyCoach can only be created with an outer instance, and serializing it
     * also writes that outer bean.
     */
    public class MyCoach implements Serializable {
    	private static final long serialVersionUID = -738045601389854234L;
		public int studyId;
		public int tid;
		public int qid;
		public int classId;
		public int sid;
		public String content;
		/**
		 * createTime is a long, unlike the String times in some other beans.
		 */
		public long createTime;
		public String audio;
	}
}
