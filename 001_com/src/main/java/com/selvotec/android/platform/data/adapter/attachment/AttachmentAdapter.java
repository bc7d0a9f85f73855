/*
 * Fills a GridView with square attachment thumbnails and marks the selected ones. Each cell is an
 * ImageView sized to a quarter of the screen width minus 25 pixels. Its background is a downloaded
 * image, or a default picture while none is ready, and a check icon sits on top when the
 * attachment's id is in selectedIds. getResView tags the cell with its entity and asks AsyncImage
 * for a drawable. On a cache miss AsyncImage returns null and loads the image on a background
 * thread, then hands it to callBack on the handler's thread, which finds the cell by its tag and
 * binds it again.
 */
package com.selvotec.android.platform.data.adapter.attachment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.exception.SelvotecException;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.AttachmentListEntity;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;

/**
 * @Description	附件GridView的填充类
 */
public class AttachmentAdapter extends SelvotecBaseAdapter{
	/**
	 * 选择的文件ＩＤ
	 */
	private List<String> selectedIds;
	/**
	 * 异步调用图片线程
	 */
	private AsyncImage asyncImage;
	/**
	 * 数据源
	 */
	private List<AttachmentListEntity> items;
    /**
    * ImageView的宽高
    */
   private final static int IMAGEVIEW_WIDTH_HEIGHT=(EUtil.getCurrentDisplayMetrics().widthPixels-25)/4;
   /**
    * 构造适配器
    * @param context
    * @param gridView
    * @param items
    * @param page
    * @param ResLayout
    * @param theme
    * @param fetched
    */
	public AttachmentAdapter(Activity context,GridView gridView,List<AttachmentListEntity> items,PageEntity page,
			int ResLayout, String theme,boolean fetched) {
		// Both constructors run this body, but only the one that takes selectedIds then calls
		// EUtil.LogInit.
		this.asyncImage=new AsyncImage();
		this.ResLayout=ResLayout;
		this.context=context;
		this.gridView=gridView;
		this.fetched=fetched;
		this.items=items;
		this.theme=theme;
		this.page=page;
	}
	/**
	 * 构造带有已选文件的适配器
	 * @param context
	 * @param gridView
	 * @param items
	 * @param page
	 * @param ResLayout
	 * @param theme
	 * @param fetched
	 * @param selectedIds
	 */
	public AttachmentAdapter(Activity context,GridView gridView,List<AttachmentListEntity> items,PageEntity page,
			int ResLayout, String theme,boolean fetched,List<String> selectedIds) {
		this(context,gridView,items,page,ResLayout,theme,fetched);
		// A null selectedIds is allowed: bindImageView checks for it and then shows no check mark
		// on any cell.
		this.selectedIds=selectedIds;
		
		//LOG初始化
		EUtil.LogInit(this);
	}
	/**
	 * 绑定每一个附件选项的图片View
	 */
	private ImageView bindImageView(ImageView img,BitmapDrawable drawable,AttachmentListEntity entity){
		// img is null when the callback can no longer find a cell tagged with this entity; nothing
		// is bound then.
		if(img!=null&&entity!=null){
			img.setBackgroundDrawable(drawable!=null?drawable:new BitmapDrawable(
					BitmapFactory.decodeResource(SelvotecApplication.context.getResources(),R.drawable.background_attachment)));
			// Example: on a screen 1080 pixels wide each cell is (1080 - 25) / 4 = 263 pixels
			// square, the same size the downloaded image is scaled to.
			img.setLayoutParams(new AbsListView.LayoutParams(IMAGEVIEW_WIDTH_HEIGHT,IMAGEVIEW_WIDTH_HEIGHT));
			// The check icon is the foreground image and the thumbnail is the background. The else
			// branch clears the icon so a recycled cell does not keep a mark from an earlier item.
			if(selectedIds!=null&&selectedIds.contains(entity.getId())){
				img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_checked_2x));
			}else{
				img.setImageBitmap(null);
			}
			
		}
		return img;
	}
	/**
	 * 得到单个图片上传项的图片，若没有缓存，则缓存从网络上得到的图片
	 * @param attachment
	 * @return
	 */
	private BitmapDrawable getDrawableBitmap(AttachmentListEntity attachment) {
		try {
			// The network is used only when no cache file exists for this id. Otherwise the method
			// goes straight to reading the file.
			if (!EUtil.existsCacheFile(attachment.getId())) {
				InputStream is = null;
				Bitmap bitmap = null;
				// 从网络上去取图片
				try {
					URL url = new URL(attachment.getImgurl());
					URLConnection connection = url.openConnection();
					connection.connect();
					is = connection.getInputStream();
					bitmap = BitmapFactory.decodeStream(is);
					// The image is cropped to a square first, then scaled to the cell size, so the
					// cached file already matches the cell.
					bitmap = EUtil.clipToSquare(bitmap);
					bitmap = EUtil.resizeBitmap(bitmap, IMAGEVIEW_WIDTH_HEIGHT,
							IMAGEVIEW_WIDTH_HEIGHT);
					// The file is named id + ".png" and stored under "attachment". The final read
					// in this method uses the same name.
					EUtil.cacheImageBitmap(bitmap,
							attachment.getId() + ".png","attachment");
				} catch (MalformedURLException e) {
					// Errors are only printed; the method still goes on to read the file cache,
					// which may then hold nothing for this id.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			new SelvotecException(e);
		}
		// Both a fresh download and an earlier cache hit return the drawable read back from the
		// file, not the bitmap decoded above.
		return EUtil.cacheAttachmentFile(attachment.getId() + ".png");
	}
	/**
	 * 实现成员方法，向每一个ImageView填充图片
	 */
	@Override
	public View getResView(int position, View convertView, ViewGroup parent) {
		/**
		 * 异步调用方法，并为ImageView放出标签
		 */
		convertView.setTag(items.get(position));
		convertView.setId(position);
		// asyncComment returns either a cached drawable or null. Null gives the default background
		// until the download callback binds the cell again.
		return bindImageView((ImageView)convertView, asyncImage.asyncComment(items.get(position),callBack),items.get(position));
	}
	/**
	 * 得到返回数据列表的大小值
	 */
	public int getSourceCount()
	{
		// When fetched, the real size is returned. When not fetched, an empty or null list still
		// counts as 1 row. For example, fetched=false with 0 items gives 1, and with 5 items gives
		// 5.
		return fetched?items.size(): (items==null||0==items.size())?1:items.size();
	}
	/**
	 * 根据获取状态更新数据大小并通知数据失效
	 * @param fetched
	 */
	public void notifyDataSetInvalidatedByFetch(boolean fetched)
	{
		this.isNull=(items==null||0==items.size())?true:false;
		// dataSize changes only when fetched is true and items is not null. Otherwise it keeps its
		// old value.
		this.dataSize=(items!=null)?fetched?items.size():dataSize:dataSize;
		this.fetched=fetched;
		this.notifyDataSetInvalidated();
	}
	/**
	 * 实现成员方法，释放内存
	 */
	@Override
	public void release() {
		// Once callBack and gridView are null, downloads still running skip the rebinding step.
		asyncImage=null;
		callBack=null;
		context=null;
		gridView=null;
		EUtil.LogDestroy(this);
	}
	/**
	 * 异步加载图片信息
	 */
	private class AsyncImage{
		/**
		 * 图片缓存数组
		 */
		private HashMap<String,SoftReference<BitmapDrawable>> imageCache;
		/**
		 * 创建
		 */
		public AsyncImage() {
			super();
			// Soft references let the garbage collector reclaim drawables under memory pressure. A
			// reclaimed entry is loaded again from the file cache.
			this.imageCache=new HashMap<String,SoftReference<BitmapDrawable>>();
		}
		/**
		 * 异步加载图片
		 * @param attachment
		 * @param callBack
		 * @return
		 */
		public BitmapDrawable asyncComment(final AttachmentListEntity attachment,final AsyncImageCallBack callBack){
			// The map is locked because the loader threads write to it from the background.
			synchronized(imageCache){
			if(this.imageCache.containsKey(((attachment==null&&attachment.getId()!=null)?"":attachment.getId()))){
				SoftReference<BitmapDrawable> softReference=this.imageCache.get(attachment.getId());
				// The reference may already be cleared. A null here falls through to a new load.
				BitmapDrawable drawable=softReference.get();
				if(drawable!=null){
					return drawable;
				}
			}
			}
			// The Handler is bound to the looper of the calling thread, so the callback and view
			// binding run on the thread that called getResView.
			final Handler handler=new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if(callBack!=null){
						callBack.asyncImageBack((BitmapDrawable)msg.obj,attachment);
					}
				}
			};
			// Nothing records that a load is already running, so each call that misses the cache
			// starts its own thread.
			new Thread(){
				@Override
				public void run() {
					BitmapDrawable drawable=getDrawableBitmap(attachment);
					synchronized(imageCache){
						// Appending "" turns a null id into the key "null" instead of a null key.
						imageCache.put(attachment.getId()+"", new SoftReference<BitmapDrawable>(drawable));
					}
					// The message uses what 0 and carries the drawable as obj. handleMessage
					// passes it on to the callback.
					Message message=handler.obtainMessage(0,drawable);
					handler.sendMessage(message);
				}
			}.start();
			// Null means "not ready yet", and the caller then draws the default background.
			return null;
		}
	}
	/**
	 * 创建接口以向外调用
	 */
	private interface AsyncImageCallBack{
		/**
		 * 返回线程调用的结果
		 * @param drawable
		 * @param attachment
		 */
		void asyncImageBack(BitmapDrawable drawable,AttachmentListEntity attachment);
	}
	/**
	 * findViewWithTag matches by equals against the entity set in getResView. If the cell has been
	 * reused for another item, no match is found and bindImageView does nothing.
	 */
	private AsyncImageCallBack callBack=new AsyncImageCallBack() {
		@Override
		public void asyncImageBack(BitmapDrawable drawable,AttachmentListEntity attachment) {
			if(gridView!=null)
			bindImageView((ImageView)gridView.findViewWithTag(attachment),drawable,attachment);
		}
	};
}
