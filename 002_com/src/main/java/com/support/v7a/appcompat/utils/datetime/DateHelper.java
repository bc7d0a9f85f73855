/*
 * Date utilities behind one shared, lazily created instance. They format, strictly check and
 * compare date strings with SimpleDateFormat, and compute day intervals and weekdays through the
 * private getCalendar parser. getWorldAreaDate starts a NetTimeThread that reads a server's Date
 * response header and reports through INetDateCallBack on that new thread, not on the caller's
 * thread. Each call builds its own formatter instead of sharing one.
 */
package com.support.v7a.appcompat.utils.datetime;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * date日期处理
 */
public final class DateHelper {

	public static final String DEFAULT_DATE_FORMAT 	= "yyyy-MM-dd";
	public static final String BEIJING_DATE_URL 	= "http://www.bjtime.cn";
	
	private static DateHelper sInstance 	= null;
	
	public static DateHelper getInstance(){
		if(sInstance == null){
			synchronized(DateHelper.class){
				if(sInstance == null){
					sInstance	= new DateHelper();
				}
			}
		}
		return sInstance;
	}
	
	private DateHelper(){}
	
	/**在新线程中读取网站响应头中的日期，结果通过回调返回（dateFormatStr未使用）
	 */
	public void getWorldAreaDate(final String dateWebUrl,final String dateFormatStr,final INetDateCallBack inetdatecallback){
			NetTimeThread netDateThread	= new NetTimeThread(dateWebUrl,inetdatecallback);
			netDateThread.start();
	}

	public String getTodayDateString(Date currentData,String dateFormatStr){
		DateFormat df	= new SimpleDateFormat(dateFormatStr);
		return df.format(currentData);
	}
	
	/**
	 * 获取日期是星期几（Calendar.DAY_OF_WEEK）
	 */
	public int getWeekDay(String strDate,String dateFormatStr){
		Calendar cal	= getCalendar(strDate,dateFormatStr);
		// The result follows Calendar numbering, with Sunday as 1 and Saturday as 7.
		return cal.get(Calendar.DAY_OF_WEEK);
	}
	
	/**判断oriStr是否符合指定的日期格式（严格解析）
	 */
	public boolean isDateFormatString(String oriStr,String dateFormatStr){
		boolean isDate = false;
		
		if(!isEmpty(oriStr)){
			SimpleDateFormat formatter = new SimpleDateFormat(dateFormatStr);       
			formatter.setLenient(false);
			// Any exception from parsing or formatting, such as a field that strict mode rejects,
			// leaves isDate false.
			try {       
				formatter.format(formatter.parse(oriStr));
				isDate = true;
			} catch (Exception e) {       		
				isDate = false;
			}
		}
		return isDate;
	}
	
	
	 private boolean isEmpty(CharSequence str) {
		  if (str == null || str.length() == 0)
			   return true;
		  else
			   return false;
	 }
	/**
     * Date1 早于Date2
     */
    public boolean isDateBefore(String date1,String date2,String dateStr){
    	boolean isBefore	= false;
		try {
	        SimpleDateFormat simpleDateFormat   = new SimpleDateFormat(dateStr);
	        
			// Both strings are parsed with the caller's pattern. A parse failure is printed and
			// the method returns false, the same result as when date1 is not earlier.
			isBefore    = simpleDateFormat.parse(date1).before(simpleDateFormat.parse(date2));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return isBefore;
    }
    
    /**
     * Date1 晚于Date2
     */
    public boolean isDateAfter(String date1,String date2){
    	boolean isAfter	= false;
		try {
			// Unlike isDateBefore, the pattern is fixed to yyyy-MM-dd, and parsing keeps the
			// default lenient mode.
			SimpleDateFormat sdf= new SimpleDateFormat(DEFAULT_DATE_FORMAT);
			isAfter	= sdf.parse(date1).after(sdf.parse(date2));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isAfter;
    }
	
    
    /**
     * 计算间隔天数
     */
    public int intervalDays(String dateStr1,String dateStr2,String dateFormatStr){
    	int intervalDays	= 0;
    	// If either string fails the strict format check, the result is 0, which is the same value
    	// two equal dates produce.
    	if(!isDateFormatString(dateStr1,dateFormatStr) || !isDateFormatString(dateStr2,dateFormatStr)){
    		return intervalDays;
    	}
    	
		//把字符串配置成时间
    	Calendar cal1	= getCalendar(dateStr1,dateFormatStr);
    	Calendar cal2	= getCalendar(dateStr2,dateFormatStr);
		
    	//需要获取毫秒值
    	long time1	= cal1.getTimeInMillis();
    	long time2	= cal2.getTimeInMillis();
    	// The result is dateStr2 minus dateStr1 in days, negative when dateStr2 is earlier. A
    	// 172800000 ms gap divided by 86400000 gives 2.0. Rounding absorbs a daylight-saving hour:
    	// a 23-hour span gives 0.958, which rounds to 1.
    	float result= (time2 - time1)/(1000*60*60*24f);
    	intervalDays= new Float(Math.round(result)).intValue();//四舍五入
    	
    	return intervalDays;
    }

	
	private Calendar getCalendar(String strDate,String dateFormatStr){
		Calendar cal= null;
		if(!isEmpty(strDate)){
			// Returns null for an empty string. On a parse failure the calendar keeps the current
			// time instead of the requested date.
			cal = Calendar.getInstance();
			SimpleDateFormat sdf	= new SimpleDateFormat(dateFormatStr);
			sdf.setLenient(false);//是否根据自己的格式做强制解析（true 默认适应2015-12-32）
			try {
				Date dt	= sdf.parse(strDate);
				cal.setTime(dt);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return cal;
	}
	
	private class NetTimeThread extends Thread{
		private String 					webUrlStr			= null;
		private INetDateCallBack		inetDateCallback	= null;//返回当前时间
		public NetTimeThread(String dateWebUrl,INetDateCallBack callback){
			this.webUrlStr			= dateWebUrl;
			this.inetDateCallback	= callback;
		}
		
		
		@Override
		public void run(){//网络请求操作，需在单独线程中执行
			 URL url = null;//取得资源对象
			 try{
				  url  = new URL(webUrlStr);
			 }catch(Exception e){//如果地址不合法
					e.printStackTrace();
					inetDateCallback.onDateFetchFailed();
					return;
			 }
			 try{
					URLConnection uc		= url.openConnection();
					// The connection is passed through the instrumentation wrapper before
					// connecting, and the object it returns is the one used from then on.
					uc	= NBSInstrumentation.openConnection(uc);
			  		uc.connect();//发出连接
			  		// getDate returns the Date response header in epoch milliseconds, or 0 when
			  		// the header is absent, and that value is still passed on as a success.
			  		long ld= uc.getDate();//取得网站日期时间（时间戳）
			  		inetDateCallback.onDateFetchSuccess(ld);
					return;
			 }catch(Exception e){//如果此网站不能连接
					e.printStackTrace();
					inetDateCallback.onDateFetchFailed();
			 }
		}
	}
	
	/**通过回调获取网络时间（毫秒数）
	 */
	public interface INetDateCallBack{
		/**
		 * @param date time can be converted to Date type 
		 */
		public void onDateFetchSuccess(long date);
		public void onDateFetchFailed();
	}

}
