/*
 * Builds a vertical LinearLayout with one child per adapter item plus a trailing expand/collapse
 * button inflated from a configurable layout, then folds the items down to a line budget. Setting
 * an adapter, or a data change reported by it, rebuilds every child. The global layout listener
 * then waits until the items and the button are laid out and calls closeViewList once, because
 * TextView line counts are only known after layout. closeViewList and openViewList change item
 * visibility and max lines, update the button text and arrow, and notify OnExpansionListener. Taps
 * on the button switch between the two according to isOpening.
 */
package com.selvotec.biz.netconsult.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以折叠按行收缩的LinearLayout<br>
 * 因为代码中用显式引用的方式调用了很多view的id，所以id获取类型应当继承
 */
@SuppressWarnings("unused")
public class CloseableByLineLayout extends LinearLayout implements View.OnClickListener {

    private SimpleAdapter adapter;
    private Context context;

    /**
     * Rebuilds all children on any data change, which also re-arms the one-time collapse after the
     * next layout.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            notifyDataChanged();
        }
    };

    // 折叠的行数（如果为item按单行算，这个值代表单行text的数量<br>
    private int closeByLineNumber = 5;

    /**
     * Notified after every collapse, including the automatic one, and after every expand.
     */
    private OnExpansionListener onExpansionListener;

    // 收缩按钮的默认3种id，默认布局、按钮、和箭头
    private int switchLayoutId = R.layout.view_closeable_layout_bottom_btn;
    /**
     * These ids are looked up inside switchLayoutId. A null lookup leaves the text or arrow
     * unchanged instead of failing, but setSwitchIds only affects a button built after the call.
     */
    private int switchTextId = R.id.btn_expansion;
    private int switchArrowId = R.id.arrow_expansion;

    /**
     * 收缩时默认展示的文字<br>
     * 展开时默认展示的文字
     */
    private String switchOpenText = "展开更多";
    private String switchCloseText = "收起";

    private TextView btnExpansion;
    private ImageView arrowExpansion;
    private View bottomButtonView;

    /**
     * Set when the last item and the button have been added, and cleared by the layout listener
     * once it has collapsed the list, so the automatic collapse happens only once per rebuild.
     */
    private boolean isInitViewsOk = false;
    /**
     * true after openViewList and false after closeViewList; the button click uses it to choose
     * the opposite action.
     */
    private boolean isOpening = false;

    // item是否假设为单行
    private boolean isItemSingleLine = false;

    /**
     * Fires on every layout pass of the view tree, so both the flag and the child count must match
     * before it acts. The count check (items + 1 button) makes sure the button has been added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            if (adapter != null) {
                int childCount = getChildCount();
                if (isInitViewsOk && childCount == adapter.getCount() + 1) {
                    isInitViewsOk = false;
                    // 第一次全部view添加好
                    closeViewList();
                }
            }
        }
    };

    public CloseableByLineLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CloseableByLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void setSwitchIds(int layoutId, int textId, int arrowId) {
        this.switchLayoutId = layoutId;
        this.switchTextId = textId;
        this.switchArrowId = arrowId;
    }

    public void setSwitchOpenText(String openText) {
        this.switchOpenText = openText;
    }

    public void setSwitchCloseText(String closeText) {
        this.switchCloseText = closeText;
    }

    /**
     * Registers the layout listener once per instance; it is never removed here.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public void setOnExpansionListener(OnExpansionListener onExpansionListener) {
        this.onExpansionListener = onExpansionListener;
    }

    public OnExpansionListener getOnExpansionListener() {
        return onExpansionListener;
    }

    /**
     * Read only when closeViewList runs, so a new value takes effect at the next collapse.
     */
    public void setCloseLineNumber(int lines) {
        this.closeByLineNumber = lines;
    }

    public int getCloseLineNumber() {
        return this.closeByLineNumber;
    }

    /**
     * 设置item假设为单行，即每个item按一行计入折叠的最大行数
     *
     * @param isItemSingleLine
     */
    public void setItemSingleLine(boolean isItemSingleLine) {
        this.isItemSingleLine = isItemSingleLine;
    }

