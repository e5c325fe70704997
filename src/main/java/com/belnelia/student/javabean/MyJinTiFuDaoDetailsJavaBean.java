/*
 * Wraps a single MyJinTiCoachJavaBean in the public field coach and adds no fields or logic of its
 * own.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/*
 * 尽体辅导
 */
public class MyJinTiFuDaoDetailsJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = -7570592094859866939L;

    public MyJinTiCoachJavaBean coach;


}
