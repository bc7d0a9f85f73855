package com.selvotec.base.comm.entity;

import java.io.Serializable;

/**
 * What a page gives for sharing it: title, text, link and picture.
 */
public class ShareInfoEntity implements Serializable {
    public String shareTitle;
    public String shareContent;
    public String shareUrl;
    public String sharePic;
}
