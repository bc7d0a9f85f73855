package com.selvotec.ptt.flow.browsepicture;

import com.selvotec.libs.utils.MD5;

/**
 * Names a downloaded picture after its URL: the MD5 of the URL, so one URL always gives the same
 * file name.
 */
public class Md5FileNameGenerator {

    public static String generate(String url) {
        return MD5.md5(url);
    }
}
