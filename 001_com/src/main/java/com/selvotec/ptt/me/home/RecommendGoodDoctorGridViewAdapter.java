/*
 * Backs a grid of recommended doctors and lets the user share any one doctor through WeChat or QQ.
 * getView binds each doctor's photo, name, title and hospital text to a recycled row view and
 * attaches a share button. A tap on that button copies the doctor's share text into four shared
 * string fields and opens a bottom sheet via showSharePop. PopClickListener then reads those
 * fields to build the share for the chosen target. The fields must be set by the button handler
 * before the sheet is shown.
 */
package com.selvotec.ptt.me.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.me.home.entity.RecommendGoodDoctorEntity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RecommendGoodDoctorGridViewAdapter extends BaseAdapter
{
    /**
     * Held as an Activity rather than a plain Context because it is also used to build the Dialog
     * and the share builder.
     */
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Never null after construction: a null argument is replaced by an empty list, so getCount
     * returns 0.
     */
    private List<RecommendGoodDoctorEntity.ContentEntity.DoctorInfoEntity> mServiceStarList;
    /**
     * Supplies the fast-click check that PopClickListener uses to drop rapid repeated taps.
     */
    private SupplyDataHelper supplyDataHelper = new SupplyDataHelper();
    /**
     * Keeps the most recently created share sheet; each call to showSharePop that finds a share
     * app replaces it.
     */
    Dialog dialog;

    public RecommendGoodDoctorGridViewAdapter(Activity context, List<RecommendGoodDoctorEntity.ContentEntity.DoctorInfoEntity> services)
    {
        if (services == null)
        {
            this.mServiceStarList = new ArrayList<>();
        }
        else
        {
            // The caller's list is stored as given, not copied.
            this.mServiceStarList = services;
        }
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return mServiceStarList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mServiceStarList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            // Inflated without a parent, so the item layout's root layout parameters are not
            // applied from a parent here.
            convertView = mLayoutInflater.inflate(R.layout.pre_recommondgooddoctor_gridviewitem, null);
            holder.iv_doctor_head_frame = (RoundImageView) convertView.findViewById(R.id.iv_doctor_head_frame);
            holder.pre_doctor_name = (TextView) convertView.findViewById(R.id.pre_doctor_name);
            holder.pre_doctor_fautle = (TextView) convertView.findViewById(R.id.pre_doctor_fautle);
            holder.pre_doctor_hospital = (TextView) convertView.findViewById(R.id.pre_doctor_hospital);
            holder.pre_recommend_number = (TextView) convertView.findViewById(R.id.pre_recommend_number);
            holder.pre_goto_recommend = (Button) convertView.findViewById(R.id.pre_goto_recommend);
            // The holder is cached on the row view so a recycled convertView skips the
            // findViewById lookups.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener created below can read this row's doctor when it is
        // tapped later.
        final RecommendGoodDoctorEntity.ContentEntity.DoctorInfoEntity bean = mServiceStarList.get(position);
        HelperFactory.getInstance().getImaghelper().load(bean.getHeadImgUrl(), holder.iv_doctor_head_frame, R.drawable.icon_default_doctor_head);
        // These four fields are shared by all rows, so after a grid pass they hold the last row
        // bound, not a chosen one.
        content = "该医生已获得" + bean.getRecommendCount() + "次推荐";
        title = bean.getDoctorName() + " " + bean.getDoctorGrade() + "，" + bean.getHospitalName();
        imgurl = bean.getHeadImgUrl();
        downloadurl = bean.getTouchIntroUrl();
        holder.pre_doctor_name.setText(bean.getDoctorName());
        // Visibility is reset first because a recycled row may have been made INVISIBLE for an
        // earlier doctor.
        holder.pre_doctor_fautle.setVisibility(View.VISIBLE);
        // Shows grade and education joined by a space, or whichever one is non-null. For example,
        // grade "G" and education null gives "G". When both are null the view is hidden but keeps
        // its space.
        if (bean.getDoctorEducate() == null && bean.getDoctorGrade() == null )
        {
            holder.pre_doctor_fautle.setVisibility(View.INVISIBLE);
        }
        else if(bean.getDoctorEducate() == null){
            holder.pre_doctor_fautle.setText(bean.getDoctorGrade());
        }
        else if(bean.getDoctorGrade() == null){
            holder.pre_doctor_fautle.setText(bean.getDoctorEducate());
        }
        else
        {
            holder.pre_doctor_fautle.setText(bean.getDoctorGrade() + " " + bean.getDoctorEducate());
        }
        holder.pre_doctor_hospital.setVisibility(View.VISIBLE);
        // Same rule as the title line: hospital and faculty are joined with a space, or the
        // non-null one is shown, or the view is hidden when both are null.
        if (bean.getHospitalName() == null && bean.getFacultyName() == null )
        {
            holder.pre_doctor_hospital.setVisibility(View.INVISIBLE);
        }
        else if(bean.getHospitalName() == null){
            holder.pre_doctor_hospital.setText(bean.getFacultyName());
        }
        else if(bean.getFacultyName() == null){
            holder.pre_doctor_hospital.setText(bean.getHospitalName());
        }
        else
        {
            holder.pre_doctor_hospital.setText(bean.getHospitalName()+ " " + bean.getFacultyName());
        }
        holder.pre_recommend_number.setText(bean.getRecommendCount());
        holder.pre_goto_recommend.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // report the click to the monitoring agent
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/home/RecommendGoodDoctorGridViewAdapter$2", "onClick", "onClick(Landroid/view/View;)V");
                MobclickAgent.onEvent(mContext, "activity_button");
                // The shared share fields are rewritten for the tapped doctor before the sheet
                // opens. Without this, the share would use whichever row getView bound last.
                content = "该医生已获得" + bean.getRecommendCount() + "次推荐";
                // Unlike the version in getView, blank name or hospital values become "" here, so
                // the title never contains "null" for them.
                title = isBlank(bean.getDoctorName()) + " " + bean.getDoctorGrade() + "，" + isBlank(bean.getHospitalName());
                imgurl = bean.getHeadImgUrl();
                downloadurl = bean.getTouchIntroUrl();
                showSharePop();
            }
        });

        return convertView;
    }

    String title = "";
    String content = "";
    String imgurl = "";
    String downloadurl = "";

    /**
     * Maps null, empty or whitespace-only input to "" and returns any other string unchanged. For
     * example, "  " becomes "".
     */
    private String isBlank(String input)
    {
        return StringUtils.isBlank(input) ? "" : input;
    }

    /**
     * Cuts the name to max characters and appends "..." only when it is longer. For example,
     * "abcdef" with max 3 gives "abc...", and a name of exactly 3 characters is returned as is. A
     * null name throws a NullPointerException.
     */
    private String isMaxLengthForName(String name, int max)
    {
        if (name.length() > max)
        {
            return name.substring(0, max) + "...";
        }

        return name;
    }

    private static class ViewHolder
    {
        private RoundImageView iv_doctor_head_frame;
        private TextView pre_doctor_name;
        private TextView pre_recommend_number;
        private TextView pre_doctor_hospital;
        private TextView pre_doctor_fautle;
        private Button pre_goto_recommend;
    }

    /**
     * Only a finished share is reported to analytics; start, error and cancel do nothing.
     */
    private UMShareListener mUMShareListener = new UMShareListener()
    {
        @Override
        public void onResult(SHARE_MEDIA platform)
        {
            UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "myRecommendedfriends");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t)
        {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media)
        {

        }

        @Override
        public void onStart(SHARE_MEDIA platform)
        {
        }
    };

    /**
     * Hides each pair of share targets whose app is missing. The WeChat and Moments rows depend on
     * WeChat, and the QQ and Qzone rows depend on QQ. It opens the sheet only if at least one of
     * the two apps is installed. Each row gets its own PopClickListener, which tells the targets
     * apart by view id.
     */
    private void showSharePop()
    {
        View dialog_view = View.inflate(mContext, R.layout.ptt_app_recommend, null);
        LinearLayout mLlShareToWechat = (LinearLayout) dialog_view.findViewById(R.id.ll_share_to_wechat);
        LinearLayout mLlShareToFriendsCircle = (LinearLayout) dialog_view.findViewById(R.id.ll_share_to_friends_circle);
        LinearLayout mLlShareToQQFriends = (LinearLayout) dialog_view.findViewById(R.id.ll_share_to_qq_friends);
        LinearLayout mLlShareToQzone = (LinearLayout) dialog_view.findViewById(R.id.ll_share_to_qzone);
        mLlShareToFriendsCircle.setOnClickListener(new PopClickListener());
        mLlShareToQQFriends.setOnClickListener(new PopClickListener());
        mLlShareToQzone.setOnClickListener(new PopClickListener());
        mLlShareToWechat.setOnClickListener(new PopClickListener());
        boolean flag = UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.WEIXIN);
        if (!flag)
        {
            mLlShareToWechat.setVisibility(View.GONE);
            mLlShareToFriendsCircle.setVisibility(View.GONE);
        }
        boolean betaFlag = UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.QQ);
        if (!betaFlag)
        {
            mLlShareToQQFriends.setVisibility(View.GONE);
            mLlShareToQzone.setVisibility(View.GONE);
        }
        // Installation is checked again here instead of reusing flag and betaFlag; the dialog is
        // shown when either app is present.
        if (UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.QQ) || UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.WEIXIN))
        {
            dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            dialog.setContentView(dialog_view);
            Window dialogWindow = dialog.getWindow();
            // Anchors the sheet to the bottom of the screen with zero x and y offset from that
            // edge.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp;
            lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
            dialog.show();
        }
        else
        {
            // Neither app is installed, so no sheet opens and only a long toast is shown.
            ToastUtil.longShow("您暂时没有可用的推荐方式，请下载微信或QQ");
        }
    }

    private class PopClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // report the click to the monitoring agent
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/home/RecommendGoodDoctorGridViewAdapter$PopClickListener", "onClick", "onClick(Landroid/view/View;)V");
            // Taps that the helper judges too quick after the previous one are ignored entirely,
            // so no share starts.
            if (!supplyDataHelper.isFastClick())
            {
                // The builder is filled from the shared fields set by the row's button handler, so
                // it shares the doctor whose button opened the sheet.
                WebShareBuilder webShareBuilder = new WebShareBuilder(mContext)
                        .setCallback(mUMShareListener)
                        .setTitle("推荐给你一位好医生，" + title)
                        .setText(content)
                        .setUrl(downloadurl)
                        .setThumb(imgurl);
                switch (v.getId())
                {
                    case R.id.ll_share_to_wechat:
                        // Each target checks connectivity separately. Offline, it shows a
                        // no-internet toast and neither logs an event nor shares.
                        if (NetWorkUtils.isNetworkConnected())
                        {
                            MobclickAgent.onEvent(mContext, "activitypage_weixin");
                            webShareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN).doShare();
                        }
                        else
                        {
                            ToastUtil.longShow(R.string.no_internet);
                        }
                        break;

                    case R.id.ll_share_to_friends_circle:
                        if (NetWorkUtils.isNetworkConnected())
                        {
                            MobclickAgent.onEvent(mContext, "activitypage_pengyouquan");
                            webShareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE).doShare();
                        }
                        else
                        {
                            ToastUtil.longShow(R.string.no_internet);
                        }
                        break;
                    case R.id.ll_share_to_qq_friends:
                        if (NetWorkUtils.isNetworkConnected())
                        {
                            MobclickAgent.onEvent(mContext, "activitypage_qq");
                            webShareBuilder.setShareMedias(SHARE_MEDIA.QQ).doShare();
                        }
                        else
                        {
                            ToastUtil.longShow(R.string.no_internet);
                        }
                        break;
                    case R.id.ll_share_to_qzone:
                        if (NetWorkUtils.isNetworkConnected())
                        {
                            MobclickAgent.onEvent(mContext, "activitypage_qqkongjian");
                            // A view id that matches none of the four cases falls through the
                            // switch and does nothing.
                            webShareBuilder.setShareMedias(SHARE_MEDIA.QZONE).doShare();
                        }
                        else
                        {
                            ToastUtil.longShow(R.string.no_internet);
                        }
                        break;
                }
            }
        }
    }

}
