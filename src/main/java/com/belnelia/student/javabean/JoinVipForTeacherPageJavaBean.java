/*
 * Holds ten public ints for the one-month and four-month options, such as their prices,
 * preferences and preference prices, plus havePoints and isStudyDiscountHave.
 */
package com.belnelia.student.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class JoinVipForTeacherPageJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -4093245619506852997L;
	public int fourMonthsPrice;
	public int oneMonthPreference;
	public int havePoints;
	public int fourMonthsPreference;
	public int oneMonth;
	public int fourMonthsPreferencePrice;
	public int isStudyDiscountHave;
	public int oneMonthPreferencePrice;
	public int oneMonthPrice;
	public int fourMonths;
}
