/*
 * Shows a patient's family doctor page: the doctor's profile, a rotating feed of communication
 * updates, and paged service evaluations. init binds the views and reads spaceId and from out of
 * the host activity's intent. onRefresh calls getServicreHomeInfo, and a successful home response
 * fills the profile, then starts two further requests keyed on the spaceId it returned. Updates
 * are split into pages of three, which a Handler runnable rotates every three seconds until
 * onPause removes it; evaluations are fetched one page at a time, and the change button steps
 * through the pages. Every bound click arrives in onClick, which dispatches by view id.
 */
package com.selvotec.biz.familydoctor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.FamilyDoctorGeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.familydoctor.adapter.DynamicAdapter;
import com.selvotec.biz.familydoctor.adapter.HotCommentAdapter;
import com.selvotec.biz.familydoctor.api.CommunicationDynamicApi;
import com.selvotec.biz.familydoctor.api.FamilyDoctorHomeApi;
import com.selvotec.biz.familydoctor.api.GetHotCommentApi;
import com.selvotec.biz.familydoctor.entity.CommunicationDynamicEntity;
import com.selvotec.biz.familydoctor.entity.FamilyDoctorHomeEntity;
import com.selvotec.biz.familydoctor.entity.HotCommentEntity;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.biz.vip.widget.VipScrollView;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyDoctorHomeFragment extends AbsBaseFragment {
    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    @InjectView(R.id.tv_doctor_home_tips)
    TextView tvDoctorHomeTips;//有问题要问
    @InjectView(R.id.iv_mydoctor_head)
    CircleImageView ivMydoctorHead;
    @InjectView(R.id.tv_mydoctor_name)
    TextView tvMydoctorName;//医生姓名
    @InjectView(R.id.tv_mydoctor_grade)
    TextView tvMydoctorGrade;//医生身份
    @InjectView(R.id.tv_mydoctor_hospital_info)
    TextView tvMydoctorHospitalInfo;//医院信息
    @InjectView(R.id.tv_mydoctor_hospital_keshi_info)
    TextView tvMydoctorHospitalKeshiInfo;//科室信息
    @InjectView(R.id.line_above_goodat)
    View lineAboveGoodat;
    @InjectView(R.id.expandable_text)
    TextView expandableText;//头条医生简介
    @InjectView(R.id.expand_collapse)
    TextView expandCollapse;//收缩按钮
    @InjectView(R.id.expand_footer)
    FrameLayout expandFooter;
    @InjectView(R.id.etv_professional_content)
    BaseExpandableTextView etvProfessionalContent;// 专长内容
    @InjectView(R.id.tv_detail_introduce)
    TextView tvDetailIntroduce;//详细介绍
    @InjectView(R.id.tv_contact_doctor)
    TextView tvContactDoctor;//联系医生
    @InjectView(R.id.tv_fd_service_change)
    TextView tvFdServiceChange;// 服务评价更换
    @InjectView(R.id.list_fd_service_evaluate)
    XListView listFdServiceEvaluate;// 服务评价列表
    @InjectView(R.id.ll_fd_service_comment)
    LinearLayout llFdServiceComment;// 服务评价
    @InjectView(R.id.ll_service_phone)
    LinearLayout llServicePhone;// 服务热线
    @InjectView(R.id.lv_communication_dynamic)
    XListView lvCommunicationDynamic;// 交流动态列表
    @InjectView(R.id.tv_service_turn_out)
    TextView tvServiceTurnOut;// 发出服务
    @InjectView(R.id.ll_service_turn_out)
    LinearLayout llServiceTurnOut;// 点击查看所有服务
    @InjectView(R.id.tv_look_other)
    TextView tvLookOther;// 看看别人说
    @InjectView(R.id.sv_telconsultation_body)
    VipScrollView svTelconsultationBody;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;//返回
    @InjectView(R.id.line_center)
    TextView lineCenter;
    @InjectView(R.id.ll_name_info)
    LinearLayout llNameInfo;//名字科室
    @InjectView(R.id.ll_keshi_info)
    LinearLayout llKeshiInfo;
    @InjectView(R.id.tv_communication_title)
    TextView tvCommunicationTitle;//交流
    @InjectView(R.id.tv_evaluation_title)
    TextView tvEvaluationTitle;//评价
    @InjectView(R.id.tv_service_time)
    TextView tvServiceTime;    //服务时间

    /**
     * Serves as the intent extra key read in init and as the parameter name of the home request.
     */
    private static final String INTENT_SPACEID = "spaceId";
    /**
     * Not final, but nothing in this class changes it, so every evaluation request asks for pages
     * of one entry.
     */
    private static int PAGE_SIZE = 1;//每页评价多少
    private static String INTENT_FEOM = "from";
    /**
     * from must equal this value for exitDeal to return through the order list instead of simply
     * closing.
     */
    private static String BACK_MINE = "1";
    /**
     * The page that evaluation paging wraps back to after the last one.
     */
    private static int FRIST_PAGE_ID = 1;
    private String mSpaceId;
    /**
     * These profile values start null and are set only by initData on a successful home response.
     * A click before that passes null to the activity it opens.
     */
    private String mOrderId;
    private String mDoctorId;
    private String mDoctorName;
    private String mCurMonth;
    /**
     * Becomes the title of the detailed-introduction dialog; while it is empty, that click does
     * nothing.
     */
    private String alertText;
    private String from;
    private HotCommentAdapter mListAdapter;// 热门评价adapter
    CommunicationDynamicEntity mCommunicationDynamicEntity;

    /**
     * The rotation runnable is the only thing posted on this handler. removeCallbacks(runnable) in
     * onPause and initDynamicView therefore stops the rotation completely.
     */
    Handler handler = new Handler();
    /**
     * The page of totalLists that the dynamic list currently shows. It goes back to the first page
     * whenever totalLists is rebuilt.
     */
    int index;
    DynamicAdapter dynamicAdapter;
    /**
     * 轮询刷新的runnable
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The Ixnodor start and end calls must be paired on every path, so each branch below
            // ends with its own End call.
            MobileDispatcher.IxnodorThreadStart();
            // Once the fragment has no activity, or its activity is finishing, the runnable does
            // not repost itself. The loop then ends on its own even if onPause never ran.
            if (getActivity() != null && !getActivity().isFinishing()) {
                index++;//使显示的内容为下一页的内容
                // With three pages, successive runs set index to 1, then 2, then 3, which wraps to
                // 0.
                if (index >= totalLists.size()) {//如果index大于总体页数时，显示内容应为第一页
                    index = 0;
                }
                dynamicAdapter.setSortInfo(totalLists.get(index));
                dynamicAdapter.notifyDataSetChanged();
                // Reposting itself keeps the cycle going every 3000 ms. Only removeCallbacks or
                // the activity check above stops it.
                handler.postDelayed(runnable, 3000);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            } else {
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        }
    };
    /**
     * Each element is one page of at most three entries, built by getSortData. A new load replaces
     * the whole list rather than clearing it.
     */
    private List<List<CommunicationDynamicEntity.ContentBean.DynamicListBean>> totalLists = new ArrayList();//加载的全部内容
    /**
     * Scratch list used while pages are built; afterwards it holds the last page built.
     */
    private List<CommunicationDynamicEntity.ContentBean.DynamicListBean> childList = new ArrayList();
    private int SHOW_SIZE = 3;//一页显示三个列表
    /**
     * The 1-based evaluation page that the request's getPageId returns. It is read from the field
     * when the request asks for it, so the value at that moment is what is sent.
     */
    private int mCurrentPage = 1;
    /**
     * Stays 0 until a response reports a total. With 0, the first click on the change button wraps
     * straight back to page 1.
     */
    private int pageCountForHotComment;// 热门评论页数
    int pageCountForDynamic; // 动态列表页数


    @Override
    protected int getContentLayout() {
        return R.layout.biz_family_doctor_home_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);

        mSpaceId = getActivity().getIntent().getStringExtra(INTENT_SPACEID);
        from = getActivity().getIntent().getStringExtra(INTENT_FEOM);

    }

    /**
     * Shows the loading state first. Without a network it switches to the error state and sends
     * nothing. On success the status becomes success even when the body is empty, so an empty
     * reply leaves a loaded but blank page. initData runs before the two follow-up requests, so
     * doctor fields are set before their callbacks arrive. Those requests use the spaceId from the
     * response, not mSpaceId.
     */
    public void getServicreHomeInfo() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            HelperFactory.getInstance().getAPIHelper()
                    .putAPI(new FamilyDoctorHomeApi(new FamilyDoctorHomeApi.Request() {
                        @Override
                        public Map<String, String> getParams() {
                            Map<String, String> map = new HashMap<>();
                            map.put(INTENT_SPACEID, mSpaceId);
                            return map;
                        }
                    }, new FamilyDoctorHomeApi.Response() {
                        @Override
                        public void onSuccess(FamilyDoctorHomeEntity entity) {
                            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                            if (entity == null || entity.content == null) {
                                return;
                            }
                            initData(entity);
                            getCommunicationDynamicInfo(entity.content.spaceId);
                            getServiceEvaluateAPI(entity.content.spaceId);
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            setFragmentStatus(FRAGMENT_STATUS_ERROR);
                            ToastUtil.longShow(msg);
                        }
                    }));
        }
    }

    /**
     * Copies the identifiers used later by onClick into fields, then fills the profile views. Most
     * text passes through StrUtils.isBlank before use.
     */
    private void initData(FamilyDoctorHomeEntity entity) {
        mDoctorId = StrUtils.isBlank(entity.content.doctorId);
        mOrderId = StrUtils.isBlank(entity.content.orderId);
        mDoctorName = StrUtils.isBlank(entity.content.doctorName);
        mCurMonth = StrUtils.isBlank(entity.content.curMonth);
        alertText = StrUtils.isBlank(entity.content.alertText);
        tvServiceTime.setText("服务期：" + StrUtils.isBlank(entity.content.serviceTime));//服务期

        if (!XString.isEmpty(entity.content.doctorIconUrl)) {
            HelperFactory.getInstance().getImaghelper()
                    .load(entity.content.doctorIconUrl, ivMydoctorHead, R.drawable.icon_default_doctor_head);
        } else {
            ivMydoctorHead.setImageResource(R.drawable.icon_default_doctor_head);// 默认头像
        }
        tvMydoctorName.setText(StrUtils.isBlank(entity.content.doctorName));// 医生姓名

        //判断是否有家医执业点
        if (entity.content.hospitalFacultyFullName != null && entity.content.hospitalFacultyFullName.size() > 0) {   //有家医执业点 显示家医执业点
            // Joins the practice point names with a newline between each pair and none after the
            // last: ["A", "B"] becomes "A\nB". The department view is hidden because these names
            // take the place of hospital plus department.
            String str = "";
            for (int i = 0; i < entity.content.hospitalFacultyFullName.size(); i++) {
                if (i != entity.content.hospitalFacultyFullName.size() - 1) {
                    str = str + entity.content.hospitalFacultyFullName.get(i) + "\n";
                } else {
                    str = str + entity.content.hospitalFacultyFullName.get(i);
                }
            }
            tvMydoctorHospitalInfo.setText(StrUtils.isBlank(str));// 家医执业点
            tvMydoctorHospitalKeshiInfo.setVisibility(View.GONE);
        } else {
            // Without practice points, the hospital and department go on separate views. The
            // department view is made visible again because an earlier response may have hidden
            // it.
            tvMydoctorHospitalKeshiInfo.setVisibility(View.VISIBLE);
            tvMydoctorHospitalInfo.setText(StrUtils.isBlank(entity.content.hospitalName));// 工作医院
            tvMydoctorHospitalKeshiInfo.setText(StrUtils.isBlank(entity.content.facultyName));// 工作科室
        }

        tvMydoctorGrade.setText(StrUtils.isBlank(entity.content.doctorGradeEducate));// 护医师 大学本科
        String tempStr = entity.content.specialize;
        // An empty or null count shows "0个" instead of passing an empty value through StrUtils.
        if (!TextUtils.isEmpty(entity.content.trunOutNum)) {
            tvServiceTurnOut.setText(StrUtils.isBlank(entity.content.trunOutNum) + "个");//发出总服务

        } else {
            tvServiceTurnOut.setText("0"+"个");

        }

    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        getServicreHomeInfo();
    }

    /**
     * 获取交流动态信息
     */
    private void getCommunicationDynamicInfo(String spaceId) {
        HelperFactory.getInstance().getAPIHelper()
                .putAPI(new CommunicationDynamicApi(new CommunicationDynamicApi.Request(spaceId) {}, new CommunicationDynamicApi.Response() {
                    @Override
                    public void onSuccess(CommunicationDynamicEntity communicationDynamicEntity) {
                        if (communicationDynamicEntity == null || communicationDynamicEntity.getContent() == null) {
                            return;
                        }
                        initDynamicView(communicationDynamicEntity);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        tvCommunicationTitle.setText("暂无动态");
                    }
                }));
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);//不可见时停止轮询
    }

    private void initDynamicView(CommunicationDynamicEntity communicationDynamicEntity) {
        // Old pages are dropped before the empty check, so an empty response leaves totalLists
        // empty. A rotation still queued from the earlier load is removed with them, and the
        // runnable is only posted again when there is more than one page, which keeps it from
        // reading an empty list.
        handler.removeCallbacks(runnable);
        totalLists = new ArrayList<>();
        childList = new ArrayList<>();
        index = 0;

        if (communicationDynamicEntity.getContent().getDynamicList() == null || communicationDynamicEntity.getContent().getDynamicList().size() == 0) {
            tvCommunicationTitle.setText("暂无动态");
            return;
        }
        tvCommunicationTitle.setText("交流动态");
        // Kept only for a non-empty response, so an empty reply leaves the previous entity here.
        mCommunicationDynamicEntity = communicationDynamicEntity;
        getSortData(communicationDynamicEntity.getContent().getDynamicList());
        // Uses the current index, which the rebuild above set back to the first page.
        dynamicAdapter = new DynamicAdapter(getActivity(), totalLists.get(index));
        lvCommunicationDynamic.setAdapter(dynamicAdapter);

        // A single page needs no rotation. For example, three entries make one page, and nothing
        // is posted.
        if (totalLists.size() > 1) {
            handler.postDelayed(runnable, 3000);//3秒后开始轮询
        }
    }

    /**
     * Splits the entries into pages of up to SHOW_SIZE and appends them to totalLists, which must
     * already be empty. The paging uses the literal 3 for both the remainder test and the slice
     * bounds.
     */
    private void getSortData(List<CommunicationDynamicEntity.ContentBean.DynamicListBean> dynamicList) {
        List<CommunicationDynamicEntity.ContentBean.DynamicListBean> dynamicListAll = dynamicList;
        // A count divisible by three splits exactly: 6 entries make 6 / 3 = 2 full pages.
        if (dynamicList.size() % 3 == 0) { //动态评论数能被3整除
            pageCountForDynamic = dynamicList.size() / SHOW_SIZE;
        } else {
            // Otherwise one more page holds the remainder: 2 entries give 2 / 3 + 1 = 1 page.
            pageCountForDynamic = dynamicList.size() / SHOW_SIZE + 1;
            if (dynamicList.size() > 3) {//动态评论数要能显示超过一页
                dynamicListAll.addAll(dynamicList);//第二页内容同第一页
                dynamicListAll.addAll(dynamicList);//第三页内容同第一页
                pageCountForDynamic = dynamicListAll.size() / SHOW_SIZE;
            }
        }

        for (int i = 0; i < pageCountForDynamic; i++) {//按SHOW_SIZE加载分页
            int start = i * 3;
            // end is clamped to the list size, so the last page can be short. With 2 entries, page
            // 0 is subList(0, 2).
            int end = (i * 3 + 3 > dynamicListAll.size()) ? dynamicListAll.size() : (i * 3 + 3);//加载数应为实际的数量
            childList = new ArrayList<>();
            // Each page is copied into its own ArrayList, so it is no longer a view onto the
            // source list, and later changes to that list do not reach the adapter.
            childList.addAll(new ArrayList<CommunicationDynamicEntity.ContentBean.DynamicListBean>(dynamicListAll.subList(start, end)));
            totalLists.add(childList);
        }
    }



    /**
     * 服务评价列表网络请求
     *
     * @param mSpaceId
     */
    private void getServiceEvaluateAPI(final String mSpaceId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        } else {
            HelperFactory.getInstance().getAPIHelper().putAPI(new GetHotCommentApi(new GetHotCommentApi.Request() {
                @Override
                public int getPageSize() {
                    return PAGE_SIZE;
                }

                @Override
                public int getPageId() {
                    return mCurrentPage;
                }

                @Override
                public String getSpaceId() {
                    return mSpaceId;
                }
            }, new GetHotCommentApi.Response() {
                @Override
                public void onSuccess(HotCommentEntity entity) {
                    // An empty body changes nothing: the title, the list and the change button
                    // stay as before.
                    if (entity == null || entity.content == null) {
                        return;
                    }
                    // When comments are present, the list shows this page's comments. When there
                    // are none, the change button is hidden and the title says there are no
                    // evaluations.
                    if (entity.content.getComm() != null && entity.content.getComm().size() > 0) {
                        initEvaluateList(entity.content.getComm());
                        tvEvaluationTitle.setText("其他家庭评价");
                    } else {
                        tvFdServiceChange.setVisibility(View.GONE);
                        tvEvaluationTitle.setText("暂无评价");
                    }

                    // This check runs after the branch above and decides the button's visibility
                    // last. For example, a total of "3" sets pageCountForHotComment to 3 and shows
                    // the button, and clicks then request pages 2, 3, 1.
                    if (!TextUtils.isEmpty(entity.content.getPages().getTotal())) {
                        pageCountForHotComment = Integer.parseInt(entity.content.getPages().getTotal());
                        if (pageCountForHotComment>1){
                            tvFdServiceChange.setVisibility(View.VISIBLE);
                        }else {
                            tvFdServiceChange.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void onError(int errorCode, String msg) {
                    tvEvaluationTitle.setText("暂无评价");
                }
            }));
        }
    }

    /**
     * The adapter is created once. Later pages replace its data through setData, so the list keeps
     * the same adapter object.
     */
    private void initEvaluateList(List<HotCommentEntity.ContentBean.CommBean> commentList) {
        // Visibility is forced only for the first page; other pages leave it as it is.
        if (mCurrentPage == 1) {
            listFdServiceEvaluate.setVisibility(View.VISIBLE);
        }

        if (mListAdapter == null) {
            mListAdapter = new HotCommentAdapter(getActivity(), commentList);
            listFdServiceEvaluate.setAdapter(mListAdapter);
        } else {
            mListAdapter.setData(commentList);
        }
    }

    /**
     * 退出逻辑
     */
    public void exitDeal() {
        if (!TextUtils.isEmpty(from) && BACK_MINE.equals(from)) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), HomeActivity.class);
            intent.putExtra("target_activity", 22);
            intent.putExtra("isOrderList", true);
            startActivity(intent);
            MyOrderIntegrateV2Activity.startActivity(getActivity(), "");
            getActivity().finish();
        } else {
            getActivity().finish();
        }
    }

    @OnClick({R.id.iv_mydoctor_head, R.id.tv_fd_service_change, R.id.tv_contact_doctor, R.id.ll_service_turn_out,
            R.id.tv_look_other, R.id.ll_back, R.id.tv_doctor_home_tips, R.id.tv_detail_introduce})
    public void onClick(View v) {
        // Every branch below needs the activity, so a click that arrives while detached is
        // ignored.
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                exitDeal();
                break;
            case R.id.iv_mydoctor_head:
                // Uses the id and name set by initData, which are still null before the home
                // response.
                DoctorHomeActivity.startActivity(getActivity(), mDoctorId, mDoctorName);
                break;

            case R.id.tv_contact_doctor:
                UmengUtil.umengClick(getActivity(), "family_doctor_my_page_consult_button_clik");
                SelectPatientActivity.startActivityBySpaceId(getActivity(), mSpaceId, "");
                break;
            case R.id.tv_doctor_home_tips:
            // Clicks on ll_service_term take the same path as the tips view.
            case R.id.ll_service_term:
                UmengUtil.umengClick(getActivity(), "family_doctor_my_page_comment_button_clik");
                CommentActivity.startActivity(getActivity(), mDoctorId, mSpaceId, mOrderId, mCurMonth);
                break;

            case R.id.ll_service_turn_out://发出所有服务
                UmengUtil.umengClick(getActivity(), "family_doctor_my_page_connect_button_clik");
                HotlineListActivity.startActivity(getActivity());
                break;

            case R.id.tv_detail_introduce://详细介绍
                // The dialog opens only when the home response supplied alertText. Otherwise the
                // click does nothing.
                if (!TextUtils.isEmpty(alertText)) {
                    FamilyDoctorGeneralDialog generalDialog = new FamilyDoctorGeneralDialog(getActivity()).builder()
                            .setTitle(alertText)
                            .setCancelableOnTouchOutside(true)
                            .setNegativeButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    generalDialog.show();
                }
                break;
            case R.id.tv_fd_service_change://热门服务 更换
                // Steps to the next evaluation page and wraps past the reported total. With a
                // total of 2, clicks request page 2, then page 1.
                mCurrentPage++;
                if (mCurrentPage > pageCountForHotComment) {
                    mCurrentPage = FRIST_PAGE_ID;
                }
                getServiceEvaluateAPI(mSpaceId);
                break;
        }
    }


}
