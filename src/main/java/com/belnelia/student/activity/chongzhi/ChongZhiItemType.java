/*
 * Five int constants named for credit amounts, holding the consecutive codes 100101 to 100105.
 */
package com.belnelia.student.activity.chongzhi;

/**
 * 充值方式
 */

public class ChongZhiItemType {
    public static final int credit_80 = 100101;

    public static final int credit_500 = 100102;

    public static final int credit_1000 = 100103;

    public static final int credit_2000 = 100104;

    public static final int credit_5000 = 100105;
}
