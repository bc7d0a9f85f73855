/*
 * A data-free signal object; it has no fields and implements no interface.
 */
package com.selvotec.ptt.search.entity;

public class SearchHistoryClearCallBack{

    public SearchHistoryClearCallBack() {
    }

}
