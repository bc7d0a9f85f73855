/*
 * Renders one day of a medicine diary as a list row. bindData turns the entry's doTime seconds
 * into a zero-padded day and a month label, hides every optional line, then picks a coloured dot
 * and the lines to show from the entry's type: noJournal shows only the encouragement text,
 * abnormal shows symptoms plus forgotten and related medicines, and normal shows encouragement,
 * each path possibly adding a better, worse or unchanged icon. init must run before bindData so
 * the ButterKnife fields exist, and a tap on the condition area hands the last bound entry to the
 * owning fragment.
 */
package com.selvotec.ptt.medical.diary.items;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.medical.diary.MedicineDiaryListFragment;
import com.selvotec.ptt.medical.diary.entity.MedicineDiaryEntity;

import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

public class DiaryListNormalItem extends AbsAdapterItem<MedicineDiaryEntity.DiaryInfo> {
    /**
     * Compared with DiaryInfo.type; a type matching none of these leaves the dot image as the
     * recycled row last had it and every optional line hidden.
     */
    private final String TYPE_NOJOURNAL = "noJournal";
    private final String TYPE_ABNORMAL = "abnormal";
    private final String TYPE_NORMAL = "normal";

    /**
     * Compared exactly and case-sensitively with conditionChange, so a value such as "better"
     * shows no icon.
     */
    private final String CHANGE_WORSE = "WORSE";
    private final String CHANGE_NOTCHANGE = "NOTCHANGE";
    private final String CHANGE_BETTER = "BETTER";

    // 日历日期
    @InjectView(R.id.tv_date_day)
    TextView mTvDateDay;
    // 日历月份
    @InjectView(R.id.tv_date_month)
    TextView mTvDateMonth;
    // type 的小圆点
    @InjectView(R.id.iv_point)
    ImageView mIvPoint;
    // 正常 忘记服用
    @InjectView(R.id.tv_diary_forget)
    TextView mTvDiaryForget;
    // 异常 症状
    @InjectView(R.id.tv_diary_abnormal)
    TextView mTvDiaryAbnormal;
    // 异常 相关药物
    @InjectView(R.id.tv_diary_medicine)
    TextView mTvDiaryMedicine;
    // 异常 症状变化
    @InjectView(R.id.iv_diary_codition)
    ImageView mIvDiaryCodition;
    // 未填写日志
    @InjectView(R.id.tv_diary_nojournal)
    TextView mTvDiaryNoJournal;

    @InjectView(R.id.ll_condition)
    LinearLayout mLlCondition;

    /**
     * The entry onClick sends to the fragment; it is null until the first bindData call.
     */
    private MedicineDiaryEntity.DiaryInfo diaryInfo;
    private MedicineDiaryListFragment medicineDiaryListFragment;

    /**
     * The fragment is called without a null check on every tap, so it must not be null.
     */
    public DiaryListNormalItem(MedicineDiaryListFragment medicineDiaryListFragment) {
        this.medicineDiaryListFragment = medicineDiaryListFragment;
    }

    @OnClick(R.id.ll_condition)
    public void onClick(View v) {
        medicineDiaryListFragment.onNormalItemClicked(diaryInfo);
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_nomal;
    }

    @Override
    public void init(View v) {
        ButterKnife.inject(this, v);
    }

