/*
 * Empty ResponseEntity subtype that both error demos name as their response class.
 */
package com.selvotec.base.http.demo;

import com.selvotec.android.base.http.ResponseEntity;

public class HttpErrorDemoEntity extends ResponseEntity {
}
