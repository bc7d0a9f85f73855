/*
 * Lists a set of services as tappable rows inside one vertical LinearLayout, for a
 * ServiceSelectActivity host. It reads the list from its serviceList argument each time its view
 * is created, and the host can also push a new list through updateViewContent. A tapped row goes
 * to the router when its serviceType is router, and otherwise to the host's showProduct.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorServiceInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ServiceGroupFragment extends Fragment implements View.OnClickListener {

    /**
     * Host cast in onCreate; any other host type fails there with a ClassCastException.
     */
    private ServiceSelectActivity activity;
    private LinearLayout contentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ServiceSelectActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is built once and kept, so a later onCreateView returns the same view,
        // refilled from the arguments.
        if (contentView == null) {
            contentView = new LinearLayout(activity);
            contentView.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentView.setLayoutParams(params);
            Resources r = getResources();
            // Padding of the 15 dimen on both sides and the 30 dimen at the bottom, none at the
            // top.
            int left = r.getDimensionPixelSize(R.dimen.base_dimen_15);
            int right = r.getDimensionPixelSize(R.dimen.base_dimen_15);
            int bottom = r.getDimensionPixelSize(R.dimen.base_dimen_30);
            contentView.setPadding(left, 0, right, bottom);
        }

        // The argument must be present; it is read again on every view creation.
        ArrayList<DoctorServiceInfoEntity.Service> serviceList = (ArrayList<DoctorServiceInfoEntity.Service>) getArguments().getSerializable("serviceList");
        updateViewContent(serviceList);
        return contentView;
    }

    void updateViewContent(@Nullable ArrayList<DoctorServiceInfoEntity.Service> serviceList) {
        // Before the fragment is added nothing happens, so an early call from the host is ignored
        // rather than applied later.
        if (!isAdded()) {
            return;
        }
        // A null or empty list leaves the current rows on screen; only a non-empty list replaces
        // them, in list order.
        if (serviceList != null && !serviceList.isEmpty()) {
            contentView.removeAllViews();
            for (int i = 0, size = serviceList.size(); i < size; i++) {
                DoctorServiceInfoEntity.Service service = serviceList.get(i);
                View productView = getItemView(service);
                contentView.addView(productView);
            }
        }
    }

    private View getItemView(DoctorServiceInfoEntity.Service service) {
        View view = View.inflate(activity, R.layout.item_service_select_group_v2, null);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        TextView tvIntro = (TextView) view.findViewById(R.id.tvIntro);
        // icon_service_netcase is passed to the image loader along with imgUrl.
        HelperFactory.getInstance().getImaghelper().load(service.imgUrl, ivIcon, R.drawable.icon_service_netcase);
        tvName.setText(service.title);
        tvIntro.setText(service.serviceTip);

        // The Service is stored as the row's tag so that onClick can read it back.
        view.setTag(service);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        List<Object> arrayList = new ArrayList<>();
        arrayList.add(v);
        MobileDispatcher.monitorListener(arrayList,
                "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/ServiceGroupFragment",
                "onClick", "onClick(Landroid/view/View;)V");
        // Fast repeat taps are dropped after the click has been reported to MobileDispatcher.
        if (ClickUtils.isFastClick()) {
            return;
        }

        DoctorServiceInfoEntity.Service service = (DoctorServiceInfoEntity.Service) v.getTag();
        // Only the exact value router takes the router path, which opens routerUrl with -1 as the
        // last argument; any other serviceType, or a blank one, goes to showProduct.
        if(StringUtils.isNotBlank(service.serviceType) && "router".equals(service.serviceType)){
            Router.go(activity, null, service.routerUrl, -1);
        }else{
            activity.showProduct(service);
        }
    }
}
