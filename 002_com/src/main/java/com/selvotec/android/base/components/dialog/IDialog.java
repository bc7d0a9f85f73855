/*
 * Callback contract for dialog screens, covering button clicks and back-key handling.
 */
package com.selvotec.android.base.components.dialog;

import android.view.View;

public interface IDialog
{
    public void onClickButton(View v);
    public boolean onKeyBack();
}
