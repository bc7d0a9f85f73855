/*
 * Carries upload-log values as strings together with request details; PostMedicalRequestAPI reads
 * only five of these fields.
 */
package com.selvotec.prehospital.intenttion.entity;

import java.util.Map;

public class RequestFragmentUploadEntity {
    public String cnet;
    public String upload_starttime;
    public String status;
    public String upload_endtime;
    public String file_size;
    public String reason;
    public String requestUrl;
    public String requestFilePath;
    public Map<String, Object> requestPostParams;
}
