// Stand-in for the javabase64 library (it.sauronsoftware.base64, not served): Base64 through
// Android's own coder; encode gives one line, decode skips line breaks.
package it.sauronsoftware.base64;

public class Base64 {
	public static byte[] encode(byte[] bytes) {
		return android.util.Base64.encode(bytes, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(byte[] bytes) {
		return android.util.Base64.decode(bytes, android.util.Base64.DEFAULT);
	}
}
