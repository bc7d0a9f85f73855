package com.ixnodor.agent.app.mobile;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Measures, every few seconds, the share of the CPU that this process used (from /proc/stat and
 * /proc/self/stat) into cpuUsedPercent; it stops quietly where /proc cannot be read.
 */
public class AndroidCpuMemMonitor extends Thread {

	public static final AtomicInteger cpuUsedPercent = new AtomicInteger(0);

	private static final long INTERVAL_MILLIS = 5000;

	@Override
	public void run() {
		try {
			long[] last = sample();
			while (!isInterrupted()) {
				Thread.sleep(INTERVAL_MILLIS);
				long[] now = sample();
				long total = now[0] - last[0];
				long process = now[1] - last[1];
				if (total > 0) {
					cpuUsedPercent.set((int) (process * 100 / total));
				}
				last = now;
			}
		} catch (InterruptedException e) {
			// stopped
		} catch (Exception e) {
			// /proc unreadable: the share stays as it was
		}
	}

	/** the jiffies of the whole machine and of this process */
	private static long[] sample() throws IOException {
		long total = 0;
		String[] cpu = readFirstLine("/proc/stat").trim().split("\\s+");
		for (int i = 1; i < cpu.length; i++) {
			total += Long.parseLong(cpu[i]);
		}
		String stat = readFirstLine("/proc/self/stat");
		String[] fields = stat.substring(stat.lastIndexOf(')') + 2).split("\\s+");
		// utime and stime are fields 14 and 15 of the line, 12 and 13 after the name
		long process = Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
		return new long[]{total, process};
	}

	private static String readFirstLine(String path) throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(path));
		try {
			String line = reader.readLine();
			if (line == null) {
				throw new IOException(path + " is empty");
			}
			return line;
		} finally {
			reader.close();
		}
	}
}
