/*
 * Fills one doctor row of a list with data, writing onto an item view that is already inflated.
 * Each setter looks up a child view by id under the layout given to the constructor and sets its
 * text, image, color or visibility, so callers can use any subset of setters in any order. The
 * shared state is the item layout, the context and top activity taken from HelperFactory when the
 * helper is built, and mRatingType, which the three-argument setRating rewrites for later calls.
 * The online-phone button stores the doctor's space id in its view tag, and one shared click
 * listener reads it back to open either booking or login.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view.LookMoreFlowLayout;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.entity.FacultyInfo;
import com.selvotec.ptt.section.SickNessSymptomaticDoctorEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * desc：专家列表帮助类
 */
public class ItemDoctorLayoutHelper {
    public static final String LOCATION = "";
    /**
     * Service type codes; setPriceView compares its type argument against these same literal
     * values "0" to "3".
     */
    public static final String TYPE_YIZHEN = "0";
    public static final String TYPE_TEXT = "1";
    public static final String TYPE_TEL = "2";
    public static final String TYPE_VIDEO = "3";
    public static final String UMENGGEVENT_TELON_SEARCH = "UmengeventTelonSearch";
    public static final String UMENGGEVENT_TELON_DISEASE = "UmengeventTelonDisease";
    public static final String UMENGGEVENT_TELON_HOS = "UmengeventTelonHos";
    public static final String UMENGGEVENT_TELON_DEPART = "UmengeventTelonDepart";
    public static final String UMENGGEVENT_TELON_DEPART_RECOMMAND = "UmengeventTelonDepartRecommand";
    /**
     * Recommend-status codes read by setRating: "1" means no recommend rate, "2" means under
     * review, and the normal case "0" is tested through RATING_DEFAULT_VALUE.
     */
    private final String STATUS_NOT_AVAILABLE = "1";
    private final String STATUS_NORMAL = "0";
    private final String STATUS_IN_CHECKING = "2";
    /**
     * Flag value meaning "on" in the string flags passed to the booking and case tag setters.
     */
    private final String VISIBLE = "1";
    TextView tv_reply;
    private final int LENGTH_VALUE = 3;
    private final String RATING_DEFAULT_VALUE = "0";
    /**
     * Captured once at construction; used for string lookups, dp conversion and building the
     * hospital TextViews.
     */
    Context context = HelperFactory.getInstance()
            .getContext();

    /**
     * The activity on top when the helper is constructed; it supplies the screen width, inflates
     * vote items and starts the booking and login screens, so it holds the right host only if the
     * helper is built while that screen is in front.
     */
    Activity activity = HelperFactory.getInstance()
            .getTopActivity();
    /**
     * Root of the row; every setter finds its child views under it by id.
     */
    View mItemDoctorLayout;
    private String mUmengPageType;
    /**
     * Inserted into the ptt_rating_hint string; starts as the disease wording, the three-argument
     * constructor can override it, and setRating with a rankType overwrites it, so later
     * two-argument calls show that choice.
     */
    private String mRatingType = RATING_TYPE_DISEASE;
    public static final String RATING_TYPE_DISEASE = "该疾病";
    public static final String RATING_TYPE_OVERALL = "综合";
    /**
     * Placeholder shown when a value is missing; setters also compare text against it to draw
     * placeholder text in GRAY.
     */
    private final String DEFAULT_REPLAY = "暂无";
    private final int GRAY = 0xff969696;
    /**
     * Label placed before the count in the overall vote wording, while DEFAULT_RANK_DISEASE
     * follows the count in the disease wording.
     */
    private final String DEFAULT_RANK_DOCTOR = "票数";
    private final String DEFAULT_RANK_DISEASE = "票";
    /**
     * rankType value that selects the disease-specific wording in setRating and setVoteCount.
     */
    private String RANK_DISEASE = "1";

