package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class ShareInfoEntity extends ResponseEntity implements Serializable {
    public String shareUrl;
    public String sharePic;
    public String shareContent;
    public String shareTitle;
}
