/*
 * Lists consultation services as rows that expand when selected; an expanded row shows a grid of
 * that service's products, plus the chosen product's intro, remark and up to three promise labels.
 * Two per-row lists drive this: selectList marks expanded rows, set at construction from the
 * default service type, and selectProductPosition holds each row's chosen product index. getView
 * binds a row and, for an expanded one, builds a fresh AskDiagnoseServiceAdapter for its grid and
 * attaches a click listener through setProduct. A product click updates the select flags, records
 * the index and refreshes both adapters, so the next bind shows the new choice.
 */
package com.selvotec.ptt.flow.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.ptt.flow.entity.AskDiagnoseProductEntity;

import java.util.ArrayList;
import java.util.List;

public class AskDiagnoseShowAdapter extends BaseAdapter {
    private Context mContext;
    private AskDiagnoseProductEntity.ContentBean.ServicesBean servicesBean;
    /**
     * Holds the grid adapter made by the latest bind of an expanded row; the click listener reads
     * products from this field, not from the clicked grid.
     */
    private AskDiagnoseServiceAdapter mNetConsultServiceAdapter;
    List<AskDiagnoseProductEntity.ContentBean.ServicesBean> list;
    List<ImageView> imageViewList = new ArrayList<>();
    /**
     * For each service row, the index of the chosen product within that service's products; starts
     * at 0 for every row.
     */
    public List<Integer> selectProductPosition = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this adapter; the constructor appends one flag
     * per service, and getView reads it by row position.
     */
    public static List<Boolean> selectList = new ArrayList<Boolean>();
    /**
     * Set in getView when an expanded row's product at the stored index has its select flag on;
     * null until such a bind happens.
     */
    private AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean selectProduct;

    public AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean getSelectProduct() {
        return selectProduct;
    }

    public void setSelectProduct(AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean selectProduct) {
        this.selectProduct = selectProduct;
    }

    public AskDiagnoseShowAdapter(Context context, List<AskDiagnoseProductEntity.ContentBean.ServicesBean> servicesBeans, String defauleService) {
        mContext = context;
        list = servicesBeans;
        initSelectList(defauleService);
    }

    /**
     * Appends one entry to each list per service: true when its type equals defauleService, false
     * when it differs or defauleService is empty or null. E.g. types [video, phone] with "phone"
     * give flags [false, true] and positions [0, 0].
     */
    private void initSelectList(String defauleService) {
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(defauleService)) {
                if (defauleService.equals(list.get(i).getServiceType())) {
                    selectList.add(true);
                } else {
                    selectList.add(false);
                }
            } else {
                selectList.add(false);            }

