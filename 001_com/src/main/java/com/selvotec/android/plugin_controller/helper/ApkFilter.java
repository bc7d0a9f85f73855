/*
 * Accepts file names ending in .apk or .plugin in any letter case, and ignores the directory
 * argument.
 */
package com.selvotec.android.plugin_controller.helper;

import java.io.File;
import java.io.FilenameFilter;

public class ApkFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
    	String entry = name.toLowerCase();
        if(entry.endsWith(".apk") ||entry.endsWith(".plugin")){
            return true;
        }
        
        return false;
    }
}
