/*
 * Shows a doctor's profile page: init sends a DoctorIntroduceDetailAPI request keyed by the
 * intent's "doctorId", and onSuccess fills the header views, keeps the intro, note and hospital
 * data in fields, records share data in docInfoMap and hospitalFacultyList, then builds the tab
 * pager. The pager has three tabs, or four when the response carries confirmed-patient icon URLs,
 * with the icons tab inserted at index 1. For that reason every index lookup in changeTxtColor,
 * onPageSelected, onMyClick and initWorkHospital branches on mTabs.size(). Tab content is pushed
 * into each child fragment when its page is selected, and a global layout listener sizes the
 * sliding indicator, which tabMove then offsets while paging. onResume enables or greys the four
 * share icons depending on which clients are installed.
 */
package com.selvotec.prehospital.drinformation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.ptt.flow.browsepicture.FlowBrowsePictureActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorInfoInctroduceFragment extends AbsPreBaseFragment {
    @InjectView(R.id.cv_doctor_head)
    CircleImageView cvDoctorHead;
    @InjectView(R.id.pre_doctor_name)
    TextView preDoctorName;
    @InjectView(R.id.pre_doctor_fautle)
    TextView preDoctorFautle;
    @InjectView(R.id.pre_doctor_hospital)
    TextView preDoctorHospital;
    @InjectView(R.id.pre_doctor_hospital1)
    TextView preDoctorHospital1;
    @InjectView(R.id.pre_doctor_hospital2)
    TextView preDoctorHospital2;
    @InjectView(R.id.pre_l1)
    LinearLayout preL1;
    @InjectView(R.id.pre_mylinearlayout)
    DoctorInfoIntroduceLinearlayout preMylinearlayout;
    @InjectView(R.id.tv_queueing)
    TextView tvQueueing;
    @InjectView(R.id.rl_queueing)
    RelativeLayout rlQueueing;
    @InjectView(R.id.tv_case_come)
    TextView tvCaseCome;
    @InjectView(R.id.rl_case_come)
    RelativeLayout rlCaseCome;
    @InjectView(R.id.tv_case_history)
    TextView tvCaseHistory;
    @InjectView(R.id.rl_case_history)
    RelativeLayout rlCaseHistory;
    @InjectView(R.id.view_indicator)
    View viewIndicator;
    @InjectView(R.id.viewpager_show)
    WrapViewPager viewpagerShow;
    @InjectView(R.id.pre_wx)
    ImageView preWx;
    @InjectView(R.id.pre_wx_circle)
    ImageView preWxCircle;
    @InjectView(R.id.pre_qq)
    ImageView preQq;
    @InjectView(R.id.pre_qzone)
    ImageView preQzone;
    @InjectView(R.id.line_confirm)
    View lineConfirm;
    @InjectView(R.id.tv_confirm_icons)
    TextView tvConfirmIcons;
    @InjectView(R.id.rl_confirm_icons)
    RelativeLayout rlConfirmIcons;
    /**
     * Width of the rl_queueing row from the latest layout pass, also copied into imageViewW as the
     * width of one tab.
     */
    private int wh;
    /**
     * imageViewW and viewPagerW stay 0 until the first global layout pass measures the views.
     */
    private Integer imageViewW = 0;
    private Integer viewPagerW = 0;
    /**
     * Holds headImgUrl, doctorName, doctorGrade and touchUrl, all written in onSuccess. The share
     * methods do nothing while it is empty, so sharing has no effect before the first successful
     * response.
     */
    private Map<String, String> docInfoMap = new HashMap<>();
    /**
     * Hospital names from the last response, joined by getHospitalFacultyList into the share text.
     */
    private List<String> hospitalFacultyList = new ArrayList<>();
    /**
     * Null until initViewPager runs and then holds 3 or 4 tabs. Its size decides which index
     * belongs to which tab.
     */
    private List<Fragment> mTabs;
    private String isShowTab = "1";
    /**
     * The indicator's own LayoutParams object, fetched once in init and changed in place by the
     * layout listener and tabMove.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Built fresh in onSuccess and null before it. initWorkHospital may append a placeholder entry
     * to it.
     */
    public ArrayList<WorkHospitalItemEntity> workHospitalItemEntities;
    /**
     * Taken from markDocUrl. A non-empty list makes initConfirm add the icons tab and show its
     * row.
     */
    public ArrayList<String> iconsUrls;
    /**
     * Intro and note fields filled in onSuccess and handed to the child fragments when their page
     * is selected.
     */
    public String jiyutile, jiyucontent, dostoredochistory;
    /**
     * The intent's "from" extra, read in init. The layout listener compares it with
     * "yellowPager_confirm".
     */
    private String from;
    /**
     * Makes the "yellowPager_confirm" jump to the icons tab happen only once, even though layout
     * passes keep firing.
     */
    private boolean isFirst = true;

    @Override
    protected int getContentLayout() {
        return R.layout.pre_doctorinfointrofragment_layout;
    }

    /**
     * Registers a listener that, on each layout pass, sets the indicator to the width of one tab
     * row and may jump to the icons tab.
     */
    @Override
    protected void onContentLayoutInit(View content) {
        super.onContentLayoutInit(content);
        // The global layout listener is never removed, so it runs on every layout pass,
        // re-applying the width and re-checking the jump.
        ViewTreeObserver viewTreeObserver = content.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // rlQueueing is null once ButterKnife.reset has run in onDestroyView, and this
                // guard keeps a late layout pass from touching released views.
                if (rlQueueing != null) {
                    wh = rlQueueing.getWidth();
                    viewPagerW = viewpagerShow.getWidth();
                    imageViewW = wh;
                    // The indicator width equals one tab row, so tabMove can slide it by whole tab
                    // widths.
                    layoutParams.width = wh;
                    viewIndicator.setLayoutParams(layoutParams);
                    if (!TextUtils.isEmpty(from)) {
                        String source = from;
                        DoctorInfoInctroduceActivity companentActivity = (DoctorInfoInctroduceActivity) getActivity();
                        //已确诊是否显示
                        if (source.equalsIgnoreCase("yellowPager_confirm") && isFirst) {
                            // mTabs is null until the response arrives, so layout passes before
                            // then do nothing. The jump only applies with four tabs, where index 1
                            // is the icons tab, and clearing isFirst stops it from repeating.
                            if (mTabs != null && mTabs.size() == 4) {
                                setSelectTab(1);
                                isFirst = false;
                            }
                        }
                    }
                }
            }
        });
    }

    int[] num;

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks installed clients on every resume, so the icons follow a client that was
        // installed or removed while the page was in the background.
        isInstalledClient();
        MobclickAgent.onEvent(getActivity(),"docbriefinfopage");
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Views must be injected before viewIndicator's layout params are read on the next lines.
        ButterKnife.inject(this, view);
        num = new int[7];
        layoutParams = (RelativeLayout.LayoutParams) viewIndicator.getLayoutParams();
        try {
            // Starts the detail request. Its result comes back through
            // DoctorIntroduceDetailAPI.onSuccess, which builds the tabs. A construction failure is
            // only printed, which leaves the page without data.
            DoctorIntroduceDetailAPI doctorVisitDetailAPI = new DoctorIntroduceDetailAPI(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(doctorVisitDetailAPI);
        } catch (Exception e) {
            e.printStackTrace();
        }

        from = getActivity().getIntent().getStringExtra("from");

    }

    /**
     * 启动加载
     */
    private void initViewPager() {

        // Rebuilds the tab list and adapter, and runs again after every successful response,
        // including after onRefresh. The order is history, then the optional icons tab, then note
        // and hospital. With icons the list is [history, icons, note, hospital]; without them it
        // is [history, note, hospital].
        mTabs = new ArrayList<>();
        DoctorInfoIntroduceProfessionalHistoryFragment doctorInfoIntroduceProfessionalHistoryFragment = new DoctorInfoIntroduceProfessionalHistoryFragment();
        mTabs.add(doctorInfoIntroduceProfessionalHistoryFragment);
        initConfirm();
        DoctorInfoIntroduceDoctorNoteFragment doctorInfoIntroduceDoctorNoteFragment = new DoctorInfoIntroduceDoctorNoteFragment();
        mTabs.add(doctorInfoIntroduceDoctorNoteFragment);
        DoctorInfoIntroduceWorkHospitalFragment doctorInfoIntroduceWorkHospitalFragment = new DoctorInfoIntroduceWorkHospitalFragment();
        mTabs.add(doctorInfoIntroduceWorkHospitalFragment);
        DoctorInfoIntroFragmentAdapter doctorInfoIntroFragmentAdapter = new DoctorInfoIntroFragmentAdapter(
                getChildFragmentManager(), mTabs);
        viewpagerShow.setAdapter(doctorInfoIntroFragmentAdapter);
        viewpagerShow.setOnPageChangeListener(listener);
        // With at most four tabs, a limit of 4 keeps every other page alive, so the child
        // fragments that receive data on selection are not recreated.
        viewpagerShow.setOffscreenPageLimit(4);
    }

    /**
     * Has to run after the history tab is added and before the note tab, so the icons tab lands at
     * index 1. Hiding the row also hides the only view whose click selects index 1 as the icons
     * tab.
     */
    private void initConfirm(){
        //已被确诊患者头像显示
        if(iconsUrls != null && iconsUrls.size() > 0){
            DoctorInfoIntroduceConfirmIconsFragment doctorInfoIntroduceConfirmIconsFragment = new DoctorInfoIntroduceConfirmIconsFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("iconUrls", iconsUrls);
            doctorInfoIntroduceConfirmIconsFragment.setArguments(bundle);
            mTabs.add(doctorInfoIntroduceConfirmIconsFragment);
            lineConfirm.setVisibility(View.VISIBLE);
            tvConfirmIcons.setVisibility(View.VISIBLE);
            rlConfirmIcons.setVisibility(View.VISIBLE);
        }else{
            lineConfirm.setVisibility(View.GONE);
            tvConfirmIcons.setVisibility(View.GONE);
            rlConfirmIcons.setVisibility(View.GONE);
        }
    }

    private void initWorkHospital() {
        // An empty list gets one placeholder entry. Because the entry is appended to the shared
        // list, selecting the tab again takes the else branch with that one-entry list.
        if (workHospitalItemEntities.size() == 0) {
            WorkHospitalItemEntity workHospitalItemEntity = new WorkHospitalItemEntity();
            workHospitalItemEntity.hospitalName = "暂无";
            workHospitalItemEntities.add(workHospitalItemEntity);
            // The hospital tab is always last: index 3 with four tabs and index 2 with three.
            if (mTabs.size() == 4) {
                DoctorInfoIntroduceWorkHospitalFragment doctorInfoIntroduceWorkHospitalFragment = (DoctorInfoIntroduceWorkHospitalFragment) mTabs.get(3);
                doctorInfoIntroduceWorkHospitalFragment.dogetList(workHospitalItemEntities);
            }
            // With three tabs, index 2 is the hospital tab, not the note tab.
            if (mTabs.size() == 3) {
                DoctorInfoIntroduceWorkHospitalFragment doctorInfoIntroduceWorkHospitalFragment = (DoctorInfoIntroduceWorkHospitalFragment) mTabs.get(2);
                doctorInfoIntroduceWorkHospitalFragment.dogetList(workHospitalItemEntities);
            }
        } else {
            // Any size other than 4 is treated as three tabs, with the hospital tab at index 2.
            if (mTabs.size() == 4) {
                DoctorInfoIntroduceWorkHospitalFragment doctorInfoIntroduceWorkHospitalFragment = (DoctorInfoIntroduceWorkHospitalFragment) mTabs.get(3);
                doctorInfoIntroduceWorkHospitalFragment.dogetList(workHospitalItemEntities);
            } else {
                DoctorInfoIntroduceWorkHospitalFragment doctorInfoIntroduceWorkHospitalFragment = (DoctorInfoIntroduceWorkHospitalFragment) mTabs.get(2);
                doctorInfoIntroduceWorkHospitalFragment.dogetList(workHospitalItemEntities);
            }
        }
    }

    @Override
    protected void onRefresh() {
        // Sends the same request again. Its onSuccess rebuilds the whole pager with new child
        // fragments.
        super.onRefresh();
        try {
            DoctorIntroduceDetailAPI doctorVisitDetailAPI = new DoctorIntroduceDetailAPI(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(doctorVisitDetailAPI);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setFragmentType(int flag) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views. The guard in the layout listener depends on this.
        ButterKnife.reset(this);
    }

    /**
     * 设置选中的tab
     */
    private void setSelectTab(int index) {
        // The label colour is set before the page changes. setCurrentItem then triggers
        // onPageSelected when the page actually changes, which recolours the labels and pushes
        // content into that tab.
        changeTxtColor(index);
        viewpagerShow.setCurrentItem(index);
    }

    /**
     * Maps a pager index to its label based on the tab count. With four tabs: 0 queueing, 1
     * confirm icons, 2 case come, 3 case history. With three tabs: 0 queueing, 1 case come, 2 case
     * history. For example, index 2 with four tabs colours tvCaseCome blue.
     */
    private void changeTxtColor(int index) {
        int blue = getResources().getColor(R.color.blue_48aeff);
        int gray = getResources().getColor(R.color.gray_666666);
        switch (index) {
            // Index 0 is the same in both layouts and does not read mTabs, so it also works before
            // the pager exists.
            case 0:
                tvQueueing.setTextColor(blue);
                tvCaseCome.setTextColor(gray);
                tvCaseHistory.setTextColor(gray);
                tvConfirmIcons.setTextColor(gray);
                break;
            case 1:
                // With three tabs the confirm row is hidden, so tvConfirmIcons is left unchanged.
                if (mTabs.size() == 3){
                    tvCaseCome.setTextColor(blue);
                    tvQueueing.setTextColor(gray);
                    tvCaseHistory.setTextColor(gray);
                }
                if (mTabs.size() == 4){
                    tvQueueing.setTextColor(gray);
                    tvCaseCome.setTextColor(gray);
                    tvCaseHistory.setTextColor(gray);
                    tvConfirmIcons.setTextColor(blue);
                }
                break;
            case 2:
                if (mTabs.size() == 3){
                    tvCaseHistory.setTextColor(blue);
                    tvCaseCome.setTextColor(gray);
                    tvQueueing.setTextColor(gray);
                }
                if (mTabs.size() == 4){
                    tvCaseHistory.setTextColor(gray);
                    tvCaseCome.setTextColor(blue);
                    tvQueueing.setTextColor(gray);
                    tvConfirmIcons.setTextColor(gray);
                }
                break;
            case 3:
                if (mTabs.size() == 3){
                    tvCaseHistory.setTextColor(blue);
                    tvCaseCome.setTextColor(gray);
                    tvQueueing.setTextColor(gray);
                }
                if (mTabs.size() == 4){
                    tvCaseHistory.setTextColor(blue);
                    tvCaseCome.setTextColor(gray);
                    tvQueueing.setTextColor(gray);
                    tvConfirmIcons.setTextColor(gray);
                }
                break;
            default:
                break;
        }
    }

    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Runs on every scroll frame, so the indicator follows the finger between pages.
            tabMove(position, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            // Content is pushed lazily here, so a tab receives its text only when it is selected.
            changeTxtColor(position);
            switch (position) {
                case 0:
                    // An empty intro is replaced with a placeholder text before it reaches the
                    // history tab.
                    if (!dostoredochistory.equals("")) {
                        DoctorInfoIntroduceProfessionalHistoryFragment professionalHistoryFragment = (DoctorInfoIntroduceProfessionalHistoryFragment) mTabs.get(0);
                        professionalHistoryFragment.setHisInfo(dostoredochistory, getActivity());
                    } else {
                        DoctorInfoIntroduceProfessionalHistoryFragment professionalHistoryFragment = (DoctorInfoIntroduceProfessionalHistoryFragment) mTabs.get(0);
                        professionalHistoryFragment.setHisInfo("暂无", getActivity());
                    }
                    break;
                case 1:
                    // With four tabs, index 1 is the icons tab, which already got its URLs through
                    // its arguments, so nothing is pushed.
                    if (mTabs.size() == 3){
                        DoctorInfoIntroduceDoctorNoteFragment doctorInfoIntroduceDoctorNoteFragment = (DoctorInfoIntroduceDoctorNoteFragment) mTabs.get(1);
                        doctorInfoIntroduceDoctorNoteFragment.dopostcontent(jiyutile, jiyucontent, getActivity());
                    }
                    break;
                case 2:
                    // Index 2 is the note tab when there are four tabs and the hospital tab when
                    // there are three.
                    if (mTabs.size() == 4){
                        DoctorInfoIntroduceDoctorNoteFragment doctorInfoIntroduceDoctorNoteFragment = (DoctorInfoIntroduceDoctorNoteFragment) mTabs.get(2);
                        doctorInfoIntroduceDoctorNoteFragment.dopostcontent(jiyutile, jiyucontent, getActivity());
                    }
                    if (mTabs.size() == 3){
                        initWorkHospital();
                    }
                    break;
                case 3:
                    if (mTabs.size() == 4){
                        initWorkHospital();
                    }
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Tab rows map to pager indexes by tab count: rl_case_come goes to 2 of four or 1 of three,
     * and rl_case_history goes to 3 of four or 2 of three. rl_confirm_icons always goes to 1,
     * since it is visible only with four tabs. Each share icon shares first, then logs its own
     * MobclickAgent event.
     */
    @OnClick({R.id.pre_qq, R.id.pre_qzone, R.id.pre_wx, R.id.pre_wx_circle, R.id.rl_queueing, R.id.rl_case_come, R.id.rl_case_history, R.id.rl_confirm_icons})
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.rl_queueing:
                setSelectTab(0);
                break;
            case R.id.rl_case_come:
                if (mTabs.size() == 4){
                    setSelectTab(2);
                }
                if (mTabs.size() == 3){
                    setSelectTab(1);
                }
                break;
            case R.id.rl_case_history:
                if (mTabs.size() == 4){
                    setSelectTab(3);
                }
                if (mTabs.size() == 3){
                    setSelectTab(2);
                }
                break;
            case R.id.pre_qq:

                shareQQ();
                MobclickAgent.onEvent(getActivity(),"docbriefinfopage_qq");
                break;
            case R.id.pre_qzone:
                shareQZone();
                MobclickAgent.onEvent(getActivity(),"docbriefinfopage_qqkongjian");
                break;
            case R.id.pre_wx:
                shareWX();
                MobclickAgent.onEvent(getActivity(),"docbriefinfopage_weixin");
                break;
            case R.id.pre_wx_circle:
                shareWXCircle();
                MobclickAgent.onEvent(getActivity(),"docbriefinfopage_pengyouquan");
                break;
            case R.id.rl_confirm_icons:
                setSelectTab(1);
                break;
        }
    }

    /**
     * 滚动条动画
     *
     * @param position              页卡编号
     * @param positionOffsetPixels  偏移像素
     */
    private void tabMove(int position, int positionOffsetPixels) {
        // Moves the indicator one tab width for each full page width scrolled. For example, with
        // imageViewW 200, viewPagerW 1000, position 1 and offset 500 px, the margin is 200*1 +
        // 500*(1/1000.0)*200 = 300. The cast to double keeps 1/viewPagerW from becoming integer 0.
        layoutParams.leftMargin = (int) (imageViewW * position + positionOffsetPixels * (1 / (double) viewPagerW) * imageViewW);
        viewIndicator.setLayoutParams(layoutParams);
    }

    /**
     * Request for the doctor's basic info. getApi names the endpoint, getClazz tells the base
     * class which entity to parse the response into, and the callbacks receive the fragment passed
     * to the constructor.
     */
    public class DoctorIntroduceDetailAPI extends AbsAPIRequestNew<DoctorInfoInctroduceFragment, DoctorInfoIntroduceEntity> {

        public DoctorIntroduceDetailAPI(DoctorInfoInctroduceFragment reference) {
            super(reference);
            // Reads "doctorId" from the host activity's intent when the request is built, so the
            // fragment must be attached at that time.
            putParams("doctorId", DoctorInfoInctroduceFragment.this.getActivity().getIntent().getStringExtra("doctorId"));
        }

        @Override
        public Class<DoctorInfoIntroduceEntity> getClazz() {
            return DoctorInfoIntroduceEntity.class;
        }

        @Override
        public String getApi() {
            return "booking_getBookingDoctorBasicInfos";
        }

        @Override
        public void onSuccess(final DoctorInfoInctroduceFragment doctorVisitDetailFragment, final DoctorInfoIntroduceEntity doctorVisitDetailEntity) {
            // Drops the response when the context is gone or the fragment is not visible, since
            // the views may already have been reset.
            if (DoctorInfoInctroduceFragment.this.getContext() == null || doctorVisitDetailFragment == null || !doctorVisitDetailFragment.isVisible())
                return;
            HelperFactory.getInstance().getImaghelper().load(doctorVisitDetailEntity.content.doctorInfo.getHeadImgUrl(), doctorVisitDetailFragment.cvDoctorHead, R.drawable.icon_default_doctor_head);

            if (doctorVisitDetailEntity != null && doctorVisitDetailEntity.content != null
                    && doctorVisitDetailEntity.content.doctorInfo != null) {

                // The large image URL is captured for the listener. Tapping the head opens it
                // alone in FlowBrowsePictureActivity, starting at index 0.
                final String imgUrl =  doctorVisitDetailEntity.content.doctorInfo.getLargeHeadImageUrl();
                doctorVisitDetailFragment.cvDoctorHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Hands the clicked view and the listener's class and method descriptor to
                        // MobileDispatcher.monitorListener before the picture opens.
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/prehospital/drinformation/DoctorInfoInctroduceFragment$DoctorIntroduceDetailAPI$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        ArrayList<PhotoEntity> mList = new ArrayList<>();
                        PhotoEntity entity = new PhotoEntity();
                        entity.setMurl(imgUrl);
                        mList.add(entity);
                        FlowBrowsePictureActivity.startBrowsePicturesActivity(getActivity(), 0, mList, false, true);
                    }
                });
            }
            preDoctorName.setText(doctorVisitDetailEntity.content.doctorInfo.getDoctorName());
            // Grade and education are joined with one space. preDoctorHospital below uses the same
            // pattern for faculty and hospital.
            preDoctorFautle.setText(doctorVisitDetailEntity.content.doctorInfo.getDoctorGrade()+" "+doctorVisitDetailEntity.content.doctorInfo.getDoctorEducate());
            preDoctorHospital.setText(doctorVisitDetailEntity.content.doctorInfo.getHospitalFaculty()+" "+doctorVisitDetailEntity.content.doctorInfo.getHospital());
            preMylinearlayout.setText(doctorVisitDetailEntity.content.doctorInfo.getSpecialize());
            dostoredochistory = doctorVisitDetailEntity.content.doctorInfo.getDoctorIntro();
            jiyutile = doctorVisitDetailEntity.content.doctorInfo.getAnnounceTitle();
            jiyucontent = doctorVisitDetailEntity.content.doctorInfo.getAnnounce();

            workHospitalItemEntities = new ArrayList<WorkHospitalItemEntity>();
            // getHospitalList() is re-checked on every pass, so a null list leaves the new list
            // empty, which initWorkHospital later fills with a placeholder.
            for (int i = 0; doctorVisitDetailEntity.content.doctorInfo.getHospitalList() != null && i < doctorVisitDetailEntity.content.doctorInfo.getHospitalList().size(); i++) {
                WorkHospitalItemEntity workHospitalItemEntity = new WorkHospitalItemEntity();
                workHospitalItemEntity.hospitalName = doctorVisitDetailEntity.content.doctorInfo.getHospitalList().get(i).getHospitalName();
                workHospitalItemEntity.hospitalAddress = doctorVisitDetailEntity.content.doctorInfo.getHospitalList().get(i).getHospitalAddress();
                workHospitalItemEntity.Faculty = doctorVisitDetailEntity.content.doctorInfo.getHospitalList().get(i).getFaculty();
                workHospitalItemEntities.add(workHospitalItemEntity);
            }
            // Colours the queueing label and selects index 0. On the first response mTabs is still
            // null here, which is fine because case 0 of changeTxtColor does not read it.
            setSelectTab(0);

            dostoredochistory = doctorVisitDetailEntity.content.doctorInfo.getDoctorIntro();
            // Stores the intro in shared preferences under the key "dostoredochistory".
            SharedPereferenceUtil.setPrefString(getActivity(), "dostoredochistory", dostoredochistory);
            preDoctorFautle.setText(doctorVisitDetailEntity.content.doctorInfo.getDoctorGrade()+" "+doctorVisitDetailEntity.content.doctorInfo.getDoctorEducate());
            preDoctorHospital.setText(doctorVisitDetailEntity.content.doctorInfo.getHospitalFaculty()+" "+doctorVisitDetailEntity.content.doctorInfo.getHospital());
            preMylinearlayout.setText(doctorVisitDetailEntity.content.doctorInfo.getSpecialize());
            // Filling docInfoMap makes it non-empty, which turns on the share methods.
            doctorVisitDetailFragment.docInfoMap.put("headImgUrl", doctorVisitDetailEntity.content.doctorInfo.getHeadImgUrl());
            doctorVisitDetailFragment.docInfoMap.put("doctorName", doctorVisitDetailEntity.content.doctorInfo.getDoctorName());
            doctorVisitDetailFragment.docInfoMap.put("doctorGrade", doctorVisitDetailEntity.content.doctorInfo.getDoctorGrade());
            // Cleared first so a repeated response lists each hospital only once.
            doctorVisitDetailFragment.hospitalFacultyList.clear();
            if (doctorVisitDetailEntity.content.doctorInfo.getHospitalList() != null
                    && doctorVisitDetailEntity.content.doctorInfo.getHospitalList().size() > 0) {
                for (int i = 0; i < doctorVisitDetailEntity.content.doctorInfo.getHospitalList().size(); i++) {
                    // hospitalFacultyList is cleared above, so each successful response, for
                    // example after onRefresh, lists the hospital names once.
                    doctorVisitDetailFragment.hospitalFacultyList.add(doctorVisitDetailEntity.content.doctorInfo.getHospitalList().get(i).getHospitalName());
                }
            }
            // Must be set before initViewPager, because initConfirm reads it to decide between
            // three and four tabs.
            iconsUrls = doctorVisitDetailEntity.content.doctorInfo.markDocUrl;
            doctorVisitDetailFragment.docInfoMap.put("touchUrl", doctorVisitDetailEntity.content.doctorInfo.getTouchUrl());
            // The tabs are built last, after every field the tabs read has been set, and only then
            // is the success status reported.
            initViewPager();
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(DoctorInfoInctroduceFragment context, int ret, String msg) {

        }
    }

    /**
     * For each share icon, sets a coloured or grey drawable and turns clicks on or off, so a tap
     * on a missing client's icon does not reach onMyClick.
     */
    private void isInstalledClient() {
        UMShareAPI umShareAPI = UMShareAPI.get(getActivity());
        boolean isInstallWeiXin = umShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
        if (!isInstallWeiXin) {
            preWx.setImageResource(R.drawable.pre_share_wx_gray_icon);
            preWx.setClickable(false);
        } else {
            preWx.setImageResource(R.drawable.pre_share_wx_icon);
            preWx.setClickable(true);
        }

        boolean isInstallWeiXinCircle = umShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE);
        if (!isInstallWeiXinCircle) {
            preWxCircle.setImageResource(R.drawable.pre_share_wx_circle_gray_icon);
            preWxCircle.setClickable(false);
        } else {
            preWxCircle.setImageResource(R.drawable.pre_share_wx_circle_icon);
            preWxCircle.setClickable(true);
        }

        boolean isInstallQQ = umShareAPI.isInstall(getActivity(), SHARE_MEDIA.QQ);
        if (!isInstallQQ) {
            preQq.setImageResource(R.drawable.pre_share_qq_gray_icon);
            preQq.setClickable(false);
        } else {
            preQq.setImageResource(R.drawable.pre_share_qq_icon);
            preQq.setClickable(true);
        }

        boolean isInstallQZone = umShareAPI.isInstall(getActivity(), SHARE_MEDIA.QQ);
        if (!isInstallQZone) {
            preQzone.setImageResource(R.drawable.pre_share_qzone_gray_icon);
            preQzone.setClickable(false);
        } else {
            preQzone.setImageResource(R.drawable.pre_share_qzone_icon);
            preQzone.setClickable(true);
        }
    }

    /**
     * Appends "\r\n" after every name. For example, ["A","B"] gives "A\r\nB\r\n", and an empty or
     * null list gives "".
     */
    private String getHospitalFacultyList() {
        String hospitalFacultyListStr = "";
        if (hospitalFacultyList != null && hospitalFacultyList.size() > 0) {
            for (int i = 0; i < hospitalFacultyList.size(); i++) {
                hospitalFacultyListStr += hospitalFacultyList.get(i) + "\r\n";
            }
        }
        return hospitalFacultyListStr;
    }

    /**
     * 分享给qq好友
     */
    private void shareQQ() {
        // Title "name-grade", hospital lines as text, touchUrl as link and headImgUrl as
        // thumbnail, with the default head drawable as a fallback. Skipped while docInfoMap is
        // empty.
        if (docInfoMap != null && docInfoMap.size() > 0)
            new WebShareBuilder(getActivity())
                    .setShareMedias(SHARE_MEDIA.QQ)
                    .setTitle(docInfoMap.get("doctorName") + "-" + docInfoMap.get("doctorGrade"))
                    .setText(getHospitalFacultyList())
                    .setUrl(docInfoMap.get("touchUrl"))
                    .setThumb(docInfoMap.get("headImgUrl"))
                    .setDefaultThumb(new UMImage(getActivity(), R.drawable.icon_default_doctor_head))
                    .doShare();
    }

    /**
     * 分享到QQ空间
     */
    private void shareQZone() {
        // Uses a single-space title and puts the doctor name in the text, unlike the QQ share.
        if (docInfoMap != null && docInfoMap.size() > 0)
            new WebShareBuilder(getActivity())
                    .setShareMedias(SHARE_MEDIA.QZONE)
                    .setTitle(" ")
                    .setText(docInfoMap.get("doctorName"))
                    .setUrl(docInfoMap.get("touchUrl"))
                    .setThumb(docInfoMap.get("headImgUrl"))
                    .setDefaultThumb(new UMImage(getActivity(), R.drawable.icon_default_doctor_head))
                    .doShare();
    }

    /**
     * 分享给微信好友
     */
    private void shareWX() {
        // Builds the same title, text, link and thumbnail as shareQQ, with only the target
        // changed.
        if (docInfoMap != null && docInfoMap.size() > 0)
            new WebShareBuilder(getActivity())
                    .setShareMedias(SHARE_MEDIA.WEIXIN)
                    .setTitle(docInfoMap.get("doctorName") + "-" + docInfoMap.get("doctorGrade"))
                    .setText(getHospitalFacultyList())
                    .setUrl(docInfoMap.get("touchUrl"))
                    .setThumb(docInfoMap.get("headImgUrl"))
                    .setDefaultThumb(new UMImage(getActivity(), R.drawable.icon_default_doctor_head))
                    .doShare();
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareWXCircle() {
        // Uses the doctor name alone as the title, without the grade.
        if (docInfoMap != null && docInfoMap.size() > 0)
            new WebShareBuilder(getActivity())
                    .setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setTitle(docInfoMap.get("doctorName"))
                    .setText(getHospitalFacultyList())
                    .setUrl(docInfoMap.get("touchUrl"))
                    .setThumb(docInfoMap.get("headImgUrl"))
                    .setDefaultThumb(new UMImage(getActivity(), R.drawable.icon_default_doctor_head))
                    .doShare();
    }
}
