/*
 * Renders one doctor row of a list: head image, name, hospital, grade, a tag shown when isSanJia
 * is "1", and a specialty text that can expand and collapse. onViewCreated injects the widgets and
 * rounds both head images. onDataBind then fills them from a CommonListEntity.DoctorInfo and calls
 * initBaseExpandTextView, which configures the expandable text and ties the show-more row to it.
 * The show-more row does not expand the text itself. It forwards its click to the expandable view,
 * whose callbacks set the row's visibility, label and arrow.
 */
package com.selvotec.menzhen.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.modules.img.ImageHelper;
import com.selvotec.menzhen.entity.CommonListEntity;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class ItemCommonAdapter extends ListViewItem
{
    @InjectView(R.id.iv_doctor_head_temp)
    RoundImageView                          iv_doctorHeadTemp;
    @InjectView(R.id.iv_doctor_head)
    RoundImageView                          iv_doctorHead;
    @InjectView(R.id.tv_doctor_name)
    TextView                                tv_doctor_name;
    @InjectView(R.id.tv_hospital_name)
    TextView                                tv_hospital_name;
    @InjectView(R.id.tv_doctor_lever)
    TextView                                tv_doctor_lever;
    @InjectView(R.id.tv_specialize)
    TextView                                tv_specialize;
    @InjectView(R.id.iv_sanjia_tag)
    ImageView                               iv_sanjia_tag;
    @InjectView(R.id.etv_professional_content)
    BaseExpandableTextView                  mBaseExpandableTextView;
    @InjectView(R.id.rl_showMore)
    RelativeLayout                          mRlShowMore;
    @InjectView(R.id.tv_showMore)
    TextView                                mTvShowMore;
    @InjectView(R.id.iv_showMore)
    ImageView                               mIvShowMore;
    private Context                         mContext;

    public ItemCommonAdapter(Context context)
    {
        this.mContext = context;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.item_common_menzhen;
    }

    @Override
    protected void onViewCreated(View view)
    {
        // Injection must come first, since the next lines and onDataBind use the injected fields.
        ButterKnife.inject(this, view);
        // setRectAdius(9) is applied to both the placeholder and the real head image, so the two
        // match.
        iv_doctorHeadTemp.setRectAdius(9);
        iv_doctorHead.setRectAdius(9);
    }

    @Override
    protected void onDataBind(Object data, int position)
    {
        // The cast assumes each item is a CommonListEntity.DoctorInfo; any other type throws
        // ClassCastException.
        CommonListEntity.DoctorInfo doctorInfo = (CommonListEntity.DoctorInfo) data;
        // Only iv_doctorHead receives an image here, with icon_default_doctor_head as the fallback
        // resource.
        ImageHelper.getInstance().load(doctorInfo.headImageUrl, iv_doctorHead, R.drawable.icon_default_doctor_head);
        // Null or empty text is replaced by an empty string, so a recycled row never keeps the
        // previous doctor's name. The hospital and grade fields follow the same rule.
        if (!TextUtils.isEmpty(doctorInfo.name))
        {
            tv_doctor_name.setText(doctorInfo.name);
        } else
        {
            tv_doctor_name.setText("");
        }
        if (!TextUtils.isEmpty(doctorInfo.hospital))
        {
            // Hospital and faculty are joined with no separator; a null faculty is left out.
            tv_hospital_name.setText(doctorInfo.hospital + (doctorInfo.faculty == null ? "" : doctorInfo.faculty));
        } else
        {
            tv_hospital_name.setText("");
        }
        if (!TextUtils.isEmpty(doctorInfo.fullGrade))
        {
            tv_doctor_lever.setText(doctorInfo.fullGrade);
        } else
        {
            tv_doctor_lever.setText("");
        }
        initBaseExpandTextView(doctorInfo.specialize);
        // The tag is shown only for the exact string "1"; null or any other value hides it.
        if ("1".equals(doctorInfo.isSanJia))
        {
            iv_sanjia_tag.setVisibility(View.VISIBLE);
        } else
        {
            iv_sanjia_tag.setVisibility(View.GONE);
        }
        // A tap on the show-more row becomes a click on the expandable text view, so tapping the
        // row acts the same as tapping the text.
        mRlShowMore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/menzhen/adapter/ItemCommonAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                mBaseExpandableTextView.performClick();
            }
        });
    }

    /**
     * In CanShowBtn, isCan shows mRlShowMore when true and hides it when false. The show-more row
     * therefore appears only when the text view reports that an expand control is needed. The
     * callbacks are set again on each bind, before the new text is set.
     */
    private void initBaseExpandTextView(String shanchang)
    {
        mBaseExpandableTextView.setIsExpandFootViewAtBottom(false);
        mBaseExpandableTextView.setCanshow(new BaseExpandableTextView.CanShowBtn()
        {

            @Override
            public void isCan(boolean isCan)
            {
                if (isCan)
                {
                    mRlShowMore.setVisibility(View.VISIBLE);
                } else
                {
                    mRlShowMore.setVisibility(View.GONE);
                }
            }
        });
        // The label is prefixed as HTML; a null specialty leaves the label alone.
        String professional = "<font color='#000000'>专业擅长：</font>" + (shanchang == null ? "" : shanchang);
        mBaseExpandableTextView.setText(Html.fromHtml(professional));
        // This listener keeps the show-more label and arrow in step with the text view. Open gives
        // 收起 with an up arrow; closed gives 展开 with a down arrow.
        mBaseExpandableTextView.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener()
        {
            @Override
            public void setOpenClickDrawable(View snsLayoutControl)
            {
                mTvShowMore.setText("收起");
                mIvShowMore.setImageResource(R.drawable.arrow_up_blue);
            }

            @Override
            public void setCloseClickDrawable(View snsLayoutControl)
            {
                mTvShowMore.setText("展开");
                mIvShowMore.setImageResource(R.drawable.arrow_down_blue);
            }
        });
    }
}
