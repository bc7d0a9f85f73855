/*
 * Builds a vertical white panel of status rows from a list of StateDataEntity items and lets the
 * caller place it through getContentView. setStateData picks a row builder from each item's
 * tylType and appends the inflated views to one LinearLayout. Buttons and tappable areas carry
 * their Scheme as a view tag, and the shared onClick handler turns that tag into a
 * ButtonOperator.dealOperation call. One row type can run a countdown, which needs the presenter
 * to report whether the host activity is still alive. setPresenter and setmButtonOperator should
 * therefore be called before data is set or clicked.
 */
package com.selvotec.android.flow.bottombox;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.AppUpateNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.flow.entity.StateDataEntity;
import com.selvotec.android.flow.presenter.BottomViewContract;
import com.selvotec.android.flow.templet.ButtonOperator;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every row that stores a Scheme tag, so one handler covers hint
 * rows, button rows and doctor rows alike.
 */
public class StateBox implements View.OnClickListener {


    /**
     * Keeps the update prompt to one per StateBox, even across several setStateData calls, because
     * the flag is never reset.
     */
    boolean isAddNoSupportView = false;
    private LinearLayout mContentView;
    private ButtonOperator mButtonOperator;
    private Activity mContext;
    private final Resources mResources;
    /**
     * Only one countdown is held at a time; starting another cancels this one.
     */
    private CountDownTimer mCountDownTimer;
    private BottomViewContract.Presenter mPresenter;

    /**
     * The container is built here, so getContentView returns a usable view before any data
     * arrives.
     */
    public StateBox(Activity context) {
        mContext = context;
        mResources = context.getResources();
        initContentView();
    }