            selectProductPosition.add(0);
        }
    }

    /**
     * Returns the service of the expanded row most recently bound by getView, or null before any
     * expanded row is bound.
     */
    public AskDiagnoseProductEntity.ContentBean.ServicesBean getCurrentSelectService(){
        return servicesBean;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared across binds; each getView call overwrites it, so it refers only to the row being
     * bound at the moment.
     */
    ViewHolder holder;

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.ask_diagnose_list_item, null);
            holder.mProductName = (TextView) view.findViewById(R.id.tv_seeDoctor);
            holder.mCheckBox = (ImageView) view.findViewById(R.id.seeDoctor_select);
            holder.mProdictFlow = (TextView) view.findViewById(R.id.tv_product_flow);
            holder.mProdictLable1 = (TextView) view.findViewById(R.id.tv_ask_unlimited);
            holder.mProducPourt = (TextView) view.findViewById(R.id.tv_ask_diagnose_product_zhu);
            holder.mProdictLable2 = (TextView) view.findViewById(R.id.tv_ask_internet);
            holder.mProdictLable3 = (TextView) view.findViewById(R.id.tv_ask_refund);
            holder.mGridView = (XGridView) view.findViewById(R.id.xgv_tel_services);
            holder.mSelectProduct = (RelativeLayout) view.findViewById(R.id.rl_see_doctor);
            holder.mProductDesc = (TextView) view.findViewById(R.id.tv_ask_diagnose_product_desc);
            // The tag is set only when the row is inflated, so a recycled row keeps the position
            // it was first created for.
            holder.mCheckBox.setTag(position);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mProductName.setText(list.get(position).getServiceName());
        holder.mProdictFlow.setText(list.get(position).getServiceIntro());
        // Expanded rows show the product grid and details; collapsed rows hide the grid, intro and
        // remark.
        if (selectList.get(position)) {
            holder.mCheckBox.setBackgroundResource(R.drawable.ask_diagnose_s);
            holder.mGridView.setVisibility(View.VISIBLE);
            servicesBean = list.get(position);
            // Uses this row's stored product index, so the service must have more products than
            // that index, e.g. index 0 needs a non-empty product list.
            AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean productsBean = list.get(position).getProducts().get(selectProductPosition.get(position));
            // Details appear only when the product at the stored index has its select flag on;
            // otherwise they stay hidden even though the row is expanded.
            if (productsBean.isSelect()) {
                selectProduct = productsBean;
                holder.mProductDesc.setVisibility(View.VISIBLE);
                holder.mProducPourt.setVisibility(View.VISIBLE);
                holder.mProductDesc.setText(productsBean.getIntro());
                // An empty remark clears whatever text the recycled view held before.
                if(!TextUtils.isEmpty(productsBean.getRemark())){
                    // The remark is parsed as HTML so its markup renders as styled text.
                    holder.mProducPourt.setText(Html.fromHtml(productsBean.getRemark()+""));
                } else {
                    holder.mProducPourt.setText("");
                }
            }else{
                holder.mProductDesc.setVisibility(View.GONE);
                holder.mProducPourt.setVisibility(View.GONE);
            }
            // Labels come from the product at the stored index whether or not its select flag is
            // on.
            setLable(position, selectProductPosition.get(position), holder.mProdictLable1, holder.mProdictLable2, holder.mProdictLable3);
            // A new grid adapter is built on every bind around the service's own product list, so
            // flags set through it change the shared product entities.
            mNetConsultServiceAdapter = new AskDiagnoseServiceAdapter(mContext, list.get(position).getProducts());
            holder.mGridView.setAdapter(mNetConsultServiceAdapter);
            // Binds the click listener to this row's position so a product choice is recorded for
            // the right service.
            setProduct(holder.mGridView, position);
        } else {
            holder.mCheckBox.setBackgroundResource(R.drawable.ask_diagnose_n);
            holder.mProductDesc.setVisibility(View.GONE);
            holder.mProducPourt.setVisibility(View.GONE);
            holder.mGridView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 设置所选商品的承诺标签
     */
    private void setLable(int position, int postion1, TextView mProdictLable1, TextView mProdictLable2, TextView mProdictLable3) {
        // postion1 is the product index within the service at position.
        final AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean productsBean = list.get(position).getProducts().get(postion1);
        // Label views are hidden first and then shown per label count. More than three labels
        // show none of them.
        mProdictLable1.setVisibility(View.GONE);
        mProdictLable2.setVisibility(View.GONE);
        mProdictLable3.setVisibility(View.GONE);
        // E.g. labels [A, B] take case 2: views 1 and 2 show A and B, and view 3 stays hidden.
        if (productsBean.getPromiseLabels().size() > 0) {
            switch (productsBean.getPromiseLabels().size()) {
                case 1:
                    mProdictLable1.setVisibility(View.VISIBLE);
                    mProdictLable1.setText(productsBean.getPromiseLabels().get(0));
                    break;
                case 2:
                    mProdictLable1.setVisibility(View.VISIBLE);
                    mProdictLable2.setVisibility(View.VISIBLE);
                    mProdictLable1.setText(productsBean.getPromiseLabels().get(0));
                    mProdictLable2.setText(productsBean.getPromiseLabels().get(1));
                    break;
                case 3:
                    mProdictLable1.setVisibility(View.VISIBLE);
                    mProdictLable2.setVisibility(View.VISIBLE);
                    mProdictLable3.setVisibility(View.VISIBLE);
                    mProdictLable1.setText(productsBean.getPromiseLabels().get(0));
                    mProdictLable2.setText(productsBean.getPromiseLabels().get(1));
                    mProdictLable3.setText(productsBean.getPromiseLabels().get(2));
                    break;
            }
        }


    }

    class ViewHolder {
        public TextView mProductName;
        public ImageView mCheckBox;
        public TextView mProdictFlow;
        public TextView mProductDesc;
        public TextView mProdictLable1;
        public TextView mProducPourt;
        public TextView mProdictLable2;
        public TextView mProdictLable3;
        public XGridView mGridView;
        public RelativeLayout mSelectProduct;
    }

    /**
     * 设置商品的点击选择
     */
    private void setProduct(final XGridView gridView, final int index) {
        // index is the outer service row; position inside the listener is the product cell within
        // that row's grid.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                List<Object> args = new ArrayList<>();
                args.add(parent);
                args.add(view);
                args.add(position);
                args.add(id);
                // Passes the click's arguments, with a class path, method name and descriptor, to
                // MobileDispatcher.monitorListener before the selection is handled.
                MobileDispatcher.monitorListener(args, "com/selvotec/ptt/flow/adapter/AskDiagnoseShowAdapter$1",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // position indexes into the list of the adapter most recently built in getView.
                List<AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean> mServiceList = mNetConsultServiceAdapter.getmServiceList();
                AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean productsBean = mServiceList.get(position);

				// Clears the flag on every product whose id differs from the clicked one and sets
				// it on the clicked position. E.g. clicking cell 1 of ids [p1, p2, p3] gives flags
				// [false, true, false].
				for (int j = 0; j < mServiceList.size(); j++) {
					AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean productsBean1 = mServiceList.get(j);
					if (productsBean1.getProductId().equals(productsBean.getProductId())) {
						mServiceList.get(position).setIsSelect(true);
					} else {
						mServiceList.get(j).setIsSelect(false);
					}
				}
                mNetConsultServiceAdapter.notifyDataSetChanged();
                // Recorded before the outer refresh because the rebind reads this index to pick
                // the product whose intro, remark and labels are shown.
                selectProductPosition.set(index, position);
                AskDiagnoseShowAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
