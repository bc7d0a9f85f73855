/*
 * Plain holder for one audio paragraph: subtitle, sound URL, preview flag and duration, all as
 * strings.
 */
package com.selvotec.ptt.knowledge.entity;

public class AudioPlayInfo {
    public String subTitle;
    public String soundUrl;
    public String isSoundPreview;
    public String paragraphDuration;
}
