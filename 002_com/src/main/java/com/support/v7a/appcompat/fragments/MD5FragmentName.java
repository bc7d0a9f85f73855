package com.support.v7a.appcompat.fragments;

import com.support.v7a.appcompat.utils.algorithm.MD5Helper;

/**
 * Fragment tags: the MD5 of the fragment's class path, so that a tag names one class.
 */
public class MD5FragmentName {

    public static String getMD5(String fragmentName) {
        return MD5Helper.getInstance().encrypt(fragmentName);
    }
}
