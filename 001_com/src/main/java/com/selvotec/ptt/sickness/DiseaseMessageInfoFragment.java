/*
 * Shows a disease's detail page, with title, banner, counts, expert team, related consults and
 * articles, hotline, family doctor, surgery booking and a fast consult card, plus collect and
 * share actions. init binds the views, reads the disease id, name and key from the hosting
 * activity's intent, and then starts three independent loads: the disease record, the related
 * article list and the fast consult card. dealSuccess stores the record in mContentEntity, which
 * every section builder and several click handlers read later. A LoginEvent or a refresh reruns
 * the loads. onDestroyView nulls all bound views, so callbacks that arrive late have to check
 * them.
 */
package com.selvotec.ptt.sickness;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.view.XListView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.base.comm.entity.ShareInfoEntity;
import com.selvotec.biz.familydoctor.DoctorListActivity;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.telorder.QuicknessPhoneIndexOneActivity;
import com.selvotec.drcooperation.expertteam.DiseaseExpertTeamFragment;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.SubscribeInterViewDetailActivity;
import com.selvotec.knowledge.activity.ThesisArticleDetailActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.knowledge.adapterItem.ArticleCommonAdapter;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleListEntity;
import com.selvotec.knowledge.entity.VideoArticleParameter;
import com.selvotec.knowledge.request.GetArticleCommonAPI;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.widgets.RoundImageView;
import com.selvotec.menzhen.CommonMenzhenActivity;
import com.selvotec.ptt.base.collection.CollectionNetRequest;
import com.selvotec.ptt.consulting.drconsult.CosultingDieaseActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.WebViewActivity;
import com.selvotec.ptt.disease.article.DiseaseArticleActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.SickNessSymptomaticHospitalListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.SicknessSymptomaticDoctorListActivityNew;
import com.selvotec.ptt.base.collection.entity.CollectionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.DoctorTeamEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.DiseaseIntroductionActivity;
import com.selvotec.shoushudan.OprationSearchDoctorActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DiseaseMessageInfoFragment extends AbsBaseFragment {
    /**
     * Mirrors whether this disease is in the user's collection. It is set from the loaded record,
     * flipped only after a collect or cancel request succeeds, and chooses which of the two
     * requests the collect icon sends.
     */
    private boolean hasCollected;
    @InjectView(R.id.iv_back)
    ImageView back;
    @InjectView(R.id.tv_title_hint)
    TextView title;
    @InjectView(R.id.iv_collect)
    ImageView mIvCollect;
    @InjectView(R.id.iv_share)
    View ivShare;
    @InjectView(R.id.tvFamilyDoctorTip)
    TextView mTvFamilyDoctorTip;
    @InjectView(R.id.tv_num_family_doctor)
    TextView mTvFamilyDoctorNum;
    @InjectView(R.id.btn_buy_family_doctor)
    Button mBtnFamilyDoctorBuy;
    @InjectView(R.id.rl_familydoctor_service)
    RelativeLayout mRlFamilyDoctorService;

    @InjectView(R.id.tvOrderTip)
    TextView tvOrderTip;
    @InjectView(R.id.tv_num_order_doctor)
    TextView tv_num_order_doctor;
    @InjectView(R.id.btn_order_doctor)
    Button btn_order_doctor;
    @InjectView(R.id.rl_order_service)
    RelativeLayout rl_order_service;

    @InjectView(R.id.banner_view)
    BannerView mBannerView;
    @InjectView(R.id.rl_diease_detail)
    RelativeLayout rlDieaseDetail;
    @InjectView(R.id.tv_diease_detail)
    TextView tvDiseaseDetail;
    @InjectView(R.id.tv_about_consult)
    TextView aboutConsult;
    @InjectView(R.id.tv_more_consult)
    TextView moreConsult;
    @InjectView(R.id.tv_more_article)
    TextView moreArticle;
    @InjectView(R.id.tv_about_article)
    TextView aboutArticle;
    @InjectView(R.id.xlv_consult)
    XListView xlvConsult;
    @InjectView(R.id.xlv_article)
    XListView xlvArticle;
    @InjectView(R.id.tv_num_consult)
    TextView numConsult;
    @InjectView(R.id.tv_num_article)
    TextView numArticle;
    @InjectView(R.id.tv_num_doctor)
    TextView numDoctor;
    @InjectView(R.id.tv_num_hospital)
    TextView numHospital;
    @InjectView(R.id.team_layout)
    LinearLayout temLayout;
    @InjectView(R.id.rl_more_doctor_artical)
    LinearLayout rlMoreArticle;
    @InjectView(R.id.rl_more_doctor_consult)
    LinearLayout rlMoreConsult;
    @InjectView(R.id.tv_hotline_title)
    TextView tvHotlineTitle;
    @InjectView(R.id.tv_hotline_tag_1)
    TextView tvHotlineTag1;
    @InjectView(R.id.tv_hotline_tag_2)
    TextView tvHotlineTag2;
    @InjectView(R.id.tv_hotline_content)
    TextView tvHotlineContent;
    @InjectView(R.id.ll_hotline_item)
    LinearLayout llHotlineItem;
    /**
     * The last loaded disease record; it is null until dealSuccess runs. The banner, family doctor
     * and consult handlers read it at click time, so they act on the latest load.
     */
    private DiseaseBaseEntity.ContentEntity mContentEntity;
    /**
     * Filled from the activity intent in initHandle; it stays null if the intent lacks the extra
     * or the activity was already finishing.
     */
    private String diseaseId;
    private String diseaseName;
    private String diseaseKey;
    /**
     * Built only when the loaded record carries share info; until then the share click does
     * nothing.
     */
    private WebShareBuilder mShareBuilder;
    private DiseaseExpertTeamFragment mDiseaseExpertTeamFragment;
    private VideoArticleParameter mVideoArticleParameter;//视频文章请求参数
    @InjectView(R.id.ll_speed_consult)
    LinearLayout llSpeedConsult;
    @InjectView(R.id.tv_card_title)
    TextView tvCardTitle;
    @InjectView(R.id.iv_doctor_avatar)
    RoundImageView ivDoctorAvatar;
    @InjectView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @InjectView(R.id.tv_facult_name)
    TextView tvFacultName;
    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    @InjectView(R.id.tv_speed_consult_status)
    TextView tvSppedConsultStatus;
    @InjectView(R.id.tv_speed_consult_num)
    TextView tvSppedConsultNum;
    @InjectView(R.id.tv_speed_consult_tag)
    TextView tvSpeedConsultTag;
    /**
     * Faculty id taken from the fast consult card and passed to CommonMenzhenActivity when the
     * card is clicked; initDate resets it to an empty string before each load.
     */
    private String onlineFacultyId;


    /**
     * The order matters: views must be injected before initHandle writes the title, and initHandle
     * must fill diseaseId before initDate sends it in every request. The loading status is set
     * first, so the page shows loading until dealSuccess or dealError replaces it.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        ButterKnife.inject(this, contentView);
        openEventBus();
        initHandle();
        initDate();
    }


    /**
     * Reloads all three data sources without reading the intent again, so the ids from the first
     * initHandle are reused.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        initDate();
    }


    /**
     * Starts the three loads. They run independently and may answer in any order, and each one
     * updates only its own sections.
     */
    private void initDate() {
        // The card is hidden and the faculty id cleared first, so a refresh whose card request
        // fails, or is skipped while offline, leaves no card or id from the previous load.
        llSpeedConsult.setVisibility(View.GONE);
        onlineFacultyId = "";
        // Created only once, so later refreshes keep this parameter object and the disease id it
        // was built with.
        if (mVideoArticleParameter == null) {
            mVideoArticleParameter = new VideoArticleParameter();
            mVideoArticleParameter.setFrom("36");
            mVideoArticleParameter.setDiseaseId(diseaseId);
        }
        // The disease record request is queued on the shared API helper and given this fragment;
        // nothing here waits for it.
        HelperFactory.getInstance().getAPIHelper()
                .putNewAPI(new GetDieaseInfoApi(this, diseaseId));
        //获取相关文章
        GetArticleCommonAPI.getList("6", "1004", diseaseId,
                new GetArticleCommonAPI.DataBack() {
                    @Override
                    public void dataBack(ArrayList<ArticleCommonEntity> data,
                                         ArticleListEntity.PageInfo pageInfo) {
                        // reset in onDestroyView nulls the views, so a response that arrives after
                        // the view is gone returns here without touching them. xlvArticle alone is
                        // checked because reset clears all article views together.
                        if (xlvArticle == null) {
                            return;
                        }
                        initArticleView(data);
                        // pageInfo.total feeds both labels; for example, a total of 12 gives
                        // "12篇相关文章" and "相关文章(12)".
                        numArticle.setText(pageInfo.total + "篇相关文章");
                        aboutArticle.setText("相关文章(" + pageInfo.total + ")");
                    }

                    @Override
                    public void dataError(int code, String msg) {
                        // These views can already be null here if the view was destroyed before
                        // the error arrived, because reset clears them; the success path checks
                        // this too.
                        if (xlvArticle != null) {
                            xlvArticle.setVisibility(View.GONE);
                        }
                        if (rlMoreArticle != null) {
                            rlMoreArticle.setVisibility(View.GONE);
                        }
                    }
                }, "1", "3");

        //加速问诊
        getSpeeData();

    }

    /**
     * 加速问诊
     */

    private void getSpeeData() {
        // Offline, no request is sent and the card stays hidden, because initDate has already
        // hidden it; nothing retries the request.
        if (NetWorkUtils.isNetworkConnected()) {
            RequestBuilder builder = new RequestBuilder();
            builder.api("onlinehospital_getDiseaseClinicCardInfo");
            builder.put("diseaseId", diseaseId);
            builder.request(new RequestCallbackV3<GetDiseaseClinicCardInfoResponse>() {

                @Override
                public void onSuccess(APIRequest request, GetDiseaseClinicCardInfoResponse entity) {
                    // Every successful response goes through initSpeedView, including one without
                    // content, and that method decides visibility.
                    initSpeedView(entity);
                }

                @Override
                public void onFailed(APIRequest request, int errorCode, String message) {
                    // A failure only shows the server message; the card stays hidden from
                    // initDate.
                    ToastUtil.shortShow(message);
                }

                @Override
                public Class<GetDiseaseClinicCardInfoResponse> getClazz() {
                    return GetDiseaseClinicCardInfoResponse.class;
                }
            });
        }
    }

    /**
     * The card is shown only when content exists, isShow equals "1" ignoring case, and cardInfo is
     * present; every other combination hides it.
     */
    private void initSpeedView(GetDiseaseClinicCardInfoResponse response) {
        if (response.content == null) {
            llSpeedConsult.setVisibility(View.GONE);
        } else {
            if ("1".equalsIgnoreCase(response.content.isShow) && response.content.cardInfo != null) {
                llSpeedConsult.setVisibility(View.VISIBLE);
                tvCardTitle.setText(response.content.cardInfo.cardTitle);
                // Without doctorClinicInfo the card stays visible with only its title set, and
                // onlineFacultyId keeps the empty value from initDate.
                if (response.content.cardInfo.doctorClinicInfo != null) {
                    HelperFactory.getInstance().getImaghelper().load(response.content.cardInfo.doctorClinicInfo.headImg, ivDoctorAvatar, R.drawable.icon_default_doctor_head);
                    tvSpeedConsultTag.setText(response.content.cardInfo.doctorClinicInfo.onlineStatus);
                    tvHospitalName.setText(response.content.cardInfo.doctorClinicInfo.hospitalName);
                    tvFacultName.setText(response.content.cardInfo.doctorClinicInfo.facultyName);
                    tvDoctorInfo.setText(response.content.cardInfo.doctorClinicInfo.doctorName + "  " + response.content.cardInfo.doctorClinicInfo.grade);
                    tvSppedConsultStatus.setText(response.content.cardInfo.doctorClinicInfo.clinicStatus);
                    // A wait count of exactly "0" hides the queue line; any other value, say "5",
                    // is shown as "5人排队等待".
                    if ("0".equalsIgnoreCase(response.content.cardInfo.doctorClinicInfo.waitMemberCnt)) {
                        tvSppedConsultNum.setVisibility(View.GONE);
                    } else {
                        tvSppedConsultNum.setVisibility(View.VISIBLE);
                        tvSppedConsultNum.setText(response.content.cardInfo.doctorClinicInfo.waitMemberCnt + "人排队等待");
                    }

                    onlineFacultyId = response.content.cardInfo.doctorClinicInfo.onlineFacultyId;
                }
            } else {
                llSpeedConsult.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Called from dealSuccess after mContentEntity is set. A null or empty banner list hides the
     * banner and installs no click listener.
     */
    private void initBannerView() {

        if (mContentEntity.getBanner() == null || mContentEntity.getBanner().size() == 0) {
            mBannerView.setVisibility(View.GONE);
            return;
        }

        // URLs are collected in the same order as getBanner(), so a clicked position indexes
        // straight back into that list for the entry's type and ids.
        List<String> imgList = new ArrayList<String>();
        for (DiseaseBaseEntity.BannerEntity banner : mContentEntity.getBanner()) {
            imgList.add(banner.getImgUrl());
        }
        mBannerView.setList(imgList);

        mBannerView.setOnBannerItemClickListener(new BannerView.OnBannerItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DiseaseBaseEntity.BannerEntity entity = mContentEntity.getBanner().get(position);
                String type = entity.getType();
                if (type.toLowerCase().equals("article")) {
                    if ("5".equals(entity.articleType.toLowerCase())) {
                        intent.setClass(getContext(), VideoArticleActivity.class);
                        intent.putExtra("articleId", entity.getId());
                    } else if ("3".equals(entity.articleType.toLowerCase())) {
                        intent.setClass(getContext(), AudioExplainActivity.class);
                        intent.putExtra("articleId", entity.getId());
                    } else {
                        intent.setClass(getContext(), ArticleDetailActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("articleId", entity.getId());
                    }
                } else if (type.toLowerCase().equals("thesis")) {
                    intent.setClass(getContext(), ThesisArticleDetailActivity.class);
                    intent.putExtra("articleId", entity.getId());
                } else if (type.toLowerCase().equals("touchthesis")) {
                    intent.setClass(getContext(), SubscribeInterViewDetailActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("articleId", entity.getId());
                    intent.putExtra("url", entity.getWebViewUrl());
                    intent.putExtra("title", entity.getTitle());
                    intent.putExtra("content", entity.getContent());
                } else if (type.toLowerCase().equals("flow")) {
                    // For flow, the extras mark it as another user's case, with caseType fixed to
                    // flow and the entry's patient and doctor ids.
                    intent.setClass(getContext(), OtherFlowDetailActivity.class);
                    intent.putExtra("from", "other");
                    intent.putExtra("caseId", entity.getId());
                    intent.putExtra("caseType", "flow");
                    intent.putExtra("patientId", entity.getPatientId());
                    intent.putExtra("doctorId", entity.getDoctorId());
                } else if (type.toLowerCase().equals("doctor")) {
                    intent.setClass(getContext(), DoctorHomeActivity.class);
                    intent.putExtra("doctorId", entity.getId());
                    intent.putExtra("doctorName", entity.getDoctorName());
                } else {
                    intent.setClass(getContext(), WebViewActivity.class);
                    intent.putExtra("url", entity.getWebViewUrl());
                    intent.putExtra("title", entity.getTitle());
                }
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * If the activity is gone or finishing, this returns before reading anything, which leaves
     * diseaseId and diseaseName null for the loads that follow.
     */
    private void initHandle() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        diseaseId = getActivity().getIntent().getStringExtra("diseaseId");
        diseaseName = getActivity().getIntent().getStringExtra("diseaseName");
        diseaseKey = getActivity().getIntent().getStringExtra("diseaseKey");
        // The expert team fragment is looked up in the child fragment manager by
        // fragment_expert_team, and setDiseaseValue is called on it directly, so it has to exist
        // in this layout.
        mDiseaseExpertTeamFragment = (DiseaseExpertTeamFragment) getChildFragmentManager().findFragmentById(R.id.fragment_expert_team);
        mDiseaseExpertTeamFragment.setDiseaseValue(diseaseId, "", diseaseName);
        title.setText(diseaseName);
        // The detail row appends the introduction suffix to the name; for a disease named X it
        // reads "X简介".
        tvDiseaseDetail.setText(diseaseName + "简介");

    }

    /**
     * Forwards the team list to the embedded expert team fragment found in initHandle.
     */
    public void setExpertTeamEntity(List<DoctorTeamEntity> doctorTeamList) {
        mDiseaseExpertTeamFragment.setTeamList(doctorTeamList);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_disease_messageinfo_fragment;
    }

    /**
     * Shared handler for every clickable view except share. The injector routes exactly these ids
     * here, so a new case needs its id both in this list and in the injector.
     */
    @OnClick({R.id.iv_back, R.id.iv_collect, R.id.rl_about_consult, R.id.rl_about_article, R.id.tv_more_consult, R.id.tv_more_article, R.id.rl_diease_detail, R.id.rl_suit_doctor, R.id.rl_suit_hospital, R.id.ll_hotline_item, R.id.ll_speed_consult})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            // A collect toggle needs a network connection and a logged-in user. A logged-out user
            // is sent to login instead, and after login the LoginEvent refresh reads the collect
            // state again.
            case R.id.iv_collect:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                if (!User.newInstance().isLogined()) {
                    LoginActivity.start(getActivity(), -1, null, null);
                    return;
                }
                UmengUtil.umengClick(getActivity(), "diseasePage_diseasecollectionclick");
                //取消收藏
                if (hasCollected) {
                    // The icon is made unclickable until the request answers, so a second toggle
                    // is not sent while one is in flight. Both callbacks restore it, but only
                    // while the fragment still has its activity.
                    mIvCollect.setClickable(false);
                    HelperFactory.getInstance().getAPIHelper()

                            .putNewAPI(new CollectionNetRequest<DiseaseMessageInfoFragment>(this, diseaseId, "7", CollectionNetRequest.CANCLE_API) {

                                @Override
                                public void onRequestSuccess(DiseaseMessageInfoFragment instance, CollectionEntity mEntity) {

                                    if (hasActivity()) {
                                        mIvCollect.setImageResource(R.drawable.ptt_uncollect);
                                        ToastUtil.longShow("取消收藏");
                                        // A successful cancel always flips the state to not
                                        // collected, without inspecting the response.
                                        hasCollected = false;
                                        mIvCollect.setClickable(true);
                                    }
                                }

                                @Override
                                public void onRequestError(DiseaseMessageInfoFragment instance, int errorCode, String message) {
                                    if (hasActivity()) {
                                        mIvCollect.setClickable(true);
                                        ToastUtil.longShow(message);
                                    }
                                }
                            });
                } else {
                    mIvCollect.setClickable(false);
                    HelperFactory.getInstance().getAPIHelper()
                            .putNewAPI(new CollectionNetRequest<DiseaseMessageInfoFragment>(this, diseaseId, "7", CollectionNetRequest.ADD_API) {//收藏

                                @Override
                                public void onRequestSuccess(DiseaseMessageInfoFragment instance, CollectionEntity mEntity) {
                                    if (hasActivity()) {

                                        // An add counts only when the response's collectionId
                                        // equals this disease id. Any other successful answer
                                        // leaves the icon and the flag unchanged, but still
                                        // re-enables clicking.
                                        if (mEntity != null && mEntity.getContent() != null && mEntity.getContent().collectionId.equals(diseaseId)) {
                                            ToastUtil.longShow("收藏成功");
                                            mIvCollect.setImageResource(R.drawable.ptt_collect);
                                            hasCollected = true;
                                        }
                                        mIvCollect.setClickable(true);
                                    }

                                }

                                @Override
                                public void onRequestError(DiseaseMessageInfoFragment instance, int errorCode, String message) {
                                    if (hasActivity()) {
                                        mIvCollect.setClickable(true);
                                        ToastUtil.longShow(message);
                                    }
                                }
                            });
                }
                break;
            // The consult row and the more-consults link open the same list and differ only in the
            // event name passed to UmengUtil; the article pair below works the same way.
            case R.id.rl_about_consult:
                UmengUtil.umengClick(getActivity(), "diseasePage_relatedconsultingclick");/* 相关会诊 umeng  */
                CosultingDieaseActivity.startActivity(getActivity(), diseaseId, diseaseName);
                break;
            case R.id.rl_about_article:
                UmengUtil.umengClick(getActivity(), "diseasePage_relatedarticlesclick");/* 相关文章 umeng  */
                DiseaseArticleActivity.startActivity(getActivity(), diseaseId, diseaseName);
                break;
            case R.id.tv_more_consult:
                UmengUtil.umengClick(getActivity(), "diseasePage_relatedconsultinglistclick");/* 相关会诊列表 umeng  */
                CosultingDieaseActivity.startActivity(getActivity(), diseaseId, diseaseName);
                break;
            case R.id.tv_more_article:
                UmengUtil.umengClick(getActivity(), "diseasePage_relatedarticleslistclick");/* 相关文章列表 umeng  */
                DiseaseArticleActivity.startActivity(getActivity(), diseaseId, diseaseName);
                break;
            case R.id.rl_diease_detail:
                UmengUtil.umengClick(getActivity(), "diseasePage_diseaseintroductionclick");
                // Started through the activity with request code 0.
                DiseaseIntroductionActivity.startAcivityForResult(getActivity(), 0, diseaseId);
                break;
            case R.id.rl_suit_doctor:
                UmengUtil.umengClick(getActivity(), "diseasePage_symptomaticdoctorclick");/* 针对症状擅长医生 umeng  */
                SicknessSymptomaticDoctorListActivityNew.startActivity(getActivity(), diseaseName, diseaseId);

                break;
            case R.id.rl_suit_hospital:
                UmengUtil.umengClick(getActivity(), "diseasePage_symptomatichospitalclick");
                // The hospital list is the only target that also receives diseaseKey.
                SickNessSymptomaticHospitalListActivity.startActivity(getActivity(), diseaseName, diseaseId, diseaseKey);
                break;
            case R.id.ll_hotline_item:
                UmengUtil.umengClick(getActivity(), "UMengEventDiseaseHotlinePhonelistpageButtonClick");/* 疾病页全国热线 umeng  */
                QuicknessPhoneIndexOneActivity.startActivity(getActivity());
                break;
            case R.id.ll_speed_consult:
                // A click that ClickUtils.isFastClick reports as fast is ignored, on top of the
                // injector's debouncing.
                if (!ClickUtils.isFastClick()) {
                    UmengUtil.umengClick(getActivity(), "onlinehospital_diseasepage");
                    // onlineFacultyId comes from the last fast consult response and is empty when
                    // that response had no doctor details.
                    CommonMenzhenActivity.start(getActivity(), "", onlineFacultyId, "");
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.iv_share})
    public void onShareClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_share: {
                if (mShareBuilder != null) {
                    mShareBuilder
                            .setDefaultSharemedias()
                            .openShareBoard();
                }
            }
            break;
        }
    }

    /**
     * Called through the event bus opened in init. A login reloads the whole page, so the collect
     * flag and the other data are read again.
     */
    public void onEvent(LoginEvent event) {
        onRefresh();
    }

    /**
     * The status is set to success before the checks, so the loading state ends even when the
     * activity is gone or the record is empty; in those cases nothing else changes.
     */
    public void dealSuccess(DiseaseMessageInfoFragment t, DiseaseBaseEntity entity) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (entity == null || entity.getContent() == null) return;

        // Any value other than "0" counts as collected, for example "1".
        hasCollected = !entity.getContent().getIsHasBooking().equals("0");
        if (hasCollected) {
            mIvCollect.setImageResource(R.drawable.ptt_collect);
        } else {
            mIvCollect.setImageResource(R.drawable.ptt_uncollect);
        }
        // mContentEntity must be set before the section builders below, because all of them read
        // it.
        mContentEntity = entity.getContent();

        ShareInfoEntity mShareInfoEntity = mContentEntity.getShareInfo();
        if (mShareInfoEntity != null) {
            // A new builder is made on each load with share info. When a later load has none, the
            // old builder stays, but the share icon is hidden.
            mShareBuilder = new WebShareBuilder(getActivity())
                    .setTitle(mShareInfoEntity.shareTitle)
                    .setText(mShareInfoEntity.shareContent)
                    .setUrl(mShareInfoEntity.shareUrl);
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }

        // Each builder shows or hides its own section from the record. They touch disjoint views,
        // so their order among themselves does not matter.
        initBaseView();
        initBannerView();
        initExpertTeamView();
        initConsultView();
        initHotlineView();
        initFamilyDoctorView();
        initOrderDoctorView();
    }

    private void initOrderDoctorView() {
        // Shown only when surgeryInfo exists and isShowSurgery is exactly "1".
        DiseaseBaseEntity.SurgeryInfo surgeryInfo = mContentEntity.surgeryInfo;
        if (surgeryInfo != null && "1".equals(surgeryInfo.isShowSurgery)) {
            rl_order_service.setVisibility(View.VISIBLE);

            String numStr = surgeryInfo.count;
            // The count is placed in red through Html.fromHtml; a count of "8" reads as 有8名专家可选
            // with the 8 highlighted.
            tv_num_order_doctor.setText(Html.fromHtml("有<font color='#fe0000'>" + numStr + "</font>名专家可选"));

            String tipStr = "<font color='#ff8c28'>\"" + diseaseName + "\"</font>需要手术治疗，来预约一位专家为您主刀";
            tvOrderTip.setText(Html.fromHtml(tipStr));

            // setOnClickListener replaces the previous listener on each load, so repeated loads do
            // not stack handlers.
            btn_order_doctor.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // The listener first passes its arguments and a descriptor of this method to
                    // MobileDispatcher.monitorListener, then opens the surgeon search for this
                    // disease name.
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/sickness/DiseaseMessageInfoFragment$6",
                            "onClick", "onClick(Landroid/view/View;)V");
                    OprationSearchDoctorActivity.startActivity(v.getContext(), diseaseName);

                }
            });
        } else {
            rl_order_service.setVisibility(View.GONE);
        }

    }

    private void initFamilyDoctorView() {
        String num = mContentEntity.getFamilyDoctorNum();
        // A blank value, including null, or exactly "0" hides the section; "3", for example, shows
        // it with the 3 in red.
        if (StringUtils.isBlank(num) || "0".equals(num)) {
            mRlFamilyDoctorService.setVisibility(View.GONE);
            return;
        }
        mRlFamilyDoctorService.setVisibility(View.VISIBLE);

        String numStr = "有<font color='#fe0000'>" + num + "</font>名医生可选";
        mTvFamilyDoctorNum.setText(Html.fromHtml(numStr));

        String tipStr = "选择一位专属医生，让他长期、稳定地给您治疗<font color='#ff8c28'>\"" + diseaseName + "\"</font>";
        mTvFamilyDoctorTip.setText(Html.fromHtml(tipStr));

        mBtnFamilyDoctorBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/sickness/DiseaseMessageInfoFragment$7",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(getActivity(), "familydoctor_jibingye_pinqing");
                // Reads mContentEntity at click time, so it uses the faculty ids from the latest
                // load rather than the load that set the listener.
                DoctorListActivity.startActivity(v.getContext(), "", mContentEntity.getFacultyIds(), true);
            }
        });
    }


    /**
     * A null or empty team list hides the team layout; otherwise the list goes to the embedded
     * expert team fragment.
     */
    private void initExpertTeamView() {
        if (mContentEntity.getDoctorTeamList() == null || mContentEntity.getDoctorTeamList().size() == 0) {
            temLayout.setVisibility(View.GONE);
        } else {
            temLayout.setVisibility(View.VISIBLE);
            setExpertTeamEntity(mContentEntity.getDoctorTeamList());
        }
    }

    /**
     * The consult list and its more link are shown or hidden together, and each load sets a new
     * adapter built from the record's flow list.
     */
    private void initConsultView() {
        if (mContentEntity.getFlowList() == null || mContentEntity.getFlowList().size() == 0) {
            xlvConsult.setVisibility(View.GONE);
            rlMoreConsult.setVisibility(View.GONE);
        } else {
            xlvConsult.setVisibility(View.VISIBLE);
            rlMoreConsult.setVisibility(View.VISIBLE);
            xlvConsult.setAdapter(new ConsultAdapter(getActivity(), mContentEntity.getFlowList()));
            xlvConsult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<Object> list = new ArrayList<>();
                    list.add(parent);
                    list.add(view);
                    list.add(Integer.valueOf(position));
                    list.add(Long.valueOf(id));
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/sickness/DiseaseMessageInfoFragment$8",
                            "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                    UmengUtil.umengClick(getActivity(), "diseasePage_relatedconsultinglistclick");
                    // The network is checked on every click even though the list is already
                    // loaded; an offline click only shows a toast.
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                    } else {
                        // A base flow, with isBaseFlow "1", opens the multi flow page by
                        // baseFlowId. Any other flow opens the own-case detail page when its
                        // userId, parsed as a long, equals the logged-in user's id, and otherwise
                        // the other-user page with from set to other.
                        if ("1".equals(mContentEntity.getFlowList().get(position).isBaseFlow)) {
                            MultiFlowActivity.startActivity(getActivity(), mContentEntity.getFlowList().get(position).baseFlowId);
                        } else {
                            Intent intent;
                            if (User.newInstance().isLogined() && Long.parseLong(mContentEntity.getFlowList().get(position).userId) == User.newInstance().getUserId()) {
                                intent = new Intent(getActivity(), FlowDetailActivity.class);
                            } else {
                                intent = new Intent(getActivity(), OtherFlowDetailActivity.class);
                                intent.putExtra("from", "other");
                            }
                            // Both detail pages receive the case id and the doctor id from the
                            // flow's doctorInfo.
                            intent.putExtra("caseId", mContentEntity.getFlowList().get(position).caseId);
                            intent.putExtra("doctorId", mContentEntity.getFlowList().get(position).doctorInfo.doctorId);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Called from the article callback. A null or empty list hides the list and its more link;
     * otherwise a fresh adapter that shares mVideoArticleParameter receives the data.
     */
    private void initArticleView(ArrayList<ArticleCommonEntity> data) {
        if (data == null || data.size() == 0) {
            xlvArticle.setVisibility(View.GONE);
            rlMoreArticle.setVisibility(View.GONE);
        } else {
            xlvArticle.setVisibility(View.VISIBLE);
            rlMoreArticle.setVisibility(View.VISIBLE);
            ArticleCommonAdapter adapter = new ArticleCommonAdapter(getActivity(), mVideoArticleParameter);
            xlvArticle.setAdapter(adapter);
            adapter.setData(data);
        }
    }

    private void initBaseView() {
        // Counts are shown as returned; for example, a flow count of 4 gives "4个相关咨询" and
        // "相关咨询(4)".
        numConsult.setText(mContentEntity.getFlowCount() + "个相关咨询");
        numDoctor.setText(mContentEntity.getDoctorCount() + "位相关医生");
        numHospital.setText(mContentEntity.getHospitalCount() + "家相关医院");
        aboutConsult.setText("相关咨询(" + mContentEntity.getFlowCount() + ")");
    }

    private void initHotlineView() {
        // The hotline row appears only when hotline info exists and its isShow is exactly "1".
        if (mContentEntity.getHotlineInfo() == null || !"1".equals(mContentEntity.getHotlineInfo().getIsShow())) {
            llHotlineItem.setVisibility(View.GONE);
            return;
        }
        llHotlineItem.setVisibility(View.VISIBLE);

        tvHotlineTitle.setText(mContentEntity.getHotlineInfo().getTitle());
        tvHotlineContent.setText(mContentEntity.getHotlineInfo().getContent());
        // Only the first two tags are shown, each through setTagText.
        setTagText(tvHotlineTag1, mContentEntity.getHotlineInfo().getTag(0));
        setTagText(tvHotlineTag2, mContentEntity.getHotlineInfo().getTag(1));
    }

    /**
     * A tag with text is shown and an empty one is hidden, so after a refresh each view follows
     * its latest tag.
     */
    private void setTagText(TextView tvHotlineTag, String tag) {
        // TextUtils.isEmpty treats null and the empty string alike, so a missing tag also hides
        // its view.
        if (!TextUtils.isEmpty(tag)) {
            tvHotlineTag.setText(tag);
            tvHotlineTag.setVisibility(View.VISIBLE);
        } else {
            tvHotlineTag.setVisibility(View.GONE);
        }
    }


    /**
     * Counterpart of dealSuccess for a failed record load: the page switches to its error status
     * and shows the message, and the sections stay as they were.
     */
    public void dealError(DiseaseMessageInfoFragment t, String message) {
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
        ToastUtil.longShow(message);
    }

    /**
     * ButterKnife.reset nulls every bound view after the superclass has torn the view down, which
     * is why the article callbacks check their views before using them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
