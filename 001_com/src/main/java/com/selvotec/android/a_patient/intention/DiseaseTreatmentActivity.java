/*
 * A form screen with three text sections (disease, current treatment, other treatment), each
 * paired with a voice icon and a speech dialog bound to that section's EditText. Tapping an icon
 * hides the soft keyboard, focuses the matching field and starts listening. Photo results from
 * other screens come back through onActivityResult and are re-posted on the default EventBus as
 * PhotoCallBack events tagged with a page source. The back key is routed to the embedded fragment
 * instead of closing the activity directly.
 */
package com.selvotec.android.a_patient.intention;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病和治疗情况
 */
public class DiseaseTreatmentActivity extends AbsBaseActivity implements
        FragmentShowData.IFragmentShowData, View.OnClickListener {
    /**
     * Set in init from the layout. onKeyDown calls into it, so it must be resolved before a back
     * press arrives.
     */
    DiseaseTreatmentFragment diseaseTreatmentFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_intention_treatment;
    }

    private EditText diseaseEtContent, treatmentEtContent,
            treatmentOtherEtContent;
    private ImageView diseaseIvVoice, treatmentIvVoice, treatmentOtherIvVoice;
    private IFlyTekDialog diseaseSpeech, treatmentSpeech, treatmentOtherSpeech;

    @Override
    protected void init() {
        MobclickAgent.onEvent(this, "DiseaseAndTreatmentCondition");
        diseaseTreatmentFragment = (DiseaseTreatmentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_intention_treatment);

        // 主治疾病
        diseaseEtContent = (EditText) findViewById(R.id.et_disease_data);
        diseaseIvVoice = (ImageView) findViewById(R.id.iv_disease_voice_icon);
        diseaseIvVoice.setOnClickListener(this);
        // One dialog per section, each built with its own EditText, so every icon starts speech
        // for exactly one field.
        diseaseSpeech = new IFlyTekDialog(DiseaseTreatmentActivity.this,
                diseaseEtContent);
        // 当前治疗情况
        treatmentEtContent = (EditText) findViewById(R.id.et_disease_treatment_data);
        treatmentIvVoice = (ImageView) findViewById(R.id.iv_disease_treatment_voice_icon);
        treatmentIvVoice.setOnClickListener(this);
        treatmentSpeech = new IFlyTekDialog(DiseaseTreatmentActivity.this,
                treatmentEtContent);
        // 当前治疗情况-其它
        treatmentOtherEtContent = (EditText) findViewById(R.id.et_disease_treatment_other_data);
        treatmentOtherIvVoice = (ImageView) findViewById(R.id.iv_disease_treatment_other_voice_icon);
        treatmentOtherIvVoice.setOnClickListener(this);
        treatmentOtherSpeech = new IFlyTekDialog(DiseaseTreatmentActivity.this,
                treatmentOtherEtContent);

        // Keeps the keyboard closed when the screen opens, even though it holds editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    public int getType() {
        // Fixed type code returned through the FragmentShowData contract.
        return 56577;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        // Supplies no entities to the contract.
        return null;
    }

    public InputEntity initInputData() {
        return new InputEntity();
    }

    public String getInputHit() {
        return null;
    }

    private ArrayList<BaseEntity> imgresult;

    @Override
    public void onClick(View v) {
        // Before handling the click, the view is wrapped in a one-element list and passed to
        // MobileDispatcher along with this class path, method name and JVM descriptor.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/DiseaseTreatmentActivity",
                "onClick", "onClick(Landroid/view/View;)V");
        // Each branch runs in the same order: hide the keyboard, focus the field, then listen. For
        // example, tapping iv_disease_treatment_voice_icon focuses treatmentEtContent and starts
        // treatmentSpeech. Any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_disease_voice_icon:
                hiddenKeyBoard();
                diseaseEtContent.requestFocus();
                diseaseSpeech.beginListen();
                break;
            case R.id.iv_disease_treatment_voice_icon:
                hiddenKeyBoard();
                treatmentEtContent.requestFocus();
                treatmentSpeech.beginListen();
                break;
            case R.id.iv_disease_treatment_other_voice_icon:
                hiddenKeyBoard();
                treatmentOtherEtContent.requestFocus();
                treatmentOtherSpeech.beginListen();
                break;
        }

    }

    public void hiddenKeyBoard() {
        // 当前显示的view
        View view = DiseaseTreatmentActivity.this.getWindow().peekDecorView();
        // peekDecorView returns null when the window has no decor view yet, and then the hide step
        // is skipped. Flag 0 requests no special hide options.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) this
                    .getSystemService(this.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 289, 17 and 4 are handled, and only when an Intent came back.
        // resultCode is not checked, so any returned data is forwarded. Code 289 reads the
        // "photos" and "pageSource" extras, while 17 and 4 read "selected_photos" and "flag".
        if (requestCode == 289
                && data != null) {
            ArrayList<PhotoEntity> imgList = (ArrayList<PhotoEntity>) data
                    .getSerializableExtra("photos");
            String pageSource = data.getStringExtra("pageSource");
            // Any subscriber on the default EventBus receives the photo list together with its
            // source tag.
            EventBus.getDefault().post(new PhotoCallBack(imgList, pageSource));

        } else if (requestCode == 17
                && data != null) {
            String pageSource = data.getStringExtra("flag");
            ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) data
                    .getSerializableExtra("selected_photos");
            EventBus.getDefault()
                    .post(new PhotoCallBack(photos, pageSource));

        } else if (requestCode == 4 && data != null) {
            String pageSource = data.getStringExtra("flag");
            ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) data
                    .getSerializableExtra("selected_photos");
            EventBus.getDefault()
                    .post(new PhotoCallBack(photos, pageSource));

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bRet;
        // Only the first back press is taken. Key repeats and all other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Returning true consumes the key, so the activity is not finished by default here and
            // the fragment's onBackClick decides what happens.
            bRet = true;
            diseaseTreatmentFragment.onBackClick();
        } else {
            bRet = super.onKeyDown(keyCode, event);
        }
        return bRet;
    }

}
