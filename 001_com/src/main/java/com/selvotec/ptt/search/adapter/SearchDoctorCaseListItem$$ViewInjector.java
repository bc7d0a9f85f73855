/*
 * Binds seven case-row views by id from the source into the case list item's fields: a plain View
 * for the header line, an ImageView for the privacy icon and TextViews for the rest. reset nulls
 * all seven. The item reads these fields in bindData, so inject must come first.
 */
package com.selvotec.ptt.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchDoctorCaseListItem$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing. The header line is kept uncast because the item
   * only changes its visibility.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.search.adapter.SearchDoctorCaseListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_header_line, "field 'mHeaderLine'");
    target.mHeaderLine = view;
    view = finder.findRequiredView(source, R.id.patient_last_post_tv, "field 'mLastPost'");
    target.mLastPost = (TextView) view;
    view = finder.findRequiredView(source, R.id.patient_post_privacy_icon, "field 'mPrivacyIcon'");
    target.mPrivacyIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.post_diease_info_tv, "field 'mDiseaseInfo'");
    target.mDiseaseInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.post_name_tv, "field 'mPostName'");
    target.mPostName = (TextView) view;
    view = finder.findRequiredView(source, R.id.post_number_tv, "field 'mPostNumber'");
    target.mPostNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.post_time_tv, "field 'mPostTime'");
    target.mPostTime = (TextView) view;
  }

  /**
   * After reset the item holds no views until it is injected again.
   */
  public static void reset(com.selvotec.ptt.search.adapter.SearchDoctorCaseListItem target) {
    target.mHeaderLine = null;
    target.mLastPost = null;
    target.mPrivacyIcon = null;
    target.mDiseaseInfo = null;
    target.mPostName = null;
    target.mPostNumber = null;
    target.mPostTime = null;
  }
}