    /**
     * Keeps the default disease rating wording.
     */
    public ItemDoctorLayoutHelper(View itemDoctorLayout, String umengPageType) {
        mItemDoctorLayout = itemDoctorLayout;
        mUmengPageType = umengPageType;
    }

    /**
     * ratingType is the word shown in the rating hint, for example RATING_TYPE_OVERALL.
     */
    public ItemDoctorLayoutHelper(View itemDoctorLayout, String umengPageType, String ratingType) {
        mItemDoctorLayout = itemDoctorLayout;
        mUmengPageType = umengPageType;
        this.mRatingType = ratingType;
    }

    /**
     * 绿色服务标签
     *
     * @param flage
     */
    public void setServiceStarShow(int flage) {
        ImageView serviceTag = (ImageView) mItemDoctorLayout
                .findViewById(R.id.doctor_service_tag);
        // A flage of 0 hides the tag and any other value shows it.
        serviceTag.setVisibility(flage == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads the logo URL into the round head image, passing the default head drawable resource to
     * the image helper.
     */
    public void setDoctorLogo(String logoUrl) {
        HelperFactory.getInstance().getImaghelper().load(logoUrl, (RoundImageView) mItemDoctorLayout
                .findViewById(R.id.iv_doctor_head), R.drawable.icon_default_doctor_head);
    }

    /**
     * A blank or null name becomes empty text, so a reused row does not keep the previous doctor's
     * name; grade and hospital follow the same rule.
     */
    public void setDoctorName(String name) {
        ((TextView) mItemDoctorLayout.findViewById(R.id.tv_doctor_full_name))
                .setText(StringUtils.isNotBlank(name) ? name : "");
    }

    public void setDoctorGrade(String grade) {
        ((TextView) mItemDoctorLayout.findViewById(R.id.tv_doctor_full_grade))
                .setText(StringUtils.isNotBlank(grade) ? grade : "");
    }

    /**
     * 三甲信息
     *
     * @param isSanJia 1是；0否
     */
    public void setSanjiaLabel(String isSanJia) {
        // 三甲标签
        ImageView mIvSanjia = (ImageView) mItemDoctorLayout
                .findViewById(R.id.iv_sanjia_tag);
        // isSanJia must not be null, because the equals call runs on it; any value other than "1"
        // hides the label.
        if (isSanJia.equals("1")) {
            mIvSanjia.setVisibility(View.VISIBLE);
        } else {
            mIvSanjia.setVisibility(View.GONE);
        }
    }

    public void setChatPrice(String isOpenTxt, String chatPrice) {
        TextView textView = (TextView) mItemDoctorLayout
                .findViewById(R.id.tv_chat_price);
        // isOpenTxt must not be null. "1" shows the chat icon and the price with a yuan suffix
        // ("30" becomes "30元"); any other value shows the unopened icon and gray "未开通" text.
        if (isOpenTxt.equals("1")) {
            Drawable drawable = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.online_seedoctor_chat_icon);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so its intrinsic
            // minimum size is set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setText(chatPrice + "元");
        } else {
            Drawable drawable = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.online_seedoctor_chat_unopen_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setText(Html.fromHtml("<font color='#969696'>未开通</font>"));
        }
    }

    public void setDoctorHospital(String hospital) {
        ((TextView) mItemDoctorLayout.findViewById(R.id.tv_doctor_full_hospital))
                .setText(StringUtils.isNotBlank(hospital) ? hospital : "");
    }

    /**
     * 专家推荐
     */
    public void setRankShow(int rankShow) {
        ImageView ivRankShow = (ImageView) mItemDoctorLayout.findViewById(R.id.iv_rank_show);
        // 0 hides the badge, 1 shows the hot image and 2 shows the recommend image; any other
        // value leaves the badge as an earlier call set it.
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
     * 是否显示开设外科门诊
     *
     * @param isShowSurgeryAppointment
     */
    public void setIsShowSurgeryAppointment(boolean isShowSurgeryAppointment) {
        TextView tv_isOpenClinic = (TextView) mItemDoctorLayout
                .findViewById(R.id.tv_isOpenClinic);
        if (isShowSurgeryAppointment) {
            tv_isOpenClinic.setVisibility(View.VISIBLE);
        } else {
            tv_isOpenClinic.setVisibility(View.GONE);
        }
    }

    /**
     * The hint uses the current mRatingType. Status "0" shows ratingValue as it is; "1" and "2"
     * hide the value and show the no-recommend or under-review string instead, and any other
     * status shows an empty detail. This version only hides iv_ratingbar_text and never shows it
     * again.
     */
    public void setRating(String recommedStatus, String ratingValue) {
        TextView tv_ratingbar_hint = (TextView) mItemDoctorLayout
                .findViewById(R.id.iv_ratingbar_hint);
        tv_ratingbar_hint.setText(HelperFactory.getInstance().getContext().getString(R.string.ptt_rating_hint,
                mRatingType));
        TextView iv_ratingbar_rating = (TextView) mItemDoctorLayout
                .findViewById(R.id.iv_ratingbar_rating);
        TextView tvRatingDetail = (TextView) mItemDoctorLayout
                .findViewById(R.id.tv_ratingbar_rating_detail);
        TextView tv_ratingbar_text = (TextView) mItemDoctorLayout
                .findViewById(R.id.iv_ratingbar_text);
        if (RATING_DEFAULT_VALUE.equals(recommedStatus)) {
            iv_ratingbar_rating.setText(ratingValue);
            tvRatingDetail.setVisibility(View.GONE);
            iv_ratingbar_rating.setVisibility(View.VISIBLE);
        } else {//0表示数据正常展示,1表示无推荐率,2表示审核中
            String rating = "";
            if (STATUS_NOT_AVAILABLE.equals(recommedStatus)) {
                rating = context.getString(R.string.ptt_no_recommend_available);
            } else if (STATUS_IN_CHECKING.equals(recommedStatus)) {
                rating = context.getString(R.string.ptt_in_checking);
            }
            iv_ratingbar_rating.setVisibility(View.GONE);
            // Not every layout that uses this helper has iv_ratingbar_text, so the null check lets
            // the same code serve those rows.
            if (tv_ratingbar_text != null) {
                tv_ratingbar_text.setVisibility(View.GONE);
            }
            tvRatingDetail.setVisibility(View.VISIBLE);
            tvRatingDetail.setText(rating);


        }

    }

    public void setRating(String recommendStatus, String ratingValue, String rankType) {
        TextView tv_ratingbar_hint = (TextView) mItemDoctorLayout
                .findViewById(R.id.iv_ratingbar_hint);
        // Also stores the chosen wording in mRatingType, so it outlasts this call: "1" gives the
        // disease wording and anything else, null included, gives the overall wording.
        if (RANK_DISEASE.equals(rankType)) {
            mRatingType = "该疾病";
        } else {
            mRatingType = "综合";
        }
        tv_ratingbar_hint.setText(HelperFactory.getInstance().getContext().getString(R.string.ptt_rating_hint,
                mRatingType));
        TextView iv_ratingbar_rating = (TextView) mItemDoctorLayout
                .findViewById(R.id.iv_ratingbar_rating);
        TextView tvRatingDetail = (TextView) mItemDoctorLayout
                .findViewById(R.id.tv_ratingbar_rating_detail);
        TextView iv_ratingbar_text = (TextView) mItemDoctorLayout
                .findViewById(R.id.iv_ratingbar_text);
        // Unlike the two-argument version, the normal status makes the optional label visible
        // again, which undoes a hide from an earlier status on a reused row.
        if (RATING_DEFAULT_VALUE.equals(recommendStatus)) {
            if (iv_ratingbar_text != null) {
                iv_ratingbar_text.setVisibility(View.VISIBLE);
            }
            iv_ratingbar_rating.setText(ratingValue);
            tvRatingDetail.setVisibility(View.GONE);
            iv_ratingbar_rating.setVisibility(View.VISIBLE);
        } else {//0表示数据正常展示,1表示无推荐率,2表示审核中
            String rating = "";
            if (STATUS_NOT_AVAILABLE.equals(recommendStatus)) {
                rating = context.getString(R.string.ptt_no_recommend_available);
            } else if (STATUS_IN_CHECKING.equals(recommendStatus)) {
                rating = context.getString(R.string.ptt_in_checking);
            }
            if (iv_ratingbar_text != null) {
                iv_ratingbar_text.setVisibility(View.GONE);
            }
            iv_ratingbar_rating.setVisibility(View.GONE);
            tvRatingDetail.setVisibility(View.VISIBLE);
            tvRatingDetail.setText(rating);

        }
    }

    /**
     * Blank specialty text falls back to the placeholder after the fixed label prefix.
     */
    public void setDoctorSpecialize(String specialize) {
        ((TextView) mItemDoctorLayout.findViewById(R.id.tv_doctor_specialize))
                .setText("擅长：" + (StringUtils.isNotBlank(specialize) ? specialize : DEFAULT_REPLAY));
    }

    public void setReplaDesc(String desc) {
        // A blank description hides the whole reply row, not just this text; a real one shows it again.
        if (StringUtils.isNotBlank(desc)) {
            mItemDoctorLayout.findViewById(R.id.ll_reply_probability).setVisibility(View.VISIBLE);
            ((TextView) mItemDoctorLayout.findViewById(R.id.tv_reply_desc)).setText(desc);
        } else {
            ((LinearLayout) mItemDoctorLayout
                    .findViewById(R.id.ll_reply_probability)).setVisibility(View.GONE);
        }
    }

    public void setRepla(String Repla) {
        // Blank input hides the whole reply row, and nothing here shows it again. The placeholder
        // is drawn in GRAY and a real value in black.
        if (StringUtils.isNotBlank(Repla)) {
            ((TextView) mItemDoctorLayout.findViewById(R.id.tv_reply)).setText(Repla);
            if (DEFAULT_REPLAY.equals(Repla)) {
                ((TextView) mItemDoctorLayout.findViewById(R.id.tv_reply)).setTextColor(GRAY);
            } else {
                ((TextView) mItemDoctorLayout.findViewById(R.id.tv_reply)).setTextColor(Color.BLACK);
            }

        } else {
            ((LinearLayout) mItemDoctorLayout
                    .findViewById(R.id.ll_reply_probability)).setVisibility(View.GONE);
        }

    }

    public void setRepla_online(String Repla) {
        // The placeholder hides the 24-hour row, and any other value, null included, goes into the
        // reply text.
        if (DEFAULT_REPLAY.equals(Repla)) {
            ((LinearLayout) mItemDoctorLayout
                    .findViewById(R.id.ll_24hour)).setVisibility(View.GONE);
        } else {
            ((TextView) mItemDoctorLayout.findViewById(R.id.tv_reply)).setText(Repla);
        }
    }

    public void setDoctorResentReplay(String resentReplay) {
        // Starts from the placeholder and only replaces it when the input is not blank.
        String text = DEFAULT_REPLAY;
        TextView mTvResentReplay = (TextView) mItemDoctorLayout.findViewById(R.id.tv_resent_replay);
        UtilLog.d("ItemDoctorLayoutHelper--text.length():" + text.length());
        UtilLog.d("ItemDoctorLayoutHelper--resentReplay:" + resentReplay);
        if (StringUtils.isNotBlank(resentReplay)) {
            // Caps by character count: "120" becomes "99+" and "7" stays "7", so any value of
            // three or more digits is shown as "99+".
            text = resentReplay.length() >= 3 ? "99+" : resentReplay;

        }
        // The color is chosen after capping, so only the placeholder is gray.
        if (DEFAULT_REPLAY.equals(text)) {
            mTvResentReplay.setTextColor(GRAY);
        } else {
            mTvResentReplay.setTextColor(Color.BLACK);
        }
        mTvResentReplay.setText(text);
    }

    public void hasBookingVisible(String isShowAppointmentTag) {
        TextView tv_book_ok = (TextView) mItemDoctorLayout.findViewById(R.id.tv_book_ok);
        // The tag is always visible; the flag only switches it between a green outlined style
        // ("1") and a gray style.
        tv_book_ok.setVisibility(View.VISIBLE);
        if (VISIBLE.equals(isShowAppointmentTag)) {
            tv_book_ok.setBackgroundResource(R.drawable.bg_fillet_hollow_green);
            tv_book_ok.setTextColor(0xff64BC23);
        } else {
            tv_book_ok.setBackgroundResource(R.drawable.bg_fillet_hollow_gray_dc_2dp);
            tv_book_ok.setTextColor(0xffdfdfdf);
        }

    }

    /**
     * The booking tag of a doctor with booking or consultation open: green when either is "1".
     */
    public void hasBookingVisible(String isBookingOpened, String isOpenConsultation) {
        // If either flag is "1", VISIBLE is passed on; otherwise null is passed, and the
        // one-argument version treats null as the gray state.
        hasBookingVisible(VISIBLE.equals(isBookingOpened) || VISIBLE.equals(isOpenConsultation) ? VISIBLE : null);
    }

    public void hasCaseVisible(String isCaseVisible, String isPhoneOpened) {
        // The case icon shows if either the case flag or the phone flag is "1".
        mItemDoctorLayout.findViewById(R.id.iv_case_ok).setVisibility(
                (VISIBLE.equals(isCaseVisible) || VISIBLE
                        .equals(isPhoneOpened)) ? View.VISIBLE
                        : View.GONE);

    }

    public void setAttitude(String attitude) {
        RelativeLayout rlAttitude = (RelativeLayout) mItemDoctorLayout.findViewById(R.id.rt_attitude);
        TextView tvNoAttitude = (TextView) mItemDoctorLayout.findViewById(R.id.tv_attitude_not_available);
        // Blank attitude hides the rating row and shows the not-available text. Otherwise the raw
        // string is shown and the stars come from getRatingValue; setEffect works the same way for
        // effect.
        if (StringUtils.isBlank(attitude)) {
            rlAttitude.setVisibility(View.GONE);
            tvNoAttitude.setVisibility(View.VISIBLE);
        } else {
            TextView tvAttitudeValue = (TextView) mItemDoctorLayout.findViewById(R.id.tv_ratingbar_value_attitude);
            RatingBar rtAttitude = (RatingBar) mItemDoctorLayout.findViewById(R.id.rb_ratingbar_attitude);
            rlAttitude.setVisibility(View.VISIBLE);
            tvNoAttitude.setVisibility(View.GONE);
            tvAttitudeValue.setText(attitude);
            rtAttitude.setRating(getRatingValue(attitude));
        }
    }

    public void setEffect(String effect) {
        RelativeLayout rlEffect = (RelativeLayout) mItemDoctorLayout.findViewById(R.id.rt_effect);
        TextView tvNoEffect = (TextView) mItemDoctorLayout.findViewById(R.id.tv_effect_not_available);
        if (StringUtils.isBlank(effect)) {
            rlEffect.setVisibility(View.GONE);
            tvNoEffect.setVisibility(View.VISIBLE);
        } else {
            TextView tvEffectValue = (TextView) mItemDoctorLayout.findViewById(R.id.tv_ratingbar_value);
            RatingBar rtEffect = (RatingBar) mItemDoctorLayout.findViewById(R.id.rb_ratingbar_doctor);
            rlEffect.setVisibility(View.VISIBLE);
            tvNoEffect.setVisibility(View.GONE);
            tvEffectValue.setText(effect);
            rtEffect.setRating(getRatingValue(effect));
        }
    }

    /**
     * Turns a percentage string into a five-star rating: "90%" becomes "90", which is 90 / 20 =
     * 4.5 stars. A non-numeric value throws NumberFormatException.
     */
    private float getRatingValue(String ratingValue) {
        ratingValue = ratingValue.replace("%", "");
        float rating = Float.parseFloat(ratingValue) / 20;
        return rating;
    }

    public void setVoteCount(String countAll, String countIn2Years, String rankType) {
        TextView tvCountIn2Years = (TextView) mItemDoctorLayout.findViewById(R.id.tv_vote_count_in2years);
        TextView tvCountAll = (TextView) mItemDoctorLayout.findViewById(R.id.tv_vote_count_all);
        TextView tvCountAllPre = (TextView) mItemDoctorLayout.findViewById(R.id.tv_vote_count_all_pre);
        // getLegalCount caps both counts; for example, "1234" is shown as "999+".
        tvCountAll.setText(getLegalCount(countAll));
        // The disease wording puts the number first and the gray unit after it ("12" plus 票). The
        // overall wording puts the gray label first and then the number.
        if (RANK_DISEASE.equals(rankType)) {
            String html = getLegalCount(countIn2Years)
                    + "<font color=#646464>" + DEFAULT_RANK_DISEASE + "</font>";
            tvCountIn2Years.setText(Html.fromHtml(html));
            tvCountAllPre.setText(context.getString(R.string.ptt_count_all_disease));
        } else {
            String html = "<font color=#646464>" + DEFAULT_RANK_DOCTOR + "</font>"
                    + getLegalCount(countIn2Years);
            tvCountIn2Years.setText(Html.fromHtml(html));
            tvCountAllPre.setText(context.getString(R.string.ptt_count_all));
        }
    }

    public void setVoteList(ArrayList<SickNessSymptomaticDoctorEntity.DiseaseVoteListBean> voteList) {
        RelativeLayout rl_tags = (RelativeLayout) mItemDoctorLayout.findViewById(R.id.rl_tags);
        LookMoreFlowLayout flow_layout = (LookMoreFlowLayout) mItemDoctorLayout.findViewById(R.id.flow_layout);
        final TextView tv_flex_tags = (TextView) mItemDoctorLayout.findViewById(R.id.tv_flex_tags);
        // The flow layout width is fixed before any tags are added; on a 1080px screen at density
        // 3, that is 1080 - 375 = 705px.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) flow_layout.getLayoutParams(); //取控件flow_layout当前的布局参数
        int size = activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dp2px(context, 125);
        linearParams.width = size;// 宽度为屏幕宽度减去125dp
        flow_layout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件flow_layout
        // A null or empty list hides the whole tag row; otherwise the row and the expand text are
        // shown first.
        if (voteList != null && voteList.size() > 0) {
            rl_tags.setVisibility(View.VISIBLE);
            tv_flex_tags.setVisibility(View.VISIBLE);
            // The tags are limited to one line with no wrapping, and the layout is given the total
            // item count.
            flow_layout.setMaxLines(1);
            flow_layout.setvSize(voteList.size());
            flow_layout.setNeedNewLine(false);
            // Clears the tags of any earlier bind before adding new ones, so a reused row does not
            // collect duplicates.
            flow_layout.removeAllViews();
            for (int i = 0; i < voteList.size(); i++) {
                View voteViewItem = View.inflate(activity, R.layout.flow_disease_vote_item, null);
                TextView tv_disease = (TextView) voteViewItem.findViewById(R.id.tv_disease);
                TextView tv_disease_count = (TextView) voteViewItem.findViewById(R.id.tv_disease_count);
                tv_disease.setText(voteList.get(i).getDiseaseName());
                tv_disease_count.setText(voteList.get(i).getVoteCntIn2Years());
                flow_layout.addView(voteViewItem);
            }
            // The flow layout calls these to show or hide the expand text; tv_flex_tags is final
            // so that the anonymous class can reach it.
            flow_layout.setmSetArrowAndMoreShow(new LookMoreFlowLayout.ISetArrowAndMore() {
                @Override
                public void onShow() {
                    tv_flex_tags.setVisibility(View.VISIBLE);
                }

                @Override
                public void onClose() {
                    tv_flex_tags.setVisibility(View.GONE);
                }
            });
        } else {
            rl_tags.setVisibility(View.GONE);
        }
    }

    /**
     * Strings of four or more characters become "999+": "1000" shows "999+" and "999" stays. The
     * count must not be null.
     */
    private String getLegalCount(String count) {
        return count.length() >= 4 ? "999+" : count;
    }

    public void setOnlinePhoneClick(boolean isPhoneOnline, String spaceId) {
        View btnOnlinePhone = mItemDoctorLayout.findViewById(R.id.rl_online_phone);
        if (!isPhoneOnline) {
            btnOnlinePhone.setVisibility(View.GONE);
        } else {
            btnOnlinePhone.setVisibility(View.VISIBLE);
            // The space id rides in the view tag, so the one shared listener knows which doctor
            // was tapped.
            btnOnlinePhone.setTag(spaceId);
            btnOnlinePhone.setOnClickListener(onlinPhoneClick);
        }
    }

    /**
     * Shared by every bound row; it reads the doctor from the tag of the clicked view, not from
     * fields.
     */
    private View.OnClickListener onlinPhoneClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // The clicked view and a method signature string are passed to the monitoring
            // dispatcher before the click is handled.
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/helper/ItemDoctorLayoutHelper$2", "onClick",
                    "onClick(Landroid/view/View;)V");

            // Logged-in users record a click event under mUmengPageType. If there is no network
            // they see a toast and nothing opens; otherwise booking opens for the tagged space id.
            // Logged-out users are sent to login.
            if (User.newInstance().isLogined()) {
                UmengUtil.umengClick(context, mUmengPageType);
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                String spaceId = (String) v.getTag();
                TelOrderBookActivity.startActivity(activity, spaceId, null, "");
            } else {
                LoginActivity.start(activity, -1, null, null);
            }
        }
    };

    /**
     * 设置价格信息
     *
     * @param position
     * @param type
     * @param isOpen
     * @param price
     * @param text
     * @param isConsult
     * @param isShowPlatformCharge
     */
    public void setPriceView(int position, String type, String isOpen, String price, String text, String isConsult, String isShowPlatformCharge) {
        // Position 0 fills the first slot and hides the second. Position 1 shows the second slot
        // using its own icon and text views. Any other position writes into the first slot's views
        // and does not change which slots are visible. The platform-charge icon is looked up only
        // once, so every position uses that same view.
        mItemDoctorLayout.findViewById(R.id.ll_price_view).setVisibility(View.VISIBLE);
        ImageView iv_price_icon = (ImageView) mItemDoctorLayout.findViewById(R.id.iv_price_icon1);
        TextView tv_price_num = (TextView) mItemDoctorLayout.findViewById(R.id.tv_price_num1);
        TextView tv_price_type = (TextView) mItemDoctorLayout.findViewById(R.id.tv_price_type1);
        ImageView iv_pingtai_price = (ImageView) mItemDoctorLayout.findViewById(R.id.iv_pingtai_price);
        switch (position) {
            case 0:
                mItemDoctorLayout.findViewById(R.id.ll_price_view1).setVisibility(View.VISIBLE);
                iv_price_icon = (ImageView) mItemDoctorLayout.findViewById(R.id.iv_price_icon1);
                tv_price_num = (TextView) mItemDoctorLayout.findViewById(R.id.tv_price_num1);
                tv_price_type = (TextView) mItemDoctorLayout.findViewById(R.id.tv_price_type1);
                iv_pingtai_price = (ImageView) mItemDoctorLayout.findViewById(R.id.iv_pingtai_price);
                mItemDoctorLayout.findViewById(R.id.ll_price_view2).setVisibility(View.GONE);
                // The first slot hides the platform-charge icon for non-consultation types.
                // INVISIBLE keeps its space, so the layout does not shift.
                if (!"0".equals(type)) {
                    iv_pingtai_price.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                mItemDoctorLayout.findViewById(R.id.ll_price_view2).setVisibility(View.VISIBLE);
                iv_price_icon = (ImageView) mItemDoctorLayout.findViewById(R.id.iv_price_icon2);
                tv_price_num = (TextView) mItemDoctorLayout.findViewById(R.id.tv_price_num2);
                tv_price_type = (TextView) mItemDoctorLayout.findViewById(R.id.tv_price_type2);
                break;
            default:
                break;
        }
        tv_price_num.setText(price);
        tv_price_type.setText(text);
        // The unopened text "未开通" as the price is drawn in the muted color; any other price is
        // drawn in the accent color.
        if ("未开通".equals(price)) {
            tv_price_num.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor(R.color.common_g3));
        } else {
            tv_price_num.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor(R.color.color_ff8c28));
        }
        // A string switch on a null type throws NullPointerException. For types "1" to "3", isOpen
        // must also be non-null, and "1" picks the open icon. Type "0" alone decides the
        // platform-charge icon from isShowPlatformCharge.
        switch (type) {
            case "0":
                iv_price_icon.setImageResource(R.drawable.doctor_list_yizhen);
                if ("1".equals(isShowPlatformCharge)) {
                    iv_pingtai_price.setVisibility(View.VISIBLE);
                } else {
                    iv_pingtai_price.setVisibility(View.INVISIBLE);
                }
                break;
            case "1":
                if (isOpen.equals("1")) {
                    iv_price_icon.setImageResource(R.drawable.online_seedoctor_chat_icon);
                } else {
                    iv_price_icon.setImageResource(R.drawable.online_seedoctor_chat_unopen_icon);
                }
                break;
            case "2":
                if (isOpen.equals("1")) {
                    iv_price_icon.setImageResource(R.drawable.online_seedoctor_phone_icon);
                } else {
                    iv_price_icon.setImageResource(R.drawable.online_seedoctor_phone_unopen_icon);
                }
                break;
            case "3":
                if (isOpen.equals("1")) {
                    iv_price_icon.setImageResource(R.drawable.online_seedoctor_povie_icon);
                } else {
                    iv_price_icon.setImageResource(R.drawable.online_seedoctor_povie_unopen_icon);
                }
                break;
            default:
                break;

        }

    }

    public void hiddenPriceView() {
        // Hides the whole price block; the next setPriceView call shows it again.
        mItemDoctorLayout.findViewById(R.id.ll_price_view).setVisibility(View.GONE);
    }

    public void setHospitalFacultis(ArrayList<FacultyInfo> hospitalFacultis) {
        LinearLayout layoutHospital = (LinearLayout) mItemDoctorLayout.findViewById(R.id.layout_hospital_list);
        // Clears the rows of an earlier bind first, so a null or empty list leaves the block empty
        // and does not keep stale hospitals.
        if (layoutHospital.getChildCount() > 0) {
            layoutHospital.removeAllViews();
        }
        if (hospitalFacultis == null || hospitalFacultis.isEmpty()) {
            return;
        }
        int size = hospitalFacultis.size();
        FacultyInfo facultyInfo;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Adds one single-line, end-ellipsized row per entry, made of the hospital name, a space
        // and the faculty name.
        for (int i = 0; i < size; i++) {
            facultyInfo = hospitalFacultis.get(i);
            TextView tv = new TextView(context);
            tv.setText(facultyInfo.hospitalName + " " + facultyInfo.facultyName);
            tv.setLayoutParams(layoutParams);
            tv.setTextColor(0xff646464);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tv.setLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            layoutHospital.addView(tv);
        }
    }
}
