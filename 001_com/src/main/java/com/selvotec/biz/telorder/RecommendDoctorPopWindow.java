/*
 * Shows a full-width popup at the bottom of the window with recommended doctors in a horizontal
 * list. Tapping an item opens that doctor's home screen and closes the popup, and a tap on the
 * content background also closes it. The constructor stores the list and calls initViews, which
 * builds the popup and attaches an inner BaseAdapter that reads the shared data field on every
 * call. setData replaces that field and asks the adapter to redraw. show refuses to open, and
 * shows a toast instead, when the list is null or empty.
 */
package com.selvotec.biz.telorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorBasicInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorBasicInfoEntity.RecommendDoctor;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class RecommendDoctorPopWindow extends PopupWindow
{
    private Context context;
    private View parentView;
    private View contentView;
    private HorizontalListView recyclerView;

    /**
     * ARGB colour with alpha 0x80 over black, so the popup background is a half-opaque dark layer.
     */
    public static final int BACKGROUND_COLOR = 0x80000000;

    private RecommendDoctorAdapter adapter;
    /**
     * Shared by the popup and its adapter; null is treated as an empty list by getCount, show and
     * getItem.
     */
    private ArrayList<DoctorBasicInfoEntity.RecommendDoctor> data;
    private LayoutInflater inflater;
    private String doctorId;
    private String doctorName;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private Dialog loadingDialog;

    /**
     * The context is later cast to Activity when an item is tapped, so it must be an Activity for
     * navigation to work; parentView is only used as the anchor in show.
     */
    public RecommendDoctorPopWindow(final Context context, View parentView, String doctorName, String doctorId, ArrayList<DoctorBasicInfoEntity.RecommendDoctor> data)
    {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.parentView = parentView;
        this.doctorName = doctorName;
        this.doctorId = doctorId;
        this.data = data;
        // Must run here because setData calls adapter.notifyDataSetChanged, and adapter is only
        // created inside initViews.
        initViews(context);
    }

    private void initViews(Context context)
    {
        contentView = View.inflate(context, R.layout.biz_pop_recommend_doctor, null);
        contentView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The click is recorded through NBSEventTrace before the popup is dismissed.
                NBSEventTrace.onClickEvent(v);
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(BACKGROUND_COLOR);
        // A background drawable together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);

        recyclerView = (HorizontalListView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id)
            {
                // Logs a "tuijian_click" event before navigating.
                UmengUtil.umengClick(RecommendDoctorPopWindow.this.context, "tuijian_click");
                // Reads from the same list the adapter displays, so itemPosition maps to the row
                // that was tapped.
                RecommendDoctor item = getItem(itemPosition);

                // The tapped item's own doctorId and name are passed.
                DoctorHomeActivity.startActivity((Activity) RecommendDoctorPopWindow.this.context, item.doctorId, item.name);
                dismiss();
            }
        });

        adapter = new RecommendDoctorAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Holds no copy of the list; it reads the outer data field on each call, so a replaced list
     * shows up after notifyDataSetChanged.
     */
    class RecommendDoctorAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            // A null list gives zero rows, so getView is not asked for rows from a missing list.
            return data == null ? 0 : data.size();
        }

        @Override
        public RecommendDoctor getItem(int position)
        {
            return data == null ? null : data.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            RecommendDoctorViewHolder holder;
            // Recycled rows reuse the holder kept in the view's tag, which avoids repeated
            // findViewById calls while scrolling.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.biz_item_recommend_doctor, null, false);
                holder = new RecommendDoctorViewHolder(convertView);
                convertView.setTag(holder);
            } else
            {
                holder = (RecommendDoctorViewHolder) convertView.getTag();
            }
            RecommendDoctor item = getItem(position);
            HelperFactory.getInstance().getImaghelper().load(item.headImgUrl, holder.ivHeadImage, R.drawable.ptt_doctor_head_default_no_sperate);
            holder.tvDoctorName.setText(item.name);
            holder.tvHospitalName.setText(item.hospitalName);
            holder.tvOrderQuantity.setText(item.patientCnt);
            if (item.isSanjia())
            {
                holder.ivSanjia.setVisibility(View.VISIBLE);
            } else
            {
                holder.ivSanjia.setVisibility(View.GONE);
            }
            //设置推荐指数
            int starNum = 3;
            // Example: "4" gives 4 stars, "9" is capped to 5, and a null or non-numeric value
            // makes parseInt throw, which leaves the default of 3. Values below 5 are passed on as
            // parsed.
            try
            {
                starNum = Integer.parseInt(item.recommandIndex);
                if (starNum > 5)
                {
                    starNum = 5;
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            holder.ratingStar.setRating(starNum);

            // the last item shows no divider
            final int lastPosition = getCount() - 1;
            // With 4 items lastPosition is 3, and with 1 item position 0 hides its divider.
            // INVISIBLE keeps the divider's space, so row widths stay the same.
            if (position == (lastPosition))
            {
                holder.line.setVisibility(View.INVISIBLE);
            } else
            {
                holder.line.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }

    /**
     * Caches the subviews of one biz_item_recommend_doctor row so that getView can fill them
     * without looking them up again.
     */
    class RecommendDoctorViewHolder
    {
        public RoundImageView ivHeadImage;
        public View ivSanjia;
        public TextView tvDoctorName;
        public TextView tvHospitalName;
        public TextView tvOrderQuantity;
        public RatingBar ratingStar;
        public View line;

        public RecommendDoctorViewHolder(View itemView)
        {
            this.ivHeadImage = (RoundImageView) itemView.findViewById(R.id.iv_doctor_portrait);
            this.ivSanjia = itemView.findViewById(R.id.iv_sanjia_tag);
            this.tvDoctorName = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            this.tvHospitalName = (TextView) itemView.findViewById(R.id.tv_hospital);
            this.tvOrderQuantity = (TextView) itemView.findViewById(R.id.tv_order_quantity);
            this.ratingStar = (RatingBar) itemView.findViewById(R.id.rating_star);
            this.line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Replaces the list and redraws an open popup; it does not open the popup itself. Passing null
     * empties the list.
     */
    public void setData(ArrayList<DoctorBasicInfoEntity.RecommendDoctor> data)
    {
        this.data = data;
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns null when there is no list, and throws IndexOutOfBoundsException for a position
     * outside the list.
     */
    public RecommendDoctor getItem(int position)
    {
        return data == null ? null : data.get(position);
    }

    public void show()
    {
        // Example: with an empty list the toast is shown and the popup never opens.
        if (data == null || data.size() == 0)
        {
            ToastUtil.shortShow(R.string.service_return_404_502);
            return;
        }
        // Anchors the popup to the bottom of the window that holds parentView, with no offset.
        this.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private void showLoading()
    {
        // The dialog is built once and then reused on later calls.
        if (loadingDialog == null)
        {
            loadingDialog = DialogUtils.getWaitDialog(context);
        }
        // The isShowing check keeps repeated calls from calling show on a dialog that is already
        // visible.
        if (!loadingDialog.isShowing())
        {
            loadingDialog.show();
        }
    }

    private void hiddenLoading()
    {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }

}
