/*
 * Turns an HTTP status code into a Chinese description and prints it to standard output.
 * HttpRequest.ErrorCodes calls it with the status from an HttpException. Nothing is shown on
 * screen, and the context argument is passed along but never read, so the user gets no feedback
 * from this class.
 */
package com.obsanex.musen.http.utils;

import android.content.Context;

public class HttpCode {
    /**
     * 服务器请求状态码
     *
     * @param context
     *            上下文
     * @param code
     *            状态码
     */
    public static void HttpCode(Context context, int code) {
        // Public entry point; it only hands both arguments to Code.
        Code(context, code);
    }

    private static void Code(Context context, int code) {
        // There is no default branch, so any code not listed, such as 306, 402 or 418, prints
        // nothing.
        switch (code) {
            // 1xx informational codes.
            case 100:
                System.out.println("请求者应当继续提出请求");
                break;
            case 101:
                System.out.println("切换协议");
                break;

            // 2xx success codes. 204 and 205 print the same text.
            case 200:
                System.out.println("服务器已成功处理了请求");
                break;
            case 201:
                System.out.println("请求成功并且服务器创建了新的资源");
                break;
            case 202:
                System.out.println("服务器已接受请求，但尚未处理");
                break;
            case 203:
                System.out.println("服务器已成功处理了请求，但返回的信息可能来自另一来源");
                break;
            case 204:
                System.out.println("服务器成功处理了请求，但没有返回任何内容");
                break;
            case 205:
                System.out.println("服务器成功处理了请求，但没有返回任何内容");
                break;
            case 206:
                System.out.println("服务器成功处理了部分 GET 请求");
                break;


            // 3xx redirection codes. 306 has no case, and 307 prints the same text as 302.
            case 300:
                System.out.println("针对请求，服务器可执行多种操作");
                break;
            case 301:
                System.out.println("请求的网页已永久移动到新位置");
                break;
            case 302:
                System.out.println("服务器目前从不同位置的网页响应请求，但请求者应继续使用原有位置来进行以后的请求");
                break;
            case 303:
                System.out.println("请求者应当对不同的位置使用单独的 GET 请求来检索响应时，服务器返回此代码");
                break;
            case 304:
                System.out.println("自从上次请求后，请求的网页未修改过");
                break;
            case 305:
                System.out.println("请求者只能使用代理访问请求的网页");
                break;
            case 307:
                System.out.println("服务器目前从不同位置的网页响应请求，但请求者应继续使用原有位置来进行以后的请求");
                break;


            // 4xx client error codes, from 400 to 417 except 402.
            case 400:
                System.out.println("服务器不理解请求的语法");
                break;
            case 401:
                System.out.println("请求要求身份验证");
                break;
            case 403:
                System.out.println("服务器拒绝请求");
                break;
            case 404:
                System.out.println("服务器找不到请求的网页");
                break;
            case 405:
                System.out.println("禁用请求中指定的方法");
                break;
            case 406:
                System.out.println("无法使用请求的内容特性响应请求的网页");
                break;
            case 407:
                System.out.println("请求者应当授权使用代理");
                break;
            case 408:
                System.out.println("服务器等候请求时发生超时");
                break;
            case 409:
                System.out.println("服务器在完成请求时发生冲突");
                break;
            case 410:
                System.out.println("如果请求的资源已永久删除，服务器就会返回此响应");
                break;
            case 411:
                System.out.println("服务器不接受不含有效内容长度标头字段的请求");
                break;
            case 412:
                System.out.println("服务器未满足请求者在请求中设置的其中一个前提条件");
                break;
            case 413:
                System.out.println("服务器无法处理请求，因为请求实体过大，超出服务器的处理能力");
                break;
            case 414:
                System.out.println("请求的 URI（通常为网址）过长，服务器无法处理");
                break;
            case 415:
                System.out.println("请求的格式不受请求页面的支持");
                break;
            case 416:
                System.out.println("如果页面无法提供请求的范围，则服务器会返回此状态代码");
                break;
            case 417:
                System.out.println("服务器未满足”期望”请求标头字段的要求");
                break;


            // 5xx server error codes, from 500 to 505. Each case prints one line and breaks.
            case 500:
                System.out.println("服务器遇到错误，无法完成请求");
                break;
            case 501:
                System.out.println("服务器不具备完成请求的功能");
                break;
            case 502:
                System.out.println("服务器作为网关或代理");
                break;
            case 503:
                System.out.println("服务器目前无法使用（由于超载或停机维护）");
                break;
            case 504:
                System.out.println("服务器作为网关或代理，但是没有及时从上游服务器收到请求");
                break;
            case 505:
                System.out.println("服务器不支持请求中所用的 HTTP 协议版本");
                break;
        }

    }
}
