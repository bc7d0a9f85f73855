/*
 * Draws one step of a step-progress row. It inflates a layout with a line, a step label and a name
 * label into itself, then restyles them by a status code. setValue maps the codes "0" to "4" onto
 * five state styles, and any other value leaves the look unchanged. Every constructor inflates
 * first, so the setters can be called in any order after construction.
 */
package com.android.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.android.R;

public class StatusItem extends RelativeLayout {

    /**
     * 分段线
     */
    private View mLine;

    /**
     * 状态步骤
     */
    private TextView mStep;

    /**
     * 状态名称
     */
    private TextView mName;

    /**
     * 完成状态
     */
    public static final String COMPLETED = "1";

    /**
     * 未完成状态
     */
    public static final String UNCOMPLETED = "0";

    /**
     * 取消状态
     */
    public static final String CANCELED = "2";

    /**
     * 蓝色完成状态
     */
    public static final String BLUE_COMPLETED = "3";

    /**
     * 灰色状态字
     */
    public static final String GRAY = "4";

    public StatusItem(Context context) {
        super(context);
        initViews(context);
    }

    public StatusItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public StatusItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Inflates with this view as the root, so the children attach directly and findViewById finds
     * them. Every setter depends on these three fields being set here.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_status_item, this);
        mLine = findViewById(R.id.id_status_line);
        mStep = (TextView) findViewById(R.id.id_status_step);
        mName = (TextView) findViewById(R.id.id_status_name);
    }

    /**
     * 设置步骤数
     *
     * @param step
     */
    public void setStep(String step) {
        mStep.setText(step);
    }

    /**
     * 设置状态名称
     *
     * @param name
     */
    public void setName(String name) {
        mName.setText(name);
    }

    /**
     * 根据设置状态值改变状态
     *
     * @param value
     */
    public void setValue(String value) {
        // A string switch compares with equals, so "1" selects the completed style. An unknown
        // code such as "9" falls to default and keeps the previous style. A null value throws
        // NullPointerException.
        switch (value) {
            case COMPLETED:
                setCompletedState();
                break;
            case UNCOMPLETED:
                setUnCompletedState();
                break;
            case CANCELED:
                setCancelState();
                break;
            case BLUE_COMPLETED:
                setBlueCompleteState();
                break;
            case GRAY:
                setGrayState();
                break;
            default:
                break;
        }
    }

    /**
     * 设置完成状态
     */
    public void setCompletedState() {
        // Completed and blue-completed differ only in the name colour, black here and blue in
        // setBlueCompleteState.
        mLine.setBackgroundColor(getResources().getColor(R.color.common_blue));
        mStep.setBackgroundResource(R.drawable.background_blue_circle_step);
        mStep.setTextColor(getResources().getColor(R.color.common_ffffff));
        mName.setTextColor(getResources().getColor(R.color.common_black));
    }

    /**
     * 设置未完成状态
     */
    public void setUnCompletedState() {
        // Sets the same line, circle and text colours as setGrayState.
        mLine.setBackgroundColor(getResources().getColor(R.color.common_dcdcdc));
        mStep.setBackgroundResource(R.drawable.background_gray_circle_step);
        mStep.setTextColor(getResources().getColor(R.color.common_969696));
        mName.setTextColor(getResources().getColor(R.color.common_969696));
    }

    /**
     * 设置取消状态
     */
    public void setCancelState() {
        mLine.setBackgroundColor(getResources().getColor(R.color.common_ff8c28));
        mStep.setBackgroundResource(R.drawable.background_orange_circle_step);
        // Replaces the step number with "!". No other state sets text, so the "!" stays after a
        // later state change until setStep is called again.
        mStep.setText("!");
        mStep.setTextColor(getResources().getColor(R.color.common_ffffff));
        mName.setTextColor(getResources().getColor(R.color.common_black));
    }

    /**
     * 设置蓝色完成状态
     */
    public void setBlueCompleteState() {
        mLine.setBackgroundColor(getResources().getColor(R.color.common_blue));
        mStep.setBackgroundResource(R.drawable.background_blue_circle_step);
        mStep.setTextColor(getResources().getColor(R.color.common_ffffff));
        mName.setTextColor(getResources().getColor(R.color.common_blue));
    }

    /**
     * 设置灰色状态
     */
    public void setGrayState() {
        mLine.setBackgroundColor(getResources().getColor(R.color.common_dcdcdc));
        mStep.setBackgroundResource(R.drawable.background_gray_circle_step);
        mStep.setTextColor(getResources().getColor(R.color.common_969696));
        mName.setTextColor(getResources().getColor(R.color.common_969696));
    }
}
