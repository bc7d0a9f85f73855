/*
 * Lists saved favorites in two row kinds. Placeholder items of the inner FavoriteBareItem type
 * become disabled notice rows built from their title. Map entries get an icon chosen from "type"
 * and a title derived from "name". Every row goes through getConverView, while the base adapter's
 * page, section and bare hooks are empty or return null here.
 */
package com.selvotec.android.adapter.favorite;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.entity.PageEntity;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class FavoriteAdapter extends ListAdapter {

	public FavoriteAdapter(Activity activity, List<Object> list, int key,
			PageEntity pageEntity, boolean flag) {
		super(activity, list, key, pageEntity, flag);

	}

	@Override
	public boolean isEnabled(int position) {
		// Placeholder rows cannot be selected, and all other rows follow the base adapter.
		if (getItem(position) instanceof FavoriteBareItem) {
			return false;
		} else {
			return super.isEnabled(position);
		}
	}

	@Override
	public void onPageItem(AbaseAdapter.PageItem page) {

	}

	@Override
	public void onBareItem(AbaseAdapter.BareItem bare) {

	}

	@Override
	public void onSectionItem(AbaseAdapter.SectionItem section) {

	}

	@Override
	protected View getPageConvertView(int position) {
		return null;
	}

	@Override
	protected View getSectionConvertView(int position) {
		return null;
	}

	@Override
	protected View getBareConvertView(int position) {
		return null;
	}

	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		return getFavoriteView(position, convertView);
	}

	private View getFavoriteView(int position, View convertView) {

		if (getItem(position) instanceof FavoriteBareItem) {
			return getFavoriteBareView(position, convertView);
		} else {
			return getFavoriteContentView(position, convertView);
		}
	}

	@SuppressWarnings("unchecked")
	private View getFavoriteContentView(int position, View convertView) {

		// A recycled view is reused only when it is tagged "favorite"; otherwise the favorite row
		// layout is inflated.
		if (convertView == null || convertView.getTag() == null
				|| !convertView.getTag().equals("favorite")) {
			convertView = inflateView(R.layout.item_favorite);
		}

		Map<String, Object> favoriteEntity = (Map<String, Object>) getItem(position);
		convertView.findViewById(R.id.tv_icon).setBackgroundResource(
				getIconFromFavorite(favoriteEntity));
		TextView favoriteContent = (TextView) convertView
				.findViewById(R.id.tv_favorite);
		favoriteContent.setText(getFavoriteTitle(favoriteEntity));

		return convertView;
	}

	private View getFavoriteBareView(int position, View convertView) {

		// Always inflates a fresh placeholder view and tags it "favoriteBare", so it never passes
		// the content row's tag check.
		convertView = inflateView(R.layout.item_favorite_bare);
		TextView favoriteContent = (TextView) convertView
				.findViewById(R.id.tv_favorite_bare);
		FavoriteBareItem bareItem = (FavoriteBareItem) getItem(position);
		favoriteContent.setText("暂无" + bareItem.getTitle() + "收藏");
		convertView.setTag("favoriteBare");
		return convertView;
	}

	/**
	 * As an inner class, each instance needs an enclosing adapter. Only the title is used when
	 * drawing, and the icon is just stored.
	 */
	public class FavoriteBareItem extends AbaseAdapter.Item {

		private int icon;

		public FavoriteBareItem(String title, int icon) {
			this.icon = icon;
			setTitle(title);
		}

		public int getIcon() {
			return icon;
		}

		public void setIcon(int icon) {
			this.icon = icon;
		}
	}

	private String getFavoriteTitle(Map<String, Object> favoriteEntity) {

		String title = "";
		Object paramObj = favoriteEntity.get("name");
		// A missing or empty name gives the literal title "No Favorite".
		if (paramObj == null || paramObj.toString().length() == 0) {
			title = "No Favorite";
			return title;
		}

		// "_touchthesis" must be removed before "_thesis", otherwise "_thesis" would be cut out of
		// it and leave "_touch".
		paramObj = paramObj.toString().replace("_touchthesis", "");
		paramObj = paramObj.toString().replace("_thesis", "");
		String[] s = paramObj.toString().split(":");
		// A name containing "hospitalName" is parsed from the unstripped name as a JSON object of
		// strings, and its "hospitalName" is used. Otherwise "Flu:12" gives "Flu", while "a:b:c"
		// and "Flu:" keep the whole stripped string, since split drops trailing empty parts.
		if (paramObj.toString().contains("hospitalName")) {
			String name = favoriteEntity.get("name").toString();
			Gson gson = new Gson();
			Type type = new TypeToken<Map<String, String>>() {
			}.getType();
			Map<String, String> paramList = gson.fromJson(name, type);
			title = paramList.get("hospitalName");
		} else if (s.length == 2) {
			title = s[0];
		} else {
			title = paramObj.toString();
		}
		return title;
	}

	private int getIconFromFavorite(Map<String, Object> favoriteEntity) {
		// Assumes "type" is present. An unknown type returns 0, which makes setBackgroundResource
		// clear the icon background.
		if (favoriteEntity.get("type").equals("疾病")) {
			return R.drawable.icon_disease;
		} else if (favoriteEntity.get("type").equals("大夫")) {
			return R.drawable.icon_doctor;
		} else if (favoriteEntity.get("type").equals("医院")) {
			return R.drawable.icon_hospital;
		} else if (favoriteEntity.get("type").equals("科室")) {
			return R.drawable.icon_faculty;
		} else if (favoriteEntity.get("type").equals("文章")) {
			return R.drawable.icon_article;
		} else {
			return 0;
		}
	}
}
