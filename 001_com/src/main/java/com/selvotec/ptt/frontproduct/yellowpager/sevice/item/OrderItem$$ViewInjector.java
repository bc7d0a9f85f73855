/*
 * Looks up the five order-row text views in source by id, casts each to TextView, and stores them
 * in the matching public fields of an OrderItem. reset sets those same five fields back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderItem$$ViewInjector
{
   public static void inject(ButterKnife.Finder finder, final OrderItem target, Object source)
   {
      View view;
      view = finder.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType'");
      target.mTvOrderType = (TextView) view;

      // If no view with this id exists in source, findRequiredView fails with a message naming the
      // field tv_status.
      view = finder.findRequiredView(source, 2131303931, "field 'tv_status'");
      target.tv_status = (TextView) view;

      view = finder.findRequiredView(source, 2131302823, "field 'mTvDoctorName'");
      target.mTvDoctorName = (TextView) view;

      view = finder.findRequiredView(source, R.id.tv_commit_time, "field 'mTvCommitTime'");
      target.mTvCommitTime = (TextView) view;

      view = finder.findRequiredView(source, R.id.tv_order_price, "field 'mTvOrderPrice'");
      target.mTvOrderPrice = (TextView) view;

   }

   /**
    * With all five fields null, the item must be injected again before onDataBind runs.
    */
   public static void reset(OrderItem target)
   {
      target.mTvOrderType = null;
      target.tv_status = null;
      target.mTvDoctorName = null;
      target.mTvCommitTime = null;
      target.mTvOrderPrice = null;

   }
}
