/*
 * Describes a voice recording with a duration or time string, a play flag and the file's MD5, and
 * derives its id from the inherited server_id and time.
 */
package com.selvotec.android.base.entity;

public class VoiceEntity extends BaseEntity {

    public String time;

    public boolean isPlay;

    /**
     * MD5 of the recording file.
     */
    public String md5;

    @Override
    public String getId() {
        // Joins server_id and time with an underscore, so "42" and "15" give "42_15"; a null
        // server_id or time throws NullPointerException.
        return server_id.concat("_").concat(time);
    }

    @Override
    public String toString() {
        return "VoiceEntity{" +
                "url='" + url + '\'' +
                ", net_url='" + net_url + '\'' +
                ", time='" + time + '\'' +
                ", isPlay=" + isPlay +
                ", server_id='" + server_id + '\'' +
                '}';
    }
}
