/*
 * Feeds a ListView in one of two modes, fixed by the public constructor used: a flat list of maps
 * with an optional trailing "下一页" row, or per-section lists flattened into one list with each
 * section title placed before its items. getCount, getView and bindView all branch on
 * listViewType. Data rows share one layout, whose child views named by the ids in mTo are looked
 * up once and stored in mHolders under the row view. bindView then copies the value under each
 * matching mFrom key into its view. The section helpers map a flat position back to its section by
 * adding each section's size plus one for its title, so they rely on mSectionsData being rebuilt
 * by notifySectionDataSource whenever mSectionsList or sections change.
 */
package com.selvotec.android.platform.data.adapter.favorite;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.framework.protocol.ReleaseObj;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.selvotec.activity.disease.DiseaseActivity;
import com.selvotec.android.selvotec.activity.doctor.DoctorActivity;
import com.selvotec.android.selvotec.activity.hospital.HospitalActivity;
import com.selvotec.android.selvotec.activity.hospitalfaculty.HospitalFacultyActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 用于在ListView上显示的Adapter。能够于mData的顺序一一对应。每一个视图项需要指定所要显示的内容。
 * FavoriteListAdapter,BaseAdapter
 */
public class FavoriteListAdapter extends BaseAdapter implements ReleaseObj {
	/**
	* ListView当前UI类型为Page
	* 通常支持下一页
	*/
	private static final int LISTVIEW_PAGE = 1;

	/**
	* ListView当前UI类型为sectionListView
	* 用于在ListView上按分类显示数据
	*/
	private static final int LISTVIEW_SECTION = 2;

	/* 直接显示的数据源*/
	private List<? extends Map<String, ?>> mData;

	/*分区显示的数据源，依次包含分区标题和各数据项*/
	private List<Object> mSectionsData;
	/*分区数据源，每个分区一组数据*/
	private List<List<Map<String, Object>>> mSectionsList;
	/**
	 * Section titles, one per inner list of mSectionsList; notifySectionDataSource throws if the
	 * two sizes differ, and the index also picks the detail screen in getToClass.
	 */
	private String sections[];

	/* mData和mSectionsData的item布局文件 */
	private int resource;

	/* sectionListView的分区item标题布局文件*/
	private int sectionResource;

	/**
	 * Parallel to mTo: the value under mFrom[i] is bound to the view with id mTo[i]; bindView
	 * walks the indexes of mTo and reads mFrom at each one.
	 */
	private String[] mFrom;
	private int[] mTo;
	private Activity activity;
	/**
	 * Stays 0 only until a public constructor sets it; getCount throws for any value other than
	 * the two modes.
	 */
	private int listViewType = 0;

	//下一页数据
	private boolean isNextPage = false;

	/**
	 * Row view to its child views, in mTo order; being a WeakHashMap, an entry goes away once its
	 * row view is no longer referenced elsewhere.
	 */
	private final WeakHashMap<View, View[]> mHolders = new WeakHashMap<View, View[]>();
	/**
	 * One list reused by every getDelFavoriteIds call and cleared at its start, so a list returned
	 * earlier changes on the next call.
	 */
	private List<String> keys = null;  
	private Class<?> zClass = null;

