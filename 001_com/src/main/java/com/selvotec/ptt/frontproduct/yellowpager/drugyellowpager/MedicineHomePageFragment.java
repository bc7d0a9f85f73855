/*
 * Shows the home page for one medicine category. init reads the category id and name from the host
 * activity's intent, wires the click handlers and shows the loading state. onResume and onRefresh
 * then request the page data for that id, and a successful response fills five sections: banner,
 * matching medicines, hot consultations, other questions and comments. Each list section is hidden
 * when its list is empty. Clicks open other activities with the category id and name; the comment
 * entry needs a login, and a later LoginEvent tagged FROM_MHP opens the message page. EventBus
 * registration in init is balanced by the unregister in onDestroyView.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.XListView;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.adapter.AllAskAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.adapter.CorrespondMedicineAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.adapter.ExcellentCommentAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.adapter.HotConsultAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.adapter.NetworkImageHolderView;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.api.GetMedicineHomePageApi;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.MedicineHomePageEntity;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.widget.banner.ConvenientBanner;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.widget.banner.holder.CBViewHolderCreator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 药品分类首页
 */
public class MedicineHomePageFragment extends AbsBaseFragment implements View.OnClickListener {

	/**
	 * These fields are filled by MedicineHomePageFragment$$ViewInjector when init calls
	 * ButterKnife.inject. They are null again after onDestroyView.
	 */
	@InjectView(R.id.iv_back)
	ImageView ivBack;
	@InjectView(R.id.tv_title_content)
	TextView tvTitleContent;
	@InjectView(R.id.rl_title)
	RelativeLayout rlTitle;
	@InjectView(R.id.contentBanner)
	ConvenientBanner contentBanner;
	@InjectView(R.id.rl_correspondence_medicine)
	RelativeLayout rlCorrespondenceMedicine;
	@InjectView(R.id.lv_correspond_medicine)
	XListView lvCorrespondMedicine;
	@InjectView(R.id.lv_hot_consult)
	XListView lvHotConsult;
	@InjectView(R.id.rl_look_all_hot)
	RelativeLayout rlLookAllHot;
	@InjectView(R.id.lv_all_ask)
	XListView lvAllAsk;
	@InjectView(R.id.rl_excellect_comment)
	RelativeLayout rlExcellectComment;
	@InjectView(R.id.tv_all_medicine)
	TextView tvAllMedicine;
	@InjectView(R.id.rl_hot_consult)
	RelativeLayout rlHotConsult;
	@InjectView(R.id.lv_excellect_comment)
	XListView lvExcellectComment;
	/**
	 * Overwritten in init from intent extras, which may yield null. TextUtils.isEmpty treats null
	 * and "" alike, so either one skips setup and loading.
	 */
	private String medicineCategoryId = "";
	private String medicineCategoryName = "";
	/**
	 * Tag that is passed to LoginActivity.start and compared with LoginEvent.action in onEvent. It
	 * marks a login that began from this page's comment entry.
	 */
	private String FROM_MHP = "from_MHP";
	/**
	 * Set by initBannerView only when the image list is non-empty, then read by setBannerPages and
	 * setBannerLoopState.
	 */
	private List<MedicineHomePageEntity.ContentBean.MedicineImageBean> networkImages;

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		// Must come before any use of the view fields below, which stay null until injection.
		ButterKnife.inject(this, contentView);
		// Needed for onEvent(LoginEvent) to receive events.
		EventBus.getDefault().register(this);
		medicineCategoryId = getActivity().getIntent().getStringExtra(MedicineHomePageActivity.MEDICINE_CATEGORY_ID);
		medicineCategoryName = getActivity().getIntent().getStringExtra(MedicineHomePageActivity.MEDICINE_CATEGORY_NAME);

