/*
 * Declares an empty class in the private-hospital api package with no members.
 */
package com.selvotec.biz.privatehospital.api;

public class AppointmentTimeListApi {
}
