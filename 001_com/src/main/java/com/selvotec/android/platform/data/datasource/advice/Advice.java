/*
 * Declares an empty public class with no fields or methods.
 */
package com.selvotec.android.platform.data.datasource.advice;

public class Advice {

}
