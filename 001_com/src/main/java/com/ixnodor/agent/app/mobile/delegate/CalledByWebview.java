/*
 * Receives JSON messages from JavaScript in a WebView and turns them into tracking records that
 * are handed to MobileDispatcher.dbinsert. Each of the four entry points forwards its message only
 * while MobileDispatcher.mServerConfig exists and has isOpenWebview set. The matching handler
 * rewrites escaped newlines, parses the JSON, checks the "type" field (clicks skip this check) and
 * builds event objects. Clicks go to "nest_event_tracking", each ajax event goes to
 * "nest_ajax_tracking", and errors and page timing go to "nest_resource_tracking". Every handler
 * catches and logs its own exceptions, so a malformed message is dropped rather than thrown back
 * to the script.
 */
package com.ixnodor.agent.app.mobile.delegate;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.events.MH5ErrorEvent;
import com.ixnodor.agent.app.mobile.events.MH5ResourceTimingEvent;
import com.ixnodor.agent.app.mobile.events.MUserEvent;
import com.ixnodor.agent.app.mobile.events.MWebViewAjaxEvent;
import com.ixnodor.agent.app.mobile.events.MWebViewResourceEvent;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.IxnodorTimer;
import com.ixnodor.agent.app.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CalledByWebview {
	
	/**
	 * Copied into sender_name of click events and into target_name of ajax, error and resource
	 * records; it stays empty when the no-argument constructor is used.
	 */
	public String className = "";
	/**
	 * Null until handleResource parses a non-empty navigationTiming object. After that it holds
	 * the last id generated there, and later resource records from this instance reuse it because
	 * nothing resets it.
	 */
	public String requestid = null;
	
	public CalledByWebview(){}
	
	public CalledByWebview(String cn){
		this.className = cn;
	}

	/**
	 * Nothing is logged or recorded while the server config is null or WebView monitoring is off;
	 * the other three entry points use the same gate.
	 */
	public void send(String message) {
		if(MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenWebview){
			CLog.i("[IXNODOR]", "WebView onClick --------- JS Callback Data:" + message);
			handleonClick(message);
		}
	}
	
	public void ajaxsend(String message){
		if(MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenWebview){
			CLog.i("[IXNODOR]", "WebView Ajax ---------- JS Callback Data:" + message);
			handleAjax(message);
		}
	}
	
	public void ressend(String message){
		if(MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenWebview){
			CLog.i("[IXNODOR]", "WebView Resource -------- JS Callback Data : "+message);
			handleResource(message);
		}
	}
	
	public void errsend(String message){
		if(MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenWebview){
			CLog.i("[IXNODOR]", "WebView Error ----------- JS Callback Data : "+message);
			handleError(message);
		}
	}
	
	/**
	 * A click message needs a "payload" object; a missing linkText falls back to "web_click" and a
	 * missing linkUrl falls back to "N".
	 */
	public void handleonClick(String message){
		try{
			String newmsg = replaceData(message);
			JSONTokener jsonParser = new JSONTokener(newmsg);
			// The cast throws if the top-level JSON value is not an object; the outer catch then
			// logs and drops the message.
			JSONObject person = (JSONObject) jsonParser.nextValue();
			// getJSONObject throws when "payload" is missing or is not an object, so such a click
			// is never stored.
			JSONObject info = person.getJSONObject("payload");
			String linkText = null;
			String linkAi = null;
			try {
				linkText = info.optString("linkText", null);
				linkAi = info.optString("linkUrl", null);
			} catch (Exception e) { 
				CLog.e("[IXNODOR]", e.getMessage());
			}
			if(linkText != null){
				// Any newline characters still present after parsing become spaces, in the link
				// text as well as the URL.
				linkText = linkText.replace('\n', ' ');
			}
			if(linkAi != null){
				linkAi = linkAi.replace('\n', ' ');
			}
			MUserEvent me = new MUserEvent();
			me.event_type = "web_click";
			me.timestamp = IxnodorTimer.getIxnodorTimeMilli();
			me.action_name = "web_click";
			// For example, linkText "Buy" gives action_tile "Buy" and event_tag "web_Buy"; without
			// linkText both fields are "web_click".
			me.action_tile = linkText == null ? "web_click" : linkText;
			me.event_tag = linkText == null ? "web_click" : "web_"+linkText;
			me.sender_name = this.className;
			me.superview_name = "";
			// This is the view class MobileDispatcher holds at the moment the message arrives, not
			// the view that produced the click.
			me.target_name = MobileDispatcher.currViewClassName;
			me.link_url = linkAi == null ? "N" : linkAi;
			MobileDispatcher.dbinsert(me.toString(), "nest_event_tracking"); 
			// The static globalUserEvent is overwritten by every stored click, whichever instance
			// handles it.
			MUserEvent.globalUserEvent = me;
			
		}catch(Exception err){
			err.printStackTrace();
			CLog.e("[IXNODOR]", "WebView onClick Error : "+err.getMessage());
		}
		
	}
	
	/**
	 * Only messages of type "ixnodor_monitor_ajax" are handled; every element of payload.events
	 * becomes its own record with its own request id.
	 */
	public void handleAjax(String message){
		try{
			String newmsg = replaceData(message);
			JSONObject ajaxjson = new JSONObject(newmsg);
			// isNull is true both for a missing key and for JSON null, so messages without a type
			// are ignored without logging.
			if(!ajaxjson.isNull("type")){
				String type = ajaxjson.optString("type", null);
				if(type != null && type.equals("ixnodor_monitor_ajax")){
					JSONObject payload = ajaxjson.getJSONObject("payload");
					String url = payload.optString("url", "");
					String domain = payload.optString("domain", "");
					String uri = payload.optString("uri", "");
					if(domain.equals("") && !url.equals("")){
						domain = url;
					}
					if(!payload.isNull("events")){
						JSONArray eventsArr = payload.getJSONArray("events");
						if(eventsArr.length() > 0){
							for(int i=0;i<eventsArr.length();i++){
								// Each element is wrapped separately, so a bad element is skipped
								// and the remaining ones are still stored.
								try{
									JSONObject event = eventsArr.getJSONObject(i);
									MWebViewAjaxEvent wae = new MWebViewAjaxEvent();
									wae.request_id = StringUtil.getUniqueID();
									wae.target_name = this.className;
									wae.link_url = url;
									wae.domain = domain;
									wae.uri = uri;
									// The timestamp is the time the message is received, whereas
									// the request times below come from the page.
									wae.timestamp = IxnodorTimer.getIxnodorTimeMilli();
									wae.eve_type = event.optString("eve_type", "");
									wae.req_url = event.optString("req_url", "");
									wae.req_method = event.optString("req_method", "");
									wae.is_asyn = event.optBoolean("is_asyn", false);
									// Page times go through getIxnodorTimeMilli; a missing field
									// is converted from 0, not left out.
									wae.req_time = IxnodorTimer.getIxnodorTimeMilli(event.optLong("req_time", 0L));
									wae.req_size = event.optLong("req_size", 0L);
									wae.firstbyte_time = IxnodorTimer.getIxnodorTimeMilli(event.optLong("firstbyte_time", 0L));
									wae.lastbyte_time = IxnodorTimer.getIxnodorTimeMilli(event.optLong("lastbyte_time", 0L));
									wae.cb_start_time = IxnodorTimer.getIxnodorTimeMilli(event.optLong("cb_start_time", 0L));
									wae.cb_end_time = IxnodorTimer.getIxnodorTimeMilli(event.optLong("cb_end_time", 0L));
									wae.res_time = IxnodorTimer.getIxnodorTimeMilli(event.optLong("res_time", 0L));
									wae.rep_code = event.optInt("rep_code", 0);
									wae.code_text = event.optString("code_text", "");
									wae.rep_size = event.optLong("rep_size", 0L);
									wae.timeout = event.optLong("timeout", 0L);
									wae.is_err = event.optInt("is_err", 0);
									MobileDispatcher.dbinsert(wae.toString(), "nest_ajax_tracking");
								}catch(Exception e){
									e.printStackTrace();
									CLog.e("[IXNODOR]", "WebView Ajax Parse Events Error : "+e.getMessage());
								}
							}
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			CLog.e("[IXNODOR]", "WebView Ajax Parse Error : "+e.getMessage());
		}
		
	}
	
	/**
	 * Only "ixnodor_monitor" messages are handled. All parsed entries of payload.error_list are
	 * bundled into one resource-table record, with the domain falling back to the whole URL as in
	 * handleAjax.
	 */
	public void handleError(String message){
		try{
			String newmsg = replaceData(message);
			JSONObject errjson = new JSONObject(newmsg);
			if(!errjson.isNull("type")){
				String type = errjson.optString("type", null);
				if(type != null && type.equals("ixnodor_monitor")){
					JSONObject payload = errjson.getJSONObject("payload");
					String url = payload.optString("url", "");
					String domain = payload.optString("domain", "");
					String uri = payload.optString("uri", "");
					if(domain.equals("") && !url.equals("")){
						domain = url;
					}
					if(!payload.isNull("error_list")){
						JSONArray errorlist = payload.getJSONArray("error_list");
						if(errorlist.length() > 0){
							// One record with a single request_id and the receipt timestamp is
							// shared by every error in the list.
							MWebViewResourceEvent mre = new MWebViewResourceEvent();
							mre.request_id = StringUtil.getUniqueID();
							mre.target_name = this.className;
							mre.timestamp = IxnodorTimer.getIxnodorTimeMilli();
							mre.link_url = url;
							mre.domain = domain;
							mre.uri = uri;
							int index = 0;
							for(int i=0;i < errorlist.length();i++){
								try{
									JSONObject err = errorlist.getJSONObject(i);
									MH5ErrorEvent mee = new MH5ErrorEvent();
									// Each error also gets its own id, separate from the shared
									// record id.
									mee.request_id = StringUtil.getUniqueID();
									long ltime = IxnodorTimer.getIxnodorTimeMilli(err.optLong("time", 0L)); 
									// If the converted time is rejected by StringUtil.isTimestamp,
									// the receipt time replaces it.
									if(!StringUtil.isTimestamp(ltime)){
										ltime = IxnodorTimer.getIxnodorTimeMilli();
									}
									mee.time = ltime;
									mee.url = err.optString("url", "");
									mee.msg = err.optString("msg", "");
									mee.line = err.optLong("line", 0L);
									mee.column = err.optLong("column", 0L);
									mee.type = err.optString("type", "");
									mee.stack = err.optString("stack", "");
									
									mre.error_list.add(mee.toString());
									// index counts only elements that parsed. If every element
									// fails, nothing is stored, even though error_list was not
									// empty.
									index++;
								}catch(Exception e){
									e.printStackTrace();
									CLog.e("[IXNODOR]", "WebView Parse Error info : "+e.getMessage());
								}
							}
							if(index > 0){
								MobileDispatcher.dbinsert(mre.toErrorString(), "nest_resource_tracking");
							}
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			CLog.e("[IXNODOR]", "WebView Error info : "+e.getMessage());
		}
	}
	
	/**
	 * Builds at most one resource-table record per "ixnodor_monitor" message from the payload's
	 * navigationTiming object and resourceTiming array. Unlike the other handlers, a missing
	 * domain is derived from the URL with parseUrlDomain.
	 */
	public void handleResource(String message){
		try{
			String newmsg = replaceData(message);
			JSONObject resjson = new JSONObject(newmsg);
			if(!resjson.isNull("type")){
				String type = resjson.optString("type", null);
				if(type != null && type.equals("ixnodor_monitor")){
					JSONObject payload = resjson.getJSONObject("payload");
					String url = payload.optString("url", "");
					String domain = payload.optString("domain", "");
					String uri = payload.optString("uri", "");
					// An empty URL or "about:blank" produces no record at all.
					if(!url.equals("about:blank") && !url.equals("")){
						if(domain.equals("")){
							if(url.equals("")){
								return ;
							}
							domain = StringUtil.parseUrlDomain(url);
						}
						// If no domain can be derived from the URL, the message is dropped.
						if(!domain.equals("")){
							MWebViewResourceEvent mre = new MWebViewResourceEvent();
							// nav_index and res_index record whether each section parsed, and they
							// choose which form of the record is stored at the end.
							int nav_index = 0;
							if(!payload.isNull("navigationTiming")){
								try{
									JSONObject nav = payload.getJSONObject("navigationTiming");
									// An empty navigationTiming object is treated as absent.
									if(nav.length() > 0){
										mre.pageTime = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("pageTime", 0L));
										mre.navigationStart = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("navigationStart", 0L));
										mre.redirectStart = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("redirectStart", 0L));
										mre.redirectEnd = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("redirectEnd", 0L));
										mre.fetchStart = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("fetchStart", 0L));
										mre.domainLookupStart = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("domainLookupStart", 0L));
										mre.domainLookupEnd = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("domainLookupEnd", 0L));
										mre.connectStart = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("connectStart", 0L));
										mre.connectEnd = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("connectEnd", 0L));
										mre.secureConnectionStart = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("secureConnectionStart", 0L));
										mre.requestStart = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("requestStart", 0L));
										mre.responseStart = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("responseStart", 0L));
										mre.responseEnd = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("responseEnd", 0L));
										mre.unloadEventStart = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("unloadEventStart", 0L));
										mre.unloadEventEnd = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("unloadEventEnd", 0L));
										mre.domLoading = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("domLoading",0L));
										mre.domInteractive = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("domInteractive",0L));
										mre.domContentLoadedEventStart = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("domContentLoadedEventStart",0L));
										mre.domContentLoadedEventEnd = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("domContentLoadedEventEnd",0L));
										mre.domComplete = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("domComplete",0L));
										mre.loadEventStart = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("loadEventStart", 0L));
										mre.loadEventEnd = IxnodorTimer.getIxnodorTimeMilli(nav.optLong("loadEventEnd", 0L));
										// Missing responseEnd: fall back to the first later DOM milestone
										if(mre.responseEnd == 0 && mre.responseStart != 0){
											// For example, with converted responseStart 100,
											// domLoading 90 and domInteractive 150, responseEnd
											// becomes 150. If no milestone is later than
											// responseStart, it stays 0.
											if(mre.domLoading > mre.responseStart){
												mre.responseEnd = mre.domLoading;
											}else if(mre.domInteractive > mre.responseStart){
												mre.responseEnd = mre.domInteractive;
											}else if(mre.domContentLoadedEventStart > mre.responseStart){
												mre.responseEnd = mre.domContentLoadedEventStart;
											}else if(mre.domContentLoadedEventEnd > mre.responseStart){
												mre.responseEnd = mre.domContentLoadedEventEnd;
											}else if(mre.domComplete > mre.responseStart){
												mre.responseEnd = mre.domComplete;
											}
										}
										
										// The copied domComplete may itself be 0.
										if(mre.domContentLoadedEventEnd == 0){
											mre.domContentLoadedEventEnd = mre.domComplete;
										}
										// sc_time is read from the payload rather than from
										// navigationTiming, and it is stored relative to
										// navigationStart. For example, 1500 against a start of
										// 1000 gives 500, while 1000 against 1200 is clamped to 0.
										long sc_t = IxnodorTimer.getIxnodorTimeMilli(payload.optLong("sc_time", 0L));
										mre.sc_time = sc_t - mre.navigationStart;
										if(mre.sc_time < 0){
											mre.sc_time = 0;
										}
										mre.sc_width = payload.optLong("sc_width", 0L);
										mre.sc_height = payload.optLong("sc_height", 0L);
										
										// A new id is stored in the field on every navigation
										// parse, so this record and later resource-only records
										// from this instance share it.
										requestid = StringUtil.getUniqueID();
										// This is the last step, so an exception anywhere above
										// leaves nav_index at 0 and the navigation data is not
										// stored in the full form.
										nav_index ++;
									}
								}catch(Exception e){
									e.printStackTrace();
									CLog.e("[IXNODOR]", "WebView Resource Parse NavigationTiming Error : "+e.getMessage());
								}
							}
							int res_index = 0;
							if(!payload.isNull("resourceTiming")){
								try{
									JSONArray resarr = payload.getJSONArray("resourceTiming");
									if(resarr.length() > 0){
										for(int i=0;i<resarr.length();i++){
											try{
												JSONObject res = resarr.getJSONObject(i);
												MH5ResourceTimingEvent me = new MH5ResourceTimingEvent();
												// Resource entries keep their raw values; unlike
												// navigation timing, they are not passed through
												// getIxnodorTimeMilli.
												me.connectStart = res.optLong("connectStart", 0L);
												me.connectEnd = res.optLong("connectEnd", 0L);
												me.domainLookupStart = res.optLong("domainLookupStart", 0L);
												me.domainLookupEnd = res.optLong("domainLookupEnd", 0L);
												me.duration = res.optLong("duration", 0L);
												// Entries with a negative duration are skipped
												// entirely.
												if(me.duration >= 0){
													me.entryType = res.optString("entryType", "");
													me.fetchStart = res.optLong("fetchStart", 0L);
													// Missing lookup times fall back along fetchStart,
													// then domainLookupStart, then domainLookupEnd. For
													// example, fetchStart 12 with both lookups at 0 sets
													// both to 12.
													if(me.domainLookupStart == 0){
														me.domainLookupStart = me.fetchStart;
													}
													if(me.domainLookupEnd == 0){
														me.domainLookupEnd = me.domainLookupStart;
													}
													me.initiatorType =res.optString("initiatorType", "");
													me.name = res.optString("name", "");
													// checkName returns true for names to drop, so only
													// named entries other than the agent's own script
													// are kept.
													if(!checkName(me.name)){
														me.redirectStart = res.optLong("redirectStart", 0L);
														me.redirectEnd = res.optLong("redirectEnd", 0L);
														me.requestStart = res.optLong("requestStart", 0L);
														me.responseStart = res.optLong("responseStart", 0L);
														me.responseEnd = res.optLong("responseEnd", 0L);
														me.secureConnectionStart = res.optLong("secureConnectionStart", 0L);
														me.startTime = res.optLong("startTime", 0L);
														// Missing values fall back along startTime, then
														// requestStart, then responseStart, then
														// responseEnd. For example, startTime 30 with the
														// rest at 0 sets all three to 30.
														if(me.requestStart == 0){
															me.requestStart = me.startTime;
														}
														if(me.responseStart == 0){
															me.responseStart = me.requestStart;
														}
														if(me.responseEnd == 0){
															me.responseEnd = me.responseStart;
														}
														mre.resource_time.add(me.toString());
														res_index++;
													}
												}
											}catch(Exception e){
												e.printStackTrace();
												CLog.e("[IXNODOR]", "WebView Resource Parse ResourceTiming Error : "+e.getMessage());
											}
										}
									}
								}catch(Exception e){
									// A failure reading the array itself is only printed, not
									// logged, and any entries added before it are kept.
									e.printStackTrace();

								}
							}
							
							// With navigation timing the record is stored in the toString form;
							// otherwise, when at least one resource entry was kept, it uses
							// toResourceTimingString; with neither, nothing is stored.
							if(nav_index > 0){
								mre.request_id = (this.requestid == null ? StringUtil.getUniqueID() : this.requestid);
								mre.timestamp = IxnodorTimer.getIxnodorTimeMilli();
								mre.target_name = this.className;
								mre.link_url = url;
								mre.domain = domain;
								mre.uri = uri;
								MobileDispatcher.dbinsert(mre.toString(), "nest_resource_tracking");
							}else if(res_index > 0){
								// A fresh id is made only if this instance has never parsed
								// navigation timing. Otherwise the id of its last navigation
								// record is reused, even if that came from an earlier message.
								mre.request_id = (this.requestid == null ? StringUtil.getUniqueID() : this.requestid);
								mre.timestamp = IxnodorTimer.getIxnodorTimeMilli();
								mre.target_name = this.className;
								mre.link_url = url;
								mre.domain = domain;
								mre.uri = uri;
								MobileDispatcher.dbinsert(mre.toResourceTimingString(), "nest_resource_tracking");
							}
							
						}
					}
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
			CLog.e("[IXNODOR]", "WebView Resource Parse Error : "+e.getMessage());
		}
		
	}
	
	/**
	 * Backslash-n escape sequences in the raw text become "<br>", so decoded strings contain
	 * "<br>" instead of line breaks. A null message becomes an empty string, which then fails JSON
	 * parsing in the handler and is logged there.
	 */
	private String replaceData(String message) {
		message = (message != null ? message.replace("\\n", "<br>") : "");
		return message;
	}
	
	// Skips empty names and the agent's own injected script
	private boolean checkName(String  name){
		// A null name is treated the same as an empty name.
		if(name == null || name.equals("")){
			return true;
		}
		if(name.endsWith("Event4Android.js")){
			return true;
		}
		return false;
	}
	
}
