/*
 * Declares a class with no fields or methods.
 */
package com.selvotec.android.base.statuspages;

public class ErrorPage {
}
