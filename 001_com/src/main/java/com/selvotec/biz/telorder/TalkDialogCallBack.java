package com.selvotec.biz.telorder;

import android.widget.EditText;

/**
 * Told by the voice input dialog which edit text it has written the recognised words into.
 */
public interface TalkDialogCallBack {
    void setEditText(EditText editText);
}
