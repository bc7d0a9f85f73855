/*
 * Settings screen that shows and edits the privacy password, push, cache, plugin auto-update and
 * version entries, and drives logout. init binds the views, registers with EventBus, loads the
 * push icons, fills the views from shared preferences and helpers in initData, and only then
 * attaches listeners in setOnclick. Logout runs showLogoutDialog, logoutClick and checkNewUser.
 * Unless the server marks the user as new, it then runs checkIsNewUserAndCheckout, which clears
 * stored keys and posts a LogoutEvent. The nested CheckNewUserAPI and CheckNewUserEntity types
 * describe the request and reply of that new-user check.
 */
package com.selvotec.ptt.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.platform.CacheHelper;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.AppUpateNew;
import com.selvotec.android.activity.option.AboutActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.helper.DataCleanManager;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LogoutEvent;
import com.selvotec.android.plugin_controller.helper.PluginSharedPreference;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.PrivacyPasswordActivity;
import com.selvotec.ptt.register.SetPasswordWhenCheckoutActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用设置 ，消息通知，自动更新，关于
 */
public class SettingFragment extends AbsBaseFragment {
    @InjectView(R.id.open_colse_password)
    RelativeLayout privacyPasswordLayout;
    @InjectView(R.id.privacy_password_tv)
    TextView privacyPasswordTextview;
    @InjectView(R.id.logout_button)
    Button logoutButton;
    @InjectView(R.id.version_message)
    TextView versionMessage;
    @InjectView(R.id.version_update_layout)
    RelativeLayout versionUpdate;
    @InjectView(R.id.push_setting_img)
    ImageView pushSettingImg;
    @InjectView(R.id.about_selvotec_layout)
    RelativeLayout aboutSelvotec;
    @InjectView(R.id.clear_cache_layout)
    RelativeLayout clearCacheLayout;
    @InjectView(R.id.clear_cache_tv)
    TextView clearCacheTextview;
    @InjectView(R.id.cb_auto_update_plugin)
    CheckBox cbAutoUpdatePlugin;