	/**
	 * @param activity
	 * @param resource 布局文件id
	 * @param from rows数据的key
	 * @param to	布局文件的子view的id集合
	 */
	private FavoriteListAdapter(Activity activity, int resource, String[] from, int[] to) {
		// A length mismatch is only printed; construction goes on.
		if (from.length != to.length) {
			try {

				throw new Exception("ListAdapter from[] not identical to[]");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		this.mTo = to;
		this.mFrom = from;
		this.activity = activity;
		this.resource = resource;
		EUtil.LogInit(this);
	}

	/**
	 * 构造函数
	 * @param activity
	 * @param nestData 数据源
	 * @param resource 布局文件id
	 * @param from rows数据的key
	 * @param to	布局文件的子view的id集合
	 */
	public FavoriteListAdapter(Activity activity, List<List<Map<String, Object>>> nestData, int resource, String[] from, int[] to, int sectionResource, String[] sections) {
		this(activity, resource, from, to);

		this.sectionResource = sectionResource;
		if (nestData != null && sections != null) {
			mSectionsList = nestData;
			this.sections = sections;
			// Builds the flat list before listViewType is set, so the mode is only chosen once the
			// data is valid.
			notifySectionDataSource();
		} else {
			throw new NullPointerException(this.getClass().getName() + "SectionDataSource or sections null");
		}
		listViewType = LISTVIEW_SECTION;
	}


	/**
	 * 构造函数
	 * @param activity
	 * @param data 数据源
	 * @param resource 布局文件id
	 * @param from rows数据的key
	 * @param to	布局文件的子view的id集合
	 * @param isNextPage 是否支持下一页 是 true 否 false
	 */
	public FavoriteListAdapter(Activity activity, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to, boolean isNextPage) {
		this(activity, resource, from, to);
		this.isNextPage = isNextPage;
		if (data != null) {
			this.mData = data;
		} else {
			throw new NullPointerException(this.getClass().getName() + "PageDataSource null");
		}
		listViewType = LISTVIEW_PAGE;
	}

	@Override
	public int getCount() {
		if (listViewType == LISTVIEW_PAGE) {
			// With 10 maps and isNextPage true this gives 11 rows; the last one, position 10, is
			// the next-page row.
			return this.mData.size() + (isNextPage ? 1 : 0);
		} else if(listViewType == LISTVIEW_SECTION) {
			return mSectionsData.size();
		}
		throw new IllegalStateException(this.getClass().getName() + " construct can not resolve sourceType:" + listViewType);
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

		if (listViewType == LISTVIEW_PAGE) {
			return createPageListViewFromResource(position, convertView, parent);
		} else if (listViewType == LISTVIEW_SECTION) {
			return createSectionListViewFromResource(position, convertView, parent);
		}
		return null;
	}

	/**
	 * 现实分页styleListView
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	private View createPageListViewFromResource(int position, View convertView, ViewGroup parent) {
		View v = null;

		// The next-page row is a new plain TextView on every call, so it never gets an mHolders
		// entry.
		if (isNextPage && position == mData.size()) {
			v = new TextView(activity);
			((TextView) v).setText("下一页");
			return v;
		} else {
			// A recycled TextView is the next-page row, which has no holder, so a fresh data row
			// is inflated instead of reusing it.
			if (convertView == null ||(convertView instanceof TextView )) {
				LayoutInflater layInflater = LayoutInflater.from(activity);
				v = layInflater.inflate(resource, parent, false);
				final int[] to = this.mTo;
				final int count = to.length;
				final View[] holder = new View[count];
				for (int i = 0; i < count; i++) {
					holder[i] = v.findViewById(to[i]);
				}
				// Stored under the new row so that bindView, and later reuse of this row, need no
				// further findViewById calls.
				mHolders.put(v, holder);
			} else {
				v = convertView;
			}

			bindView(position, v);

			return v;
		}
	}

	/**
	 * 展示section listView
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	private View createSectionListViewFromResource(int position, View convertView, ViewGroup parent) {
		View v = null;
		// Strings in the flat list are section titles; they are inflated fresh each time and
		// styled only when the layout root is a TextView.
		if (mSectionsData.get(position) instanceof String) {
			v = LayoutInflater.from(activity).inflate(sectionResource, null);
			if (v instanceof TextView) {
				((TextView) v).setText((String)mSectionsData.get(position));
				((TextView) v).setTextColor(Color.WHITE);
				((TextView) v).setTextSize(18.0f);
			}
		} else {
			if (convertView == null ||(convertView instanceof TextView )) {
				LayoutInflater layInflater = LayoutInflater.from(activity);
				v = layInflater.inflate(resource, parent, false);
				final int[] to = this.mTo;
				final int count1 = to.length;
				final View[] holder = new View[count1];
				for (int i = 0; i < count1; i++) {
					holder[i] = v.findViewById(to[i]);
				}
				mHolders.put(v, holder);
			} else {
				v = convertView;
			}

			bindView(position, v);
		}
		return v;
	}
	/**
	 * 绑定数据源到item views上面
	 * @param position
	 * @param view
	 */
	private void bindView(int position, View view) {

		Map<String,?> dataSet = null;
		if (listViewType == LISTVIEW_PAGE) {
			// The next-page position has already returned, so position here is below mData.size().
			dataSet =  mData.get(position);
		} else {
			// Title positions never reach bindView, so the element here is one of the section
			// maps.
			dataSet =  (Map<String, ?>) mSectionsData.get(position);
		}

		if (null == dataSet) {
			return;
		}
		//获取bind的holder
		final View[] holder = mHolders.get(view);
		final String[] from = this.mFrom;
		final int[] to = this.mTo;
		final int count = to.length;
		for (int i = 0; i < count; i++) {
			final View v = holder[i];
			if (v != null) {
				//生成list和项目栏对应的data传递对象
				final Object data = dataSet.get(from[i]);
				// A missing key hides the view; a later bind with a value makes it visible again.
				if (data == null) {
					//没有数据设置不显示
					v.setVisibility(View.GONE);
				} else {
					v.setVisibility(View.VISIBLE);
					String text = data == null ? "" : data.toString();
					if (text == null) {
						text = "";
					}

					//判断是否可以进行check
					if (v instanceof Checkable) {
						if (data instanceof Boolean) {
							((Checkable) v).setChecked((Boolean) data);
						} else {
							throw new IllegalStateException(v.getClass().getName() + " should be bound to a Boolean, not a " + data.getClass());
						}
						//判断是否是textView
					} else if (v instanceof TextView) {
						setViewText((TextView) v, text);
					} else if (v instanceof ImageView) { //如果是imageview 设置显示
						// The value must parse as an int resource id or parseInt throws.
						v.setVisibility(View.VISIBLE);
						((ImageView) v).setImageResource(Integer.parseInt(data.toString()));
					} else {
						// Any view that is not Checkable, a TextView or an ImageView stops binding
						// with an exception.
						throw new IllegalStateException(v.getClass().getName() + " is not a  view that can be bounds by this SimpleAdapter");
					}
				}
			}
		}
	}

	/**
	 * setView
	 * @param v
	 * @param text
	 */
	public void setViewText(TextView v, String text) {
		v.setText(text);
	}

	/**
	 * setViewImage
	 * @param v
	 * @param value
	 */
	public void setViewImage(ImageView v, int value) {
		v.setImageResource(value);
	}

	/**
	 * setViewImage
	 * @param v
	 * @param value
	 */
	public void setViewImage(ImageView v, String value) {
		// A value that parses as an int, such as "12", is used as a drawable resource id; anything
		// else is passed on as a URI string.
		try {
			v.setImageResource(Integer.parseInt(value));
		} catch (NumberFormatException nfe) {

			v.setImageURI(Uri.parse(value));
		}
	}

	/**
	 * 设置是否支持下一页
	 * @param isNextPage 是 true 否 false
	 */
	public void setNextPage(boolean isNextPage) {
		this.isNextPage = isNextPage;
	}

	@Override
	public void release() {
		// Drops the references this adapter holds; getCount or getView called after this hits the
		// null data.
		this.activity = null;
		this.mData = null;
		this.mSectionsData = null;
		this.mFrom = null;
		this.mTo = null;
		if (mHolders != null) {
			mHolders.clear();
		}
		this.sections = null;
		EUtil.LogDestroy(this);
	}

	/**
	 * 整理分区的dataSource
	 */
	public void notifySectionDataSource() {
		// Example: sections {A, B} with item lists of sizes 2 and 1 give [A, a1, a2, B, b1].
		if (mSectionsData != null) {
			mSectionsData.clear();
		}
		mSectionsData = new ArrayList<Object>();
		if (sections.length != mSectionsList.size()) {
			throw new NullPointerException(this.getClass().getName() + "SectionDataSource and sections size can not resolve");
		}
		for (int i = 0; i < sections.length; i++) {
			mSectionsData.add(sections[i]);
			for (int j = 0; j < mSectionsList.get(i).size(); j++) {
				mSectionsData.add(mSectionsList.get(i).get(j));
			}
		}
	}
	/**
	 * 根据listView 选项的位置postion，返回对应的选项类型
	 * 分区标题返回 2 或 1，数据项多于一个字段时返回 0，否则返回 1
	 * @param postion
	 * @return
	 */
	public int itemType(int postion) {
		// For non-map positions, returns 2 when position is 0 or equals a running sum of section
		// sizes plus one title each over all but the last section; otherwise 1.
		if (!(mSectionsData.get(postion) instanceof Map)) {
			int Size = 0;
			// Example: section sizes 2, 3, 1 put titles at 0, 3 and 7; Size reaches 3 and then 7,
			// so all three return 2, while a single section skips the loop and its title returns
			// 1.
			for (int i = 0; i < mSectionsList.size()-1; i++) {
				Size += mSectionsList.get(i).size()+1;
				//判断item type 选中的指定item的位置
				if (postion == 0 || postion == Size) {
					return 2;
				} 
			}
			return 1;
		} else {
			// A data map with more than one entry gives 0; a map with zero or one entry gives 1.
			return (((Map<String, ?>) mSectionsData.get(postion)).size()>1?0:1);
		}
	}

	/**
	 * 根据listView 选项的位置postion，得到对应的favoriteId
	 * @param postion
	 */
	public String getfFavoriteIdByPostion(int postion) {
		// The row must be a map holding "id"; a missing "id" makes toString throw
		// NullPointerException.
		return ((Map<String, ?>) mSectionsData.get(postion)).get("id").toString();
	}

	/**
	 * 根据listView 选项的位置postion，得到对应的收藏名称
	 * @param postion
	 */
	public Object getFavoriteNameByPostion(int postion) {
		// Returns the raw "name" value, which is null when the key is absent.
		return (((Map<String, ?>) mSectionsData.get(postion)).get("name"));
	}

	/**
	 * 获得要删除选中收藏列表的所有id
	 * @param type 0 删除单条数据，2 删除整组数据
	 * @param item 选中项的位置
	 * @return
	 */
	public List<String> getDelFavoriteIds(int type,int item) {
		int Size = 0;
		if (keys == null) {
			keys = new ArrayList<String>();
		} 
		keys.clear();

		// Type 0 expects item to be a data row holding "id"; any type other than 0 or 2 returns an
		// empty list.
		if (type == 0) {
			// 删除单条数据
			keys.add(((Map<String, ?>) mSectionsData.get(item)).get("id").toString());
		} else if (type == 2) {
			// 删除整组数据
			for (int i = 0; i < mSectionsList.size(); i++) {
				// Title positions are found by adding each section's size plus one for its title:
				// sizes 2 and 3 put titles at 0 and 3.
				if (item == Size){
					// Only ids that are non-null and non-empty once turned into text are
					// collected.
					for (Map<String, Object> single : mSectionsList.get(i)) {
						if (single != null && single.get("id") != null && single.get("id").toString().length()>0) {
							keys.add(single.get("id").toString());
						}
					}
					// Stops at the matching section; if item is not a title position, nothing is
					// added.
					break;
				}
				Size += mSectionsList.get(i).size()+1;
			}
		}
		
		return keys;
	}
	
	/**
	 * 判断该位置是否为多于一个字段的收藏数据项
	 * @param position
	 */
	public boolean isClicked(int position) {
		// Titles are Strings, so they always give false here.
		if (mSectionsData.get(position) instanceof Map) {
			return ((Map<String, ?>) mSectionsData.get(position)).size()>1;
		}
		return false;
	}
	
	/**
	 * 根据用户长按列表 用来传递点击列表的位置，来跳到不同的详情页面
	 * @param position
	 */
	public Class<?> getToClass(int position) {  
		int Size = 0;
		// Reset on each call, so a position past the last section, or a section index above 3,
		// returns null.
		zClass = null;
		for (int i = 0; i < sections.length; i++) {
			// Example: section sizes 2 and 3 give Size 3 and then 7; position 2 maps to section 0
			// (DiseaseActivity), and positions 3 to 6, including title 3, map to section 1
			// (DoctorActivity).
			Size += mSectionsList.get(i).size()+1;
			if (position >= Size) {
				continue;
			} else {
				switch (i) {
				case 0:
					zClass = DiseaseActivity.class;
					break;
				case 1:
					zClass = DoctorActivity.class;
					break;
				case 2:
					zClass = HospitalActivity.class;
					break;
				case 3:
					zClass = HospitalFacultyActivity.class;
					break;
				}
				break;
			}
		}		
		return zClass;
	} 
}
