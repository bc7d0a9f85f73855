package com.selvotec.android.lib.base64;

/**
 * Holds the standard base64 alphabet, in index order, and its padding character.
 */
class Shared {
    /** Contains the master base64 chars */
    static String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    /** Contains the padding character */
    static char pad = '=';
}
