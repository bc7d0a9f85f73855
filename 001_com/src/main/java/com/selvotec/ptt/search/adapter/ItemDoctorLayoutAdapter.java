/*
 * Fills one doctor list item view with a doctor's data. Each setter looks up a child view under
 * the root given to the constructor and sets its text, visibility, rating or click handler, so the
 * setters are independent and can be called in any order. Status flags arrive as strings such as
 * "0", "1" or "2" and are compared with equals on the constant, so a null flag falls into the
 * default branch. Long counts are shortened to "99+" or "999+", and percentage scores are turned
 * into star ratings. The phone button sends the user either to login or to the telephone booking
 * screen.
 */
package com.selvotec.ptt.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import org.apache.commons.lang.StringUtils;

public class ItemDoctorLayoutAdapter {

    //信息列表忙状态规则：1表示不可获取点赞；2表示点赞信息审核中；0表示可获取点赞

    //拨打电话--疾病信息
    public static final String UMENGGEVENT_TELON_DISEASE = "UmengeventTelonDisease";
    //拨打电话--搜索
    public static final String UMENGGEVENT_TELON_SEARCH = "UmengeventTelonSearch";
    public static final String UMENGGEVENT_TELON_HOS = "UmengeventTelonHos";
    //拨打电话--查询科室
    public static final String UMENGGEVENT_TELON_DEPART = "UmengeventTelonDepart";
    public static final String UMENGGEVENT_TELON_DEPART_RECOMMAND = "UmengeventTelonDepartRecommand";

    //不点赞状态
    private final String STATUS_NOT_AVAILABLE = "1";
    private final String STATUS_NORMAL = "0";
    private final String STATUS_IN_CHECKING = "2";

    /**
     * Root of the item layout. Every setter calls findViewById on it, so it must contain every id
     * those setters use.
     */
    View mItemDoctorLayout;


    /**
     * Flag value meaning "show" for the booking and case icons; any other string, null included,
     * hides them.
     */
    private final String VISIBLE = "1";
    private final int LENGTH_VALUE = 3;
    private final String RATING_DEFAULT_VALUE = "0";
    private String mUmengPageType;
    /**
     * Both are read once, when the adapter is built. The phone click therefore opens screens from
     * whichever activity was on top at construction time.
     */
    Context context = HelperFactory.getInstance().getContext();
    Activity activity = HelperFactory.getInstance().getTopActivity();
    public static final String RATING_TYPE_DISEASE = "该疾病";
    public static final String RATING_TYPE_OVERALL = "综合";
    /**
     * Inserted into the ptt_rating_hint text by setRating. The two-argument constructor keeps this
     * disease label.
     */
    private String mRatingType = RATING_TYPE_DISEASE;
    private final String DEFAULT_REPLAY = "暂无";
    /**
     * Opaque dark grey in ARGB form, used only when setDoctorResentReplay shows its placeholder
     * text.
     */
    private final int GRAY = 0xff646464;
    private final String DEFAULT_RANK_DOCTOR = "票数";
    private final String DEFAULT_RANK_DISEASE = "票";


    /**
     * @param itemDoctorLayout doctor_item_layout整个布局view
     * @param umengPageType    友盟点击用变量
     */
    public ItemDoctorLayoutAdapter(View itemDoctorLayout,
                                   String umengPageType) {
        mItemDoctorLayout = itemDoctorLayout;
        mUmengPageType = umengPageType;
    }


    /**
     * @param itemDoctorLayout doctor_item_layout整个布局view
     * @param umengPageType    友盟点击用变量
     * @param ratingType       点赞类别(该疾病,综合)
     */
    public ItemDoctorLayoutAdapter(View itemDoctorLayout,
                                   String umengPageType,
                                   String ratingType) {
        mItemDoctorLayout = itemDoctorLayout;
        mUmengPageType = umengPageType;
        mRatingType = ratingType;
    }