    /**
     * The new adapter must be non-null because it is registered at once. The old adapter is
     * unregistered first so that its changes no longer rebuild this layout.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(SimpleAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);
        initItemView();
    }

    public SimpleAdapter getAdapter() {
        return adapter;
    }

    private void notifyDataChanged() {
        initItemView();
    }

    /**
     * Calls getView with a null convert view each time, so no old item view is reused. With zero
     * items nothing is added, not even the button, and no collapse is armed.
     */
    private void initItemView() {
        removeAllViews();
        int itemCount = adapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            View itemView = adapter.getView(i, null, this);
            addView(itemView);
            if (i == itemCount - 1) {
                // 最后一个view加完
                initBottomButtonView();
                isInitViewsOk = true;
            }
        }
    }

    /**
     * The button starts hidden; closeViewList shows it only when something was actually folded. It
     * is added after the items, so it is always the last child.
     */
    private void initBottomButtonView() {
        bottomButtonView = View.inflate(context, this.switchLayoutId, null);
        if (bottomButtonView != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            bottomButtonView.setLayoutParams(layoutParams);
            bottomButtonView.setVisibility(GONE);
            bottomButtonView.setOnClickListener(this);
            addView(bottomButtonView);
            btnExpansion = (TextView) bottomButtonView
                    .findViewById(this.switchTextId);
            arrowExpansion = (ImageView) bottomButtonView
                    .findViewById(this.switchArrowId);
        }
    }

    /**
     * 按行折叠item列表
     */
    public void closeViewList() {
        // 最后一个view是按钮，不计入
        int itemCount = getChildCount() - 1;

        // 是否需要隐藏余下的item
        boolean isNeedClose = false;

        // 当前行数
        int curLineCount = 0;

        // The loop runs over all children except the last one, which is the button. Once
        // isNeedClose is set, every later item is hidden without being measured.
        for (int i = 0; i < itemCount; i++) {
            View itemView = getChildAt(i);
            int contentTextId = adapter.getContentTextId();

            if (isNeedClose) {
                // 上一个已经需要隐藏了，直接隐藏当前的
                itemView.setVisibility(View.GONE);
                continue;
            }

            TextView tvContent = (TextView) itemView
                    .findViewById(contentTextId);
            // Single-line mode counts each item as one line. For example, with a limit of 5 and 7
            // items, the count reaches 5 at index 4, so indexes 5 and 6 are hidden. With exactly 5
            // items, index 4 is the last item, so nothing is hidden and the button stays gone.
            if (isItemSingleLine) {
                // 假设都是单行的
                tvContent.setMaxLines(1);
                curLineCount++;

                // 这一个是最后一个
                if (i == itemCount - 1) {
                    isNeedClose = false;
                } else {
                    // 如果不是最后一个
                    if (curLineCount == closeByLineNumber) {
                        // 刚好到达限制数量，则下一次判断要隐藏item
                        isNeedClose = true;
                    } else {
                        // 还没有到达限制个数
                        isNeedClose = false;
                    }
                }
            } else {
                // 不是假设单行的
                int itemLineCount = tvContent.getLineCount();
                // Multi-line mode adds each item's real line count. With a limit of 5 and counts
                // 2, 2, 3, the running totals are 2 and 4, and the third item overflows, so it is
                // cut to 5 - 4 = 1 line.
                if (curLineCount + itemLineCount > closeByLineNumber) {
                    // 可以向所需要的maxline靠近
                    int needMaxlines = closeByLineNumber - curLineCount;
                    // With counts 3, 2, 1 the running total is already 5 when the third item
                    // arrives, so it gets zero lines; it is hidden instead, and the rest are
                    // hidden after it.
                    if (needMaxlines == 0) {
                        // 当前行前面的行数已经满了，这一个直接隐藏就行
                        itemView.setVisibility(View.GONE);
                    } else {
                        // 还有需要的空间，可setMaxLines
                        tvContent.setMaxLines(needMaxlines);
                    }

                    // 下面要影藏余下的所有item
                    isNeedClose = true;
                } else {
                    // 累加当前item的行数
                    curLineCount += itemLineCount;
                }
            }
        }

        // isOpening is reset even when nothing was folded, so the next button tap expands the
        // list.
        isOpening = false;
        // 是否需要展开缩起的button
        if (isNeedClose) {
            if (bottomButtonView != null) {
                bottomButtonView.setVisibility(View.VISIBLE);
            }
            if (arrowExpansion != null) {
                arrowExpansion.setImageResource(R.drawable.arrow_down_blue);
            }
            if (btnExpansion != null) {
                btnExpansion.setText(switchOpenText);
            }
        } else {
            if (bottomButtonView != null) {
                bottomButtonView.setVisibility(View.GONE);
            }
        }

        // Called on every collapse, whether or not any item was hidden.
        if (onExpansionListener != null) {
            onExpansionListener.onClose();
        }
    }

    /**
     * Undoes closeViewList. Each item is made visible again and its max lines are restored,
     * staying at 1 in single-line mode.
     */
    public void openViewList() {
        int itemCount = getChildCount() - 1;
        for (int i = 0; i < itemCount; i++) {
            View itemView = getChildAt(i);
            int contentTextId = adapter.getContentTextId();
            TextView tvContent = (TextView) itemView
                    .findViewById(contentTextId);
            if (isItemSingleLine) {
                tvContent.setMaxLines(1);
            } else {
                tvContent.setMaxLines(Integer.MAX_VALUE);
            }

            itemView.setVisibility(View.VISIBLE);

            // 这里处理一下下划线的状态
            int bottomLineId = adapter.getBottomLineId();
            View bottomLine = itemView.findViewById(bottomLineId);
            if (bottomLine != null) {
                bottomLine.setVisibility(View.VISIBLE);
            }

        }
        if (arrowExpansion != null) {
            arrowExpansion.setImageResource(R.drawable.arrow_up_blue);
        }
        if (btnExpansion != null) {
            btnExpansion.setText(switchCloseText);
        }

        isOpening = true;
        if (onExpansionListener != null) {
            onExpansionListener.onOpen();
        }
    }

    /**
     * Reports the click to MobileDispatcher, then toggles; the only view this listener is set on
     * is the bottom button.
     */
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/widget/CloseableByLineLayout", "onClick",
                "onClick(Landroid/view/View;)V");
        if (isOpening) {
            closeViewList();
        } else {
            openViewList();
        }

    }

    /**
     * The content TextView id is required: both fold methods look it up in every item to read line
     * counts and set max lines.
     */
    public static abstract class SimpleAdapter extends BaseAdapter {

        /**
         * 获得含content的文字控件ID<br>
         * 因为有默认的处理方式，这个ID不能少
         */
        public abstract int getContentTextId();

        /**
         * 底边线ID<br>
         * 找不到对应的view时不做处理
         */
        public abstract int getBottomLineId();

    }

    public static interface OnExpansionListener {

        /**
         * 折叠
         */
        void onClose();

        /**
         * 展开
         */
        void onOpen();
    }

}
