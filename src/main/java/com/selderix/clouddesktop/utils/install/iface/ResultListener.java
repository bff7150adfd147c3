package com.selderix.clouddesktop.utils.install.iface;

/**
 * The observers in this package pass true only when the platform reports return code 1.
 */
public interface ResultListener
{
	/**
	 * 安装结果异步回调
	 * @param result 结果
	 */
	void onResultListener(boolean result);
}
