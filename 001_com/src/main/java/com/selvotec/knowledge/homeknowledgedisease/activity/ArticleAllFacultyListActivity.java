/*
 * Shows every faculty in two four-column grids, a common group and an other group, and opens a
 * faculty's page when one is tapped. onViewCreated injects the views, sets up both grids and sends
 * one request. Its callback stores the parsed entity, creates each adapter if it is still missing,
 * gives the adapter its list and installs a click listener. Each nested adapter keeps a reference
 * to its list and binds a cell's name and picture through an inner holder that reads that same
 * list. A tap is first reported to MobileDispatcher and then passed to the listener, which starts
 * ArticleFacultyActivity with the item's id and name.
 */
package com.selvotec.knowledge.homeknowledgedisease.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.homeknowledgedisease.entity.ArticleFacultyAllEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen only works after onViewCreated has run, because the grids are filled from the request
 * it sends.
 */
public class ArticleAllFacultyListActivity extends BaseActivity {

    @InjectView(R.id.rv_common_faculty)
    RecyclerView rvCommonFaculty;
    @InjectView(R.id.rv_other_faculty)
    RecyclerView rvOtherFaculty;
    /**
     * The two adapters are created on the first successful response and reused on any later one.
     */
    private ArticleFacultyCommonAdapter mArticleFacultyCommonAdapter;
    private ArticleFacultyOtherAdapter mArticleFacultyOtherAdapter;
    /**
     * Holds the last successful response. Both grids read their lists from its content.
     */
    private ArticleFacultyAllEntity mArticleFacultyAllEntity;


    /**
     * 页面启动  入口
     */
    public static void startActivity(Activity act) {
        Intent intent = new Intent(act, ArticleAllFacultyListActivity.class);
        act.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_faculty_list_all;
    }

    @Override
    protected void onViewCreated(View view) {
        // Injection must come before any use of rvCommonFaculty or rvOtherFaculty, or those fields
        // are still null.
        ButterKnife.inject(this);

        // Four columns, so for example ten items fill two full rows and leave two cells in a
        // third. Nested scrolling is turned off for this list.
        rvCommonFaculty.setLayoutManager(new GridLayoutManager(this, 4));
        rvCommonFaculty.setNestedScrollingEnabled(false);

        rvOtherFaculty.setLayoutManager(new GridLayoutManager(this, 4));
        rvOtherFaculty.setNestedScrollingEnabled(false);


        // The request goes out once for each call to onViewCreated. Nothing on the screen is
        // filled until it answers.
        requestDeleteSubDisease();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("全部科室");
    }

