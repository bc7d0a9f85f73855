package com.ixnodor.agent.app.mobile.events;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class EventBase implements Delayed {
	public boolean done;
	public String q = "\"";
	public String quote = q;
	
	public EventBase() {
		this.done = false;
	}

	@Override
	public int compareTo(Delayed arg0) {
		return 0;
	}

	@Override
	public long getDelay(TimeUnit arg0) {
		return 0;
	}
}
