package com.support.v7a.appcompat.utils.http.util;

import java.io.UnsupportedEncodingException;

public class OtherUtils {

    /**
     * Size in bytes of the text in the charset (UTF-8 when the charset is not known).
     */
    public static long sizeOfString(String str, String charset) {
        if (str == null || str.length() == 0) {
            return 0;
        }
        try {
            return str.getBytes(charset).length;
        } catch (UnsupportedEncodingException e) {
            return str.getBytes(java.nio.charset.Charset.forName("UTF-8")).length;
        }
    }
}
