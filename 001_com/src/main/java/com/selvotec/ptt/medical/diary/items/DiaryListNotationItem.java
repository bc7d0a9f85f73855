/*
 * Shows an entry's notation text in a row that collapses to three lines behind an expand control
 * when the text is longer. bindData first restores the expanded state with both controls hidden,
 * stops if the notation is blank, sets the text and schedules initPull, which counts the laid-out
 * lines and collapses the text when there are more than three. The two click listeners then switch
 * between the full text with the collapse control and three lines with the expand control.
 */
package com.selvotec.ptt.medical.diary.items;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.medical.diary.entity.MedicineDiaryEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DiaryListNotationItem extends AbsAdapterItem<MedicineDiaryEntity.DiaryInfo
        > {
    /**
     * A cap high enough to act as no limit; it is restored on each bind so a recycled row left
     * collapsed shows its whole text before the lines are counted.
     */
    private static final int MAX_LINES = 100;

    @InjectView(R.id.tv_notation)
    TextView mTvNotation;
    @InjectView(R.id.tv_click_to_pull)
    TextView mTvPull;
    @InjectView(R.id.tv_click_to_up)
    TextView mTvUp;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_notation;
    }

    @Override
    public void init(View v) {
        ButterKnife.inject(this, v);
    }

    @Override
    public void bindData(MedicineDiaryEntity.DiaryInfo diaryInfo) {
        // 初始化状态
        mTvPull.setVisibility(View.GONE);
        mTvUp.setVisibility(View.GONE);
        mTvNotation.setMaxLines(MAX_LINES);
        if (StringUtils.isBlank(diaryInfo.notation)) {
            return;
        }
        mTvNotation.setText(diaryInfo.notation);
        // 大于三行
        initPull();
        // 展开
        mTvPull.setOnClickListener(v -> {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/items/DiaryListNotationItem$1",
                    "onClick", "onClick(Landroid/view/View;)V");
            mTvNotation.setMaxLines(MAX_LINES);
            mTvPull.setVisibility(View.GONE);
            mTvUp.setVisibility(View.VISIBLE);
        });
        mTvUp.setOnClickListener(v -> {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/items/DiaryListNotationItem$2",
                    "onClick", "onClick(Landroid/view/View;)V");
            // Uses the same three-line threshold that initPull checks.
            mTvNotation.setMaxLines(3);
            mTvPull.setVisibility(View.VISIBLE);
            mTvUp.setVisibility(View.GONE);
        });
    }

    private void initPull() {
        // Posting to the view queues the count until after the new text has been laid out.
        mTvNotation.post(new Runnable() {
            public int lines;

            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                // 行数在布局完成后才能取到
                lines = mTvNotation.getLineCount();
                // Three lines or fewer stay expanded with no control; four or more collapse to
                // three lines and show the expand control.
                if (lines > 3) {
                    mTvPull.setVisibility(View.VISIBLE);
                    mTvNotation.setMaxLines(3);
                }
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });
    }
}
