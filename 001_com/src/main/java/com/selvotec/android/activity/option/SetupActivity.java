/*
 * Builds a settings list whose rows are maps holding a layout resource, an optional title and an
 * optional target activity class. Row clicks are routed by title: clearing the cache, checking for
 * updates, turning off the app lock, or starting the row's class. The app-lock row is the first
 * entry added, and it is rewritten from the per-user "applock" preference on resume and whenever
 * the lock-setup activity returns RESULT_OK. A single confirm/cancel dialog serves both the update
 * prompt and the cache prompt; a "tag" int stored on its buttons tells onConfirm which action to
 * run.
 */
package com.selvotec.android.activity.option;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.activity.ProfileListActivity;
import com.android.comm.platform.CacheHelper;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.AppUpateNew;
import com.selvotec.android.activity.lock.AppSetLockActivity;
import com.selvotec.android.adapter.option.OptionAdapter;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.consts.Config;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LogoutEvent;
import com.selvotec.android.platform.AsyncDownLoader;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.Eutils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SetupActivity extends ProfileListActivity {
    /**
     * One dialog id shared by the update prompt and the cache prompt; the UPDATE and CLEAR_CACHE
     * tags below tell them apart.
     */
    private static final int DIALOG_CONFIRM_CANCEL = 240;
    private static final int UPDATE = 241;
    private static final int CLEAR_CACHE = 242;
    private static final int REQUEST_APPLOCK_CODE = 1009;
    private OptionAdapter optionAdapter;
    /**
     * Filled with putAll only when the server reports a newer version, so keys from earlier
     * responses stay in the map.
     */
    private Map<String, Object> verEntity = new HashMap<String, Object>();

    /**
     * Callback for version-check responses. Error codes other than 126 are dropped without any
     * message to the user.
     */
    private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {

        @Override
        public void onErrorCallBack(String serviceName, int code, String error) {
            // 返回126表示已经是最新版本
            if (code == 126) {
                showTip("当前已是最新版本");
            }
        }

        @Override
        public void onHttpEntityCallback(String serviceName, int code,
                                         String error, Map<String, Object> entity) {
            // A null or empty entity, or one without "version", ends here without showing any tip.
            if (entity != null && entity.size() > 0) {
                Object object = entity.get("version");
                if (object == null) {
                    return;
                }
                // Compares the two versions with String.compareTo, character by character on their
                // text forms. For example, "25" against an installed "24" differs first at '5'
                // versus '4', gives a positive result, and opens the dialog.
                int compare = object.toString().compareTo(
                        String.valueOf(HelperFactory.getInstance()
                                .getAppInfoHelper().getAppVersionCode()));
                if (compare > 0) {
                    verEntity.putAll(entity);
                    Bundle args = new Bundle();
                    args.putString("title", "好大夫在线发现新版本");
                    args.putString("confirm", "确定下载");
                    args.putString("cancel", "稍后再说");
                    args.putString(
                            "content",
                            "当前版本:V"
                                    + HelperFactory.getInstance()
                                    .getAppInfoHelper()
                                    .getAppVersionCode()
                                    + "\n最新版本:V"
                                    + verEntity.get("version")
                                    + "\n"
                                    + verEntity.get("changes")
                                    + "\n\n建议您下载升级使用新的版本");
                    // onConfirm reads this tag from the clicked button to start the APK download
                    // branch.
                    args.putInt("tag", UPDATE);
                    showDialog(DIALOG_CONFIRM_CANCEL, args);
                }
                else {
                    showTip("当前已是最新版本");
                }
            }
        }
    };

    /**
     * Long-pressing any row opens the debug URL list. It returns false so the event is not
     * consumed, and it is registered only when Config.RELEASE is false.
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(SetupActivity.this, DebugUrlListActivity.class);
            startActivity(intent);
            return false;
        }
    };

    /**
     * Row order matters here: refreshAppLockItem reads position 0, so the lock row must be added
     * first. Entries that carry only "res" are spacer rows with no title.
     */
    @Override
    protected void onInitialize() {
        Map<String, Object> entity = new HashMap<String, Object>();
        // The "close" variant carries no "clazz", so its click is handled by the title check in
        // onListItemClick instead of starting an activity.
        if (checkAppLock()) {
            entity = new HashMap<String, Object>();
            entity.put("title", "关闭隐私密码");
            entity.put("res", R.layout.item_option);
            addObject(entity);
        }
        else {
            entity = new HashMap<String, Object>();
            entity.put("title", "开启隐私密码");
            entity.put("res", R.layout.item_option);
            entity.put("clazz", AppSetLockActivity.class);
            addObject(entity);
        }

        entity = new HashMap<String, Object>();
        entity.put("res", R.layout.new_item_place);
        addObject(entity);

        entity = new HashMap<String, Object>();
        entity.put("title", "通知推送");
        entity.put("res", R.layout.item_option);
        entity.put("clazz", NotificationSetupActivity.class);
        addObject(entity);

        entity = new HashMap<String, Object>();
        entity.put("title", "清除缓存数据");
        entity.put("res", R.layout.item_option);
        addObject(entity);

        entity = new HashMap<String, Object>();
        entity.put("title", "检查版本更新");
        entity.put("res", R.layout.item_option);
        addObject(entity);

        entity = new HashMap<String, Object>();
        entity.put("res", R.layout.new_item_place);
        addObject(entity);

        entity = new HashMap<String, Object>();
        entity.put("title", "关于好大夫");
        entity.put("res", R.layout.item_option);
        entity.put("clazz", AboutActivity.class);
        addObject(entity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.new_activity_option);
        // Passes the adapter that onInitAdapter built over getmList().
        setListAdapter(optionAdapter);

        if (!Config.RELEASE) {
            getListView().setOnItemLongClickListener(itemLongClickListener);
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the lock flag every time the screen comes back, so the first row matches the
		// stored preference.
		refreshAppLockItem();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		@SuppressWarnings("unchecked")
		Map<String, Object> entity = (HashMap<String, Object>) getmList().get(position);
		String title = entity.get("title").toString();
        // Dispatch compares the displayed title text, so any title changed in onInitialize or
        // refreshAppLockItem must be changed here as well.
        if (title.equals("清除缓存数据")) {
            Bundle args = new Bundle();
            args.putString("title", "清除缓存数据");
            args.putString("confirm", "确认");
            args.putString("cancel", "取消");
            args.putString("content", "确认要清除缓存数据吗");
            args.putInt("tag", CLEAR_CACHE);
            showDialog(DIALOG_CONFIRM_CANCEL, args);
        }
        else if (title.equals("检查版本更新")) {
            AppUpateNew.getInstance().checkUpdate(this, "1");
        }
		else if (entity.get("title").toString().endsWith("关闭隐私密码")) {
			// The row is refreshed and the tip shown only when delAppLock reports success.
			if(delAppLock()) {
				refreshAppLockItem();
				showTip(getResources().getString(R.string.lock_off_ok));
			}
		}
		else {
			Object object = entity.get("clazz");
			if (object != null && object instanceof Class<?>) {
				// The enable-lock activity gets REQUEST_APPLOCK_CODE so onParentActivityResult can
				// refresh the first row. All other rows use request code 0, whose result is
				// ignored.
				if(entity.get("title").toString().startsWith("开启隐私密码")){
					startActivityForResult(new Intent(this,(Class<?>) object), REQUEST_APPLOCK_CODE);
				} else {
					startActivityForResult(new Intent(this, (Class<?>) object), 0);
				}
			}
		}
	}

    @Override
    protected void onInitAdapter() {
        // The adapter wraps the same list, so in-place edits made by refreshAppLockItem appear
        // after notifyDataSetChanged.
        optionAdapter = new OptionAdapter(this, getmList(), null);
    }

    @Override
    protected void onRequestListNextPage() {
    }

    /**
     * Removes the session key and lock flag from "config" and the default patient from
     * "curUser_cfg". It then posts LogoutEvent so EventBus subscribers can react, and closes this
     * screen.
     */
    public void logoutClick(View v) {
        User.newInstance().logoutUser();
        SharedPreferences.Editor editor = getSharedPreferences("config", MODE_PRIVATE)
                .edit();
        editor.remove("_s");
        editor.remove("lock");
        editor.commit();
        User.newInstance().logoutUser();
        editor = getSharedPreferences("curUser_cfg", MODE_PRIVATE).edit();
        editor.remove("defPatientName");
        editor.remove("defPatientId");
        editor.commit();
        EventBus.getDefault().post(new LogoutEvent());
        finish();
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = new Dialog(this, R.style.health_confirm_dialog);
        switch (id) {
            case DIALOG_CONFIRM_CANCEL:
                View view = getLayoutInflater().inflate(
                        R.layout.new_dialog_confirm_cancel, null);
                // Both buttons carry the tag, so onConfirm and onCancel read it from the clicked
                // view and not from the bundle.
                view.findViewById(R.id.tv_cancel).setTag(args.getInt("tag"));
                view.findViewById(R.id.tv_confirm).setTag(args.getInt("tag"));
                ((TextView) view.findViewById(R.id.tv_confirm)).setText(args
                        .getString("confirm"));
                ((TextView) view.findViewById(R.id.tv_cancel)).setText(args
                        .getString("cancel"));
                ((TextView) view.findViewById(R.id.tv_title)).setText(args
                        .getString("title"));
                ((TextView) view.findViewById(R.id.tv_content)).setText(args
                        .getString("content"));
                dialog.setContentView(view);
                break;

            default:
                // Any other id falls back to the one-argument framework handler, and the styled
                // Dialog created above is discarded.
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    public void onConfirm(View view) {
        dismissDialog(DIALOG_CONFIRM_CANCEL);
        // The dialog is dismissed before acting; the tag is parsed from the clicked view's tag
        // text.
        int tag = Integer.parseInt(view.getTag().toString());
        switch (tag) {
            case UPDATE:
                final String ext_storage_state = Environment
                        .getExternalStorageState();
                // Downloads only when external storage is mounted. Each step, first ".selvotec"
                // and then "apk" inside it, must return an existing directory before the next one
                // runs.
                if (ext_storage_state.equals(Environment.MEDIA_MOUNTED)) {
                    File dir = Eutils.createDirectory(
                            Environment.getExternalStorageDirectory(), ".selvotec");
                    if (dir != null && dir.exists()) {
                        dir = Eutils.createDirectory(dir, "apk");
                    }
                    if (dir != null && dir.exists()) {
                        AsyncDownLoader downLoader = new AsyncDownLoader(
                                "http://download.example/m/app.apk", dir, "selvotec.apk");
                        downLoader.asyncDownload();
                    }
                }
                else {
                    showTip("您的sd卡不可写!\n请检查您的sd卡状态是否处于可写状态");
                }
                break;

            case CLEAR_CACHE:
                // Clears every cache held by CacheHelper and then confirms with a tip.
                CacheHelper.getInstance().clearAllCache();
                showTip("清除缓存成功");
                break;

            default:
                break;
        }
    }

    public void onCancel(View view) {
        dismissDialog(DIALOG_CONFIRM_CANCEL);
    }
	
	/**
	 * The lock flag is stored per user, keyed by the user id as text in the "applock" preferences,
	 * and defaults to false when the key is absent.
	 */
	private boolean checkAppLock() {
	    SharedPreferences sharedPreferences = getSharedPreferences("applock", MODE_PRIVATE);
	    return sharedPreferences.getBoolean(""+User.newInstance().getUserId(), false);
	}
	
	/**
	 * Turns the lock off by writing false rather than removing the key. It returns true once
	 * commit has been called without an exception being thrown.
	 */
	private boolean delAppLock() {
		boolean flag = false;
		try {
			SharedPreferences sp = getSharedPreferences("applock", MODE_PRIVATE);
		    SharedPreferences.Editor  editor = sp.edit();
		    editor.putBoolean(User.newInstance().getUserId()!= 0 ?""+User.newInstance().getUserId():"", false);
		    editor.commit();
		    flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	@SuppressWarnings("unchecked")
	private void refreshAppLockItem() {
		Map<String, Object> entity = (HashMap<String, Object>) getObjectByPosition(0);
		if(checkAppLock()) {
			entity.put("title", "关闭隐私密码");
			entity.remove("clazz");
		}
		else {
			entity.put("title", "开启隐私密码");
			entity.put("clazz", AppSetLockActivity.class);
		}
		if(optionAdapter != null) {
			optionAdapter.notifyDataSetChanged();
		}
	}

    @Override
    public void onParentActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onParentActivityResult(requestCode, resultCode, resultIntent);

        // Only a successful return from the lock-setup activity needs a refresh; onResume also
        // refreshes the row.
        if(requestCode == REQUEST_APPLOCK_CODE && resultCode == RESULT_OK) {
            refreshAppLockItem();
        }
    }
}
