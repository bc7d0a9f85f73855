/*
 * Declares an empty public class with no fields or methods.
 */
package com.selvotec.ptt.guidediagnoseflow.item;

public class ConsultItem {
}
