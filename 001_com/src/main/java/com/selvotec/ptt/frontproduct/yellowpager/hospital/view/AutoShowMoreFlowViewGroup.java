/*
 * Wraps a FlowGroupView, inflated from auto_show_more, with a toggle label and arrow, so a flow of
 * text items can be shown with a row limit and expanded or collapsed on click. The row limit comes
 * from the first styleable attribute, with a default of 3. It is passed to the flow view during
 * init and again by setMaxHeightNumber. Items go in through addTextView, which only forwards to
 * the flow view. The flow view can call back through hintBtn to hide the whole toggle area.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public class AutoShowMoreFlowViewGroup extends LinearLayout {
    private static final String TAG = "AutoShowMoreFlowViewGro";

    private FlowGroupView mFlowGroupView;

    RelativeLayout rl_auto_contaner;
    TextView tvClose;
    ImageView mIvShowMore2;
    /**
     * Starts true, so the first tap expands. Every tap flips it after acting, which keeps the
     * label, the arrow and the flow state in step.
     */
    private boolean isClose = true;

    /**
     * Row limit handed to FlowGroupView.setMaxNum. It is read from attributes before init runs, so
     * init sees the configured value rather than the field default.
     */
    private int maxHeightNumber = 3;

    public AutoShowMoreFlowViewGroup(Context context) {
        this(context, null);
    }


    public AutoShowMoreFlowViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the AutoShowMoreFlowViewGroup styleable is read below. If the attribute is
        // absent, the default of 3 is kept.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoShowMoreFlowViewGroup);
        //默认显示3行
        maxHeightNumber = typedArray.getInt(0, 3);
        typedArray.recycle();
        // Must come after the attribute read, because init passes maxHeightNumber to the flow
        // view.
        init();
    }

    /**
     * Changes the field and passes the new limit on to the flow view.
     */
    public void setMaxHeightNumber(int num) {
        maxHeightNumber = num;
        // mFlowGroupView is assigned in init, which both constructors run, so it is non-null after
        // construction.
        mFlowGroupView.setMaxNum(num);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void init() {
        Log.i(TAG, "init: " + maxHeightNumber);
        // Inflating with this as root attaches the layout's views to this LinearLayout, so the
        // findViewById lookups below search them.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.auto_show_more, this);
        mFlowGroupView = (FlowGroupView) root.findViewById(R.id.flowlayout);
        mFlowGroupView.setMaxNum(maxHeightNumber);
        tvClose = (TextView) root.findViewById(R.id.tv_close);
        mIvShowMore2 = (ImageView) root.findViewById(R.id.iv_showMore2);
        rl_auto_contaner = (RelativeLayout) root.findViewById(R.id.rl_auto_contaner);
        // When the flow view calls hide, the container, the label and the arrow all become GONE,
        // leaving only the flow of items.
        mFlowGroupView.setHintBtn(new FlowGroupView.hintBtn() {
            @Override
            public void hide() {
                rl_auto_contaner.setVisibility(GONE);
                tvClose.setVisibility(GONE);
                mIvShowMore2.setVisibility(GONE);
            }
        });
        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the tap to MobileDispatcher before the toggle runs. It passes the
                // clicked view in a list, plus this listener's class, method name and signature.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/view/AutoShowMoreFlowViewGroup$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Collapsed to expanded: the label switches to the collapse text, the arrow points
                // up, and doExpand runs. Otherwise the reverse happens, ending in doClose.
                if (isClose) {
                    tvClose.setText("收起");
                    mIvShowMore2.setImageResource(R.drawable.arrow_up_blue);
                    mFlowGroupView.doExpand();
                } else {
                    tvClose.setText("展开更多");
                    mIvShowMore2.setImageResource(R.drawable.arrow_down_blue);
                    mFlowGroupView.doClose();
                }
                isClose = !isClose;
            }
        });
    }

    /**
     * Only forwards the name. The row limit and the show-more handling are left to the flow view.
     */
    public void addTextView(String name) {
        mFlowGroupView.addTextView(name);

    }

    public FlowGroupView getFlowGroupView() {
        return mFlowGroupView;
    }


}
