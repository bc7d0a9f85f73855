/*
 * Shows a bottom dialog that loads a doctor's services through GetDoctorServicesApi, lets the user
 * pick a service and one of its products, and hands the combined choice to a
 * ChoiceProductCallback. onCreate builds a ViewAnimator with loading, content and error pages and
 * injects the content views. onCreateDialog then reads the arguments, queues the request and uses
 * that root as the dialog's view. getServiceSuccess stores the response in content, fills the
 * header and list, and applies the default service type; getServiceFailure shows the error page or
 * closes. Selection lives on the response objects as "1"/"0" isSelected strings plus
 * mCurrentPosition, which onSubmit reads.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.view.XListView;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter.DoctorServiceAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api.GetDoctorServicesApi;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorServiceEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.ProductBean;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.interfaces.DialogCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务项目
 *
 *         该 fragment 会根据传入参数获取对应医生的服务列表，供用户选择服务及产品。
 */
public class DoctorServicesFragment extends StateLossDialogFragment{

	/**
	 * Argument keys that newInstance uses to store the request parameters and onCreateDialog uses
	 * to read them back.
	 */
	private static final String SPACE_ID = "spaceId";
	private static final String PATIENT_ID = "patientId";
	private static final String IS_SKIN_FACULTY = "isSkinFaculty";
	private static final String DIAGNOSE_ONLY = "diagnoseOnly";
	private static final String FROM_SOURCE = "fromSource";
	private static final String CASEID = "caseId";
	private static final String CASETYPE = "caseType";

	@InjectView(R.id.cv_doctor_head)
    CircleImageView cvDoctorHead;
	@InjectView(R.id.tv_doctor_name)
	TextView tvDoctorName;
	@InjectView(R.id.tv_choice_title)
	TextView tvChoiceTitle;
	@InjectView(R.id.tv_patient_evaluate_count)
	TextView tvPatientEvaluateCount;
	@InjectView(R.id.tv_attitude_percent)
	TextView tvAttitudePercent;
	@InjectView(R.id.ll_attitude_module)
	LinearLayout llAttitudeModule;
	@InjectView(R.id.tv_effect_percent)
	TextView tvEffectPercent;
	@InjectView(R.id.ll_effect_module)
	LinearLayout llEffectModule;
	@InjectView(R.id.rl_evaluation_module)
	RelativeLayout rlEvaluationModule;
	@InjectView(R.id.rl_services)
	RelativeLayout rl_services;
	@InjectView(R.id.tv_account_charge)
    TextView tvAccountCharge;
	@InjectView(R.id.lv_services)
	XListView lv_services;
	@InjectView(R.id.btn_ok)
	Button btn_ok;
	@InjectView(R.id.diver)
	View divider;
	@InjectView(R.id.rl_effect_attitude_module)
	RelativeLayout rlEffectAttitudeModule;
	@InjectView(R.id.sv_doctor_infos)
	ScrollView sv_doctor_infos;

	/**
	 * Receiver of the chosen product. onAttach sets it when the activity implements the interface,
	 * and setChoiceProductCallbackListener can replace it.
	 */
	private ChoiceProductCallback mListener;
	/**
	 * The service at mCurrentPosition, refreshed by getCurrentProduct on each submit.
	 */
	private DoctorServiceEntity.Service service;
	private DoctorServiceEntity.Product mCurrentProduct;
	private DoctorServiceAdapter serviceAdapter;

	/**
	 * Index into content.getServices() of the chosen service, where -1 means none. initListView
	 * resets it to 0, a tap toggles it between the tapped index and -1, and selectServiceByType
	 * moves it to the matching service.
	 */
	private int mCurrentPosition = -1;
	/**
	 * Latest response: null before the first success, and null again after a null response.
	 */
	private DoctorServiceEntity.Content content;
	/**
	 * 提交给回调的产品信息
	 */
	private ProductBean mProductBean = new ProductBean();

	/**
	 * Taken from getResources in onCreate, and again in setBtnTextWithCheckType while the activity
	 * is alive. The header code reads its strings and dimensions from it.
	 */
	private Resources resources;

	/**
	 * Holds the loading, content and error pages at child indexes 0, 1 and 2.
	 */
	private ViewAnimator mViewAnimator;

