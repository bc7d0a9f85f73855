/*
 * Shows one service group's title, sub-hint, clickable introduction and a single-choice list of
 * product rows inside a ServiceSelectProductActivity. Data is read from the host's serviceGroup on
 * every resume and the views are rebuilt by updateViewContent. The fragment keeps the chosen row
 * index in curSelectedPosition, and each ProductViewHolder appends its RadioButton to radioList in
 * build order, so a list index equals a product index. Picking a row reports the product to the
 * host and enables its next button.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.utils.Str;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorServiceInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务产品的选择页面
 */

public class ServiceProductFragment extends Fragment implements View.OnClickListener {
    private TextView tvTitle, tvSubHint, tvIntro;
    private LinearLayout layoutProduct;
    private View contentView;
    private LayoutInflater inflater;

    // 用于记录产品的RadioButton
    private final ArrayList<RadioButton> radioList = new ArrayList<>();
    // 记录当前选择项
    private int curSelectedPosition = -1;
    private ServiceSelectProductActivity activity;

    public static ServiceProductFragment newInstance(DoctorServiceInfoEntity.Service data) {
        ServiceProductFragment fragment = new ServiceProductFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a ServiceSelectProductActivity, or this cast throws; the inflater made
        // here is the one ProductViewHolder uses.
        activity = ((ServiceSelectProductActivity) getActivity());
        inflater = LayoutInflater.from(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept, so later calls return the same tree with its fields
        // already bound.
        if (contentView == null) {
            initContentView(inflater);
        }
        return contentView;
    }

    private void initContentView(LayoutInflater inflater) {
        // Inflating with a null root drops the layout's own root parameters, so width and height
        // are set by hand below.
        contentView = inflater.inflate(R.layout.fragment_service_select_product, null);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(params);

        tvTitle = contentView.findViewById(R.id.tvTitle);
        tvSubHint = contentView.findViewById(R.id.tvSubHint);
        tvIntro = contentView.findViewById(R.id.tvIntro);
        layoutProduct = contentView.findViewById(R.id.layoutProduct);
    }


    @Override
    public void onResume() {
        super.onResume();
        getArguments();
        // 数据从所属的Activity中获取
        Serializable serializable = activity.serviceGroup;
        if (null != serializable && serializable instanceof DoctorServiceInfoEntity.Service) {
            DoctorServiceInfoEntity.Service data = (DoctorServiceInfoEntity.Service) serializable;
            updateViewContent(data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selection index only lives as long as this fragment, so a new instance starts with
        // no row checked.
        curSelectedPosition = -1;
    }

    protected void updateViewContent(@Nullable DoctorServiceInfoEntity.Service data) {
        // Past this guard, subTitle, introduction and products are read without null checks, so
        // the data must carry all three.
        if (!isAdded() || null == data) {
            return;
        }

        tvTitle.setText(data.title); // 标题
        // 章节
        DoctorServiceInfoEntity.SubTitle subTitle = data.subTitle;
        final SpannableString subHint = getSubString(subTitle.title, subTitle.extraTitle, subTitle.extraColor);
        if (null != subHint && subHint.length() > 0) {
            tvSubHint.setVisibility(View.VISIBLE);
            tvSubHint.setText(subHint);
        } else {
            // INVISIBLE keeps the hint's space in the layout, while an empty introduction below
            // uses GONE and gives its space up.
            tvSubHint.setVisibility(View.INVISIBLE);
        }

        // 简介
        DoctorServiceInfoEntity.Introduction introduction = data.introduction;
        final SpannableString intoString = getSubString(introduction.title, introduction.subTitle, introduction.subTitleColor);
        if (null != intoString && intoString.length() > 0) {
            tvIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(intoString);
            DoctorServiceInfoEntity.Router router = introduction.router;
            // The URL is stored in the view's tag and read back in onClick, so the click listener
            // is only attached when a URL exists.
            if (null != router && !TextUtils.isEmpty(router.appUrl)) {
                tvIntro.setTag(router.appUrl);
                tvIntro.setOnClickListener(this);
            }
        } else {
            tvIntro.setVisibility(View.GONE);
        }

        // 产品列表
        radioList.clear();
        layoutProduct.removeAllViews();
        final ArrayList<DoctorServiceInfoEntity.Product> productList = data.products;
        final int size = productList.size();
        for (int i = 0; i < size; i++) {
            DoctorServiceInfoEntity.Product product = productList.get(i);

            // 添加视图
            ProductViewHolder holder = new ProductViewHolder();
            holder.bindData(product);
            // For example, if the third row was chosen before, curSelectedPosition is 2, and the
            // rebuilt row at i == 2 is checked again and re-sent to the host.
            if (i == curSelectedPosition) {
                holder.setSelected(true);
            }
            View productView = holder.getContentView();
            layoutProduct.addView(productView);
        }
    }

    @Override
    public void onClick(View v) {
        MobileDispatcher.monitorListener(new ArrayList<Object>(){{add(v);}}, "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/ServiceProductFragment","onClick","onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.tvIntro: // 简介
                // The tag was set to the router's appUrl in updateViewContent.
                final String url = v.getTag().toString();
                hintClick(url);
                break;
            default:
                break;
        }
    }


    private void hintClick(String routerString) {
        Router.go(activity, null, routerString, 0);
    }

    /**
     * Joins preStr and subStr with a space and colours the subStr part. It returns null when
     * preStr is empty, which callers treat as nothing to show. Color.parseColor throws on a colour
     * string it cannot parse.
     */
    private SpannableString getSubString(String preStr, String subStr, String colorStr) {
        SpannableString spannable = null;
        if (!TextUtils.isEmpty(preStr)) { // 前面部分必须有数据
            StringBuilder builder = new StringBuilder();
            builder.append(preStr);

            // 将subStr放进去
            if (!TextUtils.isEmpty(subStr)) {
                builder.append(" ").append(subStr);
            }

            spannable = new SpannableString(builder);
            if (!TextUtils.isEmpty(colorStr) && !TextUtils.isEmpty(subStr)) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(colorStr));
                // The span starts one past preStr to skip the single space joined in above. With
                // preStr "AB" and subStr "CD" the text is "AB CD" and the span covers 3..5. When
                // subStr is empty no span is set.
                spannable.setSpan(foregroundColorSpan, preStr.length() + 1, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public void clearSelected() {
        // Only the index is reset; buttons already checked stay checked until updateViewContent
        // rebuilds the rows.
        curSelectedPosition = -1;
    }

    /**
     * 服务选择产品
     * */
    private class ProductViewHolder implements View.OnClickListener {
        View contentView;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvTag;
        RadioButton radioButton;
        LinearLayout layoutDesc;
        DoctorServiceInfoEntity.Product product;
        private TextView tv_vip_price;
        private View ll_vip_price;
        private TextView tv_vip_price_tag;

        /**
         * Both the whole row and its radio button use this holder as click listener, so tapping
         * anywhere on the row selects it.
         */
        ProductViewHolder() {
            contentView = inflater.inflate(R.layout.item_service_select_product, null);
            contentView.setOnClickListener(this);

            radioButton = contentView.findViewById(R.id.radioButton);
            radioButton.setOnClickListener(this);

            tvTitle = contentView.findViewById(R.id.tvTitle);
            tvPrice = contentView.findViewById(R.id.tvPrice);
            tvTag = contentView.findViewById(R.id.tvTag);
            layoutDesc = contentView.findViewById(R.id.layoutDesc);
            tv_vip_price = contentView.findViewById(R.id.tv_vip_price);
            tv_vip_price_tag = contentView.findViewById(R.id.tv_vip_price_tag);
            ll_vip_price = contentView.findViewById(R.id.ll_vip_price);
            radioList.add(radioButton);
        }

        public View getContentView() {
            return contentView;
        }

        public void bindData(DoctorServiceInfoEntity.Product data) {
            this.product = data;

            tvTitle.setText(data.title);
            tvPrice.setText(data.price);
            if (TextUtils.isEmpty(data.productFlag)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(data.productFlag);
            }

            // The VIP price row shows only when vipCompactId is neither empty nor "0". For
            // example, "0" hides it, while "12" shows vipPrice under the host's VIP title.
            if (!"0".equals(data.vipCompactId) && !Str.isEmpty(data.vipCompactId)) {
                ll_vip_price.setVisibility(View.VISIBLE);
                tv_vip_price.setText(data.vipPrice);
                tv_vip_price_tag.setText(activity.getVipTitle());
            } else {
                ll_vip_price.setVisibility(View.GONE);
            }


            // 描述
            final ArrayList<String> descList = data.descList;
            // descList must not be null; an empty list adds no description lines.
            final int descSize = descList.size();

            LayoutInflater inflater = ServiceProductFragment.this.inflater;
            int bottomMargin = getResources().getDimensionPixelSize(R.dimen.base_dimen_6);
            for (int i = 0; i < descSize; i++) {
                String desc = descList.get(i);

                View descItem = inflater.inflate(R.layout.item_sevice_procudt_desc, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every line except the last gets the bottom margin. With three descriptions, the
                // first two are spaced and the third sits flush.
                if (i < descSize - 1) {
                    params.bottomMargin = bottomMargin;
                }
                descItem.setLayoutParams(params);

                TextView tvDesc = descItem.findViewById(R.id.tvContent);
                tvDesc.setText(desc);

                layoutDesc.addView(descItem);
            }
        }

        @Override
        public void onClick(View v) {
            MobileDispatcher.monitorListener(new ArrayList<Object>(){{add(v);}}, "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/ServiceProductFragment$ProductViewHolder","onClick","onClick(Landroid/view/View;)V");
            // The radio group is handled by hand: this button is checked, every other button in
            // radioList is unchecked, and the matching list index becomes curSelectedPosition.
            radioButton.setChecked(true);
            activity.setSelectedProduct(product); // 更新选择的产品

            // 处理RadionButton
            final int size = radioList.size();
            for (int i = 0; i < size; i++) {
                RadioButton rb = radioList.get(i);
                // Buttons are matched by equality, and each row owns a separate button, so exactly
                // one index is recorded.
                if (rb.equals(radioButton)) {
                    curSelectedPosition = i;
                } else {
                    rb.setChecked(false);
                }
            }

            // 下一步按钮可用
            activity.setNextButtonEnabled(true);
        }

        /**
         * Unlike a tap, this neither unchecks other rows nor enables the next button; it only
         * restores a row during a rebuild.
         */
        public void setSelected(boolean isSelected) {
            radioButton.setChecked(isSelected);
            if (isSelected) {
                activity.setSelectedProduct(product); // 更新选择的
            }
        }
    }
}
