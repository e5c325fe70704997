// Stand-in for Alipay SDK: the result of one payment: status code and result text.
package com.alipay.utils;

public class PayResult {

	private final String mResultStatus;
	private final String mResult;

	public PayResult(String resultStatus, String result) {
		mResultStatus = resultStatus;
		mResult = result;
	}

	public String getResultStatus() {
		return mResultStatus;
	}

	public String getResult() {
		return mResult;
	}

	@Override
	public String toString() {
		return "resultStatus={" + mResultStatus + "};result={" + mResult + "}";
	}
}
