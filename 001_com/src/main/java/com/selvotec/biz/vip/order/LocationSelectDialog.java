/*
 * Two-wheel province and city picker shown as a dialog. The constructor copies the province names
 * from resources, and onCreateDialog inflates the layout and calls initView, which wires the
 * wheels and buttons and fills them through initWheelView. Turning the province wheel rebuilds the
 * city wheel from REGION_CITIES. The confirm button dismisses the dialog and hands both positions
 * and texts to the OnConfirmClickListener. setCurrentItem and setIsShowChoosePlease must be called
 * before the dialog is created, because initWheelView reads their values.
 */
package com.selvotec.biz.vip.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.patientmanagement.wheelview.OnWheelChangedListener;
import com.selvotec.ptt.patientmanagement.wheelview.StrericWheelAdapterWithList;
import com.selvotec.ptt.patientmanagement.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 地址选择
 */
public class LocationSelectDialog extends DialogFragment {
    /**
     * Start indices applied by initWheelView. Both default to 0, the first entry of each wheel.
     */
    private int parentPosition;  //省级展示的位次
    private int childPosition;   //市级展示的位次
    /**
     * City arrays indexed by province position, shifted by one when the "请选择" entry is shown. This
     * field initializer runs before the constructor body and reads resources through
     * HelperFactory's context.
     */
    public String[][] REGION_CITIES = new String[][]{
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
            HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_guowai)
    };

    /**
     * mProvinceList is the constructor's copy and receives the "请选择" entry in initWheelView.
     * mCityList is replaced on every province change.
     */
    private List<String> mProvinceList;
    private List<String>  mCityList;
    private WheelView wheelView1;
    private WheelView wheelView2;

    private StrericWheelAdapterWithList adapterWithListPro;
    private StrericWheelAdapterWithList adapterWithListCity;
    private OnConfirmClickListener confirmClickListener;
    /**
     * When true, index 0 of the province wheel is a "请选择" entry, and each real province moves to
     * the next index.
     */
    private boolean isShowChoosePlease = true; //是否显示“请选择”选项

    public void setIsShowChoosePlease(boolean isShowChoosePlease) {
        this.isShowChoosePlease = isShowChoosePlease;
    }


    public void setConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    /**
     * Positions are wheel indices. With the "请选择" entry shown, the first real province arrives as
     * position1 = 1, not 0.
     */
    public interface OnConfirmClickListener {
        void onConfirm(int position1, String province, int position2,
                       String city);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.health_confirm_dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.biz_vip_dialog_location_select, null);
        initView(view);
        dialog.setContentView(view);
        return dialog;
    }

    public LocationSelectDialog() {
        // Copied into an ArrayList because Arrays.asList is fixed-size, and initWheelView inserts
        // at index 0.
        list = Arrays.asList(HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_province));
        mProvinceList = new ArrayList<>(list);
    }

    private List<String> list;

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow()
                    .getAttributes();
            // Wrap-content on both axes, so the inflated layout, not the theme default, decides
            // the dialog's size.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    private void initView(View v) {
        // A tap on the root view that no child handles dismisses the dialog without reporting a
        // choice.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/order/LocationSelectDialog$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                dismiss();
            }
        });

        wheelView1 = (WheelView) v.findViewById(R.id.wheel1);
        wheelView2 = (WheelView) v.findViewById(R.id.wheel2);

        // Each province change gives the city wheel a fresh adapter at item 0, so a city index
        // from setCurrentItem applies only to the initial fill.
        wheelView1.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                initCityList(wheelView1.getCurrentItem());
                adapterWithListCity = new StrericWheelAdapterWithList(mCityList);
                wheelView2.setAdapter(adapterWithListCity);
                wheelView2.setCurrentItem(0);
                wheelView2.setCyclic(false);
                wheelView2.setInterpolator(new AnticipateOvershootInterpolator());
            }
        });

        // Needs wheelView1 and wheelView2, which were found just above.
        initWheelView(); //初始化选择器

        v.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/order/LocationSelectDialog$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                dismiss();
                // The listener is optional; with none set, confirm only closes the dialog.
                if (confirmClickListener != null)
                    confirmClickListener.onConfirm(wheelView1.getCurrentItem(),
                            wheelView1.getCurrentItemValue(),
                            wheelView2.getCurrentItem(),
                            wheelView2.getCurrentItemValue());
            }
        });
    }

    /**初始化市级数据,如果选择了"请选择"选项，市级只有"请选择"选项*/
    private void initCityList(int provincePosition){

        if (isShowChoosePlease){
            // With the entry shown, position 0 yields just "请选择" and position 2 maps to
            // REGION_CITIES[1]. With it hidden, position 2 maps to REGION_CITIES[2].
            if (provincePosition == 0){
                mCityList = new ArrayList<>();
                mCityList.add("请选择");
            }else {
                // Arrays.asList wraps the resource array as a fixed-size list backed by that
                // array.
                mCityList = Arrays.asList(REGION_CITIES[provincePosition - 1]);
            }
        }else {
            mCityList = Arrays.asList(REGION_CITIES[provincePosition]);
        }
    }

    private void initWheelView() {
        if (isShowChoosePlease){
            // Inserted at the front so that the adapter indices match the minus-one offset used in
            // initCityList.
            mProvinceList.add(0,"请选择");
        }

        adapterWithListPro = new StrericWheelAdapterWithList(mProvinceList);
        wheelView1.setAdapter(adapterWithListPro);
        // parentPosition counts the "请选择" entry when it is shown, in the same way as the confirm
        // positions.
        wheelView1.setCurrentItem(parentPosition);
        wheelView1.setCyclic(false);
        wheelView1.setInterpolator(new AnticipateOvershootInterpolator());

        // Built from parentPosition, not read back from the wheel, so both wheels start out
        // consistent with each other.
        initCityList(parentPosition);//初始化市级选择器

        adapterWithListCity = new StrericWheelAdapterWithList(mCityList);
        wheelView2.setAdapter(adapterWithListCity);
        // With parentPosition 0 and the entry shown, the city list holds one item, so 0 is the
        // only valid childPosition.
        wheelView2.setCurrentItem(childPosition);
        wheelView2.setCyclic(false);
        wheelView2.setInterpolator(new AnticipateOvershootInterpolator());
    }

    /**
     * Values are read only when the dialog builds its wheels, so this must be called before show.
     */
    public void setCurrentItem(int position1, int position2) {
        parentPosition = position1;
        childPosition = position2;
    }
}