		// With no category id, no click listeners are attached and no loading status is set.
		// onResume also skips the request, so the layout stays as inflated.
		if (!TextUtils.isEmpty(medicineCategoryId)) {

			//初始化控件
			tvTitleContent.setText(medicineCategoryName);
			ivBack.setOnClickListener(this);
			rlLookAllHot.setOnClickListener(this);
			rlExcellectComment.setOnClickListener(this);
			rlCorrespondenceMedicine.setOnClickListener(this);

			// The same status call also appears with FRAGMENT_STATUS_SUCCESS on success and FRAGMENT_STATUS_ERROR on error; only
			// these three values are used in this class.
			setFragmentStatus(FRAGMENT_STATUS_LOADING);
		}

	}


	@Override
	protected int getContentLayout() {
		// This layout must contain every id the injector looks up, or injection fails in init.
		return R.layout.yp_fragment_medicine_homepage;
	}

	/**
	 * 获取药品分类首页数据
	 */
	private void getHomePageData() {
		// This request carries only medicineCategoryId. It is sent on every onResume when a category
		// id is present, so returning to the page always reloads it.
		HelperFactory.getInstance().getAPIHelper().putAPI(new GetMedicineHomePageApi(new GetMedicineHomePageApi
				.GetMedicineHomePageApiRequest() {
			@Override
			public Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("medicineCategoryId", medicineCategoryId);
				return params;
			}
		}, new GetMedicineHomePageApi.GetMedicineHomePageApiResponse() {
			@Override
			public void onSuccess(MedicineHomePageEntity medicineHomePageEntity) {
				// Drops a response that arrives after the fragment is detached or its views were
				// reset.
				if (getActivity() == null || tvTitleContent == null) {
					return;
				}
				// The success status is set before the views are filled, even if initViews then
				// returns early on missing content.
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
				initViews(medicineHomePageEntity);
			}

			@Override
			public void onError(int errorCode, String msg) {
				ToastUtil.longShow(msg);
				setFragmentStatus(FRAGMENT_STATUS_ERROR);
			}
		}));
	}

	@Override
	protected void onRefresh() {
		getHomePageData();
	}

	private void initViews(MedicineHomePageEntity medicineHomePageEntity) {
		// A null entity or null content leaves every section as it was.
		if (medicineHomePageEntity == null || medicineHomePageEntity.getContent() == null) {
			return;
		}
		// Each section handler reads its own list from the same content object. The focus change
		// at the end of initExcellentConsultView therefore runs last.
		initBannerView(medicineHomePageEntity);
		initCorrespondenceMedicineView(medicineHomePageEntity);
		initHotConsultView(medicineHomePageEntity);
		initAllAskView(medicineHomePageEntity);
		initExcellentConsultView(medicineHomePageEntity);
	}

	private void initExcellentConsultView(MedicineHomePageEntity medicineHomePageEntity) {
		if (medicineHomePageEntity.getContent().getMedicineCommentList() != null && medicineHomePageEntity.getContent()
				.getMedicineCommentList()
				.size()
				> 0) {
			lvExcellectComment.setVisibility(View.VISIBLE);
			ExcellentCommentAdapter excellentCommentAdapter = new ExcellentCommentAdapter(getActivity(),
					medicineHomePageEntity.getContent()
							.getMedicineCommentList());
			lvExcellectComment.setAdapter(excellentCommentAdapter);
		} else {
			lvExcellectComment.setVisibility(View.GONE);
		}

		// Runs on every successful load, whether or not the comment list had entries.
		tvTitleContent.setFocusable(true);
		tvTitleContent.setFocusableInTouchMode(true);
		tvTitleContent.requestFocus();
	}

	private void initAllAskView(MedicineHomePageEntity medicineHomePageEntity) {
		if (medicineHomePageEntity.getContent().getMedicineOtherAdviceList() != null && medicineHomePageEntity
				.getContent
						().getMedicineOtherAdviceList().size() > 0) {
			// The rlLookAllHot header follows this question list, not the hot consultation list,
			// even though its click opens ConsultTitleListActivity.
			rlLookAllHot.setVisibility(View.VISIBLE);
			lvAllAsk.setVisibility(View.VISIBLE);
			AllAskAdapter allAskAdapter = new AllAskAdapter(getActivity(),
					medicineHomePageEntity.getContent().getMedicineOtherAdviceList());
			lvAllAsk.setAdapter(allAskAdapter);
			lvAllAsk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The four click arguments are collected in order and passed to
					// MobileDispatcher.monitorListener with the class, method and signature
					// strings before the click itself is handled.
					List<Object> list = new ArrayList<>();
					list.add(parent);
					list.add(view);
					list.add(Integer.valueOf(position));
					list.add(Long.valueOf(id));
					MobileDispatcher.monitorListener(list,
							"com/selvotec/ptt/frontproduct/yellowpager/drugyellowpager/MedicineHomePageFragment$3",
							"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
					// The cast assumes AllAskAdapter returns MedicineOtherAdviceListBean items.
					// The chosen item's title id, title and from value go to ConsulListActivity
					// along with the category name.
					MedicineHomePageEntity.ContentBean.MedicineOtherAdviceListBean item = (MedicineHomePageEntity
							.ContentBean
							.MedicineOtherAdviceListBean) parent
							.getItemAtPosition(position);
					ConsulListActivity.startActivity(getActivity(), item.getTitleid(), medicineCategoryName, item.getTitle
							(), item.getFrom());
				}
			});
		} else {
			rlLookAllHot.setVisibility(View.GONE);
			lvAllAsk.setVisibility(View.GONE);
		}
	}

	private void initHotConsultView(MedicineHomePageEntity medicineHomePageEntity) {
		if (medicineHomePageEntity.getContent().getMedicineInquireInfoList() != null && medicineHomePageEntity
				.getContent()
				.getMedicineInquireInfoList().size() > 0) {
			rlHotConsult.setVisibility(View.VISIBLE);
			lvHotConsult.setVisibility(View.VISIBLE);
			// Unlike the other list sections, this one gets the whole entity and the category
			// name, and no item click listener is set on it here.
			HotConsultAdapter hotConsultAdapter = new HotConsultAdapter(getActivity(),
					medicineHomePageEntity.getContent().getMedicineInquireInfoList(), medicineHomePageEntity,
					medicineCategoryName);
			lvHotConsult.setAdapter(hotConsultAdapter);
		} else {
			rlHotConsult.setVisibility(View.GONE);
			lvHotConsult.setVisibility(View.GONE);
		}
	}

	private void initCorrespondenceMedicineView(MedicineHomePageEntity medicineHomePageEntity) {
		// The count from getNum fills the all_medicine format string. This runs even when the
		// medicine list is empty, so the text is updated while the section may be hidden.
		tvAllMedicine.setText(String.format(getResources().getString(R.string.all_medicine), medicineHomePageEntity
				.getContent().getNum()));
		if (medicineHomePageEntity.getContent().getMedicineInfoList() != null && medicineHomePageEntity.getContent()
				.getMedicineInfoList().size() > 0) {
			lvCorrespondMedicine.setVisibility(View.VISIBLE);
			// Header and list are shown or hidden together. The header's click, wired in init,
			// opens DrugListActivity.
			rlCorrespondenceMedicine.setVisibility(View.VISIBLE);
			CorrespondMedicineAdapter correspondMedicineAdapter = new CorrespondMedicineAdapter(getActivity(),
					medicineHomePageEntity.getContent().getMedicineInfoList());
			lvCorrespondMedicine.setAdapter(correspondMedicineAdapter);
			lvCorrespondMedicine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					List<Object> list = new ArrayList<>();
					list.add(parent);
					list.add(view);
					list.add(Integer.valueOf(position));
					list.add(Long.valueOf(id));
					MobileDispatcher.monitorListener(list,
							"com/selvotec/ptt/frontproduct/yellowpager/drugyellowpager/MedicineHomePageFragment$4",
							"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
					MedicineHomePageEntity.ContentBean.MedicineInfoListBean item = (MedicineHomePageEntity
							.ContentBean
							.MedicineInfoListBean) parent
							.getItemAtPosition(position);
					// Opens a web page using the item's medicine name and introduce URL. The last
					// argument is a fixed string.
					MedicineWebViewActivity.startActivity(getActivity(), item.getMedicinename(),
							item.getMedicineIntroduceUrl(), "咨询");
				}
			});

		} else {
			rlCorrespondenceMedicine.setVisibility(View.GONE);
			lvCorrespondMedicine.setVisibility(View.GONE);
		}
	}

	private void initBannerView(MedicineHomePageEntity medicineHomePageEntity) {
		//判断banner条数，如果为0，不显示
		if (medicineHomePageEntity.getContent().getMedicineImage() != null) {
			if (medicineHomePageEntity.getContent().getMedicineImage().size() > 0) {
				contentBanner.setVisibility(View.VISIBLE);
				networkImages = medicineHomePageEntity.getContent().getMedicineImage();
				setBannerPages();
			} else {
				contentBanner.setVisibility(View.GONE);
			}
		}
	}


	private void setBannerPages() {
		// The creator builds one NetworkImageHolderView per page, each given the category name.
		contentBanner.setPages(
				new CBViewHolderCreator<NetworkImageHolderView>() {
					@Override
					public NetworkImageHolderView createHolder() {
						return new NetworkImageHolderView(medicineCategoryName); //分类名称
					}
				}, networkImages);

		// With two or more images, the banner auto-turns with 5000 as its interval, shows a
		// two-drawable indicator aligned right, and loops. With one image it stays still, with no
		// indicator and no looping.
		if (networkImages.size() > 1) {
			contentBanner.startTurning(5000);

			contentBanner.setPageIndicator(new int[]{R.drawable.yizhen_banner_dian_white, R.drawable
					.yizhen_banner_dian_focus})
					//设置指示器的方向
					.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
			contentBanner.setCanLoop(true);

		} else {
			contentBanner.setCanLoop(false);
		}

	}

	/**
	 * Looping is off only for exactly one image. Any other size turns it on, including 0, where
	 * setBannerPages is never reached because initBannerView hides the banner.
	 */
	private void setBannerLoopState() {
		if (networkImages.size() == 1) {
			contentBanner.setCanLoop(false);
		} else {
			contentBanner.setCanLoop(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!TextUtils.isEmpty(medicineCategoryId)) {
			getHomePageData();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Auto-turning is started only in setBannerPages. It resumes after the next successful
		// load triggered by onResume, and only when there are at least two images.
		contentBanner.stopTurning();

	}

	/**
	 * @param event 登录后跳转到留言页面
	 */
	public void onEvent(LoginEvent event) {
		// Ignores null events, events without an action, and events that arrive while the host
		// activity is finishing.
		if (event == null || event.action == null || getActivity().isFinishing()) {
			return;
		}
		// Only a login tagged with this fragment's FROM_MHP opens the message page. Logins started
		// elsewhere are ignored.
		if (FROM_MHP.equals(event.action)) {
			LeaveMessageActivity.startActivity(getActivity(), medicineCategoryId, medicineCategoryName);
		}
	}


	@Override
	public void onClick(View v) {
		// The same monitorListener call as the item clicks, recording only the clicked view before
		// the switch handles it.
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list,
				"com/selvotec/ptt/frontproduct/yellowpager/drugyellowpager/MedicineHomePageFragment", "onClick",
				"onClick(Landroid/view/View;)V");
		switch (v.getId()) {
			case R.id.iv_back:
				getActivity().finish();
				break;
			case R.id.rl_correspondence_medicine:
				//全部药品
				DrugListActivity.startActivity(getActivity(), medicineCategoryId, medicineCategoryName);
				break;
			case R.id.rl_look_all_hot:
				//查看全部热门问题
				ConsultTitleListActivity.startActivity(getActivity(), medicineCategoryId, medicineCategoryName);
				break;
			case R.id.rl_excellect_comment:
				//网友点评
				if (User.newInstance().isLogined()) {
					LeaveMessageActivity.startActivity(getActivity(), medicineCategoryId, medicineCategoryName);

				} else {
					LoginActivity.start(getActivity(), -1, FROM_MHP, null);
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Injected views are nulled here, so network callbacks that arrive after this point must
		// check them before use.
		ButterKnife.reset(this);
		// Balances the register in init, so this fragment stops receiving LoginEvent once its
		// views are gone.
		EventBus.getDefault().unregister(this);

	}
}
