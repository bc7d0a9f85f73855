/*
 * A vertical panel of radio buttons for picking a service type, which turns the picked button into
 * a request parameter string and reports picks to a listener. Construction inflates the layout,
 * binds the views, collects eight buttons into mServiceTypes, attaches click handlers and then
 * checks the all-services button. Each click first rewrites params through
 * generateServiceTypeParams and then calls the listener, so a listener can read getparams inside
 * its callback. saveState and rollBack work as a pair: the first remembers the checked button's
 * id, and the second clicks that button again with the listener silenced through isCancel.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeView extends LinearLayout {
    public static final String SERVICE_TYPE = "service_type";
    private Context mContext;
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
    @InjectView(R.id.rb_online_doctor)
    RadioButton mOnlineDoctor;
    @InjectView(R.id.rb_service_doctor_book)
    RadioButton mDcotorBook;
    @InjectView(R.id.rb_service_remote_book)
    RadioButton mRemoteBook;
    @InjectView(R.id.rb_service_order)
    RadioButton mOrder;
    @InjectView(R.id.line_down_all_service)
    View lineDownAllService;
    @InjectView(R.id.line_down_service_online)
    View lineDownServiceOnline;
    @InjectView(R.id.line_down_service_phone)
    View getLineDownServiceOnline;

    private ServiceTypeListener mServiceTypeListener;
    /**
     * Parameter string for the current pick: empty for all services, otherwise a bracketed list of
     * quoted codes.
     */
    private String params;
    private ArrayList<RadioButton> mServiceTypes;
    /**
     * Resource id of the button that was checked when saveState last ran; it is 0 until then.
     */
    private int serviceTypeState;
    /**
     * Set by rollBack just before its programmatic click, so that click updates params without
     * notifying the listener; the click handler clears it again.
     */
    private boolean isCancel;

    public void setServiceTypeListener(ServiceTypeListener listener) {
        mServiceTypeListener = listener;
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

    /**
     * Order matters here: the layout must be inflated into this view before ButterKnife.inject can
     * find the ids, and mServiceTypes must be filled before initWidgetListener loops over it.
     */
    private void init() {
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
        View.inflate(mContext, R.layout.ptt_pop_window_doctor_service_type,
                this);
        ButterKnife.inject(this, this);

        initWidget();
        initWidgetListener();
        handleDefaultState();

    }

    private void initWidget() {
        initRadioGroup();
    }

    /**
     * saveState and rollBack scan the buttons in this list order, and only these eight buttons get
     * the click handler.
     */
    private void initRadioGroup() {
        mServiceTypes = new ArrayList<RadioButton>();
        mServiceTypes.add(mAllService);
        mServiceTypes.add(mOnlineDoctor);
        mServiceTypes.add(mServiceOnline);
        mServiceTypes.add(mServicePhone);
        mServiceTypes.add(mServicePreOrder);
        mServiceTypes.add(mDcotorBook);
        mServiceTypes.add(mRemoteBook);
        mServiceTypes.add(mOrder);
    }

    private void initWidgetListener() {
        initRadioGroupListener();
    }

    private void initRadioGroupListener() {
        for (RadioButton rb : mServiceTypes) {
            rb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the clicked view and the handler's identity to MobileDispatcher before
                    // any other handling.
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/view/ServiceTypeView$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // params is regenerated before the listener runs, so the callback sees the new
                    // value.
                    generateServiceTypeParams(v.getId());

                    if (mServiceTypeListener != null && !isCancel) {
                        mServiceTypeListener.onServiceTypeClick(v.getId());
                        //友盟统计
                        mServiceTypeListener.onUmengClick();
                    }
                    // A click made by rollBack is consumed here: the flag is reset so that the
                    // next user click notifies the listener again.
                    if (isCancel) {
                        isCancel = false;
                    }
                }
            });
        }

    }

    /**
     * setChecked does not fire the button's click listener, so params is set directly here and the
     * listener is not told about this default.
     */
    public void handleDefaultState() {
        mAllService.setChecked(true);
        generateServiceTypeParams(R.id.rb_all_service);
    }

    /**
     * Example: rb_service_pre_order sets "\"2\",\"4\"", and the id check below then wraps it as
     * [\"2\",\"4\"]; rb_all_service keeps the empty string with no brackets.
     */
    private void generateServiceTypeParams(int checkedid) {
        switch (checkedid) {
            case R.id.rb_all_service:
                params = "";
                break;
            case R.id.rb_service_online:
                params = "\"1\"";
                break;
            case R.id.rb_service_pre_order:
                params = "\"2\",\"4\"";
                break;
            case R.id.rb_service_phone:
                params = "\"3\"";
                break;
            case R.id.rb_online_doctor:
                params = "\"5\"";
                break;
            case R.id.rb_service_doctor_book:
                params = "\"6\"";
                break;
            case R.id.rb_service_remote_book:
                params = "\"7\"";
                break;
            case R.id.rb_service_order:
                params = "\"8\"";
                break;

        }
        if (checkedid != R.id.rb_all_service) {
            params = "[" + params + "]";
        }
    }

    public String getparams() {
        return params;
    }

    /**
     * Records the id of the first checked button in mServiceTypes; if none is checked, the
     * previous value stays.
     */
    public void saveState() {
        for (RadioButton rb : mServiceTypes) {
            if (rb.isChecked()) {
                serviceTypeState = rb.getId();
                break;
            }
        }
    }

    /**
     * Finds the button whose id was saved and clicks it in code, which checks it and reruns the
     * click handler with isCancel set; if no button matches, nothing changes.
     */
    public void rollBack() {
        for (RadioButton rb : mServiceTypes) {
            if (rb.getId() == serviceTypeState) {
                isCancel = true;
                rb.performClick();
                break;
            }
        }
    }

    /**
     * The id passed to onServiceTypeClick is the resource id of the clicked radio button, and
     * onUmengClick follows it on each click that reaches the listener.
     */
    public interface ServiceTypeListener {
        void onServiceTypeClick(int id);

        void onUmengClick();
    }

}
