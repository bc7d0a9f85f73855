package com.selvotec.base.lib.base64;

import java.io.ByteArrayOutputStream;

/**
 * Base64 of byte arrays with the alphabet and pad of Shared, no line breaks. decode skips any
 * byte outside the alphabet and stops at the pad.
 */
public class Base64 {

    public static byte[] encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder((bytes.length + 2) / 3 * 4);
        for (int i = 0; i < bytes.length; i += 3) {
            int b0 = bytes[i] & 0xff;
            int b1 = i + 1 < bytes.length ? bytes[i + 1] & 0xff : 0;
            int b2 = i + 2 < bytes.length ? bytes[i + 2] & 0xff : 0;
            sb.append(Shared.chars.charAt(b0 >> 2));
            sb.append(Shared.chars.charAt(((b0 & 0x03) << 4) | (b1 >> 4)));
            sb.append(i + 1 < bytes.length ? Shared.chars.charAt(((b1 & 0x0f) << 2) | (b2 >> 6)) : Shared.pad);
            sb.append(i + 2 < bytes.length ? Shared.chars.charAt(b2 & 0x3f) : Shared.pad);
        }
        int n = sb.length();
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) {
            out[i] = (byte) sb.charAt(i);
        }
        return out;
    }

    public static byte[] decode(byte[] bytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(bytes.length * 3 / 4);
        int buffer = 0;
        int bits = 0;
        for (byte b : bytes) {
            char c = (char) (b & 0xff);
            if (c == Shared.pad) {
                break;
            }
            int value = Shared.chars.indexOf(c);
            if (value < 0) {
                continue;
            }
            buffer = (buffer << 6) | value;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xff);
            }
        }
        return out.toByteArray();
    }
}
