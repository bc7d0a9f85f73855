/*
 * Shows notification text collapsed to three lines, with a toggle label that expands or collapses
 * it. On the first layout pass the inner text view reports its line count. If the text runs past
 * three lines, the toggle is shown and the text is clamped. Clicking the toggle flips the line
 * limit. While the notification list is in edit mode, the click is instead passed to the list's
 * fragment as a selection of this row, together with the entity and select image set on it.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.notification.view;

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

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationDetailListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.adapter.NotificationDetailAdapterItem;
import com.selvotec.ptt.notification.entity.NotificationDetailListEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 自定义显示通知详情内容的布局，内容超过三行时可展开/收起
 *
 */
public class GetLineLinearlayout extends LinearLayout {
    private Activity activity;
    private TextView tv_open;
    private MyTextViewAboutGetLine tv_content;
    /**
     * Row data handed to the fragment on an edit-mode click; it must be set through setEntity
     * before such a click.
     */
    private NotificationDetailListEntity.NotificationDetailEntity entity;
    /**
     * Selection image of the enclosing row, also forwarded to the fragment on edit-mode clicks.
     */
    private ImageView ivSelect;
    /**
     * True until the first line-count report has been handled. It then becomes false, so later
     * layout passes neither clamp the text again nor hide the toggle after the user has expanded
     * it.
     */
    private boolean isExpand = true;
    private static final int CLOSEMAXLINES = 3;
    /**
     * Line limit used when expanded; text past 1000 lines is still cut off.
     */
    private static final int OPENMAXLINES = 1000;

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

    public NotificationDetailListEntity.NotificationDetailEntity getEntity() {
        return entity;
    }

    public void setEntity(NotificationDetailListEntity.NotificationDetailEntity entity) {
        this.entity = entity;
    }

    public ImageView getIvSelect() {
        return ivSelect;
    }

    public void setIvSelect(ImageView ivSelect) {
        this.ivSelect = ivSelect;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Null or empty text hides both the text and the toggle. Otherwise the text is set first and
     * the watcher is attached afterwards, so the watcher only reacts to later changes. On such a
     * change it shows the toggle and collapses to three lines when there are more than three
     * lines, or hides the toggle when there are fewer.
     */
    public void setText(String result) {
        if (StringUtils.isEmpty(result)) {
            tv_content.setVisibility(GONE);
            tv_open.setVisibility(GONE);
        } else {
            tv_content.setText(result);
            tv_content.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (tv_content.getLineCount() > CLOSEMAXLINES) {
                        tv_open.setVisibility(VISIBLE);
                        setCloseClickDrawable();
                        tv_content.post(new Runnable() {
                            @Override
                            public void run() {
                                MobileDispatcher.IxnodorThreadStart();
                                tv_content.setMaxLines(CLOSEMAXLINES);
                                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                            }
                        });
                    } else {
                        tv_open.setVisibility(GONE);
                    }
                }
            });
        }
        UtilLog.e("---------------------------------------setText()-----------------------------------------"
                + "lineCount = " + tv_open.getLineCount());
    }

    /**
     * Must run before setText, which uses both views looked up here.
     */
    public void init(Context context) {
        UtilLog.e("---------------------------------------init()----------------------------------------- ");
        View view = LayoutInflater.from(context).inflate(R.layout.ptt_getline_layout, null);
        addView(view);

        tv_content = (MyTextViewAboutGetLine) view.findViewById(R.id.tv_getline);
        tv_open = (TextView) view.findViewById(R.id.tv_open_or_close);

        // Called after every layout of the text view, but acts only while isExpand is still true,
        // that is, on the first report. With 5 lines the toggle is shown and the limit drops to 3;
        // with 2 lines the toggle is hidden.
        tv_content.setChanged(new MyTextViewAboutGetLine.onTextLineListener() {

            @Override
            public void getmyLine(int line) {
                UtilLog.e("lines  =  " + line + ";isExpand = " + isExpand);
                if (isExpand) {
                    if (line <= CLOSEMAXLINES) {
                        tv_open.setVisibility(GONE);
                    } else {
                        tv_open.setVisibility(VISIBLE);
                        // Posting moves the setMaxLines call out of the onLayout that is running,
                        // since changing the limit requests another layout.
                        tv_content.post(new Runnable() {
                            @Override
                            public void run() {
                                MobileDispatcher.IxnodorThreadStart();
                                tv_content.setMaxLines(CLOSEMAXLINES);
                                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                            }
                        });
                    }
                    isExpand = false;
                }
            }
        });
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/my/notification/view/GetLineLinearlayout$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Static edit-mode flag shared with the notification adapter. While it is set, the
                // toggle acts as a row selector instead of expanding the text.
                if (NotificationDetailAdapterItem.isEdited) {
                    // The activity set through setActivity must be a
                    // NotificationDetailListActivity here, or the cast fails.
                    NotificationDetailListActivity a = (NotificationDetailListActivity) GetLineLinearlayout.this
                            .getActivity();
                    a.mFragment.outClickItem(ivSelect, entity);
                } else {
                    // The current limit decides the direction: at 3 lines the text expands, and at
                    // any other limit it collapses.
                    if (tv_content.getMaxLines() == CLOSEMAXLINES) {
                        setOpenClickDrawable();
                    } else {
                        setCloseClickDrawable();
                    }
                }
            }
        });
    }

    /**
     * Puts the view in its collapsed state: the toggle is labelled to expand, the limit is 3, and
     * the open icon sits on the toggle's right side.
     */
    private void setCloseClickDrawable() {
        tv_open.setText("展开");
        tv_content.setMaxLines(CLOSEMAXLINES);
        Drawable nav_up = getResources().getDrawable(
                R.drawable.ptt_icon_open);
        // setCompoundDrawables needs explicit bounds, so the icon is drawn at its minimum size.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tv_open.setCompoundDrawables(null, null, nav_up, null);
    }

    /**
     * Puts the view in its expanded state: the toggle is labelled to collapse, the limit is 1000,
     * and the close icon is shown.
     */
    private void setOpenClickDrawable() {
        tv_open.setText("收起");
        tv_content.setMaxLines(OPENMAXLINES);
        Drawable nav_up = getResources().getDrawable(
                R.drawable.ptt_icon_close);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tv_open.setCompoundDrawables(null, null, nav_up, null);
    }
}
