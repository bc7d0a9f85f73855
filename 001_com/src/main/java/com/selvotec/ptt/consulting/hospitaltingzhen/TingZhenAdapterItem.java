/*
 * Row for the TingZhen list. bindData takes a list of strings, shows the first string as the title
 * and the rest, one per line, as the content.
 */
package com.selvotec.ptt.consulting.hospitaltingzhen;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

import java.util.List;

public class TingZhenAdapterItem extends AbsAdapterItem<List<String>> {

    @InjectView(R.id.tingzhen_title)
    TextView tingZhenTitleTxt;
    @InjectView(R.id.tingzhen_content)
    TextView tingZhenContentTxt;
    private List<String> mTingZhenInfo;

    @Override
    public int getItemLayout() {
        return R.layout.ppt_item_tingzhen;
    }

    @Override
    public void init(View contentView) {
        // Binds the annotated fields from the row's view; this must run before bindData touches
        // them.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(List<String> tingZhenInfo) {
        mTingZhenInfo = tingZhenInfo;
        setData();
    }

    /**
     * An empty list throws on get(0); a null title clears both views.
     */
    private void setData(){
        String tingZhenTitle = mTingZhenInfo.get(0);
        tingZhenTitleTxt.setText(tingZhenTitle);
        // Cleared first so that a reused row does not keep the previous item's content.
        tingZhenContentTxt.setText(null);
        if(tingZhenTitle!= null){
            // With only a title, the content view stays empty.
            if(mTingZhenInfo.size()>1){
                StringBuilder stringBuilder = new StringBuilder();
                for(int i = 1;i<mTingZhenInfo.size();i++){
                    stringBuilder.append(mTingZhenInfo.get(i)).append("\n");
                }
                // Drops the newline after the last line: [T, a, b] builds "a\nb\n" and shows
                // "a\nb".
                stringBuilder.deleteCharAt(stringBuilder.length()-1);
                tingZhenContentTxt.setText(stringBuilder.toString());
            }
        }
    }
}
