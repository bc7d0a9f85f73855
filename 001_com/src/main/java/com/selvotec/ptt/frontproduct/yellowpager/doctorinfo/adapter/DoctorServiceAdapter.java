/*
 * Shows each Service of the content as a row with a check box, name, intro, a nested grid of
 * products and a flow of promise labels. Selection lives only in entity fields: isSelected on
 * services and products, where "1" means selected, and showProductPromiseLabelsByPosition on a
 * service. The row's views are always rebuilt from those fields. Tapping a product in a row's grid
 * updates the flags, that row's labels, remark, description and hint, and the fragment's button
 * text, then refreshes only the inner grid. The public setSelectProduct updates only the flags and
 * then refreshes this whole list.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorServiceEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorServiceEntity.Product;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorServicesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 服务项目adapter
 */
public class DoctorServiceAdapter extends BaseAdapter {
    /**
     * Used to get an Activity context for inflating rows and to change the fragment's action
     * button text when a product is chosen.
     */
    private DoctorServicesFragment fragment;
    private DoctorServiceEntity.Content content;
    /**
     * The most lines the promise-label flow may use; it is passed to setMaxLines.
     */
    private static final int FLOW_MAX_LING = 5;

    public DoctorServiceAdapter(DoctorServicesFragment activity, DoctorServiceEntity.Content content) {
        fragment = activity;
        this.content = content;
    }

    @Override
    public int getCount() {
        return content.getServices().size();
    }

    @Override
    public Object getItem(int position) {
        return content.getServices().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_doctor_service, parent, false);
            holder = new ViewHolder();
            holder.cb_service_select = getViewById(convertView, R.id.cb_service_select);
            holder.tv_service_name = getViewById(convertView, R.id.tv_service_name);
            holder.tv_service_intro = getViewById(convertView, R.id.tv_service_intro);
            holder.fl_promise_labels = getViewById(convertView, R.id.fl_promise_labels);
            holder.xgv_services = getViewById(convertView, R.id.xgv_services);
            holder.tv_product_remark = getViewById(convertView, R.id.tv_product_remark);
            holder.tv_product_desc = getViewById(convertView, R.id.tv_product_desc);
            holder.tvFree2payHint = getViewById(convertView, R.id.tv_free2pay_hint);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindDataToView(holder, position);

