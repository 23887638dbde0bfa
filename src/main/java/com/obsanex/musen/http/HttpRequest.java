/*
 * Sends HTTP requests and loads images through xUtils, turning each text response into calls on a
 * HttpGetPostCommonCallback. GET, POST and upload call onStart and then queue the request with a
 * callback from GetPostCallback. That callback parses the body as an MSQLEntity envelope and sends
 * its code or resobj back to the caller. Failures go through ErrorCodes to HttpCode or a toast.
 * The cancelable field holds only the latest request, and downloads report to the shared
 * DownloadCallback instead of a caller callback.
 */
package com.obsanex.musen.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.http.entity.MSQLEntity;
import com.obsanex.musen.http.utils.HttpCode;
import com.obsanex.musen.utils.FastJsonUtils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HttpRequest {
    /**
     * Used by both callbacks to show toasts, so it must stay valid until the requests finish.
     */
    private Context context;
    /**
     * Overwritten by each request, so after several calls only the last one can be cancelled.
     */
    private Callback.Cancelable cancelable;

    public HttpRequest(Context context) {
        this.context = context;
    }

    /**
     * onStart runs on the calling thread before the request is queued. The parameters are logged
     * at error level.
     */
    public void HttpGET(RequestParams requestParams, HttpGetPostCommonCallback httpGetPostCommonCallback) {
        httpGetPostCommonCallback.onStart();
        Log.e("HttpUrl", requestParams.toString());
        cancelable = x.http().get(requestParams, GetPostCallback(httpGetPostCommonCallback));
    }

    public void HttpPOST(RequestParams requestParams, HttpGetPostCommonCallback httpGetPostCommonCallback) {
        httpGetPostCommonCallback.onStart();
        Log.e("HttpUrl", requestParams.toString());
        cancelable = x.http().request(HttpMethod.POST, requestParams, GetPostCallback(httpGetPostCommonCallback));
    }

    public void HttpCacheGET() {

    }

    public static void HttpCachePOST() {

    }

    /**
     * The multipart flag makes xUtils send file parameters as multipart form parts. Unlike GET and
     * POST, the parameters are not logged here.
     */
    public void UploadFile(final RequestParams requestParams, HttpGetPostCommonCallback httpGetPostCommonCallback) {
        httpGetPostCommonCallback.onStart();
        requestParams.setMultipart(true);
        cancelable = x.http().request(HttpMethod.POST, requestParams, GetPostCallback(httpGetPostCommonCallback));
    }

    /**
     * 文件下载
     *
     * @param requestParams
     */
    public void DownloadFile(final RequestParams requestParams, final String filepath) {
        // With auto-resume, a partly saved file at filepath can be continued. The download is sent
        // as POST, and the caller is not told when it succeeds.
        requestParams.setAutoResume(true);
        requestParams.setSaveFilePath(filepath);
        cancelable = x.http().request(HttpMethod.POST, requestParams, DownloadCallback);
    }

    /**
     * 加载默认图片
     */
    public static void LoadingDefaultImage(ImageView image, String url) {
        x.image().bind(image, url, ImageOptions.DEFAULT);
    }

    /**
     * 加载图片并拉伸填满显示，并且可设置加载时的默认图片
     */
    public static void LoadingImage(ImageView image, String url, int drawbleId) {
        // FIT_XY stretches the image to the view and ignores its aspect ratio. The same drawable
        // is shown while loading and after a failure.
        ImageOptions defaultOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setFadeIn(true)
                .setUseMemCache(true)
                .setLoadingDrawableId(drawbleId)// 加载中默认显示图片
                .setFailureDrawableId(drawbleId)// 加载失败后默认显示图片
                .setCrop(true)// 下载图片剪切优化
                .build();
        x.image().bind(image, url, defaultOptions);
    }

    /**
     * 加载图片根据ScaleType设置大小，并且可设置加载时的默认图片
     */
    public static void LoadingScaleTypeImage(ImageView image, String url, int drawbleId, ImageView.ScaleType scaleType) {
        ImageOptions defaultOptions = new ImageOptions.Builder()
                .setImageScaleType(scaleType)
                .setPlaceholderScaleType(scaleType)
                .setFadeIn(true)
                .setUseMemCache(true)
                .setLoadingDrawableId(drawbleId)// 加载中默认显示图片
                .setFailureDrawableId(drawbleId)// 加载失败后默认显示图片
                .setCrop(true)// 下载图片剪切优化
                .build();
        x.image().bind(image, url, defaultOptions);
    }

    /**
     * 加载圆形图片，设置输入默认加载中及失败时图片
     */
    public static void LoadingCropImage(ImageView image, String url, int drawbleid) {
        // Only the circular shape is set here; no scale type is chosen.
        ImageOptions defaultOptions = new ImageOptions.Builder()
                .setFadeIn(true)
                .setCircular(true)
                .setUseMemCache(true)
                .setLoadingDrawableId(drawbleid)// 加载中默认显示图片
                .setFailureDrawableId(drawbleid)// 加载失败后默认显示图片
                .setCrop(true)// 下载图片剪切优化
                .build();
        x.image().bind(image, url, defaultOptions);
    }

    /**
     * 根据设置的半径加载圆角图片，拉伸填满显示
     */
    public static void LoadingRadiusImage(ImageView image, String url, int drawbleid, int Radius) {
        // Unlike the other loaders, this one does not enable cropping.
        ImageOptions defaultOptions = new ImageOptions.Builder()
                .setFadeIn(true)
                .setUseMemCache(true)
                .setLoadingDrawableId(drawbleid)// 加载中默认显示图片
                .setFailureDrawableId(drawbleid)// 加载失败后默认显示图片
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setRadius(Radius)// 圆角半径
                .build();
        x.image().bind(image, url, defaultOptions);
    }

    /**
     * 取消单次Http请求
     */
    public void CancelRequest() {
        // Cancels only the request stored last in cancelable on this instance.
        cancelable.cancel();
    }

    /**
     * 状态码
     *
     * @param ex
     */
    private void ErrorCodes(Context context, Throwable ex) {
        // An HttpException carries the HTTP status, which goes to HttpCode. Any other throwable
        // shows one generic network-error toast.
        if (ex instanceof HttpException) {
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            HttpCode.HttpCode(context, responseCode);
        } else {
            Toast.makeText(context, "网络错误,请检查网络！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * HTTP请求回调，每次请求一个，回给发起该请求的调用方
     */
    private Callback.CommonCallback<String> GetPostCallback(final HttpGetPostCommonCallback httpGetPostCommonCallback) {
        // A new callback is made for each request, so each result reaches the caller that started
        // that request.
        return new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // onFinish runs before the result is dispatched. The caller's finish handling
                // therefore comes before onMessageRequest or onMessageCode.
                httpGetPostCommonCallback.onFinish();
                // For a null or empty body only a toast is shown; neither onMessageRequest nor
                // onMessageCode is called.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        MSQLEntity msqlEntity = FastJsonUtils.getPerson(result, MSQLEntity.class);
                        if (msqlEntity != null) {//返回的JSON key解析
                            Log.e("BASEMSG", msqlEntity.toString());
                            // The code is compared as a string. With code "40000",
                            // onMessageRequest gets resobj; with code "40001", onMessageCode gets
                            // "40001".
                            if (msqlEntity.getCode().equals("40000")) {
                                httpGetPostCommonCallback.onMessageRequest(msqlEntity.getResobj());
                            } else {
                                httpGetPostCommonCallback.onMessageCode(msqlEntity.getCode());
                            }
                        } else {
                            Toast.makeText(context, "固定返回KEY解析错误！", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.e("tag", e.toString());
                        Toast.makeText(context, "返回的JSON解析异常", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "服务器未返回数据！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                httpGetPostCommonCallback.onFinish();
                ErrorCodes(context, ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // A cancelled request reaches the caller only through onFinish.
                httpGetPostCommonCallback.onFinish();
            }

            @Override
            public void onFinished() {

            }
        };
    }
    /**
     * 文件下载回调
     */
    private Callback.CommonCallback<File> DownloadCallback = new Callback.ProgressCallback<File>() {

        // The progress hooks do nothing, so no download progress or success is reported.
        @Override
        public void onWaiting() {
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onSuccess(File result) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Download failures are handled the same way as request failures.
            ErrorCodes(context, ex);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            Toast.makeText(context, "取消请求", Toast.LENGTH_LONG).show();
            Log.e("MSG", "取消请求");
        }

        @Override
        public void onFinished() {

        }
    };
}
