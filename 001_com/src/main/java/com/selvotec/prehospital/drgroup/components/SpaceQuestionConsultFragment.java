/*
 * Shows a doctor's head image, name and common case note. init binds the views, reads doctorId and
 * doctorName from the hosting activity's intent, and queues one request carrying doctorId. On
 * success, the nested request class loads the response's image URL into the image view, writes the
 * intent's name and the response's case note, and marks the fragment successful. On error it marks
 * the fragment failed and passes the code and message to the base error handler. The callbacks
 * reach the views through the fragment passed as reference, so injection has to happen before the
 * request is queued.
 */
package com.selvotec.prehospital.drgroup.components;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.SpaceQuestionConsultInfo;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;

public class SpaceQuestionConsultFragment extends AbsPreBaseFragment {
    String doctorId;
    String doctorname;
    @InjectView(R.id.pre_spaceques_headurl)
    ImageView pre_spaceques_headurl;
    @InjectView(R.id.pre_spaceques_doctorname)
    TextView pre_spaceques_doctorname;
    @InjectView(R.id.pre_spaceques_content)
    TextView pre_spaceques_content;
    @Override
    protected void init(Bundle savedInstanceState, View inflate) {
        // Must run before the request is queued, because onSuccess writes into these injected
        // fields.
        ButterKnife.inject(this, inflate);
        doctorId=getActivity().getIntent().getStringExtra("doctorId");
        // The intent key is "doctorName" while the field is doctorname. The name shown comes from
        // here, not from the response.
        doctorname=getActivity().getIntent().getStringExtra("doctorName");
        ZiXunFirstRequestAPI helper=new ZiXunFirstRequestAPI(this,doctorId);
        // The outcome comes back through onSuccess or onError of the helper.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(helper);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.pre_spacequestionfragment_layout;
    }

    @Override
    public void setFragmentType(int type) {

    }

    /**
     * getClazz gives the class of the entity handed to onSuccess, and getApi names the endpoint.
     */
    public static class ZiXunFirstRequestAPI extends AbsAPIRequestNew<SpaceQuestionConsultFragment,SpaceQuestionConsultInfo>{

        public ZiXunFirstRequestAPI(SpaceQuestionConsultFragment reference,String doctorId) {
            super(reference);
            putParams("doctorId",doctorId);
        }

        @Override
        public Class<SpaceQuestionConsultInfo> getClazz() {
            return SpaceQuestionConsultInfo.class;
        }

        @Override
        public String getApi() {
            return "intention_getLastOnlineTimeAndCommonCaseNote";
        }

        @Override
        public void onSuccess(SpaceQuestionConsultFragment reference, SpaceQuestionConsultInfo entity) {
            // entity.content is dereferenced for both the image URL and the case note, so the
            // response must carry a content object.
            HelperFactory.getInstance().getImaghelper().load(entity.content.headImgUrl,reference.pre_spaceques_headurl, R.drawable.ptt_doctor_default_icon);
            reference.pre_spaceques_doctorname.setText(reference.doctorname);
            reference.pre_spaceques_content.setText(entity.content.commonCaseNote);
            reference.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(SpaceQuestionConsultFragment reference, int errorCode, String errorMsg) {
            reference.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            reference.defaultErrorHandle(errorCode, errorMsg);
        }
    }
}
