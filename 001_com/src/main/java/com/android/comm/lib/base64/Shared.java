package com.android.comm.lib.base64;

// holds the characters that are used during encoding/decoding.
class Shared {
	/**
	 * Base64 alphabet: the index of each character is its 6-bit value, so the order must stay
	 * fixed.
	 */
	static String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	// The character that is used to pad.
	static char pad = '=';
}
