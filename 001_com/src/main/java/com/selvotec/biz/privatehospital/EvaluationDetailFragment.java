/*
 * Shows the evaluation details of one order. On every resume or refresh it requests the details
 * for the orderId taken from the hosting activity's intent, and on success it rebuilds the comment
 * column and shows or hides the bottom button. initData adds one row per comment stage through
 * addCommentItemView. That method adds one child per content entry, using
 * addContentItemUpAndDownView when contentType is "2" and addContentItemView otherwise.
 * Attachments become PhotoEntity lists that feed a picture grid. The bottom button opens either
 * the first evaluation page or the additional evaluation page, depending on the btnType that
 * initData stored.
 */
package com.selvotec.biz.privatehospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.base.recording.photo.adapter.PhotoAdapter;
import com.selvotec.biz.privatehospital.api.EvaluationDetailApi;
import com.selvotec.biz.privatehospital.entity.EvaluationDetailEntity;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluationDetailFragment extends AbsBaseFragment {


    /**
     * ButterKnife.inject in init fills these view fields, so they stay null until init has run.
     */
    @InjectView(R.id.sv_detail_content)
    ScrollView sv_detail_content;

    @InjectView(R.id.list_comment_content)
    LinearLayout list_comment_content;

    @InjectView(R.id.ll_bottom_btn)
    LinearLayout ll_bottom_btn;

    @InjectView(R.id.line)
    View line;

    @InjectView(R.id.comment_tips)
    TextView comment_tips;

    @InjectView(R.id.btn_comment_title)
    Button btn_comment_title;

    /**
     * Read from the activity intent under "orderId" in init. It is sent with every details request
     * and passed to both evaluation screens.
     */
    private String orderId;
    /**
     * initData sets this only while the button is shown. onClick treats "0" as the first
     * evaluation, and any other value, including null, as an additional evaluation.
     */
    private String btnType;

    /**
     * The cast in init throws ClassCastException if this fragment is hosted by any other activity.
     */
    EvaluationDetailActivity orderDetailActivity;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binds the annotated view fields and the button's click listener to views inside
        // contentView.
        ButterKnife.inject(this, contentView);
        orderDetailActivity = (EvaluationDetailActivity) getActivity();
        orderId = getActivity().getIntent().getStringExtra("orderId");
    }


    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_private_hos_eva_detail;
    }


    private void loadData() {

        // Without a connection the code only shows a toast and queues no request, so whatever
        // content is already shown stays unchanged.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet);
        } else {
            // Queues the request on the shared API helper. The anonymous Request supplies orderId
            // when asked, and the Response sends the result either to initData or to a toast
            // followed by the base class's default error handling.
            HelperFactory.getInstance().getAPIHelper().putAPI(new EvaluationDetailApi(new EvaluationDetailApi.Request() {
                @Override
                public String getOrderId() {
                    return orderId;
                }
            }, new EvaluationDetailApi.Response() {
                @Override
                public void onSuccess(EvaluationDetailEntity data) {
                    initData(data);
                }

                @Override
                public void onError(int statusCode, String content) {
                    ToastUtil.longShow(content);
                    defaultErrorHandle(statusCode, content);
                }
            }));
        }

    }

    /**
     * Rebuilds the screen from one response. If the callback arrives after the fragment lost its
     * activity (getActivity() is null), only the success status is set and no view is touched.
     */
    public void initData(EvaluationDetailEntity data) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

        if (getActivity() != null) {
            if (data != null && data.content != null) {

                // Only the exact string "1" shows the button and its divider line; every other
                // value hides both.
                if (data.content.isShowBtn.equals("1")) {
                    // 显示button
                    ll_bottom_btn.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);

                    btnType = data.content.btnType;
                    btn_comment_title.setText(StrUtils.isBlank(data.content.btnTitle));
                    comment_tips.setText(StrUtils.isBlank(data.content.commentTips));
                } else {
                    // 隐藏button
                    ll_bottom_btn.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }

                /**
                 * 数据展示
                 */
                if (data.content.commentStageList != null && data.content.commentStageList.size() > 0) {
                    // 防止重复加载，
                    list_comment_content.removeAllViews();
                    // Adds each stage as one child in list order, so the first stage sits at the
                    // top of the column.
                    for (int i = 0; i < data.content.commentStageList.size(); i++) {
                        list_comment_content.addView(addCommentItemView(data.content.commentStageList.get(i)));
                    }
                }
            } else {
                // Null data or null content only shows a toast; the scroll-to-top below still
                // runs.
                ToastUtil.longShow("数据为空");
            }


            /**
             * 置顶
             */
            sv_detail_content.post(new Runnable() {
                @Override
                public void run() {
                    MobileDispatcher.IxnodorThreadStart();
                    // This runs from the view's message queue, after the rows added above are
                    // queued for layout, so the reset to (0, 0) applies to the rebuilt content.
                    sv_detail_content.scrollTo(0, 0);
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable","run");
                }
            });
        }
    }

    /**
     * 大标题加内容
     */
    public View addCommentItemView(EvaluationDetailEntity.Comment commentStageListEntity) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The view is inflated without a parent, so the root's XML layout params are dropped. That
        // is why MATCH_PARENT width and WRAP_CONTENT height are set by hand before the caller adds
        // the view.
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.biz_fragment_private_hos_eva_detail_item, null);
        mView.setLayoutParams(layoutParams);

        TextView item_content_title = (TextView) mView.findViewById(R.id.item_content_title);
        TextView item_content_status = (TextView) mView.findViewById(R.id.item_content_status);
        LinearLayout ll_item_content_all = (LinearLayout) mView.findViewById(R.id.ll_item_content_all);

        // A null stage still returns an empty row built from the item layout.
        if (commentStageListEntity != null) {
            item_content_title.setText(StrUtils.isBlank(commentStageListEntity.commentStage));
            item_content_status.setText(StrUtils.isBlank(commentStageListEntity.commentStatus));


            // 添加内容
            if (commentStageListEntity.commentContent != null && commentStageListEntity.commentContent.size() > 0) {
                for (int i = 0; i < commentStageListEntity.commentContent.size(); i++) {
                    // contentType "2" picks the stacked title-and-description layout. Any other
                    // type, for example "1", gets the layout that can also show pictures.
                    if (commentStageListEntity.commentContent.get(i).contentType.equals("2")) {
                        ll_item_content_all.addView(addContentItemUpAndDownView(commentStageListEntity.commentContent.get(i)));
                    } else {
                        ll_item_content_all.addView(addContentItemView(commentStageListEntity.commentContent.get(i)));
                    }
                }
            }


        }
        return mView;
    }

    /**
     * 显示的内容 标题加内容 或者 图片
     */
    public View addContentItemView(EvaluationDetailEntity.CommentContent commentStageListEntity) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.biz_fragment_private_hos_eva_content_item_two, null);
        mView.setLayoutParams(layoutParams);

        RelativeLayout ll_title_and_content = (RelativeLayout) mView.findViewById(R.id.ll_title_and_content);
        TextView item_title = (TextView) mView.findViewById(R.id.item_title);
        TextView item_content = (TextView) mView.findViewById(R.id.item_content);
        XGridView gv_pic = (XGridView) mView.findViewById(R.id.gv_pic);

        if (commentStageListEntity != null) {
            // The title and description block appears only when contentTitle is non-empty. A
            // description with no title is therefore never shown.
            if (!TextUtils.isEmpty(commentStageListEntity.contentTitle)) {
                ll_title_and_content.setVisibility(View.VISIBLE);

                // A full-width colon is appended after the title text.
                item_title.setText("" + StrUtils.isBlank(commentStageListEntity.contentTitle) + "：");
                item_content.setText(StrUtils.isBlank(commentStageListEntity.contentDesc));
            } else {
                ll_title_and_content.setVisibility(View.GONE);
            }


            // The grid is shown only when at least one attachment exists. Otherwise it is set to
            // GONE and takes no space.
            if (commentStageListEntity.attachmentInfo != null && commentStageListEntity.attachmentInfo.size() > 0) {
                gv_pic.setVisibility(View.VISIBLE);
                // Declared final so the click listener can hand this same list to the picture
                // browser; the adapter and the browser index it by the same positions.
                final ArrayList<PhotoEntity> mAttachments = getAttachment(commentStageListEntity.attachmentInfo);
                PhotoAdapter mAttachmentAdapter = new PhotoAdapter(getActivity(), mAttachments);
                gv_pic.setAdapter(mAttachmentAdapter);
                gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Packs the callback arguments in order for
                        // MobileDispatcher.monitorListener, then opens the browser at the tapped
                        // position. For example, tapping the second thumbnail starts the browser
                        // at index 1 of mAttachments.
                        List<Object> list = new ArrayList<>();
                        list.add(parent);
                        list.add(view);
                        list.add(Integer.valueOf(position));
                        list.add(Long.valueOf(id));
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/biz/privatehospital/EvaluationDetailFragment$4", "onItemClick",
                                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                        // 查看大图
                        BrowsePicturesActivity.startBrowsePicturesActivity(
                                getActivity(), position, mAttachments,
                                21);
                    }
                });
            } else {
                gv_pic.setVisibility(View.GONE);
            }

        }



        return mView;
    }

    /**
     * 显示的内容 上下
     */
    public View addContentItemUpAndDownView(EvaluationDetailEntity.CommentContent commentStageListEntity) {
        // Unlike addContentItemView, this always shows the title and description, even when the
        // title is empty, and ignores attachments. The title again ends with a full-width colon.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.biz_fragment_private_hos_eva_content_item_three, null);
        mView.setLayoutParams(layoutParams);

        TextView item_title = (TextView) mView.findViewById(R.id.item_title);
        TextView item_content = (TextView) mView.findViewById(R.id.item_content);
        if (commentStageListEntity != null) {
            item_title.setText("" + StrUtils.isBlank(commentStageListEntity.contentTitle) + "：");
            item_content.setText(StrUtils.isBlank(commentStageListEntity.contentDesc));
        }

        return mView;
    }


    /**
     * Maps each attachment to a PhotoEntity in the same order, keeping both the thumbnail URL and
     * the full URL. Its one caller passes only non-empty lists.
     */
    private ArrayList<PhotoEntity> getAttachment(
            ArrayList<EvaluationDetailEntity.AttachmentInfo> attachmentInfoList) {
        ArrayList<PhotoEntity> photos = new ArrayList<>();
        for (int i = 0; i < attachmentInfoList.size(); i++) {
            String thumbnailUrl = attachmentInfoList.get(i).thumbnailUrl;
            String url = attachmentInfoList.get(i).url;
            photos.add(getPhotoEntity(thumbnailUrl, url));
        }
        return photos;
    }

    private PhotoEntity getPhotoEntity(String thumbnailUrl, String url) {
        PhotoEntity photoEntity = new PhotoEntity();
        photoEntity.setThumbnailUrl(thumbnailUrl);
        photoEntity.setNet_url(url);
        return photoEntity;
    }


    /**
     * Does nothing once the fragment has no activity. Both target screens receive the same
     * orderId.
     */
    @OnClick({R.id.btn_comment_title})
    public void onClick(View v) {
        if (getActivity() != null) {
            switch (v.getId()) {
                case R.id.btn_comment_title: {
                    // Putting the constant first means a null btnType takes the
                    // additional-evaluation branch instead of throwing.
                    if ("0".equals(btnType)) {
                        //初评
                        EvaluationFirstPageActivity.startActivity(getActivity(), orderId);
                    } else {
                        // 追评
                        AdditionalEvaluatActivity.startActivity(getActivity(), orderId);

                    }
                }
                break;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the details after the user returns from an
        // evaluation screen. initData clears the old stage rows before adding a non-empty new
        // list.
        loadData();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // The base class's refresh hook reuses the same request path as onResume.
        loadData();
    }
}
