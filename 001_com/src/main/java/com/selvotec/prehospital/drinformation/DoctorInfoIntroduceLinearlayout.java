/*
 * Compound view that shows a "主治：" label followed by the given text, with a toggle to expand or
 * collapse it. On the first line count reported by MyTextViewAboutGetLine, text shorter than three
 * lines hides the toggle, and longer text is clamped to two lines. Each tap on the toggle switches
 * between a 1000-line limit labelled "收起" and a two-line limit labelled "展开全部". expandornot
 * records which way the next tap goes, and isexpand makes the line-count check act only once.
 */
package com.selvotec.prehospital.drinformation;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;

public class DoctorInfoIntroduceLinearlayout extends LinearLayout {
    MyTextViewAboutGetLine preDoctorShanchang;
    TextView preZhankaiT;
    RelativeLayout preR2;
    /**
     * True until the first getmyLine callback; later callbacks no longer change the toggle or the
     * line limit.
     */
    boolean isexpand = true;
    /**
     * True means the next tap expands the text; each tap flips it.
     */
    boolean expandornot = true;

    public DoctorInfoIntroduceLinearlayout(Context context) {
        super(context);
        init(context);
    }

    public DoctorInfoIntroduceLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public DoctorInfoIntroduceLinearlayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
	}

	public void setText(String string)
    {
        // string must be non-null. An empty string shows the bare label and hides the toggle.
        if (string.equals("")) {
            preDoctorShanchang.setText("主治：");
            preZhankaiT.setVisibility(View.GONE);
        }
        else
        preDoctorShanchang.setText("主治："+string);
    }

    public void init(Context context){
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflated with no parent and then added as the only child, so the layout parameters
        // declared on the XML root are not applied.
        View root = mInflater.inflate(R.layout.pre_mydoctorshare_linearlayout, null);
        addView(root);
        preDoctorShanchang = (MyTextViewAboutGetLine) root.findViewById(R.id.pre_doctor_shanchang);
        preZhankaiT = (TextView) root.findViewById(R.id.pre_zhankai_t);
        preZhankaiT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/prehospital/drinformation/DoctorInfoIntroduceLinearlayout$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (expandornot)
                {
                    preZhankaiT.setText("收起");
                    // The selected state is set only when getText compares equal to the String
                    // just set.
                    if (preZhankaiT.getText().equals("收起")) {
                        preZhankaiT.setSelected(true);
                    }
                    // 1000 serves as a limit large enough to show the full text when expanded.
                    preDoctorShanchang.setMaxLines(1000) ;
                    expandornot = false;
                }
                else
                {
                    preZhankaiT.setText("展开全部");
                    if (preZhankaiT.getText().equals("展开全部")) {
                        preZhankaiT.setSelected(false);
                    }
                    preDoctorShanchang.setMaxLines(2);
                    expandornot = true;
                }
            }
        });
        preDoctorShanchang.setChanged(new MyTextViewAboutGetLine.onTextLineListener() {
            @Override
            public void getmyLine(int lines) {
                // This if covers only the inner if/else, while isexpand is cleared on every call,
                // so only the first callback acts; for example, 2 lines hides the toggle and 5
                // lines keeps it and clamps the text to 2.
                if(isexpand)
                    if (lines < 3){
                        preZhankaiT.setVisibility(GONE);
                    }else{
                        // Posted to the view's message queue, so setMaxLines runs after this
                        // callback returns instead of inside it.
                        preDoctorShanchang.post(new Runnable() {
                            @Override
                            public void run() {
                                // The run body is bracketed by MobileDispatcher.IxnodorThreadStart
                                // and IxnodorThreadEnd.
                                MobileDispatcher.IxnodorThreadStart();
                                preDoctorShanchang.setMaxLines(2) ;
                                UtilLog.d("setMax-----------------------------");
                                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                            }
                        });
                    }
                isexpand =false;
            }
        });
    }
}
