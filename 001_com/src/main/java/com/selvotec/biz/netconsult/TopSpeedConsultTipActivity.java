/*
 * Shows speed-consult service products in two sections, lets the user pick one and submits the
 * pick. requestChooseServiceInfo fetches the data, assembleData flattens it into productList with
 * placeholder tips, title and line rows, and content is kept so getItemViewType can find the
 * section boundaries; initView then preselects a default row. A click on a product row leaves only
 * that row selected and updates the footer price. The submit listener reads the selected row and
 * opens the submit screen, or the login screen when no user is logged in.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.entity.ServiceChoose4NetCaseSpeed;
import com.selvotec.biz.netconsult.item.TopSpeedServiceChooseItem;
import com.selvotec.biz.netconsult.item.TopSpeedServiceLineItem;
import com.selvotec.biz.netconsult.item.TopSpeedServiceTipsItem;
import com.selvotec.biz.netconsult.item.TopSpeedServiceTitleItem;

import java.util.ArrayList;
import java.util.List;

public class TopSpeedConsultTipActivity extends BaseListActivity {

    /**
     * View type codes: getItemViewType picks one by row position and getAdapterItem maps each to
     * its row item class.
     */
    private static final int VIEW_TYPE_TIPS_ITEM = 0;
    private static final int VIEW_TYPE_TITLE_ITEM = 1;
    private static final int VIEW_TYPE_LINE_ITEM = 2;
    private static final int VIEW_TYPE_PRODUCT_ITEM = 3;

    TitleBarLayout.TitleBar titleBar;

    @InjectView(R.id.tv_service_price)
    TextView tvServicePrice;

    @InjectView(R.id.tv_service_submit)
    TextView tvServiceSubmit;

    /**
     * Flat row list handed to the adapter by getData. Product rows are the same objects as in the
     * response lists, so their selected flags are the selection state.
     */
    private List<ServiceChoose4NetCaseSpeed.ProductItem> productList = new ArrayList<>();

    /**
     * Last response content; getItemViewType reads its AAHospital size, so it must match the list
     * assembleData appended.
     */
    private ServiceChoose4NetCaseSpeed.Content content;

    /**
     * Positions follow the order built by assembleData. With three AA products, 0 is tips, 1 the
     * AA title, 2 to 4 products, 5 (3 + 2) the line, 6 (3 + 3) the AAA title and 7 onward AAA
     * products.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {//产品的Tip提示
            return VIEW_TYPE_TIPS_ITEM;
        }
        if (position == 1) {//AA 等级医生的title
            return VIEW_TYPE_TITLE_ITEM;
        }
        if (position == content.AAHospital.size() + 2) {//line
            return VIEW_TYPE_LINE_ITEM;
        }
        if (position == content.AAHospital.size() + 3) {//AAA的title
            return VIEW_TYPE_TITLE_ITEM;
        }
        return VIEW_TYPE_PRODUCT_ITEM;
    }

    @Override
    public List getData() {
        return productList;
    }

    @Override
    public ListViewItem getAdapterItem(int viewType) {
        ListViewItem item;
        switch (viewType) {
            case VIEW_TYPE_TIPS_ITEM:
                item = new TopSpeedServiceTipsItem(this);
                break;
            case VIEW_TYPE_TITLE_ITEM:
                item = new TopSpeedServiceTitleItem(this);
                break;
            case VIEW_TYPE_LINE_ITEM:
                item = new TopSpeedServiceLineItem(this);
                break;
            case VIEW_TYPE_PRODUCT_ITEM:
                item = new TopSpeedServiceChooseItem(this);
                break;
            // An unknown type falls back to a product row, as VIEW_TYPE_PRODUCT_ITEM does.
            default:
                item = new TopSpeedServiceChooseItem(this);
                break;
        }
        return item;
    }

    /**
     * Only rows typed "netcase" or "TEL" react; the tips and AA title rows have no type, and the
     * "line" and "title" rows match neither branch. Both branches run the same steps: select the
     * row equal to the clicked object, clear every other row, update the price, redraw and scroll
     * to position i.
     */
    @Override
    public void onItemClickListener(int i, Object t) {
        if (t != null) {
            ServiceChoose4NetCaseSpeed.ProductItem clickItem = (ServiceChoose4NetCaseSpeed.ProductItem) t;
            if ("netcase".equals(clickItem.type)) {
                for (int j = 0; j < productList.size(); j++) {
                    ServiceChoose4NetCaseSpeed.ProductItem item = productList.get(j);
                    if (item.equals(clickItem)) {
                        if (!item.isSelected()) {
                            item.setSelected(true);
                        }
                    } else {
                        item.setSelected(false);
                    }
                }
                // The loop selects the entry equal to clickItem; if clickItem itself did not end
                // up selected, the price falls back to 0元.
                if (clickItem.isSelected()) {
                    //更新item点击更新底部处的价格
                    tvServicePrice.setText(clickItem.price);
                } else {
                    tvServicePrice.setText("0元");
                }
                notifyDataSetChanged();
                //Scroll to current position
                mListView.getRefreshableView().smoothScrollToPosition(i);
            } else if ("TEL".equals(clickItem.type)) {//tel
                for (int j = 0; j < productList.size(); j++) {
                    ServiceChoose4NetCaseSpeed.ProductItem item = productList.get(j);
                    if (item.equals(clickItem)) {
                        if (!item.isSelected()) {
                            item.setSelected(true);
                        }
                    } else {
                        item.setSelected(false);
                    }
                }
                if (clickItem.isSelected()) {
                    //更新item点击更新底部处的价格
                    tvServicePrice.setText(clickItem.price);
                } else {
                    tvServicePrice.setText("0元");
                }
                notifyDataSetChanged();
                //Scroll to current position
                mListView.getRefreshableView().smoothScrollToPosition(i);
            }
        }
    }

    /**
     * Scans every row and keeps the fields of the last selected one; a productId that is empty or
     * "0" counts as no choice. "netcase" opens the net-consult submit screen, any other type the
     * phone speed-case entry, which also takes spaceId. Without a logged-in user the login screen
     * opens instead and nothing is submitted.
     */
    private View.OnClickListener onSubmitClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // Passes the clicked view with this listener's class and method descriptor strings to
            // MobileDispatcher before handling the click.
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/TopSpeedConsultTipActivity$1", "onClick", "onClick(Landroid/view/View;)V");
            String productId = null;
            String doctorId = null;//get doctorId
            String spaceId = null;
            String type = null;
            for (ServiceChoose4NetCaseSpeed.ProductItem productItem : productList) {
                if (productItem.isSelected()) {
                    productId = productItem.productId;
                    doctorId = productItem.doctorId;
                    spaceId = productItem.spaceId;
                    type = productItem.type;
                }
            }
            if (TextUtils.isEmpty(productId) || TextUtils.equals("0", productId)) {
                ToastUtil.shortShow("您尚未选择任何服务");
            } else {
                if ("netcase".equals(type)) {
                    if (User.newInstance().isLogined()) {
                        NewNetConsultSubmitActivity.start(TopSpeedConsultTipActivity.this, doctorId, false, "homeSpeedConsult", productId);
                    } else {
                        LoginActivity.start(TopSpeedConsultTipActivity.this, -1, null, null);
                    }
                } else {//电话速问进综合版
                    if (User.newInstance().isLogined()) {
                        NewNetConsultSubmitActivity.startSpeedTelCase(TopSpeedConsultTipActivity.this, doctorId, "", productId, spaceId);
                    } else {
                        LoginActivity.start(TopSpeedConsultTipActivity.this, -1, null, null);
                    }
                }
            }
        }
    };

    public static void startActivity(Activity ctx) {
        Intent start = new Intent(ctx, TopSpeedConsultTipActivity.class);
        ctx.startActivity(start);
    }

    @Override
    public void onReload() {
        requestChooseServiceInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_speed_consult_tip;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("极速问诊");
        this.titleBar = titleBar;
    }

    @Override
    protected void onRecyclerViewCreated(View listView) {
        // Binds the footer views first, since initView and the submit listener both use them.
        ButterKnife.inject(this);
        requestChooseServiceInfo();
        tvServiceSubmit.setOnClickListener(onSubmitClick);
    }

    @Override
    public RecyclerView.ItemDecoration getListViewItemDivider() {
        return null;
    }

    /**
     * Preselects only the first row whose identifier is "1" and shows its price; if none matches,
     * nothing is selected and the footer price is left as it was. The list is redrawn either way.
     */
    private void initView() {
        if (productList != null && productList.size() > 0) {
            for (int i = 0; i < productList.size(); i++) {
                ServiceChoose4NetCaseSpeed.ProductItem productItem = productList.get(i);
                if ("1".equals(productItem.identifier)) {
                    productItem.setSelected(true);
                    tvServicePrice.setText(productItem.price);
                    break;
                }
            }
        }
        //更新原始数据的价格
        notifyDataSetChanged();
    }

    /**
     * setStatus(2) is set before the call, 4 on a nonzero errorCode and 3 on success. On success
     * the rows are built, then content is stored, then initView preselects and redraws, so content
     * is in place before view types are asked for.
     */
    private void requestChooseServiceInfo() {
        setStatus(2);
        new BaseRequest.Builder()
                .api("netcase_serviceChoose4SpeedCase")
                .clazz(ServiceChoose4NetCaseSpeed.class)
                .request(new RequestCallback() {
                    @Override
                    public void onReceived(long requestId, BaseRequest request, ResponseEntity entity) {
                        if (entity.errorCode != 0) {//接口异常
                            setStatus(4);
                        } else {//接口正常
                            setStatus(3);
                            ServiceChoose4NetCaseSpeed entity1 = (ServiceChoose4NetCaseSpeed) entity;
                            assembleData(entity1.content);
                            content = entity1.content;
                            initView();
                        }
                    }
                });
    }

    /**
     * 把数据重新组装下，（添加分割线）
     */
    private void assembleData(ServiceChoose4NetCaseSpeed.Content result) {
        // Placeholder row carrying only headTips as its title; it lands at index 0, the tips row.
        ServiceChoose4NetCaseSpeed.ProductItem firstItem = new ServiceChoose4NetCaseSpeed.ProductItem();
        firstItem.title = result.headTips;
        productList.add(firstItem);

        //----the first classify ---
        ServiceChoose4NetCaseSpeed.ProductItem aaHospitalTitle = new ServiceChoose4NetCaseSpeed.ProductItem();
        aaHospitalTitle.title = result.AAHospitalTitle;
        productList.add(aaHospitalTitle);
        // Only the last product of the group gets hideLine true; with three items, indices 0 and 1
        // get false and 2 gets true. An empty group marks nothing.
        for (int i = 0; i < result.AAHospital.size(); i++) {
            if (i == result.AAHospital.size() - 1) {
                result.AAHospital.get(i).setHideLine(true);
            } else {
                result.AAHospital.get(i).setHideLine(false);
            }
        }
        productList.addAll(result.AAHospital);

        //-------line item-----
        ServiceChoose4NetCaseSpeed.ProductItem line = new ServiceChoose4NetCaseSpeed.ProductItem();
        // Divider row; its "line" type matches neither click branch, so tapping it does nothing.
        line.type = "line";
        productList.add(line);

        // The AAA title row is built here but added only after the AAA products get their flags,
        // keeping it right before them.
        ServiceChoose4NetCaseSpeed.ProductItem titleItem = new ServiceChoose4NetCaseSpeed.ProductItem();
        titleItem.type = "title";
        for (int i = 0; i < result.AAAHospital.size(); i++) {
            if (i == result.AAAHospital.size() - 1) {
                result.AAAHospital.get(i).setHideLine(true);
            } else {
                result.AAAHospital.get(i).setHideLine(false);
            }
        }
        //----the second Classify----
        titleItem.title = result.AAAHospitalTitle;
        productList.add(titleItem);
        productList.addAll(result.AAAHospital);
    }
}
