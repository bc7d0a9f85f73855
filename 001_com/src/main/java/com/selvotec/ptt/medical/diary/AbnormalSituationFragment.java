/*
 * Screen for recording an abnormal situation in a medicine diary: the user ticks symptom tags,
 * types or dictates free text, and picks a related medicine, then commit writes all of it back
 * into the entity shared with the hosting AbnormalSituationActivity. init restores earlier values
 * from that entity, then queues two requests whose onSuccess callbacks fill tagInfos and
 * medicines, so clicks made before a reply see those lists empty. Tag checkboxes write straight
 * into the Tag objects in tagInfos, which isAllEmpty and getDescription read. The hasChanged flag
 * decides whether back asks before closing.
 */
package com.selvotec.ptt.medical.diary;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.base.utils.UtilsContext;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.medical.diary.entity.AbnormalSituationEntity;
import com.selvotec.ptt.medical.diary.entity.AbnormalTagsEntity;
import com.selvotec.ptt.medical.diary.entity.ChooseMedicineListInfo;
import com.selvotec.ptt.medical.diary.entity.Tag;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AbnormalSituationFragment extends AbsBaseFragment
{

    @InjectView(R.id.et_insert)
    EditText mEtInsert;
    @InjectView(R.id.iv_voice)
    ImageView mIvVoice;
    @InjectView(R.id.tv_rest)
    TextView mTvRest;
    @InjectView(R.id.tv_related_medicine)
    TextView mTvRelatedMedicine;
    @InjectView(R.id.flow_layout)
    FlowLayout flowLayout;
    @InjectView(R.id.iv_delete)
    ImageView mIvDelete;
    /**
     * Host activity, cast in init; every dialog is built on it, and both commit and back finish
     * it.
     */
    private AbnormalSituationActivity activity;
    /**
     * The dialog currently open in the medicine flow; showInputDialog and showMedicineListDialog
     * each overwrite it, and the item click and DialogClickListener dismiss whatever it holds.
     */
    private Dialog dialog;
    /**
     * Filled by GetNoramalMedicineAPI.onSuccess with the server list plus one trailing entry; it
     * stays empty when that request fails or returns no content, which makes initDialog open the
     * free-text dialog.
     */
    private List<ChooseMedicineListInfo.ForgetMedicine> medicines=new ArrayList<ChooseMedicineListInfo.ForgetMedicine>();
    /**
     * Replaced wholesale by GetAbnormalTagsAPI.onSuccess; the same Tag objects are bound to the
     * checkboxes, so toggles show up here.
     */
    private List<Tag> tagInfos=new ArrayList<Tag>();
    private LinearLayout mLlInput;
    /**
     * Set each time showInputDialog runs and read by DialogClickListener to get the typed medicine
     * name.
     */
    private EditText mEtInput;
    private AbnormalSituationEntity abnormalSituationEntity;
    private String patientId;
    private String doTime;
    /**
     * null after delete, an empty string after a typed name, otherwise the chosen medicine's
     * patientMedicineId; commit copies it into the entity.
     */
    private String selectedMedicineId;
    private IFlyTekDialog iFlyTekDialog;
    /**
     * Compared with the related-medicine text to tell whether a medicine has been picked.
     */
    private static final String RELATED = "请选择引起不适的药物";
    /**
     * Set by any click, tag toggle or text change, but not by the setText in init. It decides
     * whether back() asks before leaving.
     */
    private boolean hasChanged=false;
    /**
     * Tag names saved earlier in the entity's description, split on "/"; getTagInfos checks the
     * tags whose names match.
     */
    private String [] selectedTags;
    @OnClick({R.id.iv_delete,R.id.iv_right_arrow,R.id.tv_related_medicine,R.id.iv_voice,R.id.et_insert})
    public void onClick(View view)
    {
        hasChanged=true;
        switch (view.getId())
        {
            case R.id.iv_right_arrow:
            case R.id.tv_related_medicine:
                // The medicine picker opens only once something is recorded: a checked tag,
                // non-blank text, or a medicine name already shown. For example, with no tag
                // checked, empty text and the text view showing RELATED, a toast appears instead.
                if(isAllEmpty()&&(StringUtils.isBlank(mTvRelatedMedicine.getText().toString().trim()) || RELATED.equals(mTvRelatedMedicine.getText().toString().trim())))
                {
                    ToastUtil.longShow(R.string.ptt_notation_abnormal_first);
                }else {
                    initDialog();
                }
                break;
            case R.id.iv_voice:
                showTalkDialog();
                break;
            case R.id.iv_delete:
                // Clearing returns the text view to its placeholder resource and drops the id to
                // null.
                mTvRelatedMedicine.setText(R.string.ptt_abnormal_situation_related_medicine);
                selectedMedicineId=null;
                mIvDelete.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns true only when no tag is checked and the trimmed text is blank; any checked tag
     * returns false at once, without looking at the text.
     */
    private boolean isAllEmpty()
    {
        boolean flag=false;
        for (Tag tagInfo : tagInfos)
        {
            if (tagInfo.isChecked)
            {
                return flag;
            }
        }
        if (!StringUtils.isNotBlank(mEtInsert.getText().toString().trim()))
        {
            flag=true;
        }
        return flag;
    }

    private void initDialog()
    {
        // An empty list means no medicine reply has arrived yet, or it failed, so the user can
        // only type a name.
        if(medicines.size()==0)
        {
            showInputDialog();
        }else {
            showMedicineListDialog();
        }

    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_abnormal_situation;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run first, because every injected field is null until here.
        ButterKnife.inject(this,contentView);
        // The tag request's onError switches to FRAGMENT_STATUS_ERROR.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mIvDelete.setVisibility(View.GONE);
        // The host must be an AbnormalSituationActivity, or this cast throws ClassCastException.
        activity= (AbnormalSituationActivity) getActivity();
        abnormalSituationEntity=activity.getAbnormalSituationEntity();
        patientId=abnormalSituationEntity.patientId;
        doTime=abnormalSituationEntity.doTime;
        //EditText编号200字并显示个数
        setWordLimitAndCount(mEtInsert);
        //是EditText可滚动
        setSlideable(mEtInsert);
        if(StringUtils.isNotBlank(abnormalSituationEntity.description))
        {
            // This only records the preselection; the Tag objects are built later, when the tag
            // request returns.
            selectedTags = pauseString(abnormalSituationEntity.description,"/");
        }
        if (StringUtils.isNotBlank(abnormalSituationEntity.otherAbnormal))
        {
            // The watcher added above is already listening, so this setText would set hasChanged;
            // saving and restoring the flag keeps a restored screen from counting as edited.
            boolean changedBefore=hasChanged;
            mEtInsert.setText(abnormalSituationEntity.otherAbnormal);
            hasChanged=changedBefore;
        }
        if(StringUtils.isNotBlank(abnormalSituationEntity.drugName))
        {
            mTvRelatedMedicine.setText(abnormalSituationEntity.drugName);
            mIvDelete.setVisibility(View.VISIBLE);
        }
        // Copied even when drugName is blank, so an id can survive without a visible name.
        selectedMedicineId=abnormalSituationEntity.abnormalMedicineId;
        //先把焦点给到右边
        mTvRelatedMedicine.requestFocus();
        // Both requests are queued on the shared API helper; their callbacks, not this method,
        // fill the lists.
        initTags();
        initMedicines();
    }

    //初始化用药提醒的数据
    private void initMedicines()
    {
        GetNoramalMedicineAPI api=new GetNoramalMedicineAPI(this,patientId,doTime);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    private void initTags()
    {
        GetAbnormalTagsAPI api=new GetAbnormalTagsAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    private void initTagsView(final List<Tag> tagInfos)
    {
        // The adapter reads the list passed in, which is the same list just stored in tagInfos, so
        // checkbox state and commit stay in step.
        flowLayout.setFlowLayoutAdapter(new FlowLayout.FlowLayoutAdapter() {
            @Override
            public int getItemLayout() {
                return R.layout.ptt_item_tags;
            }

            @Override
            public int getCount() {

                return tagInfos.size();
            }

            @Override
            public void doItemAdapter(View itemView, int position) {
                CheckBox mCbTag = (CheckBox) itemView.findViewById(R.id.cb_tags);
                final Tag tag = tagInfos.get(position);
                mCbTag.setText(tag.tagName);
                // The initial state comes from the Tag, so tags matched against selectedTags
                // appear checked.
                mCbTag.setChecked(tag.isChecked);
                mCbTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Each listener in this class first passes its arguments to
                        // MobileDispatcher.monitorListener before doing its own work.
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/medical/diary/AbnormalSituationFragment$1$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        hasChanged=true;
                        switch (v.getId())
                        {
                            case R.id.cb_tags:
                                CheckBox mCbTag = (CheckBox) v;
                                // Writes the new state back into the shared Tag; nothing else
                                // records tag selection.
                                tag.isChecked=mCbTag.isChecked();
                                break;
                        }
                    }
                });
            }
        });
        flowLayout.setSpacinglChangeable(true);
    }

    private void setWordLimitAndCount(EditText mEtInsert)
    {
        mEtInsert.addTextChangedListener(new TextWatcher() {
            private final int MAX_LENGTH=200;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                hasChanged=true;
                // The count uses the text trimmed of whitespace and full-width spaces at both
                // ends, so "  abc " shows 3/200.
                String inPutStr = s.toString().trim();
                inPutStr=trim(inPutStr);
                // Over the limit, the text is cut and set again, which re-enters this watcher; on
                // that second pass the length is exactly 200 and the else branch shows 200/200.
                // For example, pasting 205 characters keeps the first 200 of the trimmed text and
                // puts the cursor at its end.
                if(inPutStr.length()>MAX_LENGTH)
                {
                    inPutStr = inPutStr.substring(0, MAX_LENGTH);
                    mEtInsert.setText(inPutStr);
                    mEtInsert.setSelection(inPutStr.length());
                    mTvRest.setText("200/200");
                }else {
                    mTvRest.setText(inPutStr.length()+"/"+MAX_LENGTH);
                }
            }
            // Returns "" for null or empty input; String.trim alone would not remove the
            // full-width space.
            public String trim(String src) {
                String ret = "";
                if (src != null && !"".equals(src)) {
                    // Removes a run of full-width spaces and whitespace from each end.
                    ret = src.replaceAll("^[　\\s]*", "")
                            .replaceAll("[　\\s]*$", "");
                }
                return ret;
            }
        });
    }

    private void setSlideable(EditText et)
    {
        // Lets the EditText scroll its own text while it sits inside a scrolling parent.
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/AbnormalSituationFragment$3",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                switch (v.getId())
                {
                    case R.id.et_insert:
                        //首先让子布局不拦截(父布局表示是否需要拦截)否者EditText只能点开始的地方，且不能滑动
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction()){
                            case MotionEvent.ACTION_UP:
                                // Once the finger lifts, the parent may intercept again, so the
                                // page can scroll.
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                        break;
                }
                // Returning false leaves the event to the EditText, so taps still move the cursor
                // and open the keyboard.
                return false;
            }
        });
    }
    private void showTalkDialog()
    {
        // One dialog is created on first use and reused after that; dictated text goes into
        // mEtInsert.
        if (iFlyTekDialog == null)
        {
            iFlyTekDialog=new IFlyTekDialog(getActivity(), mEtInsert);
        }
        iFlyTekDialog.beginListen();
    }

    private String[] pauseString(final String tag, String fuhao)
    {
        // split takes a regular expression, and "/" and "," have no special meaning in one, so
        // both split literally. Trailing empty pieces are dropped, so "a/b/" gives two tags.
        final String[] tags=tag.split(fuhao);
        return tags;
    }

    private List<Tag> getTagInfos(String[] tags)
    {
        List<Tag> tagInfos=new ArrayList<Tag>();
        // A tag is checked when its name exactly equals any saved name; a name repeated in the
        // server list yields two Tag objects, both checked.
        for (String s : tags)
        {
            Tag tagInfo=new Tag();
            tagInfo.tagName=s;
            if(selectedTags!=null)
            {
                for (String selectedTag : selectedTags)
                {
                    if(s.equals(selectedTag))
                    {
                        tagInfo.isChecked=true;
                    }
                }
            }
            tagInfos.add(tagInfo);
        }
        return tagInfos;
    }

    private void showInputDialog()
    {
        // Replaces any dialog reference held in dialog; the buttons' listener dismisses through
        // that field.
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        final View view = View.inflate(activity, R.layout.ptt_dialog_write_medicine, null);
        mLlInput = (LinearLayout) view.findViewById(R.id.ll_input);
        mEtInput = (EditText) view.findViewById(R.id.et_input);

        Button mBtNegtive = (Button) view.findViewById(R.id.btn_neg);
        Button mBtPositive = (Button) view.findViewById(R.id.btn_pos);
        dialog.setContentView(view);
        setSlideable(mEtInput);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // The input panel takes 85% of the screen width, for example 918 px on a 1080 px display.
        mLlInput.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        DialogClickListener clickListener=new DialogClickListener();
        mBtNegtive.setOnClickListener(clickListener);
        mBtPositive.setOnClickListener(clickListener);

        // Touches outside are ignored, so only the two buttons close the dialog and hide the
        // keyboard.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        KeyboardUtils.showSoftInputDelay(getActivity(), mEtInput);

    }

    private void showMedicineListDialog()
    {
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        final View view = View.inflate(activity, R.layout.ptt_dialog_meidicine_list, null);
        LinearLayout mLlListView = (LinearLayout) view.findViewById(R.id.ll_medicine_list);
        ListView mLvMedicines = (ListView) view.findViewById(R.id.lv_medicine);
        dialog.setContentView(view);
        mLvMedicines.setAdapter(new BaseAdapter()
        {
            @Override
            public int getCount() {
                return medicines.size();
            }

            @Override
            public Object getItem(int position) {
                return medicines.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                if(convertView==null)
                {
                    // Rows are reused through convertView; only the name text is rebound each
                    // time.
                    convertView=View.inflate(activity, R.layout.ptt_item_patients,null);
                }
                TextView mTvMedicineName= (TextView) convertView.findViewById(R.id.tv_patient_name);
                mTvMedicineName.setText(medicines.get(position).patientMedicineName);
                return convertView;
            }
        });
        mLvMedicines.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
            {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/AbnormalSituationFragment$5",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // The last row is the entry appended in GetNoramalMedicineAPI.onSuccess, so
                // clicking it swaps this dialog for the free-text one.
                if (position == medicines.size() - 1)//其他情况
                {
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }
                    showInputDialog();
                }else {
                    //获取选中用药
                    ChooseMedicineListInfo.ForgetMedicine medicine=medicines.get(position);
                    selectedMedicineId=medicine.patientMedicineId;
                    // A blank name still records the id but leaves the text view unchanged.
                    if(StringUtils.isNotBlank(medicine.patientMedicineName))
                    {
                        mTvRelatedMedicine.setText(medicine.patientMedicineName);
                        mIvDelete.setVisibility(View.VISIBLE);
                    }
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }
                }

            }
        });
        // Up to four rows wrap their height; with more, the panel is fixed at 240 dp, so the list
        // scrolls inside it.
        if (medicines.size() <= 4)
        {
            mLlListView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));

        } else {

            mLlListView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT, UtilsContext.dip2px(
                    activity, 240.0f)));
        }

        dialog.show();
    }

    public void back() {
        // An unchanged screen closes at once; otherwise the user confirms first.
        if(hasChanged)
        {
            showBackDialog();
        }else {
            activity.finish();
        }
    }

    public void commit()
    {
        // Refuses to save when no tag is checked, the text is blank and the medicine text still
        // equals RELATED.
        if(isAllEmpty()&&RELATED.equals(mTvRelatedMedicine.getText().toString().trim()))
        {
            ToastUtil.longShow(R.string.ptt_abnormal_empty);
        }else {
            // These writes go into the entity shared with the activity, and the same object then
            // travels back in the result Intent.
            abnormalSituationEntity.otherAbnormal=mEtInsert.getText().toString().trim();
            abnormalSituationEntity.abnormalMedicineId=selectedMedicineId;
            // Stores whatever the text view currently shows, including a typed name.
            abnormalSituationEntity.drugName=mTvRelatedMedicine.getText().toString().trim();
            abnormalSituationEntity.description=getDescription();
            Intent data=new Intent();
            data.putExtra("abnormalSituationEntity",abnormalSituationEntity);
            // The caller receives result code 819 with the entity under the key
            // "abnormalSituationEntity".
            activity.setResult(819,data);
            activity.finish();
        }
    }

    /**
     * Joins the names of checked tags with "/" and drops the final slash. With tags A, B and C
     * where A and C are checked, the buffer holds "A/C/" and "A/C" is returned; with none checked,
     * the result is empty. init splits this same format back into selectedTags.
     */
    private String getDescription()
    {
        StringBuffer buffer=new StringBuffer();
        for (Tag tag : tagInfos)
        {
            if(tag.isChecked)
            {
                buffer.append(tag.tagName+"/");
            }
        }
        if(buffer.length()!=0)
        {
            buffer.delete(buffer.length()-1,buffer.length());
        }
        return buffer.toString();
    }

    /**
     * Fetches the patient's current medicines for doTime; its reply is the only source of the
     * medicines list.
     */
    private class GetNoramalMedicineAPI extends AbsAPIRequestNew<AbnormalSituationFragment,ChooseMedicineListInfo>
    {

        public GetNoramalMedicineAPI(AbnormalSituationFragment reference,String patientId,String doTime) {
            super(reference);
            putParams("patientId",patientId);
            putParams("doTime",doTime);
        }

        @Override
        public Class<ChooseMedicineListInfo> getClazz() {
            return ChooseMedicineListInfo.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_getTakingMedicine";
        }

        @Override
        public void onSuccess(AbnormalSituationFragment abnormalSituationFragment, ChooseMedicineListInfo data)
        {
            // The server list is kept as is, and one entry with an empty id is appended last,
            // which the list dialog treats as the free-text choice.
            if(data.content!=null)
            {
                medicines=data.content;
                ChooseMedicineListInfo.ForgetMedicine medicine=new ChooseMedicineListInfo.ForgetMedicine();
                medicine.patientMedicineId="";
                medicine.patientMedicineName="其他药物";
                medicines.add(medicine);
            }
        }

        /**
         * A failure leaves medicines as it was, which is empty unless an earlier reply filled it.
         */
        @Override
        public void onError(AbnormalSituationFragment abnormalSituationFragment, int errorCode, String errorMsg)
        {}
    }
    /**
     * Fetches the comma-separated list of tag names offered for selection.
     */
    public class GetAbnormalTagsAPI extends AbsAPIRequestNew<AbnormalSituationFragment,AbnormalTagsEntity>
    {
        public GetAbnormalTagsAPI(AbnormalSituationFragment reference) {
            super(reference);
        }

        @Override
        public Class<AbnormalTagsEntity> getClazz() {
            return AbnormalTagsEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_getAbnormalTags";
        }

        @Override
        public void onSuccess(AbnormalSituationFragment abnormalSituationFragment, AbnormalTagsEntity data) {
            // The new list replaces tagInfos, so checked states come only from selectedTags, not
            // from earlier toggles.
            if(data!=null&&data.content.tags!=null)
            {
                String[] tags= pauseString(data.content.tags,",");
                tagInfos=getTagInfos(tags);
                initTagsView(tagInfos);
            }
        }

        @Override
        public void onError(AbnormalSituationFragment abnormalSituationFragment, int errorCode, String errorMsg)
        {
            //如果标签获取失败，则显示失败样式
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    /**
     * Serves both buttons of the free-text dialog; either button closes the dialog and then hides
     * the keyboard.
     */
    public class DialogClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/medical/diary/AbnormalSituationFragment$DialogClickListener", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (v.getId())
            {
                case R.id.btn_neg:
                    //点击取消
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }
                    break;
                case R.id.btn_pos:
                    String input = mEtInput.getText().toString().trim();
                    // A blank entry closes the dialog without changing the current medicine.
                    if (StringUtils.isNotBlank(input))
                    {
                        mTvRelatedMedicine.setText(input);
                        // An empty id, unlike the null set by delete, goes with a typed name that
                        // has no matching medicine record.
                        selectedMedicineId="";
                        mIvDelete.setVisibility(View.VISIBLE);
                    }
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }
                    break;
            }
            KeyboardUtils.hide(activity);
        }
    }
    /**
     * A new dialog is built on every call to showBackDialog.
     */
    GeneralDialog backDialog;

    private void showBackDialog()
    {
        backDialog = new GeneralDialog(getActivity());
        backDialog.builder().setCancelableOnTouchOutside(false);
        backDialog.setMsg(getString(R.string.ptt_dialog_ask_exit));
        // Cancel does nothing here beyond the monitoring call.
        backDialog.setNegativeButton("取消", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/AbnormalSituationFragment$6",
                        "onClick", "onClick(Landroid/view/View;)V");
            }
        });
        backDialog.setPositiveButton("确定", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/AbnormalSituationFragment$7",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Confirming finishes without calling setResult, so edits made on this screen are
                // not passed back.
                activity.finish();
            }
        });
        backDialog.show();
    }

}
