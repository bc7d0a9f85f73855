/*
 * Shows the pharmacies for a prescription and returns the one the user picks to the calling
 * activity. init binds views, reads recipeId and recipeDetailId from the activity's intent, adds
 * the list header and footer, then queues the API request; onRefresh queues it again. A successful
 * response is kept in getSelectDrugStoreResponseEntity, which initData, deaSelectPosition,
 * getSelectPostion and changeBottomMoney all read. initData toggles the buy tip, builds the
 * adapter and preselects a pharmacy; changeBottomMoney fills the bottom bar and sets
 * selectedEntity. Tapping pay hands selectedEntity back with RESULT_OK.
 */
package com.selvotec.biz.medicine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.adapter.DrugStoreAdapter;
import com.selvotec.biz.medicine.api.GetSelectDrugStroreApi;
import com.selvotec.biz.medicine.entity.GetSelectDrugStoreResponseEntity;
import com.umeng.analytics.MobclickAgent;

public class SelectDrugStoreFragment extends AbsBaseFragment {
    @InjectView(R.id.lv_drugStroe)
    ListView drugStoreListView;
    private String recipeId;
    private String recipeDetailId;
    private GetSelectDrugStoreResponseEntity getSelectDrugStoreResponseEntity;
    private RelativeLayout rlCanBuyTip;
    private RelativeLayout rlCannotBuyTip;
    private DrugStoreAdapter drugStoreAdapter;
    @InjectView(R.id.drugStroe)
    TextView drugStroe;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.tv_sum)
    TextView tvSum;
    @InjectView(R.id.tv_no_exist_tag)
    TextView tvNoExistTag;
    /**
     * Pharmacy returned when pay is tapped. It is null when nothing is selected or the chosen
     * pharmacy is short of a medicine.
     */
    private GetSelectDrugStoreResponseEntity.ContentEntity.PharmacyListEntity selectedEntity;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_f_medicine_confirm;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views are bound first because addHeaderView and addFooterView use drugStoreListView.
        ButterKnife.inject(this, contentView);
        // Both ids may be null. The request object below reads the fields when its getters are
        // called.
        recipeId = getActivity().getIntent().getStringExtra("recipeId");
        recipeDetailId = getActivity().getIntent().getStringExtra("recipeDetailId");
        // The header must exist before any response arrives, since initData toggles rlCanBuyTip
        // and rlCannotBuyTip from it.
        addHeaderView();
        addFooterView();
        requestData();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A new response replaces the stored one, and initData builds a fresh adapter for it.
        requestData();
    }

    private void requestData() {
        // With no network no request is queued; status FRAGMENT_STATUS_ERROR is the same code used
        // for every load failure here.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            GetSelectDrugStroreApi api = new GetSelectDrugStroreApi(new GetSelectDrugStroreApi.GetSelectDrugStroreApiRequest() {
                @Override
                public String getId() {
                    return recipeId;
                }

                @Override
                public String getRecipeDetailId() {
                    return recipeDetailId;
                }
            }, new GetSelectDrugStroreApi.GetSelectDrugStroreApiResponse() {
                @Override
                public void onSuccess(GetSelectDrugStoreResponseEntity response) {
                    // The response is stored before initData, which reads it and fails over to
                    // status FRAGMENT_STATUS_ERROR when content or orderInfo is null.
                    getSelectDrugStoreResponseEntity = response;
                    initData();
                }

                @Override
                public void onError(int errorCode, String message) {
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    ToastUtil.longShow(message);
                }
            });
            // The API is queued with the shared helper, and its result comes back through
            // onSuccess or onError above.
            HelperFactory.getInstance().getAPIHelper().putAPI(api);
        }
    }

    private void initData() {
        if (getSelectDrugStoreResponseEntity == null ||
                getSelectDrugStoreResponseEntity.getContent() == null ||
                getSelectDrugStoreResponseEntity.getContent().getOrderInfo() == null) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        // Only "1" (case ignored) shows the can-buy tip. Any other value, null included, shows the
        // cannot-buy tip.
        if ("1".equalsIgnoreCase(getSelectDrugStoreResponseEntity.getContent().getOrderInfo().getIsCanBuy())) { // 能够购买
            rlCannotBuyTip.setVisibility(View.GONE);
            rlCanBuyTip.setVisibility(View.VISIBLE);
        } else { //不能购买
            rlCanBuyTip.setVisibility(View.GONE);
            rlCannotBuyTip.setVisibility(View.VISIBLE);
        }
        // A new adapter replaces any earlier one each time a response is handled.
        drugStoreAdapter = new DrugStoreAdapter(getActivity(), getSelectDrugStoreResponseEntity.getContent().getPharmacyList(), this);
        // The selection is set on the adapter before the adapter is attached to the list, and the
        // bottom bar is filled for it.
        deaSelectPosition();
        drugStoreListView.setAdapter(drugStoreAdapter);
        drugStoreListView.setDivider(null);
        drugStoreAdapter.notifyDataSetChanged();
        // Status FRAGMENT_STATUS_SUCCESS is set only after a response with content and orderInfo.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Picks the row to preselect from the activity's "pharmacyId" extra and passes the same index
     * to the adapter and to changeBottomMoney. An id not in the list gives -1, which clears the
     * bottom bar and disables pay.
     */
    private void deaSelectPosition() {
        String pharmacyId = getActivity().getIntent().getStringExtra("pharmacyId");
        // With no "pharmacyId" extra the first pharmacy is selected, or none when the list is
        // empty.
        if (TextUtils.isEmpty(pharmacyId)) {
            final int firstPosition = getSelectDrugStoreResponseEntity.getContent().getPharmacyList().isEmpty() ? -1 : 0;
            drugStoreAdapter.setSelectIndex(firstPosition);
            changeBottomMoney(firstPosition);
        } else {
            final int selectposition = getSelectPostion(pharmacyId);
            drugStoreAdapter.setSelectIndex(selectposition);
            changeBottomMoney(selectposition);
        }
    }

    /**
     * Linear scan that returns the first index whose pharmacyId equals selectPharmacyId ignoring
     * case, or -1. For example, "b" in a list with ids A, B, C gives 1; an entry with a null id
     * never matches.
     */
    private int getSelectPostion(String selectPharmacyId) {
        for (int i = 0; i < getSelectDrugStoreResponseEntity.getContent().getPharmacyList().size(); i++) {
            if (selectPharmacyId.equalsIgnoreCase(getSelectDrugStoreResponseEntity.getContent().getPharmacyList().get(i).pharmacyId)) {
                return i;
            }
        }
        return -1;
    }

    private void addHeaderView() {
        // The header is inflated with no parent so it can be added as a list header.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.biz_medicine_confirm_header, null);
        rlCanBuyTip = (RelativeLayout) headerView.findViewById(R.id.rl_can_buy_tip);
        rlCannotBuyTip = (RelativeLayout) headerView.findViewById(R.id.rl_can_not_buy_tip);
        drugStoreListView.addHeaderView(headerView);
    }

    private void addFooterView() {
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.biz_medicine_confirm_footer, null);
        drugStoreListView.addFooterView(footerView);
    }

    /**
     * Fills the bottom bar for the pharmacy at position and sets selectedEntity. A position of 0
     * or more is used unchecked in get(position), so it must be below the list size. A negative
     * position clears the price text and disables pay.
     */
    public void changeBottomMoney(final int position) {
        if (position >= 0) {
            // The list scroll waits 50 ms on a Handler bound to the calling thread's looper.
            // Position 0 never scrolls. Because the header takes list row 0, pharmacy i sits at
            // row i+1, but the last pharmacy scrolls to row i. For example, with 5 pharmacies
            // position 2 goes to row 3 and position 4 to row 4.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobileDispatcher.IxnodorThreadStart();
                    if (position > 0 && position < getSelectDrugStoreResponseEntity.getContent().getPharmacyList().size()) {
                        if (position + 1 == getSelectDrugStoreResponseEntity.getContent().getPharmacyList().size()) {
                            drugStoreListView.setSelection(position);
                        } else {
                            drugStoreListView.setSelection(position + 1);
                        }
                    }
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            }, 50);
            selectedEntity = getSelectDrugStoreResponseEntity.getContent().getPharmacyList().get(position);
            // Only "0" counts as fully stocked. Any other value, null included, takes the
            // short-stock branch.
            if ("0".equalsIgnoreCase(selectedEntity.hasShortMedicine)) {
                tvNoExistTag.setVisibility(View.GONE);
                drugStroe.setVisibility(View.VISIBLE);
                tvSum.setVisibility(View.VISIBLE);
                tvSum.setText("共" + selectedEntity.getBoxCountTotal() + "件");
                // The spans cover "¥" through the end of the text. For example, money 12.5 gives
                // "总计：¥12.5", where ¥ is at index 3 and the end is 8. Characters 3 to 8 become
                // red, 18 dp and bold.
                String text = "总计：¥" + selectedEntity.getMoney();
                int starIndex = text.indexOf("¥");
                int endIndex = text.length();
                SpannableStringBuilder spannableText = new SpannableStringBuilder(text);
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.rgb(255, 0, 0));
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableText.setSpan(foregroundSpan, starIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableText.setSpan(new AbsoluteSizeSpan(18, true), starIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(boldSpan, starIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                drugStroe.setText(spannableText);
                tvPay.setBackgroundResource(R.color.color_blue_46a0f0);
                tvPay.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
                tvPay.setEnabled(true);
            } else {
                tvNoExistTag.setVisibility(View.VISIBLE);
                // Cleared so that a pharmacy short of a medicine is never returned as the
                // selection.
                selectedEntity = null;
                drugStroe.setVisibility(View.GONE);
                tvSum.setVisibility(View.GONE);
                tvPay.setBackgroundResource(R.color.pre_color_ebebeb);
                tvPay.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
                tvPay.setEnabled(false);
            }

        } else {
            // No pharmacy is selected, so the pay button is greyed and disabled.
            selectedEntity = null;
            drugStroe.setText("");
            tvPay.setBackgroundResource(R.color.pre_color_ebebeb);
            tvPay.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
            tvPay.setEnabled(false);
        }
    }

    @OnClick({R.id.tv_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                MobclickAgent.onEvent(getActivity(), "choosepharmacy_submit");
                Intent intent = new Intent();
                intent.putExtra("selectEntity", selectedEntity);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;

            default:
                break;
        }
    }

}
