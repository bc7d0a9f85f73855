/*
 * Builds the present-picking dialogs and fills their cells from PresentInfo items.
 * GetPresent4Dialog shows up to four presents in a full-width dialog at the bottom of the screen.
 * GetPresent9Dialog and GetPresentDialogForAnyone inflate a nine-cell grid, fill it through
 * init9Widget and dealInfoVisible, and close through dialogDisMiss, which plays an exit animation
 * and dismisses only when that animation ends. A tap on a filled cell calls
 * OnPresentSelectListener.getSelcetPreseent with the cell's position and item, and none of these
 * handlers dismisses the dialog, so the caller decides what follows a selection. Every click
 * handler first passes the clicked view and strings naming the handler to
 * MobileDispatcher.monitorListener, and every dialog is returned unshown for the caller to show.
 */
package com.selvotec.biz.present.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.present.GiftMallActivity;
import com.selvotec.biz.present.entity.GetPresentListResponseEntity;
import com.selvotec.biz.present.entity.PresentDialogData;
import com.selvotec.biz.present.entity.PresentInfo;
import com.selvotec.common.utils.ACommonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members. The nine-cell layout biz_present_get_nine_present_dialog is shared by
 * two builders, so ids such as rl_content, iv_present_close, tv_text_tip and btn_enter must exist
 * in it for both of them.
 */
