/*
 * Empty marker interface that presenter contracts, such as the bottom view's, extend.
 */
package com.selvotec.android.flow.presenter;

public interface BasePresenter {

}
