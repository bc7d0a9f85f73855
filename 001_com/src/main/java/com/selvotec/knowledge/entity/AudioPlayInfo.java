package com.selvotec.knowledge.entity;

/**
 * One playable paragraph of an audio article: its sound, title, text and duration in seconds.
 */
public class AudioPlayInfo {
    public String subTitle;
    public String soundUrl;
    public String character;
    public String isSoundPreview;
    public String paragraphDuration;
}
