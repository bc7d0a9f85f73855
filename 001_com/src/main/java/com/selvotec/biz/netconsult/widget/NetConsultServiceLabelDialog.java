/*
 * Shows a read-only list of service labels in a full-width dialog at the bottom of the screen.
 * newInstance puts the label list into the fragment's arguments. onCreateDialog inflates the
 * layout, wires the close button and gives the list from the arguments to
 * NetConsultServiceLabelIntroAdapter. onStart then sizes and places the window.
 */
package com.selvotec.biz.netconsult.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.netconsult.adapter.NetConsultServiceLabelIntroAdapter;
import com.selvotec.biz.netconsult.entity.NetConsultService;

import java.util.ArrayList;
import java.util.List;

public class NetConsultServiceLabelDialog extends DialogFragment {

    /**
     * Label list read back from the arguments in onCreateDialog and handed to the adapter.
     */
    private ArrayList<NetConsultService.ServiceLabel> mServiceLabelList;

    public static final String NET_CONSULT_SERVICE_LABEL_INFO = "net_consult_service_label_info";

    public static NetConsultServiceLabelDialog newInstance(final ArrayList<NetConsultService.ServiceLabel> serviceLabelList) {

        NetConsultServiceLabelDialog fragmentDialog = new NetConsultServiceLabelDialog();
        Bundle bundle = new Bundle();
        // The list travels in the arguments bundle as parcelables, so a recreated fragment reads
        // it back the same way in onCreateDialog.
        bundle.putParcelableArrayList(NET_CONSULT_SERVICE_LABEL_INFO, serviceLabelList);
        fragmentDialog.setArguments(bundle);
        return fragmentDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = LayoutInflater
                .from(getActivity())
                .inflate(R.layout.biz_fragment_net_consult_service_label_introduce_dialog, null, false);
        initView(view);
        final ListView lvServiceLabelIntro = getViewById(view, R.id.lv_service_label_intro);
        // The list is disabled so its rows do not respond to touch; it only displays the labels.
        lvServiceLabelIntro.setEnabled(false);
        mServiceLabelList = getArguments().getParcelableArrayList(NET_CONSULT_SERVICE_LABEL_INFO);

        NetConsultServiceLabelIntroAdapter netConsultServiceLabelIntroAdapter = new NetConsultServiceLabelIntroAdapter(getActivity(), mServiceLabelList);
        lvServiceLabelIntro.setAdapter(netConsultServiceLabelIntroAdapter);
        Dialog dialog = new Dialog(getActivity(), R.style.FloatDialogStyle);
        // Touching outside the dialog closes it, as does the close button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

    private void initView(View view) {
        ImageButton tvClose = getViewById(view, R.id.ib_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Passes the click to MobileDispatcher.monitorListener, with this anonymous
                // listener's class path, before dismissing.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/widget/NetConsultServiceLabelDialog$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                NetConsultServiceLabelDialog.this.dismiss();
            }
        });
    }

    /**
     * Casts the found view to whatever type the caller assigns it to. A wrong type fails with
     * ClassCastException at the call site, and a missing id gives null.
     */
    protected <T extends View> T getViewById(View viewGroup, int viewId) {
        return ((T) viewGroup.findViewById(viewId));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Skipped when there is no dialog. Otherwise the window spans the display width, wraps its
        // content's height and sits at the bottom with the dialog_down animation.
        if (getDialog() != null) {
            Activity activity = getActivity();
            WindowManager m = activity.getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = d.getWidth();    //宽度设置为屏幕
            p.alpha = 1.0f;    //设置本身透明度
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(p);     //设置生效
            getDialog().getWindow().setWindowAnimations(R.style.dialog_down);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
