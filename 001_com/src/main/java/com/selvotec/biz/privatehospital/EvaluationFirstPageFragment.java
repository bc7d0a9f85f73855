/*
 * Builds the first page of an evaluation form: a star rating, a disease text, treatment-method
 * tags with an optional supplement text, a single body-status tag and a symptom-change text. init
 * injects views, reads orderId from the activity intent, installs listeners and calls loadData. A
 * successful EvaluationFirstApi response goes to initView, which fills the fields and builds or
 * refreshes both tag flows. Selection state is shared through bodyState, statusTagPosition and
 * each method item's ifSelected flag in mMethodList. submitEvaluation validates all inputs in a
 * fixed order and opens EvaluationSecondPageActivity with the collected values.
 */
package com.selvotec.biz.privatehospital;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.biz.privatehospital.api.EvaluationFirstApi;
import com.selvotec.biz.privatehospital.entity.EvaluationFirstEntity;
import com.selvotec.biz.privatehospital.entity.EvaluationInfoDto;
import com.selvotec.biz.privatehospital.entity.EvaluationItem;
import com.selvotec.biz.privatehospital.entity.SerMap;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.biz.privatehospital.widget.MyLinearLayout;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EvaluationFirstPageFragment extends AbsBaseFragment {

    @InjectView(R.id.first_eva_scroll)  ScrollView            mScrollView;
    @InjectView(R.id.tv_tip)            TextView              tv_tip;
    @InjectView(R.id.effect_rating_star)RatingBar             rsEffect;
    @InjectView(R.id.tv_effect_describe)TextView              tvEffectDescribe;
    @InjectView(R.id.edit_disease)      EditText              edDisease;
    @InjectView(R.id.treatment_method_tagFlow)
    TagFlowLayout treatmentMethodTagFlow;
    /**
     * Taken from the activity intent. It is read by the load request and sent again in the
     * submitted map.
     */
    private String orderId;

    /**
     * The chosen body-status item. It stays null until a tag is clicked or one is preselected, and
     * submitEvaluation refuses to continue while it is null.
     */
    private EvaluationItem bodyState;
    private TagAdapter<EvaluationItem> mMethodTagAdapter;
    @InjectView(R.id.edit_treatment_method)
    EditText edTreatmentMethod;

    /**
     * Drives the remaining-characters counter for edEvaluation in onTextChanged. submitEvaluation
     * checks its own literal 500 separately.
     */
    private final int                   DISEASE_MAX_LIMIT  = 500;
    private final String reg                               = "^[a-zA-Z0-9_\\+\\=\\~\\p{P}\\s\\u4e00-\\u9fa5]+$";// 限制输入为汉子、字母、标点等特殊符号
    /**
     * The regex is anchored with ^ and $, so matches() fails if even one character falls outside
     * the allowed set, such as an emoji.
     */
    private Pattern pattern                                = Pattern.compile(reg);          // 生成一个Pattern,同时编译一个正则表达式
    Matcher                     matcher;
    /**
     * Indexed by star count. Indexes 0 and 1 hold the same text, so 0 and 1 stars read alike.
     */
    private String[]                    arrEffect          = {"很不满意","很不满意","不满意", "一般", "满意", "很满意" };   // 治疗效果描述
    /**
     * Indexed by (int) rating: 1 star sends "0", 2 sends "-1", 3 sends "1", 4 sends "3" and 5
     * sends "5".
     */
    private String[]                    arrEffectNum       = {"0", "0", "-1", "1", "3", "5" };    // 治疗效果评分（提交给后台）
    /**
     * -1 means no body status has been chosen or preselected.
     */
    private int                         statusTagPosition  = -1;

    @InjectView(R.id.physiclal_status_tagFlow)
    TagFlowLayout statusTagFlow;
    /**
     * Stays null until setSecondData is called; submitEvaluation forwards whatever it holds.
     */
    EvaluationInfoDto dto;
    @InjectView(R.id.lay_edit_evaluation)
    MyLinearLayout layEdEvaluation;
    @InjectView(R.id.edit_evaluation)
    EditText edEvaluation;
    @InjectView(R.id.tv_evaluation_remainder)
    TextView tvEvaluationRemainder;
    /**
     * This same list object is handed to the method adapter, so initView refills it in place
     * instead of replacing it.
     */
    public ArrayList<EvaluationItem> mMethodList  = new ArrayList<>();
    private boolean isHaveMethod = false;
    private boolean isHaveTreatmentMethod = false;
    private TagAdapter<EvaluationItem>  mStatusTagAdapter;

    /**
     * Created on the first voice-icon click and reused afterwards.
     */
    private IFlyTekDialog iFlyTekDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_private_hos_eva_first;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run before setListener, which uses the injected views.
        ButterKnife.inject(this, contentView);
        // Set before loadData because the request's getOrderId reads this field.
        orderId = getActivity().getIntent().getStringExtra("orderId");
        setListener();
        loadData();
    }

    private void loadData() {
        // Without a connection the page shows status FRAGMENT_STATUS_ERROR and makes no request;
        // onRefresh calls this again.
        if(!NetWorkUtils.isNetworkConnected()){
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.customRectangleShow(R.string.no_internet);
            return ;
        }
        // The request object returns the current orderId field. Results arrive through the
        // Response callbacks below.
        HelperFactory.getInstance().getAPIHelper().putAPI(new EvaluationFirstApi(new EvaluationFirstApi.Request() {
            @Override
            public String getOrderId() {
                return EvaluationFirstPageFragment.this.orderId;
            }
        }, new EvaluationFirstApi.Response() {
            @Override
            public void onSuccess(EvaluationFirstEntity entity) {
                // A null entity or content is ignored, leaving the page's status and fields
                // unchanged.
                if(entity != null && entity.content != null){
                    initView(entity);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Shows the server message, then lets the base fragment's defaultErrorHandle react
                // to the code.
                ToastUtil.longShow(msg);
                defaultErrorHandle(errorCode, msg);
            }
        }));
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        loadData();
    }

    private void initView(EvaluationFirstEntity entity){
        // FRAGMENT_STATUS_SUCCESS is the status set once data arrives, as opposed to
        // FRAGMENT_STATUS_ERROR for no network.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        tv_tip.setText(entity.content.evaluationAlert);
        // Gives focus to the tip text rather than one of the edit fields.
        tv_tip.setFocusable(true);
        tv_tip.requestFocus();
        // An empty score or "-2" leaves the rating bar untouched, and so does any negative score.
        // For example, score "2" sets 3 stars and the text arrEffect[3], "一般".
        if(!TextUtils.isEmpty(entity.content.evaluationScore) && !entity.content.evaluationScore.equals("-2")){
            int score = Integer.parseInt(entity.content.evaluationScore);
            if (score > -1) {
                rsEffect.setRating(score + 1);
                tvEffectDescribe.setText(arrEffect[score + 1]);
            }
        }
        edDisease.setText(StrUtils.setBlankStr(entity.content.disease));
        edTreatmentMethod.setText(StrUtils.setBlankStr(entity.content.treatSupplements));
        edEvaluation.setText(StrUtils.setBlankStr(entity.content.bodyStatusEvaluation));

        initStatusTagFlow(entity.content.bodyStatusList);
        // The list must be refilled before initTreatmentMethodTagFlow, because the adapter and
        // setMethod read mMethodList.
        mMethodList.clear();
        mMethodList.addAll(entity.content.treatmentWayList);
        initTreatmentMethodTagFlow();
    }

    private void initStatusTagFlow(final ArrayList<EvaluationItem> statusList){
        // The first call builds the adapter and listeners; later calls only swap in the new data.
        if(mStatusTagAdapter == null){
            // 判断身体状态是否有选中选中值
            for (int i =0;i<statusList.size();i++){
                // Picks the first item flagged "1". For flags 0, 1, 1 the preselected position is
                // 1.
                if(statusList.get(i).ifSelected.equals("1")){
                    statusTagPosition = i;
                    break;
                }
            }
            // Only one body status can be selected at a time.
            statusTagFlow.setMaxSelectCount(1);
            // 设置是否是反向选择
            statusTagFlow.setIsReverseSelected(false);
            statusTagFlow.setExpandBtn(null);
            statusTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    removeOnGlobalLayoutListener(statusTagFlow, this);
                }
            });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            // 设置选中背景和文字的颜色
            statusTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            statusTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            // Each tag is a TextView inflated from the item layout and showing evaluationName.
            mStatusTagAdapter = new TagAdapter<EvaluationItem>(statusList){
                @Override
                public View getView(FlowLayout parent, int position, EvaluationItem item) {
                    TextView tv = (TextView)mInflater.inflate(R.layout.biz_private_hos_eva_status_item,
                            statusTagFlow, false);
                    tv.setText(item.evaluationName);
                    return tv;
                }
            };
            statusTagFlow.setAdapter(mStatusTagAdapter);

            // 点击事件
            statusTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // A click records both the position and the item, so submitEvaluation reads
                    // bodyState directly.
                    statusTagPosition = position;
                    bodyState = statusList.get(statusTagPosition);
                    mStatusTagAdapter.setSelectedPos(position);
                    return true;
                }
            });
        }else{// 刷新数据
            // Checked positions are cleared, but statusTagPosition keeps its earlier value from
            // the scan or the last click. The selection is then applied again to the new list
            // below.
            mStatusTagAdapter.mTagDatas = statusList;
            mStatusTagAdapter.mCheckedPosList.clear();
            mStatusTagAdapter.notifyDataChanged();
        }
        // 点击事件之外的情况，主动设置选中状态
        if(statusTagPosition >= 0){
            mStatusTagAdapter.setSelectedPos(statusTagPosition);
            bodyState = statusList.get(statusTagPosition);
        }
    }

    private void initTreatmentMethodTagFlow(){
        if(mMethodTagAdapter == null){
            treatmentMethodTagFlow.setMaxSelectCount(1);
            treatmentMethodTagFlow.setIsReverseSelected(false);
            treatmentMethodTagFlow.setExpandBtn(null);
            treatmentMethodTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    removeOnGlobalLayoutListener(treatmentMethodTagFlow, this);
                }
            });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            // 设置选中背景和文字的颜色
            treatmentMethodTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            treatmentMethodTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            // The adapter reads mMethodList by reference, so later changes to that list are seen
            // after notifyDataChanged.
            mMethodTagAdapter = new TagAdapter<EvaluationItem>(mMethodList){
                @Override
                public View getView(FlowLayout parent, int position, EvaluationItem item) {
                    TextView tv = (TextView)mInflater.inflate(R.layout.biz_private_hos_eva_status_item,
                            treatmentMethodTagFlow, false);
                    tv.setText(item.evaluationName);
                    return tv;
                }
            };
            treatmentMethodTagFlow.setAdapter(mMethodTagAdapter);

            // 点击事件
            treatmentMethodTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The selection is kept in each item's ifSelected flag and mirrored into the
                    // adapter. Toggling the "其他" item also shows or hides the supplement field.
                    if("1".equals(mMethodList.get(position).ifSelected)){
                        mMethodList.get(position).ifSelected = "0";
                        mMethodTagAdapter.removeSelectedList(position);
                        // 过滤其他字段
                        if(mMethodList.get(position).evaluationType.equals("其他")){
                            edTreatmentMethod.setVisibility(View.GONE);
                        }
                    }else{
                        mMethodList.get(position).ifSelected = "1";
                        mMethodTagAdapter.setSelectedList(position);
                        // 过滤其他字段
                        if(mMethodList.get(position).evaluationType.equals("其他")){
                            edTreatmentMethod.setVisibility(View.VISIBLE);
                        }
                    }

                    return true;
                }
            });
            // Applies server-preselected methods on first build; a refresh clears checked
            // positions and then applies them again.
            setMethod();
        }else{// 刷新数据
            mMethodTagAdapter.mTagDatas = mMethodList;
            mMethodTagAdapter.mCheckedPosList.clear();
            mMethodTagAdapter.notifyDataChanged();
            setMethod();
        }
    }

    /**
     * Marks every item flagged "1" in the adapter and shows the supplement field when "其他" is
     * among them. It never hides that field.
     */
    private void setMethod(){
        for (int i =0;i<mMethodList.size();i++){
            if("1".equals(mMethodList.get(i).ifSelected)){
                mMethodTagAdapter.setSelectedList(i);
                // 过滤其他字段
                if(mMethodList.get(i).evaluationType.equals("其他")){
                    edTreatmentMethod.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick({R.id.iv_disease_voice_icon, R.id.btn_next})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_disease_voice_icon:
                // The soft keyboard is hidden before the voice dialog opens.
                KeyboardUtils.hideSoftInput(getActivity());
                showTalkDialog();
                break;
            case R.id.btn_next:
                submitEvaluation();
                break;
        }
    }

    private void setListener(){
        // The rating value is the star count. (int) drops any fraction, so 4.0 shows arrEffect[4],
        // "满意".
        rsEffect.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                List<Object> list = new ArrayList<>();
                list.add(ratingBar);
                list.add(Float.valueOf(v));
                list.add(Boolean.valueOf(b));
                // The listener arguments are passed to MobileDispatcher.monitorListener, together
                // with a class string and a method descriptor, before the description updates.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/EvaluationFirstPageFragment$9",
                        "onRatingChanged", "onRatingChanged(Landroid/widget/RatingBar;FZ)V");
                tvEffectDescribe.setText(arrEffect[(int)v]);
            }
        });
        // UNSPECIFIED specs let the layout report its natural height before it has been laid out.
        // That height is passed to MyLinearLayout with the scroll view and edEvaluation.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        layEdEvaluation.measure(w, h);
        layEdEvaluation.setParentScrollview(mScrollView);
        layEdEvaluation.setEditeTexts(edEvaluation, layEdEvaluation.getMeasuredHeight());
        // Only onTextChanged acts; the other two callbacks are empty.
        edEvaluation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts trimmed text, so leading and trailing spaces do not use the 500 limit.
                // For 480 characters it shows 20; above 500 it shows the over-limit message.
                int leftLength = DISEASE_MAX_LIMIT - s.toString().trim().length();
                if (leftLength < 0) {
                    tvEvaluationRemainder.setTextColor(Color.parseColor("#646464"));
                    tvEvaluationRemainder.setText("已超过最大限制");
                } else {
                    tvEvaluationRemainder.setTextColor(Color.parseColor("#646464"));
                    tvEvaluationRemainder.setText(leftLength + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if(scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Chooses the listener-removal method by API level: removeGlobalOnLayoutListener below API 16,
     * removeOnGlobalLayoutListener from 16 on.
     */
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }
    /**
     * 语音输入
     */
    private void showTalkDialog() {
        if (iFlyTekDialog == null) {
            // The dialog is bound to edEvaluation, the symptom-change field.
            iFlyTekDialog = new IFlyTekDialog(getActivity(), edEvaluation);
        }
        iFlyTekDialog.beginListen();
    }

    /**
     * Checks run in a fixed order, and the first failure shows one toast and returns without
     * submitting.
     */
    public void submitEvaluation() {
        // Reset each submit because the loop below only sets them to true.
        isHaveMethod = false;
        isHaveTreatmentMethod = false;
        // A rating of 0 means no star was chosen.
        if (rsEffect.getRating() <= 0) {
            ToastUtil.longShow("请选择治疗效果");
            return;
        }
        if (edDisease.getText().toString().trim().length() <= 0) {
            ToastUtil.longShow("请输入疾病");
            return;
        } else {
            // The trimmed disease text must match the allowed-character pattern as a whole.
            matcher = pattern.matcher(edDisease.getText().toString().trim());
            if (!matcher.matches()) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "疾病输入请不要使用表情等特殊符号哟", 1);
                return;
            }
            if(edDisease.getText().toString().trim().length()<1){
                ToastUtil.longShow("所患疾病内容不少于1字");
                return;
            }
            // The 50-character limit counts the trimmed text.
            if (edDisease.getText().toString().trim().length() > 50) {
                ToastUtil.longShow("疾病输入不可超过50字");
                return;
            }
        }

        // Checks every method; isHaveTreatmentMethod is set only when "其他" is selected.
        for (int i = 0; i < mMethodList.size(); i++) {
            if("1".equals(mMethodList.get(i).ifSelected)){
                isHaveMethod = true;
                if(mMethodList.get(i).evaluationType.equals("其他")){
                    isHaveTreatmentMethod = true;
                }
            }
        }

        if(!isHaveMethod){
            ToastUtil.longShow("请选择治疗方式");
            return ;
        }

        // Runs only when "其他" is selected. An empty supplement passes; the pattern is tested only
        // when text is present.
        if(isHaveTreatmentMethod){
            isHaveTreatmentMethod = false;
            if(edTreatmentMethod.getText().length() > 0){
                matcher = pattern.matcher(edTreatmentMethod.getText().toString().trim());
                if (!matcher.matches()) {
                    ToastUtil.customSquareShow(R.drawable.toast_info, "治疗方式输入请不要使用表情等特殊符号哟", 1);
                    return;
                }
            }
            // This 20-character limit counts the untrimmed text, so spaces count toward it.
            if(edTreatmentMethod.getText().length() > 20){
                ToastUtil.longShow("治疗方式输入不可超过20字");
                return ;
            }
        }

        // A body status with a non-empty name is required. Its description must then be non-empty
        // after trimming, match the pattern and be at most 500 characters.
        if(bodyState != null && !TextUtils.isEmpty(bodyState.evaluationName)){
                if(edEvaluation.getText().toString().trim().length() <= 0){
                    ToastUtil.longShow("请输入身体症状的变化");
                    return ;
                }
                matcher = pattern.matcher(edEvaluation.getText().toString().trim());
                if (!matcher.matches()) {
                    ToastUtil.customSquareShow(R.drawable.toast_info, "身体症状输入请不要使用表情等特殊符号哟", 1);
                    return;
                }
                if(edEvaluation.getText().toString().trim().length() > 500){
                    ToastUtil.longShow("身体症状输入不可超过500字");
                    return ;
                }
        }else{
            ToastUtil.longShow("请选择目前身体状况");
            return;
        }

        // For example, 4 stars sends arrEffectNum[4], "3".
        String effect = arrEffectNum[(int)rsEffect.getRating()];
        Map<String, String> map = new HashMap<String, String>();
        map.put("orderId", orderId);
        map.put("effect", effect);
        map.put("disease", edDisease.getText().toString().trim());
        // getTreatment may also add "treatSupplements" to this same map as a side effect.
        map.put("treatment", getTreatment(map));
        // Sends the item's evaluationType, not its displayed evaluationName.
        map.put("bodyStatus", bodyState.evaluationType);
        map.put("bodyStatusEvaluation", edEvaluation.getText().toString().trim());
        // SerMap wraps the map so it can be passed to the next activity together with orderId and
        // dto.
        SerMap serializableMap = new SerMap();
        serializableMap.setMap(map);

        EvaluationSecondPageActivity.startActivity(getActivity(), orderId, serializableMap, dto);
    }

    public void setSecondData(EvaluationInfoDto evaluationInfoDto){
        dto = evaluationInfoDto;
    }

    /**
     * Joins the evaluationType of every selected method with commas. For selected "A" and "其他" it
     * returns "A,其他".
     */
    private String getTreatment(Map<String, String> map){
        String treatmentContent = "";
        for (int i = 0; i < mMethodList.size(); i++) {
            if(mMethodList.get(i).ifSelected.equals("1")){
                treatmentContent = treatmentContent + mMethodList.get(i).evaluationType + ",";
            }
            // "treatSupplements" is put whenever a "其他" item exists in the list, whether or not it
            // is selected.
            if(mMethodList.get(i).evaluationType.equals("其他")){
                map.put("treatSupplements", edTreatmentMethod.getText().toString().trim());
            }
        }
        // Removes the trailing comma, so "A," becomes "A". With nothing selected the result stays
        // "".
        if(treatmentContent.length() > 1){
            treatmentContent = treatmentContent.substring(0, treatmentContent.length()-1);
        }

        return treatmentContent;
    }
}
