package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class CommmitCommentResponseEntity extends ResponseEntity implements Serializable {
}
