/*
 * Static helpers with no shared state; the three-argument gotoInput hands off to the four-argument
 * form, passing -1 as the position.
 */
package com.selvotec.android.base.recording;

/**
 * 各跳转方法目前均为空实现
 */
public class SelectModeHelper {

    public static void gotoInput(String title, String content, String hit, int postition) {
    }

    public static void gotoInput(String title, String content, String hit) {
        gotoInput(title, content, hit, -1);
    }

    public static void gotoInputShow(String content) {

    }

    public static void gotoVoice(String title) {

    }

    public static void gotoPhoto() {
    }
}
