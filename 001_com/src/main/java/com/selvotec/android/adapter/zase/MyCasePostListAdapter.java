/*
 * Renders the posts of one case as list rows, where each item is a map of post fields sorted into
 * one of five row kinds: the current user's own post, an admin comment, a doctor post, a doctor
 * point or a warm-heart gift. For each row, getConverView asks getCasePostType for the kind,
 * getConvertViewByViewType reuses or inflates a layout by comparing the view's tag with that kind,
 * and bindCasePostView sends the row to the binder for that kind. caseInfo supplies the doctor
 * name, logo and edit buttons, and the WebViewClient serves HTML posts. The ListView lets the logo
 * callback find rows later, and attachment grids use the inner AttachmentAdapter with one shared,
 * lazily created image loader.
 */
package com.selvotec.android.adapter.zase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.base.utils.UtilsContext;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.activity.zase.MyCasePostListActivity;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListReverseAdapter;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.SPUtils;
import com.selvotec.android.consts.Config;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.platform.AsyncImageLoader;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.biz.present.entity.WarmHeart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MyCasePostListAdapter extends ListReverseAdapter {
    private Activity mActivity;
    private Map<String, Object> caseInfo;
    /**
     * Kind codes 17 to 21 classify posts and are also stored as each row view's tag, so a recycled
     * view is reused only for the same kind; getCasePostType returns 0 for a null post, which
     * matches none of them.
     */
    private static final int CASE_POST_TYPE_USER = 17;
    private static final int CASE_POST_TYPE_ADMIN = 18;
    private static final int CASE_POST_TYPE_DOCTOR = 19;
    private static final int CASE_POST_TYPE_DOCTOR_POINT = 20;
    private static final int CASE_POST_TYPE_WARM_HEART = 21;
    private static final String TAG_HTML = "<html lang='en-US'>";
    /**
     * Side length in pixels of one square attachment cell, computed once when the class is
     * initialised from Consts.widthPixels; for example, a width of 1080 gives (1080 - 25) / 5 =
     * 211.
     */
    private static final int IMAGEVIEW_WIDTH_HEIGHT = (Consts.widthPixels - 25) / 5;
    /**
     * Created on first use by either attachment binder and then shared by every AttachmentAdapter
     * this list creates.
     */
    private AsyncImageLoader asyncAttachmentImageLoader;
    /**
     * Created only by the full constructor, so doctor rows, which load the logo through it, need
     * an adapter built that way.
     */
    private AsyncImageLoader asyncLogoImageLoader;
    /**
     * Upper bound on grid columns for user attachments; bindUserAttachmentView uses fewer columns
     * when there are fewer attachments.
     */
    private int column = 4; // 附件展示的列
    /**
     * Upper bound on grid columns for doctor attachments.
     */
    private int doctorColumn = 3; // 附件展示的列
    /**
     * Searched by logoImageCallback for the logo view whose tag matches a loaded image.
     */
    private ListView mListView;
    /**
     * Handed to every WebView that shows an HTML post, so page navigation follows whatever this
     * client does.
     */
    private WebViewClient webViewClient;

    /**
     * Shared long-press handler for post text views and web views; it offers one "copy" choice and
     * puts the pressed post's text on the clipboard.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View view) {
            final String items[] = { "复制" };
            new AlertDialog.Builder(getContext())
                    .setTitle("选择")
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                            case 0:
                                ClipboardManager c = (ClipboardManager) getContext()
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                // View.findViewById returns the view itself when its own id
                                // matches, so of these four lookups only the one for the pressed
                                // view is non-null and only its text is copied.
                                TextView tv = (TextView) view.findViewById(R.id.tv_user_content);
                                TextView t = (TextView) view.findViewById(R.id.tv_doctor_content);
                                WebView wv = (WebView) view.findViewById(R.id.web_doctor_content);
                                WebView uwv = (WebView) view.findViewById(R.id.web_user_content);
                                String content = "";
                                content += (tv != null ? tv.getText().toString().trim() : "");
                                content += (t != null ? t.getText().toString().trim() : "");
                                // A web view's tag holds the plain text made from its HTML by the
                                // bind methods, because the HTML itself is not in a TextView.
                                content += (wv != null ? wv.getTag().toString().trim() : "");
                                content += (uwv != null ? uwv.getTag().toString().trim() : "");
                                c.setText(content);
                                break;
                            }
                        }
                    }).create().show();
            // Returning true consumes the long press so no click fires after it.
            return true;
        }
    };

    /**
     * Full constructor used for the real list; it chains to the short one and then stores the
     * state that doctor rows, edit buttons and HTML posts need.
     */
    public MyCasePostListAdapter(Activity activity, ListView listView, Map<String, Object> caseInfo,
            List<Object> objects, int layoutId, WebViewClient webViewClient, PageEntity pageEntity, boolean isFetching) {
        this(activity, objects, layoutId, pageEntity, isFetching);
        this.mActivity = activity;
        this.caseInfo = caseInfo;
        this.mListView = listView;
        this.webViewClient = webViewClient;
        asyncLogoImageLoader = new AsyncImageLoader();
    }

    /**
     * Only passes its arguments to the base adapter; caseInfo, the list, the WebViewClient and the
     * logo loader stay unset.
     */
    public MyCasePostListAdapter(Activity activity, List<Object> objects, int layoutId, PageEntity pageEntity,
            boolean isFetching) {
        super(activity, objects, layoutId, pageEntity, isFetching);
    }

    @Override
    public void onPageItem(AbaseAdapter.PageItem item) {
    }

    @Override
    public void onBareItem(AbaseAdapter.BareItem item) {
    }

    /**
     * Supplies the "load more" row from item_page_my; a new view is inflated on each call.
     */
    @Override
    protected View getPageConvertView(int position) {
        //[自定义加载更多条目]
        View view = getContext().getLayoutInflater().inflate(R.layout.item_page_my, null);
        return view;
    }

    /**
     * This adapter supplies no section or bare rows, so both of these hooks return null.
     */
    @Override
    protected View getSectionConvertView(int position) {
        return null;
    }

    @Override
    protected View getBareConvertView(int position) {
        return null;
    }

    @Override
    public void onSectionItem(AbaseAdapter.SectionItem item) {
    }

    /**
     * Binds one post row in three steps: choose its kind, get a view for that kind, then fill it;
     * the time is set here because every layout except the doctor-point layout has
     * tv_casepost_time.
     */
    @Override
    protected View getConverView(int position, View convertView, ViewGroup parent) {
        // 获取要绑定的数据
        Map<String, Object> casePost = (Map<String, Object>) getItem(position);
        // 获取要显示的类型
        int casePostType = getCasePostType(casePost);
        // 获取视图
        convertView = getConvertViewByViewType(casePostType, convertView);
        // 添加日期
        if (casePostType != CASE_POST_TYPE_DOCTOR_POINT) // doctorPoint 类型不显示时间
        {
            TextView tv_time = (TextView) convertView.findViewById(R.id.tv_casepost_time);
            // postTime must be present, since toString is called on it directly.
            tv_time.setText(casePost.get("postTime").toString());
        }

        // 绑定数据
        bindCasePostView(casePostType, casePost, position, convertView);
        return convertView;
    }

    /**
     * 根据ViewType 返回对应样式的convertView
     * 
     * @param viewType
     * @param convertView
     * @return
     */
    private View getConvertViewByViewType(int viewType, View convertView) {
        switch (viewType) {
        case CASE_POST_TYPE_USER:
            if (convertView == null || !convertView.getTag().equals(CASE_POST_TYPE_USER)) {
                convertView = inflateView(R.layout.item_mycasepost_user);
            }
            break;
        case CASE_POST_TYPE_ADMIN:
            if (convertView == null || !convertView.getTag().equals(CASE_POST_TYPE_ADMIN)) {
                convertView = inflateView(R.layout.item_mycasepost_admin);
            }
            break;
        case CASE_POST_TYPE_DOCTOR:
            if (convertView == null || !convertView.getTag().equals(CASE_POST_TYPE_DOCTOR)) {
                convertView = inflateView(R.layout.item_mycasepost_doctor);
            }
            break;
        case CASE_POST_TYPE_DOCTOR_POINT:
            if (convertView == null || !convertView.getTag().equals(CASE_POST_TYPE_DOCTOR_POINT)) {
                convertView = inflateView(R.layout.item_casepost_doctorpoint);
            }
            break;
        case CASE_POST_TYPE_WARM_HEART:
            if (convertView == null || !convertView.getTag().equals(CASE_POST_TYPE_WARM_HEART)) {
                convertView = inflateView(R.layout.item_mycasepost_warm_heart);
            }
            break;
        }
        convertView.setTag(viewType);
        return convertView;
    }

    /**
     * 判断当前的casePost需要显示的样式，也就是说属于CASE_POST_TYPE_USER, CASE_POST_TYPE_ADMIN,
     * CASE_POST_TYPE_DOCTOR, CASE_POST_TYPE_DOCTOR_POINT, CASE_POST_TYPE_WARM_HEART 哪类
     * 
     * @param casePost
     * @return 返回对应的樣式類型
     */
    private int getCasePostType(Map<String, Object> casePost) {
        int type = 0;
        if(casePost==null)
        {
            type = 0;
        }else{
            //当isWarmHeart为1的时候代表是温馨提示
            Object isWarmHeart = casePost.get("isWarmHeart");
            // Comparing String.valueOf with "1" accepts the flag as either the string "1" or the
            // number 1.
            if(isWarmHeart!=null && TextUtils.equals(String.valueOf(isWarmHeart), "1")){
                type = CASE_POST_TYPE_WARM_HEART;
            }else {
                Object userId = casePost.get("userId");
                // The user id is compared as a string against the logged-in user's id, so the
                // map's userId must be a String for the match to succeed.
                if (userId != null && userId.equals("" + User.newInstance().getUserId()) && casePost.get("content") != null) {
                    type = CASE_POST_TYPE_USER;
                } else if (casePost.get("doctorPoint") != null && casePost.get("doctorPoint").toString().trim().length() > 0) {
                    type = CASE_POST_TYPE_DOCTOR_POINT;
                } else if (casePost.get("adminComment") != null && casePost.get("adminComment").toString().trim().length() > 0) {
                    type = CASE_POST_TYPE_ADMIN;
                } else {
                    type = CASE_POST_TYPE_DOCTOR;
                }
            }
        }
        return type;
    }

    /**
     * 根据viewType 绑定数据
     * 
     * @param viewType
     * @param userCasePost
     * @param position
     * @param convertView
     */
    private void bindCasePostView(int viewType, Map<String, Object> userCasePost, int position, View convertView) {
        switch (viewType) {
        case CASE_POST_TYPE_USER:
            bindUserView(userCasePost, position, convertView);
            break;
        case CASE_POST_TYPE_ADMIN:
            bindAdminView(userCasePost, convertView);
            break;
        case CASE_POST_TYPE_DOCTOR:
            bindDoctorView(userCasePost, position, convertView);
            break;
        case CASE_POST_TYPE_DOCTOR_POINT:
            bindDoctorPointView(userCasePost, convertView);
            break;
        case CASE_POST_TYPE_WARM_HEART:
            bindWarmHeartView(userCasePost, position, convertView);
            break;
        }
    }

    /**
     * Drops a single leading character when its unicode-escape form equals the literal compared
     * below, and turns null into ""; a string made only of that character becomes "".
     */
    private String replaceLineBreak(String str) {
        if (str == null) {
            str = "";
        } else if (str.length() > 0) {
            String s = Eutils.str2UnicodeString(str.substring(0, 1));
            if (s.equals("\\u0a00")) {
                if (str.length() == 1) {
                    str = "";
                } else {
                    str = str.substring(1);
                }
            }
        }
        return str;
    }

    /**
     * 绑定用户发帖视图
     * 
     * @param userCasePost
     * @param position
     * @param userConvertView
     */
    private void bindUserView(Map<String, Object> userCasePost, int position, View userConvertView) {
        // Reset comes first because recycled rows may still show another post's attachments, edit
        // label, flag or arrow.
        resetUserConvertView(userConvertView);
        // 是否展示老患者标签
        boolean hasFlag = bindOldPatientFlagView(userCasePost, position, userConvertView);
        Object obj = userCasePost.get("postContent");

        if (obj != null) {
            String postContent = obj.toString();
            // Only content that begins with exactly TAG_HTML counts as HTML; the arrow, edit label
            // and attachments are bound only in the plain-text branch.
            boolean isHtmlContent = postContent.startsWith(TAG_HTML);
            WebView webUserContent = (WebView) userConvertView.findViewById(R.id.web_user_content);
            TextView tvUserContent = (TextView) userConvertView.findViewById(R.id.tv_user_content);

            if (isHtmlContent) {
                tvUserContent.setVisibility(View.GONE);
                webUserContent.setVisibility(View.VISIBLE);
                // A background colour of 0 is fully transparent, so the row background shows
                // through the web page.
                webUserContent.setBackgroundColor(0);
                webUserContent.loadDataWithBaseURL("http://www.selvotec.com", postContent, "text/html", "utf-8", null);
                webUserContent.setWebViewClient(webViewClient);
                webUserContent.setTag(StringUtils.Html2Text(postContent));
                webUserContent.setOnLongClickListener(longClickListener);
            } else {
                webUserContent.setVisibility(View.GONE);
                tvUserContent.setVisibility(View.VISIBLE);
                // The plain branch reads "content" rather than "postContent", and getCasePostType
                // only picks the user kind when "content" is present.
                String originalContent = replaceLineBreak(StringUtils.stripHtml(userCasePost.get("content").toString()));
                // Five leading spaces are added while the old-patient flag is visible, so the text
                // starts offset from the flag.
                tvUserContent.setText((hasFlag ? "     " : "") + originalContent);

                // Rows with an arrow get no long-press copy, so the text view's tag and click are
                // left to the arrow entry.
                if (!hasArrowRight(userCasePost)) {
                    tvUserContent.setOnLongClickListener(longClickListener);
                } else {
                    tvUserContent.setOnLongClickListener(null);
                }

                // 绑定箭头点击(展示化验单或者其他类型的帖子入口的箭头)
                bindArrowRightView(userCasePost, position, userConvertView);
                // 绑定编辑跟补充
                bindCasePostEditView(userCasePost, position, userConvertView);
                // 绑定附件视图
                obj = userCasePost.get("attachments");
                // Attachments may arrive as a list or as a single map; a single map is wrapped in
                // a one-element list so both use the same grid binder.
                if (obj instanceof List<?>) {
                    bindUserAttachmentView((List<Map<String, Object>>) userCasePost.get("attachments"), position,
                            userConvertView);
                }

                if (obj instanceof Map<?, ?>) {
                    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                    list.add((Map<String, Object>) obj);
                    bindUserAttachmentView(list, position, userConvertView);
                }
            }
        }
    }

    /**
     * 重置用户发帖的视图，主要用于更好的复用视图
     * 
     * @param userConvertView
     */
    private void resetUserConvertView(View userConvertView) {
        if (userConvertView != null) {
            userConvertView.findViewById(R.id.layout_attachment).setVisibility(View.GONE);
            userConvertView.findViewById(R.id.tv_edit).setVisibility(View.GONE);
            userConvertView.findViewById(R.id.flag_patient).setVisibility(View.GONE);
            ((TextView) userConvertView.findViewById(R.id.tv_user_content)).setCompoundDrawables(null, null, null,
                    null);
        }
    }

    /**
     * 绑定用户发帖附件视图
     * 
     * @param attachments
     * @param position
     * @param userConvertView
     */
    private void bindUserAttachmentView(List<Map<String, Object>> attachments, int position, View userConvertView) {
        // With nothing to show, the block stays hidden from resetUserConvertView.
        if (attachments == null || attachments.size() == 0) {
            return;
        }

        userConvertView.findViewById(R.id.layout_attachment).setVisibility(View.VISIBLE);
        if (asyncAttachmentImageLoader == null) {
            asyncAttachmentImageLoader = new AsyncImageLoader();
        }
        GridView gridview = (GridView) userConvertView.findViewById(R.id.gv_attachment);
        int columns = 4;
        if (attachments.size() < 4)
            columns = attachments.size();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gridview.getLayoutParams();
        // For example, with a 211 px cell, 3 attachments and density 3.0, the width is 211 * 3 + 2
        // * 5 * 3 = 663 px.
        lp.width = (int) (IMAGEVIEW_WIDTH_HEIGHT * columns + (columns - 1) * 5 * Consts.density);
        gridview.setLayoutParams(lp);
        gridview.setNumColumns(attachments.size() > column ? column : attachments.size());
        // The hosting context must be a MyCasePostListActivity, because it is cast to receive taps
        // on attachment cells.
        gridview.setOnItemClickListener((MyCasePostListActivity) getContext());
        gridview.setAdapter(new AttachmentAdapter(attachments, gridview));

    }

    /**
     * 绑定医生发帖附件视图
     * 
     * @param attachments
     * @param position
     * @param userConvertView
     */
    private void bindDoctorAttachmentView(List<Map<String, Object>> attachments, int position, View userConvertView) {
        if (attachments == null || attachments.size() == 0) {
            return;
        }
        if (asyncAttachmentImageLoader == null) {
            asyncAttachmentImageLoader = new AsyncImageLoader();
        }
        GridView gridview = (GridView) userConvertView.findViewById(R.id.gv_attachment);

        // For example, five attachments give min(5, 3) = 3 columns, while two attachments give 2.
        int columns;
        if (attachments.size() >= doctorColumn)
            columns = doctorColumn;
        else
            columns = attachments.size();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gridview.getLayoutParams();
        lp.width = (int) (IMAGEVIEW_WIDTH_HEIGHT * columns + (columns - 1) * 5 * Consts.density);
        gridview.setLayoutParams(lp);
        gridview.setNumColumns(attachments.size() > doctorColumn ? doctorColumn : attachments.size());
        gridview.setOnItemClickListener((MyCasePostListActivity) getContext());
        gridview.setAdapter(new AttachmentAdapter(attachments, gridview));
        gridview.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定编辑和补充视图
     * 
     * @param userCasePost
     * @param position
     * @param userConvertView
     */
    private void bindCasePostEditView(Map<String, Object> userCasePost, int position, View userConvertView) {
        if (userCasePost == null || userCasePost.size() == 0) {
            return;
        }

        Object obj = userCasePost.get("canEdit");
        // canEdit must be the String "1"; any other value, including the number 1, leaves editing
        // off.
        if (obj != null && obj.equals("1")) {
            // caseInfo must be non-null here, so user rows that can be edited need the full
            // constructor.
            obj = caseInfo.get("msgInfo");
            if (obj != null && obj instanceof Map) {
                obj = ((Map<String, Object>) obj).get("btns");
                if (obj != null && obj instanceof List) {
                    List<String> btns = (List<String>) obj;
                    if (btns.size() > 0) {
                        for (String btn : btns) {
                            if (btn.equals("toEditLastPost")) {
                                // The submit button is looked up in the activity, not the row, so
                                // it holds the last editable post bound and not one per row.
                                getContext().findViewById(R.id.btn_to_submit).setTag(userCasePost);
                                return;
                            }
                        }
                    }
                }
            }
            userConvertView.findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
            userConvertView.findViewById(R.id.tv_edit).setTag(userCasePost);
        }
    }

    /**
     * 绑定老患者标签视图,并且返回true代表是老患者,false代表是新患者
     * 
     * @param userCasePost
     * @param position
     * @param userConvertView
     */
    private boolean bindOldPatientFlagView(Map<String, Object> userCasePost, int position, View userConvertView) {
        if (userCasePost == null || userCasePost.size() == 0 || userCasePost.get("isTreated") == null) {
            return false;
        }
        boolean hasFlag = userCasePost.get("isTreated").equals("1");
        userConvertView.findViewById(R.id.flag_patient).setVisibility(hasFlag ? View.VISIBLE : View.GONE);
        return hasFlag;
    }

    /**
     * 绑定箭头视图
     * 
     * @param userCasePost
     * @param position
     * @param userConvertView
     */
    private void bindArrowRightView(Map<String, Object> userCasePost, int position, View userConvertView) {
        Drawable drawableRight = getContext().getResources().getDrawable(R.drawable.icon_arrow_round_right_new);
        if (hasArrowRight(userCasePost)) {
            ((TextView) userConvertView.findViewById(R.id.tv_user_content)).setCompoundDrawablesWithIntrinsicBounds(
                    null, null, drawableRight, null);
            userConvertView.findViewById(R.id.tv_user_content).setTag(userCasePost);
        } 
    }

    /**
     * 判断帖子是否有右箭头
     * 
     * @param userCasePost
     * @return
     */
    private boolean hasArrowRight(Map<String, Object> userCasePost) {
        if (userCasePost == null || userCasePost.size() == 0) {
            return false;
        }
        Object postType = userCasePost.get("postType");
        Object obj = userCasePost.get("isHasUrl");
        if (postType != null) {
            String in_postType = postType.toString();
            String in_isHasUrl = (obj == null ? "1" : obj.toString());
            // postType 为 patientsignin 且 isHasUrl 为 0 时不显示箭头
            return (in_postType.equals("patientsignin") && in_isHasUrl.equals("0")) ? false : Arrays.asList(
                    MyCasePostListActivity.intentPostType).contains(postType);
        }
        return false;
    }

    /**
     * 绑定管理员发帖视图
     * 
     * @param adminCasePost
     * @param userConvertView
     */
    private void bindAdminView(Map<String, Object> adminCasePost, View userConvertView) {
        ((TextView) userConvertView.findViewById(R.id.tv_admin_content))
                .setText(adminCasePost.get("adminComment").toString());
    }

    /**
     * 绑定医生观点视图
     * 
     * @param userCasePost
     * @param userConvertView
     */
    private void bindDoctorPointView(Map<String, Object> userCasePost, View userConvertView) {
        ((TextView) userConvertView.findViewById(R.id.tv_doctor_point)).setText(Html.fromHtml(userCasePost
                .get("doctorPoint").toString()));
    }

    /**
     * 绑定温馨提示
     * 
     * @param warmHeartCasePost
     * @param position
     * @param convertView
     */
    private void bindWarmHeartView(Map<String, Object> warmHeartCasePost, int position, View convertView) {
        RelativeLayout rlSendDetail = (RelativeLayout) getViewById(convertView, R.id.rl_send_detail);
        ImageView ivWarmHeart = (ImageView) getViewById(convertView, R.id.iv_warm_heart);
        TextView tvSendTo = (TextView) getViewById(convertView, R.id.tv_send_to);
        TextView tvWarmHeartName = (TextView) getViewById(convertView, R.id.tv_warm_heart_name);

        // mActivity must be a MyCasePostListActivity, because its shared click listener is used
        // for the detail area.
        rlSendDetail.setOnClickListener(((MyCasePostListActivity) mActivity).mOnClickListener);

        Map warmHeartObj = (Map) warmHeartCasePost.get("warmHeart");
        // With a missing or empty warmHeart map, the listener is still attached but the image and
        // texts keep whatever the view showed before.
        if(warmHeartObj != null && warmHeartObj.size() > 0){
            WarmHeart warmHeart = new WarmHeart();
            warmHeart.presentOrderId = (String)warmHeartObj.get("presentOrderId");
            warmHeart.name = (String)warmHeartObj.get("name");
            warmHeart.nameKey = (String)warmHeartObj.get("nameKey");
            warmHeart.content = (String)warmHeartObj.get("content");
            warmHeart.warmHeart = (String)warmHeartObj.get("warmHeart");
            warmHeart.imageUrl = (String)warmHeartObj.get("imageUrl");
            convertView.setTag(R.id.tag_is_warm_heart,true);
            convertView.setTag(warmHeart);
            rlSendDetail.setTag(R.id.tag_is_warm_heart,true);
            rlSendDetail.setTag(warmHeart);
            loadWarmHeartImg(ivWarmHeart,warmHeart.imageUrl,warmHeart.nameKey);
            tvSendTo.setText(warmHeart.content);
            // The display name is built from the app's warm_heart_name format string, filled with
            // the warmHeart and name values.
            tvWarmHeartName.setText(SelvotecApplication.getAppContext().getString(R.string.warm_heart_name,warmHeart.warmHeart,warmHeart.name));
        }
    }

    /**
     * 加载温馨提示礼物图片
     *
     * @param ivWarmHeart
     * @param url
     * @param nameKey
     */
    private void loadWarmHeartImg(ImageView ivWarmHeart, String url, String nameKey) {
        String warmHeartNameKey = SPUtils.getInstance(mActivity).getWarmHeartNameKey(1044482,nameKey);
        if (TextUtils.equals(warmHeartNameKey,nameKey)) {
            ivWarmHeart.setImageResource(findResIdByPosition(nameKey));
        } else {
            HelperFactory.getInstance().getImaghelper()
                    .load(url, ivWarmHeart, R.drawable.icon_default_image);
        }
    }

    /**
     * 备用数据
     *
     * @param nameKey
     *
     * @return
     */
    private int findResIdByPosition(String nameKey) {
        int id;
        if (TextUtils.equals(nameKey, "xiaoxiaoxinyi")) {
            id = R.drawable.icon_warm_heart_one;
        } else if (TextUtils.equals(nameKey, "xinyiduoduo")) {
            id = R.drawable.icon_warm_heart_two;
        } else if (TextUtils.equals(nameKey, "nuannuanxinyi")) {
            id = R.drawable.icon_warm_heart_three;
        } else if (TextUtils.equals(nameKey, "chengxinchengyi")) {
            id = R.drawable.icon_warm_heart_four;
        } else if (TextUtils.equals(nameKey, "xinyimanman")) {
            id = R.drawable.icon_warm_heart_five;
        } else if (TextUtils.equals(nameKey, "yihuantongxin")) {
            id = R.drawable.icon_warm_heart_six;
        } else {
            id = R.drawable.icon_default_image;
        }
        return id;
    }

    @SuppressLint("NewApi")
    private void bindDoctorView(Map<String, Object> doctorCasePost, int position, View doctorConvertView) {
        // 绑定医生发帖text
        // 语音
        doctorConvertView.findViewById(R.id.gv_attachment).setVisibility(View.GONE);
        Object obj = doctorCasePost.get("postAttachType");
        // A missing postAttachType counts as "0", which means text; any other value is treated as
        // a voice post.
        String postAttachType = (obj == null) ? "0" : obj.toString();
        if (postAttachType.equals("0")) {
            // 文字
            doctorConvertView.findViewById(R.id.layout_voice).setVisibility(View.GONE);
            doctorConvertView.findViewById(R.id.layout_doctor_content).setVisibility(View.VISIBLE);
            obj = doctorCasePost.get("postContent");
            if (obj != null) {
                String postContent = obj.toString();
                boolean isHtmlContent = postContent.startsWith(TAG_HTML);
                if (isHtmlContent) {
                    // 医生说网页化加载
                    WebView webDoctorContent = (WebView) doctorConvertView.findViewById(R.id.web_doctor_content);
                    webDoctorContent.setBackgroundColor(0x00000000);
                    webDoctorContent.loadDataWithBaseURL("http://www.selvotec.com", postContent, "text/html", "utf-8",
                            null);
                    webDoctorContent.setWebViewClient(webViewClient);
                    webDoctorContent.setTag(StringUtils.Html2Text(postContent));
                    webDoctorContent.setOnLongClickListener(longClickListener);

                    doctorConvertView.findViewById(R.id.tv_doctor_content).setVisibility(View.GONE);
                    webDoctorContent.setVisibility(View.VISIBLE);
                    // 医生说后面后面的影像展示
                    obj = doctorCasePost.get("attachments");
                    if (obj instanceof List<?>) {
                        bindDoctorAttachmentView((List<Map<String, Object>>) doctorCasePost.get("attachments"),
                                position, doctorConvertView);
                    }

                    if (obj instanceof Map<?, ?>) {
                        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                        list.add((Map<String, Object>) obj);
                        bindDoctorAttachmentView(list, position, doctorConvertView);
                    }
                } else {
                    // 医生说纯文字加载
                    TextView tv_doctor_content = (TextView) doctorConvertView.findViewById(R.id.tv_doctor_content);
                    // Plain text has its HTML stripped and any trailing marker character removed,
                    // and LinkMovementMethod makes links in it respond to taps.
                    tv_doctor_content.setText(replaceLastBreakChar(new StringBuilder(
                            StringUtils.stripHtml(postContent))));
                    tv_doctor_content.setMovementMethod(new LinkMovementMethod());
                    tv_doctor_content.setOnLongClickListener(longClickListener);

                    doctorConvertView.findViewById(R.id.web_doctor_content).setVisibility(View.GONE);
                    tv_doctor_content.setVisibility(View.VISIBLE);
                    // 医生说后面后面的影像展示
                    obj = doctorCasePost.get("attachments");
                    if (obj instanceof List<?>) {
                        bindDoctorAttachmentView((List<Map<String, Object>>) doctorCasePost.get("attachments"),
                                position, doctorConvertView);
                    }

                    if (obj instanceof Map<?, ?>) {
                        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                        list.add((Map<String, Object>) obj);
                        bindDoctorAttachmentView(list, position, doctorConvertView);
                    }
                }
            }
        } else {
            // 语音
            obj = doctorCasePost.get("postContent");
            if (obj != null) {
                String postContent = obj.toString();
                doctorConvertView.findViewById(R.id.layout_doctor_content).setVisibility(View.GONE);
                doctorConvertView.findViewById(R.id.layout_voice).setVisibility(View.VISIBLE);
                // The voice block's tag carries the trimmed plain text of postContent for whatever
                // plays the voice post.
                doctorConvertView.findViewById(R.id.layout_voice).setTag(StringUtils.Html2Text(postContent).trim());
            }

            obj = doctorCasePost.get("soundposttime");
            // Missing or empty durations become 0; a value that is not numeric makes
            // Integer.valueOf throw NumberFormatException.
            String soundposttime = (obj == null || obj.equals("")) ? "0" : obj.toString();
            int time = Integer.valueOf(soundposttime);

            ((TextView) doctorConvertView.findViewById(R.id.tv_voice_time)).setText(time + "″");
            // The voice bar width grows with the duration, up to the 30-second cap in
            // getWidthByTime.
            doctorConvertView.findViewById(R.id.tv_voice_with).setLayoutParams(getWidthByTime(time));
        }

        String doctorName = getDoctorName();
        // Names longer than four characters are cut, so for example "ABCDEF" shows as "ABCD...".
        if (doctorName.length() > 4) {
            doctorName = doctorName.substring(0, 4) + "...";
        }
        ((TextView) doctorConvertView.findViewById(R.id.tv_doctor_name)).setText(doctorName);

        // logo
        String logoUrl = "";
        if (caseInfo != null && caseInfo.size() > 0) {
            obj = caseInfo.get("doctorInfo");
            if (obj != null && (obj instanceof Map<?, ?>)) {
                obj = ((Map<?, ?>) obj).get("logoUrl");
            }
            logoUrl = (obj == null ? "" : obj.toString());
        }
        RoundImageView roundImageView = (RoundImageView) doctorConvertView.findViewById(R.id.tv_doctor_logo);
        roundImageView.setRectAdius(12.0F);
        // The tag combines the URL and the row position, which lets logoImageCallback find this
        // view again with findViewWithTag if the loader reports the same key.
        roundImageView.setTag(logoUrl + "$" + position);
        // The returned drawable may be null while the image is still loading; bindLogoImageView
        // then shows the default icon until the callback fires.
        Drawable d = asyncLogoImageLoader.loadDrawableByUrl(logoUrl, position, logoImageCallback);
        bindLogoImageView((ImageView) doctorConvertView.findViewById(R.id.tv_doctor_logo), d);
    }

    /**
     * Sets the voice bar width to a sixtieth of (screen width minus 80dp) for each second, capped
     * at 30 seconds.
     */
    private LinearLayout.LayoutParams getWidthByTime(int time) {
        DisplayMetrics dm = UtilsContext.getCurrentDisplayMetrics(getContext());
        int maxwidth = dm.widthPixels;
        LinearLayout.LayoutParams lp;
        // For example, with a 1080 px screen and 80dp equal to 240 px, one unit is (1080 - 240) /
        // 60 = 14 px, so 10 s gives 140 px and anything from 30 s up gives 420 px.
        if (time >= 30)
            lp = new LinearLayout.LayoutParams((maxwidth - Eutils.dip2px(80.0F)) / 60 * 30,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        else
            lp = new LinearLayout.LayoutParams((maxwidth - Eutils.dip2px(80.0F)) / 60 * time,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        return lp;
    }

    /**
     * Reads doctorInfo.doctorName from caseInfo and returns "" when any part is missing, so
     * callers can call length() on the result.
     */
    private String getDoctorName() {
        String doctorName = "";
        if (caseInfo != null && caseInfo.size() != 0) {
            Object obj = caseInfo.get("doctorInfo");
            if (obj != null && (obj instanceof Map<?, ?>)) {
                obj = ((Map<?, ?>) obj).get("doctorName");
                doctorName = obj == null ? "" : obj.toString();
            }
        }
        return doctorName;
    }

    /**
     * Mirror of replaceLineBreak for the end of the text: it removes one trailing character whose
     * escape form equals the literal below, and returns "" for null or empty input.
     */
    private String replaceLastBreakChar(StringBuilder sbValue) {
        if (sbValue == null || sbValue.length() == 0) {
            return "";
        }

        String s = Eutils.str2UnicodeString(sbValue.substring(sbValue.length() - 1));
        if (s.equals("\\u0a00"))
            return sbValue.substring(0, sbValue.length() - 1);
        return sbValue.toString();
    }

    /**
     * Runs when a logo finishes loading and looks for the list child whose tag equals the given
     * key; if that row has scrolled away or been rebound with a new tag, nothing is found and
     * nothing changes.
     */
    private AsyncImageLoader.ImageCallback logoImageCallback = new AsyncImageLoader.ImageCallback() {
        @Override
        public void imageLoaded(Drawable imageDrawable, Object object) {
            if (mListView != null && object != null) {
                View imageView = mListView.findViewWithTag(object);
                if (imageView instanceof ImageView) {
                    bindLogoImageView((ImageView) imageView, imageDrawable);
                }
            }
        }
    };

    /**
     * Null views are ignored, and a null drawable falls back to the default doctor icon.
     */
    private void bindLogoImageView(ImageView iv, Drawable drawable) {
        if (iv != null) {
            iv.setImageDrawable((drawable == null ? this.getDrawable(R.drawable.ptt_doctor_default_icon) : drawable));
        }
    }

    /**
     * Backs one attachment grid: each cell is a fixed square thumbnail whose image view is tagged
     * with its attachment map.
     */
    class AttachmentAdapter extends BaseAdapter {
        private GridView gridView;
        private List<Map<String, Object>> attachments;
        /**
         * The callback finds the cell by tag within this grid only; when the grid or key is
         * missing, it throws in non-release builds and does nothing in release builds.
         */
        private AsyncImageLoader.ImageCallback imageCallback = new AsyncImageLoader.ImageCallback() {
            @Override
            public void imageLoaded(Drawable imageDrawable, Object object) {
                if (gridView != null && object != null) {
                    View imageView = gridView.findViewWithTag(object);
                    if (imageView instanceof ImageView) {
                        bindImageView((ImageView) imageView, imageDrawable);
                    }
                } else if (!Config.RELEASE) {
                    throw new NullPointerException("GridView or ImageView Tag null");
                }
            }
        };

        public AttachmentAdapter(List<Map<String, Object>> attachments, GridView gridView) {
            this.gridView = gridView;
            this.attachments = attachments;
        }

        @Override
        public int getCount() {
            return attachments.size();
        }

        @Override
        public Object getItem(int position) {
            return attachments.get(position);
        }

        /**
         * Every item reports id 0, so nothing may use item ids to tell attachments apart.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getContext().getLayoutInflater().inflate(R.layout.item_mycasepost_attachment, null);
            }
            // Layout params are set on each call so every cell is an IMAGEVIEW_WIDTH_HEIGHT
            // square, whether it was recycled or newly inflated.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(IMAGEVIEW_WIDTH_HEIGHT, IMAGEVIEW_WIDTH_HEIGHT);
            convertView.setLayoutParams(lp);

            ImageView iv = (ImageView) convertView.findViewById(R.id.lv_attachment);

            Object item = getItem(position);
            // The tag is compared with equals on the attachment map, so a recycled cell that
            // already shows an equal map is not loaded again.
            if (!(iv.getTag() != null && iv.getTag().equals(item))) {// 防止重复加载
                iv.setTag(item);
                Drawable b = asyncAttachmentImageLoader.loadDrawableByObject(item, "thumbnailUrl", imageCallback);// 目前默认选择缩略图

                bindImageView(iv, b);
            }

            return convertView;
        }

        /**
         * The image goes into the background rather than the image source, and
         * background_attachment is used until a drawable is available.
         */
        private void bindImageView(ImageView iv, Drawable drawable) {
            if (iv != null) {
                iv.setBackgroundDrawable((drawable == null ? getDrawable(R.drawable.background_attachment) : drawable));
            }
        }
    }
}
