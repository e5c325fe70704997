/*
 * Packed 0xAARRGGBB color ints: an opaque palette, then black tints with lower alpha.
 */
package com.belnelia.utils.color;

/**
 * The top byte is alpha: C80's 0xcc is 204 of 255, about 80% opaque; C25's 0xAA is 170 of 255,
 * about 67%.
 */
public class MyColor {
	/**
	 * 柔和色***************************************************************
	 */
	public static final int a = 0xFFF2EFE1;
	public static final int b = 0xFF4A504E;
	// black
	public static final int black = 0xFF4A4A4A;
	public static final int c = 0xFF559759;
	public static final int d = 0xFF66AEC4;
	public static final int e = 0xFFEC6758;
	// white
	public static final int f = 0xFFFFFFFF;
	public static final int g = 0xFF00A7F5;
	public static final int h = 0xFFFED271;
	/**
	 * Same value as h.
	 */
	public static final int i = 0xFFFED271;
	public static final int j = 0xFFEAEAEA;
	/**
	 * 柔和色***************************************************************
	 */

	// 透明色
	public static final int C100 = 0x00000000;
	// 透明色
	public static final int C80 = 0xcc000000;
	// 透明色
	public static final int C70 = 0xb2000000;
	// 透明色
	public static final int C50 = 0x7f000000;
	// 透明色
	public static final int C25 = 0xAA000000;
}
