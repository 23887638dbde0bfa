// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: openPhoto lets the
// user pick one image through Android's own picker and hands its file path to the callback.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureConfig {
    private static final PictureConfig instance = new PictureConfig();

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    public static void init(FunctionConfig config) {
    }

    public static PictureConfig getPictureConfig() {
        return instance;
    }

    /**
     * This stub opens the system picker for one image. The library opens its own gallery screen
     * instead, built from the config given to init, with options such as a camera entry, cropping
     * and compression.
     */
    public void openPhoto(Activity activity, OnSelectResultCallback callback) {
        PickFragment fragment = new PickFragment();
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "picture_pick").commitAllowingStateLoss();
    }

    /** A fragment without a view that starts the picker and receives its result. */
    public static class PickFragment extends Fragment {
        private OnSelectResultCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || callback == null) {
                return;
            }
            try {
                List<LocalMedia> result = new ArrayList<>();
                result.add(new LocalMedia(toFile(data.getData())));
                callback.onSelectSuccess(result);
            } catch (IOException e) {
                android.widget.Toast.makeText(getActivity(), "图片读取失败", android.widget.Toast.LENGTH_SHORT).show();
            }
        }

        /** A file: uri is the file itself; other content is copied into the cache folder. */
        private String toFile(Uri uri) throws IOException {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            File file = new File(getActivity().getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return file.getPath();
        }
    }
}
