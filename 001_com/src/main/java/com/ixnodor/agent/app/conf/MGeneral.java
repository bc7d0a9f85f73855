/*
 * Holds general agent settings: a time-server URL and submit and save intervals in seconds. Two
 * parse paths fill them: one walks child elements by name, and the other queries by XPath through
 * the MModel helpers. The getters apply the SDK override and the range limit when the values are
 * read.
 */
package com.ixnodor.agent.app.conf;

import android.util.Log;

import com.ixnodor.agent.app.util.StringUtil;

import java.util.concurrent.atomic.AtomicInteger;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MGeneral extends MModel {

	public String cloudTimer ="http://portal.timeserver.example/server_clock";
	private AtomicInteger submitIntervalSeconds = new AtomicInteger(60);
	private AtomicInteger saveIntervalSeconds = new AtomicInteger(600);
	public boolean is_sdk=false;

	public void parse(NodeList childList)
	{
		try
		{
			if (childList!=null && childList.getLength() > 0)
			{
				for (int i = 0; i < childList.getLength(); i++)
				{
					Node eachNode = childList.item(i);
					String elementName=eachNode.getNodeName();
					
					// DOM reports text, comment and similar nodes with names starting with "#", so
					// only element children reach the name checks.
					if(StringUtil.isEmpty(elementName) || elementName.startsWith("#")) {
						continue; 
					}
					
					String text = MModel.getContent(eachNode);
					
					if(StringUtil.isEmpty(text)) {
						continue;
					}
					
					// Only cloudTimer and saveIntervalSeconds are recognised on this path, and a
					// non-numeric interval falls back to 600.
					if(elementName.equals("cloudTimer")) {
						cloudTimer = text;
					}else if(elementName.equals("saveIntervalSeconds")){
						try {
							saveIntervalSeconds.set(Integer.parseInt(text));
						} catch (Exception e) {
							saveIntervalSeconds.set(600);
						}
					}
					
				}
			}
		}catch(Exception ex)
		{
			Log.e("[IXNODOR]","parse xml general exception : "+ex.toString());
		}
	}

	@Override
	public void parse(Node node)
	{
		if(node!=null)
		{
			cloudTimer = MModel.getContent(node, "cloudTimer");
			
			// Absent or whitespace-only content restores the default URL.
			if(cloudTimer == null || cloudTimer.replaceAll("\\s","").equals("")) {
				cloudTimer="http://portal.timeserver.example/server_clock";
			}
			
			MModel.setInt(submitIntervalSeconds, node, "submitIntervalSeconds");
			
			String text =MModel.getContent(node, "saveIntervalSeconds");
			if(text != null){
				try {
					int ti = Integer.parseInt(text);
					saveIntervalSeconds.set(ti);
				} catch (Exception e) {
					saveIntervalSeconds.set(600);
				}
			}else{
				saveIntervalSeconds.set(600);
			}
		}
	}

	public int getSubmitIntervalSeconds() {
		// In SDK mode the submit interval is fixed at 60, whatever the parsed config says.
		return is_sdk?60:submitIntervalSeconds.get();
	}

	public int getSaveIntervalSeconds() {
		// 设置一个保底，默认600秒，最多1200秒
		return (saveIntervalSeconds.get() <= 1200 && saveIntervalSeconds.get() >= 0)?saveIntervalSeconds.get() : 600;
	}
}
