/*
 * Drives the redesigned home section of a HomeMessageFragment. It binds the fragment's views,
 * styles a tab strip and a pager, and fills them from a HomeConsultDiseaseEntity. The constructor
 * injects the views and wires the fixed click handlers. requestConsultDiseaseDate queues a
 * GetHomeMessageRedesignAPI request, and the public set methods take a parsed entity to fill the
 * disease tags, the consult pager and the quick-call, see-ray and family-doctor banners. The
 * isFirstResume flag lets setConsultDiseaseDate fill the main content only once, until
 * setFirstResume(true) raises it again, while most handlers log an Umeng event and start another
 * activity.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.biz.familydoctor.FamilyDoctorIntroduceActivity;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.biz.telorder.QuicknessPhoneIndexOneActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.api.GetHomeMessageRedesignAPI;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomeConsultDiseaseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity;
import com.selvotec.ptt.knowledge.PagerSlidingTabStrip;
import com.selvotec.ptt.search.SearchDoctorActivity;
import com.selvotec.ptt.sickness.DiseaseMessageInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来维护新版的首页
 */
public class HomeMessageRedesignMaintain
 {

  /**
   * Taken from the fragment's resources once in the constructor; setTabsValue uses it to turn dip
   * sizes into pixels.
   */
  private final DisplayMetrics mDisplayMetrics;
  private final Resources mResources;
  private final HomeMessageFragment mHomeMessageFragment;

  /**
   * Gate for setConsultDiseaseDate: while it is true the next complete entity is drawn, and the
   * flag then drops to false, so later entities are ignored.
   */
  private boolean isFirstResume = true;

  @InjectView(R.id.service_home_flowLayout)
  FlowLayout mService_home_flowLayout;

  @InjectView(R.id.home_redesign_all_layout)
  LinearLayout mHomeRedesignAllLayout;

  @InjectView(R.id.home_redesign_tabStrip)
  PagerSlidingTabStrip mPagerSlidingTabStrip;

  @InjectView(R.id.home_redesign_viewPager)
  LazyViewPager mViewPager;

  @InjectView(R.id.more_disease)
  RelativeLayout mMoreDiseaseRL;

  @InjectView(R.id.search_consult_img)
  ImageView mSearch_consult_img;

  @InjectView(R.id.rl_quick_tel_banner)
  RelativeLayout rlQuickTelBanner;
  @InjectView(R.id.tv_quick_tel_desc)
  TextView tvQuickTelDesc;

  @InjectView(R.id.rl_doctor_home)
  RelativeLayout rlDoctorHome;
  @InjectView(R.id.doctor_home_title)
  TextView tvDoctorHomeTitle;
  @InjectView(R.id.doctor_home_slogan)
  TextView tvDoctorHomeSlogan;
  @InjectView(R.id.doctor_home_banner)
  ImageView imDoctorHomeBanner;

  @InjectView(R.id.rl_see_ray_banner)
  RelativeLayout mLayoutSeeRayBanner;
  @InjectView(R.id.tv_see_ray_desc)
  TextView mTvSeeRayDesc;
  /**
   * At most one reminder dialog is kept here; showReminderFeeDialog replaces it and closeDialog
   * clears it.
   */
  private Dialog mDialog;
  /**
   * Set by isShowReminderFeeDialog just before the dialog is shown, and read later by the dialog's
   * right button when the user taps it.
   */
  private String mUnPayOrderId;

  /**
   * The resources and metrics must be set before initView, because setTabsValue reads them.
   * initView must run before initClick, because the listeners are attached to injected fields that
   * are still null until ButterKnife.inject runs.
   */
  public HomeMessageRedesignMaintain(HomeMessageFragment relaveFragment, View contentView) {
    mHomeMessageFragment = relaveFragment;
    mResources = mHomeMessageFragment.getResources();
    mDisplayMetrics = mHomeMessageFragment.getResources().getDisplayMetrics();
    initView(contentView);
    initClick();
  }

  public void setFirstResume(boolean isFirstResume) {
    this.isFirstResume = isFirstResume;
  }

  /**
   * Does nothing when NetWorkUtils reports no network; otherwise it builds the API with the
   * fragment and hands it to the shared API helper to run.
   */
  public void requestConsultDiseaseDate() {
    if (NetWorkUtils.checkNetWork()) {
      GetHomeMessageRedesignAPI getHomeMessageRedesignAPI = new GetHomeMessageRedesignAPI(mHomeMessageFragment);
      HelperFactory.getInstance().getAPIHelper().putNewAPI(getHomeMessageRedesignAPI);
    }
  }

  /**
   * 快速电联
   *
   * @param homeConsultDiseaseEntity
   */
  public void setQuickTelBanner(HomeConsultDiseaseEntity homeConsultDiseaseEntity) {
    // Returns early while the fragment has no activity or that activity is finishing, so neither
    // the dialog nor the banner is touched.
    if (checkActivityNull())
      return;

    // The reminder dialog is decided separately from the banner: an unpaid order id shows the
    // dialog even when checkQuickTelBanner later hides the banner.
    if (isShowReminderFeeDialog(homeConsultDiseaseEntity)) {
      showReminderFeeDialog();
    }

    if (homeConsultDiseaseEntity.checkQuickTelBanner()) {
      tvQuickTelDesc.setText(homeConsultDiseaseEntity.getContent().getQuickTelBanner().getDesc());
      rlQuickTelBanner.setVisibility(View.VISIBLE);
    } else {
      rlQuickTelBanner.setVisibility(View.GONE);
    }
  }

  /**
   * 看Ray
   *
   * @param homeConsultDiseaseEntity
   */
  public void setSeeRayBanner(HomeConsultDiseaseEntity homeConsultDiseaseEntity) {
    // Unlike the other banners, this guards only the entity and its content, not the activity.
    // A missing see-ray section or show flag hides the banner.
    if (homeConsultDiseaseEntity == null || homeConsultDiseaseEntity.getContent() == null) {
      return;
    }
    if (homeConsultDiseaseEntity.getContent().getExpertSeeRay() != null
            && "1".equals(homeConsultDiseaseEntity.getContent().getExpertSeeRay().getIsShowSeeRay())) {
      mLayoutSeeRayBanner.setVisibility(View.VISIBLE);
      mTvSeeRayDesc.setText(homeConsultDiseaseEntity.getContent().getExpertSeeRay().getDescribe());
    } else {
      mLayoutSeeRayBanner.setVisibility(View.GONE);
    }
  }

  /**
   * Unlike setSeeRayBanner, this reads getContent() straight away, so it expects an entity that
   * has content. A null family-doctor section returns and leaves the banner's visibility as it
   * was.
   */
  public void setFamilyDoctorBanner(HomeConsultDiseaseEntity homeConsultDiseaseEntity) {
    if (checkActivityNull() || homeConsultDiseaseEntity.getContent().getFamilyDoctorBanner() == null) {
      return;
    }
    String isShow = homeConsultDiseaseEntity.getContent().getFamilyDoctorBanner().getIsShowImageBanner();
    // Only the string "1" shows the banner; null, empty or any other value hides it.
    if (isShow != null && "1".equals(isShow)) {
      rlDoctorHome.setVisibility(View.VISIBLE);
      tvDoctorHomeTitle.setText(StrUtils.isBlank(homeConsultDiseaseEntity.getContent().getFamilyDoctorBanner().getBannerTitle()));
      tvDoctorHomeSlogan.setText(StrUtils.isBlank(homeConsultDiseaseEntity.getContent().getFamilyDoctorBanner().getBannerContent()));

      String imgUrl = homeConsultDiseaseEntity.getContent().getFamilyDoctorBanner().getBannerImageUrl();
      // An empty or null URL skips the loader and shows the default banner drawable, which is also
      // the loader's fallback image.
      if (!TextUtils.isEmpty(imgUrl)) {
        HelperFactory.getInstance().getImaghelper().load(imgUrl, imDoctorHomeBanner, R.drawable.icon_banner_default);
      } else {
        imDoctorHomeBanner.setImageResource(R.drawable.icon_banner_default);
      }
    } else {
      rlDoctorHome.setVisibility(View.GONE);
    }
  }

  /**
   * Besides answering, this stores the unpaid order id in mUnPayOrderId, so it must run before
   * showReminderFeeDialog. Any null step on the path to the id, or an empty id, yields false and
   * leaves the old id in place.
   */
  private boolean isShowReminderFeeDialog(HomeConsultDiseaseEntity homeConsultDiseaseEntity) {
    if (homeConsultDiseaseEntity != null && homeConsultDiseaseEntity.getContent() != null
            && homeConsultDiseaseEntity.getContent().getQuickTelBanner() != null
            && !TextUtils.isEmpty(homeConsultDiseaseEntity.getContent().getQuickTelBanner().getUnPayOrderId())) {
      mUnPayOrderId = homeConsultDiseaseEntity.getContent().getQuickTelBanner().getUnPayOrderId();
      return true;
    }

    return false;
  }

  private void showReminderFeeDialog() {
    // Dismisses any dialog that is still showing before a new one is built, so repeated banner
    // updates never stack reminder dialogs.
    if (mDialog != null && mDialog.isShowing()) {
      mDialog.dismiss();
    }
    UmengUtil.umengClick(getActivity(), "SpeedReturnMoneyShow");

    String title = mResources.getString(R.string.important_tip);
    String msg = mResources.getString(R.string.important_tip_content);
    String leftBtnText = mResources.getString(com.fenratia.zhumu.R.string.cancel);
    String rightBtnText = mResources.getString(R.string.biz_goto_pay);
    // Both buttons close the dialog. Only the right one also logs the payment click and opens
    // TelOrderDetailActivity for the order id that was stored when the dialog was shown.
    mDialog = DialogUtils.get2BtnDialog(mHomeMessageFragment.getActivity(), title, msg, leftBtnText, rightBtnText, new View.OnClickListener() {
      @Override public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Every click handler in this class first passes the clicked view and its listener's
        // identifiers to MobileDispatcher.monitorListener, and only then does its own work.
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomeMessageRedesignMaintain$1",
                "onClick", "onClick(Landroid/view/View;)V");

        switch (v.getId()) {
          case R.id.btn_left:
            closeDialog();
            break;
          case R.id.btn_right:
            closeDialog();
            UmengUtil.umengClick(getActivity(), "SpeedReturnMoneyClick");
            TelOrderDetailActivity.startActivity(mHomeMessageFragment.getActivity(), mUnPayOrderId, "");
            break;
        }
      }
    });
    // Touching outside cannot dismiss the dialog, so the user has to choose one of the two
    // buttons.
    mDialog.setCanceledOnTouchOutside(false);
    mDialog.show();
  }

  private void closeDialog() {
    // mDialog is set to null only when it was showing; a dialog that was built but already
    // dismissed stays referenced until it is replaced.
    if (mDialog != null && mDialog.isShowing()) {
      mDialog.dismiss();
      mDialog = null;
    }
  }

  private void initView(View contentView) {

    ButterKnife.inject(this, contentView);

    // The whole redesigned block stays hidden until setConsultDiseaseDate receives content that
    // passes checkNull.
    mHomeRedesignAllLayout.setVisibility(View.GONE);
    setTabsValue();

    // Keeps one page on each side of the current one, so neighbouring consult pages are built
    // ahead of a swipe.
    mViewPager.setOffscreenPageLimit(1);
    mMoreDiseaseRL = (RelativeLayout) contentView.findViewById(R.id.more_disease);

    View inflate = View.inflate(getActivity(), R.layout.item_home_consult_list, null);
    // A zero measure spec is MeasureSpec.UNSPECIFIED, so the sample row reports its natural height
    // without a parent.
    inflate.measure(0, 0);
    int itemHeight = inflate.getMeasuredHeight();
    ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
    // Sizes the pager to hold five consult rows, the same cap that instantiateItem applies. For
    // example, a row measured at 120 px gives 120 * 5 - 1 = 599 px.
    layoutParams.height = itemHeight * 5 - 1;
    mViewPager.setLayoutParams(layoutParams);
  }

  private void initClick() {
    mMoreDiseaseRL.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomeMessageRedesignMaintain$2",
                "onClick", "onClick(Landroid/view/View;)V");
        UmengUtil.umengClick(getActivity(), "homepage_commondiseasesareaclick");
        startDiseaseSearch();
      }
    });
    mSearch_consult_img.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomeMessageRedesignMaintain$3",
                "onClick", "onClick(Landroid/view/View;)V");
        consultAllClick();
        startSearchActivity();
        UmengUtil.umengClick(getActivity(), "homepage_search");
      }
    });

    rlQuickTelBanner.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomeMessageRedesignMaintain$4",
                "onClick", "onClick(Landroid/view/View;)V");
        UmengUtil.umengClick(getActivity(), "UMengEventServiceHotlinepageButtonClick");
        UmengUtil.umengClick(getActivity(), "SpeedHomePage", "from", "home");
        QuicknessPhoneIndexOneActivity.startActivity(getActivity(), "home");
      }
    });

    imDoctorHomeBanner.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomeMessageRedesignMaintain$5",
                "onClick", "onClick(Landroid/view/View;)V");
        FamilyDoctorIntroduceActivity.startActivity(getActivity(), FamilyDoctorIntroduceActivity.FROM_HOME);
      }
    });
  }

  /**
   * Returns early while there is no live activity. Otherwise it builds a new adapter on each call,
   * binds the tab strip to it, and logs the consult-area event whenever a tab page is selected.
   */
  private void refreshViewPager(List<HomeConsultDiseaseEntity.ContentEntity.InfosEntity> infosEntities) {

    if (checkActivityNull())
      return;

    mViewPager.setAdapter(new HomeRedesignPagerAdapter(infosEntities));
    mPagerSlidingTabStrip.setViewPager(mViewPager);
    mPagerSlidingTabStrip.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        consultAllClick();
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * Shows the tag area limited to two lines and adds one tag per entry whose name is non-empty.
   * For example, three entries with one blank name add two tags. It appends to the existing
   * children and does not remove any.
   */
  private void refreshFlowLayout(List<HomeConsultDiseaseEntity.ContentEntity.QuarterDisasesEntity> quarterDisases) {

    mService_home_flowLayout.setVisibility(View.VISIBLE);
    mService_home_flowLayout.setSpacinglChangeable(true);
    mService_home_flowLayout.setMaxLines(2);
    LayoutInflater from = LayoutInflater.from(mHomeMessageFragment.getActivity());

    for (int i = 0, size = quarterDisases.size(); i < size; i++) {
      final HomeConsultDiseaseEntity.ContentEntity.QuarterDisasesEntity quarterDisasesEntity = quarterDisases.get(i);

      TextView textView = (TextView) from.inflate(R.layout.normal_disease_text_item, null);
      if (!TextUtils.isEmpty(quarterDisasesEntity.getName())) {
        textView.setText(quarterDisasesEntity.getName());
        textView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomeMessageRedesignMaintain$7",
                    "onClick", "onClick(Landroid/view/View;)V");
            UmengUtil.umengClick(getActivity(), "homepage_commondiseasesareaclick");
            startDiseaseDetial(quarterDisasesEntity.getId(), quarterDisasesEntity.getDiseaseKey(), quarterDisasesEntity.getName());
          }
        });
        mService_home_flowLayout.addView(textView);
      }
    }
  }

  /**
   * 设置首页的内容
   *
   * @param date
   */
  public void setConsultDiseaseDate(HomeConsultDiseaseEntity date) {

    if (checkNull(date) || !isFirstResume) {
      return;
    }

    List<HomeConsultDiseaseEntity.ContentEntity.InfosEntity> infos_angle = date.getContent().getInfos();

    mHomeRedesignAllLayout.setVisibility(View.VISIBLE);
    refreshFlowLayout(date.getContent().getQuarterDisases());
    refreshViewPager(infos_angle);
    if (isFirstResume) {
      isFirstResume = false;
    }
  }

  /**
   * Returns true, meaning the entity cannot be drawn, when the entity, its content, the infos list
   * or the quarter-disease list is null or empty. It also returns true when any single info has no
   * flows. For example, three tabs where the second has an empty flow list reject the whole
   * entity.
   */
  private boolean checkNull(HomeConsultDiseaseEntity date) {
    if (date == null)
      return true;
    if (date.getContent() == null)
      return true;
    List<HomeConsultDiseaseEntity.ContentEntity.InfosEntity> infos_angle = date.getContent().getInfos();
    if (infos_angle == null || infos_angle.isEmpty())
      return true;

    for (int i = 0, size = infos_angle.size(); i < size; i++) {
      List<HomeConsultDiseaseEntity.ContentEntity.InfosEntity.FlowsEntity> flowsEntities = infos_angle.get(i).getFlows();
      if (flowsEntities == null || flowsEntities.isEmpty()) {
        return true;
      }
    }

    List<HomeConsultDiseaseEntity.ContentEntity.QuarterDisasesEntity> quarterDisases = date.getContent().getQuarterDisases();
    if (quarterDisases == null || quarterDisases.isEmpty())
      return true;

    return false;
  }

  public void startDiseaseSearch() {
    if (checkActivityNull())
      return;
    Intent intent = new Intent(getActivity(), SearchByDiseaseSortActivity.class);
    getActivity().startActivity(intent);
  }

  /**
   * Unlike startDiseaseSearch, this does not check the activity first; it passes whatever
   * getActivity() returns.
   */
  public void startDiseaseDetial(String pid, String diseaseKey, String displayName) {
    DiseaseMessageInfoActivity.startActivity(getActivity(), pid, diseaseKey, displayName);
  }

  public void startSearchActivity() {
    SearchDoctorActivity.startSearchDoctorActivity(getActivity(), 6);
  }

  /**
   * Opens OtherFlowDetailActivity with the flow id under "caseId" and its title under "title"; the
   * consult rows in the pager call this.
   */
  public void startCasePostListActivity(String id, String title) {
    Intent intent = new Intent(getActivity(), OtherFlowDetailActivity.class);
    intent.putExtra("caseId", id);
    intent.putExtra("title", title);
    getActivity().startActivity(intent);
  }

  private boolean checkActivityNull() {
    // True when the fragment is detached (no activity) or its activity is finishing; callers use
    // it to skip UI work.
    return mHomeMessageFragment.getActivity() == null || mHomeMessageFragment.getActivity().isFinishing();
  }

  public Activity getActivity() {
    return mHomeMessageFragment.getActivity();
  }

  public void consultAllClick() {
    UmengUtil.umengClick(getActivity(), "homepage_highqualityconsultingareaclick");
  }

  /**
   * applyDimension multiplies the dip value by the display density. With a density of 3.0, the 0
   * dip underline becomes 0 px and the 2 dip indicator becomes 6 px.
   */
  protected void setTabsValue() {

    //设置Tab的分割线是透明的
    mPagerSlidingTabStrip.setDividerColor(Color.TRANSPARENT);
    //设置Tab底部线的高度
    mPagerSlidingTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, mDisplayMetrics));
    //设置Tab Indicator的高度
    mPagerSlidingTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, mDisplayMetrics));
    //设置Tab Indicator的颜色
    mPagerSlidingTabStrip.setIndicatorColor(mResources.getColor(R.color.color_blue_46a0f0));
  }

  /**
   * One page per InfosEntity: the pages hold the consult rows, and getView supplies the tab label
   * whose colour marks the current page.
   */
  class HomeRedesignPagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.TabProvider {

    private final List<HomeConsultDiseaseEntity.ContentEntity.InfosEntity> infos;

    /**
     * Keeps the list it is given; getCount and the page builders read it by position.
     */
    public HomeRedesignPagerAdapter(List<HomeConsultDiseaseEntity.ContentEntity.InfosEntity> infos) {this.infos = infos;}

    @Override public int getCount() {
      return infos.size();
    }

    /**
     * instantiateItem returns the page view itself, so identity is the correct match here.
     */
    @Override public boolean isViewFromObject(View v, Object obj) {
      return v == obj;
    }

    @Override public void destroyItem(ViewGroup parent, int pos, Object obj) {
      parent.removeView((View) obj);
    }

    /**
     * Builds a fresh vertical layout on every call and adds it to the parent, which destroyItem
     * later removes again.
     */
    @Override public Object instantiateItem(ViewGroup parent, int pos) {

      LinearLayout linearLayout = (LinearLayout) View.inflate(getActivity(), R.layout.consult_page_linearlayout, null);

      List<HomeConsultDiseaseEntity.ContentEntity.InfosEntity.FlowsEntity> flows_angel = infos.get(pos).getFlows();

      // Shows at most five flows per page, to match the pager height set in initView. For example,
      // 8 flows show 5 rows and 3 flows show 3.
      int count = flows_angel.size() > 5 ? 5 : flows_angel.size();
      for (int i = 0; i < count; i++) {
        View view = View.inflate(getActivity(), R.layout.item_home_consult_list, null);
        LinearLayout item_consult = (LinearLayout) view.findViewById(R.id.item_consult);

        final HomeConsultDiseaseEntity.ContentEntity.InfosEntity.FlowsEntity flowsEntity = flows_angel.get(i);

        item_consult.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomeMessageRedesignMaintain$HomeRedesignPagerAdapter$1",
                    "onClick", "onClick(Landroid/view/View;)V");
            //进入病例详情
            startCasePostListActivity(flowsEntity.getId(), flowsEntity.getTitle());
            consultAllClick();
            UmengUtil.umengClick(getActivity(), "homepage_departmentslist");
          }
        });

        TextView tv_consult_comment_count = (TextView) view.findViewById(R.id.tv_consult_comment_count);
        TextView tv_consult_describute = (TextView) view.findViewById(R.id.tv_consult_describute);
        TextView tv_consult_question = (TextView) view.findViewById(R.id.tv_consult_question);

        TextView tv_consult_diseaseName = (TextView) view.findViewById(R.id.tv_consult_disease_name);
        // The description, title and disease name are rendered as HTML, so markup in them is
        // applied and not shown as text.
        tv_consult_describute.setText(Html.fromHtml(flowsEntity.getDescription()));
        tv_consult_question.setText(Html.fromHtml(flowsEntity.getTitle()));
        tv_consult_diseaseName.setText(Html.fromHtml(flowsEntity.getDisease()));
        tv_consult_comment_count.setText(flowsEntity.getReplayCount());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        linearLayout.addView(view, params);
      }
      parent.addView(linearLayout);
      return linearLayout;
    }

    @Override public View getView(int pos, int curPosition) {
      // Each tab label starts in the grey colour, and only the tab whose position equals
      // curPosition is switched to the blue indicator colour.
      View inflate = View.inflate(HelperFactory.getInstance().getContext(), R.layout.item_excellent_counsel_tv, null);

      TextView tv_disease_name = (TextView) inflate.findViewById(R.id.tv_disease_name);
      tv_disease_name.setTextColor(mResources.getColor(R.color.color_text_646464));
      tv_disease_name.setText(infos.get(pos).getName());
      if (pos == curPosition) {
        tv_disease_name.setTextColor(mResources.getColor(R.color.color_blue_46a0f0));
      }
      return inflate;
    }
  }
}
