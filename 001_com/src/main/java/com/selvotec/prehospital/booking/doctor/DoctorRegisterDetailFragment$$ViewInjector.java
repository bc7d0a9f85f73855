/*
 * Binds views from the doctor register detail layout onto the package-visible fields of
 * DoctorRegisterDetailFragment and wires its click handlers. inject looks up each view by resource
 * id from the given source through the ButterKnife Finder, casts it to the field's type, and
 * stores it on the target. Some views get only a field, some get a field plus a listener, and
 * three get only a listener. reset later nulls the same fields. The fragment must call inject
 * after its layout exists and before it touches any of these fields.
 */
package com.selvotec.prehospital.booking.doctor;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.yizhen.widget.MyTextViewGetLine;

public class DoctorRegisterDetailFragment$$ViewInjector
{
    /**
     * The target is final so the anonymous listeners can call back into it. Every lookup is
     * required, so this method does not return until all sixteen fields and six listeners are
     * bound.
     */
    public static void inject(ButterKnife.Finder finder, final DoctorRegisterDetailFragment target, Object source)
    {
        View view;
        // findRequiredView fails when the id is absent from the source, and the quoted description
        // names the field in that failure. The cast on the next line throws if the layout declares
        // a different widget type.
        view = (View)finder.findRequiredView(source, R.id.pre_view_booking_docdetail_pic, "field 'pre_view_booking_docdetail_pic'");
        target.pre_view_booking_docdetail_pic = (ImageView)view;
        view = (View)finder.findRequiredView(source, R.id.pre_view_booking_docdetail_name, "field 'pre_view_booking_docdetail_name'");
        target.pre_view_booking_docdetail_name = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.pre_view_booking_docdetail_distinction, "field 'pre_view_booking_docdetail_distinction'");
        target.pre_view_booking_docdetail_distinction = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.pre_view_booking_docdetail_hospital, "field 'pre_view_booking_docdetail_hospital'");
        target.pre_view_booking_docdetail_hospital = (TextView)view;
        // One lookup serves both the field and the click method, so the description names both.
        view = (View)finder.findRequiredView(source, R.id.pre_fragment_booking_docdetail_experienceCnt, "field 'pre_fragment_booking_docdetail_experienceCnt' and method 'onClickExperienceCnt'");
        target.pre_fragment_booking_docdetail_experienceCnt = (TextView)view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession after one it has
        // just handled. Only then does it call doClick, which forwards to the fragment's handler
        // with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClickExperienceCnt(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.pre_fragment_booking_docdetail_zixunCnt, "field 'pre_fragment_booking_docdetail_zixunCnt' and method 'onClickZixunCnt'");
        target.pre_fragment_booking_docdetail_zixunCnt = (TextView)view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClickZixunCnt(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.ll_doc_goodat, "field 'll_doc_goodat'");
        target.ll_doc_goodat = (LinearLayout)view;
        view = (View)finder.findRequiredView(source, R.id.pre_fragment_booking_doctordetail_secondmouth, "field 'pre_fragment_booking_doctordetail_secondmouth'");
        target.pre_fragment_booking_doctordetail_secondmouth = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.pre_fragment_booking_doctordetail_mouth, "field 'pre_fragment_booking_doctordetail_mouth'");
        target.pre_fragment_booking_doctordetail_mouth = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.pre_fragment_booking_doctordetail_mouth_line, "field 'pre_fragment_booking_doctordetail_mouth_line'");
        // The underline views are kept as plain View with no cast, because the fragment only
        // changes their background color.
        target.pre_fragment_booking_doctordetail_mouth_line = view;
        view = (View)finder.findRequiredView(source, R.id.pre_fragment_booking_doctordetail_secondmouth_line, "field 'pre_fragment_booking_doctordetail_secondmouth_line'");
        target.pre_fragment_booking_doctordetail_secondmouth_line = view;
        view = (View)finder.findRequiredView(source, R.id.pre_fragment_booking__calendar_viewpager, "field 'pre_fragment_booking__calendar_viewpager'");
        target.pre_fragment_booking__calendar_viewpager = (ViewPager)view;
        view = (View)finder.findRequiredView(source, R.id.ll_choose_position, "field 'mLlChoosePosition'");
        target.mLlChoosePosition = (LinearLayout)view;
        view = (View)finder.findRequiredView(source, R.id.tv_flex_goodat, "field 'tvFlexGoodAt'");
        target.tvFlexGoodAt = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.pre_fragment_doc_goodat, "field 'tvGoodAt'");
        target.tvGoodAt = (MyTextViewGetLine)view;
        view = (View)finder.findRequiredView(source, R.id.tv_position_list_item, "field 'tvPositionListItem'");
        target.tvPositionListItem = (TextView)view;
        // The doctor header and the two month tab layouts have no field on the fragment. Their
        // views are looked up only to attach click listeners.
        view = (View)finder.findRequiredView(source, R.id.pre_fragment_booking_docdetail_doc, "method 'onClickDoc'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClickDoc(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.pre_fragment_booking_doctordetail_secondmouth_layout, "method 'onClickSecondMouth_layout'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClickSecondMouth_layout(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.pre_fragment_booking_doctordetail_mouth_layout, "method 'onClickMouth_layout'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClickMouth_layout(p0);
            }
        });
    }

    /**
     * Clears only the field references set by inject. The click listeners attached to the views
     * stay in place. The three listener-only views have no field, so there is nothing to clear for
     * them.
     */
    public static void reset(DoctorRegisterDetailFragment target)
    {
        target.pre_view_booking_docdetail_pic = null;
        target.pre_view_booking_docdetail_name = null;
        target.pre_view_booking_docdetail_distinction = null;
        target.pre_view_booking_docdetail_hospital = null;
        target.pre_fragment_booking_docdetail_experienceCnt = null;
        target.pre_fragment_booking_docdetail_zixunCnt = null;
        target.ll_doc_goodat = null;
        target.pre_fragment_booking_doctordetail_secondmouth = null;
        target.pre_fragment_booking_doctordetail_mouth = null;
        target.pre_fragment_booking_doctordetail_mouth_line = null;
        target.pre_fragment_booking_doctordetail_secondmouth_line = null;
        target.pre_fragment_booking__calendar_viewpager = null;
        target.mLlChoosePosition = null;
        target.tvFlexGoodAt = null;
        target.tvGoodAt = null;
        target.tvPositionListItem = null;
    }
}
