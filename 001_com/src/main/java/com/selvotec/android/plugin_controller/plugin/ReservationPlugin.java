/*
 * Describes the reservation plugin package and offers one launcher subclass per screen, each
 * binding a PluginActivityCompat to the shared ReservationPlugin instance.
 * SelectHospitalActivityCompat opens the package's launch Activity. The others set an action from
 * Action and copy their arguments in as extras through putExtras. Callers construct a launcher and
 * then call startActivity or startActivityForResult on it.
 */
package com.selvotec.android.plugin_controller.plugin;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.biz.vip.order.DiseaseDetailActivity;
import com.selvotec.biz.vip.order.entity.CommentSubmitEntity;

public class ReservationPlugin extends AbsPlugin {
    public static final String PACKAGE_NAME = "com.selvotec.reservation";

    public static final String INTENT_RESERVATION_ORDER_ID = "orderId";

    public static final String INTENT_RESERVATION_SHARE_TIP_INFO = "tipInfo";
    public static final String INTENT_RESERVATION_SHARE_SHARE_TIP_INFO = "shareTipInfo";
    public static final String INTENT_RESERVATION_SHARE_TITLE = "title";
    public static final String INTENT_RESERVATION_SHARE_DES = "desc";
    public static final String INTENT_RESERVATION_SHARE_URL = "url";
    public static final String INTENT_RESERVATION_SHARE_ICON = "icon";

    private static ReservationPlugin sInstance;

    /**
     * Created on first use by any launcher; all launchers share this one instance, and so the same
     * package name.
     */
    private static ReservationPlugin getInstance() {
        if (sInstance == null) {
            synchronized (ReservationPlugin.class) {
                if (sInstance == null) {
                    sInstance = new ReservationPlugin();
                }
            }
        }
        return sInstance;
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    /**
     * Action strings set on the launcher Intent. If one matches no Activity in the package,
     * confirmIntent falls back to the plugin's launch Activity and keeps the extras.
     */
    private static final class Action {
        private static final String ORDER_LIST = "selvotec.intent.action.ORDER_LIST";
        private static final String DOCTORD_DETAIL = "selvotec.intent.action.DOCTOR_DETAIL";
        private static final String DISEASE_DETAIL = "selvotec.intent.action.DISEASE_DETAIL";
        private static final String ORDER_COMMET_SHARE = "selvotec.intent.action.ORDER_COMMET_SHARE";
    }

    /**
     * No action is given, so the plugin's launch Intent is what gets started.
     */
    public static class SelectHospitalActivityCompat extends PluginActivityCompat {
        public SelectHospitalActivityCompat(Activity activity) {
            super(activity, ReservationPlugin.getInstance());
        }
    }

    public static class OrderListActivityCompat extends PluginActivityCompat {
        public OrderListActivityCompat(Activity activity) {
            super(activity, Action.ORDER_LIST, ReservationPlugin.getInstance());
        }
    }

    public static class DoctorDetailActivityCompat extends PluginActivityCompat {
        /**
         * The two putExtras calls merge into the same Intent, so both spaceId and
         * availableClickFrom arrive as extras.
         */
        public DoctorDetailActivityCompat(Activity activity, String spaceID, String from) {
            super(activity, Action.DOCTORD_DETAIL, ReservationPlugin.getInstance());
            Intent intent = new Intent().putExtra("spaceId", spaceID);
            putExtras(intent);
            intent = new Intent().putExtra("availableClickFrom", from);
            putExtras(intent);
        }
    }

    public static class DiseaseDetailActivityCompat extends PluginActivityCompat {
        /**
         * The doctor JSON goes under the key constant taken from DiseaseDetailActivity, next to
         * the order id and the from value.
         */
        public DiseaseDetailActivityCompat(Activity activity, String orderId, String doctorJson, String from) {
            super(activity, Action.DISEASE_DETAIL, ReservationPlugin.getInstance());
            Intent intent = new Intent()
                    .putExtra(INTENT_RESERVATION_ORDER_ID, orderId)
                    .putExtra(DiseaseDetailActivity.DOCTOR_INFO, doctorJson)
                    .putExtra("from", from);
            putExtras(intent);
        }
    }

    public static class ShareActivityCompat extends PluginActivityCompat {
        /**
         * Every field is read here, so mCommentSubmitEntity, its content and content.shareInfo
         * must be non-null when this constructor runs.
         */
        public ShareActivityCompat(Activity activity, CommentSubmitEntity mCommentSubmitEntity) {
            super(activity, Action.ORDER_COMMET_SHARE, ReservationPlugin.getInstance());
            Intent intent = new Intent()
                    .putExtra(INTENT_RESERVATION_ORDER_ID, mCommentSubmitEntity.content.orderId)
                    .putExtra(INTENT_RESERVATION_SHARE_TIP_INFO, mCommentSubmitEntity.content.tipInfo)
                    .putExtra(INTENT_RESERVATION_SHARE_SHARE_TIP_INFO, mCommentSubmitEntity.content.shareTipInfo)
                    .putExtra(INTENT_RESERVATION_SHARE_TITLE, mCommentSubmitEntity.content.shareInfo.title)
                    .putExtra(INTENT_RESERVATION_SHARE_DES, mCommentSubmitEntity.content.shareInfo.desc)
                    .putExtra(INTENT_RESERVATION_SHARE_URL, mCommentSubmitEntity.content.shareInfo.url)
                    .putExtra(INTENT_RESERVATION_SHARE_ICON, mCommentSubmitEntity.content.shareInfo.icon);
            putExtras(intent);
        }
    }
}
