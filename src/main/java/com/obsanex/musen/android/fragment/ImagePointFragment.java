/*
 * Shows a picture with tappable points laid over it. The caller passes the data bean, the
 * recording player and a flag through newInstance before the view is set up. Init then has Glide
 * load the bean's picture as a bitmap. Once the bitmap arrives, initGraffitiView wraps it in a
 * drawing view inside flDrawing and adds one DianView per entry of the bean's point list to the
 * zoom layout. GraffitiParams holds the drawing options and can be written to and read back from a
 * Parcel.
 */
package com.obsanex.musen.android.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.obsanex.musen.R;
import com.obsanex.musen.base.BaseFragment;
import com.obsanex.musen.busbean.WithPatBusBean;
import com.obsanex.musen.utils.PlayRecordingUtils;
import com.obsanex.musen.view.DianView;
import com.obsanex.musen.view.GraffitiView;
import com.obsanex.musen.view.VoicePoint.ZoomLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片点读
 */
public class ImagePointFragment extends BaseFragment {
    @BindView(R.id.fl_drawing)
    FrameLayout flDrawing;
    @BindView(R.id.zl_layuot)
    ZoomLayout zlLayuot;
    /**
     * A new instance with default values is made on each initGraffitiView call. Only the eraser
     * path, the eraser resizing flag and the outside-drawing flag are read from it here.
     */
    private GraffitiParams graffitiParams;
    private WithPatBusBean withPatBusBean;
    private PlayRecordingUtils playRecordingUtils;
    private boolean isCancel;
    /**
     * 获取Fragment 需要传入的参数
     */
    public void newInstance(WithPatBusBean withPatBusBean, PlayRecordingUtils playRecordingUtils, boolean isCancel) {
        this.withPatBusBean = withPatBusBean;
        this.playRecordingUtils = playRecordingUtils;
        this.isCancel = isCancel;
    }
    @Override
    protected int initContentView(View view, Bundle savedInstanceState) {
        return R.layout.fragment_image_point;
    }

    @Override
    protected void Init() {

        // The bitmap arrives asynchronously, so the drawing view and the points are built later,
        // in the Glide callback, rather than here.
        Glide.with(getActivity())
                .load(withPatBusBean.getPptPicture())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        initGraffitiView(resource);
                    }
                });

    }
    private GraffitiView mGraffitiView;
    /**
     * Builds the picture layer and the point views from the loaded bitmap; a null bitmap leaves
     * both containers empty. The drawing view receives zlLayuot as well as the bitmap, and each
     * point is added to zlLayuot together with its data entry.
     */
    private void initGraffitiView(Bitmap mBitmap) {
        graffitiParams=new GraffitiParams();
        if (mBitmap != null) {
            mGraffitiView = new GraffitiView(getActivity(), zlLayuot ,mBitmap, graffitiParams.mEraserPath, graffitiParams.mEraserImageIsResizeable, new GraffitiView.GraffitiListener() {
                @Override
                public void onSaved(Bitmap bitmap, Bitmap bitmapEraser) {
                }

                @Override
                public void onError(int i, String msg) {
                    // Errors from the drawing view are only logged under the tag "tag"; nothing
                    // else reacts to them.
                    Log.e("tag", msg);
                }

                @Override
                public void onReady() {
                }
            });

            mGraffitiView.setIsDrawableOutside(graffitiParams.mIsDrawableOutside);
            // The drawing fills flDrawing in both directions.
            flDrawing.addView(mGraffitiView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mGraffitiView.setTouchEvent(false);
            // A null or empty point list skips the loop and leaves only the picture. For a list of
            // three entries, three DianViews are created, each wrapping its content, and each is
            // added to zlLayuot with its own entry.
            if (withPatBusBean.getPptArrays()!=null&&withPatBusBean.getPptArrays().size()!=0){
                List<DianView> buttons = new ArrayList<>();
                for (int i = 0; i < withPatBusBean.getPptArrays().size(); i++) {
                    DianView dianView = new DianView(getActivity(), withPatBusBean.getPptArrays().get(i),playRecordingUtils,isCancel);
                    dianView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    dianView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    buttons.add(dianView);
                    zlLayuot.addView(withPatBusBean.getPptArrays().get(i),dianView);
                }
            }
        }
    }
    /**
     * Holds drawing options that can travel in a Parcel. A new instance has null paths, false
     * flags, and mEraserImageIsResizeable set to true.
     */
    public static class GraffitiParams implements Parcelable {
        public String mImagePath;
        public String mSavePath;
        public boolean mSavePathIsDir;
        public String mEraserPath;
        public boolean mEraserImageIsResizeable = true;
        public boolean mIsDrawableOutside;

        public GraffitiParams() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mImagePath);
            dest.writeString(mSavePath);
            dest.writeInt(mSavePathIsDir ? 1 : 0);
            dest.writeString(mEraserPath);
            dest.writeInt(mEraserImageIsResizeable ? 1 : 0);
            dest.writeInt(mIsDrawableOutside ? 1 : 0);
        }

        public static final Creator<GraffitiParams> CREATOR = new Creator<GraffitiParams>() {
            @Override
            public GraffitiParams createFromParcel(Parcel in) {
                GraffitiParams params = new GraffitiParams();
                params.mImagePath = in.readString();
                params.mSavePath = in.readString();
                // Only the exact value 1 reads back as true, which matches the 1/0 encoding used
                // when writing.
                params.mSavePathIsDir = in.readInt() == 1;
                params.mEraserPath = in.readString();
                params.mEraserImageIsResizeable = in.readInt() == 1;
                params.mIsDrawableOutside = in.readInt() == 1;
                return params;
            }

            @Override
            public GraffitiParams[] newArray(int size) {
                return new GraffitiParams[size];
            }
        };
    }
}
