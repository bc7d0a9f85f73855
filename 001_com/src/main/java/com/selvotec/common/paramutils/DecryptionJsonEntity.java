/*
 * Holds a response's data and code, and splits the code into a type part and a code part.
 */
package com.selvotec.common.paramutils;

public class DecryptionJsonEntity {

	public String responseData;
	public String responseCode;
	public String type;
	public String code;

	public void initCodeAndType() {
		if (responseCode == null) throw new NullPointerException("responseCode == null。");

		// Splits on a literal pipe: "a|b" gives type "a" and code "b", and any parts after the
		// second are ignored.
		String[] temp = responseCode.split("\\|");
		if (temp.length < 2) throw new RuntimeException("responseCode 解析失败~");

		type = temp[0];
		code = temp[1];
	}
}
