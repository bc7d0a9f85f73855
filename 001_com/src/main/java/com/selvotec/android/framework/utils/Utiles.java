/*
 * Static helpers with no shared state between calls. They build a bitmap with a fading mirrored
 * reflection, clean HTML fragments with regular expressions, and parse an XML string into a DOM
 * Document whose nodes can then be read for a first attribute or first child value. They also read
 * the device ID through the application-wide context, choose a greeting by hour, URL-encode in
 * UTF-8, check phone and email formats, and produce year lists and date strings. The public fields
 * hold region name lists and a mutable name that callers read and write directly.
 */
package com.selvotec.android.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.telephony.TelephonyManager;

import com.selvotec.android.SelvotecApplication;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class Utiles {

	/**
	 * Stays null until some caller assigns it, and every reader sees the same value.
	 */
	public static String DoctorName;
	/**
	 * Flat list for a picker: index 0 is a heading, then each region heading is followed by its
	 * provinces, so the three names after the first heading appear again under their regions and
	 * entries are not unique.
	 */
	public static String[] ZhongdianAddress = new String[] { "重点地区", "北京", "上海",
			"广东", "华北地区", "北京", "天津", "河北", "山西", "内蒙古", "东北地区", "吉林", "辽宁", "黑龙江",
			"华东地区", "上海", "江苏", "浙江", "山东", "安徽", "福建", "江西", "中南地区", "广东", "广西",
			"湖南", "湖北", "河南", "海南", "西南地区", "四川", "重庆", "云南", "贵州", "西北地区", "陕西",
			"甘肃", "宁夏", "青海", "新疆", "西藏" };

	// 华北
	public String[] HuabeiAddress = { "北京", "天津", "河北", "山西", "内蒙古" };

	// 东北
	public String[] DongbeiAddress = { "吉林", "辽宁", "黑龙江" };

	// 华东
	public String[] HuadongAddress = { "上海", "江苏", "浙江", "山东", "安徽", "福建",
			"江西" };

	// 中南
	public String[] ZhongnanAdress = { "广东", "广西", "湖南", "湖北", "河南", "海南" };

	// 西南
	public String[] XinanAdress = { "四川", "重庆", "云南", "贵州" };

	// 西北
	public String[] XibeiAdress = { "陕西", "甘肃", "宁夏", "青海", "新疆", "西藏" };

	/**
	 * 创建倒影
	 * 
	 * @param originalImage
	 * @return
	 */
	public static Bitmap createReflectedImage(Bitmap originalImage) {
		// Output height is height plus height/2, e.g. a 100x200 source gives 100x300: the original
		// on top, a 4-pixel band at rows 200 to 204, then the flipped lower half.
		int width = originalImage.getWidth();
		int height = originalImage.getHeight();

		// This will not scale but will flip on the Y axis
		Matrix matrix = new Matrix();
		// A -1 Y scale with no translation; createBitmap uses it only to turn the cropped lower
		// half upside down so the source's bottom edge sits next to the gap.
		matrix.preScale(1, -1);

		// Create a Bitmap with the flip matrix applied to it.
		// We only want the bottom half of the image.
		Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0,
				height / 2, width, height / 2, matrix, false);

		// Create a new bitmap with same width but taller to fit reflection
		Bitmap bitmapWithReflection = Bitmap.createBitmap(width, (height / 2)
				+ height, Bitmap.Config.ARGB_8888);

		// Create a new Canvas with the bitmap that's big enough for
		// the image plus gap plus reflection
		Canvas canvas = new Canvas(bitmapWithReflection);
		// Draw in the original image
		canvas.drawBitmap(originalImage, 0, 0, null);
		// Draw in the gap
		Paint defaultPaint = new Paint();
		// A default Paint is opaque black, so the gap shows as a dark line.
		canvas.drawRect(0, height, width, height + 4, defaultPaint);
		// Draw in the reflection
		canvas.drawBitmap(reflectionImage, 0, height + 4, null);

		// Create a shader that is a linear gradient that covers the
		// reflection
		Paint paint = new Paint();
		// With DST_IN the pixels already drawn keep their colour and take the gradient's alpha,
		// fading from 0x70 at the top of the gap to fully transparent; the white RGB of the
		// gradient colours does not show.
		LinearGradient shader = new LinearGradient(0, originalImage.getHeight(),
				0, bitmapWithReflection.getHeight() + 4, 0x70ffffff, 0x00ffffff,
				Shader.TileMode.CLAMP);
		// Set the paint to use this shader (linear gradient)
		paint.setShader(shader);
		// Set the Transfer mode to be porter duff and destination
		// in
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		// Draw a rectangle using the paint with our linear gradient
		canvas.drawRect(0, height, width, bitmapWithReflection.getHeight() + 4,
				paint);
		return bitmapWithReflection;
	}

	/**
	 * 正则表达过滤字符串中指定的 html 标签（结果为小写）
	 * 
	 * @param inputString
	 * @param htmlTag
	 * @return 修改后的字符串
	 */
	public static String fiterHtmlTag(String inputString, String htmlTag) {
		// htmlTag is inserted into the regex as is, so it must not contain regex metacharacters;
		// whitespace is required after the tag name, so a bare tag without attributes and closing
		// tags are not matched.
		Pattern p_html = Pattern.compile("<\\s*" + htmlTag + "\\s+([^>]*)\\s*>");
		// Matching runs on the lowercased copy, so the whole returned string is lowercase, not
		// only the removed tags.
		Matcher m_html = p_html.matcher(inputString.toLowerCase());
		// Now serves as the empty replacement text for every match.
		inputString = "";
		boolean result_html = m_html.find();
		StringBuffer sb = new StringBuffer();
		while (result_html) {
			m_html.appendReplacement(sb, inputString);
			result_html = m_html.find();
		}
		// Copies the text after the last match; with no match the result is the whole lowercased
		// input.
		m_html.appendTail(sb);
		return sb.toString();
	}

	/**
	 * 在 <p 前加换行，并把 <br>、<br/>、</div> 替换为换行
	 * 
	 * @param inputString
	 * @return 修改后的字符串
	 */
	public static String replaceOne(String inputString) {
		String returnStr = "";
		// Null yields an empty string instead of an exception.
		if (inputString == null) {
			inputString = "";
			return inputString;
		} else {
			// replaceAll is case-sensitive, hence the two passes; any tag starting with <p, such
			// as <pre, also gets a newline.
			String replaceStr = inputString.replaceAll("<p", "\n<p")
					.replaceAll("<P", "\n<P");
			// Only these exact forms match; <br /> with a space or <Br> stay unchanged.
			Pattern p_html = Pattern.compile("<(br|BR|BR/|br/|/div)>");
			Matcher m_html = p_html.matcher(replaceStr);
			returnStr = m_html.replaceAll("\n");
			return returnStr;
		}
	}

	/**
	 * 把<a>, <!>替换为换行
	 * 
	 * @param inputString
	 * @return 修改后的字符串
	 */
	public static String replaceHtmlLink(String inputString) {
		String returnStr = "";
		if (inputString == null) {
			inputString = "";
			return inputString;
		} else {
			// Only bare <a> and <!> match; an anchor with attributes such as href is left alone.
			Pattern p_html = Pattern.compile("<(a|!)>");
			Matcher m_html = p_html.matcher(inputString);
			returnStr = m_html.replaceAll("\n");
			return returnStr;
		}
	}

	/**
	 * 把html标签替换为空格
	 * 
	 * @param inputString
	 * @return 修改后的字符串
	 */
	public static String replaceTwo(String inputString) {
		String returnStr = "";
		// Each tag becomes one space, so "<b>x</b>" gives " x ". A null input throws, unlike the
		// methods above.
		Pattern p_html = Pattern.compile("<[^>]*>");
		Matcher m_html = p_html.matcher(inputString);
		returnStr = m_html.replaceAll(" ");
		return returnStr;
	}

	public static String replaceThree(String inputString) {
		if (inputString == null) {
			inputString = "";
		} else {
			inputString = inputString.replaceAll("&gt;", " ");
		}
		// Single pass: three newlines become two, because replace does not rescan its own output.
		inputString = inputString.replace("\n\n", "\n");
		return inputString;
	}

	public static String replaceSpace(String inputString) {
		// All whitespace, including tabs and newlines, goes before >> turns into a dot, e.g. "a >>
		// b" becomes "a.b".
		inputString = inputString.replaceAll("\\s", "");
		inputString = inputString.replace(">>", ".");
		return inputString;
	}

	/**
	 * 把xml字符串解析为Document
	 * 
	 * @param xmlString
	 *            xml字符串
	 * @return 解析结果，字符串为null时返回null
	 */
	public static Document getXMLDocument(String xmlString)
			throws ParserConfigurationException, SAXException, IOException {
		Document document = null;
		if (xmlString != null) {
			// The bytes use the platform default charset while the parser takes the encoding from
			// the XML declaration, so non-ASCII text needs the two to agree.
			byte[] localByte = xmlString.getBytes();

			DocumentBuilderFactory localFactory = DocumentBuilderFactory
					.newInstance();
			// 不解析外部实体
			try {
				// Turning off external general and parameter entities keeps entity references from
				// loading outside content; a parser that rejects a feature throws
				// ParserConfigurationException, which is swallowed so parsing goes on with its
				// defaults.
				localFactory.setFeature(
						"http://xml.org/sax/features/external-general-entities", false);
				localFactory.setFeature(
						"http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// 解析器不支持这些特性
			}
			localFactory.setExpandEntityReferences(false);
			DocumentBuilder localDocumentBuilder = localFactory.newDocumentBuilder();
			InputStream localInputStream = null;
			try {
				localInputStream = new ByteArrayInputStream(localByte);
				// A SAXException from malformed XML reaches the caller; an IOException is printed
				// and null is returned, the same as for a null input.
				document = localDocumentBuilder.parse(localInputStream);
			} catch (IOException ex) {
				ex.printStackTrace();
			} finally {
				// The stream is assigned before parse, so it is non-null here; closing a byte
				// array stream has no effect.
				localInputStream.close();
			}
		}
		return document;
	}

	public static String getIMEI() {
		String imei = null;
		try {
			// If the static context is null, or getDeviceId throws (for example a
			// SecurityException without the phone-state permission), the catch returns the fixed
			// "00"; a null ID becomes "1111", so the result is never null.
			imei = ((TelephonyManager) SelvotecApplication.context
					.getSystemService(Context.TELEPHONY_SERVICE))
					.getDeviceId();
			if (imei == null) {
				imei = "1111";
			}
		} catch (Exception e) {
			e.printStackTrace();
			imei = "00";
		}
		return imei;
	}

	/**
	 * 时间段
	 * 
	 * @return
	 */
	public static String getHolleTime() {
		String str = "";
		Date date = new Date();
		// getHours uses the default time zone. Hours 7 to 11 give the morning text and 12 to 18
		// the afternoon text; every other hour, 6 included, gives the evening text.
		int hours = date.getHours();
		if (hours > 6 && hours < 12) {
			// 上午
			str = "上午好!";
		} else if (hours >= 12 && hours <= 18) {
			// 下午
			str = "下午好!";
		} else {
			// 晚上
			str = "晚上好!";
		}

		return str;
	}

	public static String getURLDecode(String str) {
		String encodeString = null;
		try {
			// Also turns + into a space; a null input or a malformed % escape throws, and neither
			// is caught here.
			encodeString = URLDecoder.decode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encodeString;
	}

	public static String getURLEncode(String str) {
		String encodeString = null;
		try {
			// The input is trimmed first and inner spaces become +, e.g. " a b " encodes to "a+b";
			// a null input throws.
			encodeString = URLEncoder.encode(str.trim(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encodeString;
	}

	/**
	 * @return 验证手机号码
	 */
	public static boolean isPhoneNum(String mobiles) {
		Pattern pattern = Pattern
				.compile("^[1]([358][0-9]{1}|59|58|88|89)[0-9]{8}$");
		// With ^ and $, find still needs the whole string to fit: a 1, then 3, 5 or 8, then nine
		// more digits, eleven in all.
		Matcher matcher = pattern.matcher(mobiles);
		return matcher.find();
	}

	public static boolean isMobileNO(String mobiles) {
		Pattern p = Pattern
				.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		// Each matches() call reruns the full match, so the printed and returned values agree.
		System.out.println(m.matches() + "---");
		return m.matches();
	}

	/**
	 * 验证电话
	 * 
	 * @param phoneNumber
	 * @return
	 */
	public static boolean isPhoneNumberValid(String phoneNumber) {
		boolean isValid = false;

		// Accepts 3-3-4 digits such as (123) 456-7890 or 2-4-4 digits such as 12-3456-7890; each
		// parenthesis is optional on its own, and a separator may be a hyphen, a space or nothing.
		String expression = "^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{4})$";
		String expression1 = "^\\(?(\\d{2})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$";

		CharSequence inputStr = phoneNumber;

		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);

		Pattern pattern1 = Pattern.compile(expression1);
		Matcher matcher1 = pattern1.matcher(inputStr);

		if (matcher.matches() || matcher1.matches()) {
			isValid = true;
		}

		return isValid;
	}

	public static boolean isNameAdressFormat(String name) {
		// The dot after \\w+ is unescaped, so it matches any character; the last part must be two
		// or three lowercase letters, and matches() requires the whole string to fit.
		String str = "\\w+@(\\w+.)+[a-z]{2,3}";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(name);
		return m.matches();
	}

	/**
	 * 获取当前年份及之前五年，首项为提示文字
	 * 
	 * @return
	 */
	public static String[] getYear() {
		// Seven slots: the prompt at index 0, then for current year Y the values Y, Y-1 down to
		// Y-5. Date.getYear counts from 1900, hence the +1900.
		String[] list = new String[7];
		list[0] = "请选择年份";
		Date d = new Date(System.currentTimeMillis());
		int year = d.getYear();
		int j = 0;

		for (int i = 1; i < 7; i++) {
			list[i] = (year + 1900 - j) + "";
			j++;
		}

		return list;
	}

	/**
	 * 获取时间
	 * 
	 * @param year
	 * @param monthIndex
	 * @param dayIndex
	 * @return
	 */
	public static String getDateTime(int year, int monthIndex, int dayIndex) {
		String date = null;
		Calendar c = Calendar.getInstance();
		// Clearing drops the current time fields so the output depends only on the three
		// arguments.
		c.clear();
		c.set(Calendar.YEAR, year);
		// monthIndex is 1-based and converted to Calendar's 0-based month. The calendar is
		// lenient, so out-of-range values roll over, e.g. month 2 with day 30 in a leap year
		// formats as day 1 of month 3.
		c.set(Calendar.MONTH, monthIndex - 1);
		c.set(Calendar.DAY_OF_MONTH, dayIndex);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		date = sdf.format(c.getTime());
		return date;
	}

	public static String paserAttr(Node node) {
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if (node.hasAttributes()) {
				// Returns the value of item 0 of the attribute map, which DOM does not keep in
				// document order, so with several attributes the result depends on the parser;
				// non-elements give null and elements with no attributes give "".
				Node attrNode = node.getAttributes().item(0);
				return attrNode.getNodeValue();
			} else {
				return "";
			}

		} else {
			return null;
		}

	}

	public static String paserElement(Node node) {
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if (node.hasChildNodes()) {
				// Only the first child is read: a text child gives its text, an element child
				// gives null, and text split across several nodes comes back partial.
				return node.getChildNodes().item(0).getNodeValue();
			} else {
				return "";
			}

		} else {
			return null;
		}
	}

}
