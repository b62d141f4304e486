/*
 * Checked exception that keeps a numeric error code and message apart, builds its superclass
 * message from decoded constants around both, and carries its own static string decoder.
 */
package com.eltenor.appironexpress;

public class AppIronException extends Exception {
	private final String errorMessage;
	private final int errorCode;
	public AppIronException(int code, String msg) {
		super(decode("") + code + AppIronResult.decode("") + msg);
		this.errorMessage = msg;
		this.errorCode = code;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	// XOR-decodes an obfuscated string constant, alternating two keys from the end
	public static String decode(Object encoded) {
		String s = (String) encoded;
		int length = s.length();
		char[] chars = new char[length];
		// Characters are read from the end in pairs: index i uses key 0xe and index i-1 uses 0x1b,
		// and an odd length stops at index 0 through the break.
		int i = length - 1;
		while (i >= 0) {
			char current = s.charAt(i);
			int prev = i - 1;
			chars[i] = (char) (current ^ 0xe);
			if (prev < 0) {
				break;
			}
			i -= 2;
			chars[prev] = (char) (s.charAt(prev) ^ 0x1b);
		}
		return new String(chars);
	}

}