	private String spaceId;
	/**
	 * Service type to preselect after a load, set through setDefaultServiceType. A null value
	 * matches only services whose serviceType is also null.
	 */
	private String defaultServiceType;
	private String patientId;
	private String diagnoseOnly;
	private String isSkinFaculty;
	private String caseId;
	private String caseType;

    /**
     * Built in onCreate and given to the dialog in onCreateDialog, so onCreate must run first.
     */
    private View mRootView;

    /**
     * 编辑action来自哪里
     */
    private String mFromSource;

    /**
     * Told from onDismiss whenever the dialog closes.
     */
    private DialogCallback dialogListener;

	/**
	 * 服务项目的来源
	 */
    public static final String FROM_DOCTOR_HOME = "1";
	public static final String FROM_ASK_NOW = "2";
	public static final String FROM_APPLY_ASK = "3";

	public static final String NOT_ONLY_DIAGNOSE = "0";
	public static final String ONLY_DIAGNOSE = "1";

	/**
	 * Page indexes for setFragmentStatus. They match the order in which onCreate adds views to
	 * mViewAnimator.
	 */
	private static final int FRAGMENT_STATUS_LOADING = 0;
	private static final int FRAGMENT_STATUS_SUCCESS = 1;
	private static final int FRAGMENT_STATUS_ERROR = 2;

	/** 点击关闭按钮 */
	@OnClick(R.id.btn_close)
	public void onClose() {
		// Allowing state loss lets the close work even after the activity has saved its state.
		dismissAllowingStateLoss();
	}

	/** 点击确认按钮，将选中的产品信息交给回调 */
	@OnClick(R.id.btn_ok)
	public void onSubmit() {
		// The prompt shown here is the server-sent choiceTitle.
		if (mCurrentPosition == -1) {// 表示没选择
			ToastUtil.longShow(content.choiceTitle);
			return;
		}
		// This sets mCurrentProduct only if the service at mCurrentPosition is marked "1" and one
		// of its products is marked "1". Otherwise mCurrentProduct is left null.
		getCurrentProduct();
		if (mCurrentProduct != null) {
			mProductBean.setDoctorId(content.doctorId);
			mProductBean.setDoctorName(content.doctorName);
			mProductBean.setServiceName(service.serviceName);
			mProductBean.setServiceType(service.serviceType);
			mProductBean.setServiceIntro(service.serviceIntro);
			mProductBean.setProductId(mCurrentProduct.productId);
			mProductBean.setProductName(mCurrentProduct.productName);
			mProductBean.setProductType(mCurrentProduct.productType);
			mProductBean.setCost(mCurrentProduct.cost);
			mProductBean.setIntro(mCurrentProduct.intro);
			mProductBean.setRemark(mCurrentProduct.remark);
			mProductBean.setIsFreeProduct(mCurrentProduct.isFreeProduct);
			mProductBean.setSpaceId(spaceId);
			mProductBean.setmPatientId(patientId);
			// Patient details come from the response, while patientId is the value passed in the
			// arguments.
			DoctorServiceEntity.PatientInfo pati = content.getPatientInfo();
			mProductBean.setmPatientName(pati.patientName);
			mProductBean.setmPatientsPhone(pati.patientPhone);
			mProductBean.setDiseaseName(pati.diseaseName);
			mProductBean.setIsShowGestation(pati.isShowGestation());
			mProductBean.setAllergy(pati.allergy);
			mProductBean.setIsSkinFaculty(isSkinFaculty);
			mProductBean.setFrom(mFromSource);

			mProductBean.setIsPlatformCharge(content.isPlatformCharge);
			mProductBean.setPlatformPrice(content.platformPrice);

			// Case fields are written only when present. Because mProductBean is reused across
			// submits, values from an earlier submit otherwise remain.
			if (!TextUtils.isEmpty(caseId)) {
				mProductBean.setmCaseId(caseId);
			}
			if (!TextUtils.isEmpty(caseType)) {
				mProductBean.setmCaseType(caseType);
			}
			// Without a listener the bean is filled but not delivered. The dialog stays open
			// either way.
			if (mListener != null) {
                mListener.selectProduct(mProductBean, content.isOpenRecipe);
            }

		} else {
			// Reached when the service at mCurrentPosition is not marked "1", for example position
			// 0 when several services were loaded and none was tapped.
			ToastUtil.longShow(content.choiceTitle);
		}
	}

