/*
 * Validates form input for a price and a phone number. On the first failed check it shows a toast
 * with the matching message and returns false.
 */
package com.selvotec.ptt.doctorcomment.util;

import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 正则表达式工具类
 */
public class RegexUtil
{

	private static final float MAX_TREAT_PRICE = 10000000; //最大治疗费用

	public static boolean isValidTreatPrice(String amount)
	{
		boolean result = false;

		if (StringUtils.isBlank(amount))
		{
			ToastUtil.shortShow(R.string.ptt_comment_no_price);
		}
		else if (!amount.matches("[1-9]\\d*|[1-9]\\d*\\.\\d{1,2}|0\\.\\d{1,2}")) //大于0的整数或两位小数
		{
			ToastUtil.shortShow(R.string.ptt_comment_error_price);
		}
		else if (Double.parseDouble(amount) >= MAX_TREAT_PRICE)
		{
			ToastUtil.shortShow(R.string.ptt_comment_error_price);
		}
		else
		{
			result = true;
		}

		return result;
	}

	public static boolean isValidPhone(String phone)
	{
		boolean result = false;

		if (StringUtils.isBlank(phone))
		{
			ToastUtil.shortShow(R.string.ptt_comment_no_phone);
		}
		else if (!phone.matches("1[34578][0-9]{9}"))
		{
			ToastUtil.shortShow(R.string.ptt_comment_error_phone);
		}
		else
		{
			result = true;
		}

		return result;
	}
}
