/*
 * Builds a horizontal row of service buttons and routes taps either to a pop-up sub-menu or
 * straight to a ButtonOperator. setServiceData inflates one equally weighted cell per entry, tags
 * each label with its entity, and pads the row with blank cells up to four. onClick reads the tag
 * to choose between openServiceMenu and serviceJump. The pop-up uses this same object as its item
 * listener, so sub-menu taps come back through onClick carrying BaseButtonEntity tags. mHandler is
 * shared by every menu open, which lets a new open cancel a delayed show still pending from an
 * earlier tap.
 */
package com.selvotec.android.flow.bottombox;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.flow.entity.BaseButtonEntity;
import com.selvotec.android.flow.entity.Params;
import com.selvotec.android.flow.entity.ServiceDeskEntity;
import com.selvotec.android.flow.presenter.BottomViewContract;
import com.selvotec.android.flow.templet.ButtonOperator;

import java.util.ArrayList;
import java.util.List;

public class ServiceBox implements View.OnClickListener {
    private LinearLayout mContentView;

    private ServiceMenuPopupWindow mServiceMenuPopupWindow;
    private final Resources mResource;
    private BottomViewContract.Presenter mPresenter;

    private ButtonOperator mButtonOperator;
    private final Activity mContext;


    /**
     * Bound to the constructing thread's Looper; openServiceMenu removes all of its pending posts,
     * so any other task posted here would be cancelled too.
     */
    private Handler mHandler = new Handler();

    public ServiceBox(Activity context) {
        this.mContext = context;
        mResource = context.getResources();

        initContentView();
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * Adds cells after any existing children without removing them, so a second call appends a
     * second set. A null list leaves the row unchanged.
     */
    public void setServiceData(List<ServiceDeskEntity> serviceDeskData) {
        if (serviceDeskData == null) {
            return;
        }

        LinearLayout serverContainer = mContentView;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        int size = serviceDeskData.size();
        for (int i = 0; i < size; i++) {
            ServiceDeskEntity serviceDeskEntity = serviceDeskData.get(i);
            View btnContainer = inflater.inflate(R.layout.item_flow_service_button, null);

            // 宽度按权重平分，高度自适应
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Width 0 with weight 1 splits the row evenly among all cells, the blank fillers below
            // included.
            params.weight = 1;
            btnContainer.setLayoutParams(params);

            //设置按钮名称,只显示按钮名称
            TextView tvButtonName = (TextView) btnContainer.findViewById(R.id.tvButtonName);

            //只有这个设置了按钮不可用了,按钮才会变成灰色
            tvButtonName.setEnabled(serviceDeskEntity.isEnabled());

            //设置前景色
            ColorStateList colorStateList = mResource.getColorStateList(R.color.clickable_text_blue_selector);
            tvButtonName.setTextColor(colorStateList);

            //只有这个设置了按钮不可用了,按钮才会变成灰色

            tvButtonName.setEnabled(serviceDeskEntity.isEnabled());
            tvButtonName.setText(serviceDeskEntity.text);

            // The click handler reads the entity back from the tag set below, so tag and listener
            // must both be present for a tap to act.
            tvButtonName.setOnClickListener(this);
            // 检测到底要不要弹出对话框
            tvButtonName.setTag(serviceDeskEntity);

            serverContainer.addView(btnContainer);
        }
        //约束每行排版4个
        if (size < 4) {
            int delta = 4 - size;
            for (int i = 0; i < delta; i++) {
                View emptyView = new View(mContext);
                // 宽度按权重平分，高度1
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 1);
                params.weight = 1;
                emptyView.setLayoutParams(params);
                serverContainer.addView(emptyView);
            }
        }
    }

    private void initContentView() {

        LinearLayout linearLayout = new LinearLayout(mContext);
        mContentView = linearLayout;

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);

        // Padding is horizontal only, so the row's height follows the tallest inflated cell.
        int padding = mResource.getDimensionPixelOffset(R.dimen.base_dimen_5);
        linearLayout.setPadding(padding, 0, padding, 0);

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * 打开子菜单
     * @param parent
     * @param subButtons
     */
    private void openServiceMenu(final View parent,
                                 final ArrayList<BaseButtonEntity<ServiceDeskEntity.Scheme>> subButtons) {
        // Cancels any menu show still waiting from an earlier tap before the window is replaced.
        mHandler.removeCallbacksAndMessages(null);
        if (mServiceMenuPopupWindow != null && mServiceMenuPopupWindow.isShowing()) {
            mServiceMenuPopupWindow.dismiss();
        }

        // A fresh window per open so its items match the tapped button; the listener is set before
        // setContent, so each item created there is wired as it is made.
        final ServiceMenuPopupWindow popupWindow = new ServiceMenuPopupWindow(mContext);
        mServiceMenuPopupWindow = popupWindow;
        popupWindow.setFocusable(true);

        popupWindow.setOnItemClickListener(ServiceBox.this);
        popupWindow.setContent(subButtons);

        //延时显示菜单
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();

                int[] location = new int[2];
                parent.getLocationInWindow(location);

                //判断菜单的宽度信息,调整菜单的位置
                int popupHeight = mServiceMenuPopupWindow.getHeight();
                int popupWidth = mServiceMenuPopupWindow.getWidth();

                //左右偏离中心位置处理
                int deltaLeft = (parent.getWidth() - popupWidth) / 2;
                int xPan = location[0] + deltaLeft;
                int width = DensityUtils.getScreenWidth(mContext);
                if (xPan < 0) {
                    xPan = 0;
                } else if (xPan + popupWidth > width) {
                    xPan = width - popupWidth;
                }

                // Places the menu's bottom edge on the button's top edge, using the height the
                // window computes from its item count.
                int yPan = location[1] - popupHeight;
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, xPan, yPan);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        }, 100);
    }

    /**
     * 点击跳转
     * @param type
     */
    private void serviceJump(String type, Params params) {
        //判断menu是否显示
        if (mServiceMenuPopupWindow != null && mServiceMenuPopupWindow.isShowing()) {
            mServiceMenuPopupWindow.dismiss();
        }

        // Without an operator the tap only closes the menu.
        if(mButtonOperator!=null){
            mButtonOperator.dealOperation(type , params);
        }
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/bottombox/ServiceBox", "onClick",
                "onClick(Landroid/view/View;)V");
        Object tag = view.getTag();
        // A top-level button with sub-buttons opens its sub-menu and otherwise jumps directly; a
        // sub-menu item always jumps.
        if (tag instanceof ServiceDeskEntity) {
            ServiceDeskEntity serviceDeskEntity = (ServiceDeskEntity) tag;
            if (serviceDeskEntity.subButtons != null && !serviceDeskEntity.subButtons.isEmpty()) {

                openServiceMenu(view, serviceDeskEntity.subButtons);
            } else {
                serviceJump(serviceDeskEntity.type, serviceDeskEntity.params);
            }
        } else if (tag instanceof BaseButtonEntity) {
            BaseButtonEntity<ServiceDeskEntity.Scheme> serviceDeskEntity = (BaseButtonEntity) tag;
            serviceJump(serviceDeskEntity.type, serviceDeskEntity.params);
        }
    }

    public void setPresenter(BottomViewContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public void setmButtonOperator(ButtonOperator mButtonOperator) {
        this.mButtonOperator = mButtonOperator;
    }

    public void hideView() {
        mContentView.setVisibility(View.GONE);
    }

    public void showView() {
        mContentView.setVisibility(View.VISIBLE);
    }

}
