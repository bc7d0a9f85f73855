/*
 * Shows a dialog that cannot be dismissed, saying the user still has an open order, and offers to
 * continue it or to send the clinic_makeSimpleClinicInvalid request. onCreate reads clinicId from
 * the arguments. decodeData parses jsonData into WrapperData and passes its productInfo on as the
 * inherited data. onViewCreated then builds the dialog from wrapperData. Request, a non-static
 * inner class, reads the fragment's clinicId when its params are built.
 */
package com.selvotec.biz.simpleclinic;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 用户有未结束的订单时显示本页
public class UnfinishedFragment extends EntryFragment {

    private WrapperData wrapperData;
    /**
     * Sent as the clinicId param; becomes "0" when the argument is missing.
     */
    private String clinicId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The getString overload with a default exists only from API 12, so older devices check
        // the value by hand. On that path an empty value also becomes "0", while the overload
        // keeps an empty string as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            clinicId = getArguments().getString("clinic_id", "0");
        } else {
            clinicId = getArguments().getString("clinic_id");
            if (TextUtils.isEmpty(clinicId)) {
                clinicId = "0";
            }
        }
    }


    @Override
    protected void decodeData() {
        if (!TextUtils.isEmpty(jsonData)) {
            wrapperData = GsonUtil.fromJson(jsonData, WrapperData.class);

            // Only productInfo goes to the inherited data; flowId and title stay in wrapperData.
            data = wrapperData.productInfo;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // Relies on decodeData having filled wrapperData first, since title and flowId are read
        // from it with no null check.
        GeneralDialog dialog = new GeneralDialog(getActivity());
        dialog.builder()
                .setTitle("您还有未结束的订单")
                .setMsg(wrapperData.title)
                .setCancelable(false)
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("继续对话", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Both handlers pass the clicked view and name strings to
                        // MobileDispatcher.monitorListener before their own action.
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/UnfinishedFragment$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                        FlowDetailActivity.startActivity(getActivity(), wrapperData.flowId, "");
                    }
                })
                .setPositiveButton("购买新服务", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/UnfinishedFragment$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // Sends Request through the shared API helper with Response as its
                        // callback.
                        HelperFactory.getInstance().getAPIHelper().putAPI(new Request(), new Response());
                    }
                });

        dialog.show();
    }

    public final class Request extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "clinic_makeSimpleClinicInvalid";
        }

        @Override
        public Map<String, String> getParams() {
            HashMap<String, String> params = new HashMap<>();
            params.put("clinicId", clinicId);
            return params;
        }

    }

    public final class Response extends AbsAPIResponse<MSCIData> {

        @Override
        public Class<MSCIData> getClazz() {
            return MSCIData.class;
        }

        @Override
        public void onSuccess(MSCIData response) {

        }

        @Override
        public void onError(int errorCode, String errorMsg) {

        }

    }

    /**
     * Gson fills these by field name, so they must match the JSON keys productInfo, flowId and
     * title.
     */
    private static final class WrapperData {

        EntryFragment.Data productInfo;
        String flowId;
        String title;
    }

    public static final class MSCIData extends ResponseEntity {

    }

}
