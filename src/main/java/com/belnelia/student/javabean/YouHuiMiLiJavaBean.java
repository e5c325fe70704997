/*
 * Wraps one YouHuiMiLiRecommendedCodeJavaBean in recommendedCode and uses the same
 * serialVersionUID value as NewYouHuiMiLiJavaBean.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 魅里之星javabean
 * 
 */
public class YouHuiMiLiJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 7687387160501022318L;
	
	public YouHuiMiLiRecommendedCodeJavaBean recommendedCode;

}
