package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentAddActivity;
import com.selvotec.ptt.doctorbrand.comment.adapter.CommentAddAdapter;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddEntity;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddInfoEntity;
import com.selvotec.ptt.doctorbrand.comment.event.GetPatientIdEvent;
import com.selvotec.ptt.doctorbrand.comment.helper.CommentAddHelper;
import com.selvotec.ptt.patientmanagement.PatientInfoDetailActivity;

import org.apache.commons.lang.StringUtils;

/**
 * First page of the comment form: the patient the comment is about, the disease, and the
 * ratings of the treatment effect and of the doctor's attitude. It loads the doctor's trust value
 * and the user's patients, which the second page needs too.
 */
public class CommentAddFirstFragment extends AbsBaseFragment implements View.OnClickListener {

    private static final int REQUEST_ADD_PATIENT = 1;
    private GridView mGvPatients;
    private EditText mEtDisease;
    private RatingBar mRbEffect;
    private RatingBar mRbAttitude;
    private CommentAddAdapter mAdapter;
    private CommentAddEntity.CommentInfo mCommentInfo;

    @Override
    protected int getContentLayout() {
        return R.layout.brand_fragment_comment_add_first;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        openEventBus();
        mCommentInfo = CommentAddHelper.getInstance().getCommentInfo();
        mGvPatients = (GridView) contentView.findViewById(R.id.gv_patients);
        mEtDisease = (EditText) contentView.findViewById(R.id.et_disease);
        mRbEffect = (RatingBar) contentView.findViewById(R.id.rb_effect_rating);
        mRbAttitude = (RatingBar) contentView.findViewById(R.id.rb_attitude_rating);
        contentView.findViewById(R.id.btn_next).setOnClickListener(this);
        mAdapter = new CommentAddAdapter(getActivity());
        mAdapter.setSelectedPatientId(mCommentInfo.getPatientId());
        mGvPatients.setAdapter(mAdapter);
        mGvPatients.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == mAdapter.getCount() - 1) {
                    PatientInfoDetailActivity.startActivityForResult(getActivity(), REQUEST_ADD_PATIENT, null);
                } else {
                    CommentAddInfoEntity.PatientInfo patient = (CommentAddInfoEntity.PatientInfo) mAdapter.getItem(position);
                    mAdapter.setSelectedPatientId(patient.getPatientId());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mEtDisease.setText(mCommentInfo.getDisease());
        mRbEffect.setRating(mCommentInfo.getEffect());
        mRbAttitude.setRating(mCommentInfo.getAttitude());
        // The form shows at once; the patients fill its grid when they arrive, and 下一步 asks again
        // while they are missing.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        loadTrustAndPatients();
    }

    private void loadTrustAndPatients() {
        String userId = User.newInstance().isLogined() ? String.valueOf(User.newInstance().getUserId()) : "0";
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetTrustAndPatientsAPI(this, userId, mCommentInfo.getDoctorId()));
    }

    /**
     * A patient added from this page is selected once the patients are loaded again.
     */
    public void onEvent(GetPatientIdEvent event) {
        if (event != null) {
            mAdapter.setSelectedPatientId(event.getData());
            loadTrustAndPatients();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            readAndSaveData();
            if (StringUtils.isBlank(mCommentInfo.getPatientId())) {
                ToastUtil.shortShow("请选择就诊人");
            } else if (StringUtils.isBlank(mCommentInfo.getDisease())) {
                ToastUtil.shortShow("请填写所患疾病");
            } else if (mCommentInfo.getEffect() <= 0 || mCommentInfo.getAttitude() <= 0) {
                ToastUtil.shortShow("请给疗效和态度打分");
            } else if (CommentAddHelper.getInstance().getTrustAndPatientInfo() == null) {
                loadTrustAndPatients();
            } else {
                ((CommentAddActivity) getActivity()).showSecondPage(true);
            }
        }
    }

    /**
     * Keeps what the page shows in the comment being written.
     */
    public void readAndSaveData() {
        CommentAddInfoEntity.PatientInfo patient = mAdapter.getCurrentSelectedItem();
        if (patient != null) {
            mCommentInfo.setPatientId(patient.getPatientId());
            mCommentInfo.setPatientName(patient.getPatientName());
        }
        mCommentInfo.setDisease(mEtDisease.getText().toString().trim());
        mCommentInfo.setEffect(mRbEffect.getRating());
        mCommentInfo.setAttitude(mRbAttitude.getRating());
    }

    public boolean haveDraftToSave() {
        return !StringUtils.isBlank(mCommentInfo.getDisease()) || mCommentInfo.getEffect() > 0 || mCommentInfo.getAttitude() > 0;
    }

    private void onTrustAndPatientsLoaded(CommentAddInfoEntity.ContentEntity content) {
        CommentAddHelper.getInstance().setTrustAndPatientInfo(content);
        mAdapter.setListData(content.getPatientsInfo());
        mAdapter.notifyDataSetChanged();
    }

    private static class GetTrustAndPatientsAPI extends AbsAPIRequestNew<CommentAddFirstFragment, CommentAddInfoEntity> {

        GetTrustAndPatientsAPI(CommentAddFirstFragment reference, String userId, String doctorId) {
            super(reference);
            putParams("userId", userId);
            putParams("doctorId", doctorId);
        }

        @Override
        public Class<CommentAddInfoEntity> getClazz() {
            return CommentAddInfoEntity.class;
        }

        @Override
        public String getApi() {
            return "comment_getDoctorTrustAndPatientsInfo";
        }

        @Override
        public void onSuccess(CommentAddFirstFragment fragment, CommentAddInfoEntity data) {
            if (data != null && data.getContent() != null) {
                fragment.onTrustAndPatientsLoaded(data.getContent());
            }
        }

        @Override
        public void onError(CommentAddFirstFragment fragment, int errorCode, String msg) {
            ToastUtil.longShow(msg);
        }
    }
}
