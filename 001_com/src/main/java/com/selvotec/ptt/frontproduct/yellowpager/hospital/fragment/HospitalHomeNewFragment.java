/*
 * Shows one hospital's home page. It reads a hospital id and name from the launching intent,
 * requests the hospital's details from a server API, and fills the header, counts, announcement,
 * favourite and share controls plus four optional list sections from an entity. init stores the
 * id, queues GetHospitalBasicInfoNewApi and registers the layout and scroll listeners.
 * initBasicInfo, given the fetched entity, caches the entity and the favourite flag that later
 * clicks read. The favourite icon toggles through CollectionAPI or CancelCollectionAPI, and
 * onCollectAPISuccess flips the flag. A login event or a refresh repeats the fetch, and scrolling
 * slides the large hospital name up until the compact title replaces it.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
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
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.XListView;
import com.selvotec.base.comm.entity.ShareInfoEntity;
import com.selvotec.prehospital.drinformation.ScrollViewExtend;
import com.selvotec.ptt.base.nineoldandroids.view.ViewHelper;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.HospitalDiseaseDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.GuahaoSectionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalDetailsActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalDiseaseActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.TingZhenDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.HospitalDoctorServiceAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.HospitalLastestConsultAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.HospitalSectionAdapter;
import com.selvotec.ptt.consulting.hospitalmessage.api.CancelCollectionAPI;
import com.selvotec.ptt.consulting.hospitalmessage.api.CollectionAPI;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.api.GetHospitalBasicInfoNewApi;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalMessageNewEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.shoushudan.OprationDoctorListActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HospitalHomeNewFragment extends AbsBaseFragment
        implements ScrollViewExtend.OnScrollListener, CollectionAPI.Host {

    /**
     * Toast texts shown by onCollectAPISuccess after a favourite is added or removed.
     */
    public static final String COLLECT_SUCCESS = "收藏成功";
    public static final String CANCEL_COLLECT = "取消收藏";
    /**
     * Name, type and package passed to getIdentifier to find the platform's status bar height
     * dimension.
     */
    public static final String STATUS_BAR_HEIGHT = "status_bar_height";
    public static final String DIMEN = "dimen";
    public static final String ANDROID = "android";
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String TYPE = "type";
    /**
     * Suffixes appended to the faculty and doctor counts, and the fallback texts shown when a
     * count is blank or "0".
     */
    public static final String PATIENT = "个科室";
    public static final String PATIENT_ID = "patientId";
    public static final String DOCTOR_TEXT = "个医生";
    public static final String DOCTOR_ID = "doctorId";
    public static final String HOSPITAL_ID = "hospitalId";
    public static final String HOSPITAL_NAME = "hospitalName";
    public static final String DOCTOR_NAME = "doctorName";
    public static final String NO_PATIENT = "科室 暂无";
    public static final String NO_DOCTOR = "医生 暂无";
    /**
     * Operation names handed to the cancel and add collection APIs alongside the item type THREE.
     */
    public static final String ARTICLE_CANCEL_BOOK = "article_cancelBooking";
    public static final String ARTICLE_BOOK = "article_addBooking";
    public static final String FLOW = "flow";
    /**
     * Flags compared with server string fields. ONE marks a favourited hospital or a base flow,
     * ZERO marks an inactive hospital or a hidden intro, and THREE is sent as the collection type.
     */
    public static final String ONE = "1";
    public static final String THREE = "3";
    public static final String ZERO = "0";

    /**
     * Filled by HospitalHomeNewFragment$$ViewInjector.inject in init and nulled by reset in
     * onDestroyView, so these fields are null outside that window.
     */
    @InjectView(R.id.tv_patient_count)
    public TextView patientCount;

    @InjectView(R.id.tv_doctor_count)
    public TextView doctorCount;

    @InjectView(R.id.viewline)
    public View viewLine;

    @InjectView(R.id.tv_hospital_name)
    public TextView mHospitalName;
    @InjectView(R.id.tv_title_hint)
    public TextView titleHint;
    @InjectView(R.id.tv_hospital_grade)
    public TextView hospitalGrade;
    @InjectView(R.id.tv_hospital_address)
    public TextView hospitalAddress;
    @InjectView(R.id.tv_announce_info_time)
    public TextView announceMessageTime;
    @InjectView(R.id.rl_announce_info)
    public RelativeLayout announceInfoLayout;
    @InjectView(R.id.announce_bottom)
    View announceBottom;
    @InjectView(R.id.rl_hospital_introduce)
    public RelativeLayout hospitalIntroduce;
    @InjectView(R.id.iv_collect)
    public ImageView collectImg;
    @InjectView(R.id.iv_share)
    public View ivShare;
    @InjectView(R.id.tv_look_introduce)
    public TextView hospitalDetail;
    @InjectView(R.id.iv_back)
    public ImageView back;

    @InjectView(R.id.my_scroll)
    public ScrollViewExtend mScrollView;

    @InjectView(R.id.layout_special_disease)
    LinearLayout layoutSpecialDisease;
    @InjectView(R.id.space_special_disease)
    View spaceSpecialDisease;
    @InjectView(R.id.layout_section_list)
    LinearLayout layoutSectionList;
    @InjectView(R.id.space_section_list)
    View spaceSectionList;
    @InjectView(R.id.layout_doctor_service)
    LinearLayout layoutDoctorService;
    @InjectView(R.id.space_doctor_service)
    View spaceDoctorService;
    @InjectView(R.id.layout_lastest_consult)
    LinearLayout layoutLastestConsult;

    @InjectView(R.id.special_disease_sub_title)
    TextView specialDiseaseSubTitle;
    @InjectView(R.id.special_disease_list)
    SpDiseaseFlowLayout spDiseaseFlowLayout;
    @InjectView(R.id.special_disease_text_more)
    TextView specialDiseaseTextMore;
    @InjectView(R.id.section_list)
    XListView sectionListView;           //科室列表
    @InjectView(R.id.doctor_service)
    XListView doctorServiceView;         //医生服务
    @InjectView(R.id.list_consult)
    XListView latestConsultView;         //最新资讯

    /**
     * Last entity accepted by initBasicInfo. It is set only when the hospital is activated.
     */
    private HospitalMessageNewEntity mBasicInfoEntity;
    /**
     * Bottom edge of the hospital name in its layout position, refreshed on every global layout
     * pass. onScroll uses it to work out how far the name may move.
     */
    private int mHospitalNameOriginalBottom;
    private WebShareBuilder mShareBuilder;
    /**
     * Server favourite flag, "1" when the user has favourited the hospital. It stays null until
     * initBasicInfo runs, and onCollectAPISuccess updates it after each toggle.
     */
    private String isCollect;
    /**
     * Taken from the URI query or the intent extras in init, and used in every API call and in the
     * detail screens.
     */
    private String hospitalId;          // 医院id
    private String hospitalName;        // 医院name
    /**
     * Each adapter is created anew whenever initBasicInfo fills its section.
     */
    private  HospitalLastestConsultAdapter hospitalLastestConsultAdapter;
    private  HospitalDoctorServiceAdapter hospitalDoctorServiceAdapter;
    private HospitalSectionAdapter hospitalSectionAdapter;
    /**
     * Cleared when the hospital has neither an intro nor an address, which stops the basic-info
     * row from opening the detail screen.
     */
    private boolean canJumpToHospitalDetail = true;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_hospital_home_new;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.fragment_hospital_home_new_empty;
    }
    /**
     * Injection must come first, because every later step touches the bound views.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        openEventBus();
        // A launch through a URI carries the id and name as query parameters. Other launches carry
        // them as intent string extras.
        if (getActivity().getIntent().getData() != null) {
            ((HospitalHomeActivity) getActivity()).setFromXiaomiCall();
            // The host activity is cast to HospitalHomeActivity, so in this branch the fragment
            // only works inside that activity.
            Uri uri = getActivity().getIntent().getData();
             // A missing query parameter becomes "" rather than null. The extras branch below can
             // still leave both values null.
             hospitalId = uri.getQueryParameter(HOSPITAL_ID) == null ? "" : uri.getQueryParameter(HOSPITAL_ID);
             hospitalName = uri.getQueryParameter(HOSPITAL_NAME) == null ? "" : uri.getQueryParameter(HOSPITAL_NAME);
        } else {
            hospitalId = getActivity().getIntent().getStringExtra(HOSPITAL_ID);
            hospitalName = getActivity().getIntent().getStringExtra(HOSPITAL_NAME);
        }
        // The request is only queued here. Views are filled later, when initBasicInfo receives the
        // result.
        getBasicInfoFromServer();
        initViewObserver();
        // The fragment itself handles scroll changes. onScroll depends on
        // mHospitalNameOriginalBottom, which the observer registered just above records.
        mScrollView.setOnScrollListener(this);
    }

    /**
     * When offline, shows a toast and switches to the error state without sending a request.
     * Otherwise it queues one GetHospitalBasicInfoNewApi for the current hospitalId.
     */
    private void getBasicInfoFromServer() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(
                    new GetHospitalBasicInfoNewApi(this, hospitalId));
        }
    }

    /**
     * Reloads through the same network check as the first load.
     */
    protected void onRefresh() {
        super.onRefresh();
        getBasicInfoFromServer();
    }

    /**
     * One handler for back, favourite, announcement and basic-info clicks, told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_collect, R.id.rl_announce_info, R.id.rl_basic_info})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            // The favourite toggle needs a network connection and a logged-in user. Without
            // either, nothing is sent.
            case R.id.iv_collect:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                if (User.newInstance().isLogined()) {
                    UmengUtil.umengClick(getActivity(), "hospitalcollectionclick");
                    // The icon stays unclickable until onCollectAPISuccess or
                    // setCollectClickable(true) turns clicks back on, so one toggle is in flight
                    // at a time.
                    collectImg.setClickable(false);
                    // The current flag picks the request: "1" sends a cancel with
                    // ARTICLE_CANCEL_BOOK, any other value sends an add with ARTICLE_BOOK. Both
                    // use item type THREE.
                    if (isCollect.equals(ONE)) {
                        HelperFactory.getInstance().getAPIHelper().putNewAPI(new CancelCollectionAPI(this, hospitalId, THREE, ARTICLE_CANCEL_BOOK));
                    } else {
                        HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionAPI(this, hospitalId, THREE, ARTICLE_BOOK));
                    }
                } else {
                    // After a successful login, onEvent reloads the page, which refreshes
                    // isCollect for that user.
                    LoginActivity.start(getActivity(), -1, null, null);
                }
                break;
            case R.id.rl_announce_info:
                UmengUtil.umengClick(getActivity(), "hospitaloutpatienttimeclick");
                TingZhenDetailActivity.startActivity(getActivity(), hospitalId);
                break;
            // The row opens the detail screen only while canJumpToHospitalDetail is still true.
            case R.id.rl_basic_info:
                if (canJumpToHospitalDetail) {
                    UmengUtil.umengClick(getActivity(), "hospitalinfoclick");
                    HospitalDetailsActivity.startActivity(getActivity(), hospitalId, hospitalName);
                }
                break;
        }
    }

    @OnClick(R.id.iv_share)
    public void onShareClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                // mShareBuilder stays null until initBasicInfo sees share info, so an earlier tap
                // does nothing.
                if (mShareBuilder != null)
                    mShareBuilder.setDefaultSharemedias().openShareBoard();
                break;
        }
    }

    /**
     * Registers a listener that runs on every layout pass, keeps mHospitalNameOriginalBottom
     * current, and shows the divider line only when the name wraps onto more than one line.
     */
    public void initViewObserver() {
        /**
         * 记录医院名称的原始位置，名称多于一行时显示下面的线
         */
        mHospitalName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener is not removed and can outlive the bound view, so it checks for
                // null before touching the name.
                if (null != mHospitalName) {
                    // getBottom is the layout position and ignores translationY, so the value
                    // stays the unshifted bottom even while onScroll moves the name.
                    mHospitalNameOriginalBottom = mHospitalName.getBottom();
                    if (null != mHospitalName.getLayout() && mHospitalName.getLayout().getLineCount() > 1) {
                        viewLine.setVisibility(View.VISIBLE);
                    } else {
                        viewLine.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Looks up the platform status bar height in pixels. It returns 0 when the fragment is
     * detached or the dimension resource does not exist.
     */
    public int getPhoneStatusBarHeight() {
        int result = 0;
        if (getActivity() != null) {
            int resourceId = getResources().getIdentifier(STATUS_BAR_HEIGHT, DIMEN, ANDROID);
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * isCancel true means a cancel succeeded, so the icon, toast and flag switch to the
     * not-favourited state; false switches them to favourited. Clicking is re-enabled in both
     * cases.
     */
    public void onCollectAPISuccess(boolean isCancel) {
        if (isCancel) {
            collectImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_uncollect));
            ToastUtil.longShow(CANCEL_COLLECT);
            isCollect = ZERO;
        } else {
            collectImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_collect));
            ToastUtil.longShow(COLLECT_SUCCESS);
            isCollect = ONE;
        }
        collectImg.setClickable(true);
    }

    /**
     * Lets a caller re-enable or disable the favourite icon. The null check covers a call that
     * arrives after onDestroyView has reset the views.
     */
    public void setCollectClickable(boolean canClick) {
        if (collectImg != null) {
            collectImg.setClickable(canClick);
        }
    }

    /**
     * Fills the whole page from a fetched entity. A detached fragment ignores it, a missing entity
     * or content shows the error state, isActivated "0" shows the empty layout, and anything else
     * fills the views and shows success.
     */
    public void initBasicInfo(HospitalMessageNewEntity entity) {
        // Checked before anything else, because most branches below call getActivity().
        if(getActivity() == null) {
            return;
        }

        if(entity != null && entity.getContent() != null){
            if (TextUtils.equals(ZERO,entity.getContent().isActivated)) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                //有数据展示
                // 显示数据
                mBasicInfoEntity = entity;
                final HospitalMessageNewEntity.Content content = mBasicInfoEntity.getContent();

                //医院名称
                mHospitalName.setText(content.getHospitalName());
                titleHint.setText(content.getHospitalName());
                //医院等级
                if (StringUtils.isBlank(content.getGrade())) {
                    // The grade is hidden with INVISIBLE so its space is kept, while a blank
                    // address uses GONE and collapses.
                    hospitalGrade.setVisibility(View.INVISIBLE);
                } else {
                    hospitalGrade.setVisibility(View.VISIBLE);
                    hospitalGrade.setText("(" + content.getGrade() + ")");
                }

                //医院地址
                if (StringUtils.isBlank(content.getAddress())) {
                    hospitalAddress.setVisibility(View.GONE);
                } else {
                    hospitalAddress.setVisibility(View.VISIBLE);
                    hospitalAddress.setText(content.getAddress());
                }

                //是否显示 查看详细
                if (content.getIsShowIntro().equals(ZERO)) {
                    // The "view details" link is hidden when isShowIntro is "0".
                    hospitalDetail.setVisibility(View.GONE);
                } else {
                    hospitalDetail.setVisibility(View.VISIBLE);
                }

                //点击医院简介是否可以跳转
                if(content.getIsShowIntro().equals(ZERO)&&StringUtils.isBlank(content.getAddress())){
                    // With no intro and no address, the whole intro block is hidden and the
                    // basic-info row stops opening details.
                    hospitalIntroduce.setVisibility(View.GONE);
                    canJumpToHospitalDetail = false;
                }

                //科室数量
                if (StringUtils.isBlank(content.rankingHospitalFacultyCount) || content.rankingHospitalFacultyCount.equals("0")) {
                    // For example, a count of "12" is shown as "12" plus PATIENT, while blank or
                    // "0" shows NO_PATIENT. Doctor counts follow the same rule below.
                    patientCount.setText(NO_PATIENT);
                } else {
                    patientCount.setText(content.rankingHospitalFacultyCount + PATIENT);
                }

                //医生数量
                if (StringUtils.isBlank(content.getDoctorCount()) || content.getDoctorCount().equals("0")) {
                    doctorCount.setText(NO_DOCTOR);
                } else {
                    doctorCount.setText(content.getDoctorCount() + DOCTOR_TEXT);
                }

                //停诊、出诊信息
                if (mBasicInfoEntity.getContent() != null && content.getAnnounceInfo() != null
                        && StringUtils.isNotBlank(content.getAnnounceInfo().getTime())) {
                    // Runs only when the announcement time is non-blank; otherwise the block keeps
                    // whatever visibility the layout gives it.
                    announceInfoLayout.setVisibility(View.VISIBLE);
                    announceBottom.setVisibility(View.VISIBLE);
                    announceMessageTime.setText(content.getAnnounceInfo().getTime());
                }
                // 是否收藏
                isCollect = content.getIsHasBooking();
                // The icon reflects the server flag. Only "1" counts as favourited.
                if (isCollect.equals(ONE)) {
                    collectImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_collect));
                } else {
                    collectImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_uncollect));
                }

                //分享
                ShareInfoEntity shareInfo = content.getShareInfo();
                // A share builder is created only when share info is present, and the share
                // button's visibility follows that.
                if (shareInfo != null){
                    mShareBuilder = new WebShareBuilder(getActivity())
                            .setTitle(shareInfo.shareTitle)
                            .setText(shareInfo.shareContent)
                            .setUrl(shareInfo.shareUrl);
                    ivShare.setVisibility(View.VISIBLE);
                }else {
                    ivShare.setVisibility(View.GONE);
                }

                //----------------特色疾病，科室列表，医生服务，最新资讯显示处理-----------------//

                // 特色疾病
                if(content.getRecommendDiseaseList()==null || content.getRecommendDiseaseList().isEmpty()){
                    // Each of the four sections is hidden when its list is null or empty, together
                    // with its spacer view. The latest-consult section has no spacer.
                    layoutSpecialDisease.setVisibility(View.GONE);
                    spaceSpecialDisease.setVisibility(View.GONE);
                }else{
                    dealSepcialDisease(content);
                }

                // 科室列表模块
                if(content.getFacultList()==null || content.getFacultList().isEmpty()) {
                    // Section list: faculties of the hospital, bound by dealSectionList.
                    layoutSectionList.setVisibility(View.GONE);
                    spaceSectionList.setVisibility(View.GONE);
                }else {
                    dealSectionList(content);
                }

                // 医生服务
                if(content.getDoctorService()==null || content.getDoctorService().isEmpty()) {
                    // Doctor services, whose rows open screens by service type.
                    layoutDoctorService.setVisibility(View.GONE);
                    spaceDoctorService.setVisibility(View.GONE);
                }else{
                    dealDoctorService(content);
                }

                // 最新资讯
                if(content.getLatestComment() == null || content.getLatestComment().isEmpty()){
                    // Latest consults, whose rows open flow detail screens.
                    layoutLastestConsult.setVisibility(View.GONE);
                }else{
                    dealLastestConsult(content);
                }
                // Success is shown only after every view has been filled.
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }else {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    /**
     * Moves the big hospital name up by half the scroll distance, but no further than the title
     * hint's bottom. Once the scroll passes the gap between the two, only the title hint is shown.
     */
    @Override
    public void onScroll(int x, int y, int oldX, int oldY) {
        //上下滑动的效果
        if (Build.VERSION.SDK_INT >= 19) {
            // Example with titleHint bottom 120, original name bottom 300 and status bar 60: the
            // limit is 120 - 300 + 60 = -120. Scrolling y = 100 gives max(-50, -120) = -50, and y
            // = 400 gives max(-200, -120) = -120. From SDK 19 on the status bar height is added;
            // below that it is left out. -y / 2 is integer division.
            ViewHelper.setTranslationY(mHospitalName, Math.max(-y / 2, titleHint.getBottom() - mHospitalNameOriginalBottom + getPhoneStatusBarHeight()));
        } else {
            ViewHelper.setTranslationY(mHospitalName, Math.max(-y / 2, titleHint.getBottom() - mHospitalNameOriginalBottom));
        }
        // The switch point is the original gap, for example 300 - 120 = 180 pixels of scroll.
        if (y > (mHospitalNameOriginalBottom - titleHint.getBottom())) {
            titleHint.setVisibility(View.VISIBLE);
            mHospitalName.setVisibility(View.GONE);
        } else {
            titleHint.setVisibility(View.INVISIBLE);
            mHospitalName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads hospital info when a LoginEvent arrives. It queues the API directly, without the
     * network check in getBasicInfoFromServer.
     */
    public void onEvent(LoginEvent event) {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(
                new GetHospitalBasicInfoNewApi(this, hospitalId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so a later callback that touches views must check
        // for null first.
        ButterKnife.reset(this);
    }

    /**
     * Fills the featured-disease block: a subtitle with the vote count, a flow layout of disease
     * names limited to three lines, and a "more" link shown when the layout calls onShow.
     */
    private void dealSepcialDisease(final HospitalMessageNewEntity.Content content){
            // The subtitle string is formatted with the vote count and then parsed as HTML, so
            // markup in the string resource is rendered.
            specialDiseaseSubTitle.setText(Html.fromHtml(
                    getString(R.string.ptt_hospital_yellowpage_spdisease_sub_title, content.getVoteCount())));

            // Fixed spacing of 10 horizontally and 20 vertically, with at most three lines of
            // disease tags.
            spDiseaseFlowLayout.setHorizontalSpacing(10);
            spDiseaseFlowLayout.setVerticalSpacing(20);
            spDiseaseFlowLayout.setMaxLines(3);

            spDiseaseFlowLayout.setFlowLayoutAdapter(new SpDiseaseFlowLayout.FlowLayoutAdapter() {

                @Override
                public int getItemLayout() {
                    return R.layout.ptt_item_hospital_home_disease;
                }

                @Override
                public int getCount() {
                    // Reads the list through content on each call, so the count always matches the
                    // list the items index into.
                    return content.getRecommendDiseaseList().size();
                }

                // Each item view is cast to TextView, so the item layout's root must be a
                // TextView.
                @Override
                public void doItemAdapter(View itemView, final int position) {
                    ((TextView) itemView).setText(content.getRecommendDiseaseList().get(position).getDiseaseName());
                    // position indexes the same recommend-disease list that supplied the item's
                    // name, and the click opens that disease's doctor list for this hospital.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<Object> list = new ArrayList<>();
                            list.add(view);
                            // The click arguments are handed to MobileDispatcher.monitorListener
                            // before the click is handled.
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalHomeNewFragment$2$1",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            UmengUtil.umengClick(getActivity(), "UMengEventHospitalYellowPage_ToDiseaseDetail");
                            HospitalDiseaseDoctorListActivity.startHospitalDiseaseDoctorListActivity(getActivity(),
                                    content.getRecommendDiseaseList().get(position).getDiseaseName(),
                                    content.getHospitalName(),
                                    content.getRecommendDiseaseList().get(position).getDiseaseKey(),
                                    content.getHospitalId(),
                                    content.getRecommendDiseaseList().get(position).getDiseaseId());
                        }
                    });
                }
            });

            // Only onShow does anything: it reveals the "more" link and points it at the full
            // disease list. onGone leaves the link as it is.
            spDiseaseFlowLayout.setmSetArrowAndMoreShow(new SpDiseaseFlowLayout.ISetArrowAndMore() {
                @Override
                public void onShow() {
                    specialDiseaseTextMore.setVisibility(View.VISIBLE);
                    specialDiseaseTextMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalHomeNewFragment$3$1",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            UmengUtil.umengClick(getActivity(), "UMengEventHospitalYellowPage_ToDiseaseList");
                            HospitalDiseaseActivity.startActivity(getActivity(), content.getHospitalName(), content.getHospitalId());

                        }
                    });
                }

                @Override
                public void onGone() {

                }
            });
    }


    /**
     * Builds a fresh section adapter with the hospital name and id, so its rows can refer to this
     * hospital.
     */
    private void dealSectionList(final HospitalMessageNewEntity.Content content){
        hospitalSectionAdapter = new HospitalSectionAdapter(getActivity(), content.getHospitalName(), content.getHospitalId());
        hospitalSectionAdapter.addContent(content.getFacultList());
        sectionListView.setAdapter(hospitalSectionAdapter);
    }


    /**
     * Lists the doctor services. A row click looks up the service at the clicked position and acts
     * on its service type.
     */
    private void dealDoctorService(final HospitalMessageNewEntity.Content content){
        hospitalDoctorServiceAdapter = new HospitalDoctorServiceAdapter(getActivity());
        hospitalDoctorServiceAdapter.addContent(content.getDoctorService());
        doctorServiceView.setAdapter(hospitalDoctorServiceAdapter);
        doctorServiceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalHomeNewFragment$4",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // position indexes content.getDoctorService(), the same list given to the adapter.
                HospitalMessageNewEntity.DoctorService doctorService = content.getDoctorService().get(position);
                String type = doctorService.getServiceType();
                dealDoctorServiceByType(type, content);
            }
        });
    }


    /**
     * Type "1" opens the registration section screen and type "8" opens the operation doctor list.
     * Any other type does nothing.
     */
    private void dealDoctorServiceByType(String type, HospitalMessageNewEntity.Content content){
        if ("1".equals(type)) {
            UmengUtil.umengClick(getActivity(), "hospitalpage_plus");
            GuahaoSectionActivity.startActivity(getActivity(), content.getHospitalId());
        } else if ("8".equals(type)) {
            // The location is built from the content's province, city and district for the
            // operation doctor list.
            HospitalLocation location = new HospitalLocation();
            // The province is set only when it is non-empty and not a direct-administered city;
            // otherwise it stays unset.
            if (!TextUtils.isEmpty(content.province) && !BdLocationHelpter.isDirectCity(content.province)) {
                location.province = content.province; // 直辖市的特殊处理
            }
            location.city = content.getCity();
            location.district = content.district;
            // Uses the id and name taken from the intent in init, not the values in content.
            OprationDoctorListActivity.startActivity(getActivity(), location, hospitalName, hospitalId);
        }
    }



    /**
     * Lists the latest consults. A row click opens a flow detail screen chosen by the item's
     * flags.
     */
    private void dealLastestConsult(final HospitalMessageNewEntity.Content content){
        hospitalLastestConsultAdapter = new HospitalLastestConsultAdapter(getActivity());
        hospitalLastestConsultAdapter.addContent(content.getLatestComment());
        latestConsultView.setAdapter(hospitalLastestConsultAdapter);
        //listviem列表点击事件，跳转到流程详情页
        latestConsultView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position indexes content.getLatestComment(), the list given to the adapter.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalHomeNewFragment$5",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                HospitalMessageNewEntity.LatestComment latestComment = content.getLatestComment().get(position);
                // A base flow ("1") opens by baseFlowId. Other posts open by post id.
                if (ONE.equals(latestComment.isBaseFlow)) {
                    MultiFlowActivity.startActivity(getActivity(), latestComment.baseFlowId);
                } else {
                    // The post's user id is compared as a string with the current user's id, so
                    // the user's own posts get FlowDetailActivity and everyone else's get
                    // OtherFlowDetailActivity.
                    if (latestComment.getUserId().equals(String.valueOf(User.newInstance()
                            .getUserId()))) {
                        FlowDetailActivity.startActivity(getActivity(), latestComment.getPostId(), "");
                    } else {
                        OtherFlowDetailActivity.startActivity(getActivity(),
                                latestComment.getPostId(), "");
                    }
                }
            }
        });
    }
}
