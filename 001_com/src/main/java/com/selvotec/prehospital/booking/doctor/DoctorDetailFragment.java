/*
 * Loads one doctor's profile from the booking_getBookingDoctorBasicInfos API and shows the photo,
 * name, grade and education, faculty list and introduction. init and onRefresh each queue a new
 * MyApi, which takes doctorId from the host activity's intent. On success, setData fills the views
 * and the fragment is marked successful. On error, the default error handling runs and the
 * fragment is marked failed. The page is also reported to UmengUtil on resume and pause.
 */
package com.selvotec.prehospital.booking.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;

public class DoctorDetailFragment extends AbsPreBaseFragment {
    @InjectView(R.id.pre_activity_docdetail_pic)
    ImageView pre_activity_docdetail_pic;
    @InjectView(R.id.pre_activity_docdetail_name)
    TextView pre_activity_docdetail_name;
    @InjectView(R.id.pre_activity_docdetail_distinction)
    TextView pre_activity_docdetail_distinction;
    @InjectView(R.id.pre_activity_docdetail_hospitallist)
    TextView pre_activity_docdetail_hospitallist;
    @InjectView(R.id.pre_activity_docdetail_doctorIntro)
    TextView pre_activity_docdetail_doctorIntro;

    @Override
    public void setFragmentType(int fragmentType) {
        ScrollView scrollView = new ScrollView(getActivity());

    }

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_doctordetail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views are bound before the request is queued, so setData has them when the reply
        // arrives.
        ButterKnife.inject(this, contentView);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new MyApi(this));

    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new MyApi(this));
    }

    /**
     * Expects content, doctorInfo and hospitalFacultyList to be non-null, since each is
     * dereferenced without a check.
     */
    private void setData(DoctorDetailInfo data) {
        // The image loads only for a non-null, non-empty URL; otherwise the ImageView keeps
        // whatever it already shows.
        if (data.content.doctorInfo.headImgUrl != null && !data.content.doctorInfo.headImgUrl.equals("")) {
            HelperFactory.getInstance().getImaghelper().check_load(data.content.doctorInfo.headImgUrl, pre_activity_docdetail_pic, R.drawable.ptt_doctor_default_icon);
        }
        pre_activity_docdetail_name.setText(data.content.doctorInfo.doctorName);
        if (data.content.doctorInfo.doctorGrade != null && !data.content.doctorInfo.doctorGrade.equals("")) {
            // Grade and education are joined by two spaces, e.g. "主任医师" and "博士" give "主任医师  博士";
            // a null education adds nothing after the two spaces.
            pre_activity_docdetail_distinction.setText(data.content.doctorInfo.doctorGrade.concat("  ").concat(data.content.doctorInfo.doctorEducate != null ? data.content.doctorInfo.doctorEducate : ""));
        } else {
            // Without a grade only the education is shown, and that may be null.
            pre_activity_docdetail_distinction.setText(data.content.doctorInfo.doctorEducate);
        }
        // Each faculty gets its own line: ["A", "B"] builds "A\nB\n", which is shown as "A\nB". An
        // empty list shows an empty string.
        StringBuilder sbfuck = new StringBuilder();
        for (String each : data.content.doctorInfo.hospitalFacultyList) {
            sbfuck.append(each).append("\n");
        }
        // 去掉末尾的换行
        pre_activity_docdetail_hospitallist.setText(sbfuck.length() > 0 ? sbfuck.substring(0, sbfuck.length() - 1) : "");
        pre_activity_docdetail_doctorIntro.setText(data.content.doctorInfo.doctorIntro);
    }


    /**
     * Static nested class. The fragment passed to super comes back as the first argument of
     * onSuccess and onError, so the callbacks do not need an outer instance.
     */
    static class MyApi extends AbsAPIRequestNew<DoctorDetailFragment, DoctorDetailInfo> {

        public MyApi(DoctorDetailFragment reference) {
            super(reference);

            // Reads doctorId when the request is built, so the fragment must be attached to an
            // activity. If the intent has no doctorId, the param value is null.
            putParams("doctorId", reference.getActivity().getIntent().getStringExtra("doctorId"));
        }

        @Override
        public Class getClazz() {
            return DoctorDetailInfo.class;
        }

        @Override
        public String getApi() {
            return "booking_getBookingDoctorBasicInfos";
        }

        @Override
        public void onSuccess(DoctorDetailFragment doctorDetailFragment, DoctorDetailInfo response) {
            doctorDetailFragment.setData(response);
            // Status FRAGMENT_STATUS_SUCCESS is set after the data is filled.
            doctorDetailFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(DoctorDetailFragment doctorBookingDetailFragment, int errorCode, String errorMsg) {
            doctorBookingDetailFragment.defaultErrorHandle(errorCode, errorMsg);
            // On error the default handling runs first, then status FRAGMENT_STATUS_ERROR.
            doctorBookingDetailFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    // 以下是友盟统计代码
    @Override
    public void onResume() {
        // The UmengUtil call runs before super.onResume here, and before super.onPause in onPause.
        UmengUtil.umengOnFragmentResume(this, "plusDoctorInfoPage");
        super.onResume();
    }

    @Override
    public void onPause() {
        UmengUtil.umengOnFragmentPause(this, "plusDoctorInfoPage");
        super.onPause();
    }
}
