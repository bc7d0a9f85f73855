/*
 * Feeds a case conversation list in which each post is a row whose side, background and icon
 * depend on whether the case owner, an admin or a doctor wrote it. Posts with attachments show up
 * to 16 thumbnails in four rows of four. When the page has more data, position 0 is a "load
 * earlier replies" row and the data rows shift down by one. Missing thumbnails are fetched on
 * background threads by Task, which writes them to the file cache and posts a message to
 * asynImageHandler. The handler looks up the row's ImageViews in imagesEntry by data index and
 * sets the cached bitmap.
 */
package com.selvotec.android.platform.data.adapter.Case;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.exception.SelvotecException;
import com.selvotec.android.framework.protocol.ReleaseObj;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.framework.utils.Utility;
import com.selvotec.android.selvotec.activity.Case.CasePostListActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.selvotec.activity.attachment.AttachmentActivity;
import com.selvotec.android.platform.SelvotecAction;
import com.selvotec.android.platform.data.datasource.Attachment;
import com.selvotec.android.platform.data.entity.CaseEntity;
import com.selvotec.android.platform.data.entity.CasePostListEntity;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CasePostListAdapter extends BaseAdapter implements ReleaseObj {
    private Activity activity;
    private List<CasePostListEntity> items;

    private PageEntity pageInfo;
    private boolean isFetching;
    private CaseEntity caseEntity;

    private SelvotecAction selvotecAction;

    /**
     * Side of a square thumbnail in pixels: a quarter of the screen width after 25 pixels are
     * taken off. A 1080-pixel-wide screen gives (1080-25)/4 = 263 with integer division. It is
     * computed once, when the class is loaded.
     */
    private static final int IMAGEVIEW_WIDTH_HEIGHT = (EUtil.getCurrentDisplayMetrics().widthPixels - 25) / 4;
    public static boolean itemlength_staus = false;

    /**
     * Layout ids of the four attachment rows; row i holds the slots ivs[4*i] to ivs[4*i+3].
     */
    private static final int[] attachViewLines = {
            R.id.layout_post_attach_line1, R.id.layout_post_attach_line2,
            R.id.layout_post_attach_line3, R.id.layout_post_attach_line4
    };

    /**
     * Maps an attachment id to a soft reference, so cached thumbnails can be reclaimed under
     * memory pressure.
     */
    private HashMap<String, SoftReference<Bitmap>> imageCache;
    /**
     * Sixteen thumbnail ImageView ids in display order; this length caps how many attachments a
     * post can show.
     */
    private int[] ivs = {
            R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4,
            R.id.iv5, R.id.iv6, R.id.iv7, R.id.iv8, R.id.iv9,
            R.id.iv10, R.id.iv11, R.id.iv12, R.id.iv13, R.id.iv14, R.id.iv15, R.id.iv16
    };
    /**
     * The key is the data index of a row, not its list position, and the value is the ImageViews
     * currently bound to it; the handler uses this map to find where a downloaded thumbnail goes.
     */
    private Map<Integer,ImageView[]> imagesEntry;

    // 附件缩略图下载完成后，刷新对应位置的图片
    private Handler asynImageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Runs on the looper of the thread that built the adapter. The checks cover a row that
            // was recycled or released before its download finished. arg1 is the data index and
            // arg2 the thumbnail slot, and the bitmap is reloaded from the file cache rather than
            // carried in the message.
            if( msg != null && imagesEntry != null && imagesEntry.get(msg.arg1) != null && imagesEntry.get(msg.arg1).length > msg.arg2 ){
                imagesEntry.get(msg.arg1)[msg.arg2].setImageBitmap(EUtil
                        .cacheImageBitmapFile((items.get(msg.arg1).getAttachmentIds()[msg.arg2] + ".png"),
                                "attachment"));
            }
            super.handleMessage(msg);
        }
    };

    public CasePostListAdapter(Activity activity, List<CasePostListEntity> items,
                               PageEntity pageInfo, CaseEntity caseEntity, ListView listView) {
        this.activity = activity;
        this.items = items;
        this.pageInfo = pageInfo;
        this.caseEntity = caseEntity;

        EUtil.LogInit(this);
    }

    /**
     * Sets the fetching flag without refreshing the list; while it is true, getCount returns 0.
     * notifyDataSetInvalidatedByFetch sets the flag and also refreshes.
     */
    public void setFetched(boolean isFetching) {
        this.isFetching = isFetching;
    }

    /**
     * Returns the thumbnail from imageCache, falling back to the "<id>.png" file in the attachment
     * cache when the soft reference has been cleared, then stores the result back in the map. It
     * returns null when imageCache or the id is null, and caseItemView then starts a download.
     */
    private Bitmap cacheBitmap(String attachmentId) {
        Bitmap cacheAttachment = null;
        if (imageCache == null || attachmentId == null) {
            return null;
        }
        SoftReference<Bitmap> softReference = imageCache.get(attachmentId);
        if ((cacheAttachment = softReference.get()) == null) {
            cacheAttachment = EUtil.cacheImageBitmapFile((attachmentId + ".png"),
                    "attachment");
        }
        if (imageCache == null) {
            imageCache = new HashMap<String, SoftReference<Bitmap>>();
        }
        imageCache.put(attachmentId, new SoftReference<Bitmap>(cacheAttachment));
        return cacheAttachment;
    }

    private ImageView[] itemImages = null;

    /**
     * Loads one thumbnail off the UI thread. postion is the data index of the row and index is the
     * slot within it; both are echoed back in the handler message.
     */
    public class Task implements Runnable {
        Bitmap cacheAttachment = null;
        private String attachmentId;

        private int postion = 0;
        private int index = 0;

        public Task(int postion,int index, String attachmentId) {
            super();
            this.attachmentId = attachmentId;
            this.postion = postion;
            this.index = index;
        }

        public void doTask() {
            InputStream inputStream = null;

            // The network round trip is skipped when a cache file for this id already exists; the
            // message below is still sent, so the row is refreshed either way.
            if (!EUtil.existsCacheFile(attachmentId)) {

                try {
                    Attachment attachment = new Attachment();
                    attachment.putSecureParams("attachmentId", attachmentId);
                    // Fetches the attachment metadata synchronously; the thumbnail URL is read
                    // from its entity on the next line, so this call has to finish first.
                    attachment.syncRequest(38);
                    // 请求地址
                    URL url = new URL(attachment.getAttachmentEntity().getThumbnailUrl());
                    URLConnection urlConnection = url.openConnection();
                    urlConnection.connect();
                    inputStream = urlConnection.getInputStream();

                    // The decoded image is cropped to a square and scaled to
                    // IMAGEVIEW_WIDTH_HEIGHT on both sides. It is then written as "<id>.png" in
                    // the attachment cache folder, the same name that the handler and cacheBitmap
                    // read.
                    EUtil.cacheImageBitmap(EUtil.resizeBitmap(EUtil.clipToSquare(BitmapFactory
                            .decodeStream(inputStream)), IMAGEVIEW_WIDTH_HEIGHT, IMAGEVIEW_WIDTH_HEIGHT), attachmentId + ".png", "attachment");

                } catch (Exception e) {
                    // Any failure is wrapped in a SelvotecException and not rethrown, so the
                    // message below is still sent and the handler reads whatever the cache holds.
                    new SelvotecException(e);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The message goes out whether or not the download worked.
            if (asynImageHandler != null) {
                Message message = new Message();
                message.arg1 = postion;
                message.arg2 = index;
                asynImageHandler.sendMessage(message);
            }
        }

        @Override
        public void run() {
            doTask();
        }
    }

    @Override
    public int getCount() {
        // Returns 0 while fetching, and 1 for null or empty data (the placeholder row). Otherwise
        // it returns one row per post, plus one for the load-earlier row when pageInfo has a next
        // page. For example, 5 posts with a next page give 6 rows.
        return isFetching ? 0
                : ((items == null || items.size() == 0) ? 1
                : (items.size() + (!pageInfo.isNextPage() ? 0 : 1)));
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View response = null;
        // The placeholder is also shown when the user is not logged in. View id -2 marks
        // placeholder rows and -1 marks the load-earlier row, while post rows carry their data
        // index as id.
        if (items == null || items.size() == 0
                || !SelvotecApplication.user.isLogined()) {
            response = activity.getLayoutInflater().inflate(
                    R.layout.item_tv_null, null);
            ((TextView) response).setText(!SelvotecApplication.user.isLogined() ? "您没有登陆，请在首页登陆浏览您的咨询信息" : "您暂时没有回复信息");
            ((TextView) response).setId(-2);
        } else if (pageInfo.isNextPage() && position == 0) {
            response = activity.getLayoutInflater().inflate(
                    R.layout.item_tv_null, null);
            ((TextView) response).setText("点击这里获取更早的" + pageInfo.nextPageSize()
                    + "条回复");
            response.setId(-1);
        } else if (position <= items.size()) {
            response = caseItemView(convertView,
                    pageInfo.isNextPage() ? position - 1 : position);
        } else {
            // Positions past the data are logged and get the recycled view back unchanged.
            EUtil.LogError("else", ".........." + position);
            response = convertView;
        }
        return response;
    }

    /**
     * 就诊记录item视图
     *
     * @param position
     * @return
     */
    private View caseItemView(View convertView, int position) {
        View view = null;
        // A TextView convertView is a placeholder or load-earlier row, so a fresh post layout is
        // inflated instead of reusing it.
        if (convertView == null || (convertView instanceof TextView)) {
            view = activity.getLayoutInflater().inflate(R.layout.item_casepost,
                    null);
        } else {
            view = convertView;
        }
        // The tag holds the data index this view last showed. If imagesEntry still maps that index
        // to this view's ImageViews, the entry is dropped, so a late download does not paint into
        // a view that now shows another post.
        if (imagesEntry != null && view.getTag() instanceof Integer) {
            ImageView[] oldImages = imagesEntry.get(view.getTag());
            if (oldImages != null && oldImages.length > 0 && oldImages[0] == view.findViewById(ivs[0])) {
                imagesEntry.remove(view.getTag());
            }
        }

        // A post counts as the user's own when its userId equals the case owner's, and a non-empty
        // admin comment marks it as an admin post. The background is chosen in the order user,
        // then admin, then doctor.
        boolean isUserSend = caseEntity.getUserInfo().getUserId()
                .equals(items.get(position).getUserId());
        boolean isAdminSend = (items.get(position).getAdminComment() != null && !items
                .get(position).getAdminComment().equals(""));
        // 背景
        view.findViewById(R.id.layout_bg).setBackgroundResource(
                isUserSend ? R.drawable.bg_casepost_item_user : (isAdminSend ? R.drawable.bg_casepost_item_admin : R.drawable.bg_casepost_item_doctor));
        // 头像切换
        if (isUserSend) {
            // The user's own posts go on the right with the user icon; all others go on the left
            // with the admin or doctor icon.
            view.findViewById(R.id.layout_casepost_left)
                    .setVisibility(View.GONE);
            view.findViewById(R.id.layout_casepost_right).setVisibility(
                    View.VISIBLE);

            view.findViewById(R.id.iv_case_img_right).setBackgroundResource(
                    R.drawable.new_icon_case_user);
        } else {
            view.findViewById(R.id.layout_casepost_left).setVisibility(
                    View.VISIBLE);
            view.findViewById(R.id.layout_casepost_right).setVisibility(
                    View.GONE);

            view.findViewById(R.id.iv_case_img_left)
                    .setBackgroundResource(
                            isAdminSend ? R.drawable.new_icon_case_admin
                                    : R.drawable.new_icon_case_doctor);
        }
        // The view id is the data index, not the list position.
        view.setId(position);
        Bitmap bitmap;
        if ((items.get(position).getAttachmentIds() != null) && (items.get(position).getAttachmentIds().length > 0)) {
            // All four attachment rows are hidden first and only the rows this count needs are
            // shown again, because a recycled view may still show rows from a post with more
            // attachments.
            goneAttachAllLineView(view);
            if (imagesEntry == null) {
                imagesEntry = new HashMap<Integer, ImageView[]>();
            }
            view.findViewById(R.id.layout_attachment).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_case).setVisibility(View.GONE);
            String[] attachmentIds = items.get(position).getAttachmentIds();
            // 显示图片并显示附件个数
            int imageLength = attachmentIds.length;
            // Called before the loop below. It sets the slots of the last row to INVISIBLE from
            // the count's remainder onwards, and the loop then makes the used slots VISIBLE again.
            visibieAttachLineView(view, imageLength);
            ((TextView) view.findViewById(R.id.tv_case_attach_title))
                    .setText(SelvotecApplication.user.getUsername());
            ((TextView) view.findViewById(R.id.tv_case_attach_count))
                    .setText(" 附加了" + attachmentIds.length + "张病历图片");

            // Only the first 16 attachments get an ImageView, while the count text still reports
            // the full number.
            itemImages = new ImageView[(imageLength > 16 ? 16 : imageLength)];
            for (int index = 0; ((index < imageLength) && (index < 16)); index++) {
                // 将图像对象缓存
                itemImages[index] = (ImageView) view
                        .findViewById(ivs[index]);
                itemImages[index]
                        .setVisibility(View.VISIBLE);
                // 点击附件列表切换到附件明细
                itemImages[index].setOnClickListener(new ImageClickListener(
                        attachmentIds[index]));

                // A cache miss starts a new thread for that thumbnail and shows a placeholder
                // drawable until the handler replaces it.
                if ((bitmap = cacheBitmap(attachmentIds[index])) == null) {
                    new Thread(new Task(position, index, attachmentIds[index])).start();
                    itemImages[index]
                            .setImageBitmap(BitmapFactory
                                    .decodeResource(
                                            activity.getResources(),
                                            R.drawable.background_attachment));
                } else {
                    itemImages[index].setImageBitmap(bitmap);
                }
            }
            // Registered after binding, so the handler can find these ImageViews under this data
            // index.
            imagesEntry.put(position, itemImages);
        } else {
            // Text posts show the admin comment in place of the content for admin posts, with an
            // empty name, and HTML tags are stripped.
            view.findViewById(R.id.layout_case).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_attachment).setVisibility(
                    View.GONE);
            // 名称
            ((TextView) view.findViewById(R.id.tv_case_content_title))
                    .setText(isAdminSend ? "" : (isUserSend ? caseEntity
                            .getUserInfo().getUsername() : caseEntity
                            .getDoctorInfo().getDoctorName()));

            // 时间
            ((TextView) view.findViewById(R.id.tv_case_content_time))
                    .setText(" " + items.get(position).getPostTime());
            // 内容
            ((TextView) view.findViewById(R.id.tv_case_conent_content))
                    .setText(Utility
                            .stripHtml(isAdminSend ? items.get(position)
                                    .getAdminComment() : items.get(
                                    position).getContent()));

        }
        // The tag is set last; it is read back the next time this view is rebound, to clear its
        // old imagesEntry entry.
        view.setTag(position);
        return view;
    }

    /**
     * 将附件显示行隐藏
     *
     * @param view
     */
    private void goneAttachAllLineView(View view) {
        for (int i = 0; i < attachViewLines.length; i++) {
            view.findViewById(attachViewLines[i]).setVisibility(View.GONE);
        }
    }

    /**
     * 根据附件个数显示
     *
     * @param view
     * @param length
     */
    private void visibieAttachLineView(View view, int length) {
        length = Math.min(length, ivs.length);
        // The row count is the attachment count divided by four, rounded up: 6 attachments give 2
        // rows.
        int line = (length / 4) + (length % 4 > 0 ? 1 : 0);
        for (int i = 0; i < line; i++) {
            view.findViewById(attachViewLines[i]).setVisibility(View.VISIBLE);
        }
        // Starts at the first unused slot of the last row: for 6 attachments, (2-1)*4+2 = 6, so
        // ivs[6] and ivs[7] become INVISIBLE and keep the grid spacing. For 4 it starts at 0 and
        // hides all four, which the caller's loop then shows again.
        for (int i = (line - 1) * 4 + length % 4; i < line * 4; i++) {
            view.findViewById(ivs[i]).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the fetching flag and refreshes the list, so getCount moves between 0 and the real row
     * count.
     */
    public void notifyDataSetInvalidatedByFetch(boolean isFetching) {

        this.isFetching = isFetching;
        notifyDataSetChanged();
    }

    class ImageClickListener implements View.OnClickListener {
        private String attachId;

        public ImageClickListener(String attachId) {
            this.attachId = attachId;
        }

        @Override
        public void onClick(View v) {

            // Opens the attachment viewer for just this attachment with deletion off. The cast
            // means the adapter must be built with a CasePostListActivity, or the click throws a
            // ClassCastException.
            Intent intent = new Intent(activity, AttachmentActivity.class);
            List<String> ids = new ArrayList<String>();
            ids.add(attachId);
            intent.putExtra("isDel", false);
            intent.putExtra("defaultAc", new SelvotecBackACInfo(
                    CasePostListActivity.class, "咨询", true, ids));
            ((CasePostListActivity) activity).selvotecStartActivity(intent);
        }

    }

    @Override
    public void release() {

        // Releases the action, then drops the references to the activity, data, page info, case
        // and image map so they can be collected.
        if (selvotecAction != null) {
            selvotecAction.release();
        }
        selvotecAction = null;

        activity = null; // 上下文
        items = null; // 数据预览记录
        pageInfo = null; // 附加信息
        
        if(imagesEntry != null){
            imagesEntry.clear();
        }
        imagesEntry = null;
        caseEntity = null;
        EUtil.LogDestroy(this);

    }
}
