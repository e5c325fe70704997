/*
 * One review entry with identifiers, media, text and four int scores, which the existing comments
 * number 1 to 4.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * 满足点评列表
 */
public class MzdpItemJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 7910051299590287589L;
		
	public String icon;
	public String nickName;
    public int tid;
    /**
     * reviewId and studyId are Strings while tid is an int, so the ids here do not share one type.
     */
    public String reviewId;// 培优评价Id
    public String studyId;
    public String className;
    public long createTime;
    public List<String> imgs;
    public String audio;
    /**
     * Each of the four score fields defaults to 0 when it is not set.
     */
    public int mastery;//1.已掌握
    public int focus;//2.注意听讲
    public String content;
    public int openMind;//3.乐于发言
    public int positive;//4.积极思考

}
