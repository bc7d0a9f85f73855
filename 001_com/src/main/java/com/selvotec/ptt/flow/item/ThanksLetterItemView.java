/*
 * Renders a thanks-letter row: the post time, a title image picked by the cure-experience marker,
 * up to three labelled fields from the ThankLetter list, an optional link to the doctor's comment
 * list, and HTML content that collapses to seven lines. initData fills the views and restores the
 * expanded or collapsed state stored on the ContentEntity. The toggle in setListener flips both
 * the view and that stored flag, so the state survives a rebind. The content view calls back
 * layoutChanged, which shows the toggle only when the text runs past seven lines.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentListActivity;
import com.selvotec.ptt.flow.constant.FlowConstant;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity.ThankLetter;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.flow.view.FlowChangeTextView;
import com.selvotec.ptt.flow.view.FlowLayoutChangeObserve;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 感谢信
 */
public class ThanksLetterItemView extends BaseItemView implements FlowLayoutChangeObserve {
    public ThanksLetterItemView(Context context) {
        super(context);
    }

    @InjectView(R.id.item_flow_time_tv)
    TextView itemFlowTimeTv;
    @InjectView(R.id.item_flow_thanks_letter_title)
    ImageView itemFlowThanksLetterTitle;
    @InjectView(R.id.item_flow_thanks_letter_liaoxiao)
    TextView itemFlowThanksLetterLiaoxiao;
    @InjectView(R.id.item_flow_thanks_letter_taidu)
    TextView itemFlowThanksLetterTaidu;
    @InjectView(R.id.item_flow_thanks_letter_desease)
    TextView itemFlowThanksLetterDesease;
    @InjectView(R.id.item_flow_thanks_letter_content)
    FlowChangeTextView itemFlowThanksLetterContent;
    @InjectView(R.id.item_flow_thanks_letter_linkto)
    TextView itemFlowThanksLetterLinkto;
    @InjectView(R.id.bt_close_and_open)
    TextView itemFlowCloseAndOpen;

    @InjectView(R.id.ll_content)
    LinearLayout itemFlowLayoutContent;

    @InjectView(R.id.ll_flow)
    LinearLayout itemFlowLayout;

    private int mLineCount;

    @Override
    protected void initData(ContentEntity contentEntity, ItemCommonEntity commonEntity) {
        itemFlowTimeTv.setText(contentEntity.getPostTime());
        setFlowThanksLetterTitle(contentEntity);
        List<ThankLetter> thankLetters = contentEntity.getThankLetter();
        // Liaoxiao and taidu are read at fixed FlowConstant positions; desease appears only when
        // the list holds at least three entries.
        if (thankLetters != null) {
            setFlowThanksLetterLiaoxiao(thankLetters);
            setFlowThanksLetterTaidu(thankLetters);
            mLineCount++;
            setFlowThanksLetterDesease(thankLetters);
        }
        setItemFlowThanksLetterLinkto(contentEntity, commonEntity);
        // The open flag lives on the entity, so a recycled view shows the state the user left for
        // this entry, not the state of the previous one.
        if (contentEntity.isOpenedDetail()) {
            openLayout();
        } else {
            closeLayout();
        }
        // Registers this view as the observer that receives layoutChanged from the content view;
        // the toggle's visibility is decided there, not in initData.
        itemFlowThanksLetterContent.registObserver(this);
        // Blank content (null, empty or whitespace) clears the text instead of being parsed, so
        // the previous entry's text does not stay.
        if (StringUtils.isNotBlank(FlowDetailHelper.getContent(contentEntity))) {
            itemFlowThanksLetterContent.setText(Html.fromHtml(FlowDetailHelper.getContent(contentEntity)));
        } else {
            itemFlowThanksLetterContent.setText("");
        }

        // The plain string of the rendered content, with its markup already turned into styling by
        // Html.fromHtml, is passed to showCopyWindow together with the outer layout.
        FlowDetailHelper.showCopyWindow(itemFlowLayout, itemFlowThanksLetterContent.getText().toString());
    }

