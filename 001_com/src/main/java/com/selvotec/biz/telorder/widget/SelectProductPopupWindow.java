/*
 * Popup for choosing a phone-consultation duration from up to eight products, laid out as two rows
 * of four buttons. It also shows the price, the waiting count and the chosen product's service
 * description. The constructor stores its inputs, then initView inflates the layout and binds the
 * widgets into index-keyed maps, and addDataToView fills in the texts and the window attributes.
 * mSelectPosition is the shared selection state, where -1 means none. Each button click toggles it
 * through initBtnState, which updates highlights, the description panel and price text, then
 * reports the choice to the optional SelectProductCallBack. Confirm clicks go to the listener the
 * caller passed in, and the caller can read the choice with getSelectPosition.
 */
package com.selvotec.biz.telorder.widget;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.biz.telorder.api.SelectProductCallBack;
import com.selvotec.biz.telorder.entity.DocAndTelProductEntity;
import com.selvotec.biz.telorder.entity.PopSelectMsgEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.List;

/**
 * 电话咨询时长选择弹框
 */
public class SelectProductPopupWindow extends PopupWindow
{
    public static final int BACKGROUND_COLOR = 0x80000000;
    /**
     * Marks "no product selected"; the rest of the class also compares against the literal -1.
     */
    public static final int NONE_SELECT = -1;
    public View mMenuView;
    ImageButton ibtnClose;
    /**
     * When isShowTelRedPacket is set, tvActivityPrice, tvOriginalPrice and tvSendWarmPrice are
     * shown instead of tvPrice.
     */
    TextView tvPrice, tvActivityPrice, tvOriginalPrice, tvSendWarmPrice, tvQueenMsg, tvTimeTip, tvTimeMsg;
    ImageView ivTimeTip;
    LinearLayout llTimeMsg, llTimeGroup1, llTimeGroup2;
    LinearLayout llScrollTop;
    Button btnTime1, btnTime2, btnTime3, btnTime4, btnTime21, btnTime22, btnTime23, btnTime24;
    View viewTime1, viewTime2, viewTime3, viewTime4, viewTime21, viewTime22, viewTime23, viewTime24;
    LinearLayout llTime1, llTime2, llTime3, llTime4, llTime21, llTime22, llTime23, llTime24;
    ScrollView scroll1, scroll2;
    TextView tvIntroduceTop, tvIntroduceBottom;
    Button btnConfirm;

    /**
     * Descriptions of at most this many characters wrap their content; longer ones get a
     * fixed-height scroll area.
     */
    public static final int TEXT_MAX_LENGTH = 60;
    /**
     * Given in dp and converted to pixels with DensityUtils before it is used as a height.
     */
    public static final int SCROLL_MAX_HEIGHT = 95;

    /**
     * Index into data for the chosen product, or -1; clicks and initBtnState both update it.
     */
    private int mSelectPosition = NONE_SELECT;

    /**
     * Only stores the value; buttons and price texts are not refreshed until the next
     * initBtnState.
     */
    public void setmSelectPosition(int mSelectPosition)
    {
        this.mSelectPosition = mSelectPosition;
    }

    /**
     * The key equals the button's tag and its position in data: 0–3 is the first row and 4–7 the
     * second.
     */
    private HashMap<Integer, Button> btns = new HashMap<>();
    /**
     * Highlight backgrounds that sit under the buttons, keyed by the same indices as btns.
     */
    private HashMap<Integer, View> views = new HashMap<>();
    private AbsBaseActivity context;
    private List<DocAndTelProductEntity.PayProduct> data;
    private PopSelectMsgEntity popSelectMsgEntity;
    private boolean isShowTelRedPacket;
    private View.OnClickListener confirmClickListener;

