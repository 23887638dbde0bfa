/*
 * Lets a teacher publish a post built on either a picture, passed in the intent as a JSON-encoded
 * WithPatBusBean, or a video with a cover image. The post can also carry typed text and an
 * optional voice recording. A recording's local path and length arrive through a PinLunBean event,
 * and tapping the voice area then plays or stops it through PlayRecordingUtils. Publishing runs a
 * chain of uploads (cover, then video, then recording), each started from the previous one's
 * success callback, and ends in WithPat. WithPat posts the form and closes the screen on success.
 * The fields FilePath (local recording), audioFilePath (what goes into the post as the voice) and
 * RecordingDuration carry the recording through that chain.
 */
package com.obsanex.musen.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obsanex.musen.R;
import com.obsanex.musen.android.bean.PinLunBean;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.busbean.PlayStateBean;
import com.obsanex.musen.busbean.WithPatBusBean;
import com.obsanex.musen.dialog.RecordingDialog;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.FastJsonUtils;
import com.obsanex.musen.utils.PlayRecordingUtils;
import com.obsanex.musen.utils.RecordingUtils;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.utils.VerifyUtils;
import com.obsanex.musen.utils.video.TextureVideoView;
import com.obsanex.musen.view.TitleBarView;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class TeacherTeachingFollowingActivity extends BaseCompatActivity {

    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.ed_message)
    EditText edMessage;
    @BindView(R.id.primageview)
    PercentRelativeLayout primageview;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_play)
    ImageView ivPlay;        //播放按钮
    @BindView(R.id.ll_Playvoice)
    LinearLayout llPlayvoice;    //语音内容
    @BindView(R.id.tv_time)
    TextView tvTime;             //语音内容
    @BindView(R.id.iv_horn)
    ImageView ivHorn;            //喇叭
    @BindView(R.id.iv_delete)
    ImageView ivDelete;          //删除
    @BindView(R.id.rl_playview)
    PercentRelativeLayout rlPlayview;
    @BindView(R.id.vp_video)
    TextureVideoView vpVideo;
    @BindView(R.id.iv_cover)
    ImageView ivCover;

    private RecordingUtils recordingUtils;
    private HttpRequest httpRequest;

    /**
     * Holds the one bean read from the intent in picture mode; Gson serialises it as a one-element
     * JSON array for the stdPicture field.
     */
    private List<WithPatBusBean> withPatBusBeen = new ArrayList<>();
    /**
     * Local path of the current recording, or "" when there is none; a non-empty value is what
     * makes publishing include a recording upload.
     */
    private String FilePath = "";
    private Timer timer;
    /**
     * True once a recording exists, so a tap on the voice area plays it instead of opening the
     * recorder.
     */
    private boolean isPlay = false;
    private int TimeCount = 0;
    private int RecordingDuration = 0;//录音时间秒
    private PlayRecordingUtils playRecordingUtils;
    private boolean isBoFang = false;//播放中状态；
    private boolean isSelectImage = true;//选择的是图片；
    private String videoImage; //视频封面
    private String videopath; //视频路径
    /**
     * The voice value sent with the post: "" with no recording, briefly the local path in picture
     * mode, and the returned server string after a successful upload.
     */
    private String audioFilePath = "";

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_teacher_teaching_following;
    }

    @Override
    protected void Init() {
        // The mode defaults to picture when the extra is absent; every later branch on publishing
        // and uploading reads this flag.
        isSelectImage = getIntent().getBooleanExtra("isSelectImage", true);
        if (isSelectImage) {
            // A missing or unparsable bean ends the screen before EventBus registration and player
            // setup below, so nothing else is initialised in that case.
            WithPatBusBean withPatBusBean = FastJsonUtils.getPerson(getIntent().getStringExtra("withPatBus"), WithPatBusBean.class);
            if (withPatBusBean == null) {
                finish();
                return;
            }
            withPatBusBeen.add(withPatBusBean);
            primageview.setVisibility(View.VISIBLE);
            HttpRequest.LoadingScaleTypeImage(ivPic, withPatBusBean.getPptPicture(), R.drawable.default_order, ImageView.ScaleType.CENTER_CROP);
        } else {
            videopath = getIntent().getStringExtra("videopath");
            videoImage = getIntent().getStringExtra("videoImage");
            // Video mode needs at least one of the two extras; with only a cover, the video view
            // is not started or made visible here.
            if (TextUtils.isEmpty(videoImage) && TextUtils.isEmpty(videopath)) {
                finish();
                return;
            }
            if (!TextUtils.isEmpty(videopath)) {
                // The preview plays muted; a tap on it opens the full player through onClick.
                vpVideo.setSound(false);
                vpVideo.setVideoPath(videopath);
                vpVideo.start();
                rlPlayview.setVisibility(View.VISIBLE);
            }
        }
        playRecordingUtils = new PlayRecordingUtils();
        // Registration pairs with the unregister in onDestroy and lets the two onEvent methods
        // update recording and playback state.
        EventBus.getDefault().register(this);
        httpRequest = new HttpRequest(this);
        titlebar.addCenterTextViews("发布作品", 18, Color.WHITE);
        titlebar.addLeftTextImageViews(R.drawable.back_white);
        titlebar.addRightTextViews("发布", 16, Color.WHITE);
        titlebar.setTitleBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titlebar.setOnTitleBarClickListener(new TitleBarView.onTitleBarClickListener() {

            @Override
            public void center(View v) {

            }

            @Override
            public void left(View v) {
                // Hides the keyboard before leaving so it does not stay up over the previous
                // screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
            }

            @Override
            public void right(View v) {
                // Stops any playback of the recording before uploads begin, and resets both flags
                // so a later tap starts fresh.
                isBoFang = false;
                isPlay = false;
                playRecordingUtils.stopRecording();
                // Text is checked only when something was typed; blank or all-space input passes
                // and is sent as "".
                if (!TextUtils.isEmpty(getEd_message()) && VerifyUtils.istextCharacter(getEd_message())) {
                    ToastUtil.showToast(TeacherTeachingFollowingActivity.this, "存在特殊字符");
                    return;
                }
                if (isSelectImage) {
                    if (withPatBusBeen == null || withPatBusBeen.size() == 0) {
                        ToastUtil.showToast(TeacherTeachingFollowingActivity.this, "请选择要发布的作品");
                        return;
                    }
                    if (!TextUtils.isEmpty(FilePath)) {
                        // The first publish with a recording copies the local path in, so the http
                        // check below sends it to UPRecordings. After a successful upload the
                        // field holds the returned address and later publishes post it without
                        // uploading again.
                        if (TextUtils.isEmpty(audioFilePath)) {
                            audioFilePath = FilePath;
                        }
                        // For example, FilePath "/sdcard/r.amr" with audioFilePath "" gives a
                        // local path, so UPRecordings runs and its success then calls WithPat with
                        // the JSON.
                        if (!audioFilePath.contains("http://") && !audioFilePath.contains("https://")) {
                            UPRecordings();
                        } else {
                            WithPat(new Gson().toJson(withPatBusBeen));
                        }
                    } else {
                        WithPat(new Gson().toJson(withPatBusBeen));
                    }
                } else {
                    if (TextUtils.isEmpty(videopath) && TextUtils.isEmpty(videoImage)) {
                        ToastUtil.showToast(TeacherTeachingFollowingActivity.this, "请选择视频内容");
                        return;
                    }
                    // The cover goes first, and its success callback carries on with the video, so
                    // this branch returns instead of falling through. A missing one is skipped.
                    if (isLocalFile(videoImage)) {
                        UPImage(videoImage);
                        return;
                    }
                    if (isLocalFile(videopath)) {
                        UPVideo(videopath);
                        return;
                    }
                    // Reached only when the cover and the video are each remote or missing. Without
                    // a recording the post is sent directly.
                    if (!audioFilePath.contains("http://") && !audioFilePath.contains("https://")) {
                        // An audioFilePath that already holds a server address goes to the else
                        // branch and is posted without uploading the recording again.
                        if (TextUtils.isEmpty(FilePath)) {
                            WithPat("mp4Video," + videoImage + "," + videopath);
                        } else {
                            UPRecordings();
                        }
                    } else {
                        WithPat("mp4Video," + videoImage + "," + videopath);
                    }
                }

            }
        });
    }

    /**
     * A cover or video still to upload: set, and not yet a server address.
     */
    private static boolean isLocalFile(String path) {
        return !TextUtils.isEmpty(path) && !path.contains("http://") && !path.contains("https://");
    }

    /**
     * 上传封面
     */
    private void UPImage(String urlPath) {
        // Uploads the file named by the videoImage field; urlPath is not read. On success the
        // field holds the returned string and the chain moves on to the video if it is still a
        // local file, else on as the video's own success does.
        RequestParams params = new RequestParams(Constants.UpImage);
        params.addBodyParameter("upload", new File(videoImage));
        new HttpRequest(TeacherTeachingFollowingActivity.this).UploadFile(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
                showProgressDialog("正在上传");
            }

            @Override
            public void onMessageRequest(String request) {
                // The returned string replaces the local cover path, so a repeat publish after a
                // later failure sees a remote cover and skips this upload.
                videoImage = request;
                if (isLocalFile(videopath)) {
                    UPVideo(videopath);
                } else if (!TextUtils.isEmpty(FilePath)) {
                    UPRecordings();
                } else {
                    WithPat("mp4Video," + videoImage + "," + videopath);
                }
            }

            @Override
            public void onMessageCode(String code) {
                ToastUtil.showToast(TeacherTeachingFollowingActivity.this, "上传失败");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 上传视频
     */
    private void UPVideo(String Urlpath) {
        // Sends the file named by the videopath field to the same address and body key that
        // UPRecordings uses, and on success continues with the recording or the final post.
        RequestParams params = new RequestParams(Constants.UpRecording);
        params.addBodyParameter("upload2", new File(videopath));
        new HttpRequest(TeacherTeachingFollowingActivity.this).UploadFile(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
                showProgressDialog("正在上传");
            }

            @Override
            public void onMessageRequest(String request) {
                // Storing the returned string makes isLocalFile false for the video from here on,
                // so only the recording or the post remains in the chain.
                videopath = request;
                if (!TextUtils.isEmpty(FilePath)) {
                    UPRecordings();
                } else {
                    WithPat("mp4Video," + videoImage + "," + videopath);
                }

            }

            @Override
            public void onMessageCode(String code) {
                ToastUtil.showToast(TeacherTeachingFollowingActivity.this, "上传失败");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 上传语音
     */
    private void UPRecordings() {
        // Last upload of the chain in both modes, reached only when FilePath is non-empty.
        RequestParams params = new RequestParams(Constants.UpRecording);
        params.addBodyParameter("upload2", new File(FilePath));
        new HttpRequest(TeacherTeachingFollowingActivity.this).UploadFile(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
                showProgressDialog("正在上传");
            }

            @Override
            public void onMessageRequest(String request) {
                // WithPat reads audioFilePath for stdVoice, so this assignment must happen before
                // either call below.
                audioFilePath = request;
                if (isSelectImage) {
                    WithPat(new Gson().toJson(withPatBusBeen));
                } else {
                    WithPat("mp4Video," + videoImage + "," + videopath);
                }
            }

            @Override
            public void onMessageCode(String code) {
                ToastUtil.showToast(TeacherTeachingFollowingActivity.this, "上传失败");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void WithPat(String temp) {
        // Posts the form with temp as the picture value, which is the bean JSON in picture mode or
        // "mp4Video,<cover>,<video>" in video mode. For example, a cover uploaded to returned
        // string C and a video already remote at V give "mp4Video,C,V".
        RequestParams params = new RequestParams(Constants.TeacherDynamic);
        params.addBodyParameter("stdStUuid", getUid());
        params.addBodyParameter("stdPicture", temp);
        // Sent as decimal text, "0" when no recording was made or it was deleted.
        params.addBodyParameter("stdSecondsNumber", RecordingDuration + "");
        params.addBodyParameter("stdVoice", audioFilePath);
        // The same trimmed text is sent in both this field and the next.
        params.addBodyParameter("stdCharacter", getEd_message());
        params.addBodyParameter("stdLeaving", getEd_message());
        httpRequest.HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
                showProgressDialog("提交中");
            }

            @Override
            public void onMessageRequest(String request) {
                ToastUtil.showToast(TeacherTeachingFollowingActivity.this, "提交成功");
                // Only a successful post closes the screen; on failure the user stays and can
                // publish again, and uploads already done are skipped on that second try.
                finish();
            }

            @Override
            public void onMessageCode(String code) {
                ToastUtil.showToast(TeacherTeachingFollowingActivity.this, "提交失败");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in Init.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PinLunBean event) {
        if (event != null) {
            // A new recording replaces the earlier one's length and path; the audioFilePath reset
            // below makes publishing upload this take afresh.
            RecordingDuration = event.getRtime();
            FilePath = event.getPath();
            // A new take is uploaded afresh, not replaced by an earlier take's upload.
            audioFilePath = "";
            isPlay = true;
            isBoFang = false;

            // Shows the length in seconds followed by two apostrophes, for example 7 becomes
            // "7''".
            tvTime.setText(RecordingDuration + "''");
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEvent(PlayStateBean event) {
        if (event != null) {
            // Keeps the play/stop toggle in onClick in step with the state the player reports.
            isBoFang = event.isPlayState();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Passes the activity to the player each time the screen becomes visible.
        playRecordingUtils.onStart(this);
    }

    public String getEd_message() {
        // Returns trimmed text, so input of only spaces yields "".
        return edMessage.getText().toString().trim();
    }

    @OnClick({R.id.ll_Playvoice, R.id.vp_video, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_Playvoice:
                // Once a recording exists, a tap toggles playback using isBoFang; before that it
                // opens the recorder, whose result comes back through the PinLunBean event.
                if (isPlay) {
                    if (!isBoFang) {
                        isBoFang = true;
                        playRecordingUtils.startRecording(this, FilePath, ivHorn);
                    } else {
                        isBoFang = false;
                        playRecordingUtils.stopRecording();
                    }
                    return;
                }
                RecordingDialog recordingDialog = new RecordingDialog(this, "6");
                recordingDialog.show();
                break;
            case R.id.vp_video:
                // Passes the current videopath, which after a successful upload is the returned
                // server string instead of the local file.
                startActivity(new Intent(this, VideoPlayZoomActivity.class).putExtra("videopath", videopath));
                break;
            case R.id.iv_delete:
                // Clearing FilePath makes publishing skip the recording upload, clearing
                // audioFilePath and RecordingDuration keeps an earlier upload and its length out
                // of the post, and setting isPlay to false sends the next tap back to the recorder.
                try {
                    // On an exception the fields below stay unchanged and only the delete icon is
                    // hidden.
                    if (new File(FilePath).exists()) {
                        new File(FilePath).delete();
                        ToastUtil.showToast(this, "删除成功");
                    } else {
                        ToastUtil.showToast(this, "该文件不存在");
                    }
                    FilePath = "";
                    audioFilePath = "";
                    RecordingDuration = 0;
                    tvTime.setText("点击录音");
                    ivDelete.setVisibility(View.GONE);
                } catch (Exception e) {
                    ivDelete.setVisibility(View.GONE);
                    ToastUtil.showToast(this, "删除失败");
                }

                isPlay = false;
                playRecordingUtils.stopRecording();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping playback when the screen is hidden and clearing the flag means the next tap
        // after returning starts playback and does not try to stop it.
        isBoFang = false;
        playRecordingUtils.stopRecording();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views after the
        // superclass onCreate has run.
        ButterKnife.bind(this);
    }
}
