/*
 * Builds one recommended-doctor row and opens that doctor's home page when the row is tapped. The
 * constructor inflates the row layout and looks up every child view once. setDoctorData stores an
 * entity and fills those views from it, turning raw string fields into display state: percentages
 * become star ratings, long counts are capped with a plus sign, status codes pick which of two
 * rating views shows, and up to three products fill fixed price slots. setDoctorData must run
 * before any tap, because onClick reads the stored entity.
 */
package com.selvotec.biz.netconsult.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.netconsult.entity.RecommendDoctorEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The holder is its own click listener for the whole row, so the view returned by getView both
 * displays the doctor and handles taps.
 */
public class RecommendDoctorItemViewHolder implements View.OnClickListener {

    private Context context;
    private RoundImageView ivHeader;
    private TextView tvDoctorName;
    private TextView tvCanBooking;
    private TextView tvIsOpenClinic;
    private TextView tvDoctorFullGrade;
    private TextView tvHospitalName;
    private TextView tvRatingbarHint;
    private TextView tvRatingbarRating;
    private TextView tvRatingbarRatingDetail;
    private ImageView ivRankShow;
    private RatingBar ratingbarEffect;
    private TextView tvEffect;
    private RatingBar ratingbarAttitude;
    private TextView tvAttitude;
    private TextView tvCountAll;
    private TextView tvCountAllPre;
    private TextView tvVoteCountIn2years;
    private TextView tvResentReplay;
    private TextView tvDoctorSpecialize;
    private View layoutPrice;
    private View layoutPriceView1;
    private ImageView ivPriceIcon1;
    private TextView tvPriceValue1;
    private TextView tvPriceType1;
    private View icoPingtaiPrice;
    private View layoutPriceView2;
    private ImageView ivPriceIcon2;
    private TextView tvPriceValue2;
    private TextView tvPriceType2;
    private View layoutPriceView3;
    private ImageView ivPriceIcon3;
    private TextView tvPriceValue3;
    private TextView tvPriceType3;
    private View lineBottom;

    private final String STATUS_NOT_AVAILABLE = "1"; // 未开通
    private final String STATUS_NORMAL = "0"; // 正常
    private final String STATUS_IN_CHECKING = "2";// 审核中
    private final String DEFAULT_RANK_DOCTOR = "票数";
    private final String DEFAULT_RANK_DISEASE = "票";
    /**
     * rankType value that picks the disease wording in setViewContent: the count comes first and
     * is followed by a gray DEFAULT_RANK_DISEASE unit. Any other value puts a gray
     * DEFAULT_RANK_DOCTOR label before the count.
     */
    private String RANK_DISEASE = "1";
    private final String DEFAULT_REPLAY = "暂无";
    /**
     * Opaque ARGB gray used for placeholder text: missing satisfaction stats, the DEFAULT_REPLAY
     * reply count, and prices equal to the not-opened marker.
     */
    private final int GRAY = 0xFF969696;
    private final View contentView;
    /**
     * Entity last passed to setDoctorData; onClick reads its id and name from here, so it stays
     * null until that call.
     */
    private RecommendDoctorEntity doctorData;

    public RecommendDoctorItemViewHolder(Context context) {
        this.context = context;
        // Inflated with no parent; the caller attaches the row through getView. The listener sits
        // on the root, so a tap anywhere in the row reaches onClick.
        contentView = View.inflate(context, R.layout.item_netconsult_recommend_doctor, null);
        contentView.setOnClickListener(this);
        findView();
    }

