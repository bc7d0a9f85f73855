/*
 * Generic view side of a contract, which is handed its presenter of type T.
 */
package com.selvotec.android.flow.presenter;

public interface BaseView<T> {

   void setPresenter(T presenter);
}
