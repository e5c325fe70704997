/*
 * Plain public-field holder for a user's profile values, with grade, area and sex as ints; it has
 * no behaviour.
 */
package com.belnelia.student.activity.personalData;

public class PersonalData {

	public String uuid;
	
	public String nickname;
	
	public String icon;
	
	public int gradePart;
	
	public int gradeId;
	
	public String info;
	
	public String birthday;
	
	public String story;
	
	public String token;
	
	public String name;
	
	public String idNum;
	
	public int aid;
	
	public int sex;
	
	public String pwd;
	
	public String school;
	
	public String teacherCertification;
	
	public String email;
	
}
