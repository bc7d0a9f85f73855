/*
 * Bottom-anchored dialog that lets the user pick one partner source from a list of ExtraInfo
 * items, then opens CommitAuthorizationActivity with that source's partnerSource and wareId.
 * Callers construct it, call builder() to inflate the layout and create the Dialog, then call
 * show(). show() uses the dialog directly, so it must come after builder(), while isShowing and
 * dissmiss tolerate a dialog that was never built. Each source becomes a RadioButton whose view id
 * equals its list index. That is how the confirm button maps the checked id back to a list entry.
 */
package com.selvotec.android.yellowpager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.yellowpager.DoctorOutPatientInfoEntity.ExtraInfo;
import com.selvotec.android.yellowpager.DoctorOutPatientInfoEntity.PopInfo;
import com.selvotec.biz.privatehospital.CommitAuthorizationActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectSourceDialog {

    private Context context;
    private Dialog dialog;
    /**
     * Read in builder to size the background to the full screen width.
     */
    private Display display;
    TextView tv_ok;
    /**
     * Order matters: the position of each entry becomes its radio button id and is later used as
     * the lookup index.
     */
    List<DoctorOutPatientInfoEntity.ExtraInfo> mPartnerSourceArr;
    private String mDoctorId;
    private String mDoctorName;
    private PopInfo popInfo;
    private String scheduleTime;

    /**
     * Reads the default display here, so builder can size the layout without another
     * system-service lookup.
     */
    public SelectSourceDialog(Context context, PopInfo popInfo, String scheduleTime, List<ExtraInfo> partnerSourceArr, String doctorId, String doctorName) {
        this.context = context;
        this.popInfo = popInfo;
        this.scheduleTime = scheduleTime;
        this.mPartnerSourceArr = partnerSourceArr;
        this.mDoctorId = doctorId;
        this.mDoctorName = doctorName;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The channel list (cooperation_getPartnerSourceList) gives the popup's title and description
     * directly, with no schedule time.
     */
    public SelectSourceDialog(Context context, String title, String detailDesc, List<ExtraInfo> partnerSourceArr, String doctorId, String doctorName) {
        // Starts from an empty PopInfo and then fills in its title and description, so builder can
        // read popInfo the same way for both constructors.
        this(context, new PopInfo(), null, partnerSourceArr, doctorId, doctorName);
        popInfo.title = title;
        popInfo.detailDesc = detailDesc;
    }

    @SuppressLint("InflateParams")
    public SelectSourceDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_source_select, null);
        LinearLayout lLayout_bg = (LinearLayout) view
                .findViewById(R.id.lLayout_bg);
        ImageView iv_close = (ImageView) view.findViewById(R.id.close);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        final RadioGroup gadiogroup = (RadioGroup) view.findViewById(R.id.gadiogroup);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/SelectSourceDialog$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                dialog.dismiss();
            }
        });

        tv_title.setText(popInfo.title);
        tv_desc.setText(popInfo.detailDesc);
        // Adds the radio buttons before the confirm listener is attached; the listener reads the
        // checked id from this group.
        addview(gadiogroup);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/SelectSourceDialog$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // RadioGroup reports -1 when nothing is checked, so a negative id means no
                // selection. Otherwise the id is the list index. For example, with three sources
                // the ids are 0, 1 and 2, and checking the second gives mPartnerSourceArr.get(1).
                if (gadiogroup.getCheckedRadioButtonId() < 0) {
                    ToastUtil.longShow("请选择号源");
                } else {
                    dialog.dismiss();
                    // Casts context to Activity, so the dialog must be built with an Activity
                    // context.
                    CommitAuthorizationActivity.Companion.startActivity((Activity) context, mDoctorId, mDoctorName, mPartnerSourceArr.get((gadiogroup.getCheckedRadioButtonId())).partnerSource,mPartnerSourceArr.get((gadiogroup.getCheckedRadioButtonId())).wareId);
                }
            }
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Neither back nor an outside touch closes it; only the close icon or a valid confirm
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (display.getWidth() * 1),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }


    /**
     * Creates one RadioButton per source, using a running index from 0 as its id. The margin step
     * casts the button's params to LinearLayout.LayoutParams, which holds because
     * setRaidBtnAttribute assigns that type before the button is added.
     */
    public void addview(RadioGroup radiogroup) {
        int index = 0;
        for (ExtraInfo extraInfo : mPartnerSourceArr) {
            RadioButton codeBtn = new RadioButton(context);
            setRaidBtnAttribute(codeBtn, extraInfo.name, index);
            radiogroup.addView(codeBtn);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) codeBtn.getLayoutParams();
            // Margins are 15 dp on the top, right and bottom, and 0 on the left.
            params.setMargins(0, DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15));
            codeBtn.setLayoutParams(params);
            index++;
        }
    }

    /**
     * The id parameter becomes the view id that the confirm button uses as a list index. The
     * button is 25 dp high with 21 dip text and a checked_size drawable.
     */
    private void setRaidBtnAttribute(RadioButton codeBtn, String btnContent,
                                     int id) {
        if (codeBtn != null) {
            codeBtn.setBackgroundResource(R.color.white);
            codeBtn.setTextColor(Color.BLACK);
            codeBtn.setButtonDrawable(R.drawable.checked_size);
            codeBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            codeBtn.setId(id);
            codeBtn.setText(btnContent);
            codeBtn.setGravity(Gravity.CENTER);
            codeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/SelectSourceDialog$3",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Any tap on a source recolors the confirm button to show that a choice now
                    // exists; the background is not reset afterwards.
                    tv_ok.setBackgroundResource(R.color.color_46a0f0);
                }
            });

            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 25));
            codeBtn.setLayoutParams(rlp);

        }
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        // Returns false instead of failing when builder has not run yet.
        return (dialog != null) ? dialog.isShowing() : false;
    }

    public void dissmiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
