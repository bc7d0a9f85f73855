/*
 * Screen where the user types a hospital name and a department name, with server-backed
 * suggestions under each field, and returns both names to the caller. Each finished edit in a
 * field sends a search request whose callback fills that field's list and shows its RecyclerView;
 * tapping a suggestion copies it into the field and hides the list. Both fields share the bIgnore
 * flag, so the text change caused by picking a suggestion does not start another search, and
 * selectHospital carries the picked hospital's id into department searches. Save validates both
 * fields and finishes with them as the result; back asks for confirmation when either field has
 * text.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.widget.DividerItemDecoration;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateHospitalActivity extends BaseActivity implements View.OnTouchListener
{
	/**
	 * Response shapes handed to the request builder through clazz(...); the callbacks cast the
	 * received entity back to these types and read content.
	 */
	static final class HospitalResponse extends ResponseEntity
	{
		HospitalContent content;
	}

	static final class FacultyResponse extends ResponseEntity
	{
		List<String> content;
	}

	static final class HospitalData
	{
		String id;
		String city;
		String doctorCount;
		String grade;
		String name;
		String voteCount;
	}

	static final class HospitalItem
	{
		HospitalData data;
		String targetType;
	}

	static final class IsMoreData
	{
		int hospital;
	}

	static final class HospitalContent
	{
		IsMoreData isMore;
		List<HospitalItem> items;
		String key;
	}

	@InjectView(R.id.et_name)
	EditText mName;

	@InjectView(R.id.et_faculty)
	EditText mFaculty;

	@InjectView(R.id.rv_name_associate)
	RecyclerView mNameAssociate;

	@InjectView(R.id.rv_faculty_associate)
	RecyclerView mFacultyAssociate;

	/**
	 * Backing lists of the two adapters; both stay null until the first non-empty response and are
	 * then replaced by that response's list, so a later clear() empties that list in place.
	 */
	List<HospitalItem> nameAssociateItems;
	List<String> facultyItems;

	/**
	 * Height in pixels of one suggestion row, set in onViewCreated from 50dp; the adapters size
	 * their RecyclerViews from it.
	 */
	private int itemHeight;
	/**
	 * Hospital picked from the suggestions; its id goes into department searches, and it is
	 * cleared whenever the name is edited by hand or emptied.
	 */
	private HospitalData selectHospital;

	/**
	 * Row for one hospital suggestion; the click listener is set once per holder and reads
	 * whichever data the latest bindData stored.
	 */
	final class NameHospitalHolder extends RecyclerView.ViewHolder
	{
		TextView mTextView;
		HospitalData data;

		public NameHospitalHolder(View itemView)
		{
			super(itemView);
			mTextView = (TextView) itemView;
			mTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view)
				{
					List<Object> list = new ArrayList<>();
					list.add(view);
					MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/CreateHospitalActivity$NameHospitalHolder$1", "onClick", "onClick(Landroid/view/View;)V");
					KeyboardUtils.hide(CreateHospitalActivity.this);
					selectHospital = data;
					// Set before setText so the afterTextChanged that setText triggers consumes
					// the flag and skips a new search, which keeps selectHospital as just
					// assigned.
					bIgnore = true;
					mName.setText(data.name);
					mName.setSelection(data.name.length());
					nameAssociateItems.clear();
					mNameAdapter.notifyDataSetChanged();
					mNameAssociate.setVisibility(View.GONE);
				}
			});
		}

		public void bindData(HospitalData _data)
		{
			data = _data;


			SpannableString ss = new SpannableString(data.name);
			// Highlights the first occurrence of the current input inside the suggestion: name
			// "City First Hospital" with input "First" gives index 5 and end 10, so characters 5
			// to 9 are colored; when the input does not occur, indexOf returns -1 and no span is
			// set.
			int index = data.name.indexOf(mName.getText().toString());
			int end = index + mName.getText().toString().length();
			ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#46A0F0"));
			if (index > -1)
			{
				ss.setSpan(fcs, index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}

			mTextView.setText(ss);
		}
	}

	RecyclerView.Adapter<NameHospitalHolder> mNameAdapter = new RecyclerView.Adapter<NameHospitalHolder>()
	{

		@Override
		public NameHospitalHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_net_consult_submit_text, parent, false);
			NameHospitalHolder holder = new NameHospitalHolder(textView);
			return holder;
		}

		@Override
		public void onBindViewHolder(NameHospitalHolder holder, int position)
		{
			// A null entry is left unbound, so that row keeps whatever text its view already had.
			HospitalItem item = nameAssociateItems.get(position);
			if (item != null)
			{
				holder.bindData(item.data);
			}
		}

		@Override
		public int getItemCount()
		{
			// Besides returning the size, this resizes the list so at most four rows show: if
			// itemHeight were 100px, 2 items give 200px, 6 items stop at 400px and 0 items give 0.
			int nCount = nameAssociateItems == null ? 0 : nameAssociateItems.size();

			ViewGroup.LayoutParams lp = mNameAssociate.getLayoutParams();
			if (nCount >= 4)
			{
				lp.height = itemHeight * 4;
			} else
			{
				lp.height = itemHeight * nCount;
			}
			mNameAssociate.setLayoutParams(lp);

			return nCount;
		}
	};

	/**
	 * Row for one department suggestion; picking it works like a hospital row but leaves
	 * selectHospital untouched.
	 */
	final class FacultyHolder extends RecyclerView.ViewHolder
	{
		TextView mTextView;
		String data;

		public FacultyHolder(View itemView)
		{
			super(itemView);
			mTextView = (TextView) itemView;
			mTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view)
				{
					List<Object> list = new ArrayList<>();
					list.add(view);
					MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/CreateHospitalActivity$FacultyHolder$1", "onClick", "onClick(Landroid/view/View;)V");
					KeyboardUtils.hide(CreateHospitalActivity.this);
					bIgnore = true;
					mFaculty.setText(data);
					mFaculty.setSelection(data.length());
					facultyItems.clear();
					mFacultyAdapter.notifyDataSetChanged();
					mFacultyAssociate.setVisibility(View.GONE);
				}
			});
		}

		public void bindData(String _data)
		{
			data = _data;

			SpannableString ss = new SpannableString(data);
			// Same first-occurrence highlight as the hospital rows, measured against the
			// department field's current text.
			int index = data.indexOf(mFaculty.getText().toString());
			int end = index + mFaculty.getText().toString().length();
			ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#46A0F0"));
			if (index > -1)
			{
				ss.setSpan(fcs, index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}

			mTextView.setText(ss);
		}
	}

	RecyclerView.Adapter<FacultyHolder> mFacultyAdapter = new RecyclerView.Adapter<FacultyHolder>()
	{
		@Override
		public FacultyHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_net_consult_submit_text, parent, false);
			FacultyHolder holder = new FacultyHolder(textView);
			return holder;
		}

		@Override
		public void onBindViewHolder(FacultyHolder holder, int position)
		{
			String item = facultyItems.get(position);
			if (item != null)
			{
				holder.bindData(item);
			}
		}

		@Override
		public int getItemCount()
		{
			int nCount = facultyItems == null ? 0 : facultyItems.size();

			ViewGroup.LayoutParams lp = mFacultyAssociate.getLayoutParams();
			if (nCount >= 4)
			{
				lp.height = itemHeight * 4;
			} else
			{
				lp.height = itemHeight * nCount;
			}
			mFacultyAssociate.setLayoutParams(lp);

			return nCount;
		}
	};

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		List<Object> list = new ArrayList<>();
		list.add(v);
		list.add(event);
		MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/CreateHospitalActivity", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
		// Touching either suggestion list hides the keyboard; returning false leaves the event
		// unconsumed, so the list still scrolls and its rows still get clicks.
		KeyboardUtils.hide(this);
		return false;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_new_net_consult_submit_create_hospital;
	}

	@Override
	protected void onViewCreated(View view)
	{
		// Computed before the adapters are attached, because getItemCount multiplies by it and the
		// RecyclerView can ask for the count once an adapter is set.
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

		// Binds the fields here, so the lines below and every later listener that uses mName,
		// mFaculty or the two lists depend on this call having run.
		ButterKnife.inject(this, view);

		mNameAssociate.setLayoutManager(new LinearLayoutManager(view.getContext()));
		mNameAssociate.addItemDecoration(new DividerItemDecoration());
		mNameAssociate.setAdapter(mNameAdapter);
		mNameAssociate.setOnTouchListener(this);

		mFacultyAssociate.setLayoutManager(new LinearLayoutManager(view.getContext()));
		mFacultyAssociate.addItemDecoration(new DividerItemDecoration());
		mFacultyAssociate.setAdapter(mFacultyAdapter);
		mFacultyAssociate.setOnTouchListener(this);
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar)
	{
		titlebar.setTitle("添加医院科室信息");
	}

	@OnTextChanged(value = R.id.et_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void onAfterNameChanged(Editable editable)
	{
		// The key is trimmed, so input of only spaces counts as empty: the list is cleared and
		// hidden and any picked hospital is dropped.
		String key = editable.toString().trim();
		if (key.length() == 0)
		{
			if (nameAssociateItems != null)
			{
				nameAssociateItems.clear();
			}
			mNameAssociate.setVisibility(View.GONE);
			selectHospital = null;
			return;
		}

		// A set flag means this change came from picking a suggestion; the flag is consumed and no
		// search is sent.
		if (this.bIgnore)
		{
			this.bIgnore = false;
		} else
		{
			// Hand edits drop the picked hospital, then request page 1 with up to 20 hospital
			// matches for the key.
			selectHospital = null;
			new BaseRequest.Builder().api("user_search4new").put("key", key).put("targetType", "hospital").put("pageId", "1").put("pageSize", "20").clazz(HospitalResponse.class).callback(new RequestCallback() {
				@Override
				public void onReceived(long requestId, BaseRequest request, ResponseEntity entity)
				{
					HospitalResponse resp = (HospitalResponse) entity;
					if (resp != null && resp.content != null && resp.content.items != null && resp.content.items.size() > 0)
					{
						mNameAssociate.setVisibility(View.VISIBLE);
						nameAssociateItems = resp.content.items;
						mNameAdapter.notifyDataSetChanged();
					} else
					{
						mNameAssociate.setVisibility(View.GONE);
					}
				}
			}).request();
		}
	}

	@OnFocusChange(R.id.et_name)
	void onNameFocusChange(View v, boolean hasFocus)
	{
		// Gaining focus in one field empties and hides the other field's suggestions, so the two
		// lists are not left open side by side.
		if (hasFocus)
		{
			if (facultyItems != null)
			{
				facultyItems.clear();
			}
			mFacultyAdapter.notifyDataSetChanged();
			mFacultyAssociate.setVisibility(View.GONE);
		}
	}

	@OnFocusChange(R.id.et_faculty)
	void onFacultyFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			if (nameAssociateItems != null)
			{
				nameAssociateItems.clear();
			}
			mNameAdapter.notifyDataSetChanged();
			mNameAssociate.setVisibility(View.GONE);
		}
	}

	@OnTextChanged(value = R.id.et_faculty, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void onAfterFacultyChanged(Editable editable)
	{
		String key = editable.toString().trim();
		// Unlike the name field, emptying the department keeps selectHospital.
		if (key.length() == 0)
		{
			if (facultyItems != null)
			{
				facultyItems.clear();
			}
			mFacultyAssociate.setVisibility(View.GONE);
			return;
		}

		if (this.bIgnore)
		{
			this.bIgnore = false;
		} else
		{
			// With no picked hospital the search is sent with hospitalId "0"; with one,
			// suggestions are asked for that hospital's id.
			String hospitalId = "0";
			if (selectHospital != null)
			{
				hospitalId = selectHospital.id;
			}
			new BaseRequest.Builder().api("netcase_getSearchedFacultyNames").put("hospitalId", hospitalId).put("inputName", key).clazz(FacultyResponse.class).callback(new RequestCallback() {
				@Override
				public void onReceived(long requestId, BaseRequest request, ResponseEntity entity)
				{
					FacultyResponse resp = (FacultyResponse) entity;
					if (resp != null && resp.content != null && resp.content.size() > 0)
					{
						facultyItems = resp.content;
						mFacultyAssociate.setVisibility(View.VISIBLE);
						mFacultyAdapter.notifyDataSetChanged();
					} else
					{
						mFacultyAssociate.setVisibility(View.GONE);
					}
				}
			}).request();
		}
	}

	/**
	 * Shared by both fields: a suggestion click sets it, and the next non-empty afterTextChanged
	 * in either field clears it.
	 */
	private boolean bIgnore = false;

	@OnClick(R.id.btn_save)
	void onSaveClick(View v)
	{
		KeyboardUtils.hide(this);
		String name = mName.getText().toString().trim();
		String faculty = mFaculty.getText().toString().trim();

		// The name is checked first, so with both fields empty only the hospital toast shows; on
		// success the trimmed names go back as the extras name and faculty with RESULT_OK, and the
		// picked hospital's id is not included.
		if (name.length() == 0)
		{
			ToastUtil.shortShow("请输入医院名称");
		} else if (faculty.length() == 0)
		{
			ToastUtil.shortShow("请输入科室名称");
		} else
		{
			Intent data = new Intent();
			data.putExtra("name", name);
			data.putExtra("faculty", faculty);
			setResult(Activity.RESULT_OK, data);

			finish();
		}
	}

	@Override
	protected void onBackKeyPressed()
	{
		String h = mName.getText().toString().trim();
		String f = mFaculty.getText().toString().trim();
		// Any non-blank text opens a two-button dialog; only the right button goes back, through
		// onBackPressed, while the left button's handler does nothing. With both fields blank, the
		// base class handles back at once.
		if (h.length() > 0 || f.length() > 0)
		{
			DialogUtils.get2BtnDialog(this, "返回后当前填写的内容将丢失哦~", "", "再想想", "确定", new DialogUtils.OnDialogButtonsClickListener() {
				@Override
				public void onLeftClick()
				{

				}

				@Override
				public void onRightClick()
				{
					CreateHospitalActivity.this.onBackPressed();
				}
			}).show();
		} else
		{
			super.onBackKeyPressed();
		}
	}
}
