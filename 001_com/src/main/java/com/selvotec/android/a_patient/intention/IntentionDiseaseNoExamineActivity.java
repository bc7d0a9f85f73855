/*
 * Screen where the patient describes the disease and its treatment in two text fields; each field
 * has a voice icon that hides the keyboard, focuses the field and starts an IFlyTekDialog bound to
 * it. The back key is sent to the IntentionDiseaseNoExamineFragment in the layout. Results from
 * screens it starts are either sent on EventBus as PhotoCallBack events or passed up before the
 * activity finishes. The activity registers with EventBus in init so a ClosePayEvent closes it,
 * and unregisters in onDestroy.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.biz.netconsult.event.ClosePayEvent;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IntentionDiseaseNoExamineActivity extends AbsBaseActivity implements View.OnClickListener {

    private EditText diseaseEtContent;
    private ImageView diseaseIvVoice;
    private IFlyTekDialog diseaseSpeech;
    private EditText treatmentEtContent;
    private ImageView treatmentIvVoice;
    private IFlyTekDialog treatmentSpeech;
    private TextView mTvTitle;
    private TextView mTitleRight;

    IntentionDiseaseNoExamineFragment diseaseNoExamineFragment;
    /**
     * Read once when the activity is built; init uses it only to choose the analytics event name.
     */
    private IntentionDto mIntentionDto = IntentionDto.getInstance();

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_intention_disease_noexamine;
    }

    @Override
    protected void init() {

        // The MobclickAgent event name depends on whether the request is for a doctor; with a null
        // DTO no event is sent.
        if (mIntentionDto != null) {
            if (!mIntentionDto.isAskForDoctor()) {
                MobclickAgent.onEvent(this, "uncheckedcondition");
            } else {
                MobclickAgent.onEvent(this, "uncheckedconditionfromspace");
            }
        }
        // Must come before any ClosePayEvent is posted, or onEvent will not get it; onDestroy
        // undoes this.
        EventBus.getDefault().register(this);
        // Found by id in this activity's layout; onKeyDown calls into it, so the layout must
        // contain this fragment.
        diseaseNoExamineFragment = (IntentionDiseaseNoExamineFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_intention_treatment);
        diseaseEtContent = (EditText) findViewById(R.id.et_disease_data);
        diseaseIvVoice = (ImageView) findViewById(R.id.iv_disease_voice_icon);
        diseaseIvVoice.setOnClickListener(this);
        diseaseSpeech = new IFlyTekDialog(this, diseaseEtContent);

        treatmentEtContent = (EditText) findViewById(R.id.et_disease_treatment_data);
        treatmentIvVoice = (ImageView) findViewById(R.id.iv_disease_treatment_voice_icon);
        treatmentIvVoice.setOnClickListener(this);
        treatmentSpeech = new IFlyTekDialog(this, treatmentEtContent);

        // The keyboard stays closed when the screen opens, so voice or a tap decides which field
        // gets input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyBackEvent;
        // Only the first press of back (repeat count 0) goes to the fragment and is consumed;
        // held-key repeats and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            diseaseNoExamineFragment.onBackClick();
            isKeyBackEvent = true;
        } else {
            isKeyBackEvent = super.onKeyDown(keyCode, event);
        }
        return isKeyBackEvent;
    }

    public int getType() {
        return 56577;
    }

    public InputEntity initInputData() {
        return new InputEntity();
    }

    public String getInputHit() {
        return null;
    }

    /**
     * The caller's requestCode travels only as an extra; the real request code is always 500.
     */
    public static void startActitity(Activity mContext, int requestCode) {
        Intent intent = new Intent(mContext, IntentionDiseaseNoExamineActivity.class);
        intent.putExtra("requestCode",requestCode);
        mContext.startActivityForResult(intent, 500);
    }
    /**
     * Same as the overload above, with "availableClickFrom" as an extra extra.
     */
    public static void startActitity(Activity mContext, int requestCode,String availableClickFrom) {
        Intent intent = new Intent(mContext, IntentionDiseaseNoExamineActivity.class);
        intent.putExtra("requestCode",requestCode);
        intent.putExtra("availableClickFrom",availableClickFrom);
        mContext.startActivityForResult(intent, 500);
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/android/a_patient/intention/IntentionDiseaseNoExamineActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.iv_disease_voice_icon: {
                // The keyboard is closed before the field takes focus and listening starts, so
                // voice input and the keyboard are not open together.
                hiddenKeyBoard();
                diseaseEtContent.requestFocus();
                diseaseSpeech.beginListen();
                break;
            }
            case R.id.iv_disease_treatment_voice_icon: {
                hiddenKeyBoard();
                treatmentEtContent.requestFocus();
                treatmentSpeech.beginListen();
                break;
            }
        }
    }


    public void hiddenKeyBoard() {
        // peekDecorView returns null if the window has no decor view yet; in that case nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked on its own, before the chain below, so a result for code 289 with data always
        // posts its photos.
        if (requestCode == 289 && data != null) {
            ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
            String pageSource = data.getStringExtra("pageSource");
            EventBus.getDefault().post(new PhotoCallBack(photos, pageSource));
        }
        // Branches are tested in order: RESULT_OK for code 500 finishes with RESULT_OK; a result
        // code of 4086 finishes with 4086 whatever the request code; otherwise codes 17 and 4 with
        // data post photo lists. E.g. request 17 with result 4086 finishes and posts nothing.
        if (500 == requestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (4086 == resultCode) {
            setResult(4086);
            finish();
        } else if (requestCode == 17 && data != null) {
            // These results carry their page source under "flag" and their photos under
            // "selected_photos", not under the keys the 289 branch reads.
            String pageSource = data.getStringExtra("flag");
            ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            EventBus.getDefault().post(new PhotoCallBack(photos, pageSource));
        } else if (requestCode == 4 && data != null) {
            String pageSource = data.getStringExtra("flag");
            ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            EventBus.getDefault().post(new PhotoCallBack(photos, pageSource));
        }
    }

    /**
     * EventBus picks this method by the name onEvent and its ClosePayEvent parameter type, so any
     * ClosePayEvent posted while the activity is registered finishes it.
     */
    public void onEvent(ClosePayEvent closePayEvent){
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when registered, so this also works if init never reached register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
