/*
 * Maps a student level from 1 to 20 to the resource id of a badge drawable. The public method
 * picks one of four five-level bands and passes the position within that band, from 1 to 5, to
 * that band's private helper, which returns the matching drawable. A level outside 1 to 20 falls
 * to the default and returns the first badge of the first band.
 */
package com.belnelia.student.utils.level;

import com.belnelia.student.R;

public class LevelStudent {

	// 等级 1-20 分为四段，每段五级
	public static int getLevelDrawableId(int dengJi) {

		int myDrId = R.drawable.student_class1_01;

		// For example, level 13 lands in the third band and calls getPai(13 - 10), so getPai
		// receives 3 and returns student_class3_03.
		switch (dengJi) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			myDrId = getHua(dengJi);
			break;

		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			myDrId = getXing(dengJi - 5);
			break;
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
			myDrId = getPai(dengJi - 10);
			break;
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
			myDrId = getZuan(dengJi - 15);
			break;

		// A level of zero, a negative level or one above 20 keeps the initial student_class1_01.
		default:
			break;
		}

		return myDrId;
	}

	/**
	 * Each helper starts from its band's first badge, so any input outside 1 to 5 returns that
	 * badge.
	 */
	private static int getHua(int dengJi) {
		int myDrId = R.drawable.student_class1_01;
		switch (dengJi) {
		case 1:
			myDrId = R.drawable.student_class1_01;
			break;
		case 2:
			myDrId = R.drawable.student_class1_02;
			break;
		case 3:
			myDrId = R.drawable.student_class1_03;
			break;
		case 4:
			myDrId = R.drawable.student_class1_04;
			break;
		// Case 5 has no break and falls into default, which only breaks, so student_class1_05 is
		// still returned.
		case 5:
			myDrId = R.drawable.student_class1_05;
		default:
			break;
		}
		return myDrId;
	}

	private static int getXing(int dengJi) {
		int myDrId = R.drawable.student_class2_01;
		switch (dengJi) {
		case 1:
			myDrId = R.drawable.student_class2_01;
			break;
		case 2:
			myDrId = R.drawable.student_class2_02;
			break;
		case 3:
			myDrId = R.drawable.student_class2_03;
			break;
		case 4:
			myDrId = R.drawable.student_class2_04;
			break;
		case 5:
			myDrId = R.drawable.student_class2_05;
		default:
			break;
		}
		return myDrId;
	}

	private static int getPai(int dengJi) {
		int myDrId = R.drawable.student_class3_01;

		switch (dengJi) {
		case 1:
			myDrId = R.drawable.student_class3_01;
			break;
		case 2:
			myDrId = R.drawable.student_class3_02;
			break;
		case 3:
			myDrId = R.drawable.student_class3_03;
			break;
		case 4:
			myDrId = R.drawable.student_class3_04;
			break;
		case 5:
			myDrId = R.drawable.student_class3_05;
		default:
			break;
		}
		return myDrId;
	}

	private static int getZuan(int dengJi) {
		int myDrId = R.drawable.student_class4_01;

		switch (dengJi) {
		case 1:
			myDrId = R.drawable.student_class4_01;
			break;
		case 2:
			myDrId = R.drawable.student_class4_02;
			break;
		case 3:
			myDrId = R.drawable.student_class4_03;
			break;
		case 4:
			myDrId = R.drawable.student_class4_04;
			break;
		case 5:
			myDrId = R.drawable.student_class4_05;
		default:
			break;
		}
		return myDrId;
	}
}
