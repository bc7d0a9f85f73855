/*
 * Empty class with no fields, methods or superclass beyond Object.
 */
package com.selvotec.onlineprescribe.entity;

public class OnLinePrecribeEntity {
}
