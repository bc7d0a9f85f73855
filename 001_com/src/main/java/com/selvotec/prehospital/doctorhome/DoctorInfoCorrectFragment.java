/*
 * Holds the correction form and sends it to the server. The hosting DoctorInfoCorrectActivity asks
 * isInputContentNull when the user leaves, and it calls judgeInputContent on commit.
 * judgeInputContent checks the three trimmed fields in order and shows a toast for the first blank
 * one. If all are filled and the network is up, it shows the activity's loading dialog and queues
 * an AddUserAdviceAPI through the shared API helper. The request's callbacks close that dialog
 * again. On a successful response that carries an advice id, they show a success toast and close
 * the screen.
 */
package com.selvotec.prehospital.doctorhome;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.selvotec.common.utils.KeyboardUtils;

import org.apache.commons.lang.StringUtils;

public class DoctorInfoCorrectFragment extends AbsBaseFragment {

    @Override public void setFragmentType(int mType) {
    }

    /**
     * Taken from the HelperFactory singleton in init and used for every string lookup in this
     * class, including the request callbacks.
     */
    private Context mContext;

    @InjectView(R.id.et_info_correct_content)
    public EditText et_correct_content;

    @InjectView(R.id.et_info_correct_name)
    public EditText et_correct_name;

    @InjectView(R.id.et_info_correct_phone)
    public EditText et_correct_phone;

    @Override protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);

        // Marks the fragment content as loaded straight away, since this form fetches nothing
        // before it is shown.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

        mContext = HelperFactory.getInstance().getContext();
    }

    /**
     * A tap on the container hides the soft keyboard, but only if it is open.
     */
    @OnClick(R.id.ll_doctor_info_correct)
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_doctor_info_correct:
                if (KeyboardUtils.isActive(getActivity())) {
                    KeyboardUtils.hide(getActivity());
                }
                break;
        }
    }

    @Override protected int getContentLayout() {
        return R.layout.ptt_fragment_doctor_info_correct;
    }

    /**
     * True only when all three fields are blank, so whitespace-only input counts as empty. For
     * example, content "  " with the name and phone empty gives true.
     */
    public boolean isInputContentNull() {
        return StringUtils.isBlank(et_correct_content.getText()
            .toString()) && StringUtils.isBlank(et_correct_name.getText()
            .toString()) && StringUtils.isBlank(et_correct_phone.getText()
            .toString());

    }

    /**
     * The checks run in the order content, name, phone, so only the first missing field gets a
     * toast. For example, content "x", name "" and phone "" gives only the name notice.
     */
    public void judgeInputContent() {
        String content = et_correct_content.getText().toString().trim();
        String name = et_correct_name.getText().toString().trim();
        String phone = et_correct_phone.getText().toString().trim();
        String doctorId = null;

        // doctorId stays null when the fragment is detached. The request branch below also needs
        // an attached activity, so it never sends without a host.
        if (getActivity() != null) {
            doctorId = ((DoctorInfoCorrectActivity) getActivity()).getDoctorId();
        }

        if (StringUtils.isBlank(content)) {
            ToastUtil.shortShow(mContext.getString(R.string.ptt_input_notice_content));
        } else if (StringUtils.isBlank(name)) {
            ToastUtil.shortShow(mContext.getString(R.string.ptt_input_notice_name));
        } else if (StringUtils.isBlank(phone)) {
            ToastUtil.shortShow(mContext.getString(R.string.ptt_input_notice_phone));
        } else if (NetWorkUtils.isNetworkConnected() && getActivity() != null) {
            ((DoctorInfoCorrectActivity) getActivity()).showLoadingDialog();
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new AddUserAdviceAPI(this, content, name, phone, doctorId));
        } else {
            ToastUtil.shortShow(mContext.getString(R.string.pre_toast_no_internet));
        }
    }

    /**
     * Posts the form to "user_AddUserAdvice". The outer fragment is passed to super as the
     * reference for the callbacks.
     */
    class AddUserAdviceAPI extends AbsAPIRequestNew<DoctorInfoCorrectFragment, AddUserAdviceEntity> {

        /**
         * The server keys are txt, name, tel and doctorId. doctorId may be null when the fragment
         * had no activity.
         */
        public AddUserAdviceAPI(DoctorInfoCorrectFragment reference, String content, String name, String phone, String doctorId) {
            super(reference);
            putParams("txt", content);
            putParams("name", name);
            putParams("tel", phone);
            putParams("doctorId", doctorId);
        }

        @Override public Class<AddUserAdviceEntity> getClazz() {
            return AddUserAdviceEntity.class;
        }

        @Override public String getApi() {
            return "user_AddUserAdvice";
        }

        /**
         * getActivity here is the enclosing fragment's. The dialog is closed first on every
         * success, even if the response is then rejected.
         */
        @Override public void onSuccess(DoctorInfoCorrectFragment doctorInfoCorrectFragment, AddUserAdviceEntity response) {
            if (getActivity() != null) {
                ((DoctorInfoCorrectActivity) getActivity()).dismissLoadingDialog();
            }

            // Success means a non-null response whose advice id is neither blank nor "0". An id of
            // "0" closes the dialog but keeps the screen and the input, and shows no toast.
            if (null != response && !StringUtils.isBlank(response.getUserAdviceId()) && !response.getUserAdviceId().equals("0")) {
                ToastUtil.customSquareShow(R.drawable.ptt_icon_correct_info_success, mContext.getString(R.string.ptt_doctor_info_correct_commit_success_one),
                    mContext.getString(R.string.ptt_doctor_info_correct_commit_success_two), Toast.LENGTH_SHORT);

                getActivity().finish();
            }
        }

        /**
         * Closes the loading dialog and shows the server's message as is, whatever the error code.
         */
        @Override public void onError(DoctorInfoCorrectFragment doctorInfoCorrectFragment, int errorCode, String errorMsg) {
            if (getActivity() != null) {
                ((DoctorInfoCorrectActivity) getActivity()).dismissLoadingDialog();
            }
            ToastUtil.shortShow(errorMsg);
        }
    }
}
