// Stand-in for OkGo (com.lzy.okgo), which no registry serves: a GET request, run by execute.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {
    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Only a FileCallback is accepted here, and no parameters or headers can be set; the library's
     * execute takes any callback type.
     */
    public void execute(final FileCallback callback) {
        Request request = new Request.Builder().url(url).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.deliverError(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.deliver(call, response);
            }
        });
    }
}
