/*
 * Hosts EvaluateOrderFragment full-screen without an action bar, with custom slide animations on
 * entry and exit. startActivity puts the order id under "telOrderId", the key the fragment reads,
 * and init finds the fragment in the layout and wires the top close icon to onBackPressed. Going
 * back first checks the fragment's comment: non-blank text shows the fragment's confirm dialog
 * instead of leaving. Otherwise the activity closes with the exit animation.
 */
package com.selvotec.biz.yizhen;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EvaluateOrderWhiteActivity extends AbsBaseActivity
{
  private EvaluateOrderFragment mFragment;

  public static void startActivity(Activity activity, String telOrderId)
  {
    Intent intent = new Intent(activity, EvaluateOrderWhiteActivity.class);
    intent.putExtra("telOrderId", telOrderId);
    activity.startActivity(intent);
  }

  public ActionBar getActionBar()
  {
    return null;
  }

  protected int getLayoutID()
  {
    return R.layout.biz_activity_evaluate_order_white_type;
  }

  protected void init()
  {
    // May be null if the layout holds no such fragment; hasEvaluateContent checks for that.
    this.mFragment = ((EvaluateOrderFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_evaluate));
    initWhiteType();
  }

  private void initWhiteType()
  {
    ImageView ivTopCancle = (ImageView)getViewById(R.id.top_cancel);
    ivTopCancle.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/EvaluateOrderWhiteActivity$1", "onClick",
            "onClick(Landroid/view/View;)V");
        // Closing by the icon takes the same path as the back key, including the confirmation.
        EvaluateOrderWhiteActivity.this.onBackPressed();
      }
    });
  }

  protected boolean isOpenActionBar()
  {
    return false;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    overridePendingTransition(R.anim.pre_booking_select_area_anim_from_in, R.anim.pre_booking_select_area_fixation);
    super.onCreate(savedInstanceState);
  }

  public void onBackPressed()
  {
    if (hasEvaluateContent())
    {
      showConfirmDialog();
      return;
    }
    super.onBackPressed();
    // The exit animation is set right after super.onBackPressed finishes the activity.
    overridePendingTransition(R.anim.pre_booking_select_area_fixation, R.anim.pre_booking_select_area_to_out);
  }

  private boolean hasEvaluateContent()
  {
    return this.mFragment != null && this.mFragment.etCommentIsNotBlank();
  }

  private void showConfirmDialog()
  {
    String msg = getString(R.string.biz_evaluate_cancle_notice_white);
    // Reached only when hasEvaluateContent was true, so mFragment is non-null here.
    this.mFragment.showConfirmDialog(msg);
  }
}