    @Override
    protected void setListener(final ContentEntity contentEntity, final ItemCommonEntity commonEntity) {
        itemFlowCloseAndOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/ThanksLetterItemView$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // isOpenedDetail mirrors the view's current state; the entity flag is changed
                // alongside it so that the next initData restores the same state.
                if (isOpenedDetail) {
                    closeLayout();
                    contentEntity.setOpenedDetail(false);
                } else {
                    // Only the expand action is reported to UmengUtil, under the
                    // flowdetails_thanksopen key.
                    UmengUtil.umengClick(HelperFactory.getInstance().getTopActivity(), "flowdetails_thanksopen");
                    openLayout();
                    contentEntity.setOpenedDetail(true);
                }
            }
        });
    }

    /**
     * Holds the current expansion of this view; initData sets it from the entity through
     * openLayout or closeLayout, and the click handler reads it to pick the direction.
     */
    private boolean isOpenedDetail;

    private void openLayout() {
        // Integer.MAX_VALUE lifts the line limit so the whole content shows.
        itemFlowThanksLetterContent.setMaxLines(Integer.MAX_VALUE);
        itemFlowCloseAndOpen.setText(mContext.getResources().getString(R.string.flow_close_detail));
        isOpenedDetail = true;
    }

    private void closeLayout() {
        // Seven lines is the collapsed height. It must match the threshold of 7 in layoutChanged,
        // or the toggle could show for text that is not cut, or hide for text that is.
        itemFlowThanksLetterContent.setMaxLines(7);
        itemFlowCloseAndOpen.setText(mContext.getResources().getString(R.string.flow_open_detail));
        isOpenedDetail = false;
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.ptt_item_flow_thanks_letter;
    }

    private void setFlowThanksLetterTitle(ContentEntity contentEntity) {
        if (null != contentEntity) {
            // When the entity's cure-experience marker equals FlowConstant.IS_CUREXP the
            // experience variant of the title image is used; any other value gets the plain
            // thanks-letter title.
            if (contentEntity.getIsCureExp().equals(FlowConstant.IS_CUREXP)) {
                itemFlowThanksLetterTitle.setImageResource(R.drawable.ptt_item_flow_thanks_letter_title_experience);
            } else {
                itemFlowThanksLetterTitle.setImageResource(R.drawable.ptt_item_flow_thanks_letter_title);
            }
        }
    }

    private void setFlowThanksLetterLiaoxiao(List<ThankLetter> thankLetters) {
        ThankLetter liaoxiao = thankLetters.get(FlowConstant.THANKS_LETTER_POSITION_LIAOXIAO);
        // Title and content are joined with no separator; for example, a title "A:" and content
        // "good" give "A:good".
        itemFlowThanksLetterLiaoxiao.setText(liaoxiao.getTitle() + liaoxiao.getContent());
    }

    private void setFlowThanksLetterTaidu(List<ThankLetter> thankLetters) {
        ThankLetter taidu = thankLetters.get(FlowConstant.THANKS_LETTER_POSITION_TAIDU);
        itemFlowThanksLetterTaidu.setText(taidu.getTitle() + taidu.getContent());
    }

    private void setFlowThanksLetterDesease(List<ThankLetter> thankLetters) {
        // Hidden first, so that a list of two entries leaves the field gone even if this view
        // earlier showed a third entry.
        itemFlowThanksLetterDesease.setVisibility(View.GONE);
        if (null != thankLetters && thankLetters.size() >= 3) {
            itemFlowThanksLetterDesease.setVisibility(View.VISIBLE);
            ThankLetter desease = thankLetters.get(FlowConstant.THANKS_LETTER_POSITION_DESEASE);
            itemFlowThanksLetterDesease.setText(desease.getTitle() + desease.getContent());
        }
    }

    private void setItemFlowThanksLetterLinkto(ContentEntity contentEntity, final ItemCommonEntity commonEntity) {
        List<LinkToEntity> linkToEntity = contentEntity.getLinkTo();
        // Only the first link's name is shown, with >> appended. The click ignores the link's URL
        // and opens the comment list for the doctor held in commonEntity.
        if (null != linkToEntity && !linkToEntity.isEmpty()) {
            mLineCount++;
            itemFlowThanksLetterLinkto.setVisibility(View.VISIBLE);
            itemFlowThanksLetterLinkto.setText(linkToEntity.get(0).getName() + ">>");
            itemFlowThanksLetterLinkto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/ThanksLetterItemView$2", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // Started from the top activity that HelperFactory reports, not from this
                    // view's own context.
                    CommentListActivity.startActivity(HelperFactory.getInstance().getTopActivity(),
                            commonEntity.getDoctorInfo().getDoctorId(), commonEntity.getDoctorInfo().getDoctorName());
                }
            });
        } else {
            // Hidden when there is no link, so a recycled row does not keep an earlier entry's
            // link.
            itemFlowThanksLetterLinkto.setVisibility(View.GONE);
        }
    }


    @Override
    public void layoutChanged() {
        // Eight or more lines show the toggle; text that is exactly seven lines fits the collapsed
        // height, so the toggle stays hidden.
        if (itemFlowThanksLetterContent.getLineCount() > 7) {
            itemFlowCloseAndOpen.setVisibility(VISIBLE);
        } else {
            itemFlowCloseAndOpen.setVisibility(GONE);
        }
        mLineCount = 0;
    }
}
