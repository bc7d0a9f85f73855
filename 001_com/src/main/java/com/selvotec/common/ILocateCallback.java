/*
 * Receives the outcome of each location fix that LocationUtils reports.
 */
package com.selvotec.common;

public interface ILocateCallback {
    void success(LocationUtils locationUtils, String province, String city, String district);

    void failed(LocationUtils locationUtils);
}
