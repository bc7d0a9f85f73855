package com.selvotec.android.base.http;

/**
 * Envelope that also keeps the whole reply as text.
 */
public class StringResponseEntity extends ResponseEntity {
    public String stringContent;
}
