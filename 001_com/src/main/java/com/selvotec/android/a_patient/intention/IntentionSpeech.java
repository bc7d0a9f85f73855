package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.widget.EditText;

import com.selvotec.android.base.IFlyTek.IFlyTekDialog;

/**
 * 语音输入：识别出的文字写入给定的输入框
 */
public class IntentionSpeech {

    private Activity activity;
    private EditText editText;
    private IFlyTekDialog iFlyTekDialog;

    public IntentionSpeech(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    public void getSpeech() {
        if (iFlyTekDialog == null) {
            iFlyTekDialog = new IFlyTekDialog(activity, editText);
        }
        iFlyTekDialog.beginListen();
    }
}
