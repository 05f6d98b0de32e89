/*
 * Classifies the device as normal, low-end or MIUI low-end from the request config and the total
 * memory read from /proc/meminfo. Without a request config every device counts as low-end. Memory
 * is read the first time it is needed and kept in a static field.
 */
package app.device.ble;

import android.content.Context;

import app.api.download.IoUtils;
import app.net.http.HttpConfig;
import app.util2.AppContext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceMemory {
	private static HttpConfig.RequestConfig requestConfig;
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_LOW_END = 1;
	public static final int TYPE_MIUI_LOW_END = 2;
	private static long totalMemoryBytes;
	
	/**
	 * 获取设备类型
	 */
	public static int getDeviceType() {
		if (requestConfig == null) {
			return TYPE_LOW_END;
		}
		if (requestConfig.deviceType.contains("OPPO")) {
			return TYPE_LOW_END;
		}
		// A failed read yields 0, so the read is retried on the next call.
		if(totalMemoryBytes == 0) {
			totalMemoryBytes = readTotalMemory(AppContext.getContext());
		}
		// The value is in megabytes, so under 1024 means below about 1 GB; the MIUI system version
		// then decides which low-end kind is returned.
		if (totalMemoryBytes < 1024) {
			if (requestConfig.systemVersion.contains("MIUI")) {
				return TYPE_MIUI_LOW_END;
			} else {
				return TYPE_LOW_END;
			}
		}
		return TYPE_NORMAL;
	}

	public static HttpConfig.RequestConfig getRequestConfig() {
		return requestConfig;
	}

	public static void setRequestConfig(HttpConfig.RequestConfig requestConfig) {
		DeviceMemory.requestConfig = requestConfig;
	}

	/**
	 * 读取设备总内存，约单位M(1024M=1G)
	 */
	private static long readTotalMemory(Context context) {
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		long result = 0;
		try {
			fileReader = new FileReader("/proc/meminfo");
			bufferedReader = new BufferedReader(fileReader, 8192);
			String memInfoStr = bufferedReader.readLine();
			if (memInfoStr != null) {
				String[] fields = memInfoStr.split("\\s+");
				// The first line's second field is in kilobytes: 3915000 kB times 1024, divided by
				// 1024*1024, gives 3823 MB. Any parse failure leaves 0.
				result = (long) Integer.parseInt(fields[1]) * 1024;
			}
		} catch (IOException e) {
			result = 0;
		} catch (Throwable e) {
			result = 0;
		} finally {
			IoUtils.closeQuietly(bufferedReader);
			IoUtils.closeQuietly(fileReader);
		}
		return (result / (1024 * 1024));
	}
	
}
