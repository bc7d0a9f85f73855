/*
 * Dialog with two linked wheels for choosing a province and then one of its cities, reporting the
 * choice through OnConfirmClickListener. Province names come from one string array, and each
 * province's cities come from the matching row of REGION_CITIES. setIsShowChoosePlease and
 * setCurrentItem must be called before the dialog is shown, because their values are only read
 * when onCreateDialog builds the view through initView and initWheelView. Turning the province
 * wheel rebuilds the city adapter and resets it to its first entry. Confirm dismisses the dialog
 * and passes both indices and texts, while a tap on the dialog's root view dismisses it without
 * calling the listener.
 */
package com.selvotec.reservation.vip.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;

import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.reservation.R;
import com.selvotec.ptt.patientmanagement.wheelview.OnWheelChangedListener;
import com.selvotec.ptt.patientmanagement.wheelview.StrericWheelAdapterWithList;
import com.selvotec.ptt.patientmanagement.wheelview.WheelView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 省市定位选择器
 */
@NBSInstrumented
public class LocationSelectDialog extends DialogFragment {

    /**
     * Province wheel; its current index selects the REGION_CITIES row shown in wheelView2.
     */
    private WheelView wheelView1;
    /**
     * City wheel; its adapter is replaced each time the province changes.
     */
    private WheelView wheelView2;

    /**
     * Initial wheel positions set through setCurrentItem; both default to 0.
     */
    private int parentPosition;
    private int childPosition;

    /**
     * Either a one-entry placeholder list or a fixed-size Arrays.asList view over a REGION_CITIES
     * row.
     */
    private List<String> mCityList;
    /**
     * Mutable copy of the province names, so the placeholder can be inserted at index 0.
     */
    private List<String> mProvinceList;
    private StrericWheelAdapterWithList adapterWithListCity;
    private StrericWheelAdapterWithList adapterWithListPro;
    /**
     * May be null, in which case confirm only dismisses the dialog.
     */
    private OnConfirmClickListener confirmClickListener;

    public interface OnConfirmClickListener {
        /**
         * The indices are wheel positions. With the placeholder shown, the province index is one
         * above the REGION_CITIES row it selects.
         */
        void onConfirm(int provinceLastIndex,String provinceName,int cityLastIndex,String cityName);
    }

    /**
     * When true, the province list gets a "please choose" entry at index 0, and the city wheel
     * shows only that entry while province 0 is selected.
     */
    private boolean isShowChoosePlease=true;

    public void setIsShowChoosePlease(boolean isShowChoosePlease) {
        this.isShowChoosePlease = isShowChoosePlease;
    }

    public void setConfirmClickListener(OnConfirmClickListener confirmClickListener){
        this.confirmClickListener = confirmClickListener;
    }

       /**
        * Built from app resources through HelperFactory when each instance is created. Row i holds
        * the cities for province i of region_province, so the two arrays must stay in the same
        * order.
        */
       public String[][] REGION_CITIES = {
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_beijing),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_shanghai),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_tianjin),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_zhongqi),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_anhui),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_fujian),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_gansu),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_guangdong),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_guangxi),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_guizhou),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_hainan),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_hebei),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_henan),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_heilongjiang),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_hubei),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_hunan),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_jilin),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_jiangsu),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_jiangxi),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_liaoning),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_neimenggu),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_ningxia),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_qinghai),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_shandong),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_shanxi),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_shanxi_2),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_sichuan),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_xizang),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_xinjiang),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_yunnan),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_zhejiang),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_xianggang),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_aomen),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_taiwan),
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_guowai),
    };

    /**
     * Arrays.asList returns a fixed-size list, so the constructor copies it; add(0, ...) on this
     * list itself would throw UnsupportedOperationException.
     */
    private List<String> list = Arrays.asList(HelperFactory.getInstance().getContext().getResources().
            getStringArray(R.array.region_province));

    public LocationSelectDialog(){
        mProvinceList = new ArrayList<>(list);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content view is inflated and wired before setContentView, so the wheels already hold
        // data when the dialog first appears.
        Dialog dialog = new Dialog(getActivity(), R.style.health_confirm_dialog);
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.biz_vip_dialog_location_select,
                null);
        initView(dialogView);
        dialog.setContentView(dialogView);

        return dialog;
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, so the resizing is
        // skipped.
        if (getDialog() != null) {
            // Runs after super.onStart, so the window exists; it is then sized to wrap the
            // inflated layout instead of the style's default.
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    private void initView(View dialogView){
        // A tap on the dialog's root view closes it without reporting a choice.
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                dismiss();
            }
        });

        wheelView1 = (WheelView) dialogView.findViewById(R.id.wheel1);
        wheelView2 = (WheelView) dialogView.findViewById(R.id.wheel2);
        wheelView1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The city list is rebuilt from the province wheel's current item rather than from
                // newValue.
                initCityList(wheelView1.getCurrentItem());
                adapterWithListCity = new StrericWheelAdapterWithList(mCityList);
                wheelView2.setAdapter(adapterWithListCity);
                // Resets to the first city, because the old city index may be past the end of the
                // new list.
                wheelView2.setCurrentItem(0);
                wheelView2.setCyclic(false);
                wheelView2.setInterpolator(new AnticipateOvershootInterpolator());
            }
        });
        initWheelView();

        // 点击确认弹框消失
        View btnConfirm = dialogView.findViewById(R.id.confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The dialog is dismissed before the callback, but the wheels are still readable
                // through the fields.
                dismiss();
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirm(wheelView1.getCurrentItem(),
                            wheelView1.getCurrentItemValue(), wheelView2.getCurrentItem(),
                            wheelView2.getCurrentItemValue());
                }
            }
        });
    }

    /**
     * With the placeholder, item 0 gives the single "please choose" entry and item 3 gives
     * REGION_CITIES[2]. Without it, item 3 gives REGION_CITIES[3].
     */
    private void initCityList(int currItem) {
        if (isShowChoosePlease) {
            if (currItem == 0) {
                mCityList = new ArrayList<>();
                mCityList.add("请选择");
            } else {
                mCityList = Arrays.asList(REGION_CITIES[currItem - 1]);
            }
        } else {
            mCityList = Arrays.asList(REGION_CITIES[currItem]);
        }
    }

    private void initWheelView(){
        if (isShowChoosePlease) {
            // Shifts every real province down by one, which is why initCityList subtracts one.
            mProvinceList.add(0, "请选择");
        }
        adapterWithListPro = new StrericWheelAdapterWithList(mProvinceList);
        wheelView1.setAdapter(adapterWithListPro);
        // parentPosition is applied before initCityList, so the first city list matches the
        // selected province.
        wheelView1.setCurrentItem(parentPosition);
        wheelView1.setCyclic(false);
        wheelView1.setInterpolator(new AnticipateOvershootInterpolator());
        initCityList(parentPosition);
        adapterWithListCity = new StrericWheelAdapterWithList(mCityList);
        wheelView2.setAdapter(adapterWithListCity);
        // childPosition indexes into the city list of parentPosition, so it must be within that
        // list.
        wheelView2.setCurrentItem(childPosition);
        wheelView2.setCyclic(false);
        wheelView2.setInterpolator(new AnticipateOvershootInterpolator());
    }

    /**
     * Only takes effect when called before the dialog view is built.
     */
    public void setCurrentItem(int parent,int child){
        parentPosition = parent;
        childPosition = child;
    }

    @Override
    public void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
    }

}
