/*
 * Shows one article's comments as a paged list and lets the user post a new comment.
 * requestArticleCommentList sends a GET through entityListClient with the "articleId" intent extra
 * and the page values in pageEntity. Its callback copies the returned paging into pageEntity and
 * appends the rows to the list. Posting goes through a lazily created entityClient. Its callback
 * resets pageEntity, clears the rows and requests the list again, so the list is rebuilt after
 * every post.
 */
package com.selvotec.android.activity.article;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.AbstractActivity;
import com.selvotec.android.activity.ListActivity;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.adapter.article.ArticleCommentListAdapter;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;

import java.util.List;
import java.util.Map;

public class ArticleCommentListActivity extends ListActivity{

	private ArticleCommentListAdapter articleCommentListAdapter;
	private HttpEntityClient entityClient;
	private HttpEntityListClient entityListClient;
	/**
	 * The same instance is handed to the adapter in onInitAdapter and read for pageId and pageSize
	 * on every list request. That is why it is updated in place (reset, pageEntity(page)) and
	 * never replaced: replacing it would leave the adapter and the requests on different paging
	 * state.
	 */
	private PageEntity pageEntity = new PageEntity();

	private HTTPEntityResponseCallBack entityResponseCallBack = new HTTPEntityResponseCallBack() {

		@Override
		public void onErrorCallBack(String actionName, int errorCode, String msg) {
			removeProgress();
			showTip(msg);
		}

		@Override
		public void onHttpEntityCallback(String actionName, int errorCode,
				String errMsg, Map<String, Object> entity) {
			// Only a zero errorCode counts as success; only then is the tip shown and the input
			// emptied. On any other code the typed text stays in the field.
			if (errorCode == 0) {
				showTip("评论已提交，待审核通过后即可展示");
				((EditText) findViewById(R.id.et_comment)).setText("");
			}
			
			// This reload runs after every post result, successful or not. Paging and rows are
			// dropped first, so the reply is added to an empty list instead of after the old rows.
			pageEntity.reset();
			getmList().clear();
			requestArticleCommentList();
		}
	};

	private HTTPEntityListResponseCallBack entityListResponseCallBack = new HTTPEntityListResponseCallBack() {

		@Override
		public void onErrorCallBack(String actionName, int errorCode, String msg) {
			removeProgress();
			showTip(msg);
		}

		@Override
		public void onHttpEntityListCallback(String actionName, int errorCode,
				String errMsg, List<Map<String, Object>> entitys,
				PageEntity page) {
			if (page != null) {
				// The next requestListViewNextPage call reads pageId from this shared object, so
				// paging only advances when the server sends a page.
				pageEntity.pageEntity(page);
			}
			removeProgress();
			if (entitys != null) {
				// Rows are appended after the ones already held. entitys is emptied once handed
				// over, and a null list leaves the view untouched.
				addAll(entitys);
				entitys.clear();
				invalidateListViewByFetched(true);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The keyboard starts hidden, and the window resizes when it opens so the bottom comment
		// bar is not covered.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	@Override
	protected void onInitialize() {
		super.onInitialize();
		entityListClient = new HttpEntityListClient();
		entityListClient.setCallBack(entityListResponseCallBack);
	}

	@Override
	protected void onInitAdapter() {
		// The adapter works over the activity's own list from getmList(), which the callbacks fill
		// and clear.
		articleCommentListAdapter = new ArticleCommentListAdapter(this,
				getmList(), R.layout.item_article_comment, pageEntity, "评论",
				true);
	}

	@Override
	protected View.OnTouchListener getToucheEventListenner() {
		return null;
	}

	@Override
	protected View getHeaderView() {
		return null;
	}

	@Override
	protected View getTopView() {
		return getLayoutInflater().inflate(R.layout.layout_screen_comment,
				null);
	}

	@Override
	protected View getBottomView() {
		return getLayoutInflater().inflate(R.layout.layout_article_comment,
				null);
	}

	@Override
	protected void onSetTopRightButton(TextView topRightButton) {
		super.onSetTopRightButton(topRightButton);
		topRightButton.setText("发表评论");
	}

	@Override
	protected int getDividerHeight() {
		return 3;
	}

	@Override
	protected Drawable getListViewDivider() {
		return getResources().getDrawable(R.color.clear);
	}

	@Override
	protected Drawable getListSelector() {
		return null;
	}
	@Override
	protected int getListSelectorDrawableRes() {
		return 0;
	}

	@Override
	protected AbstractActivity.Margin getListViewMargin() {
		return null;
	}

	@Override
	protected ListAdapter getListAdapter() {
		return articleCommentListAdapter;
	}

	@Override
	protected void onListViewItemClick(AdapterView<?> parent, View view,
			int position, long id) {
	}

	@Override
	public void onTopRightClick(View v) {
		// Blank or whitespace-only input is never posted. Instead the field takes focus and gets a
		// synthetic ACTION_UP at (1,1) with zero times, acting as a tap on the field.
		if (((EditText) findViewById(R.id.et_comment)).getEditableText().toString().trim().length() > 0) {
			postArticleComment();
		}else{
			((EditText) findViewById(R.id.et_comment)).requestFocus();
			((EditText) findViewById(R.id.et_comment)).dispatchTouchEvent(
					MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		}
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		requestArticleCommentList();
	}

	@Override
	protected void requestListViewNextPage() {
		requestArticleCommentList();
	}

	/**
	 * reset drops the parameters of the previous request, and cache cycle 0 is set before each
	 * request. The page sent is whatever pageEntity holds at call time.
	 */
	private void requestArticleCommentList() {
		entityListClient.reset();
		entityListClient.setCacheCycle(0);
		entityListClient.putServiceName("getArticleCommentList");
		entityListClient.putGetParams("articleId", getIntent().getStringExtra("articleId"));
		entityListClient.putGetParams("pageId", pageEntity.getPageId());
		entityListClient.putGetParams("pageSize", pageEntity.getPageSize());
		showProgress();
		entityListClient.asyncRequestEntityList();
	}

	/**
	 * entityClient is built on the first post and reused after that. The content is sent
	 * untrimmed, and userId is added only for a logged-in user.
	 */
	private void postArticleComment() {
		hideInputMethod(findViewById(R.id.et_comment));
		if (entityClient == null) {
			entityClient = new HttpEntityClient();
			entityClient.setCallBack(entityResponseCallBack);
		}
		entityClient.reset();
		entityClient.putServiceName("newArticleComment");
		entityClient.putPostParams("articleId", getIntent().getStringExtra("articleId"));
		entityClient.putPostParams("content", ((EditText) findViewById(R.id.et_comment)).getEditableText().toString());
		if(User.newInstance().isLogined()){
			entityClient.putPostParams("userId", User.newInstance().getUserId());
		}
		showProgress("发表中...");
		entityClient.asyncRequestEntity();
	}

	/**
	 * Applies the same non-blank check as onTopRightClick, but on empty input it shows a tip
	 * instead of focusing the field.
	 */
	public void newCommentSubmit(View v) {
		if (checkComment()) {
			postArticleComment();
		}
	}

	private boolean checkComment() {
		boolean OK = ((EditText) findViewById(R.id.et_comment)).getEditableText().toString().trim().length() > 0;
		if (!OK) {
			showTip("请输入评论内容");
		}
		return OK;
	}
}
