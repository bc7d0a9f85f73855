/*
 * Shows the user's favorites as a sectioned list filtered by a radio group, and lets the user open
 * or delete entries. Each check change sets selectType and the section titles, then setupListView
 * reloads data from the shared Favorite object and installs a fresh adapter. onResume forces the
 * "all" choice, so the list is first built there and not in onCreate. Deletions go through the
 * context menu: ids are removed one by one from Favorite, then the list is reloaded with the same
 * selectType and the existing adapter is refreshed. Item clicks pass the chosen id and name to the
 * target activity through a back-info extra.
 */
package com.selvotec.android.selvotec.activity.favorite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.selvotec.android.R;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.platform.data.adapter.favorite.FavoriteListAdapter;
import com.selvotec.android.platform.data.datasource.favorite.Favorite;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends SelvotecActivity implements RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    private ListView favoriteListView;
    private RadioGroup radioGroup;
    private String[] sectionTitles;
    private FavoriteListAdapter favoriteAdpater;
    //选中的收藏类型
    private int selectType;

    private Favorite favorite;
    /**
     * 三个item类型。
     */
    private final static int ITEM_DEFAULT = 0;
    private final static int ITEM_NONE = 1;
    private final static int ITEM_SECTION = 2;
    //	 0：全部收藏；1：疾病；2：医生；3：医院；4：科室
    private static final int FAVORITE_ALL = 0;
    private static final int FAVORITE_DISEASE = 1;
    private static final int FAVORITE_DOCTOR = 2;
    private static final int FAVORITE_HOSPITAL = 3;
    private static final int FAVORITE_HOSPITALFACULTY = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // favorite must exist before the first onCheckedChanged, since both setupListView and
        // deleteFavorites read it.
        favorite = Favorite.newInstance();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setSelvotecContentView(R.layout.layout_favorite);
        this.setRadioIndexAcInfo(new SelvotecBackACInfo(FavoriteActivity.class, "医院首页"));

        radioGroup = (RadioGroup) findViewById(R.id.favorite_navigate_rd);
        radioGroup.setOnCheckedChangeListener(this);
    }

    private void setupListView() {

        favoriteListView = (ListView) findViewById(R.id.listView_favoriteList);

        // 数据结构准备
        favorite.getFavoriteList(selectType);

        // A new adapter is built on every category change, binding the keys iv1, name and iv2 to
        // the three views of item_favorite and using sectionTitles for header rows; the titles
        // must already match selectType, which onCheckedChanged ensures by setting both before
        // calling here.
        favoriteAdpater =
                new FavoriteListAdapter(this, favorite.getSections(), R.layout.item_favorite, new String[]{"iv1", "name", "iv2"}, new int[]{R.id.favorite_item_left_img, R.id.tv_favorite_name, R.id.favorite_item_right_img}, R.layout.item_section_title, sectionTitles);

        favoriteListView.setAdapter(favoriteAdpater);
        // The context menu and the click listener are attached only when favorite reports so.
        if (favorite.isRegistContextMenu()) {
            registerForContextMenu(favoriteListView);
            favoriteListView.setOnItemClickListener(this);
        }
    }

    /**
     * 选择了不同的分类。
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside these five cases leaves selectType and sectionTitles unchanged, so the
        // list reloads with the previous choice.
        switch (checkedId) {
            case R.id.favorite_all:
                // The codes 0 to 4 match FAVORITE_ALL through FAVORITE_HOSPITALFACULTY.
                selectType = 0;
                sectionTitles = new String[]{"我收藏的疾病", "我收藏的医生", "我收藏的医院", "我收藏的科室"};
                break;
            case R.id.favorite_disease:
                selectType = 1;
                sectionTitles = new String[]{"我收藏的疾病"};
                break;
            case R.id.favorite_doctor:
                selectType = 2;
                sectionTitles = new String[]{"我收藏的医生"};
                break;
            case R.id.favorite_hospital:
                selectType = 3;
                sectionTitles = new String[]{"我收藏的医院"};
                break;
            case R.id.favorite_faculty:
                selectType = 4;
                sectionTitles = new String[]{"我收藏的科室"};
                break;
        }
        setupListView();
    }

    /**
     * 长按弹出菜单。
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The menu has one entry, so onContextItemSelected never checks which item was picked.
        menu.add("删除");

    }

    /**
     * 点击菜单中删除选项的操作。
     */
    public boolean onContextItemSelected(MenuItem item) {
        // The cast holds because the menu is registered only on favoriteListView, and an
        // AdapterView supplies AdapterContextMenuInfo for long presses.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int selectPostion = menuInfo.position;
        // A section header asks for confirmation before deleting its whole group, a normal row is
        // deleted at once, and an empty placeholder row only shows a toast.
        switch (favoriteAdpater.itemType(selectPostion)) {
            case ITEM_SECTION:
                allDeleteDialog(this, selectPostion).show();
                break;
            case ITEM_DEFAULT:
                deleteFavorites(favoriteAdpater.getDelFavoriteIds(0, selectPostion));
                break;
            case ITEM_NONE:
                Toast.makeText(FavoriteActivity.this, "空数据不能删除", Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }

    /**
     * 当点击全删操作时 弹框提示。
     */
    public Dialog allDeleteDialog(Context context, final int selectPostion) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.icon);
        builder.setTitle("好大夫在线");
        builder.setMessage("确定要删除所有吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Ids are fetched when the user confirms, not when the dialog opens; a null or
                // empty result shows the same toast as an empty row.
                List<String> favoriteIds = favoriteAdpater.getDelFavoriteIds(FAVORITE_DOCTOR, selectPostion);
                if (favoriteIds != null && favoriteIds.size() > 0) {
                    deleteFavorites(favoriteIds);
                } else {
                    Toast.makeText(FavoriteActivity.this, "空数据不能删除", Toast.LENGTH_SHORT).show();
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

            }
        });
        return builder.create();
    }

    private void deleteFavorites(List<String> favoriteIds) {
        // Each id is removed individually, and the list is reloaded once afterwards for the
        // current selectType.
        for (String f : favoriteIds) {
            favorite.deleteFavorite(f);
        }
        // The adapter is refreshed only when reloading returns true, and the current adapter is
        // reused instead of being rebuilt as in setupListView.
        if (favorite.getFavoriteList(selectType)) {
            favoriteAdpater.notifySectionDataSource();
            favoriteAdpater.notifyDataSetInvalidated();
        }
    }

    protected void onResume() {
        super.onResume();

        RadioButton rb = (RadioButton) findViewById(R.id.favorite_all);
        // Every resume selects "all" and reloads the list through onCheckedChanged. The list
        // is built here rather than in onCreate.
        if (rb.isChecked()) {
            // Calling setChecked(true) on a button that is already checked does not fire the
            // group's listener, so the handler is called directly.
            onCheckedChanged(radioGroup, R.id.favorite_all);
        } else {
            rb.setChecked(true);
        }
    }

    /**
     * 点击收藏项进入相关的界面
     */
    public void onItemClick(AdapterView<?> favoriteListView, View view, int postion, long id) {

        List<String> favoriteNames = new ArrayList<String>();

        // 只有可点击的项才跳转。
        if (!favoriteAdpater.isClicked(postion)) {
            return;
        }
        Object favoriteNamesObj = favoriteAdpater.getFavoriteNameByPostion(postion);

        // Index 0 holds the favorite's id and index 1 its display name cut before the first
        // parenthesis; for example "abc(def)" becomes "abc", while a name without "(" is kept
        // whole.
        favoriteNames.add(0, favoriteAdpater.getfFavoriteIdByPostion(postion));
        if (favoriteNamesObj.toString().contains("(")) {
            favoriteNames.add(1, favoriteNamesObj.toString().split("\\(")[0]);
        } else {
            favoriteNames.add(1, favoriteNamesObj.toString());
        }
        // The back info names this activity and carries the id and name list, and the adapter
        // picks the target class for each row.
        SelvotecBackACInfo currentInfo = new SelvotecBackACInfo(FavoriteActivity.class, "收藏", true, favoriteNames);
        Intent it = new Intent(this, favoriteAdpater.getToClass(postion));
        it.putExtra("defaultAc", currentInfo);
        selvotecStartActivity(it);

    }
}