        return convertView;
    }

    /**
     * Runs for every row on every getView call. Each view is therefore set or hidden in both
     * branches, so a recycled row does not keep another service's state.
     */
    private void bindDataToView(ViewHolder holder, int position) {
        final DoctorServiceEntity.Service service = content.getServices().get(position);
        holder.tv_service_name.setText(service.serviceName);
        if (!TextUtils.isEmpty(service.serviceIntro)) {
            holder.tv_service_intro.setText(service.serviceIntro);
            holder.tv_service_intro.setVisibility(View.VISIBLE);
        } else {
            holder.tv_service_intro.setVisibility(View.GONE);
        }
        // Not clickable, so the check box only mirrors service.isSelected and does not toggle on
        // its own when tapped.
        holder.cb_service_select.setClickable(false);
        if (TextUtils.equals("1", service.isSelected)) {
            holder.cb_service_select.setChecked(true);
            holder.xgv_services.setVisibility(View.VISIBLE);
            // For a selected service, initGradView later calls setProductInfo for the same
            // selected product. That call sets the description's text and visibility again from
            // the product's intro.
            setProductDesView(holder, service);
        } else {
            // An unselected service hides the grid and all three product text views. This clears
            // what a recycled row from a selected service showed.
            holder.cb_service_select.setChecked(false);
            holder.xgv_services.setVisibility(View.GONE);
            holder.tv_product_desc.setVisibility(View.GONE);
            holder.tv_product_remark.setVisibility(View.GONE);
            holder.tvFree2payHint.setVisibility(View.GONE);
        }
        // Runs for unselected services too, so the grid adapter and labels are rebuilt even while
        // the grid is hidden.
        initGradView(holder, service);
    }

    private void setProductDesView(ViewHolder holder, DoctorServiceEntity.Service service){
        DoctorServiceEntity.Product selectedProduct = getSelectedProduct(service);
        if (selectedProduct != null){
            holder.tv_product_desc.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(selectedProduct.intro)){
                holder.tv_product_desc.setText(selectedProduct.intro);
            }
        }
    }

    /**
     * Returns the first product whose flag is "1", or null when none is.
     */
    private DoctorServiceEntity.Product getSelectedProduct(DoctorServiceEntity.Service service){
        DoctorServiceEntity.Product product = null;
        for (DoctorServiceEntity.Product tmpProduct : service.getProducts()){
            if (TextUtils.equals("1", tmpProduct.isSelected)){
                product = tmpProduct;
                break;
            }
        }
        return product;
    }

    /**
     * Returns early when there are no products, after hiding the product grid and promise labels
     * of a recycled row.
     */
    private void initGradView(final ViewHolder holder, final DoctorServiceEntity.Service service) {
        if ((service.getProducts() == null) || (service.getProducts().size() < 1)) {
            holder.xgv_services.setVisibility(View.GONE);
            initFlowLayoutView(holder, null);
            return ;
        }

        if (TextUtils.equals("1", service.isSelected) && getSelectedProduct(service) != null) {
            DoctorServiceEntity.Product product = getSelectedProduct(service);
            setProductInfo(holder, service.serviceType, product);
        }

        // getActivity is null while the fragment is not attached, so the app-wide context from
        // HelperFactory is used instead.
        DoctorProductAdapter doctorProductAdapter ;
        if (fragment.getActivity() != null) {
            doctorProductAdapter = new DoctorProductAdapter(fragment.getActivity(), service.getProducts());
        } else {
            doctorProductAdapter = new DoctorProductAdapter(HelperFactory.getInstance().getContext(), service.getProducts());
        }
        // A new inner adapter is made on every bind, always over the service's own product list.
        // Flag changes made by the click handler are therefore read straight from the entities.
        holder.xgv_services.setAdapter(doctorProductAdapter);
        // A final copy, so the anonymous listener can call notifyDataSetChanged on this row's grid
        // adapter.
        final DoctorProductAdapter adapter = doctorProductAdapter;
        holder.xgv_services.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click arguments are packed in their parameter order and passed, together
                // with the listener's class and method descriptors, to
                // MobileDispatcher.monitorListener before the click is handled.
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/adapter/DoctorServiceAdapter$1",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                Product product = service.products.get(position);
                // A product that cannot be chosen shows a toast only when its topTitle matches one
                // of the two fixed strings; any other title does nothing. A choosable product is
                // selected and the inner grid is redrawn.
                if (!product.isCanChoose()) {
                    if (TextUtils.equals("\u8001\u60a3\u8005", product.topTitle)) {
                        ToastUtil.longShow("\u8fd9\u4e2a\u4ef7\u683c\u53ea\u6709\u8001\u60a3\u8005\u53ef\u4ee5\u4eab\u53d7\u54e6\uff01");
                    } else if(TextUtils.equals("\u65b0\u60a3\u8005", product.topTitle)){
                        ToastUtil.longShow("\u60a8\u53ef\u4ee5\u76f4\u63a5\u4eab\u53d7\u8001\u60a3\u8005\u4f18\u60e0\u4ef7");
                    }
                } else {
                    setSelectProduct(position, service, holder);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // The labels shown are those of the product at showProductPromiseLabelsByPosition, which
        // setSelectProduct sets to the chosen index. For example, after tapping product 2, later
        // binds of this row show product 2's labels.
        initFlowLayoutView(holder, service.getProducts().get(service.showProductPromiseLabelsByPosition).getPromiseLabels());
    }

    /**
     * Goes through the list once, flagging the tapped position "1" and every other product "0".
     * With three products and position 1, the flags become "0","1","0". The row's labels and
     * product info are updated here directly, because notifyDataSetChanged on the inner adapter
     * redraws only the grid cells.
     */
    private void setSelectProduct(int position, DoctorServiceEntity.Service service, ViewHolder holder) {
        Product product;
        for (int i = 0; i < service.getProducts().size(); i++) {
            product = service.getProducts().get(i);
            if (i == position) {
                service.showProductPromiseLabelsByPosition = position;
                product.setIsSelected("1");
                initFlowLayoutView(holder, product.getPromiseLabels());
                setProductInfo(holder, service.serviceType, product);
            } else {
                product.setIsSelected("0");
            }
        }
    }

    /**
     * Sets the same flags as the click path but touches no views. notifyDataSetChanged on this
     * adapter makes getView rebind every row from the flags. A position outside the list leaves
     * every product flagged "0".
     */
    public void setSelectProduct(DoctorServiceEntity.Service service, int position) {
        Product product;
        for (int i = 0; i < service.getProducts().size(); i++) {
            product = service.getProducts().get(i);
            if (i == position) {
                service.showProductPromiseLabelsByPosition = position;
                product.setIsSelected("1");
            } else {
                product.setIsSelected("0");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A remark is parsed as HTML only when the isFreeProduct field equals "1"; otherwise it is
     * shown as plain text. The free-to-pay hint instead tests isFreeProduct() together with
     * content.isPlatformCharge(). When both hold, the hint shows platformChargeTxt and the button
     * gets a fixed text. Otherwise the fragment chooses the button text from serviceType.
     */
    private void setProductInfo(ViewHolder holder, String serviceType, Product product) {
        if (!TextUtils.isEmpty(product.remark)) {
            if (TextUtils.equals(product.isFreeProduct,"1")) {
                holder.tv_product_remark.setText(Html.fromHtml(product.remark));
            } else {
                holder.tv_product_remark.setText(product.remark);
            }

            holder.tv_product_remark.setVisibility(View.VISIBLE);
        } else {
            holder.tv_product_remark.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(product.intro)) {
            holder.tv_product_desc.setText(product.intro);
            holder.tv_product_desc.setVisibility(View.VISIBLE);
        } else {
            holder.tv_product_desc.setVisibility(View.GONE);
        }

        if (product.isFreeProduct() && content.isPlatformCharge()) {
            holder.tvFree2payHint.setVisibility(View.VISIBLE);
            holder.tvFree2payHint.setText(content.platformChargeTxt);
            fragment.setButtonText("\u7acb\u5373\u54a8\u8be2");
        } else {
            holder.tvFree2payHint.setVisibility(View.GONE);
            fragment.setBtnTextWithCheckType(serviceType);
        }
    }

    /**
     * 首选项标签,流式布局
     */
    private void initFlowLayoutView(ViewHolder holder, final ArrayList<String> diseaseVoteList) {
        // For an empty or null list the labels are hidden, so labels from an earlier product do
        // not stay visible.
        if (diseaseVoteList == null || diseaseVoteList.size() == 0) {
            holder.fl_promise_labels.setVisibility(View.GONE);
            return;
        }
        // A new adapter is set on every call, so the flow always reflects the list passed in. It
        // is capped at FLOW_MAX_LING lines.
        holder.fl_promise_labels.setVisibility(View.VISIBLE);
        holder.fl_promise_labels.setMaxLines(FLOW_MAX_LING);
        holder.fl_promise_labels.setFlowLayoutAdapter(new FlowLayout.FlowLayoutAdapter() {

            @Override
            public int getItemLayout() {
                return R.layout.brand_fragment_doctor_service_promise_flow_item;
            }

            @Override
            public int getCount() {
                return diseaseVoteList.size();
            }

            @Override
            public void doItemAdapter(View itemView, int position) {
                // Each flow item inflates the promise item layout and shows the list entry at its
                // position in tv_related_disease_item.
                String diseaseVote = diseaseVoteList.get(position);
                TextView tvFlItem = (TextView) itemView.findViewById(R.id.tv_related_disease_item);
                tvFlItem.setText(diseaseVote);
            }
        });
    }

    private <T extends View> T getViewById(View viewGroup, int id) {
        return (T) viewGroup.findViewById(id);
    }

    /**
     * Not static, so each holder keeps a reference to this adapter.
     */
    class ViewHolder {
        CheckBox cb_service_select;
        TextView tv_service_name;
        FlowLayout fl_promise_labels;
        XGridView xgv_services;
        TextView tv_product_remark;
        TextView tv_service_intro;
        TextView tv_product_desc;//商品介绍
        TextView tvFree2payHint;
    }

}