    private void findView() {
        ivHeader = (RoundImageView) contentView.findViewById(R.id.iv_doctor_head);
        tvDoctorName = (TextView) contentView.findViewById(R.id.tv_doctor_name);
        tvCanBooking = (TextView) contentView.findViewById(R.id.tv_can_booking);
        tvIsOpenClinic = (TextView) contentView.findViewById(R.id.tv_isOpenClinic);
        tvDoctorFullGrade = (TextView) contentView.findViewById(R.id.tv_doctor_full_grade);
        tvHospitalName = (TextView) contentView.findViewById(R.id.tv_hospital_name);
        tvRatingbarHint = (TextView) contentView.findViewById(R.id.iv_ratingbar_hint);
        tvRatingbarRating = (TextView) contentView.findViewById(R.id.iv_ratingbar_rating);
        tvRatingbarRatingDetail = (TextView) contentView.findViewById(R.id.tv_ratingbar_rating_detail);
        ivRankShow = (ImageView) contentView.findViewById(R.id.iv_rank_show);
        ratingbarEffect = (RatingBar) contentView.findViewById(R.id.rb_ratingbar_effect);
        tvEffect = (TextView) contentView.findViewById(R.id.tv_effect);
        ratingbarAttitude = (RatingBar) contentView.findViewById(R.id.ratingbar_attitude);
        tvAttitude = (TextView) contentView.findViewById(R.id.tv_attitude);
        tvCountAll = (TextView) contentView.findViewById(R.id.tv_vote_count_all);
        tvCountAllPre = (TextView) contentView.findViewById(R.id.tv_vote_count_all_pre);
        tvVoteCountIn2years = (TextView) contentView.findViewById(R.id.tv_vote_count_in2years);
        tvResentReplay = (TextView) contentView.findViewById(R.id.tv_resent_replay);
        tvDoctorSpecialize = (TextView) contentView.findViewById(R.id.tv_doctor_specialize);
        layoutPrice = contentView.findViewById(R.id.layout_price);
        layoutPriceView1 = contentView.findViewById(R.id.layout_price1);
        ivPriceIcon1 = (ImageView) contentView.findViewById(R.id.iv_price_icon1);
        tvPriceValue1 = (TextView) contentView.findViewById(R.id.tv_price_value1);
        tvPriceType1 = (TextView) contentView.findViewById(R.id.tv_price_type1);
        icoPingtaiPrice = contentView.findViewById(R.id.iv_pingtai_price);
        layoutPriceView2 = contentView.findViewById(R.id.layout_price2);
        ivPriceIcon2 = (ImageView) contentView.findViewById(R.id.iv_price_icon2);
        tvPriceValue2 = (TextView) contentView.findViewById(R.id.tv_price_value2);
        tvPriceType2 = (TextView) contentView.findViewById(R.id.tv_price_type2);
        layoutPriceView3 = contentView.findViewById(R.id.layout_price3);
        ivPriceIcon3 = (ImageView) contentView.findViewById(R.id.iv_price_icon3);
        tvPriceValue3 = (TextView) contentView.findViewById(R.id.tv_price_value3);
        tvPriceType3 = (TextView) contentView.findViewById(R.id.tv_price_type3);
        lineBottom = contentView.findViewById(R.id.line_bottom);
    }

    public void setDoctorData(RecommendDoctorEntity data) {
        this.doctorData = data;
        setViewContent(data);
    }

