/*
 * Shows a grid of review images as square thumbnails. Each cell gets a shared placeholder, is
 * tagged with its thumbnail URL and position, and asks an AsyncImageLoader for the thumbnail. A
 * result that is ready at once is bound immediately. A later one arrives through imageCallback,
 * which looks the cell up in the grid by that tag, so a cell recycled for another position in the
 * meantime carries a different tag and is not matched. Cell size comes from the display width,
 * computed once in the constructor.
 */
package com.selvotec.android.adapter.visit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvotec.android.R;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.ImageEntity;
import com.selvotec.android.platform.AsyncImageLoader;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;

public class ReviewImageAdapter extends BaseAdapter{
	Context context;
	private static final String TAG = "ReviewImageAdapter";
	private LayoutInflater mInflater;
	ArrayList<ImageEntity> imgList;
	List<Bitmap> maps;
	ArrayList<String> imgUrlList;
	private GridView mGridView;
	
	//按屏幕宽度计算的每个imageview的宽和高
	public final int IMAGEVIEW_WIDTH_HEIGHT = (Consts.widthPixels
			- Eutils.dip2px(5) * 2 - Eutils.dip2px(3) * 5) / 4;
	
	/**
	 * Side of each square cell in pixels, set by setWH to a quarter of the display width minus 10.
	 * For example, a 1080 px wide display gives 270 - 10 = 260.
	 */
	public int IMAGEVIEW_WIDTH_HEIGHT_S;
	
	//异步图片加载器
	private AsyncImageLoader asyncImageLoader;
	
	//背景图片缓存
	private Drawable mDrawabe;
	

	public ReviewImageAdapter(Context context,ArrayList<ImageEntity> imlist,GridView mGridView){
		 this.mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 this.context = context;
		// setWH reads context, so it has to stay after the context assignment above.
		setWH();
		 this.mGridView = mGridView;
		 // The adapter keeps a shallow clone of the list, so later additions or removals in the
		 // caller's list do not change getCount or getItem. The ImageEntity objects themselves are
		 // shared with the caller.
		 @SuppressWarnings("unchecked")
			ArrayList<ImageEntity> list = (ArrayList<ImageEntity>) imlist.clone();
		 this.imgList = list;
		 asyncImageLoader = new AsyncImageLoader();
	}
	
	@Override
	public int getCount() {
		return imgList.size();
	}

	@Override
	public Object getItem(int position) {
		return imgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ViewHolder holder ;	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation happens only when there is no recycled view; the ViewHolder stored in the
		// view's tag avoids repeating findViewById.
		if(convertView ==null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_review_the_result_gv_item, null);
			holder.ivImg = (ImageView)convertView.findViewById(R.id.iv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		String smallUrl = imgList.get(position).getThumbnailUrl();
		String url = imgList.get(position).getUrl();
		UtilLog.e(TAG, " smallurl == "+smallUrl );
		UtilLog.e(TAG, " url == "+url);
		
		// Size and placeholder are reset on every call, so a recycled cell shows the placeholder
		// instead of the previous position's image until the new thumbnail is bound.
		android.view.ViewGroup.LayoutParams params = holder.ivImg.getLayoutParams();
		params.height = IMAGEVIEW_WIDTH_HEIGHT_S;
		params.width = IMAGEVIEW_WIDTH_HEIGHT_S;
		holder.ivImg.setLayoutParams(params);
		holder.ivImg.setImageDrawable(getDefaultDrawable());
		// The thumbnail url and position form the tag, which the callback gets back from
		// loadDrawableByUrl to find this view.
		holder.ivImg.setTag(smallUrl + "$" + position);
		
		//加载缩略图，已有结果时直接绑定，否则等待回调
		Drawable mDrawable = asyncImageLoader.loadDrawableByUrl(smallUrl,position, imageCallback);

		// bindImageView ignores a null result, so the placeholder stays until imageCallback binds
		// the image.
		bindImageView(holder.ivImg, mDrawable);
		return convertView;
	}
	
	  //图片加载完成后按tag找到对应的ImageView并绑定
    private AsyncImageLoader.ImageCallback imageCallback = new AsyncImageLoader.ImageCallback() {
		public void imageLoaded(Drawable imageDrawable, Object tag) {
			// findViewWithTag compares the tag string with equals and returns null when no cell
			// carries it any more, which bindImageView tolerates.
			ImageView iv = (ImageView) mGridView.findViewWithTag(tag);
			bindImageView(iv, imageDrawable);
		}
	};
	
	/**
	 * The placeholder is loaded on first use and the same Drawable is then shared by every cell.
	 */
	private Drawable getDefaultDrawable() {
		if (mDrawabe == null) {
			mDrawabe = context.getResources().getDrawable(
					R.drawable.background_attachment);
		}
		return mDrawabe;
	}

    /**
     * Returns unchanged when either argument is null. Otherwise it replaces the view's layout
     * params with new RelativeLayout params of the square size before setting the image.
     */
    private void bindImageView(ImageView mImageView, Drawable drawable) {
		if (null == mImageView || null == drawable) {
			return;
		}
		RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(IMAGEVIEW_WIDTH_HEIGHT_S,
				IMAGEVIEW_WIDTH_HEIGHT_S);
		mImageView.setLayoutParams(mLayoutParams);
		mImageView.setImageDrawable(drawable);
	}
    

	
	class ViewHolder{
		ImageView ivImg;
	}
	
	/**
	 * Only the width feeds the cell size. Integer division rounds down before 10 is subtracted, so
	 * 720 px gives 180 - 10 = 170.
	 */
	private int  setWH(){
    	DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        float density = dm.density;//显示屏幕当前逻辑密度
        int densityDPI = dm.densityDpi;//屏幕密度dpi
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;
        int screenWidth = dm.widthPixels;//屏幕宽（像素）
        int screenHeight = dm.heightPixels;//屏幕高（像素）
        IMAGEVIEW_WIDTH_HEIGHT_S = screenWidth/4-10;
        return screenWidth;
    }

}
