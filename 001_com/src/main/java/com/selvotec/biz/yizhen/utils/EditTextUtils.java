/*
 * Helpers that attach listeners to an EditText and keep a companion TextView in step with its
 * text. Some helpers show a length counter or a "still needed" prompt, one truncates input at a
 * limit, and one lets the field scroll inside a scrolling parent. Each helper registers its
 * listener once, and that listener then runs on every edit or focus change. The length helpers
 * compute their result from the current text length on each change and rewrite the hint view's
 * text, visibility or color.
 */
package com.selvotec.biz.yizhen.utils;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.comm.utils.TextUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.async.HelperFactory;

import java.util.ArrayList;
import java.util.List;

public class EditTextUtils {
    /**
     * Callback for setTextLimit; each method fires only when the length crosses maxLength, not on
     * every edit past it.
     */
    public interface OnTextLengthChangeListener {
        /**
         * 文字长度超过最大限制
         */
        void onLengthOverMax();

        /**
         * 文字长度恢复正常
         */
        void onLengthRecoverNormal();
    }
	/**
	 * While a finger is down on this field, the touch listener stops the enclosing scroll
	 * container from taking the gesture, so the EditText can scroll its own content. On lift, the
	 * container gets touches back.
	 */
	public static void handleTouchInScrollView(EditText edit) {
		final int editTextId = edit.getId();
		edit.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				list.add(event);
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/utils/EditTextUtils$1", "onTouch",
						"onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				// The id captured at setup is compared with the touched view, so the listener acts
				// only for the field it was installed on.
				if (v.getId() == editTextId) {
					// The disallow request is passed up through the ancestors, so an outer
					// ScrollView will not intercept while the finger is down.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_UP:
							v.getParent().requestDisallowInterceptTouchEvent(false);
							break;
					}
				}
				// Returning false leaves the event unconsumed, so the EditText still handles
				// cursor placement and scrolling itself.
				return false;
			}
		});
	}

    /**
     * 监听输入框的文字长度：超过或恢复最大长度时通知listener，长度达到minLength后在viewMax中显示 当前长度/最大长度
     *
     * @param edit      目标输入框
     * @param viewMax   显示长度提示的TextView
     * @param maxLength 最大长度
     * @param minLength 开始显示长度提示的长度
     * @param listener  长度超过或恢复最大长度时的回调
     */
    public static void setTextLimit(EditText edit, final TextView viewMax, final int maxLength, final int minLength, final OnTextLengthChangeListener listener) {
        // A one-element array lets the anonymous watcher record the pre-change length between
        // beforeTextChanged and onTextChanged, since a captured local cannot be reassigned.
        final int[] textLengthBeforeChanged = new int[1];
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textLengthBeforeChanged[0] = charSequence.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Fires only on the upward crossing. With maxLength 100, a change from 100 to 101
                // calls onLengthOverMax, but a change from 101 to 102 does not; listener must be
                // non-null.
                if (charSequence.length() > maxLength) {
                    if (textLengthBeforeChanged[0] <= maxLength) {
                        listener.onLengthOverMax();
                    }
                }
                // The downward crossing: going from 102 to 99 calls onLengthRecoverNormal once.
                if (textLengthBeforeChanged[0] > maxLength && charSequence.length() <= maxLength) {
                    listener.onLengthRecoverNormal();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With minLength 80 and maxLength 100, a length of 105 shows "105/100" in red and
                // a length of 79 hides the view. Passing minLength 0 keeps the counter always
                // visible.
                if (editable.length() >= minLength) {
                    showTextLengthHint(viewMax, editable.length(), maxLength);
                } else {
                    hideTextView(viewMax);
                }
            }
        });
    }

    private static void showTextLengthHint(TextView textView, int currentLength, int maxLength) {
        if (textView.getVisibility() != View.VISIBLE) {
            textView.setVisibility(View.VISIBLE);
        }
        // The counter stays visible past the maximum and only its color changes; nothing here
        // trims the text.
        textView.setText(currentLength + "/" + maxLength);
        if (currentLength > maxLength) {
            textView.setTextColor(getResources().getColor(R.color.red));
        } else {
            textView.setTextColor(getResources().getColor(R.color.common_g3));
        }
    }

    private static void hideTextView(TextView textView) {
        if (textView.getVisibility() == View.VISIBLE) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Colors come from the application instance's resources, so no Activity context is needed.
     */
    private static Resources getResources() {
        return SelvotecApplication.getInstance().getResources();
    }

    /**
     * 根据 EditText输入内容限制长度（设置hint）
     * @param editText 目标 EditText
     * @param hintTextView 显示hint 的达标TextView
     * @param limitLenght  限制的长度
     */
    public static void setEditChangeListener(final EditText editText, final TextView hintTextView ,final int limitLenght) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher detaches itself before calling setText, so the truncation does not
                // re-enter onTextChanged; it reattaches at the end.
                editText.removeTextChangedListener(this);
                // The hint shows the number of characters still allowed. With a limit of 20, 15
                // typed characters show "5".
                int tempt = limitLenght - s.toString().length();
                if (tempt <= 0) {
                    // At or over the limit, the text is cut to the first limitLenght characters
                    // and the cursor moves to the end. Pasting 23 characters with a limit of 20
                    // leaves 20 and shows "0".
                    editText.setText(s.subSequence(0, limitLenght));
                    editText.invalidate();
                    editText.setSelection(editText.getText().length());
                    hintTextView.setText("0");
                } else {
                    hintTextView.setText(tempt + "");
                    hintTextView.setVisibility(View.VISIBLE);
                }
                editText.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 未达到最少字数时提示还需描述的字数，达到后显示 当前字数/1000
     *
     * @param editText
     * @param hintTextView
     * @param limitLenght
     */
    public static void setDiseaseDescEditChangeListener(final EditText editText, final TextView hintTextView, final int limitLenght) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here limitLenght is a minimum. Once it is reached, the hint switches to
                // "count/1000"; the 1000 is only displayed and not enforced.
                int tempt = limitLenght - s.toString().length();
                if (tempt <= 0) {
                    hintTextView.setText(s.toString().length() + "/1000");
                } else {
                    hintTextView.setText("最少还要描述" + tempt + "字");
                    // The prefix before the number is 6 characters long, so the range from 6 to
                    // length-1 covers just the digits. With a limit of 10 and 3 typed, the hint
                    // reads the prefix plus "7字", and the range covers "7".
                    TextUtil.setHeighLightTextView(hintTextView, 6, hintTextView.getText().length()-1, HelperFactory.getInstance().getContext().getResources().getColor(R.color.red_ff0000));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 未达到最少字数时提示还需描述的字数，达到后显示 当前字数/maxLength
     *
     * @param editText
     * @param hintTextView
     * @param canInputCount 最少字数
     * @param maxLength     显示的最大字数
     */
    public static void setEditTextChangeWittLimit(final EditText editText, final TextView hintTextView, final int canInputCount, final String maxLength) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tempt = canInputCount - s.toString().length();
                if (tempt <= 0) {
                    // maxLength is a display string only; the text can grow past it and the hint
                    // keeps counting.
                    hintTextView.setText(s.toString().length() + "/" + maxLength);
                } else {
                    hintTextView.setText("最少还要描述" + tempt + "字");
                    TextUtil.setHeighLightTextView(hintTextView, 6, hintTextView.getText().length()-1, HelperFactory.getInstance().getContext().getResources().getColor(R.color.red_ff0000));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 未达到最少字数时提示还需输入的字数，达到后显示 当前字数/1000
     *
     * @param editText
     * @param hintTextView
     * @param limitLenght
     */
    public static void setSeeRayDescEditChangeListener(final EditText editText, final TextView hintTextView, final int limitLenght) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                int tempt = limitLenght - s.toString().length();
                if (tempt <= 0) {
                    hintTextView.setText(s.toString().length() + "/1000");
                } else {
                    hintTextView.setText("最少还要" + tempt + "个字");
                    // Here the prefix is 4 characters and the suffix 2, so the range from 4 to
                    // length-2 covers the digits. With a limit of 15 and 3 typed, the range covers
                    // "12".
                    TextUtil.setHeighLightTextView(hintTextView, 4, hintTextView.getText().length()-2, HelperFactory.getInstance().getContext().getResources().getColor(R.color.red_ff0000));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * 获得焦点且内容为空时显示限制长度，失去焦点时隐藏提示
     *
     * @param editText
     * @param hintTextView
     * @param limitLenght
     */
    public static void setOnFocusChangeListener(final EditText editText, final TextView hintTextView, final int limitLenght) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Content is trimmed, so a field holding only spaces counts as empty and shows the
                // limit on focus.
                String value = editText.getEditableText().toString().trim();
                // Gaining focus with existing text leaves the hint as it was; losing focus always
                // hides it.
                if (hasFocus) {
                    if (TextUtils.isEmpty(value)) {
                        hintTextView.setText(limitLenght + "");
                        hintTextView.setVisibility(View.VISIBLE);
                    }
                } else {
                    hintTextView.setVisibility(View.GONE);
                }
            }
        });
    }
}
