/*
 * A vertical panel of four radio buttons that turns the chosen service type into a params string.
 * A click rebuilds params and then notifies the listener. saveState records which button is
 * checked. rollBack replays a click on the saved button, and the isCancel flag keeps that replayed
 * click from reaching the listener. At construction the panel starts on the all-service option
 * with empty params.
 */
package com.selvotec.ptt.consulting.hospitalmessage.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class ServiceTypeView extends LinearLayout {
    public static final String SERVICE_TYPE = "service_type";
    @InjectView(R.id.rg_service_type)
    RadioGroup mRgServiceType;
    @InjectView(R.id.rb_all_service)
    RadioButton mAllService;
    @InjectView(R.id.rb_service_online)
    RadioButton mServiceOnline;
    @InjectView(R.id.rb_service_phone)
    RadioButton mServicePhone;
    @InjectView(R.id.rb_service_pre_order)
    RadioButton mServicePreOrder;
    @InjectView(R.id.line_down_all_service)
    View lineDownAllService;
    @InjectView(R.id.line_down_service_online)
    View lineDownServiceOnline;
    @InjectView(R.id.line_down_service_phone)
    View getLineDownServiceOnline;

    /**
     * Holds the buttons in the order all, online, phone, pre-order; saveState and rollBack both
     * scan in this order.
     */
    private ArrayList<RadioButton> mServiceTypes;

    private ServiceTypeListener mServiceTypeListener;

    private Context mContext;

    /**
     * Holds "" for all services, otherwise a bracketed list of quoted codes.
     */
    private String params;
    /**
     * Holds the id of the button checked at the last saveState, or 0 if saveState has not run.
     */
    private int serviceTypeState;
    /**
     * Set by rollBack and cleared by the next click, so exactly one replayed click skips the
     * listener.
     */
    private boolean isCancel;

    public interface ServiceTypeListener {
        public void onServiceTypeClick(int id);

        public void onUmengClick();
    }

    public void setServiceTypeListener(ServiceTypeListener serviceTypeListener) {
        this.mServiceTypeListener = serviceTypeListener;
    }

    public ServiceTypeView(Context context) {
        this(context, null);
        params = "";
    }

    public ServiceTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                      FrameLayout.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(getResources().getColor(R.color.white));

        // The layout must be inflated and bound before initWidget, because the button list reads
        // the bound fields.
        inflate(mContext, R.layout.ptt_pop_window_doctor_service_type, this);
        ButterKnife.inject(this, this);
        initWidget();
        initWidgetListener();
        handleDefaultState();
    }

    private void initWidget() {

        initRadioGroup();
    }

    private void initRadioGroup() {
        mServiceTypes = new ArrayList<>();
        mServiceTypes.add(mAllService);
        mServiceTypes.add(mServiceOnline);
        mServiceTypes.add(mServicePhone);
        mServiceTypes.add(mServicePreOrder);
    }

    private void initWidgetListener() {
        initRadioGroupListener();

    }

    private void initRadioGroupListener() {
        for (RadioButton rb : mServiceTypes) {
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // Params are rebuilt before the listener runs, so the listener can already
                    // read the new value through getparams.
                    generateServiceTypeParams(v.getId());
                    // a click triggered by rollBack restores the state without notifying the listener
                    if (mServiceTypeListener != null && !isCancel) {
                        mServiceTypeListener.onServiceTypeClick(v.getId());
                        mServiceTypeListener.onUmengClick();
                    }
                    if (isCancel) {
                        isCancel = false;
                    }
                }
            });
        }
    }

    public void handleDefaultState() {
        // setChecked does not fire the click listener, so params are rebuilt directly here and no
        // listener is notified.
        mAllService.setChecked(true);
        generateServiceTypeParams(R.id.rb_all_service);
    }

    private void generateServiceTypeParams(int checkedid) {
        // For example, pre-order sets "2","4" and the bracket step below turns it into ["2","4"];
        // online gives ["1"].
        switch (checkedid) {
            case R.id.rb_all_service:
                params = "";
                break;
            case R.id.rb_service_online:
                params = "\"1\"";
                break;
            case R.id.rb_service_phone:
                params = "\"3\"";
                break;
            case R.id.rb_service_pre_order:
                params = "\"2\",\"4\"";
                break;
            default:
                break;
        }

        // All services stays an empty string rather than an empty list.
        if (checkedid != R.id.rb_all_service) {
            params = "[" + params + "]";
        }
    }

    public String getparams() {
        return params;
    }

    public void saveState() {
        // Stops at the first checked button; if none is checked, the earlier saved id is kept.
        for (RadioButton rb : mServiceTypes) {
            if (rb.isChecked()) {
                serviceTypeState = rb.getId();
                break;
            }
        }
    }

    public void rollBack() {
        for (RadioButton rb : mServiceTypes) {
            if (rb.getId() == serviceTypeState) {
                isCancel = true;
                // performClick checks the button and runs its click listener, which rebuilds
                // params; if no id matches, nothing changes and isCancel stays false.
                rb.performClick();
                break;
            }
        }
    }
}
