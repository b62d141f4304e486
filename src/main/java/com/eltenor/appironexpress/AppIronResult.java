/*
 * Parses the string returned by the native verification: a leading decimal code of fixed width,
 * then on code 0 a 16-character device id and an optional token, otherwise an optional error
 * message. A static decoder with its own keys supplies the constant strings used across the
 * package.
 */
package com.eltenor.appironexpress;

public class AppIronResult {
	private final int code;
	private String deviceId = null;
	private String token = null;
	private String errorMessage = null;

	public AppIronResult(String resultString) {
		// The code is four characters, or five when the string starts with the decoded prefix;
		// non-digits there make parseInt throw NumberFormatException.
		int codeLength = 4;
		if (resultString.startsWith(decode(""))) {
			codeLength = 5;
		}
		code = Integer.parseInt(resultString.substring(0,codeLength));
		if(code == 0) {
			// This uses offset 4 regardless of code width and needs at least 20 characters;
			// exactly 20 leaves token null.
			deviceId = resultString.substring(4, 20);
			if (resultString.length() > 20) {
				token = resultString.substring(20);
			}
		} else {
			// The length test uses 4 even with a 5-character code, so a string of exactly five
			// characters yields an empty message, not null.
			if(resultString.length() > 4) {
				errorMessage = resultString.substring(codeLength);
			}
		}
	}

	public int getCode() {
		return code;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getDeviceId() { return deviceId; }

	public String getToken() { return token; }

	// XOR-decodes an obfuscated string constant, alternating two keys from the end
	public static String decode(Object encoded) {
		String s = (String) encoded;
		int length = s.length();
		char[] chars = new char[length];
		// Same pairing from the end as in AppIronException, but with keys 0x74 at i and 0x16 at
		// i-1.
		int i = length - 1;
		while (i >= 0) {
			char current = s.charAt(i);
			int prev = i - 1;
			chars[i] = (char) (current ^ 0x74);
			if (prev < 0) {
				break;
			}
			i -= 2;
			chars[prev] = (char) (s.charAt(prev) ^ 0x16);
		}
		return new String(chars);
	}
}