    private Drawable openPush;
    private Drawable closePush;
    /**
     * initPasswordTitle sets this to 2 when a privacy password is stored for the current user id
     * and to 0 otherwise; it is handed unchanged to PrivacyPasswordActivity.
     */
    private int state;

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run first: every injected field is null until this call, and initData and
        // setOnclick dereference them.
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Paired with unregister in onDestroy; while registered, onEvent receives PrivacyPassword
        // events.
        EventBus.getDefault().register(this);
        // Both drawables are loaded before initData, which picks one of them for the push icon.
        openPush = getActivity().getResources().getDrawable(R.drawable.push_setting_open_icon);
        closePush = getActivity().getResources().getDrawable(R.drawable.push_setting_close_icon);
        // initData runs before any listener exists, so setting the checkbox from the stored
        // preference does not trigger the change listener and write the same value back.
        initData();
        setOnclick();
    }

    private void setOnclick() {
        privacyPasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                PrivacyPasswordActivity.startActivity(getActivity(), state);
            }
        });
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                showLogoutDialog();
            }
        });
        versionUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                // Without a connection the update check is skipped and only a toast is shown.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.shortShow(R.string.ptt_no_net);
                    return;
                }
                AppUpateNew.getInstance().checkUpdate(getActivity(), "1");
            }
        });
        pushSettingImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                SharedPreferences preferences = getActivity().getSharedPreferences("config", Context.MODE_APPEND);
                // Toggles the stored flag: it reads the current value through isPush, writes the
                // opposite and swaps the icon to match. A missing key reads as true, so the first
                // tap stores false and shows the closed icon.
                if (isPush()) {
                    preferences.edit().putBoolean("isPush", false).commit();
                    pushSettingImg.setImageDrawable(closePush);
                } else {
                    preferences.edit().putBoolean("isPush", true).commit();
                    pushSettingImg.setImageDrawable(openPush);
                }
            }
        });
        aboutSelvotec.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The about page needs a connection; offline taps only show the no-network toast.
                if (!NetWorkUtils.isNetworkConnected()){
                    ToastUtil.shortShow(R.string.ptt_no_net);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), AboutActivity.class);
                getActivity().startActivity(intent);
            }
        });
        clearCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                showCacheDialog();
            }
        });

        cbAutoUpdatePlugin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each check change is saved straight to the plugin preference, with no
                // confirmation.
                PluginSharedPreference.getInstance().setCellularNetworkAutoUpdate(isChecked);
            }
        });
    }

    /**
     * A missing key defaults to true, so push reads as enabled until the user first turns it off.
     */
    private boolean isPush() {
        return getActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isPush", true);
    }

    private void initData() {
        initPasswordTitle();
        // The version name gets a leading v, e.g. 3.2.0 is shown as v3.2.0.
        versionMessage.setText("v" + HelperFactory.getInstance().getAppInfoHelper().getAppVersionName());
        if (isPush()) {
            pushSettingImg.setImageDrawable(openPush);
        } else {
            pushSettingImg.setImageDrawable(closePush);
        }
        // If computing the cache size throws, the trace is printed and the label keeps whatever
        // text the layout gave it.
        try {
            clearCacheTextview.setText(DataCleanManager.getTotalCacheSize(getActivity()) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean autoUpdateIsChecked = PluginSharedPreference.getInstance().getCellularNetworkAutoUpdate();
        cbAutoUpdatePlugin.setChecked(autoUpdateIsChecked);
    }

    private void initPasswordTitle() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("privacyPassword", Context.MODE_APPEND);
        // Passwords are stored per user, keyed by the user id as a string; a missing entry reads
        // as the empty string.
        String privacyPassword = sharedPreferences.getString(String.valueOf(User.newInstance().getUserId()), "");
        // Any non-empty value selects the close-password label with state 2; otherwise the
        // set-password label with state 0.
        if (!"".equals(privacyPassword)) {
            state = 2;
            privacyPasswordTextview.setText("关闭隐私密码");
        } else {
            state = 0;
            privacyPasswordTextview.setText("设置隐私密码");
        }
    }

    protected int getContentLayout() {
        return R.layout.ptt_setting_fragment;
    }


    private void showLogoutDialog() {
        // Touching outside does not dismiss the dialog, so the user must choose. Only the positive
        // button continues to logoutClick; the negative one just records the click.
        GeneralDialog exitDialog = new GeneralDialog(getActivity()).builder().setMsg("确定退出登录吗？")
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        logoutClick();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                    }
                });
        exitDialog.show();
    }

    private void showCacheDialog() {
        GeneralDialog exitDialog = new GeneralDialog(getActivity()).builder().setMsg("确定要清空缓存吗？")
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        // Two caches are cleared, CacheHelper's and DataCleanManager's, and the
                        // size is then recomputed for the label.
                        CacheHelper.getInstance().clearAllCache();
                        DataCleanManager.clearAllCache(getActivity());
                        try {
                            clearCacheTextview.setText(DataCleanManager.getTotalCacheSize(getActivity()) + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.customSquareShow(R.drawable.ptt_notation, "清空缓存成功", 2000);
                        // The layout stays unclickable for 2000 ms, the same value passed as the
                        // toast duration, so repeated taps cannot open another dialog while the
                        // success toast shows. The Handler is created on the click thread and
                        // re-enables the layout there.
                        clearCacheLayout.setClickable(false);
                        new Handler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        clearCacheLayout.setClickable(true);
                                    }
                                },
                                2000);

                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                    }
                });
        exitDialog.show();
    }

    /**
     * 退出登录
     */
    private void logoutClick(){
        checkNewUser();
    }

    public void checkNewUser(){
        // Offline, the new-user check is skipped and the user is logged out directly.
        if (!NetWorkUtils.isNetworkConnected()){
            checkIsNewUserAndCheckout();
            return;
        }
        // An empty anonymous request is enough, because the abstract request type itself supplies
        // the api name and the userId parameter.
        HelperFactory.getInstance().getAPIHelper().putAPI(new CheckNewUserAPI(new CheckNewUserAPI.CheckNewUserAPIRequest() {

        }, new CheckNewUserAPI.CheckNewUserAPIResponse() {
            @Override
            public void onSuccess(CheckNewUserEntity checkNewUserEntity) {
                // Only a reply with content and isNewUser equal to "1" leads to
                // SetPasswordWhenCheckoutActivity, and it finishes the host without logging out. A
                // null content or any other value falls through to the normal logout.
                if (checkNewUserEntity.getContent() != null
                        && "1".equals(checkNewUserEntity.getContent().getIsNewUser())) {
                    Intent intent = new Intent(getActivity(),SetPasswordWhenCheckoutActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                    return;
                }
                checkIsNewUserAndCheckout();
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.i("SettingFragment", "===================================error" + errorCode + ":" + msg);
                // A failed check does not block logout; it is logged and treated like an existing
                // user.
                checkIsNewUserAndCheckout();
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void checkIsNewUserAndCheckout() {
        // The context comes from HelperFactory, not getActivity, so clearing preferences does not
        // depend on the fragment still being attached; only the final finish checks for that.
        Context context = HelperFactory.getInstance().getContext();
        User.newInstance().logoutUser();
        // The _s and lock keys are removed from config, and the default patient name and id from
        // curUser_cfg. Each editor is committed synchronously before the LogoutEvent is posted.
        SharedPreferences.Editor configEditor = context.getSharedPreferences(
                "config", 0).edit();
        configEditor.remove("_s");
        configEditor.remove("lock");
        configEditor.commit();

        User.newInstance().logoutUser();
        SharedPreferences.Editor editor = context.getSharedPreferences("curUser_cfg", Context.MODE_PRIVATE).edit();
        editor.remove("defPatientName");
        editor.remove("defPatientId");
        editor.commit();

        // Listeners see the logout only after the stored keys are gone. The host activity is
        // finished only if it is still attached and not already finishing.
        EventBus.getDefault().post(new LogoutEvent());
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * EventBus calls this for posted PrivacyPassword events; it re-reads the stored password so
     * the label and state follow changes made on the password screen.
     */
    public void onEvent(PrivacyPassword callBack) {
        initPasswordTitle();
    }

    /**
     * Reply of the new-user check; content may be null, which checkNewUser treats as not new.
     */
    public static class CheckNewUserEntity extends ResponseData {
        /**
         * content : {"isNewUser":"1"}
         */
        private ContentEntity content;

        public void setContent(ContentEntity content) {
            this.content = content;
        }

        public ContentEntity getContent() {
            return content;
        }

        public static class ContentEntity {
            /**
             * 1 ：新用户
             */
            private String isNewUser;

            public void setIsNewUser(String isNewUser) {
                this.isNewUser = isNewUser;
            }

            public String getIsNewUser() {
                return isNewUser;
            }
        }
    }

    /**
     * Pairs the request and response types below and passes them to BaseAPI; checkNewUser submits
     * an instance through the API helper.
     */
    public static class CheckNewUserAPI extends BaseAPI {

        public CheckNewUserAPI(CheckNewUserAPIRequest request, CheckNewUserAPIResponse response) {
            super(request, response);

        }

        public static abstract class CheckNewUserAPIResponse extends AbsAPIResponse<CheckNewUserEntity> {
            @Override
            public Class getClazz() {
                // Gives CheckNewUserEntity as the class that onSuccess receives.
                return CheckNewUserEntity.class;
            }
        }

        public static abstract class CheckNewUserAPIRequest extends AbsAPIRequest {
            @Override
            public String getApi() {
                // Fixed api name for the new-user check.
                return "user_checkNewUser";
            }

            @Override
            public Map<String, String> getParams() {
                // Sends only the current user's id, as a string. It is read each time getParams is
                // called, so it reflects whoever is logged in at that moment.
                Map<String, String> map = new HashMap<>();
                map.put("userId", String.valueOf(User.newInstance().getUserId()));
                return map;
            }
        }

    }
}