    /**
     * Reloads with the parameters read in onCreateDialog, showing the loading page first.
     */
    public void refreshView() {
        getServicesInfo(spaceId, patientId, diagnoseOnly);
    }

	/**
	 * Also refreshes service, which onSubmit reads for the service fields.
	 */
	private void getCurrentProduct() {
		mCurrentProduct = null;
		service = content.getServices().get(mCurrentPosition);
		if (TextUtils.equals("1", service.isSelected)) {// 首先service被选中了
			for (DoctorServiceEntity.Product product : service.getProducts()) {
				if (TextUtils.equals("1", product.isSelected)) {
					mCurrentProduct = product;
					return;
				}
			}
		}
	}

    /**
     * Replaces any listener set by onAttach. If called before the fragment attaches, onAttach
     * overwrites it when the activity implements the callback.
     */
    public void setChoiceProductCallbackListener(ChoiceProductCallback listener) {
		mListener = listener;
	}

	/**
	 * content is stored before the null checks, so a null response still replaces the previous
	 * content while the error page is shown.
	 */
	public void getServiceSuccess(DoctorServiceEntity.Content content){
		this.content = content;
		// Either null case shows the error page and skips all list setup.
		if (content == null || content.getServices() == null) {
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			return;
		}

		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

		for (DoctorServiceEntity.Service service : content.getServices()){
			service.showProductPromiseLabelsByPosition = 0;
		}
		rl_services.setVisibility(View.VISIBLE);
		cvDoctorHead.setVisibility(View.VISIBLE);
		// The order matters. initHeaderView sets the button text from service 0. initListView
		// resets mCurrentPosition to 0 and builds the adapter. selectServiceByType may then move
		// the selection and refresh that adapter.
		initHeaderView();
		initListView();

		selectServiceByType(defaultServiceType);

	}

	public void getServiceFailure(int errorCode, String msg){
		ToastUtil.longShow(msg);
		// The message is toasted in both branches. Code 29001 closes the dialog through dismiss;
		// any other code shows the error page with its retry button.
		if (errorCode == 29001){
			dismiss();
		}else {
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		}
	}

	/**
	 * 获取服务项目时，所需参数
	 * @param diagnoseOnly 是否仅诊断
	 * @param isSkinFaculty 是否皮肤科
     */
	private static DoctorServicesFragment newInstance(String spaceId, String patientId, String diagnoseOnly,
													  String caseId, String caseType, String fromSource, String isSkinFaculty) {
		// All values travel as Bundle strings, so they come back when the fragment is recreated.
		// Null values are stored as null.
		Bundle args = new Bundle();
		args.putString(SPACE_ID, spaceId);
		args.putString(PATIENT_ID, patientId);
		args.putString(DIAGNOSE_ONLY, diagnoseOnly);
		args.putString(CASEID, caseId);
		args.putString(CASETYPE, caseType);
		args.putString(FROM_SOURCE,fromSource);
		args.putString(IS_SKIN_FACULTY, isSkinFaculty);

		DoctorServicesFragment fragment = new DoctorServicesFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The arguments are reread on each dialog creation, so a recreated fragment restores its
		// request parameters.
		Bundle args = getArguments();
		spaceId = args.getString(SPACE_ID);
		patientId = args.getString(PATIENT_ID);
		isSkinFaculty = args.getString(IS_SKIN_FACULTY);
		diagnoseOnly = args.getString(DIAGNOSE_ONLY);
		mFromSource = args.getString(FROM_SOURCE);
		caseId = args.getString(CASEID);
		caseType = args.getString(CASETYPE);

		// The request is queued before the dialog exists, while mRootView already shows its
		// loading page.
		getServicesInfo(spaceId, patientId, diagnoseOnly);

		Dialog dialog = new Dialog(getActivity(), R.style.FloatDialogBgTransparentStyle);
		// A tap outside cancels the dialog, which also reaches onDismiss and dialogListener.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(mRootView);
		return dialog;
	}

