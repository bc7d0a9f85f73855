/*
 * Shows text that collapses to three lines, with a toggle label to expand it. init inflates the
 * layout and registers a line-count listener. After the first layout pass, that listener shows or
 * hides the toggle and clamps the text to three lines. setText makes the same decision through a
 * text watcher for later changes to the text. Tapping the toggle switches between three lines and
 * the open limit. When the adapter item's static edit flag is set, a tap instead passes the
 * selection icon and the entity to the list fragment.
 */
package com.selvotec.ptt.notification.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.notification.NotificationDetailListActivity;
import com.selvotec.ptt.notification.adapter.NotificationDetailAdapterItem;
import com.selvotec.ptt.notification.entity.NotificationDetailListEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import org.apache.commons.lang.StringUtils;

public class GetLineLinearlayout extends LinearLayout {

    private MyTextViewAboutGetLine tv_content;
    private TextView tv_open;
    /**
     * Starts true and is set false after the first layout callback, so later layouts leave the
     * toggle and the line limit alone. Nothing in this class sets it back to true.
     */
    private boolean isExpand = true;

    public NotificationDetailListEntity.NotificationDetailEntity getEntity() {
        return entity;
    }

    public void setEntity(NotificationDetailListEntity.NotificationDetailEntity entity) {
        this.entity = entity;
    }

    /**
     * Held only so that a toggle tap in edit mode can hand it to the list fragment along with
     * ivSelect.
     */
    private NotificationDetailListEntity.NotificationDetailEntity entity;

    public ImageView getIvSelect() {
        return ivSelect;
    }

    public void setIvSelect(ImageView ivSelect) {
        this.ivSelect = ivSelect;
    }

    /**
     * Passed unchanged to the fragment when the toggle is tapped in edit mode.
     */
    private ImageView ivSelect;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returned by getActivity for the toggle click handler.
     */
    private Activity activity;

    public GetLineLinearlayout(Context context) {
        super(context);
        init(context);
    }

    public GetLineLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public GetLineLinearlayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private static final int CLOSEMAXLINES = 3;// 收起时的最大行数
    /**
     * Large enough that expanded text shows in full. The toggle tells the two states apart only by
     * whether getMaxLines equals CLOSEMAXLINES.
     */
    private static final int OPENMAXLINES = 1000;

    private TextWatcher contentWatcher;

    /**
     * Null or empty text hides both the content and the toggle. The previous text watcher stays
     * attached in that case.
     */
    public void setText(String text) {
        if (StringUtils.isEmpty(text)) {
            tv_content.setVisibility(GONE);
            tv_open.setVisibility(GONE);
        } else {
            tv_content.setVisibility(VISIBLE);
            tv_content.setText(text);
            // The watcher from the previous call is removed before a new one is added, so only one
            // watcher stays on the view.
            if (contentWatcher != null) {
                tv_content.removeTextChangedListener(contentWatcher);
            }
            // The text was set above before this watcher is added, so the watcher reacts only to
            // later changes of the view's text. The current text is handled by the layout callback
            // registered in init.
            tv_content.addTextChangedListener(contentWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Five lines, for example, show the toggle and collapse to three. Three or
                    // fewer lines hide the toggle.
                    if (tv_content.getLineCount() > CLOSEMAXLINES) {
                        tv_open.setVisibility(View.VISIBLE);
                        setCloseClickDrawable();
                        // The same limit is posted again, so it is also applied after the work
                        // already queued on the view.
                        tv_content.post(new Runnable() {

                            @Override
                            public void run() {
                                tv_content.setMaxLines(CLOSEMAXLINES);
                            }
                        });
                    } else {
                        tv_open.setVisibility(View.GONE);
                    }
                }
            });
        }
        UtilLog.e("---------------------------------------setText()-----------------------------------------" +
                "lineCount = " + tv_open.getLineCount());
    }

    public void init(Context context) {
        UtilLog.e("---------------------------------------init()-----------------------------------------" +
                " ");
        View view = LayoutInflater.from(context).inflate(R.layout.ptt_getline_layout,
                null);
        addView(view);
        tv_content = (MyTextViewAboutGetLine)view.findViewById(R.id.tv_getline);
        tv_open = (TextView)view.findViewById(R.id.tv_open_or_close);
        // Runs after every layout pass of the text view, with the line count just measured.
        tv_content.setChanged(new MyTextViewAboutGetLine.onTextLineListener() {// 当前的布局走完之后，走这里
                    @Override
                    public void getmyLine(int lines) {
                        UtilLog.e("lines  =  " + lines + ";isExpand = " + isExpand);
                        // Acts only on the first callback. If a later layout reports a different
                        // count, it does not change the toggle.
                        if (isExpand) {
                            if (lines <= CLOSEMAXLINES) {
                                tv_open.setVisibility(View.GONE);
                            } else {
                                tv_open.setVisibility(View.VISIBLE);
                                tv_content.post(new Runnable() {// 在这里加上，消息队列？就不会出现死循环了

                                            @Override
                                            public void run() {
                                                tv_content.setMaxLines(CLOSEMAXLINES);
                                            }
                                        });
                            }
                            isExpand = false;// 防止一直闪，一直onlayout
                        }

                    }
                });
        tv_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // In edit mode a toggle tap selects the list item through the fragment and leaves
                // the line limit unchanged.
                if (NotificationDetailAdapterItem.isEdited) {
                    NotificationDetailListActivity activity = (NotificationDetailListActivity)getActivity();
                    NotificationDetailListActivity.mFragment
                            .outClickItem(
                                     ivSelect,
                                    entity);
                } else {
                    // The state is read from the view itself. A limit of exactly three means
                    // collapsed, and any other value means expanded.
                    if (tv_content.getMaxLines() == CLOSEMAXLINES) {// 当前属于收起状态
                        setOpenClickDrawable();

                    } else {// 当前属于打开状态
                        setCloseClickDrawable();

                    }
                }
            }
        });

    }

    /**
     * Sets the collapsed label, limits the text to three lines and puts the open icon to the right
     * of the label. Bounds are set from the drawable's minimum size because setCompoundDrawables
     * draws a drawable only with bounds already set.
     */
    private void setCloseClickDrawable() /*
                                         * 收起状态：最多显示三行
                                         */{
        tv_open.setText("展开");
        tv_content.setMaxLines(CLOSEMAXLINES);
        Drawable drawable = getResources().getDrawable(
                R.drawable.ptt_icon_open);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tv_open.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Does the opposite of setCloseClickDrawable: it raises the limit to OPENMAXLINES and shows
     * the close icon with the expanded label.
     */
    private void setOpenClickDrawable() {// 展开状态：显示全部行
        tv_open.setText("收起");
        tv_content.setMaxLines(OPENMAXLINES);
        Drawable drawable = getResources().getDrawable(
                R.drawable.ptt_icon_close);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tv_open.setCompoundDrawables(null, null, drawable, null);
    }

}
