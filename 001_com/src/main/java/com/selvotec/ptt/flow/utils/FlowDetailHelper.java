/*
 * Static helpers for a detail screen of flow items. They turn an item's content list into HTML
 * strings, and getClickableHtml turns such HTML into styled text whose links are swapped for
 * URLSpanNoUnderline, which opens them through FlowDetailHyperlinkIntentHelper. Other helpers
 * check attachment lists and convert between AttachmentEntity, BaseEntity and PhotoEntity. The
 * rest is view work: link views, a long-press copy popup, a missing-file dialog, count badges, and
 * launching the picture browser or album. The methods keep no state between calls; the only shared
 * values are the constants and two public static flags.
 */
package com.selvotec.ptt.flow.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.format.Time;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.comm.album.LocalPhotoWallActivity;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.bottom.TempMessageManager;
import com.selvotec.ptt.flow.dialog.CopyPopWindow;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.event.DeleteItemEvent;
import com.selvotec.ptt.scale.ScaleWebActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FlowDetailHelper
{
	/**
	 * Passed with REQUEST_CODE_PHOTO when the album picker is opened, and can be matched again
	 * when the result returns.
	 */
	public static final String TYPE_FLOW = "TYPE_FLOW";
	/**
	 * Badge text shown by refreshAttachmentTip once the count reaches INT_HUNDRED.
	 */
	public static final String COUNT_MORE = "99+";
	public static final int INT_ZERO = 0;
	public static final int INT_TEN = 10;
	public static final int INT_HUNDRED = 100;
	public static final int REQUEST_CODE_PHOTO = 17;

	public static boolean showCamera = true;
	public static boolean showOldPicture = true;


	/**
	 * 获得Item的view type
	 */
	public static String getViewType(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity)
	{
		// The template type is the default. The two checks below can override it, and video is
		// checked last, so an item with both sound and video returns "video".
		String viewType = contentEntity.getTplType();
		// 如果有录音显示为按钮
		if (contentEntity.getType().equals("DoctorPatientPost") && hasSound(contentEntity))
		{
			viewType = "sound";
		}
		// 如果有视频显示为视频播放条
		if (hasVideo(contentEntity))
		{
			viewType = "video";
		}
		return viewType;
	}

	// 是否有视频
	private static boolean hasVideo(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity)
	{
		if (contentEntity == null || null == contentEntity.getAttachments() || null == contentEntity.getAttachments().getVideo() || contentEntity.getAttachments().getVideo().size() == INT_ZERO) return false;
		return true;
	}

	// 是否有语音
	private static boolean hasSound(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity)
	{
		if (contentEntity == null || null == contentEntity.getAttachments() || null == contentEntity.getAttachments().getSound() || contentEntity.getAttachments().getSound().size() == INT_ZERO) return false;
		return true;
	}

	// 获得Items的content
	public static String getContent(List<FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity> contentListsEntity)
	{
		// A null list gives "" rather than throwing, so nested calls on a missing contentArray
		// stay harmless.
		if (contentListsEntity == null) return "";
		StringBuffer stringBuffer = new StringBuffer();
		int contentListCount = contentListsEntity.size();
		UtilLog.d("getContent::contentListCount:" + contentListsEntity.toString());
		for (int i = 0; i < contentListCount; i++)
		{
			// An item with text becomes a title and its content followed by a break. An item with
			// only a nested contentArray is formatted by a recursive call. An item with neither
			// adds nothing.
			if (contentListsEntity.get(i).getContent() != null)
			{
				stringBuffer.append("<font color='#46a0f0'>").append(turnString(contentListsEntity.get(i).getTitle())).append("</font>");
				stringBuffer.append(turnString(contentListsEntity.get(i).getContent())).append("<br/>");
			} else if (contentListsEntity.get(i).getContentArray() != null)
			{
				// The recursive call strips its own trailing break, so the nested block's last
				// content runs straight into the next sibling's title.
				stringBuffer.append(getContent(contentListsEntity.get(i).getContentArray()));
			}
		}
		UtilLog.d("getContent======:" + stringBuffer.toString());
		String contentList = stringBuffer.toString();
		// Removes the final "<br/>" (5 chars) so the text ends without a blank line. Example:
		// "T1C1<br/>T2C2<br/>" becomes "T1C1<br/>T2C2".
		if (stringBuffer.toString().endsWith("<br/>"))
		{
			contentList = stringBuffer.replace(stringBuffer.length() - 5, stringBuffer.length(), "").toString();
		}
		UtilLog.d("getContent2======:" + contentList);
		return contentList;
	}
	/**
	 * Same walk as getContent, but the title and the content each sit on their own line, and the
	 * content gets its own font color. Nested contentArray items are still formatted by
	 * getContent, so they use the title-then-content layout on one line.
	 */
	public static String referralGetContent(List<FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity> contentListsEntity)
	{
		if (contentListsEntity == null) return "";
		StringBuffer stringBuffer = new StringBuffer();
		int contentListCount = contentListsEntity.size();
		UtilLog.d("getContent::contentListCount:" + contentListsEntity.toString());
		for (int i = 0; i < contentListCount; i++)
		{
			if (contentListsEntity.get(i).getContent() != null)
			{
				stringBuffer.append("<font color='#46A0F0'>").append(turnString(contentListsEntity.get(i).getTitle())).append("</font>").append("<br/>");
				stringBuffer.append("<font color='#333333'>").append(turnString(contentListsEntity.get(i).getContent())).append("</font>").append("<br/>");
			} else if (contentListsEntity.get(i).getContentArray() != null)
			{
				stringBuffer.append(getContent(contentListsEntity.get(i).getContentArray()));
			}
		}
		UtilLog.d("getContent======:" + stringBuffer.toString());
		String contentList = stringBuffer.toString();
		if (stringBuffer.toString().endsWith("<br/>"))
		{
			contentList = stringBuffer.replace(stringBuffer.length() - 5, stringBuffer.length(), "").toString();
		}
		UtilLog.d("getContent2======:" + contentList);
		return contentList;
	}

	/**
	 * 获取普通信息的内容
	 */
	public static String getCommonContent(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntityLive)
	{
		String content;
		// Only the first item of the list is used. A null entity throws, because
		// getPostContentList dereferences it.
		List<FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity> contentListEntities = FlowDetailHelper.getPostContentList(contentEntityLive);
		if (contentListEntities == null || contentListEntities.size() == INT_ZERO) return "";

		String contentTemp = "";
		contentTemp = contentListEntities.get(INT_ZERO).getContent();
		if (StringUtils.isEmpty(contentTemp)) return "";

		content = turnString(contentTemp);
		return content;
	}

	// 获得Item的content
	public static String getContent(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity)
	{
		// Gives the same result as getCommonContent: the escaped content of the first item, or ""
		// when the list or that content is null or empty.
		List<FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity> contentListEntities = FlowDetailHelper.getPostContentList(contentEntity);
		if (contentListEntities != null && contentListEntities.size() != INT_ZERO)
		{
			return getContent(contentListEntities, INT_ZERO);
		}
		return "";
	}

	// 获得指定位置Item的content
	public static String getContent(List<FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity> item, int index)
	{
		String string = "";
		// Throws if index is outside the list; callers check the size first.
		String itemTemp = item.get(index).getContent();
		if (StringUtils.isEmpty(itemTemp)) return "";

		string = turnString(itemTemp);
		return string;
	}

	// 返回Items
	public static List<FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity> getPostContentList(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity)
	{
		return contentEntity.getContentList();
	}

	// get link
	public static TextView getlinkToTextView(final Context mContext,
											 final FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity linkToEntity)
	{
		// Builds the view in code: wrap-content size, a 10-pixel bottom margin and 15sp text.
		TextView txt_link = new TextView(mContext);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 10);
		txt_link.setLayoutParams(params);
		txt_link.setTextColor(mContext.getResources().getColor(R.color.ptt_color_46a0f0));
		txt_link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		txt_link.setText(linkToEntity.getName());
		txt_link.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/utils/FlowDetailHelper$1", "onClick",
						"onClick(Landroid/view/View;)V");
				// The web page opens only when the context is an Activity; in any other context
				// the click does nothing.
				if (mContext instanceof Activity)
				{
					ScaleWebActivity.startActivity((Activity) mContext, linkToEntity.getUrl(), INT_ZERO, false);
				}

			}
		});
		return txt_link;
	}

	// get link
	public static TextView getlinkToTextViewWithArrow(final Context mContext,
													  final FlowDetailEntity.FlowContentEntity.ContentEntity.LinkToEntity linkToEntity, final ItemCommonEntity itemCommonEntity, final FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity)
	{
		// The link look comes from an inflated layout rather than code, and the URL is read once,
		// when the view is built.
		TextView txt_link = (TextView) View.inflate(mContext, R.layout.ptt_view_flow_link, null);

		txt_link.setText(linkToEntity.getName());
		final String link_url = linkToEntity.getUrl();
		txt_link.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/utils/FlowDetailHelper$2", "onClick",
						"onClick(Landroid/view/View;)V");
				// Routes the click through FlowDetailHyperlinkIntentHelper with the current top
				// activity from HelperFactory, not the context passed in.
				FlowDetailHyperlinkIntentHelper hyperlinkIntentHelper = new FlowDetailHyperlinkIntentHelper(HelperFactory.getInstance().getTopActivity(), itemCommonEntity, contentEntity);
				hyperlinkIntentHelper.gotoIntent(link_url);
			}
		});
		return txt_link;
	}

	public static CharSequence getClickableHtml(Context activity, ItemCommonEntity itemCommonEntity, String html, FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity)
	{
		// Newlines become <br> before parsing, because Html.fromHtml treats raw newlines as
		// spaces.
		String parseContent = parseContent(html);
		Spanned spannedHtml = Html.fromHtml(parseContent);
		SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
		// Spans are collected first, then each link gets a ClickableSpan over the same range with
		// the same flags. The URLSpan is then removed, and the new span handles the click through
		// the app's own link routing.
		URLSpan[] urls = clickableHtmlBuilder.getSpans(INT_ZERO, spannedHtml.length(), URLSpan.class);
		for (URLSpan span : urls)
		{
			setLinkClickable(activity, itemCommonEntity, clickableHtmlBuilder, span, contentEntity);
		}
		return clickableHtmlBuilder;
	}

	/**
	 * 在转换前将特殊的字符进行转义
	 */
	public static String turnString(String input)
	{
		// Splits on every '<' and rebuilds the text; a '<' followed by a digit becomes "&lt;" so
		// Html.fromHtml shows it as text instead of reading it as a tag. Example: "a<5 b<i>c"
		// becomes "a&lt;5 b<i>c". A null input throws.
		StringBuilder stringBuilder = new StringBuilder();
		String strs[] = input.split("<");
		for (int i = 0; i < strs.length; i++)
		{
			stringBuilder.append(strs[i]);
			if (i != strs.length - 1)
			{
				String currentStr = strs[i + 1];
				// An empty piece comes from two '<' in a row, and no '<' is put back for it, so
				// "a<<b" becomes "a<b". String.split also drops trailing empty pieces, so a final
				// '<' is lost.
				if (currentStr.length() > 0)
				{
					char ch;
					if ((ch = currentStr.charAt(0)) >= '0' && ch <= '9')
					{
						stringBuilder.append("&lt;");
					} else
					{
						stringBuilder.append("<");
					}
				}
			}
		}
		return stringBuilder.toString();
	}

	public static String parseContent(String content)
	{
		// Null or empty content is returned unchanged.
		if (StringUtils.isNotEmpty(content)) content = content.replace("\n", "<br>");
		return content;
	}

	/**
	 * Stands in for a parsed URLSpan. It keeps the original span, so the URL stays available, plus
	 * the context and entities the hyperlink helper needs when clicked.
	 */
	public static class URLSpanNoUnderline extends ClickableSpan
	{
		URLSpan urlSpan;
		Context activity;
		ItemCommonEntity itemCommonEntity;
		FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity;

		public URLSpanNoUnderline(Context activity, ItemCommonEntity itemCommonEntity, URLSpan urlSpan, FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity)
		{
			this.activity = activity;
			this.itemCommonEntity = itemCommonEntity;
			this.urlSpan = urlSpan;
			this.contentEntity = contentEntity;
		}

		@Override
		public void onClick(View widget)
		{
			UtilLog.d("=====xyz=====:" + urlSpan.getURL());
			// Uses the context stored at construction, unlike getlinkToTextViewWithArrow, which
			// looks up the top activity at click time.
			FlowDetailHyperlinkIntentHelper hyperlinkIntentHelper = new FlowDetailHyperlinkIntentHelper(activity, itemCommonEntity, contentEntity);
			hyperlinkIntentHelper.gotoIntent(urlSpan.getURL());
		}

		@Override
		public void updateDrawState(TextPaint ds)
		{
			// super keeps the link color and other default link styling; only the underline is
			// turned off.
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}
	}

	private static void setLinkClickable(Context activity,
										 ItemCommonEntity itemCommonEntity, SpannableStringBuilder clickableHtmlBuilder,
										 URLSpan urlSpan, FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity)
	{
		// Start, end and flags must be read before removeSpan. Once the URLSpan is detached, these
		// lookups no longer return its range.
		int start = clickableHtmlBuilder.getSpanStart(urlSpan);
		int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
		int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
		URLSpanNoUnderline clickableSpan = new URLSpanNoUnderline(activity, itemCommonEntity, urlSpan, contentEntity);
		clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
		clickableHtmlBuilder.removeSpan(urlSpan);
	}

	/**
	 * 获得本地时间
	 */
	public static String getLocalTime()
	{
		// Always formats in the Hong Kong time zone, whatever the device zone, as year-month-day
		// and a 24-hour time.
		Time t = new Time("Asia/Hong_Kong");
		t.setToNow();
		return t.format("%Y-%m-%d %H:%M:%S");
	}

	/**
	 * 长按文字打开复制框
	 */
	public static void showCopyWindow(final View viewGroup, View stringView, final String copyContent)
	{
		// The popup is anchored at viewGroup, while the long press is caught on stringView, so a
		// small text view can open a popup placed by its container.
		stringView.setOnLongClickListener(new View.OnLongClickListener()
		{

			@Override
			public boolean onLongClick(View arg0)
			{
				List<Object> list = new ArrayList<>();
				list.add(arg0);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/utils/FlowDetailHelper$3", "onLongClick",
						"onLongClick(Landroid/view/View;)Z");
				final CopyPopWindow mCopyPop = new CopyPopWindow(HelperFactory.getInstance().getTopActivity(), false, true);
				mCopyPop.setICopyClickListener(new CopyPopWindow.ICopyClickListener()
				{

					@Override
					@TargetApi ( Build.VERSION_CODES.HONEYCOMB )
					public void onCopyClicked()
					{
						// 复制内容至剪贴板
						ClipboardManager copy = (ClipboardManager) HelperFactory
								.getInstance().getTopActivity()
								.getSystemService(Context.CLIPBOARD_SERVICE);
						// The clipboard is taken from the top activity at copy time, and the text
						// is stored as plain text labelled "text".
						copy.setPrimaryClip(ClipData.newPlainText("text", copyContent));
						mCopyPop.dismiss();
					}

				});
				mCopyPop.showPopWindow(viewGroup);
				// Returning true consumes the long press, so no normal click is also delivered for
				// it.
				return true;
			}
		});
	}

	/**
	 * 长按文字打开复制框
	 */
	public static void showCopyWindow(final View viewGroup, final String copyContent)
	{
		// Single-view form: the same view both catches the long press and anchors the popup.
		viewGroup.setOnLongClickListener(new View.OnLongClickListener()
		{

			@Override
			public boolean onLongClick(View arg0)
			{
				List<Object> list = new ArrayList<>();
				list.add(arg0);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/utils/FlowDetailHelper$4", "onLongClick",
						"onLongClick(Landroid/view/View;)Z");
				final CopyPopWindow mCopyPop = new CopyPopWindow(HelperFactory.getInstance().getTopActivity(), false, true);
				mCopyPop.setICopyClickListener(new CopyPopWindow.ICopyClickListener()
				{

					@Override
					@TargetApi ( Build.VERSION_CODES.HONEYCOMB )
					public void onCopyClicked()
					{
						// 复制内容至剪贴板
						ClipboardManager copy = (ClipboardManager) HelperFactory
								.getInstance().getTopActivity()
								.getSystemService(Context.CLIPBOARD_SERVICE);
						copy.setPrimaryClip(ClipData.newPlainText("text", copyContent));
						mCopyPop.dismiss();
					}

				});
				mCopyPop.showPopWindow(arg0);
				return true;
			}
		});
	}

	/**
	 * 临时消息不存在的提示及删除
	 */
	public static void showFileNotExistDialog(final FlowDetailEntity.FlowContentEntity.ContentEntity mTempMessage, Context mContext)
	{
		// The dialog cannot be cancelled by back or an outside touch, so the positive button is
		// the only path that runs the cleanup below.
		GeneralDialog generalDialog = new GeneralDialog(mContext).builder()
				.setCancelable(false).setCancelableOnTouchOutside(false)
				.setTitle("提示").setMsg(mContext.getString(R.string.ptt_notice_nofile))
				.setPositiveButton("确定", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/utils/FlowDetailHelper$5", "onClick",
								"onClick(Landroid/view/View;)V");
						// The temp message is removed from TempMessageManager first, then
						// DeleteItemEvent is posted, so subscribers handle it after the manager no
						// longer holds it.
						TempMessageManager.getInstance().removeTempMessage(mTempMessage);
						EventBus.getDefault().post(new DeleteItemEvent(mTempMessage));
					}
				});
		generalDialog.show();
	}

	public static boolean isFileExist(String filePath)
	{
		// A null path throws, because java.io.File rejects null.
		File file = new File(filePath);
		return file.exists();
	}

	/**
	 * 是否有图片
	 */
	public static boolean hasPhotos(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity)
	{
		// Needs both the entity and its attachments; a non-empty image list then means true.
		if (contentEntity == null || null == contentEntity.getAttachments())
		{
			return false;
		}

		List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> images = contentEntity.getAttachments().getImage();
		return images != null && images.size() > INT_ZERO;
	}

	/**
	 * 是否有资料
	 */
	public static boolean hasReport(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity)
	{
		if (contentEntity == null || null == contentEntity.getAttachments())
		{
			return false;
		}

		// Report attachments come from the writereport list.
		List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> report = contentEntity.getAttachments().getWritereport();
		return report != null && report.size() > INT_ZERO;
	}

	/**
	 * 是否有归档信息
	 */
	public static boolean hasArchive(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity)
	{
		if (contentEntity == null || null == contentEntity.getAttachments())
		{
			return false;
		}

		// Archive attachments come from the "other" list.
		List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> archived = contentEntity.getAttachments().getOther();
		return archived != null && archived.size() > INT_ZERO;
	}

	public static boolean hasAttachment(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity)
	{
		if (contentEntity == null || null == contentEntity.getAttachments())
		{
			return false;
		}
		// Counts only images, reports and archives; video and sound attachments alone give false.
		return hasPhotos(contentEntity) || hasReport(contentEntity) || hasArchive(contentEntity);
	}

	/**
	 * 转换
	 */
	public static ArrayList<PhotoEntity> TransformToPhotoEntities(ArrayList<BaseEntity> mBaseEntities)
	{

		ArrayList<PhotoEntity> photoEntities = new ArrayList<PhotoEntity>();
		for (BaseEntity baseEntity : mBaseEntities)
		{
			PhotoEntity photoEntity = new PhotoEntity();
			// Only the local and network URLs are copied; other PhotoEntity fields keep their
			// defaults.
			photoEntity.setUrl(baseEntity.url);
			photoEntity.setNet_url(baseEntity.net_url);
			photoEntities.add(photoEntity);
		}

		return photoEntities;
	}

	public static void gotoBrowsePicturesActivity(int index, FlowDetailActivity mActivity, ArrayList<BaseEntity> mBaseEntities)
	{
		// index is the position of the picture to show first, within the converted list.
		BrowsePicturesActivity.startBrowsePicturesActivity(mActivity, index, TransformToPhotoEntities(mBaseEntities));
	}

	/**
	 * 进入相册列表
	 */
	public static void enterToAlbumList(ArrayList<BaseEntity> mBaseEntities, FlowDetailActivity mActivity, String flowId)
	{
		int selectImageCounts = 0;
		if (mBaseEntities != null && mBaseEntities.size() != INT_ZERO)
		{
			for (int i = 0; i < mBaseEntities.size(); i++)
			{
				// Counts the entities with an empty net_url. Example: three entities, two without
				// net_url, gives 2, which goes to the picker with the fixed value 9.
				if (StringUtils.isEmpty(mBaseEntities.get(i).net_url))
				{
					selectImageCounts++;
					UtilLog.d(selectImageCounts + "selectImageCounts");
				}
			}
			LocalPhotoWallActivity.startActivityForResult(mActivity, selectImageCounts, 9, REQUEST_CODE_PHOTO, TYPE_FLOW);
		} else
		{
			// Same call as the branch above, with the count at 0 when the list is null or empty.
			LocalPhotoWallActivity.startActivityForResult(mActivity, selectImageCounts, 9, REQUEST_CODE_PHOTO, TYPE_FLOW);
		}
	}

	/**
	 * 更新图片数量标志
	 */
	public static void refreshAttachmentTip(int count, TextView mPictureCount1, TextView mPictureCount2)
	{
		// Zero hides both badges. 1 to 9 goes in the first badge. 10 to 99 goes in the second. 100
		// or more, and any negative count, shows "99+" in the second badge.
		if (count == INT_ZERO)
		{
			mPictureCount1.setVisibility(View.GONE);
			mPictureCount2.setVisibility(View.GONE);
		} else if (count > INT_ZERO && count < INT_TEN)
		{
			mPictureCount1.setVisibility(View.VISIBLE);
			mPictureCount2.setVisibility(View.GONE);
			mPictureCount1.setText(count + "");
		} else if (count >= INT_TEN && count < INT_HUNDRED)
		{
			mPictureCount1.setVisibility(View.GONE);
			mPictureCount2.setVisibility(View.VISIBLE);
			mPictureCount2.setText(count + "");
		} else
		{
			mPictureCount1.setVisibility(View.GONE);
			mPictureCount2.setVisibility(View.VISIBLE);
			mPictureCount2.setText(COUNT_MORE);
		}
	}

	/**
	 * 转换
	 */
	public static ArrayList<BaseEntity> transfer2BaseEntities(FlowDetailEntity.FlowContentEntity.ContentEntity localContentEntity)
	{

		ArrayList<BaseEntity> baseEntities = new ArrayList<BaseEntity>();
		// Throws if the entity or its attachments is null; callers must check, for example with
		// hasPhotos.
		List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> images = localContentEntity.getAttachments().getImage();
		if (images != null && images.size() > INT_ZERO)
		{
			for (int i = 0; i < images.size(); i++)
			{
				FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity attachmentEntity = images.get(i);
				PhotoEntity baseEntity = new PhotoEntity();
				// The attachment's url becomes net_url and its fileUrl becomes the local url;
				// blank values are left unset on the PhotoEntity.
				String net_url = attachmentEntity.getUrl();
				if (StringUtils.isNotBlank(net_url))
				{
					baseEntity.setNet_url(net_url);
				}
				String url = attachmentEntity.getFileUrl();
				if (StringUtils.isNotBlank(url))
				{
					baseEntity.setUrl(url);
				}
				baseEntities.add(baseEntity);
			}
		}
		return baseEntities;

	}

	/**
	 * 更新缓存
	 */
	public static List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> getAttachmentCache(ArrayList<BaseEntity> baseEntities)
	{
		List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> images = new ArrayList<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity>();
		for (int i = 0; i < baseEntities.size(); i++)
		{
			FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity attachmentEntity = new FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity();
			BaseEntity baseEntity = baseEntities.get(i);
			// The reverse of transfer2BaseEntities: net_url goes back to url and the local url to
			// fileUrl, with blank values skipped. A round trip keeps both URLs.
			if (StringUtils.isNotBlank(baseEntity.getNet_url()))
			{
				attachmentEntity.setUrl(baseEntity.getNet_url());
			}
			if (StringUtils.isNotBlank(baseEntity.getUrl()))
			{
				attachmentEntity.setFileUrl(baseEntity.getUrl());
			}
			images.add(attachmentEntity);
		}
		return images;
	}


	/**
	 * 获得浏览图片实体类的集合
	 */
	public static ArrayList<PhotoEntity> getBrowsePicturesEntity(List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> images)
	{
		ArrayList<PhotoEntity> list = new ArrayList<PhotoEntity>();
		for (int i = 0; i < images.size(); i++)
		{
			PhotoEntity entity = new PhotoEntity();
			FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity attachmentEntity = images.get(i);
			// Copies six fields, renaming three: fileUrl to url, url to net_url and turl to
			// thumbnailUrl.
			entity.setUrl(attachmentEntity.getFileUrl());
			entity.setType(attachmentEntity.getType());
			entity.setNet_url(attachmentEntity.getUrl());
			entity.setMurl(attachmentEntity.getMurl());
			entity.setThumbnailUrl(attachmentEntity.getTurl());
			entity.setSize(attachmentEntity.getSize());
			list.add(entity);
		}
		return list;
	}

	/**
	 * 获得url中key的value
	 */
	public static String getValue(String url, String key)
	{
		String value = "";
		if (url == null) return value;
		// Finds the first place the key occurs anywhere in the string, so key "id=" also matches
		// inside "uid=7".
		Integer index = url.indexOf(key);
		if (index == -1) return value;
		String str = url.substring(index + key.length());
		if (str.length() > INT_ZERO)
		{
			// Returns the text after the key up to the next '&', or to the end. Example: key "id="
			// in "a?id=5&x=1" gives "5"; a key at the very end gives "".
			Integer e = str.indexOf("&");
			if (str != null && e != -1)
			{
				value = str.substring(INT_ZERO, e);
			} else
			{
				value = str;
			}
		}
		return value;
	}

	/**
	 * attachmemntentity to bundle
	 */
	public static Bundle attachment2Bundle(FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity attachmentEntity)
	{
		// Five attachment fields go under fixed keys, which the reading side must use with the
		// same spelling.
		Bundle bundle = new Bundle();
		bundle.putString("attachmentType", attachmentEntity.getType());
		bundle.putString("innerHtml", attachmentEntity.getInnerhtml());
		bundle.putString("reportTitle", attachmentEntity.getReportTitle());
		bundle.putString("url", attachmentEntity.getUrl());
		bundle.putString("turl", attachmentEntity.getTurl());
		return bundle;
	}
}