public class PresentDialogUtils {
    /**
     * Inflates the four-present layout and fills it before attaching it to the Dialog, then
     * anchors the window to the bottom of the screen. Touching outside cancels the dialog, and the
     * close icon dismisses it at once, with no exit animation. presentDatasLoad must be non-null,
     * and items past the fourth are not shown.
     */
    public static Dialog GetPresent4Dialog(final Activity context, final OnPresentSelectListener onPresentSelectListener, final List<PresentInfo> presentDatasLoad, String doctorName) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = inflater.inflate(R.layout.biz_present_get_four_present_dialog, null);
        initWidget(v, onPresentSelectListener, presentDatasLoad, doctorName);
        final Dialog dialog = new Dialog(context, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = context.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is the display's width in pixels, so the dialog spans the screen from edge to
        // edge; the edited attributes are written back to the window on the next line.
        lp.width = display.getWidth(); //设置宽度
        dialog.getWindow().setAttributes(lp);
        final View view = v.findViewById(R.id.iv_present_close);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/view/PresentDialogUtils$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Fills slots rl_one to rl_four in order, each behind a nested size check, so slot n is set up
     * only when item n exists. With three items, for example, rl_four is left as the layout
     * defines it. Positions passed to the listener are 0-based here (0 to 3), unlike the 1-based
     * positions of the nine-cell grid.
     */
    private static void initWidget(final View v, final OnPresentSelectListener onPresentSelectListener, final List<PresentInfo> presentDatas, String doctorName) {
        TextView textTip = (TextView) v.findViewById(R.id.tv_text_tip);
        textTip.setText("支持"+doctorName+"医生");

        if (presentDatas.size() > 0) {
            v.findViewById(R.id.rl_one).setVisibility(View.VISIBLE);
            v.findViewById(R.id.rl_one).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/view/PresentDialogUtils$2", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // Passes index 0 and the item itself, read from the list at tap time; the
                    // dialog stays open after a pick.
                    onPresentSelectListener.getSelcetPreseent(0, presentDatas.get(0));
                }
            });
            // Filling runs after the listener is attached, and initPresentFourDataInfo may then
            // disable this cell when a free present was already sent, which stops taps from
            // reaching the listener.
            initPresentFourDataInfo(v.findViewById(R.id.rl_one), presentDatas.get(0));
            if (presentDatas.size() > 1) {
                v.findViewById(R.id.rl_two).setVisibility(View.VISIBLE);
                v.findViewById(R.id.rl_two).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/view/PresentDialogUtils$3",
                                "onClick", "onClick(Landroid/view/View;)V");
                        onPresentSelectListener.getSelcetPreseent(1, presentDatas.get(1));
                    }
                });
                initPresentFourDataInfo(v.findViewById(R.id.rl_two), presentDatas.get(1));
                if (presentDatas.size() > 2) {
                    v.findViewById(R.id.rl_three).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.rl_three).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/view/PresentDialogUtils$4",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            onPresentSelectListener.getSelcetPreseent(2, presentDatas.get(2));
                        }
                    });
                    initPresentFourDataInfo(v.findViewById(R.id.rl_three), presentDatas.get(2));
                    if (presentDatas.size() > 3) {
                        v.findViewById(R.id.rl_four).setVisibility(View.VISIBLE);
                        v.findViewById(R.id.rl_four).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list,
                                        "com/selvotec/biz/present/view/PresentDialogUtils$5", "onClick",
                                        "onClick(Landroid/view/View;)V");
                                onPresentSelectListener.getSelcetPreseent(3, presentDatas.get(3));
                            }
                        });
                        initPresentFourDataInfo(v.findViewById(R.id.rl_four), presentDatas.get(3));
                    }
                }
            }
        }

    }

    /**
     * Builds the nine-cell grid dialog from presentDialogData, whose presentListContent supplies
     * both the presents and the flag for the gift-shop button. The width is the display width
     * minus ACommonHelper.dp2px(context, 30); with a 1080 px display and a dp2px result of 90, for
     * example, the dialog is 990 px wide. The grid card rl_content plays biz_present_nine_anim
     * each time the dialog is shown.
     */
    public static Dialog GetPresent9Dialog(final Activity context, final OnPresentSelectListener onPresentSelectListener
            , final PresentDialogData presentDialogData) {
        final List<PresentInfo> presentDatas = presentDialogData.presentListContent.presents;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = inflater.inflate(R.layout.biz_present_get_nine_present_dialog, null);
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.biz_present_nine_anim);
        final TextView text = (TextView) v.findViewById(R.id.tv_text_tip);
        setRuleText(context, text, presentDialogData.doctorName);
        init9Widget(v, onPresentSelectListener, presentDatas);
        final Dialog dialog = new Dialog(context, R.style.FloatNormalDialogStyle);
        // Outside touches must not cancel the dialog directly, because that would skip
        // dialogDisMiss and its exit animation; taps on the close icon, the root view and the
        // decor view all go through dialogDisMiss instead.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);

        WindowManager windowManager = context.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth() - ACommonHelper.dp2px(context, 30);
        dialog.getWindow().setAttributes(lp);
        // The animation object is loaded once and started again on every show, so a dialog that is
        // shown again replays its entrance.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                v.findViewById(R.id.rl_content).startAnimation(animation);
            }
        });
        v.findViewById(R.id.iv_present_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/view/PresentDialogUtils$7", "onClick",
                        "onClick(Landroid/view/View;)V");
                // isShowing stays true while the exit animation runs, so a second tap before it
                // ends starts the stop animation again; the final dismiss is still guarded inside
                // dialogDisMiss.
                if (dialog != null && dialog.isShowing()) {
                    dialogDisMiss(context, dialog);
                }
            }
        });

        // The decor view and the root view v receive taps that no clickable child consumes, such
        // as taps on blank areas, so those taps close the dialog, while taps on filled cells still
        // go to their own listeners.
        dialog.getWindow().getDecorView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/view/PresentDialogUtils$8", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (dialog != null && dialog.isShowing()) {
                    dialogDisMiss(context, dialog);
                }
            }
        });

        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/view/PresentDialogUtils$9", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (dialog != null && dialog.isShowing()) {
                    dialogDisMiss(context, dialog);
                }
            }
        });
        final View btnEnter = v.findViewById(R.id.btn_enter);
        // The gift-shop button is shown only when presentListContent.isShowGiftshopEntrance()
        // returns true; otherwise it is GONE and takes no space.
        if (presentDialogData.presentListContent.isShowGiftshopEntrance()) {
            btnEnter.setVisibility(View.VISIBLE);
            btnEnter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/view/PresentDialogUtils$10",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // The exit animation is started first, and GiftMallActivity is launched right
                    // away with orderDot, doctorId, doctorName and caseId; the dialog itself is
                    // dismissed only when the animation ends, after the launch call.
                    dialogDisMiss(context, dialog);
                    GiftMallActivity.startAcitvity(context, presentDialogData.orderDot,
                            presentDialogData.doctorId, presentDialogData.doctorName, presentDialogData.caseId);
                }
            });
        } else {
            btnEnter.setVisibility(View.GONE);
        }
        return dialog;
    }

    /**
     * Plays biz_present_nine_anim_stop on the dialog's rl_content and dismisses only in
     * onAnimationEnd, so isShowing stays true until the animation finishes. The dialog must be
     * non-null and its content must contain rl_content, because findViewById is called on it
     * before any check; the four-present builder never calls this method.
     */
    public static void dialogDisMiss(final Context context, final Dialog dialog) {
        Animation animationStop = AnimationUtils.loadAnimation(context, R.anim.biz_present_nine_anim_stop);
        animationStop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Rechecks isShowing because the dialog may have been dismissed by another path
                // while the animation ran.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dialog.findViewById(R.id.rl_content).startAnimation(animationStop);
    }

    /**
     * Lays out up to nine items in three rows of three: items 0 to 2 go to rl_top_three, 3 to 5 to
     * rl_center and 6 to 8 to rl_bottom_three, and a row is made visible only when its first item
     * exists. Positions handed to dealInfoVisible are 1-based, so the fifth item (index 4) reports
     * position 5. Each row reuses the ids rl_one, rl_two and rl_three, which is why every lookup
     * is scoped to the row container first. Items past the ninth are ignored.
     */
    private static void init9Widget(final View v, final OnPresentSelectListener onPresentSelectListener, final List<PresentInfo> presentDatas) {
        // A null or empty list leaves every row as inflated.
        if (presentDatas == null || presentDatas.size() == 0)
            return;
        if (presentDatas.size() > 0) {
            v.findViewById(R.id.rl_top_three).setVisibility(View.VISIBLE);
            dealInfoVisible(presentDatas.get(0), v.findViewById(R.id.rl_top_three).findViewById(R.id.rl_one), 1, onPresentSelectListener);
            if (presentDatas.size() > 1) {
                dealInfoVisible(presentDatas.get(1), v.findViewById(R.id.rl_top_three).findViewById(R.id.rl_two), 2, onPresentSelectListener);
                if (presentDatas.size() > 2) {
                    dealInfoVisible(presentDatas.get(2), v.findViewById(R.id.rl_top_three).findViewById(R.id.rl_three), 3, onPresentSelectListener);
                    if (presentDatas.size() > 3) {
                        v.findViewById(R.id.rl_center).setVisibility(View.VISIBLE);
                        dealInfoVisible(presentDatas.get(3), v.findViewById(R.id.rl_center).findViewById(R.id.rl_one), 4, onPresentSelectListener);
                        if (presentDatas.size() > 4) {
                            dealInfoVisible(presentDatas.get(4), v.findViewById(R.id.rl_center).findViewById(R.id.rl_two), 5, onPresentSelectListener);
                            if (presentDatas.size() > 5) {
                                dealInfoVisible(presentDatas.get(5), v.findViewById(R.id.rl_center).findViewById(R.id.rl_three), 6, onPresentSelectListener);
                                if (presentDatas.size() > 6) {
                                    v.findViewById(R.id.rl_bottom_three).setVisibility(View.VISIBLE);
                                    dealInfoVisible(presentDatas.get(6), v.findViewById(R.id.rl_bottom_three).findViewById(R.id.rl_one), 7, onPresentSelectListener);
                                    if (presentDatas.size() > 7) {
                                        dealInfoVisible(presentDatas.get(7), v.findViewById(R.id.rl_bottom_three).findViewById(R.id.rl_two), 8, onPresentSelectListener);
                                        if (presentDatas.size() > 8) {
                                            dealInfoVisible(presentDatas.get(8), v.findViewById(R.id.rl_bottom_three).findViewById(R.id.rl_three), 9, onPresentSelectListener);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * The tip shown above the grid comes from the string resource present_dialog_tip_title.
     */
    private static void setRuleText(Activity context, TextView textTip, String doctorName) {
        textTip.setText(context.getString(R.string.present_dialog_tip_title));
    }

    /**
     * A null item leaves the cell's visibility untouched. Otherwise the cell is made visible, a
     * tap on it reports position and item to the listener, and initPresentDataInfo fills it. The
     * listener must be non-null by the time a filled cell is tapped.
     */
    public static void dealInfoVisible(final PresentInfo presenInfo, final View view, final int position, final OnPresentSelectListener onPresentSelectListener) {
        if (presenInfo != null) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/view/PresentDialogUtils$12",
                            "onClick", "onClick(Landroid/view/View;)V");
                    onPresentSelectListener.getSelcetPreseent(position, presenInfo);
                }
            });
            initPresentDataInfo(view, presenInfo);
        }
    }


    /**
     * Shows and fills the cell like the four-argument form but attaches no click listener, so this
     * call does not make the cell report taps.
     */
    public static void dealInfoVisible(final PresentInfo presenInfo, final View view) {
        if (presenInfo != null) {
            view.setVisibility(View.VISIBLE);
            initPresentDataInfo(view, presenInfo);
        }
    }

    /**
     * Fills one slot of the four-present layout: the icon, the name, and a single btn_one text
     * that shows the price state. A price counts as free only when it equals the string "0",
     * ignoring case, so "0.00" takes the paid branch and shows "￥0.00".
     */
    private static void initPresentFourDataInfo(final View view, final PresentInfo presentInfo) {
        if (TextUtils.isEmpty(presentInfo.icon)) {
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_present_icon_one);
            imageView.setImageResource(R.drawable.biz_present_default_icon);
        } else {
            // TextUtils.isEmpty is true for both null and "", and in either case the default
            // drawable is set directly; otherwise the image helper loads the icon URL with that
            // same drawable passed as its third argument.
            HelperFactory.getInstance().getImaghelper().forceOrderLoad(presentInfo.icon, (ImageView) view.findViewById(R.id.iv_present_icon_one), R.drawable.biz_present_default_icon);
        }
        final TextView textView = (TextView) view.findViewById(R.id.tv_present_name_one);
        textView.setText(presentInfo.name);
        if ("0".equalsIgnoreCase(presentInfo.price)) {
            // A free present that was already sent shows "已赞" on the selected background and
            // disables the whole slot, and a disabled view does not deliver taps to its
            // OnClickListener, so it can't be picked again. An unsent one shows "免费" and is
            // enabled again.
            if (presentInfo.isSent()) {
                TextView btnOne = (TextView) view.findViewById(R.id.btn_one);
                btnOne.setBackgroundResource(R.drawable.biz_shape_present_btn_selected);
                ((TextView) view.findViewById(R.id.btn_one)).setText("已赞");
                view.setEnabled(false);
            } else {
                TextView btnOne = (TextView) view.findViewById(R.id.btn_one);
                btnOne.setBackgroundResource(R.drawable.biz_shape_present_btn_unselected);
                ((TextView) view.findViewById(R.id.btn_one)).setText("免费");
                view.setEnabled(true);
            }
        } else {
            // Paid presents only switch the background by isSent and always show "￥" plus the raw
            // price string, so price "6" shows "￥6"; the slot's enabled state is not changed here.
            if (presentInfo.isSent()) {
                TextView btnOne = (TextView) view.findViewById(R.id.btn_one);
                btnOne.setBackgroundResource(R.drawable.biz_shape_present_btn_selected);
            } else {
                TextView btnOne = (TextView) view.findViewById(R.id.btn_one);
                btnOne.setBackgroundResource(R.drawable.biz_shape_present_btn_unselected);
            }
            ((TextView) view.findViewById(R.id.btn_one)).setText("￥" + presentInfo.price);
        }
    }

    /**
     * Fills one grid cell: the icon, with the same default handling as the four-present slot, an
     * optional top-left label, the price and the name. Unlike the four-present slot it has no sent
     * state and never disables the cell; price "0" shows "免费" and any other string, including
     * "0.00", shows "￥" plus that string.
     */
    public static void initPresentDataInfo(final View view, final PresentInfo presentInfo) {
        if (TextUtils.isEmpty(presentInfo.icon)) {
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_present_icon_one);
            imageView.setImageResource(R.drawable.biz_present_default_icon);
        } else {
            HelperFactory.getInstance().getImaghelper().forceOrderLoad(presentInfo.icon, (ImageView) view.findViewById(R.id.iv_present_icon_one), R.drawable.biz_present_default_icon);
        }
        // An empty label hides tv_topleft_lable with GONE so it takes no space; a non-empty one is
        // set and made visible. Both branches set visibility, so the result does not depend on the
        // layout's default.
        if (TextUtils.isEmpty(presentInfo.label)) {
            view.findViewById(R.id.tv_topleft_lable).setVisibility(View.GONE);
        } else {
            TextView textLable = (TextView) view.findViewById(R.id.tv_topleft_lable);
            textLable.setText(presentInfo.label);
            textLable.setVisibility(View.VISIBLE);
        }
        if ("0".equalsIgnoreCase(presentInfo.price)) {
            ((TextView) view.findViewById(R.id.tv_present_price_one)).setText("免费");
        } else {
            ((TextView) view.findViewById(R.id.tv_present_price_one)).setText("￥" + presentInfo.price);
        }
        ((TextView) view.findViewById(R.id.tv_present_name_one)).setText(presentInfo.name);
    }

    /**
     * 礼物选择弹窗，不带关闭回调
     *
     * @param context                   　context
     * @param onPresentSelectListener   　选择礼物监听
     * @param presentListResponseEntity 　礼物界面数据
     * @param doctorName                　医生姓名
     * @return 礼物弹窗
     */
    public static Dialog GetPresentDialogForAnyone(Activity context, OnPresentSelectListener onPresentSelectListener
            , GetPresentListResponseEntity.GetPresentListResponseContent presentListResponseEntity, String doctorName) {
        // Passes a null close listener, so the dialog closes the same way but notifies no one.
        return GetPresentDialogForAnyone(context, onPresentSelectListener, null, presentListResponseEntity, doctorName);
    }

    /**
     * Builds the same nine-cell dialog as GetPresent9Dialog from a bare
     * GetPresentListResponseContent, without the gift-shop button and with an optional close
     * listener. A shared closing flag makes the three close paths run dialogDisMiss and
     * onPresentDialogClose at most once per showing.
     */
    public static Dialog GetPresentDialogForAnyone(Activity context, OnPresentSelectListener onPresentSelectListener, OnPresentDialogCloseListener onCloseListener
            , GetPresentListResponseEntity.GetPresentListResponseContent presentListResponseEntity, String doctorName) {
        List<PresentInfo> presentDatas = presentListResponseEntity.presents;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = inflater.inflate(R.layout.biz_present_get_nine_present_dialog, null);
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.biz_present_nine_anim);
        final TextView text = (TextView) v.findViewById(R.id.tv_text_tip);
        setRuleText(context, text, doctorName);
        init9Widget(v, onPresentSelectListener, presentDatas);
        final Dialog dialog = new Dialog(context, R.style.FloatNormalDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);

        WindowManager windowManager = context.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth() - ACommonHelper.dp2px(context, 30);
        dialog.getWindow().setAttributes(lp);
        // A one-element array lets the anonymous listeners change a value captured from this
        // method; the show listener and all three close handlers share it.
        final boolean[] closing = {false};
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Cleared on each show so that a dialog dismissed and shown again can be closed
                // again; without this reset the close handlers would stay blocked after the first
                // close.
                closing[0] = false;
                v.findViewById(R.id.rl_content).startAnimation(animation);
            }
        });

        v.findViewById(R.id.iv_present_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/view/PresentDialogUtils$14", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The flag blocks repeat taps during the exit animation, when isShowing is still
                // true; without it each tap would restart the animation and call
                // onPresentDialogClose again.
                if (dialog != null && dialog.isShowing() && !closing[0]) {
                    closing[0] = true;
                    dialogDisMiss(context, dialog);
                    // The close listener fires right away, before the animation ends and the
                    // dialog is actually dismissed.
                    if (onCloseListener != null) {
                        onCloseListener.onPresentDialogClose();
                    }
                }
            }
        });

        // Same close path for taps that no clickable child consumes. All three handlers share the
        // closing flag, so a tap on the close icon followed by a tap on the background closes the
        // dialog only once.
        dialog.getWindow().getDecorView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/view/PresentDialogUtils$15", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (dialog != null && dialog.isShowing() && !closing[0]) {
                    closing[0] = true;
                    dialogDisMiss(context, dialog);
                    if (onCloseListener != null) {
                        onCloseListener.onPresentDialogClose();
                    }
                }
            }
        });

        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/view/PresentDialogUtils$16", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (dialog != null && dialog.isShowing() && !closing[0]) {
                    closing[0] = true;
                    dialogDisMiss(context, dialog);
                    if (onCloseListener != null) {
                        onCloseListener.onPresentDialogClose();
                    }
                }
            }
        });
        final View btnEnter = v.findViewById(R.id.btn_enter);
        // Always hidden in this variant, so this dialog offers no path to GiftMallActivity.
        btnEnter.setVisibility(View.GONE);
        return dialog;
    }

    /**
     * Called only by the five-argument GetPresentDialogForAnyone, once per showing, when a close
     * starts rather than when the dialog finishes dismissing.
     */
    public interface OnPresentDialogCloseListener {
        /**
         * 礼物Dialog被关闭
         */
        void onPresentDialogClose();
    }

    /**
     * getSelcetPreseent receives a 0-based index from the four-present dialog (0 to 3) and a
     * 1-based position from the nine-cell grid (1 to 9). Both pass the PresentInfo itself, and
     * neither dismisses the dialog.
     */
    public interface OnPresentSelectListener {
        /**
         * 选择的礼物
         *
         * @param which   礼物位置
         * @param present 礼物信息
         */
        void getSelcetPreseent(int which, PresentInfo present);
    }
}
