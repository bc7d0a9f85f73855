/*
 * Declares an empty class with no fields or methods.
 */
package com.selvotec.android.base.app;

public class BaseConst {
}