    /**
     * selectposition is -1 or an index into data. The entity supplies waitNum, btnText, minPrice
     * and minPriceAfterRedPacket.
     */
    public SelectProductPopupWindow(AbsBaseActivity context, PopSelectMsgEntity entity, int selectposition,
                                    List<DocAndTelProductEntity.PayProduct> data, boolean isShowTelRedPacket,
                                    View.OnClickListener onClickListener)
    {
        // All fields are assigned before initView, because initWidgets reads context,
        // confirmClickListener and isShowTelRedPacket.
        this.context = context;
        mSelectPosition = selectposition;
        this.data = data;
        popSelectMsgEntity = entity;
        this.isShowTelRedPacket = isShowTelRedPacket;
        confirmClickListener = onClickListener;
        // addDataToView needs the bound widgets and the filled maps, so it must follow initView.
        initView();
        addDataToView();
    }

    /**
     * Optional; while it is null, clicks only update the popup itself.
     */
    private SelectProductCallBack selectProductCallBack;

    public void setSelectProductCallBack(SelectProductCallBack selectProductCallBack)
    {
        this.selectProductCallBack = selectProductCallBack;
    }

    /**
     * ***********************绑定layout里面的ID开始*********************************
     */
    public void initView()
    {
        // With no context there is nothing to inflate, so no widgets are bound.
        if (context == null)
        {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.biz_telorder_pop_select_product, null);

        // Widgets must be bound before setBtnsToMap tags them and stores them in the maps.
        initWidgets();
        setBtnsToMap();

        ibtnClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSEventTrace.onClickEvent(v);

                SelectProductPopupWindow.this.dismiss();
            }
        });
    }

    private void initWidgets()
    {
        ibtnClose = getViewById(mMenuView, R.id.ibtn_close);
        tvPrice = getViewById(mMenuView, R.id.tv_price);
        tvActivityPrice = getViewById(mMenuView, R.id.tv_activity_price);
        tvOriginalPrice = getViewById(mMenuView, R.id.tv_original_price);
        tvSendWarmPrice = getViewById(mMenuView, R.id.tv_send_warm_price);
        tvQueenMsg = getViewById(mMenuView, R.id.tv_queen_msg);
        ivTimeTip = getViewById(mMenuView, R.id.iv_time_tip);
        tvTimeTip = getViewById(mMenuView, R.id.tv_time_tip);
        tvTimeMsg = getViewById(mMenuView, R.id.tv_time_msg);
        llTimeMsg = getViewById(mMenuView, R.id.ll_time_msg);

        btnTime1 = getViewById(mMenuView, R.id.btn_time_1);
        btnTime2 = getViewById(mMenuView, R.id.btn_time_2);
        btnTime3 = getViewById(mMenuView, R.id.btn_time_3);
        btnTime4 = getViewById(mMenuView, R.id.btn_time_4);
        btnTime21 = getViewById(mMenuView, R.id.btn_time_21);
        btnTime22 = getViewById(mMenuView, R.id.btn_time_22);
        btnTime23 = getViewById(mMenuView, R.id.btn_time_23);
        btnTime24 = getViewById(mMenuView, R.id.btn_time_24);

        viewTime1 = getViewById(mMenuView, R.id.view_time_1);
        viewTime2 = getViewById(mMenuView, R.id.view_time_2);
        viewTime3 = getViewById(mMenuView, R.id.view_time_3);
        viewTime4 = getViewById(mMenuView, R.id.view_time_4);
        viewTime21 = getViewById(mMenuView, R.id.view_time_21);
        viewTime22 = getViewById(mMenuView, R.id.view_time_22);
        viewTime23 = getViewById(mMenuView, R.id.view_time_23);
        viewTime24 = getViewById(mMenuView, R.id.view_time_24);

        llTime1 = getViewById(mMenuView, R.id.ll_time_1);
        llTime2 = getViewById(mMenuView, R.id.ll_time_2);
        llTime3 = getViewById(mMenuView, R.id.ll_time_3);
        llTime4 = getViewById(mMenuView, R.id.ll_time_4);
        llTime21 = getViewById(mMenuView, R.id.ll_time_21);
        llTime22 = getViewById(mMenuView, R.id.ll_time_22);
        llTime23 = getViewById(mMenuView, R.id.ll_time_23);
        llTime24 = getViewById(mMenuView, R.id.ll_time_24);

        llTimeGroup1 = getViewById(mMenuView, R.id.ll_time_group1);
        llTimeGroup2 = getViewById(mMenuView, R.id.ll_time_group2);

        llScrollTop = getViewById(mMenuView, R.id.ll_scroll_top);

        scroll1 = getViewById(mMenuView, R.id.scroll1);
        scroll2 = getViewById(mMenuView, R.id.scroll2);
        tvIntroduceBottom = getViewById(mMenuView, R.id.tv_introduce_bottom);
        tvIntroduceTop = getViewById(mMenuView, R.id.tv_introduce_top);
        btnConfirm = getViewById(mMenuView, R.id.btn_confirm);
        // Confirm handling belongs to the caller, which can read the choice through
        // getSelectPosition.
        btnConfirm.setOnClickListener(confirmClickListener);

        if (isShowTelRedPacket)
        {
            tvPrice.setVisibility(View.GONE);
            tvActivityPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setVisibility(View.VISIBLE);
            // Replaces the paint flags with strike-through plus anti-aliasing, so the original
            // price is drawn crossed out.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvSendWarmPrice.setVisibility(View.VISIBLE);
        }
    }

    private void setBtnsToMap()
    {
        // The integer tag matches the map key; onClickListener parses it back to find the clicked
        // index.
        btnTime1.setTag(0);
        btns.put(0, btnTime1);
        btnTime2.setTag(1);
        btns.put(1, btnTime2);
        btnTime3.setTag(2);
        btns.put(2, btnTime3);
        btnTime4.setTag(3);
        btns.put(3, btnTime4);
        btnTime21.setTag(4);
        btns.put(4, btnTime21);
        btnTime22.setTag(5);
        btns.put(5, btnTime22);
        btnTime23.setTag(6);
        btns.put(6, btnTime23);
        btnTime24.setTag(7);
        btns.put(7, btnTime24);

        // Highlight views are looked up by index through the views map, not by these string tags.
        viewTime1.setTag("viewTime1");
        views.put(0, viewTime1);
        viewTime2.setTag("viewTime2");
        views.put(1, viewTime2);
        viewTime3.setTag("viewTime3");
        views.put(2, viewTime3);
        viewTime4.setTag("viewTime4");
        views.put(3, viewTime4);
        viewTime21.setTag("viewTime21");
        views.put(4, viewTime21);
        viewTime22.setTag("viewTime22");
        views.put(5, viewTime22);
        viewTime23.setTag("viewTime23");
        views.put(6, viewTime23);
        viewTime24.setTag("viewTime24");
        views.put(7, viewTime24);
    }


    /**
     * ***********************绑定layout里面的ID结束*********************************
     */
    private void addDataToView()
    {
        // -1 shows the minimum price and a hint; any other value highlights that product.
        if (mSelectPosition == -1)
        {
            initPriceWithNoneSelect();
        }
        else
        {
            // Nothing is filled in when the index is out of range, for example position 3 with
            // three products.
            initPriceWithSelect();
        }

        //初始化排队病人数及按钮文字
        tvQueenMsg.setText(popSelectMsgEntity.waitNum);
        btnConfirm.setText(popSelectMsgEntity.btnText);

        //设置SelectProductPopupWindow的View
        this.setContentView(mMenuView);
        //设置SelectProductPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectProductPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置SelectProductPopupWindow弹出窗体可点击
        this.setFocusable(true);
        //设置SelectProductPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        //设置SelectProductPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Lets touches outside the popup window dismiss it.
        this.setOutsideTouchable(true);

        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                NBSEventTrace.onTouchEvent(v, event);

                // getY is relative to mMenuView, while getTop is mMenuView's offset in its parent.
                // A release with y above that offset dismisses, and every touch on the content is
                // consumed.
                int height = mMenuView.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (y < height)
                    {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    private void initPriceWithNoneSelect()
    {
        // 设置默认的文案显示
        toogleTimeMsgs(false, mSelectPosition);

        // 初始化按钮状态
        initBtnState(-1, data);

        // Shows only as many buttons as there are products and attaches the click listener to
        // them.
        setBtnsVisibility(data);
    }

    private void initPriceWithSelect()
    {
        // Guards the later data.get(mSelectPosition) calls against a missing list or an index past
        // its end.
        if (data == null || data.size() <= mSelectPosition)
        {
            return;
        }

        // 设置选择时的文案显示
        toogleTimeMsgs(true, mSelectPosition);

        // 初始化按钮状态
        initBtnState(mSelectPosition, data);

        setBtnsVisibility(data);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            NBSEventTrace.onClickEvent(v);

            // Tapping a different button selects it. Tapping the selected one clears the
            // selection: with 2 selected, tag 2 gives -1 and tag 5 gives 5.
            if (Integer.valueOf("" + v.getTag()) != mSelectPosition)
            {
                mSelectPosition = Integer.valueOf("" + v.getTag());
                initBtnState(mSelectPosition, data);
            }
            else
            {
                // The highlights are cleared first, then the selection is reset, because
                // initBtnState with -1 never changes mSelectPosition.
                initBtnState(-1, data);
                mSelectPosition = -1;
            }

            if (selectProductCallBack != null)
            {

                // The callback receives the new position and whether a product is now selected.
                if (mSelectPosition == -1)
                {
                    selectProductCallBack.showMsgCallback(mSelectPosition, false);
                }
                else
                {
                    selectProductCallBack.showMsgCallback(mSelectPosition, true);
                }
            }

        }
    };

    /**
     * Walks only indices below data.size(); buttons past that are left as they are, because
     * setBtnsVisibility hides them. A matching index is also written to mSelectPosition.
     */
    private void initBtnState(int selectPosition, List<DocAndTelProductEntity.PayProduct> data)
    {
        boolean isHasSelected = false;
        for (int i = 0; i < data.size(); i++)
        {
            if (i != selectPosition)
            {
                (btns.get(i)).setSelected(false);
                (views.get(i)).setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            else
            {
                // Set only when selectPosition is below data.size(), so an index past the end is
                // treated as no selection for the price text.
                isHasSelected = true;
                (btns.get(i)).setSelected(true);
                (views.get(i)).setBackgroundColor(Color.parseColor("#DCDCDC"));
                mSelectPosition = selectPosition;
            }
        }

        if (selectPosition >= 0)
        {
            // Second-row indices (4–7) show the description in scroll2 and first-row ones in
            // scroll1. For example, position 5 fills tvIntroduceBottom and position 1 fills
            // tvIntroduceTop.
            if (selectPosition > 3)
            {
                scroll1.setVisibility(View.GONE);
                scroll2.setVisibility(View.VISIBLE);
                tvIntroduceBottom.setText(data.get(selectPosition).servicesDesc);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scroll2.getLayoutParams();

                // An empty description or one of at most 60 characters wraps its content, while an
                // 80-character one gets a 95dp-high scroll area.
                if (TextUtils.isEmpty(data.get(selectPosition).servicesDesc) ||
                        data.get(selectPosition).servicesDesc.length() <= TEXT_MAX_LENGTH)
                {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                else
                {
                    lp.height = DensityUtils.dp2px(context, SCROLL_MAX_HEIGHT);
                }

                // The edited params are set back so the new height takes effect.
                scroll2.setLayoutParams(lp);
            }
            else
            {
                scroll1.setVisibility(View.VISIBLE);
                scroll2.setVisibility(View.GONE);
                tvIntroduceTop.setText(data.get(selectPosition).servicesDesc);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scroll1.getLayoutParams();
                if (TextUtils.isEmpty(data.get(selectPosition).servicesDesc) ||
                        data.get(selectPosition).servicesDesc.length() <= TEXT_MAX_LENGTH)
                {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                else
                {
                    lp.height = DensityUtils.dp2px(context, SCROLL_MAX_HEIGHT);
                }

                scroll1.setLayoutParams(lp);
            }
        }
        else
        {
            // With no selection, neither description is shown.
            scroll1.setVisibility(View.GONE);
            scroll2.setVisibility(View.GONE);
        }

        // The price area follows whether a product actually matched, not just whether the index
        // was non-negative.
        toogleTimeMsgs(isHasSelected, selectPosition);
    }

    /**
     * 控制文本显示
     *
     * @param isSeleted
     */
    private void toogleTimeMsgs(boolean isSeleted, int selectPosition)
    {
        // The prices read data at mSelectPosition and the duration reads data at selectPosition;
        // these are equal on every path that passes true.
        if (isSeleted)
        {
            if (isShowTelRedPacket)
            {
                // Shows the price after the red packet as the activity price, and the normal price
                // as the struck-through original.
                tvActivityPrice.setText(context.getString(R.string.biz_money_mark) + data.get(mSelectPosition)
                        .priceAfterTelRedPacket);
                tvOriginalPrice.setText(context.getString(R.string.biz_money_mark) + data.get(mSelectPosition).price);
            }
            else
            {
                tvPrice.setText(context.getString(R.string.biz_money_mark) + data.get(mSelectPosition).price);
            }
            ivTimeTip.setImageResource(R.drawable.biz_telorder_select_tip_icon);
            tvTimeMsg.setText(context.getString(R.string.biz_choose_time) + "：" + data.get(selectPosition).maxDuration);
        }
        else
        {
            // With nothing selected, the popup shows the entity's minimum prices and the default
            // duration hint.
            if (isShowTelRedPacket)
            {
                tvActivityPrice.setText(context.getString(R.string.biz_money_mark) + popSelectMsgEntity
                        .minPriceAfterRedPacket);
                tvOriginalPrice.setText(context.getString(R.string.biz_money_mark) + popSelectMsgEntity.minPrice);
            }
            else
            {
                tvPrice.setText(context.getString(R.string.biz_money_mark) + popSelectMsgEntity.minPrice);
            }
            ivTimeTip.setImageResource(R.drawable.biz_telorder_pstient_icon);
            tvTimeMsg.setText(context.getString(R.string.biz_choose_time_tip));
        }
    }

    /**
     * 设置按钮显示的个数
     *
     * @param data
     */
    private void setBtnsVisibility(List<DocAndTelProductEntity.PayProduct> data)
    {
        // There are always eight buttons. With six products, buttons 0–5 show their maxDuration
        // text and get the listener, while buttons 6 and 7 are hidden.
        for (int i = 0; i < 8; i++)
        {
            if (i < data.size())
            {
                (btns.get(i)).setVisibility(View.VISIBLE);
                (btns.get(i)).setOnClickListener(onClickListener);
                btns.get(i).setText(data.get(i).maxDuration);
            }
            else
            {
                (btns.get(i)).setVisibility(View.GONE);
            }
        }

        // The second row is hidden when there are four products or fewer, since all its buttons
        // are then hidden.
        if (data.size() <= 4)
        {
            llTimeGroup2.setVisibility(View.GONE);
        }
    }

    /**
     * Unchecked cast to the caller's variable type; if the view has another type, a
     * ClassCastException is thrown at the assignment.
     */
    protected <T extends View> T getViewById(View viewGroup, int viewId)
    {
        return (T) viewGroup.findViewById(viewId);
    }

    /**
     * Returns the current index into data, or -1 when nothing is selected.
     */
    public int getSelectPosition()
    {
        return mSelectPosition;
    }
}
