/*
 * Shows a list of product descriptions in a full-width popup with a close button. initView
 * inflates the layout and binds the close button and the list adapter. initAttrs then makes that
 * layout the popup content and sets its size, focus, animation and half-transparent background. A
 * touch listener on the content closes the popup when a release lands above the list.
 */
package com.selvotec.biz.telorder.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.telorder.adapter.DeatailPopAdapter;
import com.selvotec.biz.telorder.entity.DocAndTelProductEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class AnswerPopupWindow extends PopupWindow
{
    /**
     * ARGB value with alpha 0x80 on black, which gives the half-transparent dimmed background.
     */
    public static final int BACKGROUND_COLOR = 0x80000000;
    private View mMenuView;
    private ImageButton btnClose;

    private XListView listView;


    public AnswerPopupWindow(AbsBaseActivity context, List<DocAndTelProductEntity.ItemDescription> datas)
    {
        // initAttrs uses mMenuView, so it has to run after initView has inflated it.
        initView(context, datas);
        initAttrs();
    }

    private void initView(Context context, List<DocAndTelProductEntity.ItemDescription> datas)
    {
        // With a null context or list, nothing is inflated, and mMenuView and listView stay unset.
        if (context == null || datas == null)
        {
            return;
        }
        //获取实例
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        //绑定子窗口显示的Layout
        mMenuView = inflater.inflate(R.layout.biz_telorder_pop_answer, null);
        //绑定关闭按钮
        btnClose = (ImageButton) mMenuView.findViewById(R.id.ibtn_close);
        //绑定关闭按钮点击事件
        btnClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSEventTrace.onClickEvent(v);
                AnswerPopupWindow.this.dismiss();
            }
        });

        //绑定listview
        listView = (XListView) mMenuView.findViewById(R.id.detailListView);
        // Each row comes from DeatailPopAdapter over the given ItemDescription list.
        listView.setAdapter(new DeatailPopAdapter(context, datas));
    }

    private void initAttrs()
    {
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events such as back, so it can be dismissed that way.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(BACKGROUND_COLOR);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                NBSEventTrace.onTouchEvent(v, event);

                // Any touch whose y is above the list's top counts as outside and closes the
                // popup on release.
                int[] location = new int[2];
                // location[1] is the list's top in screen coordinates. It is compared with
                // getRawY, which is also in screen coordinates: with the list top at 900, a
                // release at y=400 dismisses and a release at y=1000 does not.
                listView.getLocationOnScreen(location);
                int height = location[1];
                int y = (int) event.getRawY();
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (y < height)
                    {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the content, including DOWN, so the
                // following UP is still delivered to this listener.
                return true;
            }
        });
    }
}
