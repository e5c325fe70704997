// Stand-in for Easemob chat SDK: error of the in-memory chat (e.g. a missing message attribute).
package com.easemob.exceptions;

public class EaseMobException extends Exception {

	public EaseMobException(String message) {
		super(message);
	}
}
