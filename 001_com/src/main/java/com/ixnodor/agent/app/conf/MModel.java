/*
 * Base for configuration models parsed from XML, plus static helpers that pull values out of DOM
 * nodes through one shared XPath instance. Most helpers swallow errors and leave their target
 * unchanged, so a missing or malformed element keeps the previous or default value. populateList
 * instead lets XPath errors propagate. Text looked up by name is normalised by stripping all
 * whitespace.
 */
package com.ixnodor.agent.app.conf;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class MModel
{
	public abstract void parse(Node node);

	/**
	 * Builds an object from a class name through its no-argument constructor; any failure prints
	 * the trace and returns null.
	 */
	protected Object getInstance(String name)
	{
		Object rtn=null;

		try
		{
			Class<?> cls = Class.forName(name);
			rtn=cls.newInstance();
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return rtn;
	}

	public static XPath path=XPathFactory.newInstance().newXPath();

	/**
	 * Resolves attriName as an XPath relative to node; a missing element or text that is not an
	 * integer, such as "12a", leaves value untouched.
	 */
	public static void setInt(AtomicInteger value,Node node,String attriName)
	{
		if(node!=null)
		{
			try
			{
				Node topicNameNode = (Node)path.evaluate(attriName, node, XPathConstants.NODE);

				if(topicNameNode!=null)
				{
					int b=Integer.valueOf(norm(topicNameNode.getTextContent()));
					value.set(b);
				}
			}catch(Exception ex)
			{

			}
		}

	}

	/**
	 * Makes the map's keys match the comma-separated list in the node's text while keeping the
	 * counts of names still listed, so {a=3, b=2} with text "a, c" becomes {a=3, c=1}.
	 */
	public static void populateMap(Node node,Map<String, Integer> stats)
	{
		if(node!=null)
		{
			try
			{
				String tmp=norm(node.getTextContent());

				if(tmp!=null)
				{
					String sa[]=tmp.replaceAll("\\s","").split(",");

					for(String s:sa)
					{
						if(stats.get(s)==null)
						{
							stats.put(s, 1);
						}
					}
					
					Set<String> dels=new HashSet<String>();
					
					for(String name:stats.keySet())
					{
						boolean find=false;
						
						for(String s:sa)
						{
							if(s.equals(name))
							{
								find=true;
								break;
							}
						}
						
						if(!find)
						{
							dels.add(name);
						}
					}
					
					for(String key:dels)
					{
						stats.remove(key);
					}

				}
			}catch(Exception ex)
			{

			}
		}
	}

	/**
	 * A found element whose text is anything other than "true" in any letter case sets false
	 * rather than leaving the value alone.
	 */
	public static void setBoolean(AtomicBoolean value,Node node,String attriName)
	{
		if(node!=null)
		{
			try
			{
				Node topicNameNode = (Node)path.evaluate(attriName, node, XPathConstants.NODE);

				if(topicNameNode!=null)
				{
					boolean b=Boolean.valueOf(norm(topicNameNode.getTextContent()));
					value.set(b);
				}
			}catch(Exception ex)
			{

			}
		}

	}

	/**
	 * Returns the raw text, unlike the named overload, which strips whitespace.
	 */
	public static String getContent(Node node)
	{
		String s=null;

		if(node!=null)
		{
			try
			{
				s=node.getTextContent();
			}catch(Exception ex)
			{

			}
		}

		return s;
	}

	public static String getContent(Node node,String name)
	{
		String s=null;

		if(node!=null)
		{
			try
			{
				Node topicNameNode = (Node)path.evaluate(name, node, XPathConstants.NODE);

				if(topicNameNode!=null)
				{
					s = norm(topicNameNode.getTextContent());
				}
			}catch(Exception ex)
			{

			}
		}

		return s;
	}

	/**
	 * Removes every whitespace run, not only the ends, so "a b" becomes "ab".
	 */
	public static String norm(String ori)
	{
		if(ori==null)
		{
			return null;
		}
		
		return ori.replaceAll("\\s+","");
	}

	/**
	 * Replaces the contents of targetList with the normalised text of each node matched by
	 * eleName, skipping entries that are empty after stripping.
	 */
	public static void populateList(Node nodeParent,ConcurrentLinkedQueue<String> targetList,String eleName) throws Exception
	{
		if(nodeParent!=null)
		{
			NodeList list = (NodeList)path.evaluate(eleName, nodeParent, XPathConstants.NODESET);

			targetList.clear();
			
			for (int i = 0; i < list.getLength(); i++)
			{
				Node node=list.item(i);
				String t=norm(node.getTextContent());
				
				if(!"".equals(t))
				{
					targetList.add(t);
				}
			}
		}


	}

	/**
	 * Fills map with every whitespace-separated token of each matched node, each token mapped to
	 * itself. Empty tokens from leading spaces are skipped, and any exception leaves the map
	 * empty.
	 */
	public static void parseMap(Node targetNode,HashMap<String,String> map,String eleName)
	{
		if(targetNode!=null)
		{
			try
			{
				NodeList list = (NodeList)path.evaluate(eleName, targetNode, XPathConstants.NODESET);

				map.clear();
				
				for (int i = 0; i < list.getLength(); i++)
				{
	        		Node item=list.item(i);
	        		String[] arr=item.getTextContent().split("\\s+");
	        		
	        		if(arr.length>0)
	        		{
		        		for (int j = 0; j < arr.length; j++)
						{
		        			String line=arr[j].toString();
		 
		        			if(line!=null && !line.equals(""))
		        			{
			        			map.put(line, line);
		        			}
						}
	        		}
				}
			}catch(Exception ex)
			{
				map.clear();
			}
		}
	}
}
