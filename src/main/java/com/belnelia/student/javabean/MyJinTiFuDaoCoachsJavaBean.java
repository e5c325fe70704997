/*
 * Plain data holder for one coaching entry; MyJinTiFuDaoJavaBean keeps a list of these in its
 * coachs field.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 尽体辅导
 */
public class MyJinTiFuDaoCoachsJavaBean extends MyBaseJavaBean{
    private static final long serialVersionUID = 2142211220703312612L;
    
    public int coachId;
    public String title;
    public String img;
    /**
     * createTime is a String here, unlike the long timestamps in other beans.
     */
    public String createTime;
    public int lookedNum;

}
