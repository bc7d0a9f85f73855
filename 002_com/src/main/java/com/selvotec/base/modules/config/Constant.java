/*
 * Package-private path of a shared_prefs directory and a config file name.
 */
package com.selvotec.base.modules.config;

public class Constant {

    static final String PROPERTY_FILE_PATH = "/data/data/com.selvotec.android/shared_prefs/";
    static final String CONFIG_FILENAME = "config.ini";
}
