/*
 * Declares an uploader class with only a no-argument constructor and no state.
 */
package com.selvotec.patient.libs.uploader;

public class FileUploader {

    public FileUploader() {
    }
}
