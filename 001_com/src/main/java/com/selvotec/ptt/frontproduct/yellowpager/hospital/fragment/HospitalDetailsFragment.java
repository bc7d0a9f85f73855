/*
 * Shows one hospital's details inside a HospitalDetailsActivity. It reads the hospital id and name
 * from the activity's intent, requests the hospital record, and fills the address, transit, phone,
 * intro, grade, counts, vote and ranking tags, and a department ranking list from the reply. init
 * binds the views and marks the fragment as loading, then initData queues GetHospitalInfoApi,
 * whose callbacks set the fragment status and call setData. setData stores the coordinates and
 * isClickable, which the location click listener reads later. The expand/collapse toggle for the
 * ranking list shares isZhankai, firstItemList and facultyRankList.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalDetailsActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.RankListAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.MTextView;
import com.selvotec.ptt.frontproduct.yellowpager.map.activity.HospitalMapMarkActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HospitalDetailsFragment extends AbsBaseFragment {

    @InjectView(R.id.hospital_info_location_tv)
    TextView hospitalLocation;
    @InjectView(R.id.hospital_info_way_tv)
    MTextView hospitalWay;
    @InjectView(R.id.hospital_info_phone_tv)
    TextView hospitalPhone;
    @InjectView(R.id.hospital_info_detail_tv)
    MTextView hospitalDetail;
    @InjectView(R.id.hospital_info_name_tv)
    TextView hospitalName;
    @InjectView(R.id.hospital_phone_layout)
    LinearLayout phoneLayout;
    @InjectView(R.id.hospital_location_layout)
    LinearLayout locationLayout;
    @InjectView(R.id.hospital_way_layout)
    LinearLayout wayLayout;
    @InjectView(R.id.hospital_detail_layout)
    LinearLayout detailLayout;
    @InjectView(R.id.last_layout_line)
    View line;
    @InjectView(R.id.hospital_info_grade_tv)
    TextView hospitalGrade;
    @InjectView(R.id.hospital_info_yisheng_tv)
    TextView hospitalDoctor;
    @InjectView(R.id.hospital_info_patient_tv)
    TextView hospitalPatient;
    /**
     * Read from the intent in initData, and must be set before GetHospitalInfoApi is constructed,
     * because its constructor sends this value as the hospitalId parameter.
     */
    private String id;

    private String name;
    @InjectView(R.id.hospital_location_click_layout)
    RelativeLayout locationClick;
    /**
     * Starts true in initData and becomes false only when the reply has no coordinates; the
     * location click opens the map only while it is true.
     */
    private boolean isClickable;
    /**
     * Null until setData parses coordinates, so a location click before the reply arrives passes
     * null latitude and longitude to the map activity.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Copied from the reply's hospitalTouchUrl in setData and read through getShareUrl.
     */
    private String shareUrl;
    static float density;
    static Point size;


    /**
     * A numeric literal is used here instead of an R.id constant, and the injector's lookup for
     * lineShow uses the same literal.
     */
    @InjectView(2131299047)
    View lineShow;
    @InjectView(R.id.tv_fangwenliang)
    TextView tv_fangwenliang;
    @InjectView(R.id.tv_patient_online_num)
    TextView tv_patient_online_num;
    @InjectView(R.id.tv_attitude)
    TextView tv_attitude;
    @InjectView(R.id.tv_no_rank)
    TextView tv_no_rank;

    @InjectView(R.id.flow_layout)
    FlowLayout flow_layout;
    @InjectView(R.id.flow_layout_comment)
    FlowLayout flow_layout_comment;

    @InjectView(R.id.iv_ranking_pic)
    ImageView ivRankingPic;
    @InjectView(R.id.ll_rank_view)
    LinearLayout llRankView;

    @InjectView(R.id.tv_rank_tip)
    TextView tvRankTip;
    @InjectView(R.id.lv_rank)
    ListView lvRank;
    @InjectView(R.id.tv_zksq)
    TextView tv_zksq;

    private boolean isZhankai;//是否是展开状态true为展开
    /**
     * Replaced by the reply's list in setData, and the toggle shows it in full when expanded.
     */
    private List<HospitalEntity.FacultyRank> facultyRankList = new ArrayList<HospitalEntity.FacultyRank>();
    /**
     * Holds only the first ranking entry, which is the list shown while collapsed.
     */
    private List<HospitalEntity.FacultyRank> firstItemList = new ArrayList<HospitalEntity.FacultyRank>();
    private RankListAdapter rankListAdapter;

    /**
     * Suffixes appended to the count strings, for example a count of "12" becomes "12个医生".
     * NOPERSON starts with a space so it can follow a label directly.
     */
    private static final String DOCTOR = "个医生";
    private static final String PATIENT = "个科室";
    private static final String NOPERSON = " 暂无";

    /**
     * Kept so that collapsing the ranking list can ask the host to scroll back to the top.
     */
    private HospitalDetailsActivity hospitalDetailsActivity;

    /**
     * Views are bound first, because initData writes hospitalName right away. The cast assumes the
     * host is a HospitalDetailsActivity and throws ClassCastException under any other activity.
     */
    @TargetApi(13)
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        hospitalDetailsActivity = (HospitalDetailsActivity) getActivity();
        initData();
    }

    /**
     * The name is shown from the intent before the request returns. The request is only queued
     * with the API helper, so the reply arrives later through GetHospitalInfoApi's callbacks.
     */
    private void initData() {
        isClickable = true;
        id = getActivity().getIntent().getStringExtra("hospitalId");
        name = getActivity().getIntent().getStringExtra("hospitalName");
        hospitalName.setText(name);

        GetHospitalInfoApi api = new GetHospitalInfoApi(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        locationClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalDetailsFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");

                // The monitoring call above runs on every click, and the map opens only while
                // isClickable is true.
                if (isClickable == true) {
                    UmengUtil.umengClick(getActivity(), "hospitalinfoaddressclick");
                    HospitalMapMarkActivity.startHospitalMapMarkActivity(getActivity(), latitude, longitude,
                        name);
                }
            }
        });
    }

    /**
     * An inner class, so its constructor reads the outer fragment's id field directly. The reply
     * is parsed as a HospitalEntity from the endpoint name given by getApi.
     */
    public class GetHospitalInfoApi extends
            AbsAPIRequestNew<HospitalDetailsFragment, HospitalEntity> {

        public GetHospitalInfoApi(HospitalDetailsFragment reference) {
            super(reference);
            putParams("hospitalId", id);
        }

        @Override
        public Class<HospitalEntity> getClazz() {
            return HospitalEntity.class;
        }

        @Override
        public String getApi() {
            return "hospital_getHospitalByHospitalId";
        }

        @Override
        public void onSuccess(HospitalDetailsFragment hospitalDetailsFragment,
                HospitalEntity hospitalEntity) {

            // The status is set to success first and then replaced with empty when the entity or
            // its content is null. setData is only reached with non-null content, which it relies
            // on throughout.
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            if (null != hospitalEntity && null != hospitalEntity.content) {
                setData(hospitalEntity);
            } else {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            }
        }

        @Override
        public void onError(HospitalDetailsFragment hospitalDetailsFragment, int errorCode,
                String msg) {

            // Sets the error state and shows the server's message in a long toast.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(msg);
        }
    }

    /**
     * Returns the bottom edge of the name view relative to its parent, in pixels. Before the views
     * are bound, it shows a toast and returns 10.
     */
    public int getHight() {
        if (hospitalName == null) {
            ToastUtil.longShow("null");
            return 10;
        }
        return hospitalName.getBottom();
    }
    @Override
    protected int getContentLayout() {
        return R.layout.ptt_hospital_details_fragment;
    }

    /**
     * showName and dismissName toggle between VISIBLE and INVISIBLE, so the name keeps its space
     * and the layout does not shift.
     */
    public void showName() {

        hospitalName.setVisibility(View.VISIBLE);
    }

    public void dismissName() {

        hospitalName.setVisibility(View.INVISIBLE);
    }

    /**
     * StringUtils.isBlank treats null, empty and whitespace-only text alike, so each text section
     * is hidden with GONE in all three cases. Tags are added to the flow layouts without clearing
     * them first.
     */
    private void setData(HospitalEntity hospitalEntity) {
        shareUrl = hospitalEntity.content.hospitalTouchUrl;
        if (StringUtils.isBlank(hospitalEntity.content.address)) {
            locationLayout.setVisibility(View.GONE);
        } else {
            locationLayout.setVisibility(View.VISIBLE);
            hospitalLocation.setText(hospitalEntity.content.address);
        }
        //交通指南
        if (StringUtils.isBlank(hospitalEntity.content.addressInfo)) {
            wayLayout.setVisibility(View.GONE);
        } else {
            wayLayout.setVisibility(View.VISIBLE);
            hospitalWay.setTextColor(Color.parseColor("#646464"));
            hospitalWay.setMText(hospitalEntity.content.addressInfo);
        }
        //医院电话
        if (StringUtils.isBlank(hospitalEntity.content.phone)) {
            phoneLayout.setVisibility(View.GONE);
        } else {
            phoneLayout.setVisibility(View.VISIBLE);
            // Commas become line breaks, so "A,B" is shown on two lines.
            String phoneStr = hospitalEntity.content.phone.replace(",", "\n");
            hospitalPhone.setText(phoneStr);
        }
        //医院简介
        if (StringUtils.isBlank(hospitalEntity.content.intro)) {
            detailLayout.setVisibility(View.GONE);
            // The separator line is hidden and shown together with the intro section.
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.VISIBLE);
            hospitalDetail.setTextColor(Color.parseColor("#646464"));
            hospitalDetail.setMText(hospitalEntity.content.intro);
        }
        //等级
        if (StringUtils.isBlank(hospitalEntity.content.grade)) {
            // INVISIBLE keeps the grade's space beside the name. The grade is wrapped in
            // parentheses, so "X" is shown as "(X)".
            hospitalGrade.setVisibility(View.INVISIBLE);
        } else {
            hospitalGrade.setVisibility(View.VISIBLE);
            hospitalGrade.setText("(" + hospitalEntity.content.grade + ")");
        }
        //医生
        if (hospitalEntity.content.doctorCount == null || hospitalEntity.content.doctorCount.equals("")
                || hospitalEntity.content.doctorCount.equals("0")) {
            hospitalDoctor.setText("医生" + NOPERSON);
        } else {
            hospitalDoctor.setText(hospitalEntity.content.doctorCount + DOCTOR);
        }
        //科室
        if (hospitalEntity.content.rankingHospitalFacultyCount == null || hospitalEntity.content.rankingHospitalFacultyCount.equals("")
                || hospitalEntity.content.rankingHospitalFacultyCount.equals("0")) {
            hospitalPatient.setText("科室" + NOPERSON);
        } else {
            hospitalPatient.setText(hospitalEntity.content.rankingHospitalFacultyCount + PATIENT);
        }
        //坐标
        if (hospitalEntity.isCoordinatesNull()) {
            isClickable = false;
            hospitalLocation.setCompoundDrawables(null, null, null, null);
        } else {
            latitude = Double.parseDouble(hospitalEntity.content.coordinates.latitude);
            longitude = Double.parseDouble(hospitalEntity.content.coordinates.longitude);
            isClickable = true;
        }
        //好评差评
        if (null != hospitalEntity.content.ranking2YearsVote && StringUtils.isNotBlank(hospitalEntity.content.ranking2YearsVote.goodVotes)) {
            View tagView = LayoutInflater.from(SelvotecApplication.getAppContext()).inflate(R.layout.ptt_hospital_details_fragment_rank_tag, null);
            TextView tv_vote_beijing_pre = (TextView) tagView.findViewById(R.id.tv_vote_beijing_pre);
            tv_vote_beijing_pre.setText("好评");
            TextView tv_vote_beijing = (TextView) tagView.findViewById(R.id.tv_vote_beijing);
            tv_vote_beijing.setText(hospitalEntity.content.ranking2YearsVote.goodVotes);
            flow_layout_comment.addView(tagView);
        }
        if (null != hospitalEntity.content.ranking2YearsVote && StringUtils.isNotBlank(hospitalEntity.content.ranking2YearsVote.badVotes)) {
            View tagView = LayoutInflater.from(SelvotecApplication.getAppContext()).inflate(R.layout.ptt_hospital_details_fragment_rank_tag, null);
            TextView tv_vote_beijing_pre = (TextView) tagView.findViewById(R.id.tv_vote_beijing_pre);
            tv_vote_beijing_pre.setText("差评");
            TextView tv_vote_beijing = (TextView) tagView.findViewById(R.id.tv_vote_beijing);
            tv_vote_beijing.setText(hospitalEntity.content.ranking2YearsVote.badVotes);
            flow_layout_comment.addView(tagView);
        }

        //其他排名
        //省内关注度排名
        if (null != hospitalEntity.content.rankingOfConcerns && null != hospitalEntity.content.rankingOfConcerns.province
                && StringUtils.isNotBlank(hospitalEntity.content.rankingOfConcerns.province.name)
                && StringUtils.isNotBlank(hospitalEntity.content.rankingOfConcerns.province.rank)) {
            View tagView = LayoutInflater.from(SelvotecApplication.getAppContext()).inflate(R.layout.ptt_hospital_details_fragment_rank_tag, null);
            TextView tv_vote_beijing_pre = (TextView) tagView.findViewById(R.id.tv_vote_beijing_pre);
            tv_vote_beijing_pre.setText(hospitalEntity.content.rankingOfConcerns.province.name);
            TextView tv_vote_beijing = (TextView) tagView.findViewById(R.id.tv_vote_beijing);
            tv_vote_beijing.setText("第" + hospitalEntity.content.rankingOfConcerns.province.rank + "名");
            flow_layout.addView(tagView);
        }
        if (null != hospitalEntity.content.rankingOfConcerns && null != hospitalEntity.content.rankingOfConcerns.country
                && StringUtils.isNotBlank(hospitalEntity.content.rankingOfConcerns.country.name)
                && StringUtils.isNotBlank(hospitalEntity.content.rankingOfConcerns.country.rank)) {
            View tagView = LayoutInflater.from(SelvotecApplication.getAppContext()).inflate(R.layout.ptt_hospital_details_fragment_rank_tag, null);
            TextView tv_vote_beijing_pre = (TextView) tagView.findViewById(R.id.tv_vote_beijing_pre);
            tv_vote_beijing_pre.setText(hospitalEntity.content.rankingOfConcerns.country.name);
            TextView tv_vote_beijing = (TextView) tagView.findViewById(R.id.tv_vote_beijing);
            tv_vote_beijing.setText("第" + hospitalEntity.content.rankingOfConcerns.country.rank + "名");
            flow_layout.addView(tagView);
        }
        // The count is taken after both rank tags were tried, so the "no rank" text replaces the
        // flow layout only when neither was added.
        if (flow_layout.getChildCount() == 0) {
            flow_layout.setVisibility(View.GONE);
            tv_no_rank.setVisibility(View.VISIBLE);
        }

        // 访问量
        if (StringUtils.isNotBlank(hospitalEntity.content.rankingTotalHits)) {
            tv_fangwenliang.setText(hospitalEntity.content.rankingTotalHits);
        }
        //网络问诊量
        if (StringUtils.isNotBlank(hospitalEntity.content.rankingTotalServiceNum))
        {
            tv_patient_online_num.setText(hospitalEntity.content.rankingTotalServiceNum);
        }
        //服务态度
        if (StringUtils.isNotBlank(hospitalEntity.content.rankingSatisfaction)) {
            tv_attitude.setText(hospitalEntity.content.rankingSatisfaction);
        }
        // A null or empty count becomes 0, "3" becomes 3, and non-numeric text makes parseInt
        // throw NumberFormatException.
        String selectFacultyCount = hospitalEntity.content.selectFacultyCount;
        int selectFacultyCountInt = 0;
        if(!TextUtils.isEmpty(selectFacultyCount)){
            selectFacultyCountInt = Integer.parseInt(selectFacultyCount);
        }
        //排名名单
        facultyRankList = hospitalEntity.content.facultyRank;
        // The ranking section is shown only when the count is positive and the list has at least
        // one entry. The image is loaded only for a non-empty URL, with hospital_ranking_pic as
        // the fallback drawable.
        if (selectFacultyCountInt > 0 && facultyRankList != null && facultyRankList.size() > 0) {
            if(hospitalEntity.content.facultyRankImg != null && hospitalEntity.content.facultyRankImg.length()>0){
                HelperFactory.getInstance()
                        .getImaghelper()
                        .check_load(hospitalEntity.content.facultyRankImg,
                                ivRankingPic,
                                R.drawable.hospital_ranking_pic);
            }
            ivRankingPic.setVisibility(View.VISIBLE);
            llRankView.setVisibility(View.VISIBLE);
            // The tip is built as HTML with the name and count in an orange font. The name comes
            // from the intent, not from the reply.
            String rankTip = "<font color=#FF8C28>" + name + "</font>" + " 共有" + " <font color=#FF8C28>" + selectFacultyCountInt + "</font>" + " 个科室入选全国医院互联网影响力排行榜10强科室，排名如下：";
            tvRankTip.setText(Html.fromHtml(rankTip));
            // The adapter needs the activity as its context. If the activity is null, the ranking
            // views stay visible but the list has no adapter and no toggle.
            if (getActivity() != null) {
                rankListAdapter = new RankListAdapter(getActivity());
                lvRank.setAdapter(rankListAdapter);
                // The list starts collapsed with only the first entry. The toggle text is shown
                // only when there is more than one entry to expand to.
                firstItemList.add(facultyRankList.get(0));
                rankListAdapter.setData(firstItemList);
                if (facultyRankList.size() > 1) {
                    tv_zksq.setVisibility(View.VISIBLE);
                } else {
                    tv_zksq.setVisibility(View.GONE);
                }
                tv_zksq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalDetailsFragment$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // isZhankai starts false, so the first click expands to the full list.
                        // Collapsing also asks the host activity to scroll to the top.
                        if (isZhankai) {
                            rankListAdapter.setData(firstItemList);
                            tv_zksq.setText("展开全部上榜科室");
                            tv_zksq.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.pre_zhankai), null);
                            isZhankai = false;
                            if (hospitalDetailsActivity != null) {
                                hospitalDetailsActivity.scrollToTop();
                            }
                        } else {
                            rankListAdapter.setData(facultyRankList);
                            tv_zksq.setText("收起");
                            tv_zksq.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.pre_shouqi), null);
                            isZhankai = true;
                        }
                    }
                });
            }
        } else {
            ivRankingPic.setVisibility(View.GONE);
            llRankView.setVisibility(View.GONE);
        }
    }
    /**
     * Returns null until a successful reply has passed through setData.
     */
    public String getShareUrl() {

        return shareUrl;
    }

}
