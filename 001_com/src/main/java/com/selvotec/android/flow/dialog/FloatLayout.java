/*
 * Fills a LinearLayout with one clickable child per FloatDataEntity, rebuilding all children each
 * time setData is called. Entries of type "advice" and "memberClub" become image items from the
 * same layout with different drawables. Every other type becomes a text item showing the entity's
 * text. A tap reports the view to MobileDispatcher and then hands the entity's type to the
 * ButtonOperator, passing params only for "memberClub" and null otherwise.
 */
package com.selvotec.android.flow.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.flow.entity.FloatDataEntity;
import com.selvotec.android.flow.templet.ButtonOperator;

import java.util.ArrayList;
import java.util.List;

public class FloatLayout extends LinearLayout {
    /**
     * Holds the last list given to setData; it is only read while building children, since each
     * click handler captures its own entity.
     */
    private List<FloatDataEntity> floatDataEntities;
    private ButtonOperator buttonOperator;

    public FloatLayout(Context context) {
        super(context);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read at tap time, so it may be set before or after setData; with none set, taps are only
     * reported.
     */
    public void setButtonOperator(ButtonOperator buttonOperator) {
        this.buttonOperator = buttonOperator;
    }

    /**
     * data must be non-null; an empty list leaves the layout with no children.
     */
    public void setData(List<FloatDataEntity> data) {
        this.floatDataEntities = data;
        initView();
    }

    private void initView() {
        // Clears earlier items so that repeated setData calls replace rather than append.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // Declared final so the anonymous click handlers can capture the current entity.
        for (final FloatDataEntity floatDataEntity : floatDataEntities) {
            if ("advice".equals(floatDataEntity.type)) {
                // Inflated against this layout without attaching, so it gets this parent's layout
                // params before being added explicitly.
                View adviceView = LayoutInflater.from(getContext()).inflate(R.layout.newflow_item_float_advice, this,
                        false);
                ImageView image = (ImageView) adviceView.findViewById(R.id.iv_image);
                image.setImageResource(R.drawable.img_advice);
                addView(adviceView);
                adviceView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/dialog/FloatLayout$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        if (buttonOperator != null) {
                            buttonOperator.dealOperation(floatDataEntity.type, null);
                        }
                    }
                });
            } else if ("memberClub".equals(floatDataEntity.type)) {
                // Shares the advice layout and only swaps the drawable; this is the one type whose
                // params reach the operator.
                View adviceView = LayoutInflater.from(getContext()).inflate(R.layout.newflow_item_float_advice, this,
                        false);
                ImageView image = (ImageView) adviceView.findViewById(R.id.iv_image);
                image.setImageResource(R.drawable.img_vip);
                addView(adviceView);
                adviceView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/dialog/FloatLayout$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                        if (buttonOperator != null) {
                            buttonOperator.dealOperation(floatDataEntity.type, floatDataEntity.params);
                        }
                    }
                });
            } else {
                // Fallback for any other type, including a null one, because the comparisons above
                // call equals on the string literal.
                View item = LayoutInflater.from(getContext()).inflate(R.layout.newflow_item_float, this, false);
                TextView tvContent = (TextView) item.findViewById(R.id.tv_content);
                tvContent.setText(floatDataEntity.text);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/dialog/FloatLayout$3", "onClick",
                                "onClick(Landroid/view/View;)V");
                        if (buttonOperator != null) {
                            buttonOperator.dealOperation(floatDataEntity.type, null);
                        }
                    }
                });
                addView(item);
            }

        }

    }
}
