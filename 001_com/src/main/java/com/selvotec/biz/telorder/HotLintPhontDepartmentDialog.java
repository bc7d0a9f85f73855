/*
 * Shows a cancelable dialog that lists hotline phone departments in a ListView. onCreateView
 * inflates the layout, fills the list through getData and clears the window background. onStart
 * then stretches the window to the screen width and pins it to the bottom. The adapter gets this
 * dialog as its callback, so onlickCallback turns each value it reports into a toast, while the
 * click listeners pass their arguments to MobileDispatcher.
 */
package com.selvotec.biz.telorder;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.adapter.HotLintPhontDepartmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 热线电话科室的显示dialog
 */
public class HotLintPhontDepartmentDialog extends DialogFragment implements View.OnClickListener, OnclickCallback, AdapterView.OnItemClickListener {
    /**
     * dismissDialog looks the dialog up by this tag, so it only finds the dialog when it was shown
     * under this same tag.
     */
    public static final String HOTLINTPHONTDEPARTMENTDIALOG_TAG = "HotLintPhontDepartmentDialog";
    private ListView mListView;
    /**
     * Each inner list is one group of department names handed to the adapter; getData fills it.
     */
    private List<List<String>> list = new ArrayList<>();

    public static HotLintPhontDepartmentDialog getInstance() {
        HotLintPhontDepartmentDialog fragmentDialog = new HotLintPhontDepartmentDialog();
        return fragmentDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs once the dialog exists and before it shows, so these attributes apply on
        // display; the width becomes the display width in pixels, e.g. 1080 on a 1080-pixel-wide
        // screen.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = dm.widthPixels;
        //设置Dialog在底部显示
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotline_phone_department_dialog, container);
        mListView = (ListView) view.findViewById(R.id.hotline_phone_dialog_list);
        getData();
        // Color 0 has zero alpha, so the default dialog frame is not drawn and the layout's own
        // background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Builds three groups of two names each and passes them to the adapter with this dialog as the
     * click callback.
     */
    private void getData() {
        List<String> mList = new ArrayList<>();
        mList.add("儿科");
        mList.add("皮肤科");
        List<String> mList1 = new ArrayList<>();
        mList1.add("妇产科");
        mList1.add("整形科");
        List<String> mList2 = new ArrayList<>();
        mList2.add("肉科kekekeke");
        mList2.add("");
        list.add(mList);
        list.add(mList1);
        list.add(mList2);
        mListView.setAdapter(new HotLintPhontDepartmentAdapter(getActivity(), list, this));
    }


    @Override
    public void onClick(View v) {// 监听器事件添加
        // The clicked view, the class path, the method name and the JVM signature go to
        // monitorListener before the click is handled.
        List<Object> params = new ArrayList<>();
        params.add(v);
        MobileDispatcher.monitorListener(params, "com/selvotec/biz/telorder/HotLintPhontDepartmentDialog", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
        }
    }

    /**
     * 销毁Dialog
     */
    public void dismissDialog() {
        // If no fragment with the tag is in the manager, nothing is dismissed.
        Fragment prev = getFragmentManager().findFragmentByTag(HOTLINTPHONTDEPARTMENTDIALOG_TAG);
        if (prev != null) {
            DialogFragment df = (DialogFragment) prev;
            df.dismiss();
        }
    }

    @Override
    public void onlickCallback(String value) {//回调处理事件
        ToastUtil.customRectangleShow(value);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//ListView的条目点击处理事件
        // Position and id are boxed so all four listener arguments fit the Object list.
        List<Object> params = new ArrayList<>();
        params.add(parent);
        params.add(view);
        params.add(Integer.valueOf(position));
        params.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(params, "com/selvotec/biz/telorder/HotLintPhontDepartmentDialog", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
    }
}
