/*
 * Composite input that inflates an EditText, a voice icon and a range label into this
 * RelativeLayout. Tapping the icon checks RECORD_AUDIO: when it is missing, the permission is
 * requested through the adapter's activity; otherwise an IFlyTekDialog given the EditText starts
 * listening. setAdapter fills the range label and hint and supplies the activity the permission
 * request needs.
 */
package com.selvotec.libs.widgets;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个带语音输入图标的EditText控件，并展示最大最小文本输入长度
 */
public class VoiceEditText extends RelativeLayout {

    private EditText mEtInput = null;
    private ImageView mIvVoice = null;
    private TextView mTvNumber = null;
    private Adapter mAdapter;
    private IFlyTekDialog mTekDialog = null;
    /**
     * Request code for the RECORD_AUDIO request, which the activity's permission-result callback
     * can match on.
     */
    public static final int REQUEST_CODE_RECORD_AUDIO = 101;

    public VoiceEditText(Context context) {
        super(context);
        init(context);
    }

    public VoiceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VoiceEditText(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true makes this view the parent, so the findViewById calls
        // below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.libs_voice_edittext, this, true);
        mEtInput = (EditText) findViewById(R.id.et_input);
        mIvVoice = (ImageView) findViewById(R.id.iv_voice);
        mTvNumber = (TextView) findViewById(R.id.tv_number);

        mIvVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/libs/widgets/VoiceEditText$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                showVoiceDialog();
            }
        });
    }

    /**
     * The adapter is read once here for the range and hint, then kept for later activity lookups;
     * a null adapter throws. The hint colour resource is resolved to a colour value before it is
     * applied.
     */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        setMinMaxInputNumber(adapter.getMinInputNumber(), adapter.getMaxInputNumber());
        setTextHint(adapter.getTextHint(), getResources().getColor(adapter.getTextHintColorRes()));
    }

    public String getInput() {
        return mEtInput.getText().toString();
    }

    private void showVoiceDialog() {
        // When the permission is missing, only the request is made and nothing resumes afterwards,
        // so the next tap after granting takes the other branch. With no adapter or activity, it
        // logs and returns without asking.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (mAdapter == null || mAdapter.getActivity() == null) {
                UtilLog.i("缺少权限，请调用 bindActivity(Activity )");
                return;
            }
            ActivityCompat.requestPermissions(mAdapter.getActivity(),
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_CODE_RECORD_AUDIO);
        } else {
            // The dialog is created once and reused. getContext() must be an Activity or the cast
            // throws.
            if (mTekDialog == null) {
                mTekDialog = new IFlyTekDialog((Activity) getContext(), mEtInput);
            }
            mTekDialog.beginListen();
        }
    }

    private void setMinMaxInputNumber(int min, int max) {
        // Both -1 hides the label. Any other pair shows "min~max", so 10 and 200 give "10~200",
        // and a single -1 is shown as is, as in "-1~200".
        if (min == -1 && max == -1) {
            mTvNumber.setVisibility(GONE);
        } else {
            mTvNumber.setVisibility(VISIBLE);
            String rangInfo = min + "~" + max;
            mTvNumber.setText(rangInfo);
        }
    }

    private void setTextHint(@NonNull String string, int color) {
        mEtInput.setHint(string);
        mEtInput.setHintTextColor(color);
    }

    public static abstract class Adapter {
        @Nullable
        public abstract Activity getActivity();

        public abstract int getMinInputNumber();

        public abstract int getMaxInputNumber();

        /**
         * The only non-abstract member, so subclasses may keep this default hint colour resource.
         */
        @ColorRes
        public int getTextHintColorRes() {
            return R.color.color_969696;
        }

        @NonNull
        public abstract String getTextHint();
    }
}
