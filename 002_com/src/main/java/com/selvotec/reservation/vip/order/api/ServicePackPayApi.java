/*
 * Starts payment of a service-pack order and broadcasts the outcome over the default EventBus. It
 * does not call back into the fragment, which is typed only as AbsBaseFragment and is never used
 * by either callback.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.order.entity.ServicePackPayEntity;

import de.greenrobot.event.EventBus;

public class ServicePackPayApi extends AbsAPIRequestNew<AbsBaseFragment, ServicePackPayEntity> {
    public ServicePackPayApi(AbsBaseFragment reference, String orderId,String orderType) {
        super(reference);
        putParams("orderId", orderId);
        putParams("orderType", orderType);
        putParams("payType", "8");
    }

    @Override
    public Class<ServicePackPayEntity> getClazz() {
        return ServicePackPayEntity.class;
    }

    @Override
    public String getApi() {
        return "user_payorder";
    }

    @Override
    public void onSuccess(AbsBaseFragment defaultFragment, ServicePackPayEntity servicePackPayEntity) {
        // Subscribers for ServicePackPayEntity receive the server result here.
        EventBus.getDefault().post(servicePackPayEntity);
    }

    @Override
    public void onError(AbsBaseFragment defaultFragment, int errorCode, String msg) {
        ToastUtil.shortShow(msg);
        // After the toast, an entity built with the ServicePackPayEntity.Error marker is posted.
        // Subscribers therefore hear about both outcomes through the same event type and must
        // check for that marker.
        EventBus.getDefault().post(new ServicePackPayEntity(ServicePackPayEntity.Error));
    }
}
