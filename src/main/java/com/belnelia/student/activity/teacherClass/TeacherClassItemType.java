/*
 * Defines five constant int codes, credit_80 through credit_5000, numbered consecutively from
 * 100101.
 */
package com.belnelia.student.activity.teacherClass;

public class TeacherClassItemType
{
	public static final int credit_80=100101;
	public static final int credit_500=100102;
	public static final int credit_1000=100103;
	public static final int credit_2000=100104;
	public static final int credit_5000=100105;
	
}