    private void initContentView() {
        mContentView = new LinearLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContentView.setLayoutParams(params);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Appends rows and never clears earlier ones, so a second call adds duplicate rows below the
     * first. A null list throws, and items with an empty tylType are skipped silently.
     */
    public void setStateData(List<StateDataEntity> stateData) {
        int size = stateData.size();
        for (int i = 0; i < size; i++) {
            StateDataEntity state = stateData.get(i);
            //布局类型
            if (!TextUtils.isEmpty(state.tylType)) {
                // Codes 4001, 4002, 4003 and 4006 share one builder. Any other non-empty code
                // counts as unsupported and yields the update prompt instead of a row.
                switch (state.tylType) {
                    case "4001"://文本+文本
                    case "4002"://文本+按钮
                    case "4003"://文本+文本组
                        addButtonView(state);
                        break;
                    case "4004"://黄色提示语 （不重叠按钮）
                        addYelowHintViewNoOverlap(state);
                        break;
                    case "4005"://黄色提示语 （重叠按钮）
                        addYelowHintView(state);
                        break;
                    case "4006"://文本+按钮组
                        addButtonView(state);
                        break;
                    case "4007"://医生信息
                        addDoctorInfo(state);
                        break;
                    case "4008":
                        addButtonTextGroup(state);
                        break;
                    default:
                        if (!isAddNoSupportView) {
                            addNoSupportView();
                            isAddNoSupportView = true;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Adds one text/button row per DataInfo and returns without output when the list is null or
     * empty. The spacer views are toggled to give vertical padding, with extra padding only on the
     * final row.
     */
    private void addButtonTextGroup(StateDataEntity stateDataEntity) {
        if (stateDataEntity == null || stateDataEntity.data == null || stateDataEntity.data.size() <= 0) {
            return;
        }
        for (int i = 0; i < stateDataEntity.data.size(); i++) {
            final StateDataEntity.DataInfo dataInfo = stateDataEntity.data.get(i);
            View buttonTextGroupsView = View.inflate(mContext, R.layout.layout_flow_button_text, null);
            TextView tvText = (TextView) buttonTextGroupsView.findViewById(R.id.tv_text);
            TextView btn = (TextView) buttonTextGroupsView.findViewById(R.id.tv_btn);
            View viewBtnPadding = buttonTextGroupsView.findViewById(R.id.view_btn_padding);
            View viewTextPadding = buttonTextGroupsView.findViewById(R.id.view_text_padding);
            //最后一个多出的留白view
            View viewBtnLastPadding = buttonTextGroupsView.findViewById(R.id.view_btn_last_padding);
            View viewContantLastPadding = buttonTextGroupsView.findViewById(R.id.view_content_last_padding);
            boolean isShowText = false;
            boolean isShowButton = false;
            // A row may show text, a button, both or neither, and these two flags drive the
            // padding choices further down.
            if (TextUtils.isEmpty(dataInfo.content)) {
                tvText.setVisibility(View.GONE);
                isShowText = false;
            } else {
                isShowText = true;
                // The cast below requires the inflated layout to give tvText margin-capable layout
                // params.
                if (!TextUtils.isEmpty(dataInfo.align) && "1".equals(dataInfo.align)) {
                    //内容居左 距离左边距距离边距15dp
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvText.getLayoutParams();
                    lp.leftMargin = DensityUtils.dp2px(mContext, 15);
                    tvText.setLayoutParams(lp);
                } else {
                    //文字在TextView内部居中
                    tvText.setGravity(Gravity.CENTER);
                }
                tvText.setVisibility(View.VISIBLE);
                // Content is parsed as HTML here, unlike the hint rows, which set plain text.
                tvText.setText(Html.fromHtml(dataInfo.content));
            }
            // The button appears only when it has both a scheme type and a label; otherwise it is
            // hidden, and tapping the row does nothing.
            if (dataInfo.button != null && dataInfo.button.scheme != null && !TextUtils.isEmpty(dataInfo.button.scheme.type) && !TextUtils.isEmpty(dataInfo.button.text)) {
                isShowButton = true;
                btn.setVisibility(View.VISIBLE);
                //设置按钮颜色(目前只有实填充 和 空心水蓝色两种)  0:空心蓝色  1：实心蓝色
                if (dataInfo.button.scheme.params != null && !TextUtils.isEmpty(dataInfo.button.scheme.params.solid) && "0".equals(dataInfo.button.scheme.params.solid)) {
                    btn.setBackground(mResources.getDrawable(R.drawable.a_shape_b_ffffff_r_3dp));
                    btn.setTextColor(Color.parseColor("#48aeff"));
                } else {
                    btn.setBackground(mResources.getDrawable(R.drawable.shape_blue_btn_pre));
                    btn.setTextColor(Color.parseColor("#ffffff"));
                }
                btn.setText(dataInfo.button.text);

                //设置按钮跳转
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/bottombox/StateBox$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // With no operator set, the tap is only reported to MobileDispatcher and
                        // otherwise ignored.
                        if (mButtonOperator != null) {
                            mButtonOperator.dealOperation(dataInfo.button.scheme.type, dataInfo.button.scheme.params);
                        }
                    }
                });
            } else {
                isShowButton = false;
                btn.setVisibility(View.GONE);
            }


            // The button spacer is visible in both branches. Only the text spacer depends on both
            // parts being shown.
            if (isShowButton && isShowText) {
                //展示上下边距空白view
                viewBtnPadding.setVisibility(View.VISIBLE);
                viewTextPadding.setVisibility(View.VISIBLE);
            } else {
                //展示上下边距空白view
                viewBtnPadding.setVisibility(View.VISIBLE);
                viewTextPadding.setVisibility(View.GONE);
            }
            //最后加上上下边距空白view
            if (i == stateDataEntity.data.size() - 1) {
                if (!isShowButton) {
                    viewContantLastPadding.setVisibility(View.VISIBLE);
                }
                if (!isShowText) {
                    viewBtnLastPadding.setVisibility(View.VISIBLE);
                }
                if (isShowButton && isShowText) {
                    viewContantLastPadding.setVisibility(View.VISIBLE);
                }
            } else {
                viewContantLastPadding.setVisibility(View.GONE);
                viewBtnLastPadding.setVisibility(View.GONE);
            }
            mContentView.addView(buttonTextGroupsView);
        }
    }


    /**
     * 提示字段 不重叠按钮
     */
    private void addYelowHintViewNoOverlap(StateDataEntity data) {

        if (data != null) {
            // Sets only the main hint text, with no button, arrow or countdown, unlike the
            // overlapping variant below.
            View yellowHintView = View.inflate(mContext, R.layout.layout_flow_yellow_hint_no_overlap, null);
            yellowHintView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvMainHint = (TextView) yellowHintView.findViewById(R.id.tvMainHint);
            tvMainHint.setText(data.content);
            mContentView.addView(yellowHintView);
        }
    }

    /**
     * 文本+按钮
     */
    private void addYelowHintView(StateDataEntity data) {
        if (data != null) {
            View yellowHintView = View.inflate(mContext, R.layout.layout_flow_yellow_hint, null);
            yellowHintView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvMainHint = (TextView) yellowHintView.findViewById(R.id.tvMainHint);
            tvMainHint.setText(data.content);

            View ivArrow = yellowHintView.findViewById(R.id.ivArrow);

            // Only the first button is used, and it becomes a tappable sub-hint line; any further
            // buttons are ignored.
            ArrayList<StateDataEntity.StateButton> sateButtons = data.button;
            //获取副标题数据
            if (sateButtons != null && !sateButtons.isEmpty()) {
                StateDataEntity.StateButton sateButton = sateButtons.get(0);
                //为布局绑定点击事件
                View layoutSubHint = yellowHintView.findViewById(R.id.layoutSubHint);
                layoutSubHint.setVisibility(View.VISIBLE);
                TextView tvSubhintText = (TextView) yellowHintView.findViewById(R.id.tvSubHintText);
                tvSubhintText.setText(sateButton.text);
                TextView tvSubHintSub = (TextView) yellowHintView.findViewById(R.id.tvSubHintSub);
                tvSubHintSub.setText(sateButton.subText);
                ivArrow.setVisibility(View.VISIBLE);
                // The scheme tag lets the shared onClick route taps on the whole sub-hint area.
                layoutSubHint.setTag(sateButton.scheme);
                layoutSubHint.setOnClickListener(this);

            }

            //设置时间倒计时
            TextView tv_begin_text = (TextView) yellowHintView.findViewById(R.id.tv_begin_text);
            TextView tv_end_text = (TextView) yellowHintView.findViewById(R.id.tv_end_text);
            TextView tv_time_left = (TextView) yellowHintView.findViewById(R.id.tv_time_left);
            // Only the exact string "1" enables the countdown. Any other value, including null,
            // hides all three time labels.
            if (data.showRemainingTime != null && "1".equals(data.showRemainingTime)) {
                //开始时间
                if (!TextUtils.isEmpty(data.beginText)) {
                    tv_begin_text.setVisibility(View.VISIBLE);
                    tv_begin_text.setText(data.beginText);
                } else {
                    tv_begin_text.setVisibility(View.GONE);
                }
                //结束时间
                if (!TextUtils.isEmpty(data.endText)) {
                    tv_end_text.setVisibility(View.VISIBLE);
                    tv_end_text.setText(data.endText);
                } else {
                    tv_end_text.setVisibility(View.GONE);
                }
                //剩余时间
                tv_time_left.setVisibility(View.VISIBLE);
                // A null or non-numeric remainingTime throws NumberFormatException from parseLong.
                // The time label is then left visible but never filled in.
                try {
                    long time = Long.parseLong(data.remainingTime);
                    showInquiryCountDownTimer(time, tv_begin_text, tv_time_left, tv_end_text);
                } catch (NumberFormatException e) {
                    UtilLog.e("StateBox NumberFormatException ");
                }

            } else {
                tv_begin_text.setVisibility(View.GONE);
                tv_end_text.setVisibility(View.GONE);
                tv_time_left.setVisibility(View.GONE);
            }
            mContentView.addView(yellowHintView);
        }

    }

    /**
     * Counts down sumTime seconds, refreshing every 500 ms. Because a single field holds the
     * timer, a second countdown row cancels the first row's timer, and that row then stops
     * updating.
     */
    private void showInquiryCountDownTimer(long sumTime, final TextView tv_begin_text, final TextView tv_time_left, final TextView tv_end_text) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCountDownTimer = new CountDownTimer(sumTime * 1000, 500) {
            @Override
            public void onTick(long l) {
                // l arrives in milliseconds and is truncated to whole seconds, so 2900 ms
                // remaining shows as 2 seconds.
                l = l / 1000;
                // mPresenter must already be set, since each tick asks it for the host activity.
                if (mPresenter.getActivity() != null && !mPresenter.getActivity().isFinishing()) {
                    tv_time_left.setText(formatCountDownTime(l));
                } else {
                    // Once the screen is gone the timer stops, so it no longer holds the views.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // If the activity is gone at the end, nothing is changed, and the labels keep
                // their last values.
                if (mPresenter.getActivity() != null && !mPresenter.getActivity().isFinishing()) {
                    tv_time_left.setText(formatCountDownTime(0));
                    //倒计时结束后隐藏
                    tv_begin_text.setVisibility(View.GONE);
                    tv_time_left.setVisibility(View.GONE);
                    tv_end_text.setVisibility(View.GONE);
                }

            }
        };
        mCountDownTimer.start();
    }

    /**
     * Splits a second count into hours, minutes and seconds and drops leading zero units. For
     * 3725, hour = 1, minute = 62 % 60 = 2 and second = 5, which gives 1时2分5秒. For 125 the result
     * is 2分5秒, and for 45 it is 45秒.
     */
    private String formatCountDownTime(long time) {
        long hour = time / 3600;
        // The modulo keeps minutes within 0–59 once hours are split off.
        long minute = time / 60 % 60;
        long second = time % 60;
        if (hour >= 1) {
            return hour + "时" + minute + "分" + second + "秒";
        } else if (minute >= 1) {
            return minute + "分" + second + "秒";
        } else {
            return second + "秒";
        }
    }

    /**
     * 文本+按钮
     */
    private void addButtonView(StateDataEntity data) {
        // Each row of this kind is preceded by a one-pixel grey divider. data is not null-checked
        // here, unlike the hint builders.
        View lineView = getLineView();
        mContentView.addView(lineView);

        View stateView = View.inflate(mContext, R.layout.layout_team_flow_state_text_and_button, null);
        TextView tvStateText = (TextView) stateView.findViewById(R.id.tvStateText);
        tvStateText.setText(data.content);
        // Without buttons the row shows text only, and the button container stays empty.
        if (data.button != null && !data.button.isEmpty()) {
            LinearLayout buttonLayout = (LinearLayout) stateView.findViewById(R.id.layoutButtons);
            ArrayList<StateDataEntity.StateButton> button = data.button;
            int size = button.size();
            int btnWidth = mResources.getDimensionPixelOffset(R.dimen.base_dimen_400);
            int btnHeight = mResources.getDimensionPixelOffset(R.dimen.base_dimen_78);
            int btnSpace = mResources.getDimensionPixelOffset(R.dimen.base_dimen_10);
            for (int i = 0; i < size; i++) {
                StateDataEntity.StateButton stateButton = button.get(i);
                Button btn = new Button(mContext);
                LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, btnHeight);
                // One button keeps its natural width but no less than base_dimen_400. With
                // several, weight 1 shares the row equally among them.
                if (size == 1) {//一个按钮时，以一个指定宽度显示在中间
                    btn.setMinWidth(btnWidth);
                } else {//多个按钮时平分宽度
                    btnLayoutParams.weight = 1;
                }
                btn.setLayoutParams(btnLayoutParams);
                btn.setBackgroundResource(R.drawable.selector_b_1c6fff_r_50dp);
                btn.setGravity(Gravity.CENTER);
                btn.setText(stateButton.text);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                btn.setTextColor(Color.WHITE);
                // The scheme tag is read back by the shared onClick when this button is tapped.
                btn.setTag(stateButton.scheme);
                btn.setOnClickListener(this);
                buttonLayout.addView(btn);

                // Spacers go only between buttons, so three buttons produce five children: button,
                // spacer, button, spacer, button.
                if (i != size - 1) {
                    //按钮中间添加间隔符
                    View emptyView = new View(mContext);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(btnSpace, 1);
                    emptyView.setLayoutParams(layoutParams);
                    buttonLayout.addView(emptyView);
                }
            }

        }
        mContentView.addView(stateView);
    }

    /**
     * 医生信息
     */
    private void addDoctorInfo(StateDataEntity data) {
        View lineView = getLineView();
        mContentView.addView(lineView);
        // Inflating with the container as parent but attach set to false keeps the layout's own
        // LinearLayout params; the view is added explicitly at the end.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_doctor_info, mContentView, false);
        LinearLayout multiHeadLayout = (LinearLayout) view.findViewById(R.id.layout_doctor_face_four);
        ImageView singleHeadImg = (ImageView) view.findViewById(R.id.iv_doctor_face_single);
        // Exactly one image shows the single avatar loaded through the shared image helper, with a
        // default doctor icon as placeholder. More than one image hides both avatar views, and an
        // empty or null list leaves the layout as inflated.
        if (data.docImages != null && data.docImages.size() > 0) {
            if (data.docImages.size() == 1) {
                multiHeadLayout.setVisibility(View.GONE);
                singleHeadImg.setVisibility(View.VISIBLE);
                HelperFactory.getInstance().getImaghelper().load(data.docImages.get(0), singleHeadImg, R.drawable.icon_default_doctor_head);
            } else {
                multiHeadLayout.setVisibility(View.GONE);
                singleHeadImg.setVisibility(View.GONE);
            }
        }

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_content_type);
        tvTitle.setText(data.title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        // This block needs at least three buttons. The second button's scheme goes on the image
        // and info areas, and the third supplies the detail link's label and scheme; with fewer
        // buttons, no click targets or content text are set.
        if (data.button != null && data.button.size() > 2) {
            StateDataEntity.StateButton stateLeftButton = data.button.get(1);
            View flDetail = view.findViewById(R.id.fl_image);
            View llDetail = view.findViewById(R.id.layoutDoctorInfo);
            flDetail.setTag(stateLeftButton.scheme);
            llDetail.setTag(stateLeftButton.scheme);
            flDetail.setOnClickListener(this);
            llDetail.setOnClickListener(this);

            TextView tvDetail = (TextView) view.findViewById(R.id.tv_detail);
            StateDataEntity.StateButton stateRightButton = data.button.get(2);
            tvDetail.setText(stateRightButton.text);
            tvDetail.setTag(stateRightButton.scheme);
            tvDetail.setOnClickListener(this);

            // The right button's scheme type picks which string template wraps data.content before
            // the HTML parsing.
            if ("teamonedetail".equals(stateRightButton.scheme.type)) {
                tvContent.setText(Html.fromHtml(mContext.getResources().getString(R.string.team_flow_t1_bottom_doctor_info_content, data.content)));
            } else {
                tvContent.setText(Html.fromHtml(mContext.getResources().getString(R.string.team_flow_bottom_doctor_info_content, data.content)));
            }
        }

        mContentView.addView(view);
    }

    /**
     * One-pixel full-width divider placed before button, doctor and update rows.
     */
    private View getLineView() {
        View view = new View(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(params);
        view.setBackgroundColor(0xffdcdcdc);
        return view;
    }

    /**
     * Adds a divider and an update prompt whose button starts the app update check. setStateData's
     * flag limits this to one prompt per StateBox.
     */
    private void addNoSupportView() {
        View lineView = getLineView();
        mContentView.addView(lineView);
        View view = LayoutInflater.from(mContext).inflate(R.layout.ptt_case_reply_update, mContentView, false);
        Button updateBtn = (Button) view.findViewById(R.id.btn_reply_update);
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/bottombox/StateBox$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                AppUpateNew appUpateNew = AppUpateNew.getInstance();
                appUpateNew.checkUpdate(mContext, "1");
            }
        });

        mContentView.addView(view);
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/bottombox/StateBox", "onClick",
                "onClick(Landroid/view/View;)V");
        // Views without a Scheme tag are ignored after reporting, so tagging is what makes a view
        // actionable here.
        Object schemeTag = view.getTag();
        if (schemeTag instanceof StateDataEntity.Scheme) {
            StateDataEntity.Scheme scheme = (StateDataEntity.Scheme) schemeTag;
            // A null scheme type or a missing operator drops the tap. Params may be null, and the
            // operator then receives null.
            if (scheme.type != null && mButtonOperator != null) {
                if (scheme.params == null) {
                    mButtonOperator.dealOperation(scheme.type, null);
                } else {
                    mButtonOperator.dealOperation(scheme.type, scheme.params);
                }
            }
        }
    }

    /**
     * 设置presenter
     */
    public void setPresenter(BottomViewContract.Presenter presenter) {
        mPresenter = presenter;
    }


    /**
     * Until this is set, every button tap in the panel is reported but has no action.
     */
    public void setmButtonOperator(ButtonOperator mButtonOperator) {
        this.mButtonOperator = mButtonOperator;
    }


    /**
     * Only toggles visibility; rows and any running countdown stay as they are.
     */
    public void hideView() {
        mContentView.setVisibility(View.GONE);
    }

    public void showView() {
        mContentView.setVisibility(View.VISIBLE);
    }

    /**
     * The panel is never attached by StateBox itself; the caller adds this view to its own
     * hierarchy.
     */
    public View getContentView() {
        return mContentView;
    }
}
