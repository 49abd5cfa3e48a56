/*
 * Callback pair for SdkHttpTask, called on the main thread, one of the two per request.
 */
package utils;

public interface SdkHttpListener {
	/** 请求成功, 在主线程收到返回的内容 */
	void onResponse(String response);

	/** 请求失败 */
	void onCancelled();
}