	/**
	 * 初始化服务列表.
	 */
	private void initListView() {

        // Position 0 is the working index even with several services. Only a lone service is
        // marked selected automatically.
        mCurrentPosition =  0;
		if (content.getServices().size() == 1) {
			content.getServices().get(mCurrentPosition).isSelected = "1";
		}

		// 设置选中默认选中
		setPreferenceProductSelected();

		// The adapter gets this fragment and the same content, so flags changed here appear after
		// notifyDataSetChanged.
		serviceAdapter = new DoctorServiceAdapter(this, content);
		lv_services.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			/** item 项的点击事件在 这里实现 */
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<Object> list = new ArrayList<>();
				list.add(parent);
				list.add(view);
				list.add(Integer.valueOf(position));
				list.add(Long.valueOf(id));
				// The click arguments go to MobileDispatcher.monitorListener before the selection
				// logic runs.
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/fragment/DoctorServicesFragment$1",
						"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				itemClickListener(position, serviceAdapter);
			}

		});
		lv_services.setAdapter(serviceAdapter);

		// Enables the confirm button only if some product of service 0 reports isCanChoose. A
		// service with no products disables it.
		if (content.getServices() != null && content.getServices().size() > 0) {
			DoctorServiceEntity.Service service = content.getServices().get(mCurrentPosition);
			boolean canClick = false;
			for (DoctorServiceEntity.Product product : service.getProducts()) {
				if (product.isCanChoose()) {
					canClick = true;
					break;
				}
			}
			btn_ok.setEnabled(canClick);
		}

	}

	/**
	 * Marks the first product of each service "1" and leaves the other products' flags alone.
	 * Services with no products are skipped because the inner loop never runs.
	 */
	private void setPreferenceProductSelected(){
		for (DoctorServiceEntity.Service service : content.getServices()) {
			for (int i = 0; i < service.getProducts().size(); i++) {
				service.getProducts().get(0).setIsSelected("1");
			}
		}
	}

	/** 具体处理点击事件 */
	private void itemClickListener(int position, DoctorServiceAdapter adapter) {
		// Clears the remembered product. onSubmit recomputes it from the flags anyway.
		mCurrentProduct = null;
		setServiceSelectedState(position);
		adapter.notifyDataSetChanged();
	}

	/** 具体处理点击事件 */
	private void setServiceSelectedState(int position) {

		// For example, with services A, B and C and a tap on B: if B was unselected, it becomes
		// "1", mCurrentPosition becomes 1, and A and C are cleared. Tapping B again sets it to
		// "0", resets its products and sets mCurrentPosition to -1.
		for (int i = 0; i < content.getServices().size(); i++) {
			DoctorServiceEntity.Service service = content.getServices().get(i);
			if (i == position) {
				// 选中的对象
				if (!TextUtils.equals("1", service.isSelected)) {
					service.isSelected = "1";
					mCurrentPosition = position;

					//更新按钮的文案
					if (TextUtils.equals(content.isOpenRecipe, "1")){
						String serviceType = service.serviceType;
						// An empty serviceType falls back to the non-consult text, as in
						// setBtnTextWithCheckType.
						if (!TextUtils.isEmpty(serviceType) && serviceType.toLowerCase().contains("consult")) {// 咨询类服务
							setButtonText("立即咨询");
						} else {
							setButtonText("立即就诊");
						}
					}

					// The same rule as in initListView: the button is enabled only if the newly
					// selected service has a choosable product.
					boolean canClick = false;
					for (DoctorServiceEntity.Product product : service.getProducts()) {
						if (product.isCanChoose()) {
							canClick = true;
							break;
						}
					}
					btn_ok.setEnabled(canClick);
				} else {
					service.isSelected = "0";
					mCurrentPosition = -1;

					clearSeviceSelected(service);
					setBtnTextWithCheckType(service.serviceType);
				}
			}else {
				clearSeviceSelected(service);
			}
		}

	}

	/**
	 * btn_ok is null after onDestroyView resets the views, so this check lets callers set text at
	 * any time.
	 */
	public void setButtonText(String text){
		if (btn_ok != null) {
			btn_ok.setText(text);
		}
	}

	/**
	 * Leaves the first product "1" and all others "0", so a reopened service starts on its first
	 * product.
	 */
	private void clearSeviceSelected(DoctorServiceEntity.Service service){
		service.isSelected = "0";
		service.showProductPromiseLabelsByPosition = 0;
		for (int i = 0; i < service.getProducts().size(); i++) {
			DoctorServiceEntity.Product product = service.getProducts().get(i);

			if (i == 0){//默认选中第一个
				product.setIsSelected("1");
			}else {
				product.setIsSelected("0");
			}
		}
	}

	/**
	 * For example, "TelConsult" lowercases to "telconsult", which contains "consult", giving
	 * "立即咨询". A null or empty type, or "seeDoctor", gives "立即就诊".
	 */
	public void setBtnTextWithCheckType(String serviceType){

		if (getActivity() != null && !getActivity().isFinishing()){
			resources = getResources();
		}

		if (TextUtils.isEmpty(serviceType)) {
			setButtonText("立即就诊");
			return;
		}
		if (serviceType.toLowerCase().contains("consult")){// 咨询类服务
			setButtonText("立即咨询");
		} else {
			setButtonText("立即就诊");
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set here so the header code can use it once the response arrives.
		resources = getResources();

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // 加载代替内容的布局
        mRootView = inflater.inflate(R.layout.a_view_animator, null, false);
        mViewAnimator = (ViewAnimator) mRootView.findViewById(R.id.va_view_animator);

        // 加载loading的界面
        ViewGroup mLoadingView = (ViewGroup) inflater.inflate(R.layout.a_loading_for_dialog, null, false);
        // The add order fixes the child indexes (loading 0, content 1, error 2), which
        // setFragmentStatus relies on.
        mViewAnimator.addView(mLoadingView);

        // 加载content布局
        ViewGroup mContentView = (ViewGroup) inflater.inflate(R.layout.fragment_doctor_services_choice_new, null, false);
        mViewAnimator.addView(mContentView);
		View closeView = mContentView.findViewById(R.id.close_view);

		// The close_view area closes through dismiss, unlike btn_close, which allows state loss.
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/fragment/DoctorServicesFragment$2",
						"onClick", "onClick(Landroid/view/View;)V");
				dismiss();
			}
		});

        // 加载错误界面
        ViewGroup mErrorView = (ViewGroup) inflater.inflate(R.layout.doctor_services_fragment_error, null, false);
        Button btnRefresh = getViewById(mErrorView, R.id.error_layout);
        // Retry reuses the stored arguments and shows the loading page again.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/fragment/DoctorServicesFragment$3",
						"onClick", "onClick(Landroid/view/View;)V");
				getServicesInfo(spaceId, patientId, diagnoseOnly);
			}
		});
        mViewAnimator.addView(mErrorView);


		// Only the content page's views are injected; the error page's button is looked up by
		// hand.
		ButterKnife.inject(this, mContentView);
	}

    /**
     * The cast is unchecked, so the caller's target type must match the view in the layout, or a
     * ClassCastException follows at the call site.
     */
    private <T extends View> T getViewById(View viewGroup, int id) {
        return (T) viewGroup.findViewById(id);
    }

	private void initHeaderView(){
		// Passes the default doctor-head drawable along with the image url.
		HelperFactory.getInstance().getImaghelper().load(content.headImgUrl, cvDoctorHead, R.drawable.icon_default_doctor_head);
		if (!TextUtils.isEmpty(content.doctorName)) {
			String tmpDoctorName;
			// Names over four characters are cut: a six-character name shows its first four
			// characters plus "...". The grade is then appended after two spaces.
			if (content.doctorName.length() > 4) {
				tmpDoctorName = content.doctorName.substring(0, 4) + "...";
			} else {
				tmpDoctorName = content.doctorName;
			}
			tvDoctorName.setText(tmpDoctorName);
		}
		if (!TextUtils.isEmpty(content.doctorGrade)) {
			tvDoctorName.append("  " + content.doctorGrade);
		}

		String voteCount="";
		if (TextUtils.isEmpty(content.voteCount)) {
			voteCount = "0";
		} else {
			voteCount = content.voteCount;
		}

        String voteCntIn2Years = "";
        if (TextUtils.isEmpty(content.voteCntIn2Years)) {
            voteCntIn2Years = "0";
        }else{
            voteCntIn2Years = content.voteCntIn2Years;
        }
        // A missing or "0" vote count hides the evaluation block and adds top margin to the scroll
        // view. Otherwise the two-year count is shown when non-zero, and the total when it is
        // zero; for example, voteCount "12" with voteCntIn2Years "0" shows 12. Integer.valueOf
        // throws on a non-numeric count.
        if (TextUtils.equals("0",voteCount)){
            setSVMarginTopWhenWithoutEvaluateModule();
        }else{
            rlEvaluationModule.setVisibility(View.VISIBLE);
            if (TextUtils.equals("0", voteCntIn2Years)) {
                tvPatientEvaluateCount.setText(resources.getString(R.string.doctor_service_patient_evaluate_count, Integer.valueOf(voteCount)));
            }else{
                tvPatientEvaluateCount.setText(resources.getString(R.string.doctor_service_patient_evaluate_count, Integer.valueOf(voteCntIn2Years)));

            }
            initEffectAndAttitude();
        }
		// The paid-count text is rendered as HTML through Html.fromHtml. It is hidden when the
		// count is empty or "0".
		if (!TextUtils.isEmpty(content.paidUserCount) && !TextUtils.equals("0" , content.paidUserCount)) {
			tvAccountCharge.setVisibility(View.VISIBLE);
			tvAccountCharge.setText(Html.fromHtml(resources.getString(R.string.doctor_service_had_paid_patient_count, content.paidUserCount)));
		}else {
			tvAccountCharge.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(content.choiceTitle)) {
			tvChoiceTitle.setText(content.choiceTitle);
		}

        DoctorServiceEntity.Service service = null;
        if (content.services != null && !content.services.isEmpty()){
            service = content.services.get(0);
        }
        // The initial button text follows the first service, or falls back to "立即就诊" when there
        // are no services.
        setBtnTextWithCheckType(service != null ? service.serviceType : null);
	}

    private void setSVMarginTopWhenWithoutEvaluateModule(){
        rlEvaluationModule.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sv_doctor_infos.getLayoutParams();
        // The cast requires the scroll view's parent to be a RelativeLayout.
        params.topMargin = (int) resources.getDimension(R.dimen.base_dimen_30);
        sv_doctor_infos.setLayoutParams(params);
    }

    private void initEffectAndAttitude(){
        String effect = "";
        if (TextUtils.isEmpty(content.effect)) {
            effect = "0";
        }else{
            effect = content.effect;
        }
        String attitude = "";
        if (TextUtils.isEmpty(content.attitude)) {
            attitude = "0";
        }else{
            attitude = content.attitude;
        }


        // Each rating row shows only when its value is non-empty and not "0". The divider needs
        // both rows, and when neither shows, the whole evaluation block is hidden as if there were
        // no votes.
        if (!TextUtils.equals("0", effect)){
            llEffectModule.setVisibility(View.VISIBLE);
            tvEffectPercent.setText(resources.getString(R.string.satisfy, content.effect));
        } else {
            llEffectModule.setVisibility(View.GONE);
        }
        if (!TextUtils.equals("0", attitude)){
            llAttitudeModule.setVisibility(View.VISIBLE);
            tvAttitudePercent.setText(resources.getString(R.string.satisfy, attitude));
        } else {
            llAttitudeModule.setVisibility(View.GONE);
        }

        if (llEffectModule.getVisibility() != View.VISIBLE ||
                llAttitudeModule.getVisibility() != View.VISIBLE){
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        if (llEffectModule.getVisibility() != View.VISIBLE &&
                llAttitudeModule.getVisibility() != View.VISIBLE){
            setSVMarginTopWhenWithoutEvaluateModule();
        }
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Otherwise a listener has to be supplied through setChoiceProductCallbackListener, or
		// submits reach nobody.
		if (activity instanceof ChoiceProductCallback) {
			mListener = (ChoiceProductCallback) activity;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the injected view fields; setButtonText checks for that.
		ButterKnife.reset(this);
	}

	/**
	 * 设置dialog宽度铺满屏幕并在底部显示
	 */
	@Override
	public void onStart() {
		super.onStart();

		// Width becomes the display width in pixels and height wraps the content, with the window
		// anchored to the bottom of the screen.
		WindowManager windowManager = getActivity().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();

		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = display.getWidth(); // Set the width
		getDialog().getWindow().setAttributes(lp);

		getDialog().getWindow().setWindowAnimations(R.style.dialog_down); // 修改动画样式
		getDialog().getWindow().setGravity(Gravity.BOTTOM); // 改成Bottom,底部显示

	}

	private void getServicesInfo(final String spaceId, final String patientId, String diagnoseOnly) {

		// Shows the loading page before queueing the request. The API object also receives this
		// fragment and mFromSource.
		setFragmentStatus(FRAGMENT_STATUS_LOADING);

		GetDoctorServicesApi mGetDoctorServicesApi = new GetDoctorServicesApi(this,spaceId, patientId, diagnoseOnly,mFromSource);

		HelperFactory.getInstance().getAPIHelper().putNewAPI(mGetDoctorServicesApi);

	}

	/**
	 * Only creates the fragment. The caller still has to show it, and can set the default service
	 * type and listeners first.
	 */
	public static DoctorServicesFragment showProductsChoiceDialog(String spaceId, String patientId, String diagnoseOnly,
																	String caseId, String caseType, String from, String isSkinFaculty) {

		DoctorServicesFragment cntChoiceDialog = newInstance(spaceId, patientId, diagnoseOnly, caseId, caseType,from,isSkinFaculty);
		return cntChoiceDialog;
	}

	private void setFragmentStatus(int fragmentStatus) {

        // Does nothing until onCreate has built mViewAnimator. The status value is used directly
        // as the child index.
        if (mViewAnimator != null) {
            int childCount = mViewAnimator.getChildCount();

            switch (fragmentStatus) {
                case FRAGMENT_STATUS_LOADING:
                    if (childCount != 0) {// 容错处理
                        mViewAnimator.setDisplayedChild(FRAGMENT_STATUS_LOADING);
                    }
                    break;
                case FRAGMENT_STATUS_SUCCESS:
                    if (childCount >= 1) {// 容错处理
                        mViewAnimator.setDisplayedChild(FRAGMENT_STATUS_SUCCESS);
                    }
                    break;
                case FRAGMENT_STATUS_ERROR:
                    if (childCount >= 2) {// 容错处理
                        mViewAnimator.setDisplayedChild(FRAGMENT_STATUS_ERROR);
                    }
                    break;
            }
        }
    }

	public void setDialogListener(DialogCallback dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		// Runs for close buttons, outside taps and any other dismissal.
		if (dialogListener != null) {
			dialogListener.onDismiss();
		}

	}


	public interface ChoiceProductCallback {
		/**
		 * 选中产品后回调
		 *
		 * @param product 选中的产品信息
		 * @param isOpenRecipe 是否开通处方
		 */
		void selectProduct(ProductBean product, String isOpenRecipe);
	}

	/**
	 * Applied only in getServiceSuccess, so it must be set before the response arrives.
	 */
	public void setDefaultServiceType(String defaultServiceType){
		this.defaultServiceType = defaultServiceType;
	}

	private void selectServiceByType(String type){
		// Selects only the first service whose serviceType equals type, and refreshes the list
		// when the adapter exists. With no match, the position left by initListView stays.
		if (content != null){
			for (int i=0;i< content.services.size();i++){
				DoctorServiceEntity.Service doctorService= content.services.get(i);
				if (doctorService != null && TextUtils.equals(doctorService.serviceType, type)){
					doctorService.setSelected();
					mCurrentPosition = i;
					boolean canClick = false;
					for (DoctorServiceEntity.Product product : doctorService.getProducts()) {
						if (product.isCanChoose()) {
							canClick = true;
							break;
						}
					}
					btn_ok.setEnabled(canClick);
					if (serviceAdapter != null) {
						serviceAdapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}


	}

	/**
	 * 1000 maps to the "seeDoctor" service and 2000 to "telConsult"; any other code is ignored.
	 */
	public void onSelectProductResult(int resultCode){
		switch (resultCode){
			case 1000:
				selectNewPatientProduct("seeDoctor");
				break;
			case 2000:
				selectNewPatientProduct("telConsult");
				break;
		}
	}

	private void selectNewPatientProduct(String serviceType){
		// Through the adapter, selects the first product flagged for new patients, in the first
		// service of that type that has one. If there is none, nothing changes.
		if (serviceAdapter != null && content != null && content.services != null){
			for (DoctorServiceEntity.Service service : content.services) {
				if (TextUtils.equals(serviceType, service.serviceType)) {
					ArrayList<DoctorServiceEntity.Product> products = service.products;
					final int productSize = products.size();
					for (int i = 0; i < productSize; i++) {
						DoctorServiceEntity.Product product = products.get(i);
						if (product.isForNewPatient()) {
							serviceAdapter.setSelectProduct(service, i);
							return;
						}
					}
				}
			}
		}
	}
}