    /**
     * 服务之星图标显示
     *
     * @param flage serviceStarLogo对应的字段
     */
    public void setServiceStarShow(int flage) {
        ImageView mIvServiceStarShow = (ImageView) mItemDoctorLayout
                .findViewById(R.id.doctor_service_tag);

        // Zero hides the service star icon; any other value, negatives included, shows it.
        mIvServiceStarShow
                .setVisibility(flage == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 医生头像
     *
     * @param doctorLogo 头像地址
     */
    public void setDoctorLogo(String doctorLogo) {
        HelperFactory.getInstance().getImaghelper()
                .load(doctorLogo,
                        ((RoundImageView) mItemDoctorLayout
                                .findViewById(R.id.iv_doctor_head)),
                        R.drawable.ptt_doctor_default_icon);
    }

    /**
     * 医生名称
     *
     * @param doctorName 医生名称
     */
    public void setDoctorName(String doctorName) {
        ((TextView) mItemDoctorLayout.findViewById(R.id.tv_doctor_name))
                .setText(StringUtils.isNotBlank(doctorName) ? doctorName : "");
    }

    /**
     * 医生级别
     *
     * @param doctorGrade 级别
     */
    public void setDoctorGrade(String doctorGrade) {
        ((TextView) mItemDoctorLayout.findViewById(R.id.tv_doctor_full_grade))
                .setText(StringUtils.isNotBlank(doctorGrade) ? doctorGrade : "");
    }

    /**
     * 医生所在医院，科室
     *
     * @param doctorHos ：医院--科室
     */
    public void setDoctorHospital(String doctorHos) {
        ((TextView) mItemDoctorLayout.findViewById(R.id.tv_doctor_hospital))
                .setText(StringUtils.isNotBlank(doctorHos) ? doctorHos : "");
    }

    /**
     * 医生排名显示状态
     *
     * @param rankShow 0:不显示，1:热门医生,2:推荐
     */
    public void setRankShow(int rankShow) {
        ImageView ivRankShow = (ImageView) mItemDoctorLayout.findViewById(R.id.iv_rank_show);

        // Values other than 0, 1 or 2 match no case and leave the icon's visibility and image as
        // they were.
        switch (rankShow) {
            case 0:
                ivRankShow.setVisibility(View.GONE);
                break;

            case 1:
                ivRankShow.setVisibility(View.VISIBLE);
                ivRankShow.setImageResource(R.drawable.ptt_rank_show_hot);
                ivRankShow.setVisibility(View.VISIBLE);
                break;

            case 2:
                ivRankShow.setVisibility(View.VISIBLE);
                ivRankShow.setImageResource(R.drawable.ptt_rank_show_recommend);
                ivRankShow.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 医生点赞率,/支持率
     *
     * @param supBusy     状态标记：0可获取点赞，1不可获取点赞，2审核中
     * @param recommedVal 医生支持度
     */
    public void setRating(String supBusy, String recommedVal) {
        TextView tv_ratingbar_hint = ((TextView) mItemDoctorLayout.findViewById(R.id.iv_ratingbar_hint));
        // Formats the hint with mRatingType, so it shows the disease label or the overall label
        // depending on the constructor used.
        tv_ratingbar_hint.setText(HelperFactory.getInstance().getContext().getString(R.string.ptt_rating_hint, mRatingType));
        TextView iv_ratingbar_rating = ((TextView) mItemDoctorLayout
                .findViewById(R.id.iv_ratingbar_rating));
        TextView tvRatingDetail = ((TextView) mItemDoctorLayout
                .findViewById(R.id.tv_ratingbar_rating_detail));
        // Only "0" shows the numeric support value. "1" and "2" hide it and show a status message,
        // and any other value, null included, hides it and shows an empty message.
        if (STATUS_NORMAL.equals(supBusy)) {
            iv_ratingbar_rating.setText(recommedVal);
            tvRatingDetail.setVisibility(View.GONE);
            iv_ratingbar_rating.setVisibility(View.VISIBLE);
        } else {
            String strRatingDetail = "";
            if (STATUS_NOT_AVAILABLE.equals(supBusy)) {
                strRatingDetail = context.getString(R.string.ptt_no_recommend_available);
            } else if (STATUS_IN_CHECKING.equals(supBusy)) {
                strRatingDetail = context.getString(R.string.ptt_in_checking);
            }
            iv_ratingbar_rating.setVisibility(View.GONE);
            tvRatingDetail.setVisibility(View.VISIBLE);
            tvRatingDetail.setText(strRatingDetail);
        }
    }

    /**
     * 医生擅长
     *
     * @param doctorGoodAt 擅长
     */
    public void setDoctorSpecialize(String doctorGoodAt) {
        ((TextView) mItemDoctorLayout.findViewById(R.id.tv_doctor_specialize))
                .setText("擅长："
                        + (StringUtils.isNotBlank(doctorGoodAt) ? doctorGoodAt
                        : DEFAULT_REPLAY));
    }

    /**
     * 最近回复
     *
     * @param replyCounts 最近几次回复，
     */
    public void setDoctorResentReplay(String replyCounts) {
        TextView mTvResentReplay = ((TextView) mItemDoctorLayout
                .findViewById(R.id.tv_resent_replay));
        // Starts as the placeholder, so blank input keeps it. Three or more characters are capped:
        // "120" becomes "99+", while "45" is shown as it is.
        String text = DEFAULT_REPLAY;
        UtilLog.d("ItemDoctorLayoutAdapter--text.length():" + text.length());
        UtilLog.d("ItemDoctorLayoutAdapter--resentReplay:" + replyCounts);
        if (StringUtils.isNotBlank(replyCounts)) {
            if (replyCounts.length() >= LENGTH_VALUE) {
                text = "99+";
            } else {
                text = replyCounts;
            }
        }
        // The colour follows the final text: grey only for the placeholder, black for any count.
        if (DEFAULT_REPLAY.equals(text)) {
            mTvResentReplay.setTextColor(GRAY);
        } else {
            mTvResentReplay.setTextColor(Color.BLACK);
        }
        mTvResentReplay.setText(text);
    }

    /**
     * 是否可预约
     *
     * @param bookVisible       医生预约图标显示标志位,0不显示
     * @param consultationVisit 是否开通咨询
     */
    public void hasBookingVisible(String bookVisible,
                                  String consultationVisit) {
        // The icon shows when either flag equals "1": ("0","1") shows it, and (null,"0") hides it.
        mItemDoctorLayout.findViewById(R.id.iv_book_ok).setVisibility(
                VISIBLE.equals(bookVisible)
                        || VISIBLE.equals(consultationVisit) ? View.VISIBLE
                        : View.GONE);
    }

    /**
     * 是否有病例显示
     *
     * @param caseVisible   医生有效病例,1有效
     * @param phoneConsisit 是否开通电话咨询
     */
    public void hasCaseVisible(String caseVisible, String phoneConsisit) {
        // Uses the same either-flag rule as hasBookingVisible, applied to the case icon.
        mItemDoctorLayout.findViewById(R.id.iv_case_ok).setVisibility(
                VISIBLE.equals(caseVisible)
                        || VISIBLE.equals(phoneConsisit) ? View.VISIBLE
                        : View.GONE);
    }

    /**
     * 服务态度
     *
     * @param serviceSatisfaction 服务态度
     */
    public void setAttitude(String serviceSatisfaction) {
        RelativeLayout rlAttitude = (RelativeLayout) mItemDoctorLayout.findViewById(R.id.rt_attitude);
        TextView tvNoAttitude = (TextView) mItemDoctorLayout.findViewById(R.id.tv_attitude_not_available);
        // Blank input swaps the rating row for the not-available label. Otherwise the raw text is
        // shown and also turned into stars, so it must parse as a number once any "%" is removed.
        if (StringUtils.isBlank(serviceSatisfaction)) {
            rlAttitude.setVisibility(View.GONE);
            tvNoAttitude.setVisibility(View.VISIBLE);
        } else {
            TextView tvAttitudeValue = ((TextView) mItemDoctorLayout
                    .findViewById(R.id.tv_ratingbar_value_attitude));
            RatingBar rtAttitude = (RatingBar) mItemDoctorLayout
                    .findViewById(R.id.rb_ratingbar_attitude);
            rlAttitude.setVisibility(View.VISIBLE);
            tvNoAttitude.setVisibility(View.GONE);
            tvAttitudeValue.setText(serviceSatisfaction);
            rtAttitude.setRating(getRatingValue(serviceSatisfaction));
        }

    }

    /**
     * 治疗效果--效果满意度
     *
     * @param effection 效果满意度
     */
    public void setEffect(String effection) {
        RelativeLayout rlEffect = (RelativeLayout) mItemDoctorLayout.findViewById(R.id.rt_effect);
        TextView tvNoEffect = (TextView) mItemDoctorLayout.findViewById(R.id.tv_effect_not_available);
        // Follows the same rule as setAttitude, for the effect row: blank input hides the stars,
        // and any other text must be numeric once "%" is removed.
        if (StringUtils.isBlank(effection)) {
            rlEffect.setVisibility(View.GONE);
            tvNoEffect.setVisibility(View.VISIBLE);
        } else {
            TextView tvEffectValue = ((TextView) mItemDoctorLayout
                    .findViewById(R.id.tv_ratingbar_value));
            RatingBar rtEffect = (RatingBar) mItemDoctorLayout
                    .findViewById(R.id.rb_ratingbar_doctor);
            rlEffect.setVisibility(View.VISIBLE);
            tvNoEffect.setVisibility(View.GONE);
            tvEffectValue.setText(effection);
            rtEffect.setRating(getRatingValue(effection));
        }
    }

    /**
     * @param ratingValue 服务态度，治疗效果
     * @return 如果是80%--4颗星
     */
    private float getRatingValue(String ratingValue) {
        // Removes every "%" and divides by 20, mapping 0–100 onto 0–5 stars. "80%" gives 80 and
        // then 4.0, and "95" gives 4.75. Non-numeric text makes Float.parseFloat throw
        // NumberFormatException.
        String replace = ratingValue.replace("%", "");
        float parseFloat = Float.parseFloat(replace);
        float rating = parseFloat / 20f;
        return rating;
    }

    /**
     * @param ratingAmount 总票数
     * @param rankCount    两年内票数
     * @param rankType     1-按疾病统计，其他-综合统计
     */
    public void setVoteCount(String ratingAmount, String rankCount, String rankType) {
        TextView tvCountIn2Years = ((TextView) mItemDoctorLayout
                .findViewById(R.id.tv_vote_count_in2years));
        TextView tvCountAll = ((TextView) mItemDoctorLayout
                .findViewById(R.id.tv_vote_count_all));
        TextView tvCountAllPre = ((TextView) mItemDoctorLayout
                .findViewById(R.id.tv_vote_count_all_pre));
        // getLegalCount is applied to both counts, so neither may be null.
        tvCountAll.setText(getLegalCount(ratingAmount));
        // rankType "1" gives a suffix form such as "12票" with the disease total label. Any other
        // value, null included, gives a prefix form such as "票数12" with the overall label.
        if (RANK_DISEASE.equals(rankType)) {
            tvCountIn2Years.setText(getLegalCount(rankCount) + DEFAULT_RANK_DISEASE);
            tvCountAllPre.setText(context.getString(R.string.ptt_count_all_disease));
        } else {
            tvCountIn2Years.setText(DEFAULT_RANK_DOCTOR
                    + getLegalCount(rankCount));
            tvCountAllPre.setText(context.getString(R.string.ptt_count_all));
        }

    }

    private String getLegalCount(String countAll) {
        // Any string of four or more characters becomes "999+": "1500" gives "999+", while "999"
        // stays as it is. Null input throws NullPointerException.
        return countAll.length() >= 4 ? "999+" : countAll;
    }

    // 按疾病统计票数的类型值
    private String RANK_DISEASE = "1";

    /**
     * 电话邀约按钮点击事件
     *
     * @param isShow  是否显示
     * @param spaceId 医生空间id
     */
    public void setOnlinePhoneClick(boolean isShow, String spaceId) {
        View btnOnlinePhone = mItemDoctorLayout.findViewById(R.id.rl_online_phone);
        // When the button is shown, the space id is stored as its tag; onlinPhoneClick reads it
        // back from there, so the tag is the only link between this call and the click.
        if (!isShow) {
            btnOnlinePhone.setVisibility(View.GONE);
        } else {
            btnOnlinePhone.setVisibility(View.VISIBLE);
            btnOnlinePhone.setTag(spaceId);
            btnOnlinePhone.setOnClickListener(onlinPhoneClick);
        }
    }

    private View.OnClickListener onlinPhoneClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // Logged-out users go to mobile login, with no analytics event and no network check.
            // Logged-in users are counted under mUmengPageType before the network check.
            if (User.newInstance().isLogined()) {
                UmengUtil.umengClick(context, mUmengPageType);
                // With no connection, a toast is shown and the booking screen is not opened.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                // The cast to String matches the spaceId that setOnlinePhoneClick stores as the
                // tag.
                String spaceId = (String) v.getTag();
                TelOrderBookActivity.startActivity(activity, spaceId, null, "");
            } else {
                LoginWithMobileActivity.startLoginWithMobileActivity(activity);
            }
        }
    };
}
