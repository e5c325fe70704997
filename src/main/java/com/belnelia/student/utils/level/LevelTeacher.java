/*
 * Maps a teacher level from 1 to 20 to a badge drawable resource id, in the same way as the
 * student mapper but with teacher drawables. Four five-level bands each get a private helper,
 * which receives the level minus 0, 5, 10 or 15. A level outside 1 to 20 falls to the default and
 * returns teacher_class1_01.
 */
package com.belnelia.student.utils.level;

import com.belnelia.student.R;

public class LevelTeacher {

	// 等级 1-20 分为四段，每段五级
	public static int getLevelDrawableId(int dengJi) {

		int myDrId = R.drawable.teacher_class1_01;

		// For example, level 7 falls in the second band and calls getXing(7 - 5), so getXing
		// receives 2 and returns teacher_class2_02.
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

		// A level of zero, a negative level or one above 20 keeps the initial teacher_class1_01.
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
		int myDrId = R.drawable.teacher_class1_01;
		switch (dengJi) {
		case 1:
			myDrId = R.drawable.teacher_class1_01;
			break;
		case 2:
			myDrId = R.drawable.teacher_class1_02;
			break;
		case 3:
			myDrId = R.drawable.teacher_class1_03;
			break;
		case 4:
			myDrId = R.drawable.teacher_class1_04;
			break;
		// Case 5 has no break and falls into default, which only breaks, so teacher_class1_05 is
		// still returned.
		case 5:
			myDrId = R.drawable.teacher_class1_05;
		default:
			break;
		}
		return myDrId;
	}

	private static int getXing(int dengJi) {
		int myDrId = R.drawable.teacher_class2_01;
		switch (dengJi) {
		case 1:
			myDrId = R.drawable.teacher_class2_01;
			break;
		case 2:
			myDrId = R.drawable.teacher_class2_02;
			break;
		case 3:
			myDrId = R.drawable.teacher_class2_03;
			break;
		case 4:
			myDrId = R.drawable.teacher_class2_04;
			break;
		case 5:
			myDrId = R.drawable.teacher_class2_05;
		default:
			break;
		}
		return myDrId;
	}

	private static int getPai(int dengJi) {
		int myDrId = R.drawable.teacher_class3_01;

		switch (dengJi) {
		case 1:
			myDrId = R.drawable.teacher_class3_01;
			break;
		case 2:
			myDrId = R.drawable.teacher_class3_02;
			break;
		case 3:
			myDrId = R.drawable.teacher_class3_03;
			break;
		case 4:
			myDrId = R.drawable.teacher_class3_04;
			break;
		case 5:
			myDrId = R.drawable.teacher_class3_05;
		default:
			break;
		}
		return myDrId;
	}

	private static int getZuan(int dengJi) {
		int myDrId = R.drawable.teacher_class4_01;

		switch (dengJi) {
		case 1:
			myDrId = R.drawable.teacher_class4_01;
			break;
		case 2:
			myDrId = R.drawable.teacher_class4_02;
			break;
		case 3:
			myDrId = R.drawable.teacher_class4_03;
			break;
		case 4:
			myDrId = R.drawable.teacher_class4_04;
			break;
		case 5:
			myDrId = R.drawable.teacher_class4_05;
		default:
			break;
		}
		return myDrId;
	}
}
