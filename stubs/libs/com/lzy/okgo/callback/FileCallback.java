// Stand-in for OkGo (com.lzy.okgo), which no registry serves: saves a response body as
// destFileDir/destFileName and reports the file, or the error, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallback {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(File file, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    /** Called on OkHttp's thread: writes the body, then reports on the main thread. */
    public void deliver(final Call call, final Response response) {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // Directory and name are used as given, unlike OkGo, which falls back to a download
            // folder and a name from the response when either is empty; nor is download progress
            // reported.
            File dir = new File(destFileDir);
            dir.mkdirs();
            final File file = new File(dir, destFileName);
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                response.close();
            }
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(file, call, response);
                }
            });
        } catch (IOException e) {
            deliverError(call, response, e);
        }
    }

    public void deliverError(final Call call, final Response response, final Exception e) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                onError(call, response, e);
            }
        });
    }
}