    private void setViewContent(RecommendDoctorEntity doctor) {
        HelperFactory.getInstance().getImaghelper().load(doctor.logoUrl, ivHeader, R.drawable.icon_default_doctor_head);
        tvDoctorName.setText(doctor.name);
        // The booking tag shows if either booking or consultation is open, and is hidden only when
        // both are false.
        if (doctor.isBookingOpened() || doctor.isOpenConsultation()) {
            tvCanBooking.setVisibility(View.VISIBLE);
        } else {
            tvCanBooking.setVisibility(View.GONE);
        }
        if (doctor.isOpenClinic()) {
            tvIsOpenClinic.setVisibility(View.VISIBLE);
        } else {
            tvIsOpenClinic.setVisibility(View.GONE);
        }
        tvDoctorFullGrade.setText(doctor.fullGrade);
        tvHospitalName.setText(doctor.hospitalFacultyFullName);
        tvRatingbarHint.setText(context.getString(R.string.ptt_rating_hint, "综合"));
        // recommendStatus "0" shows the numeric recommendIndex. "1" or "2" instead shows the
        // detail view with a matching string resource. Any other status still shows the detail
        // view but leaves its text unchanged.
        if ("0".equals(doctor.recommendStatus)) {
            tvRatingbarRating.setText(doctor.recommendIndex);
            tvRatingbarRating.setVisibility(View.VISIBLE);
            tvRatingbarRatingDetail.setVisibility(View.GONE);
        } else {
            if ("1".equals(doctor.recommendStatus)) {
                tvRatingbarRatingDetail.setText(R.string.ptt_no_recommend_available);
            } else if ("2".equals(doctor.recommendStatus)) {
                tvRatingbarRatingDetail.setText(R.string.ptt_in_checking);
            }
            tvRatingbarRatingDetail.setVisibility(View.VISIBLE);
            tvRatingbarRating.setVisibility(View.GONE);
        }

        // rankShow 0 hides the badge, 1 and 2 pick one of two badge drawables, and any other value
        // leaves the badge as it already was.
        int rankShow = doctor.getRankShow();
        switch (rankShow) {
            case 0: // 没有
                ivRankShow.setVisibility(View.GONE);
                break;
            case 1: // 排行榜
                ivRankShow.setVisibility(View.VISIBLE);
                ivRankShow.setImageResource(R.drawable.ptt_rank_show_hot);
                ivRankShow.setVisibility(View.VISIBLE);
                break;
            case 2: // 推荐榜
                ivRankShow.setVisibility(View.VISIBLE);
                ivRankShow.setImageResource(R.drawable.ptt_rank_show_recommend);
                ivRankShow.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // An empty effect string hides the star bar and shows gray placeholder text. Otherwise a
        // value such as "96%" becomes 96 / 20 = 4.8 stars, and the text reads "96%满意".
        if (TextUtils.isEmpty(doctor.effect)) {
            ratingbarEffect.setVisibility(View.GONE);
            tvEffect.setTextColor(GRAY);
            tvEffect.setText("暂无统计");
        } else {
            ratingbarEffect.setRating(getRatingValue(doctor.effect));
            tvEffect.setText(doctor.effect + "满意");
        }

        if (TextUtils.isEmpty(doctor.attitude)) {
            ratingbarAttitude.setVisibility(View.GONE);
            tvAttitude.setTextColor(GRAY);
            tvAttitude.setText("暂无统计");
        } else {
            ratingbarAttitude.setRating(getRatingValue(doctor.attitude));
            tvAttitude.setText(doctor.attitude + "满意");
        }

        // Vote counts are strings; "1234" is shown as "999+", while "999" is shown unchanged.
        tvCountAll.setText(getLegalCount(doctor.voteCnt));
        if (RANK_DISEASE.equals(doctor.rankType)) {
            // Html.fromHtml renders the font tag, so only the unit is drawn in #646464 and the
            // count keeps the view's own colour.
            String strCount2Year = getLegalCount(doctor.voteCntIn2Years) + "<font color=#646464>" + DEFAULT_RANK_DISEASE + "</font>";
            tvVoteCountIn2years.setText(Html.fromHtml(strCount2Year));
            tvCountAllPre.setText(context.getString(R.string.ptt_count_all_disease));
        } else {
            String strCount2Year = "<font color=#646464>" + DEFAULT_RANK_DOCTOR + "</font>" + getLegalCount(doctor.voteCntIn2Years);
            tvVoteCountIn2years.setText(Html.fromHtml(strCount2Year));
            tvCountAllPre.setText(context.getString(R.string.ptt_count_all));
        }
        // Recent replies default to DEFAULT_REPLAY. A non-blank count of three or more characters,
        // such as "150", becomes "99+", and a shorter one such as "42" is shown as is.
        String replay = DEFAULT_REPLAY;
        if (StringUtils.isNotBlank(doctor.casePostCount2Week)) {
            if (doctor.casePostCount2Week.length() >= 3) {
                replay = "99+";
            } else {
                replay = doctor.casePostCount2Week;
            }
        }
        // Only the placeholder is drawn in gray; any real count is black, so both branches reset
        // the colour.
        if (DEFAULT_REPLAY.equals(replay)) {
            tvResentReplay.setTextColor(GRAY);
        } else {
            tvResentReplay.setTextColor(Color.BLACK);
        }
        tvResentReplay.setText(replay);
        tvDoctorSpecialize.setText("擅长："
                + ((StringUtils.isNotBlank(doctor.specialize) ? doctor.specialize : "暂无")));
        // A null or empty product list hides the whole price block, so setPriceViews only ever
        // receives at least one product.
        if (doctor.productPriceList == null || doctor.productPriceList.isEmpty()) {
            layoutPrice.setVisibility(View.GONE);
        } else {
            layoutPrice.setVisibility(View.VISIBLE);
            setPriceViews(doctor.productPriceList);
        }
    }

    /**
     * Copies at most the first three products, in list order, into slots 1 to 3 and ignores any
     * further products. Each slot is made visible only when a product fills it.
     */
    private void setPriceViews(ArrayList<RecommendDoctorEntity.Product> productPriceList) {
        int size = productPriceList.size();
        for (int i = 0; i < size && i < 3; i++) {
            RecommendDoctorEntity.Product product = productPriceList.get(i);
            switch (i) {
                case 0:
                    layoutPriceView1.setVisibility(View.VISIBLE);
                    tvPriceValue1.setText(product.price);
                    tvPriceType1.setText(product.text);
                    setPriceTypeStyle(ivPriceIcon1, tvPriceValue1, tvPriceType1, product);
                    break;
                case 1:
                    layoutPriceView2.setVisibility(View.VISIBLE);
                    tvPriceValue2.setText(product.price);
                    tvPriceType2.setText(product.text);
                    setPriceTypeStyle(ivPriceIcon2, tvPriceValue2, tvPriceType2, product);
                    break;
                case 2:
                    layoutPriceView3.setVisibility(View.VISIBLE);
                    tvPriceValue3.setText(product.price);
                    tvPriceType3.setText(product.text);
                    setPriceTypeStyle(ivPriceIcon3, tvPriceValue3, tvPriceType3, product);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Colours one price slot and picks its icon. The price is gray when it equals the not-opened
     * marker and #646464 otherwise. The type label is green for consult products and orange for
     * the rest, unless product type "0" later overrides that colour.
     */
    private void setPriceTypeStyle(ImageView ivPriceIcon, TextView tvPriceValue, TextView tvPriceType, RecommendDoctorEntity.Product product) {
        if ("未开通".equals(product.price)) {
            tvPriceValue.setTextColor(GRAY);
        } else {
            tvPriceValue.setTextColor(0xFF646464);
        }
        if (product.isConsult()) {
            tvPriceType.setTextColor(0xFF5ABE00);
        } else {
            tvPriceType.setTextColor(0xFFFF8C28);
        }
        // Types "1" to "3" choose an open or unopened variant of the chat, phone or video icon
        // from isOpen. Any other type leaves the icon as it was.
        switch (product.productType) {
            case "0":
                ivPriceIcon.setImageResource(R.drawable.doctor_list_yizhen);
                // For type "0" this replaces the green or orange set above with the common_g2
                // colour from the application context's resources.
                tvPriceType.setTextColor(HelperFactory.getInstance().getContext().getResources().getColor((R.color.common_g2)));

                // icoPingtaiPrice is a single view shared by all three slots, so among the first
                // three products the last type "0" one decides whether it is visible.
                if (product.isShowPlatformCharge()) {
                    icoPingtaiPrice.setVisibility(View.VISIBLE);
                } else {
                    icoPingtaiPrice.setVisibility(View.INVISIBLE);
                }
                break;
            case "1": // 在线咨询
                if (product.isOpen()) {
                    ivPriceIcon.setImageResource(R.drawable.online_seedoctor_chat_icon);
                } else {
                    ivPriceIcon.setImageResource(R.drawable.online_seedoctor_chat_unopen_icon);
                }
                break;
            case "2": // 电话咨询
                if (product.isOpen()) {
                    ivPriceIcon.setImageResource(R.drawable.online_seedoctor_phone_icon);
                } else {
                    ivPriceIcon.setImageResource(R.drawable.online_seedoctor_phone_unopen_icon);
                }
                break;
            case "3": // 视频咨询
                if (product.isOpen()) {
                    ivPriceIcon.setImageResource(R.drawable.online_seedoctor_povie_icon);
                } else {
                    ivPriceIcon.setImageResource(R.drawable.online_seedoctor_povie_unopen_icon);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns a percentage string into a five-star rating by dividing by 20: "90%" gives 4.5 and
     * "100%" gives 5.0. Empty strings and strings without a trailing % give 0.
     */
    private float getRatingValue(String ratingValue) {
        if (!TextUtils.isEmpty(ratingValue) && ratingValue.endsWith("%")) {
            return Float.parseFloat(ratingValue.replace("%", "")) / 20F;
        }
        return 0F;
    }

    /**
     * Counts of four or more characters become "999+"; for example "1000" becomes "999+" and "999"
     * stays as is.
     */
    private String getLegalCount(String count) {
        return count.length() >= 4 ? "999+" : count;
    }

    public View getView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Passes the tapped view to MobileDispatcher along with this class's path and the onClick
        // method descriptor, then navigates.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/adapter/RecommendDoctorItemViewHolder",
                "onClick", "onClick(Landroid/view/View;)V");
        // The constructor's context must be an Activity for this cast to succeed, and doctorData
        // must already be set.
        DoctorHomeActivity.startActivity((Activity) context, doctorData.doctorId, doctorData.name);
    }

    /**
     * Called by the section holder on its last row so that no separator line is drawn under it.
     */
    public void hideLine() {
        lineBottom.setVisibility(View.GONE);
    }
}
