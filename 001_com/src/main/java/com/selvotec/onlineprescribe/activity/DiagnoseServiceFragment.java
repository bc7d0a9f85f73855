/*
 * Shows a doctor's online services as a list of expandable rows with one selected at a time, and
 * opens the application form for the selected service. init reads ten doctor, patient and product
 * strings from saved state, or from the activity's intent when there is none. It then queues the
 * service-list request and sets the title, and onSaveInstanceState writes the same ten keys back.
 * initDoctorServiceInfo takes the service list and builds one row per service. It tracks the open
 * row through the three tmp fields and selectedService. The apply button copies product data from
 * selectedService and starts FillingInformationActivity with request code 19.
 */
package com.selvotec.onlineprescribe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.onlineprescribe.api.GetDoctorServiceListByDoctorid4RecipeApi;
import com.selvotec.onlineprescribe.entity.DoctorServiceEntity;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseServiceFragment extends AbsBaseFragment {
    /**
     * These strings are saved under keys equal to their field names and passed to the application
     * form. Any extra missing from the intent leaves its field null.
     */
    String doctorId;
    String patientId;
    String spaceId;
    String doctorName;
    String patientName;
    String patientPhone;
    String recipePrice;
    String isSkinFaculty;
    String productId;
    String productType;
    /**
     * This is the service the apply button submits. It is set to the first item when the list is
     * built, and replaced on every tap of a row header, including a tap that collapses that row.
     */
    DoctorServiceEntity.ContentBean.RecipeServiceListBean selectedService;
    /**
     * These hold the content panel, checkbox and arrow of the row tapped or opened last, so that a
     * tap on a different row can collapse, uncheck and reset the previous one.
     */
    RelativeLayout tmpRelativeLayout;
    CheckBox tmpCheckBox;
    ImageView tmpArrow;

    /**
     * The view fields are filled by ButterKnife.inject in init and nulled again by
     * ButterKnife.reset in onDestroyView.
     */
    @InjectView(R.id.onlineprescribe_action_bar_left)
    TextView actionBarLeft;
    @InjectView(R.id.onlineprescribe_action_bar_title)
    TextView actionBarTitle;
    @InjectView(R.id.onlineprescribe_action_bar_right)
    TextView actionBarRight;

    @InjectView(R.id.service_list)
    LinearLayout service_list_ll;

    @InjectView(R.id.title)
    LinearLayout title;
    @InjectView(R.id.textview1)
    TextView textview1;

    @InjectView(R.id.tv_apply_for_now)
    TextView tvApplyForNow;


    @Override
    protected int getContentLayout() {
        return R.layout.onlineprescribe_fragment_apply_service;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run before initTitle, which uses actionBarLeft and actionBarTitle.
        ButterKnife.inject(this, contentView);
        // Saved state takes priority over the intent, so values the apply button overwrote
        // (productId, productType, recipePrice, patientName) survive recreation instead of
        // reverting to the intent's values.
        if (savedInstanceState != null) {
            doctorId = savedInstanceState.getString("doctorId");
            doctorName = savedInstanceState.getString("doctorName");
            isSkinFaculty = savedInstanceState.getString("isSkinFaculty");
            patientId = savedInstanceState.getString("patientId");
            spaceId = savedInstanceState.getString("spaceId");
            patientName = savedInstanceState.getString("patientName");
            recipePrice = savedInstanceState.getString("recipePrice");
            patientPhone = savedInstanceState.getString("patientPhone");
            productId = savedInstanceState.getString("productId");
            productType = savedInstanceState.getString("productType");
        } else {
            doctorId = getActivity().getIntent().getStringExtra("doctorId");
            doctorName = getActivity().getIntent().getStringExtra("doctorName");
            isSkinFaculty = getActivity().getIntent().getStringExtra("isSkinFaculty");
            patientId = getActivity().getIntent().getStringExtra("patientId");
            spaceId = getActivity().getIntent().getStringExtra("spaceId");
            patientName = getActivity().getIntent().getStringExtra("patientName");
            recipePrice = getActivity().getIntent().getStringExtra("recipePrice");
            patientPhone = getActivity().getIntent().getStringExtra("patientPhone");
            productId = getActivity().getIntent().getStringExtra("productId");
            productType = getActivity().getIntent().getStringExtra("productType");
        }
        // The request is sent every time init runs, so after recreation the list is fetched again
        // rather than restored.
        requestDoctorServiceApi(doctorId, patientId);
        initTitle();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("doctorId", doctorId);
            outState.putString("patientId", patientId);
            outState.putString("doctorName", doctorName);
            outState.putString("isSkinFaculty", isSkinFaculty);
            outState.putString("spaceId", spaceId);
            outState.putString("patientName", patientName);
            outState.putString("recipePrice", recipePrice);
            outState.putString("patientPhone", patientPhone);
            outState.putString("productId", productId);
            outState.putString("productType", productType);
        }
    }

    public void initTitle() {
        // Back in the action bar closes the whole host activity, not just this fragment.
        actionBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the click to MobileDispatcher with the clicked view and this listener's
                // class, method name and signature. Every click handler in this file does the same
                // before its own work.
                MobileDispatcher.monitorListener(list, "com/selvotec/onlineprescribe/activity/DiagnoseServiceFragment$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                getActivity().finish();
            }
        });
        // Only the string "1" in isSkinFaculty selects the "看病" (consultation) wording. Any other
        // value, including null, selects "复诊" (follow-up visit).
        String serviceName = "申请在线";
        if ("1".equals(isSkinFaculty)) {
            serviceName += "看病";
        } else {
            serviceName += "复诊";
        }
        actionBarTitle.setText(serviceName);
    }

    //umeng埋点
    @Override
    public void onResume() {
        // Umeng page tracking starts before super.onResume and ends before super.onPause, under
        // the same page name, so each visit is paired.
        UmengUtil.umengOnFragmentResume(this, "chooseservice_visit");
        super.onResume();
    }

    @Override
    public void onPause() {
        UmengUtil.umengOnFragmentPause(this, "chooseservice_visit");
        super.onPause();
    }

    private void goApplyForData(String spaceId, String doctorId, String patientId, String patientName, String patientPhone, String productId, String productType, String price) {
        // isSkinFaculty comes from the field, not a parameter. The result for request code 19 is
        // delivered to the host activity, because the form is started from getActivity().
        FillingInformationActivity.startActivityForResult(getActivity(), 19, spaceId, doctorId, patientId, patientName, patientPhone, productId, productType, price, isSkinFaculty);
    }


    public void initDoctorServiceInfo(List<DoctorServiceEntity.ContentBean.RecipeServiceListBean> recipeServiceList) {
        // With no services, a dialog that cannot be dismissed by touching outside offers a single
        // button, and that button finishes the host activity.
        if (recipeServiceList.size() <= 0) {
            new GeneralDialog(getActivity()).builder()
                    .setTitle("医生在线问诊服务已关闭")
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 监听事件跟踪
                            List<Object> list = new ArrayList<>();
                            list.add(view);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/onlineprescribe/activity/DiagnoseServiceFragment$2", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            getActivity().finish();
                        }
                    }).show();
        } else {
            for (int i = 0; i < recipeServiceList.size(); i++) {
                final DoctorServiceEntity.ContentBean.RecipeServiceListBean item = recipeServiceList.get(i);
                // The row is inflated with no parent, which is why explicit
                // MATCH_PARENT/WRAP_CONTENT params are supplied when it is added below.
                View view = View.inflate(getActivity(), R.layout.onlineprescribe_fragment_diagnose_list_item, null);
                final CheckBox checkbox = (CheckBox) view.findViewById(R.id.item_checkbox);
                final ImageView arrow = (ImageView) view.findViewById(R.id.prescribe_service_item_arrow);
                RelativeLayout itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item_title);
                TextView title = (TextView) view.findViewById(R.id.service_title);
                TextView diagnosePrice = (TextView) view.findViewById(R.id.diagnose_price);
                TextView diagnoseUnit = (TextView) view.findViewById(R.id.diagnose_unit);
                final RelativeLayout serviceContentLayout = (RelativeLayout) view.findViewById(R.id.rl_item_content);
                TextView serviceContent = (TextView) view.findViewById(R.id.tv_service_item_content);
                title.setText(item.getTitle());
                arrow.setBackgroundResource(R.drawable.biz_arrow_down);
                // Expects a '/' in the total price. The text before it becomes the price, and the
                // unit keeps the slash: "30/visit" gives price "30" and unit "/visit".
                String priceString = item.getTotalPrice();
                String price = priceString.substring(0, priceString.indexOf('/'));
                String unit = priceString.substring(priceString.indexOf('/'), priceString.length());
                diagnoseUnit.setText(unit);
                diagnosePrice.setText(price);
                // Each description line is followed by a blank line, and the final two newlines
                // are then cut off. For example, ["a", "b"] becomes "a\n\nb", and an empty
                // description gives "".
                StringBuilder stringBuilder = new StringBuilder();
                for (String string : item.getDescription()) {
                    stringBuilder.append(string).append("\n\n");
                }
                serviceContent.setText(stringBuilder.length() > 0 ? stringBuilder.substring(0, stringBuilder.length() - 2) : "");
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/onlineprescribe/activity/DiagnoseServiceFragment$3", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // A tap on a different row first unchecks, collapses and resets the arrow
                        // of the row remembered from before. A tap on the same row skips these
                        // steps.
                        if (tmpCheckBox != null && !tmpCheckBox.equals(checkbox)) {
                            tmpCheckBox.setChecked(false);
                        }
                        if (tmpRelativeLayout != null && !tmpRelativeLayout.equals(serviceContentLayout)) {
                            tmpRelativeLayout.setVisibility(View.GONE);
                        }
                        if (tmpArrow != null && !tmpArrow.equals(arrow)) {
                            tmpArrow.setBackgroundResource(R.drawable.biz_arrow_down);
                        }
                        // The row toggles: closing it flips the arrow down and hides the content
                        // but leaves the checkbox checked, while opening it also checks the box.
                        if (serviceContentLayout.getVisibility() == View.VISIBLE) {
                            arrow.setBackgroundResource(R.drawable.biz_arrow_down);
                            serviceContentLayout.setVisibility(View.GONE);
                        } else {
                            arrow.setBackgroundResource(R.drawable.biz_arrow_up);
                            serviceContentLayout.setVisibility(View.VISIBLE);
                            checkbox.setChecked(true);
                        }
                        // The tapped row becomes the remembered one whether it was opened or
                        // closed, and its service becomes the selection.
                        tmpRelativeLayout = serviceContentLayout;
                        tmpCheckBox = checkbox;
                        tmpArrow = arrow;
                        selectedService = item;
                    }
                });
                // The first row starts open and selected, so selectedService is set whenever the
                // list is non-empty.
                if (i == 0) {
                    checkbox.setChecked(true);
                    serviceContentLayout.setVisibility(View.VISIBLE);
                    arrow.setBackgroundResource(R.drawable.biz_arrow_up);
                    selectedService = recipeServiceList.get(i);
                    tmpRelativeLayout = serviceContentLayout;
                    tmpCheckBox = checkbox;
                    tmpArrow = arrow;
                }
                service_list_ll.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // The apply button gets its listener only in the non-empty branch. With no services it
            // does nothing, and the dialog above closes the screen.
            tvApplyForNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/onlineprescribe/activity/DiagnoseServiceFragment$4", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // The selected service's values are written into the fragment's fields before
                    // submitting, so onSaveInstanceState later saves the submitted product rather
                    // than the intent's original one.
                    productId = selectedService.getProductId();
                    productType = selectedService.getProductType();
                    recipePrice = selectedService.getRecipePrice();
                    patientName = selectedService.getPatientName();
                    goApplyForData(spaceId, doctorId, patientId, patientName, patientPhone, productId, productType, recipePrice);
                    UmengUtil.umengClick(getContext(), "chooseservice_applybutton_click");
                }
            });
        }
    }

    public void requestDoctorServiceApi(String doctorId, String patientId) {
        // The API object is built with this fragment, the doctor and the patient, then queued with
        // the shared API helper, which runs it.
        GetDoctorServiceListByDoctorid4RecipeApi getDoctorServiceListByDoctorid4RecipeApi = new GetDoctorServiceListByDoctorid4RecipeApi(this, doctorId, patientId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getDoctorServiceListByDoctorid4RecipeApi);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views once the view is destroyed. Any listener firing later would
        // find these fields null.
        ButterKnife.reset(this);
    }
}