    @Override
    public void bindData(MedicineDiaryEntity.DiaryInfo diaryInfo) {
        this.diaryInfo = diaryInfo;
        String doTime = diaryInfo.doTime;
        // doTime is a decimal count of seconds, e.g. "90" becomes 90000 ms; a null or non-numeric
        // value makes parseLong throw NumberFormatException.
        long longTime = Long.parseLong(doTime) * 1000;
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(longTime);
        int date = mCalendar.get(Calendar.DATE);
        // Pads single-digit days so day 7 shows "07" while day 15 shows "15".
        if (date < 10) {
            mTvDateDay.setText("0" + String.valueOf(date));
        } else {
            mTvDateDay.setText(String.valueOf(date));
        }
        // Calendar.MONTH counts from 0, so the first month yields 0 and is shown as "1月".
        mTvDateMonth.setText(String.valueOf(mCalendar.get(Calendar.MONTH) + 1) + "月");
        // Rows are reused for other entries, so every optional line is hidden before the type
        // decides which ones come back.
        mTvDiaryForget.setVisibility(View.GONE);
        mTvDiaryAbnormal.setVisibility(View.GONE);
        mTvDiaryMedicine.setVisibility(View.GONE);
        mIvDiaryCodition.setVisibility(View.GONE);
        mTvDiaryNoJournal.setVisibility(View.GONE);

        if (TYPE_NOJOURNAL.equals(diaryInfo.type)) {
            mIvPoint.setImageResource(R.drawable.ptt_diary_point_blue);
            // Returning here also skips the condition icon, so a noJournal entry without
            // encouragement shows only its blue dot.
            if (TextUtils.isEmpty(diaryInfo.encouragement)) {
                return;
            }
            mTvDiaryNoJournal.setText(diaryInfo.encouragement);
            mTvDiaryNoJournal.setVisibility(View.VISIBLE);
            initConditionChange(diaryInfo); // 症状变化单独拎出来
        }
        // These checks are not chained with else, but type can equal at most one of the constants,
        // so only one branch runs.
        if (TYPE_ABNORMAL.equals(diaryInfo.type)) {
            mIvPoint.setImageResource(R.drawable.ptt_diary_point_orange);
            initView(diaryInfo);
            initConditionChange(diaryInfo);
        }
        if (TYPE_NORMAL.equals(diaryInfo.type)) {
            mIvPoint.setImageResource(R.drawable.ptt_diary_point_green);
            // A normal entry shows its condition icon only when it also has encouragement text.
            if (!TextUtils.isEmpty(diaryInfo.encouragement)) {
                mTvDiaryForget.setText(diaryInfo.encouragement);
                mTvDiaryForget.setVisibility(View.VISIBLE);
                initConditionChange(diaryInfo);
            }
        }
    }

    /**
     * Shows each of the three abnormal lines only when its field is not blank; commas in
     * abnormalInfo become slashes, so "a,b" is shown as "不适：a/b".
     */
    private void initView(MedicineDiaryEntity.DiaryInfo diaryInfo) {
        if (StringUtils.isNotBlank(diaryInfo.abnormalInfo)) {
            mTvDiaryAbnormal.setText("不适：" + diaryInfo.abnormalInfo.replace(",", "/"));
            mTvDiaryAbnormal.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotBlank(diaryInfo.forgetTakeMedicine)) {
            mTvDiaryForget.setText("忘记服用：" + diaryInfo.forgetTakeMedicine);
            mTvDiaryForget.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotBlank(diaryInfo.relatedMedicine)) {
            mTvDiaryMedicine.setText("相关药物：" + diaryInfo.relatedMedicine);
            mTvDiaryMedicine.setVisibility(View.VISIBLE);
        }
        // bindData calls initConditionChange again right after this, which sets the same icon a
        // second time with the same result.
        initConditionChange(diaryInfo);
    }

    /**
     * Blank or unrecognised values leave the icon hidden, as bindData left it.
     */
    private void initConditionChange(MedicineDiaryEntity.DiaryInfo diaryInfo) {
        if (StringUtils.isNotBlank(diaryInfo.conditionChange)) {
            if (CHANGE_BETTER.equals(diaryInfo.conditionChange)) {
                mIvDiaryCodition.setImageResource(R.drawable.ptt_diary_better);
                mIvDiaryCodition.setVisibility(View.VISIBLE);
            }
            if (CHANGE_WORSE.equals(diaryInfo.conditionChange)) {
                mIvDiaryCodition.setImageResource(R.drawable.ptt_diary_worse);
                mIvDiaryCodition.setVisibility(View.VISIBLE);
            }
            if (CHANGE_NOTCHANGE.equals(diaryInfo.conditionChange)) {
                mIvDiaryCodition.setImageResource(R.drawable.ptt_diary_soso);
                mIvDiaryCodition.setVisibility(View.VISIBLE);
            }
        }
    }
}
