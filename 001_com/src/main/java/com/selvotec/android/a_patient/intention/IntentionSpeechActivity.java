/*
 * Shows a text field and a speech trigger; tapping the trigger hides the soft keyboard and then
 * calls getSpeech on an IntentionSpeech helper that init builds from this activity and the field.
 * Every click is first passed to MobileDispatcher.monitorListener with the view and the handler's
 * class path, name and JVM signature.
 */
package com.selvotec.android.a_patient.intention;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class IntentionSpeechActivity extends AbsBaseActivity implements View.OnClickListener {

    private EditText mEtContent;

    private IntentionSpeech speech;

    private TextView mTvSpeech;

    @Override
    protected int getLayoutID() {
        return R.layout.a_layout_intention_speech;
    }

    @Override
    protected void init() {
        mEtContent = (EditText) findViewById(R.id.et_content);
        mTvSpeech = (TextView) findViewById(R.id.tv_speech);
        mTvSpeech.setOnClickListener(this);
        // Built only after both views are bound, so the helper receives the live field; onClick
        // assumes init has run and the helper is non-null.
        speech = new IntentionSpeech(this, mEtContent);
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/IntentionSpeechActivity",
                "onClick", "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.tv_speech:
                hiddenKeyBoard();
                speech.getSpeech();
                break;
        }
    }

    /**
     * 隐藏软键盘方法
     */
    public void hiddenKeyBoard() {
        // peekDecorView returns null when the window has no decor view yet; there is then no
        // window token to use, so the keyboard call is skipped.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
