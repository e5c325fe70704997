/*
 * Thin Dialog subclass that only forwards its context and optional theme resource to Dialog.
 */
package com.belnelia.utils.dialog;

import android.app.Dialog;
import android.content.Context;

public class MyBaseDialog extends Dialog {
	public MyBaseDialog(Context context) {
		super(context);
	}

	public MyBaseDialog(Context context, int theme) {
		super(context, theme);
	}
}
