/*
 * Shows and edits a patient's diseases and hospitals, which live in the shared IntentionDto
 * instance, and lets the user pick one of each, add new entries or delete added ones. After init
 * injects the views, getDiseaseHospitalFacultyList either renders the lists already held in
 * IntentionDto or queues GetDiseaseHospitalFacultyListAPI. That request's onSuccess loads the
 * response into IntentionDto and re-renders. bindDiseaseData and bindHospitalData build fresh
 * adapters over the IntentionDto lists each time, and item clicks switch the selection in
 * IntentionDto and redraw. The add forms toggle between an input layout and an add button; a
 * created entry is validated, stored in IntentionDto and followed by a rebind, and the right title
 * button finishes the activity only once both a latest disease and a latest hospital exist.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.DiseaseHospitalFacultyEntity;
import com.selvotec.android.a_patient.view.IntentionSimpleDialog;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;

import java.util.ArrayList;
import java.util.List;

public class DiseaseHospitalFacultyFragment extends AbsPreBaseFragment {
    /**
     * Used only by onRightClick, to tell the user which of the two choices is still missing.
     */
    private IntentionSimpleDialog mDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_intention_disease_hospitalfaculty;
    }

    /**
     * Order matters here. mDialog and intentionDto are set first because the list call below uses
     * intentionDto, and ButterKnife.inject must run before any view field is touched. The combined
     * add area starts hidden and is shown by the list call or by the request callbacks.
     * diseaseItem and hospitalItemList are created after the list call, but bindDiseaseData and
     * bindHospitalData reassign both from IntentionDto in any case.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mDialog = new IntentionSimpleDialog();
        intentionDto = IntentionDto.getInstance();
        ButterKnife.inject(this, contentView);
        add_disease_hospital_layout.setVisibility(View.GONE);
        tv_title.setText("所患疾病及就诊医院");
        getDiseaseHospitalFacultyList(intentionDto.getPatientId());
        diseaseItem = new ArrayList<IntentionDto.DiseaseDto>();
        hospitalItemList = new ArrayList<IntentionDto.HospitalDto>();
        ll_add_disease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every listener in this class first passes its arguments, class path and method
                // descriptor to MobileDispatcher.monitorListener, then does its own work.
                List<Object> args = new ArrayList<Object>();
                args.add(v);
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/android/a_patient/intention/DiseaseHospitalFacultyFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                showAddDisease();
            }
        });
        llAddHospitalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<Object>();
                args.add(v);
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/android/a_patient/intention/DiseaseHospitalFacultyFragment$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                showAddHospital();
            }
        });
        cancelDisease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<Object>();
                args.add(v);
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/android/a_patient/intention/DiseaseHospitalFacultyFragment$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Cancel collapses the form back to its add button and hides the soft keyboard.
                // Text already typed stays in the field for the next time the form opens.
                hiddenAddDisease();
                hiddenKeyBoard();
            }
        });
        tvCancelHospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<Object>();
                args.add(v);
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/android/a_patient/intention/DiseaseHospitalFacultyFragment$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                hiddenAddHospital();
                hiddenKeyBoard();
            }
        });
        createDisease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<Object>();
                args.add(v);
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/android/a_patient/intention/DiseaseHospitalFacultyFragment$5", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The form closes only for a valid entry. checkDisease alerts on input over 20
                // characters, while input under 2 characters just leaves the form open without a
                // message.
                if (checkDisease()) {
                    hiddenAddDisease();
                    bindAddDisease();
                    hiddenKeyBoard();
                }
            }
        });
        tvCreateHospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<Object>();
                args.add(v);
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/android/a_patient/intention/DiseaseHospitalFacultyFragment$6", "onClick",
                        "onClick(Landroid/view/View;)V");
                // checkHospital alerts on a hospital or office name shorter than 2 characters, so
                // an invalid entry keeps the form open with its text.
                if (checkHospital()) {
                    hiddenAddHospital();
                    bindAddHospital();
                    hiddenKeyBoard();
                }
            }
        });
        // These three attach to injected views, so they must run after ButterKnife.inject.
        addDiseaseAndHospitalListenter();
        addDiseaseOnTouchListenter();
        addDiseaseDataOnTouchListenter();
    }

    /**
     * Gives both add buttons a touch listener that scrolls the page by the height of the form just
     * revealed. The scroll comes after a short delay so the form has been laid out first.
     */
    private void addDiseaseOnTouchListenter() {
        ll_add_disease.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> args = new ArrayList<Object>();
                args.add(v);
                args.add(event);
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/android/a_patient/intention/DiseaseHospitalFacultyFragment$7", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // ACTION_UP is the same gesture that fires this view's click listener, which shows
                // the form. The scroll work runs on a new thread so the 200 ms sleep in
                // runChangeLayout does not block the UI thread.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    new Thread() {
                        @Override
                        public void run() {
                            MobileDispatcher.IxnodorThreadStart();
                            runChangeLayout();
                            MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
                        }

                        @Override
                        public synchronized void start() {
                            MobileDispatcher.IxnodorThreadStart(this);
                            super.start();
                        }
                    }.start();
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs and reaches showAddDisease.
                return false;
            }
        });
        // Same pattern for the hospital button, ending in runChangeHospitalLayout and a scroll by
        // the hospital form's height.
        llAddHospitalButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> args = new ArrayList<Object>();
                args.add(v);
                args.add(event);
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/android/a_patient/intention/DiseaseHospitalFacultyFragment$8", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    new Thread() {
                        @Override
                        public void run() {
                            MobileDispatcher.IxnodorThreadStart();
                            runChangeHospitalLayout();
                            MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
                        }

                        @Override
                        public synchronized void start() {
                            MobileDispatcher.IxnodorThreadStart(this);
                            super.start();
                        }
                    }.start();
                }
                return false;
            }
        });

    }

    /**
     * Tapping inside the disease text field repeats the same delayed scroll as the add-disease
     * button, by the input layout's height.
     */
    private void addDiseaseDataOnTouchListenter() {
        et_add_disease.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> args = new ArrayList<Object>();
                args.add(v);
                args.add(event);
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/android/a_patient/intention/DiseaseHospitalFacultyFragment$9", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    new Thread() {
                        @Override
                        public void run() {
                            MobileDispatcher.IxnodorThreadStart();
                            runChangeLayout();
                            MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
                        }

                        @Override
                        public synchronized void start() {
                            MobileDispatcher.IxnodorThreadStart(this);
                            super.start();
                        }
                    }.start();
                }
                return false;
            }
        });
    }


    /**
     * Runs off the UI thread. It sleeps 200 ms so the input layout made visible on the same tap
     * has a measured height, then posts a scroll by that height to the UI thread. For example, a
     * 180 px form scrolls the ScrollView down by 180 px.
     */
    private void runChangeLayout() {
        SystemClock.sleep(200);
        Activity activity = getActivity();
        // getActivity() returns null if the fragment was detached during the sleep, and then there
        // is no UI thread to post to.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                // ButterKnife.reset in onDestroyView can null these fields between posting and
                // running, hence the checks.
                if (sv_layout_disease != null && addDiseaseInputLayout != null) {
                    sv_layout_disease.scrollBy(0, addDiseaseInputLayout.getHeight());
                }
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });
    }

    /**
     * Same delayed scroll as runChangeLayout, but by the height of the hospital form.
     */
    private void runChangeHospitalLayout() {
        SystemClock.sleep(200);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                if (sv_layout_disease != null && llAddHospitalLayout != null) {
                    sv_layout_disease.scrollBy(0, llAddHospitalLayout.getHeight());
                }
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });
    }

    /**
     * Finishes the host activity only once IntentionDto holds both a latest disease and a latest
     * hospital. The disease is checked first, so when both are missing only the disease dialog
     * appears before returning.
     */
    @OnClick(R.id.btn_title_right)
    public void onRightClick() {
        if (intentionDto.getLatestDiseaseDto() == null) {
            mDialog.showDialog(getActivity(), "请选择患者所患疾病");
            return;
        }
        if (intentionDto.getLatestHospitalDto() == null) {
            mDialog.showDialog(getActivity(), "请选择/填写医院信息");
            return;
        }
        getActivity().finish();

    }

    /**
     * These watchers only recolor the create buttons while the user types. The clicks themselves
     * are still gated by checkDisease and checkHospital.
     */
    private void addDiseaseAndHospitalListenter() {
        et_add_disease.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // The test > 1 means at least two non-space characters: " a " trims to length 1
                // and stays gray, while "ab" turns blue. The 20-character upper limit is not
                // reflected in the color.
                Integer et_add_diseaseLength = et_add_disease.getEditableText().toString().trim().length();
                if (et_add_diseaseLength > 1) {
                    createDisease.setBackgroundResource(R.drawable.selector_skyblue_button);
                } else {
                    createDisease.setBackgroundResource(R.drawable.selector_skygray_button);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each hospital watcher recomputes both lengths, because the create button needs both
        // fields at 2 or more characters whichever one changed. Example: hospital "AB" with office
        // "X" stays gray.
        etAddHospital.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int et_add_hospitalLength = etAddHospital.getEditableText().toString().trim().length();
                int et_add_officeLength = etAddOffice.getEditableText().toString().trim().length();
                if (et_add_hospitalLength > 1 && et_add_officeLength > 1) {
                    tvCreateHospital.setBackgroundResource(R.drawable.selector_skyblue_button);
                } else {
                    tvCreateHospital.setBackgroundResource(R.drawable.selector_skygray_button);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etAddOffice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                int et_add_hospitalLength = etAddHospital.getEditableText().toString().trim().length();
                int et_add_officeLength = etAddOffice.getEditableText().toString().trim().length();
                if (et_add_officeLength > 1 && et_add_hospitalLength > 1) {
                    tvCreateHospital.setBackgroundResource(R.drawable.selector_skyblue_button);
                } else {
                    tvCreateHospital.setBackgroundResource(R.drawable.selector_skygray_button);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reads and then clears the field, so the next add starts empty. The new DiseaseDto gets id
     * "0" and true as its last argument, and the grid is then rebuilt from IntentionDto.
     */
    public void bindAddDisease() {
        String diseaseValue = et_add_disease.getText().toString().trim();
        et_add_disease.setText("");
        intentionDto.addDisease(new IntentionDto.DiseaseDto("0", diseaseValue, true));
        updateDisease();
    }


    /**
     * Same flow as bindAddDisease for the hospital and office pair, with false as the last
     * argument. Both fields are cleared before the list is rebuilt.
     */
    public void bindAddHospital() {
        String hospitalValue = etAddHospital.getText().toString().trim();
        String officeValue = etAddOffice.getText().toString().trim();
        etAddHospital.setText("");
        etAddOffice.setText("");
        intentionDto.addHospital(new IntentionDto.HospitalDto("0", hospitalValue, officeValue, false));
        updateHospital();

    }

    private void updateHospital() {
        bindHospitalData();
    }

    private void updateDisease() {
        bindDiseaseData();
    }


    @InjectView(R.id.lv_hospital)
    ListView lvHospital;
    @InjectView(R.id.ll_add_hospital_button)
    LinearLayout llAddHospitalButton;
    @InjectView(R.id.et_add_hospital)
    EditText etAddHospital;
    @InjectView(R.id.et_add_office)
    EditText etAddOffice;
    @InjectView(R.id.tv_cancel_hospital)
    TextView tvCancelHospital;
    @InjectView(R.id.add_cancel_hospital_line)
    TextView addCancelHospitalLine;
    @InjectView(R.id.tv_create_hospital)
    TextView tvCreateHospital;
    @InjectView(R.id.ll_add_hospital_layout)
    LinearLayout llAddHospitalLayout;
    @InjectView(R.id.sv_layout_disease)
    ScrollView sv_layout_disease;
    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.gv_disease)
    GridView diseaseGridView;
    @InjectView(R.id.tv_cancel_disease)
    TextView cancelDisease;
    @InjectView(R.id.tv_create_disease)
    TextView createDisease;
    @InjectView(R.id.et_add_disease)
    EditText et_add_disease;
    @InjectView(R.id.add_disease_hospital)
    LinearLayout add_disease_hospital_layout;
    @InjectView(R.id.add_disease_layout)
    LinearLayout addDiseaseInputLayout;
    @InjectView(R.id.add_disease_button)
    LinearLayout addDiseaseLayout;
    @InjectView(R.id.ll_add_disease)
    LinearLayout ll_add_disease;
    /**
     * Self-reference, assigned only when getDiseaseHospitalFacultyList shows already-held lists.
     */
    DiseaseHospitalFacultyFragment diseaseHospitalFacultyFragment;
    /**
     * The shared IntentionDto instance holding the lists, the selection and the patient id. Every
     * add, delete and selection writes here, and the views are redrawn from it.
     */
    private IntentionDto intentionDto;


    //疾病列表信息
    ArrayList<IntentionDto.DiseaseDto> diseaseItem;
    /**
     * Replaced on every bindDiseaseData call; itemClickListener notifies whichever instance is
     * current.
     */
    DiseaseAdapter diseaseAdapter;
    /**
     * Overwritten by every DiseaseAdapter.getView call, so it ends up holding the delete icon of
     * the last row inflated.
     */
    ImageView delete_disease_icon;
    ArrayList<IntentionDto.HospitalDto> hospitalItemList;
    HospitalAdapter hospitalAdapter;
    /**
     * Like delete_disease_icon, it holds the delete icon of the most recently inflated hospital
     * row.
     */
    ImageView delete_hospital_icon;


    /**
     * Grid adapter over the list it is given. getItem and getItemId return fixed values, so the
     * click listener looks rows up by position in IntentionDto instead. getView inflates a new row
     * on every call and does not use convertView.
     */
    class DiseaseAdapter extends BaseAdapter {
        ArrayList<IntentionDto.DiseaseDto> list;

        DiseaseAdapter(ArrayList list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final IntentionDto.DiseaseDto diseaseDto = list.get(position);
            View inflate = View.inflate(getActivity(), R.layout.item_intention_disease, null);
            ButterKnife.inject(this, inflate);
            TextView disease_name = (TextView) inflate.findViewById(R.id.disease_name);
            ImageView add_disease_icon = (ImageView) inflate.findViewById(R.id.add_disease_icon);
            disease_name.setText(diseaseDto.getName());
            delete_disease_icon = (ImageView) inflate.findViewById(R.id.delete_disease_icon);
            // The delete icon is visible only for entries whose isCreated flag is set.
            if (diseaseDto.isCreated()) {
                delete_disease_icon.setVisibility(View.VISIBLE);
            } else {
                delete_disease_icon.setVisibility(View.GONE);
            }
            delete_disease_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> args = new ArrayList<Object>();
                    args.add(v);
                    MobileDispatcher.monitorListener(args,
                            "com/selvotec/android/a_patient/intention/DiseaseHospitalFacultyFragment$DiseaseAdapter$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // After deleting, the list call re-renders. If either list is now empty, it
                    // also queues a new server request.
                    intentionDto.deleteDisease(diseaseDto);
                    getDiseaseHospitalFacultyList(intentionDto.getPatientId());
                }
            });

            // Checked rows get the finish icon, a white/blue background and bold white text.
            // Unchecked rows set the no-select icon, gray/green background and delete image, and
            // leave the text style as inflated because each row is a fresh view.
            if (diseaseDto.getIsChecked()) {
                disease_name.setSelected(true);
                add_disease_icon.setImageResource(R.drawable.icon_finish_new);
                inflate.setBackgroundResource(R.drawable.selector_shape_white_blue);
                TextPaint tp = disease_name.getPaint();
                tp.setFakeBoldText(true);
                disease_name.setTextColor(Color.WHITE);
            } else {
                disease_name.setSelected(false);
                add_disease_icon.setImageResource(R.drawable.icon_noselect);
                inflate.setBackgroundResource(R.drawable.selector_shape_gray_green);
                delete_disease_icon.setImageResource(R.drawable.icon_delete_m);
            }
            return inflate;
        }

    }

    /**
     * 选择病症监听
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        // The list is re-read from IntentionDto and indexed by the clicked position, so it must
        // match the list the grid was bound to. The redraw then shows the switched check state. An
        // empty list skips the switch but still notifies the adapter.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<Object> args = new ArrayList<Object>();
            args.add(parent);
            args.add(view);
            args.add(Integer.valueOf(position));
            args.add(Long.valueOf(id));
            MobileDispatcher.monitorListener(args,
                    "com/selvotec/android/a_patient/intention/DiseaseHospitalFacultyFragment$15", "onItemClick",
                    "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
            view.setSaveEnabled(true);
            diseaseItem = intentionDto.getDiseaseList();
            if (!diseaseItem.isEmpty()) {
                IntentionDto.DiseaseDto diseaseDto = diseaseItem.get(position);
                intentionDto.switchDisease(diseaseDto);
            }
            diseaseAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 选择医院监听
     */
    private AdapterView.OnItemClickListener itemHospitalClickListener = new AdapterView.OnItemClickListener() {
        // Same flow as itemClickListener, applied to the hospital list and switchHospital.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<Object> args = new ArrayList<Object>();
            args.add(parent);
            args.add(view);
            args.add(Integer.valueOf(position));
            args.add(Long.valueOf(id));
            MobileDispatcher.monitorListener(args,
                    "com/selvotec/android/a_patient/intention/DiseaseHospitalFacultyFragment$16", "onItemClick",
                    "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
            view.setSaveEnabled(true);
            hospitalItemList = intentionDto.getHospitalList();
            if (!hospitalItemList.isEmpty()) {
                IntentionDto.HospitalDto hospitalDto = hospitalItemList.get(position);
                intentionDto.switchHospital(hospitalDto);
            }
            hospitalAdapter.notifyDataSetChanged();

        }
    };

    /**
     * Built the same way as DiseaseAdapter, but for hospital rows showing a hospital name and a
     * faculty name. Each getView inflates a new row, and getItem and getItemId return fixed
     * values.
     */
    class HospitalAdapter extends BaseAdapter {
        ArrayList<IntentionDto.HospitalDto> list;

        HospitalAdapter(ArrayList list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final IntentionDto.HospitalDto hospitalDto = list.get(position);
            View inflate = View.inflate(getActivity(), R.layout.item_intention_hospital, null);
            ButterKnife.inject(this, inflate);
            TextView hospital_name = (TextView) inflate.findViewById(R.id.tv_hospital_name);
            TextView faculty_name = (TextView) inflate.findViewById(R.id.tv_faculty_name);
            TextView line = (TextView) inflate.findViewById(R.id.tv_line2);
            // The second line view is shown only under the last row. With 3 hospitals, only
            // position 2 satisfies position + 1 == 3.
            if (position + 1 == list.size()) {
                line.setVisibility(View.VISIBLE);
            }
            ImageView add_hospital = (ImageView) inflate.findViewById(R.id.iv_add_hospital);
            hospital_name.setText(hospitalDto.getHosName());
            faculty_name.setText(hospitalDto.getFacName());

            delete_hospital_icon = (ImageView) inflate.findViewById(R.id.iv_delete_hospital);
            if (hospitalDto.isCreated()) {
                delete_hospital_icon.setVisibility(View.VISIBLE);
            } else {
                delete_hospital_icon.setVisibility(View.GONE);
            }
            delete_hospital_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> args = new ArrayList<Object>();
                    args.add(v);
                    MobileDispatcher.monitorListener(args,
                            "com/selvotec/android/a_patient/intention/DiseaseHospitalFacultyFragment$HospitalAdapter$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    intentionDto.deleteHospital(hospitalDto);
                    getDiseaseHospitalFacultyList(intentionDto.getPatientId());
                }
            });

            // Hospital rows mark the selection only by their icon, not by background or text
            // style.
            if (hospitalDto.getIsChecked()) {
                add_hospital.setImageResource(R.drawable.ic_disease_checked);
            } else {
                add_hospital.setImageResource(R.drawable.icon_noselect);
            }
            return inflate;
        }

    }

    /**
     * 获取疾病信息和医院信息
     */
    public static class GetDiseaseHospitalFacultyListAPI extends AbsAPIRequestNew<DiseaseHospitalFacultyFragment, DiseaseHospitalFacultyEntity> {

        /**
         * Sends the patient id as the patientId parameter. The fragment passed in is the one
         * handed back to onSuccess and onError.
         */
        public GetDiseaseHospitalFacultyListAPI(final DiseaseHospitalFacultyFragment reference, String patientId) {
            super(reference);
            putParams("patientId", patientId);
        }

        @Override
        public Class<DiseaseHospitalFacultyEntity> getClazz() {
            return DiseaseHospitalFacultyEntity.class;
        }

        @Override
        public String getApi() {
            return "intention_getHospitalAndDiseaseByPatientId";
        }

        @Override
        public void onSuccess(DiseaseHospitalFacultyFragment diseaseHospitalFacultyFragment, DiseaseHospitalFacultyEntity diseaseHospitalFacultyEntity) {
            // Only a response with content rewrites IntentionDto through appendListData and
            // rebinds both lists. A null entity or empty content leaves the lists as they were
            // bound before the request.
            if (diseaseHospitalFacultyEntity != null && diseaseHospitalFacultyEntity.content != null) {
                // The status code FRAGMENT_STATUS_SUCCESS is passed the same way on success, on empty content and on
                // error, so the loading state always ends and the add/select area is always shown
                // once the request returns.
                diseaseHospitalFacultyFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                diseaseHospitalFacultyFragment.add_disease_hospital_layout.setVisibility(View.VISIBLE);
                diseaseHospitalFacultyFragment.appendListData(diseaseHospitalFacultyEntity.content);
                diseaseHospitalFacultyFragment.bindDiseaseData();
                diseaseHospitalFacultyFragment.bindHospitalData();
            } else {
                diseaseHospitalFacultyFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                diseaseHospitalFacultyFragment.add_disease_hospital_layout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(DiseaseHospitalFacultyFragment diseaseHospitalFacultyFragment, int errorCode, String msg) {
            // The add area is shown before defaultErrorHandle runs, so it stays visible when
            // loading fails.
            diseaseHospitalFacultyFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            diseaseHospitalFacultyFragment.add_disease_hospital_layout.setVisibility(View.VISIBLE);
            diseaseHospitalFacultyFragment.defaultErrorHandle(errorCode, msg);
        }

    }

    /**
     * 绑定疾病信息
     */
    public void bindDiseaseData() {
        // Rebuilds instead of refreshing: a new DiseaseAdapter is set on each call. The grid is
        // hidden when the list is empty.
        diseaseItem = intentionDto.getDiseaseList();
        if (!diseaseItem.isEmpty()) {
            diseaseGridView.setVisibility(View.VISIBLE);
        } else {
            diseaseGridView.setVisibility(View.GONE);
        }
        diseaseAdapter = new DiseaseAdapter(diseaseItem);
        diseaseGridView.setAdapter(diseaseAdapter);
        diseaseGridView.setOnItemClickListener(itemClickListener);
    }

    /**
     * 绑定医院就诊信息
     */
    public void bindHospitalData() {
        hospitalItemList = intentionDto.getHospitalList();
        if (!hospitalItemList.isEmpty()) {
            lvHospital.setVisibility(View.VISIBLE);
        } else {
            lvHospital.setVisibility(View.GONE);
        }
        hospitalAdapter = new HospitalAdapter(hospitalItemList);
        lvHospital.setAdapter(hospitalAdapter);
        lvHospital.setOnItemClickListener(itemHospitalClickListener);
        // The list's height is fixed to fit every row. This happens after setAdapter because
        // setListViewHeightBasedOnChildren reads the adapter back from the list view.
        this.setListViewHeightBasedOnChildren(lvHospital);
    }


    /**
     * 如果疾病或医院为空，则拉去列表信息，如果不为空，则绑定
     */
    public void getDiseaseHospitalFacultyList(String patientId) {
        // Held data is used only when both lists are non-empty. If either is empty, the request is
        // queued and the current IntentionDto lists are bound at once, so the views show the
        // present state until onSuccess rebinds.
        ArrayList<IntentionDto.DiseaseDto> diseaseList = intentionDto.getDiseaseList();
        ArrayList<IntentionDto.HospitalDto> hospitalList = intentionDto.getHospitalList();
        if (!diseaseList.isEmpty() && !hospitalList.isEmpty()) {
            bindDiseaseData();
            bindHospitalData();
            diseaseHospitalFacultyFragment = this;
            diseaseHospitalFacultyFragment.add_disease_hospital_layout.setVisibility(View.VISIBLE);
            diseaseHospitalFacultyFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        } else {
            GetDiseaseHospitalFacultyListAPI api = new GetDiseaseHospitalFacultyListAPI(this, patientId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
            updateDisease();
            updateHospital();
        }
    }

    /**
     * ButterKnife.reset nulls every injected field, which is why the delayed scroll runnables
     * check for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * 用接口数据初始化疾病和医院信息
     */
    public void appendListData(DiseaseHospitalFacultyEntity.Content content) {
        // Both IntentionDto lists are initialized from the response's disease and hospital info;
        // the caller rebinds the views afterwards.
        intentionDto.initByDiseaseEntity(content.diseaseInfo);
        intentionDto.initByHospitalEntity(content.hospitalInfo);
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    /**
     * This and the three methods below swap each form with its add button, so exactly one of the
     * pair is visible.
     */
    private void hiddenAddDisease() {
        addDiseaseInputLayout.setVisibility(View.GONE);
        addDiseaseLayout.setVisibility(View.VISIBLE);
    }

    private void showAddDisease() {
        addDiseaseInputLayout.setVisibility(View.VISIBLE);
        addDiseaseLayout.setVisibility(View.GONE);
    }

    private void showAddHospital() {
        llAddHospitalLayout.setVisibility(View.VISIBLE);
        llAddHospitalButton.setVisibility(View.GONE);
    }

    private void hiddenAddHospital() {
        llAddHospitalLayout.setVisibility(View.GONE);
        llAddHospitalButton.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true for a trimmed length from 2 to 20. Over 20 shows an alert, and under 2 returns
     * false with no message. For example, "ab" passes and 21 characters triggers the alert.
     */
    private boolean checkDisease() {
        boolean valid = false;
        Integer et_add_diseaseLength = et_add_disease.getEditableText().toString().trim().length();
        if (et_add_diseaseLength >= 2) {
            if (et_add_diseaseLength > 20) {
                CustomToast.getDialog(getActivity()).showAlertMessage("疾病信息不能超过20字符");
            } else {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * The hospital name is checked before the office, so only the first problem is alerted. An
     * empty hospital with a 1-character office reports only the hospital.
     */
    private boolean checkHospital() {
        boolean valid = false;
        int et_add_hospitalLength = etAddHospital.getEditableText().toString().trim().length();
        int et_add_officeLength = etAddOffice.getEditableText().toString().trim().length();
        if (et_add_hospitalLength < 2) {
            CustomToast.getDialog(getActivity()).showAlertMessage("医院名称至少2个字");


        } else if (et_add_officeLength < 2) {
            CustomToast.getDialog(getActivity()).showAlertMessage("科室名称至少2个字");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * peekDecorView returns null when the window has no decor view yet; then there is no window
     * token and nothing to hide.
     */
    public void hiddenKeyBoard() {
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Measures each row unconstrained and sets the height to the row total, plus one divider
     * between each pair of rows, plus 5 px. For example, 3 rows of 60 px with 1 px dividers give
     * 180 + 2 + 5 = 187. The cast expects the list view's adapter to be a HospitalAdapter.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = (HospitalAdapter) listView.getAdapter();
        // With no adapter set, the height is left unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()
            // 返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With zero rows the divider term is negative: a 1 px divider gives 0 - 1 + 5 = 4.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height += 5;
        listView.setLayoutParams(params);
    }


}
