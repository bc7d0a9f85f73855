/*
 * Voice clip URL and duration, both strings; toString prints both values in single quotes.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.entity;

public class Sound {

    public String url;
    public String duration;

    @Override
    public String toString() {
        return "Sound{" +
                "url='" + url + '\'' +
                ", duration='" + duration + '\'' +
                '}';
    }
}
