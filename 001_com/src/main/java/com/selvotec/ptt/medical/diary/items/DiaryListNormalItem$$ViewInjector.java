/*
 * Binds the views of a DiaryListNormalItem row to its fields and releases them again. inject looks
 * up each required view by id in source through the ButterKnife finder, casts it to the field's
 * type and stores it in target, then routes clicks on the condition layout to target.onClick;
 * reset nulls the same nine fields so the row stops holding those views.
 */
package com.selvotec.ptt.medical.diary.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DiaryListNormalItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.medical.diary.items.DiaryListNormalItem target, Object source) {
    View view;
    // The quoted text names the field (and method) in ButterKnife's failure message when the
    // layout lacks this id, so a missing view fails here during binding instead of later as a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_date_day, "field 'mTvDateDay'");
    target.mTvDateDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date_month, "field 'mTvDateMonth'");
    target.mTvDateMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_point, "field 'mIvPoint'");
    target.mIvPoint = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_diary_forget, "field 'mTvDiaryForget'");
    target.mTvDiaryForget = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_diary_abnormal, "field 'mTvDiaryAbnormal'");
    target.mTvDiaryAbnormal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_diary_medicine, "field 'mTvDiaryMedicine'");
    target.mTvDiaryMedicine = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_diary_codition, "field 'mIvDiaryCodition'");
    target.mIvDiaryCodition = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_diary_nojournal, "field 'mTvDiaryNoJournal'");
    target.mTvDiaryNoJournal = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_condition, "field 'mLlCondition' and method 'onClick'");
    target.mLlCondition = (LinearLayout) view;
    // Clicks pass through ButterKnife's debouncing listener, which forwards each accepted click to
    // target.onClick with the clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Must clear exactly the fields inject sets; a field added to inject but not here keeps its view
   * referenced after unbinding.
   */
  public static void reset(com.selvotec.ptt.medical.diary.items.DiaryListNormalItem target) {
    target.mTvDateDay = null;
    target.mTvDateMonth = null;
    target.mIvPoint = null;
    target.mTvDiaryForget = null;
    target.mTvDiaryAbnormal = null;
    target.mTvDiaryMedicine = null;
    target.mIvDiaryCodition = null;
    target.mTvDiaryNoJournal = null;
    target.mLlCondition = null;
  }
}
