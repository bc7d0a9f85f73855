/*
 * Binds the thirteen views of a DoctorTasksCompleteAdapterItem row to the item's fields and clears
 * them again; two of these views are LinearLayout panels and one is an XGridView. inject looks
 * each one up by resource id through the ButterKnife finder, casts it and assigns it. reset nulls
 * all thirteen, after which a bindData on that item would meet null views.
 */
package com.selvotec.prehospital.senddoctormission;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;

public class DoctorTasksCompleteAdapterItem$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, DoctorTasksCompleteAdapterItem target, Object source)
  {
    // Each findRequiredView fails if its id is missing from source, and the quoted text names the
    // field. The lookups are independent of one another, so their order carries no meaning.
    View localView = finder.findRequiredView(source, R.id.pre_task_complete_time, "field 'mTvTime'");
    target.mTvTime = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.pre_task_complete_doctor_name, "field 'mTvDrName'");
    target.mTvDrName = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.pre_task_complete_patient_name, "field 'mTvPatientName'");
    target.mTvPatientName = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.pre_task_complete_type_name, "field 'mTvType'");
    target.mTvType = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.pre_task_complete_type_scale, "field 'mLlScale'");
    target.mLlScale = ((LinearLayout)localView);
    localView = finder.findRequiredView(source, R.id.pre_task_complete_type_scale_name, "field 'mTvScaleName'");
    target.mTvScaleName = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.pre_task_complete_type_scale_score, "field 'mTvScaleScore'");
    target.mTvScaleScore = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.pre_task_complete_type_article, "field 'mTvArticle'");
    target.mTvArticle = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.pre_task_complete_type_review, "field 'mLlReview'");
    target.mLlReview = ((LinearLayout)localView);
    localView = finder.findRequiredView(source, R.id.pre_task_complete_type_review_content, "field 'mTvReviewContent'");
    target.mTvReviewContent = ((TextView)localView);
    // The found view is cast to the custom XGridView type, so the layout must declare that class
    // at this id or the cast throws.
    localView = finder.findRequiredView(source, R.id.pre_task_complete_type_review_photo_list, "field 'mGvList'");
    target.mGvList = ((XGridView)localView);
    // bottomLine and bottomView are kept as plain View, so these lookups need no cast.
    localView = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = localView;
    localView = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = localView;
  }

  /**
   * Nulling the fields drops this item's references to the row's views.
   */
  public static void reset(DoctorTasksCompleteAdapterItem target)
  {
    target.mTvTime = null;
    target.mTvDrName = null;
    target.mTvPatientName = null;
    target.mTvType = null;
    target.mLlScale = null;
    target.mTvScaleName = null;
    target.mTvScaleScore = null;
    target.mTvArticle = null;
    target.mLlReview = null;
    target.mTvReviewContent = null;
    target.mGvList = null;
    target.bottomLine = null;
    target.bottomView = null;
  }
}
