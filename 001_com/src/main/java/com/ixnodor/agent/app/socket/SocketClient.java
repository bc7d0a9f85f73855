/*
 * Sends text messages to a configured TCP server from one background thread. addListData queues a
 * message while recording is enabled in ConfManager.mrecord. The thread started by the private
 * constructor takes messages from the head of a synchronized list and writes each as a line
 * through sendData. initSocket opens the socket when the thread starts and again before each send
 * if it is missing, and a write error drops it so the next send reconnects. getInstance creates
 * the single instance, and with it the thread, on first use.
 */
package com.ixnodor.agent.app.socket;

import com.ixnodor.agent.app.conf.ConfManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SocketClient {
	private static volatile SocketClient socketClient = null;
	 //与服务器的连接
    private Socket socket = null;
    //服务器主机地址
    private InetAddress addr = null;
    //服务器端响应输入流
    private BufferedReader reader = null;
    //向服务器端发送请求的输出流
    private PrintWriter writer = null;
    
    private List<String> lists = Collections.synchronizedList(new ArrayList<String>());
	
	private SocketClient(){
		// With recording off, no sender thread is started, yet the instance is still cached by
		// getInstance, so turning recording on later does not start one.
		if ( !ConfManager.mrecord.isRecord ){
            return;
        }
		SocketThread st = new SocketThread();;
		try{
			new Thread(st).start();
		} catch(Exception e){
			e.printStackTrace();
		} catch(Error e){
			e.printStackTrace();
		}
	}
	
	private void initSocket(){
		if ( !ConfManager.mrecord.isRecord ){
            return;
        }
		
		// The address is resolved once and kept; an unknown host leaves it null, so resolution is
		// tried again on the next call.
		if(addr == null){
			try {
				addr = InetAddress.getByName(ConfManager.mrecord.server_ip);
			} catch (UnknownHostException e) {
				e.printStackTrace();
				addr = null;
			}
		}
        if(socket == null && addr != null){
        	try {
				// A failed connect leaves socket null, so the next sendData tries again.
				socket = new Socket(addr, ConfManager.mrecord.server_port);;
			} catch (IOException e) {
				e.printStackTrace();
				socket = null;
			}
        }
	}
	
	public static SocketClient getInstance(){
		// The field is volatile, so this double-checked lock publishes the instance safely.
		if(socketClient == null){
			synchronized (SocketClient.class) {
				if(socketClient == null){
					socketClient = new SocketClient();
				}
			}
		}
		return socketClient;
	}
	
	class SocketThread implements Runnable{

		@Override
		public void run() {
			initSocket();
			while(true){
				try{
					if ( !ConfManager.mrecord.isRecord ){
						continue;
					}
					if(lists.size() > 0){
						while(lists.size() > 0){
							// The head is read, sent, then removed, so a message leaves the queue
							// even when sending it failed.
							String msg = lists.get(0).toString();
							sendData(msg);
							lists.remove(0);
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
		}
		
	}
	
	public boolean addListData(String msg){
		if ( !ConfManager.mrecord.isRecord ){
            return false;
        }
		
		// The list is synchronized because it is also read and emptied by the sender thread.
		lists.add(msg);
		// Returns true when the message was queued.
		return true;
	}
	
	public void sendData(String msg){
		try{
			initSocket();
			if ( socket != null ){
				if(writer == null)
				{
					// Autoflush is on, so each println is flushed immediately.
					writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())),true);
				}
				writer.println(msg);
				// checkError reports any earlier write failure; the socket and streams are then
				// discarded so initSocket opens a new connection for the next message.
				if(writer.checkError()){
					try {
						socket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					socket = null;
					writer = null;
					reader = null;
				}
			}
        }catch(Exception e){
        	e.printStackTrace();
        }
	}
	
	/**
	 * Only opens the reader on the current socket; nothing is read here.
	 */
	public void readData(){
		try{
			initSocket();
			if ( socket != null ){
				if(reader == null)
        		{	
        			reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        		}
			}
        }catch(Exception e){
        	e.printStackTrace();
        }
	}
}
