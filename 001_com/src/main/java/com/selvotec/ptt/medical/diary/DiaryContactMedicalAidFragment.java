/*
 * Holds the free-text message to medical aid and sends it. init binds the views and reads
 * patientId from the hosting activity's intent. sendAidContent checks the network and non-blank
 * text, then queues a SendAidAPIRequest whose constructor captures patientId and the text. When
 * the response flag is "1", the success handler posts DiaryContactMedicalAidSendSuccessCallback on
 * EventBus and finishes the activity; errors show the server's message in a toast. The voice
 * button fills the same EditText through IFlyTekDialog.
 */
package com.selvotec.ptt.medical.diary;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.medical.diary.entity.ContactMedicalAidEntity;
import com.selvotec.ptt.medical.diary.entity.DiaryContactMedicalAidSendSuccessCallback;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang.StringUtils;

public class DiaryContactMedicalAidFragment extends AbsBaseFragment {

    /**
     * The value of the response's isSuccess field that counts as sent. Any other value leaves the
     * screen open and shows no message.
     */
    public static final String SEND_SUCCESS = "1";
    private String patientId;
    @InjectView(R.id.fragment_diary_contact_medical_aid_et)
    EditText etContent;
    private IFlyTekDialog iFlyTekDialog;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Must run before any send, because the SendAidAPIRequest constructor reads this field.
        patientId = getActivity().getIntent().getStringExtra("patientId");
    }


    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_diary_contact_medical_aid;
    }

    /**
     * Whitespace-only text counts as empty: "  " trims to length 0 and returns true.
     */
    public boolean isContentEmpty() {
        if (etContent.getText().toString().trim().length() > 0) {
            return false;
        } else {
            return true;
        }
    }

    public void sendAidContent() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // The text is trimmed only for this check and sent untrimmed below, so leading and
            // trailing spaces reach the server.
            if (StringUtils.isEmpty(etContent.getText().toString().trim())) {
                ToastUtil.longShow(R.string.ptt_diary_write_prescription_toast);
            } else {
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new SendAidAPIRequest(this,
                        etContent.getText().toString()));
            }
        }
    }

    @OnClick({R.id.fragment_diary_contact_medical_aid_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_diary_contact_medical_aid_voice:
                showTalkDialog();
                break;
            default:
                break;
        }
    }

    private void showTalkDialog() {
        // The dialog is built on the first tap and reused afterwards. etContent is passed in as
        // the field the dialog works with.
        if (iFlyTekDialog == null)
            iFlyTekDialog = new IFlyTekDialog(getActivity(), etContent);
        iFlyTekDialog.beginListen();
    }

    public class SendAidAPIRequest extends AbsAPIRequestNew<DiaryContactMedicalAidFragment,
                                                                   ContactMedicalAidEntity> {

        /**
         * Parameters are fixed at construction, so the request carries the outer fragment's
         * patientId as it is at the moment of sending.
         */
        public SendAidAPIRequest(DiaryContactMedicalAidFragment fragment, String content) {
            super(fragment);
            putParams("patientId", patientId);
            putParams("content", content);
        }

        @Override
        public Class<ContactMedicalAidEntity> getClazz() {
            return ContactMedicalAidEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_addUserAdvice";
        }

        @Override
        public void onSuccess(DiaryContactMedicalAidFragment diaryContactMedicalAidFragment,
                              ContactMedicalAidEntity contactMedicalAidEntity) {
            // The response can arrive after the user has left. This check stops the event post and
            // the finish for an activity that is gone or finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (contactMedicalAidEntity.getIsSuccess().equals(SEND_SUCCESS)) {
                    EventBus.getDefault().post(new DiaryContactMedicalAidSendSuccessCallback());
                    getActivity().finish();
                }
            }

        }

        @Override
        public void onError(DiaryContactMedicalAidFragment diaryContactMedicalAidFragment, int errorCode,
                            String errorMessage) {
            // Shows the server's message as it is; the screen stays open, so the user can send
            // again.
            ToastUtil.longShow(errorMessage);
        }
    }
}
