/*
 * Builds the simple clinic entry screen from a JSON payload: onCreate decodes the inherited
 * jsonData into Data, then onCreateView turns its labels into dotted text rows and its functions
 * into clickable cards, so decodeData must run before the view is built. A medicine card either
 * opens FillBuyMedicineOrderActivity directly or first shows a numbered tips dialog from
 * createDialog, while a clinic card opens FillOrderActivity. After the view exists, onViewCreated
 * binds the back button to the activity's back handling and the top-right button to
 * MyOrderIntegrateActivity. Each click handler first passes the clicked view and a listener
 * descriptor to MobileDispatcher.monitorListener.
 */
package com.selvotec.biz.simpleclinic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.comm.utils.GsonUtil;
import com.selvotec.base.utils.UtilsContext;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class EntryFragment extends BaseSimpleClinicFragment {

    protected Data data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decoding happens here so data is ready before onCreateView reads it.
        decodeData();
    }

    protected void decodeData() {
        // On an empty or null payload data gets empty arrays, so onCreateView builds an empty screen.
        if (!TextUtils.isEmpty(jsonData)) {
            data = GsonUtil.fromJson(jsonData, Data.class);
        }
        // Also reached when non-empty JSON yields null from GsonUtil.fromJson, so data is never
        // null after this method.
        if (data == null) {
            data = new Data();
            data.labels = new String[0];
            data.functions = new Data.Functions[0];
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_simple_clinic_entry, container, false);

        LinearLayout summaryContainer = (LinearLayout) root.findViewById(R.id.ll_summary_container);
        // Each label becomes a black 16dp text row with a blue dot drawn on its left, 5dp from the
        // text; dip2px converts those 5dp to pixels for the screen's density.
        for (String label : data.labels) {
            TextView tvLabel = new TextView(inflater.getContext());
            tvLabel.setText(label);
            tvLabel.setTextColor(Color.BLACK);
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tvLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.simple_clinic_blue_dot, 0, 0, 0);
            tvLabel.setCompoundDrawablePadding(UtilsContext.dip2px(getActivity(), 5));
            summaryContainer.addView(tvLabel);
        }

        LinearLayout cardContainer = (LinearLayout) root.findViewById(R.id.ll_card_container);
        // Cards appear in array order; func is final because the click listeners below capture it.
        for (final Data.Functions func : data.functions) {
            // The card is inflated with cardContainer as parent only for layout params, then added
            // explicitly at the end of the loop.
            final View card = inflater.inflate(R.layout.item_simple_clinic_entry_card_item, cardContainer, false);
            TextView tvTitle = (TextView) card.findViewById(R.id.tv_title);
            TextView tvSubTitle = (TextView) card.findViewById(R.id.tv_sub_title);
            ImageView icon = (ImageView) card.findViewById(R.id.iv_icon);
            tvTitle.setText(func.name);
            tvSubTitle.setText(func.subTitle);
            // Only the types medicine and clinic get an icon and a click listener; any other type
            // still shows its title, subtitle and price but does nothing when tapped.
            if ("medicine".equals(func.type)) {
                icon.setImageResource(R.drawable.ic_simple_clinic_entry_medicine);
                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/EntryFragment$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // Only the exact string 1 in isNeedTipe makes the tips dialog show first;
                        // the order screen then opens from the dialog's confirm button, and cancel
                        // leaves the user on this screen.
                        if ("1".equals(func.isNeedTipe)) {
                            createDialog(func.tips, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/biz/simpleclinic/EntryFragment$1$1", "onClick",
                                            "onClick(Landroid/view/View;)V");
                                    FillBuyMedicineOrderActivity.startActivity(getActivity());
                                }
                            }).show();
                        } else {
                            FillBuyMedicineOrderActivity.startActivity(getActivity());
                        }
                    }
                });
            } else if ("clinic".equals(func.type)) {
                icon.setImageResource(R.drawable.ic_simple_clinic_entry_clinic);
                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/EntryFragment$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                        FillOrderActivity.startActivity(getActivity());
                    }
                });
            }
            // The price is set for every card, whatever its type.
            TextView tvPrice = (TextView) card.findViewById(R.id.tv_price);
            tvPrice.setText(func.price);
            cardContainer.addView(card);
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs here rather than in onCreateView so the returned root view exists; it
        // attaches onBack and onBtnRightClick to tv_back and btn_right.
        ButterKnife.inject(this, view);
    }

    @Override
    protected void changeStatusColor() {
        // The status bar is tinted light grey only on API 19 and above; older devices keep their
        // default color.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
            tintManager.setStatusBarTintColor(Color.parseColor("#f0f0f0"));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.tv_back)
    protected void onBack(View view) {
        // Delegates to the activity's back handling rather than finishing directly, so the host
        // activity's own back behaviour applies.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_right)
    protected void onBtnRightClick() {
        MyOrderIntegrateActivity.startActivity(getActivity(), 0);
    }

    /**
     * Builds but does not show the dialog; callers call show on the result. Each tip becomes a row
     * numbered from 1, so tips of two strings give rows 1 and 2.
     */
    protected Dialog createDialog(String[] tips, final View.OnClickListener confirmListener) {
        final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_simple_clinic_alert, null, false);
        LinearLayout ll_content = (LinearLayout) root.findViewById(R.id.ll_content);
        int i = 1;
        for (String tip : tips) {
            View item = inflater.inflate(R.layout.dialog_simple_clinic_alert_text_line, root, false);
            TextView tvNum = (TextView) item.findViewById(R.id.tv_num);
            TextView tvText = (TextView) item.findViewById(R.id.tv_text);
            tvNum.setText((i++) + "");
            tvText.setText(tip);
            ll_content.addView(item);
        }
        Button btnConfirm = (Button) root.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/EntryFragment$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The dialog is dismissed before confirmListener runs, and a null confirmListener
                // just closes it.
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        Button btnCancel = (Button) root.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/EntryFragment$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        return dialog;
    }

    /**
     * Holds the decoded payload: labels feed the summary rows and each Functions entry becomes one
     * card.
     */
    protected static final class Data {
        String[] labels;
        String recipeTotalOrderId;
        String popupContent;

        protected static final class Functions {
            String type;
            String name;
            String subTitle;
            String price;
            /**
             * Shown as numbered dialog rows when isNeedTipe is 1.
             */
            String[] tips;
            String isNeedTipe;
        }

        Functions[] functions;
    }
}
