package com.obsanex.musen.http.Interface;

public interface HttpGetPostCommonCallback {
    /** HTTP请求开始 */
    public void onStart();

    /**
     * HTTP请求成功
     *
     * @param OBJ
     *            服务器返回通用的OBJ对象
     */
    public void onMessageRequest(String OBJ);

    /**
     * 服务器返回错误信息
     *
     * @param Code
     *            服务器返回的错误码
     */
    public void onMessageCode(String Code);

    /** HTTP请求结束 */
    public void onFinish();
}