    /**
     * 请求全部科室列表（常见科室与其他科室）
     */
    public void requestDeleteSubDisease() {
        // The api name picks the server call, and clazz is the type the response is parsed into.
        // The cast at the success branch depends on that type.
        new BaseRequest.Builder()
                .api("article_getAllFirstFacultyList")
                .clazz(ArticleFacultyAllEntity.class)
                .request(new RequestCallback() {
                    @Override
                    public void onReceived(long requestId, BaseRequest baseRequest, ResponseEntity responseEntity) {
                        // A null response is dropped silently, so both grids stay empty.
                        if (responseEntity != null) {
                            // Any non-zero errorCode counts as failure. The server's msg is shown
                            // as a short toast, and the grids and the stored entity stay as they
                            // were.
                            if (responseEntity.errorCode != 0) {
                                ToastUtil.shortShow(responseEntity.msg);
                            } else {
                                mArticleFacultyAllEntity = (ArticleFacultyAllEntity) responseEntity;

                                // The null check keeps a single adapter across repeated responses,
                                // so a second answer only replaces its data.
                                if (mArticleFacultyCommonAdapter == null) {
                                    mArticleFacultyCommonAdapter = new ArticleFacultyCommonAdapter();
                                }
                                rvCommonFaculty.setAdapter(mArticleFacultyCommonAdapter);
                                // setData keeps the list reference without copying it and calls
                                // notifyDataSetChanged, so the grid redraws from this response.
                                mArticleFacultyCommonAdapter.setData(mArticleFacultyAllEntity.content.sevenFaculty);
                                // The listener is read only when a cell is tapped, so setting it
                                // after setData is fine as long as the response arrives before any
                                // tap.
                                mArticleFacultyCommonAdapter.setOnItemClickListener(new ArticleFacultyCommonAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ArticleFacultyAllEntity.SevenFaculty item) {
                                        // A null or empty id or name is sent as "" so the next
                                        // screen never gets a null extra.
                                        ArticleFacultyActivity.startActivity(
                                                ArticleAllFacultyListActivity.this,
                                                TextUtils.isEmpty(item.facultyId) ? "" : item.facultyId,
                                                TextUtils.isEmpty(item.facultyName) ? "" : item.facultyName);
                                    }
                                });


                                // The other group is built the same way as the common one, from
                                // content.otherFaculty.
                                if (mArticleFacultyOtherAdapter == null) {
                                    mArticleFacultyOtherAdapter = new ArticleFacultyOtherAdapter();
                                }
                                rvOtherFaculty.setAdapter(mArticleFacultyOtherAdapter);
                                mArticleFacultyOtherAdapter.setData(mArticleFacultyAllEntity.content.otherFaculty);
                                mArticleFacultyOtherAdapter.setOnItemClickListener(new ArticleFacultyOtherAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ArticleFacultyAllEntity.OtherFaculty item) {
                                        ArticleFacultyActivity.startActivity(
                                                ArticleAllFacultyListActivity.this,
                                                TextUtils.isEmpty(item.facultyId) ? "" : item.facultyId,
                                                TextUtils.isEmpty(item.facultyName) ? "" : item.facultyName);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * The class is static and has no link back to the activity; all its output goes through
     * onItemClickListener.
     */
    private static class ArticleFacultyCommonAdapter extends RecyclerView.Adapter {
        private ArrayList<ArticleFacultyAllEntity.SevenFaculty> sevenFaculties;
        private OnItemClickListener onItemClickListener;

        /**
         * Passing null empties the grid, because getItemCount then returns 0.
         */
        public void setData(ArrayList<ArticleFacultyAllEntity.SevenFaculty> sevenFaculties) {
            this.sevenFaculties = sevenFaculties;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArticleDiseaseHolderView(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.article_disease_type_item, parent, false));
        }

        /**
         * position is the one at bind time. If the list changes without a rebind, a tap reads the
         * entry that now sits at that index.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ArticleDiseaseHolderView fdarhv = (ArticleDiseaseHolderView) holder;
            fdarhv.bindData(position);
            fdarhv.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // The tap is reported with this class's internal name and the onClick
                    // descriptor before it is handled.
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/knowledge/homeknowledgedisease/activity/ArticleAllFacultyListActivity$ArticleFacultyCommonAdapter$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // A null entry in the list is ignored on tap. Any other entry needs
                    // onItemClickListener to have been set already.
                    if (sevenFaculties.get(position) != null) {
                        onItemClickListener.onItemClick(sevenFaculties.get(position));
                    }
                }
            });
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A list that was never set counts as zero items, so RecyclerView asks for no holders.
            return sevenFaculties == null ? 0 : sevenFaculties.size();
        }

        /**
         * The holder is an inner class, so bindData reads the adapter's current sevenFaculties
         * directly.
         */
        class ArticleDiseaseHolderView extends RecyclerView.ViewHolder {

            private TextView mTitle;
            private ImageView mImageView;

            ArticleDiseaseHolderView(View itemView) {
                super(itemView);
                mTitle = (TextView) itemView.findViewById(R.id.tv_disease_type);
                mImageView = (ImageView) itemView.findViewById(R.id.iv_disease);
            }

            void bindData(final int position) {
                // The guard stops a bind from running against a missing or empty list.
                if (sevenFaculties != null && sevenFaculties.size() > 0) {
                    // An empty or null name shows as blank text.
                    mTitle.setText(TextUtils.isEmpty(sevenFaculties.get(position).facultyName) ? "" : sevenFaculties.get(position).facultyName);

                    // With no image URL the default drawable is set right away. Otherwise the
                    // image helper loads the URL into the view and is also given that drawable.
                    if (TextUtils.isEmpty(sevenFaculties.get(position).facultyImg)) {
                        mImageView.setImageResource(R.drawable.icon_article_faculty_default);
                    } else {
                        HelperFactory.getInstance().getImaghelper().load(sevenFaculties.get(position).facultyImg, mImageView, R.drawable.icon_article_faculty_default);
                    }
                }
            }
        }

        interface OnItemClickListener {
            void onItemClick(ArticleFacultyAllEntity.SevenFaculty item);
        }
    }

    /**
     * This adapter mirrors ArticleFacultyCommonAdapter for OtherFaculty items, with the same
     * layout, binding and tap rules.
     */
    private static class ArticleFacultyOtherAdapter extends RecyclerView.Adapter {
        private ArrayList<ArticleFacultyAllEntity.OtherFaculty> otherFaculties;
        private OnItemClickListener onItemClickListener;

        /**
         * The list reference is stored as given, and the grid is told to redraw.
         */
        public void setData(ArrayList<ArticleFacultyAllEntity.OtherFaculty> otherFaculties) {
            this.otherFaculties = otherFaculties;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArticleDiseaseHolderView(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.article_disease_type_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ArticleDiseaseHolderView fdarhv = (ArticleDiseaseHolderView) holder;
            fdarhv.bindData(position);
            fdarhv.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/knowledge/homeknowledgedisease/activity/ArticleAllFacultyListActivity$ArticleFacultyOtherAdapter$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Null entries are skipped. A non-null entry needs the listener to have been
                    // set before the tap.
                    if (otherFaculties.get(position) != null) {
                        onItemClickListener.onItemClick(otherFaculties.get(position));
                    }
                }
            });
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // Zero items while no list has been set.
            return otherFaculties == null ? 0 : otherFaculties.size();
        }

        class ArticleDiseaseHolderView extends RecyclerView.ViewHolder {

            private TextView mTitle;
            private ImageView mImageView;

            ArticleDiseaseHolderView(View itemView) {
                super(itemView);
                mTitle = (TextView) itemView.findViewById(R.id.tv_disease_type);
                mImageView = (ImageView) itemView.findViewById(R.id.iv_disease);
            }

            void bindData(final int position) {
                // Binding is skipped when the list is missing or empty.
                if (otherFaculties != null && otherFaculties.size() > 0) {
                    mTitle.setText(TextUtils.isEmpty(otherFaculties.get(position).facultyName) ? "" : otherFaculties.get(position).facultyName);

                    // No URL means the default faculty icon. Otherwise the image helper loads the
                    // URL and is given the same icon.
                    if (TextUtils.isEmpty(otherFaculties.get(position).facultyImg)) {
                        mImageView.setImageResource(R.drawable.icon_article_faculty_default);
                    } else {
                        HelperFactory.getInstance().getImaghelper().load(otherFaculties.get(position).facultyImg, mImageView, R.drawable.icon_article_faculty_default);
                    }
                }
            }
        }

        interface OnItemClickListener {
            void onItemClick(ArticleFacultyAllEntity.OtherFaculty item);
        }
    }
}
