/*
 * Holds the 64-character base64 alphabet and the '=' padding character.
 */
package com.selvotec.base.lib.base64;

class Shared {
	static	String	chars = 
			"ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
					"abcdefghijklmnopqrstuvwxyz" +
					"0123456789+/";
	static	char	pad   = '=';

}
