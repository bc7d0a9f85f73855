package com.support.v7a.appcompat.utils.http.util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class OtherUtils {

    /**
     * Bytes of the text in this charset (in UTF-8 when the charset is unknown).
     */
    public static long sizeOfString(String str, String charset) {
        if (str == null) {
            return 0;
        }
        try {
            return str.getBytes(charset).length;
        } catch (UnsupportedEncodingException e) {
            return str.getBytes(Charset.forName("UTF-8")).length;
        }
    }
}
