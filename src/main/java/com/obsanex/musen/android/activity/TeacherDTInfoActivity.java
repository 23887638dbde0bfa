/*
 * Shows one teacher post in detail: its video cover or image pager, likes, date, text and voice
 * clip, followed by a paged list of comments, and lets the user post text or voice comments and
 * replies. Init reads "dtid" and "index" from the intent and calls getInfoXinagQin; its success
 * fills the header and then calls teacherDtlist for comment page 1, which onRefresh and onLoadmore
 * request again. The comment target (pltype, plid, scReplyName, scReplyUuid) is set by PLbean
 * events, read by onClick and UPRecordings, and reset to the post after submitPingJ succeeds.
 * Voice comments arrive as PinLunBean events, are uploaded, then submitted, and the static
 * isCancel flag tracks voice playback together with PlayStateBean events.
 */
package com.obsanex.musen.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.obsanex.musen.R;
import com.obsanex.musen.android.adapter.TeacherDTInfoAdapter;
import com.obsanex.musen.android.adapter.TeacherDTPingJAdapter;
import com.obsanex.musen.android.bean.PLbean;
import com.obsanex.musen.android.bean.PinLunBean;
import com.obsanex.musen.android.bean.TchPJBean;
import com.obsanex.musen.android.bean.TeacherDtBean;
import com.obsanex.musen.android.fragment.ImagePointFragment;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.busbean.PlayStateBean;
import com.obsanex.musen.busbean.WithPatBusBean;
import com.obsanex.musen.db.HSDbManager;
import com.obsanex.musen.dialog.RecordingDialog;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.FastJsonUtils;
import com.obsanex.musen.utils.PlayRecordingUtils;
import com.obsanex.musen.utils.RefreshUtils;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.utils.VerifyUtils;
import com.obsanex.musen.utils.video.TextureVideoView;
import com.obsanex.musen.view.FullListView;
import com.obsanex.musen.view.TitleBarView;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

/**
 * 教师动态详情
 */
public class TeacherDTInfoActivity extends BaseCompatActivity implements SpringView.OnFreshListener {
    private TeacherDTInfoAdapter mAdapter;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.btn_yuyin)
    TextView btnYuyin;
    @BindView(R.id.iv_yuyin_pic)
    ImageView ivYuyinPic;
    @BindView(R.id.tv_zan_name)
    TextView tvZanName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_dt_name)
    TextView tvDtName;
    @BindView(R.id.edt_send_msg_content)
    EditText edtSendMsgContent;
    @BindView(R.id.tv_sendmsg)
    TextView tvSendmsg;
    @BindView(R.id.ll_bottom_sendmsg)
    LinearLayout llBottomSendmsg;
    @BindView(R.id.iv_yuyinpinlun)
    ImageView ivYuyinpinlun;
    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.fflist)
    FullListView fflist;
    private TeacherDTPingJAdapter mdtadapter;
    private String dtid;
    /**
     * Pages for the image pager, one ImagePointFragment per picture entry, filled only in the
     * picture branch of getInfoXinagQin.
     */
    private List<Fragment> fragments;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.sv_refresh)
    SpringView svRefresh;
    /**
     * Comment target chosen in onClick and UPRecordings: 0 comments on the post dtid, 1 replies to
     * comment plid, 2 replies to plid and also sends scReplyName and scReplyUuid; any other value
     * submits nothing.
     */
    private int pltype = 0;
    private String plid;
    private String scReplyUuid;
    private String scReplyName;
    private String plname;
    private HttpRequest httpRequest;
    /**
     * Comment pages merged so far; null before the first list response and after each refresh,
     * which makes onLoadmore stop the spinner without requesting.
     */
    private TchPJBean tchPJBean;
    /**
     * True makes the next list response replace tchPJBean, false makes it append rows to it.
     */
    private boolean isRefres = true;
    /**
     * Page number sent by teacherDtlist, starting at 1.
     */
    private int RefresCount = 1;
    /**
     * Static, so it is shared by every instance; true while the post's voice clip was started by
     * btn_yuyin, and overwritten by PlayStateBean events and cleared by onStop and teacherDtlist.
     */
    public static boolean isCancel = false;
    /**
     * Voice address of the post from the detail response; while empty, btn_yuyin only stops
     * playback and starts nothing.
     */
    private String YUyin = "";
    private PlayRecordingUtils playRecordingUtils;
    @BindView(R.id.rl_fukongjian)
    PercentLinearLayout rl_fukongjian;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.vp_video)
    TextureVideoView vpVideo;
    @BindView(R.id.tv_pic_position)
    TextView tvIndex;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    /**
     * Picture the pager opens on, from the intent extra "index", 0 when absent.
     */
    private int index;
    @BindView(R.id.rl_viewpager)
    RelativeLayout rlViewpager;
    @BindView(R.id.rl_playview)
    PercentRelativeLayout rlPlayview;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_teacher_dt_info;
    }

    @Override
    protected void Init() {
        // Created before getInfoXinagQin because the image fragments and the comment adapter
        // receive this same player.
        playRecordingUtils = new PlayRecordingUtils();
        httpRequest = new HttpRequest(this);
        fragments = new ArrayList<>();
        svRefresh.setListener(this);
        RefreshUtils.Refreshs(this, svRefresh);
        // Registered before any request so that PLbean, PinLunBean and PlayStateBean events reach
        // this activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        index = getIntent().getIntExtra("index", 0);
        dtid = getIntent().getStringExtra("dtid");
        titlebar();
        getInfoXinagQin();
        // Tapping the outer container turns the next comment back into one on the post itself;
        // plid and the reply fields keep their old values but pltype 0 ignores them.
        rl_fukongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtSendMsgContent.setHint("编写评论");
                pltype = 0;
            }
        });
    }

    @Subscribe
    public void geteventbus(final PLbean pLbean) {
        // Only PLbean events with code 123 change the target; all others are ignored. A pltype of
        // 0 keeps the plain hint, anything else names plname in the hint.
        if (pLbean.getCode() == 123) {
            plid = pLbean.getPlid();
            pltype = pLbean.getPltype();
            plname = pLbean.getPlname();
            scReplyUuid = pLbean.getBeiplid();
            scReplyName = pLbean.getBeiplname();
            if (pltype == 0) {
                edtSendMsgContent.setHint("编写评论");
            } else {
                edtSendMsgContent.setHint("回复" + plname);
            }
        }
    }

    @OnClick({R.id.btn_yuyin, R.id.iv_yuyinpinlun, R.id.tv_sendmsg})
    public void onClick(final View view) {
        // Each click schedules keyboard hiding 100 ms later on a new Timer thread, before any
        // button-specific work. The timer ends its thread once the task has run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) TeacherDTInfoActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                timer.cancel();
            }
        }, 100);
        switch (view.getId()) {
            // Playback is stopped first in every case; then isCancel works as a toggle: true
            // clears it, false sets it and plays YUyin with ivYuyinPic as the indicator.
            case R.id.btn_yuyin:
                playRecordingUtils.stopRecording();
                if (!TextUtils.isEmpty(YUyin)) {
                    if (isCancel) {
                        isCancel = false;
                        playRecordingUtils.stopRecording();
                        Log.e("tag", "关闭这个录音");
                    } else {
                        Log.e("tag", "播放这个录音");
                        isCancel = true;
                        playRecordingUtils.startRecording(TeacherDTInfoActivity.this, YUyin, ivYuyinPic);
                    }
                }
                break;
            case R.id.iv_yuyinpinlun:
                // Opens the recording dialog with this activity and "8"; voice comments later
                // reach UPRecordings through PinLunBean events.
                RecordingDialog recordingDialog = new RecordingDialog(this, "8");
                recordingDialog.show();
                break;
            case R.id.tv_sendmsg:
                // getHSDbManager is called before the static login check. Text is trimmed, must be
                // non-empty, and must pass istextCharacter as false; each failure shows its own
                // toast and keeps the text.
                getHSDbManager();
                if (HSDbManager.ISUserLogin()) {
                    if (!TextUtils.isEmpty(edtSendMsgContent.getText().toString().trim())) {
                        if (!VerifyUtils.istextCharacter(edtSendMsgContent.getText().toString().trim())) {
                            // The target follows pltype, e.g. pltype 1 with plid "c1" and text
                            // "hi" gives submitPingJ(1, "c1", "", "", "hi", ""); for pltype 0 the
                            // post id dtid is the target.
                            if (pltype == 2) {
                                submitPingJ(pltype, plid, scReplyName, scReplyUuid, edtSendMsgContent.getText().toString().trim(), "");
                            } else if (pltype == 1) {
                                submitPingJ(pltype, plid, "", "", edtSendMsgContent.getText().toString().trim(), "");
                            } else if (pltype == 0) {
                                submitPingJ(pltype, dtid, "", "", edtSendMsgContent.getText().toString().trim(), "");
                            }
                        } else {
                            ToastUtil.showToast(this, "评论中不允许存在特殊字符");
                        }
                    } else {
                        ToastUtil.showToast(this, "内容不能为空哦");
                    }
                } else {
                    goUserLogin();
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        playRecordingUtils.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops the voice clip and posts PlayStateBean(false), which this
        // activity's own onEvent also receives, so every subscriber sees playback as off.
        isCancel = false;
        playRecordingUtils.stopRecording();
        EventBus.getDefault().post(new PlayStateBean(false));
    }

    @Subscribe
    public void onEvent(PlayStateBean event) {
        // Keeps isCancel equal to the playback state posted by other senders.
        if (event != null) {
            isCancel = event.isPlayState();
        }
    }

    @Subscribe
    public void onEvent(PinLunBean event) {
        if (event != null) {
            // Each recorded voice comment is uploaded and then submitted to the current target.
            UPRecordings(event);
        }
    }

    /**
     * 上传录音评论文件
     *
     * @param pinLunBean
     */
    private void UPRecordings(final PinLunBean pinLunBean) {
        // Sends the recorded file at pinLunBean's path as the "upload2" part of a multipart
        // upload.
        RequestParams params = new RequestParams(Constants.UpRecording);
        params.addBodyParameter("upload2", new File(pinLunBean.getPath()));
        new HttpRequest(this).UploadFile(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
                showProgressDialog("正在上传");
            }

            @Override
            public void onMessageRequest(final String request) {
                edtSendMsgContent.setText("");
                // The upload response is taken as the file's address and joined with the recording
                // length, e.g. "a.amr" and 6 give "a.amr,6". pltype is not reset here; submitPingJ
                // resets it, reports and reloads the list after its own success.
                String cot = request + "," + pinLunBean.getRtime();
                Log.e("tag", "地址" + request);
                if (pltype == 2) {
                    submitPingJ(pltype, plid, scReplyName, scReplyUuid, "", cot);
                } else if (pltype == 1) {
                    submitPingJ(pltype, plid, "", "", "", cot);
                } else if (pltype == 0) {
                    submitPingJ(pltype, dtid, "", "", "", cot);
                }
            }

            // On failure only a toast is shown; the target and the typed text are kept.
            @Override
            public void onMessageCode(String code) {
                ToastUtil.showToast(TeacherDTInfoActivity.this, "上传失败");
            }

            @Override
            public void onFinish() {
                // Dismisses this upload's dialog; the follow-up submitPingJ shows and dismisses
                // its own.
                dismissProgressDialog();
            }
        });
    }


    /**
     * 提交评论
     *
     * @param type
     * @param typeid
     * @param ReplyName
     * @param eplyUuid
     * @param text
     * @param scVoice
     */
    private void submitPingJ(int type, String typeid, String ReplyName, String eplyUuid, String text, String scVoice) {
        // Builds one POST carrying the sender's uid and name; scVoice and scContent are added only
        // when non-empty, so a text comment carries no scVoice and a voice comment no scContent.
        RequestParams params = new RequestParams(Constants.PINGJIA);
        params.addBodyParameter("scUserUuid", getUid());
        params.addBodyParameter("scUsername", getUserName());
        if (!TextUtils.isEmpty(scVoice)) {
            params.addBodyParameter("scVoice", scVoice);
        }
        if (!TextUtils.isEmpty(text)) {
            params.addBodyParameter("scContent", text);
        }
        // type 0 sends scType "3", types 1 and 2 send "4", and type 2 also sends the replied-to
        // name and uuid; any other type sends no scType or scObjectUuid.
        if (type == 0) {
            params.addBodyParameter("scType", "3");
            params.addBodyParameter("scObjectUuid", typeid);
        } else if (type == 1) {
            params.addBodyParameter("scType", "4");
            params.addBodyParameter("scObjectUuid", typeid);
        } else if (type == 2) {
            params.addBodyParameter("scType", "4");
            params.addBodyParameter("scObjectUuid", typeid);
            params.addBodyParameter("scReplyName", ReplyName);
            params.addBodyParameter("scReplyUuid", eplyUuid);
        }
        // The post id goes along as stdUuid on every submit whenever dtid is set, including
        // replies.
        if (!TextUtils.isEmpty(dtid)) {
            params.addBodyParameter("stdUuid", dtid);
        }
        new HttpRequest(TeacherDTInfoActivity.this).HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
                showProgressDialog("提交中");
            }

            @Override
            public void onMessageRequest(String request) {
                // Success clears the input, resets paging to a page-1 replace and reloads the
                // list, then points the next comment back at the post.
                edtSendMsgContent.setText("");
                ToastUtil.showToast(TeacherDTInfoActivity.this, "评论成功");
                isRefres = true;
                RefresCount = 1;
                tchPJBean = null;
                teacherDtlist();
                edtSendMsgContent.setHint("编写评论");
                pltype = 0;
            }

            @Override
            public void onMessageCode(String code) {
                // Failure keeps the typed text and the current target so the user can send again.
                ToastUtil.showToast(TeacherDTInfoActivity.this, "提交失败");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * titlebar
     */
    private void titlebar() {
        // Builds the title bar; only the left back image does anything, finishing the activity.
        titlebar.addCenterTextViews("老师动态", 18, Color.WHITE);
        titlebar.addLeftTextImageViews(R.drawable.back_white);
        titlebar.setTitleBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titlebar.setOnTitleBarClickListener(new TitleBarView.onTitleBarClickListener() {
            @Override
            public void center(View v) {

            }

            @Override
            public void left(View v) {
                TeacherDTInfoActivity.this.finish();
            }

            @Override
            public void right(View v) {

            }
        });
    }

    public int dpToPixel(int pDp) {
        // Scales dp by screen density and adds 0.5 before truncating to round to nearest, e.g. 3
        // dp at density 1.5 gives 4.5 + 0.5 = 5 pixels.
        float density = getResources().getDisplayMetrics().density;
        return (int) (pDp * density + 0.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh starts again from page 1 in replace mode; dropping tchPJBean also
        // blocks load-more until the new page arrives.
        isRefres = true;
        RefresCount = 1;
        tchPJBean = null;
        teacherDtlist();
    }

    @Override
    public void onLoadmore() {
        // Only a request made here is an append, so a refresh still on its way stays a refresh.
        if (tchPJBean != null) {
            // getPage is the last page loaded and getTotal is compared to it as the page count,
            // e.g. page 2 of total 5 requests page 3 in append mode, while page 5 of 5 shows a
            // toast and ends the spinner.
            int count = tchPJBean.getPage();
            if (count < tchPJBean.getTotal()) {
                isRefres = false;
                RefresCount = count + 1;
                teacherDtlist();
            } else {
                ToastUtil.showToast(this, "没有更多数据了");
                svRefresh.onFinishFreshAndLoad();
            }
        } else {
            svRefresh.onFinishFreshAndLoad();
        }
    }

    /**
     * 列表评论
     */
    private void teacherDtlist() {
        // Stops any voice clip before the list reloads, since the comment rows use the same
        // player.
        isCancel = false;
        playRecordingUtils.stopRecording();
        RequestParams params = new RequestParams(Constants.sdPingJList);
        // Comments are always fetched for the post dtid with scType "3" and the page in
        // RefresCount.
        params.addBodyParameter("scObjectUuid", dtid);
        params.addBodyParameter("page", "" + RefresCount);
        params.addBodyParameter("scType", "3");
        new HttpRequest(this).HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onMessageRequest(String request) {
                // Replace mode takes the parsed page as is; append mode copies the new page number
                // and adds the new rows to the existing list, and a page without rows changes
                // nothing.
                if (isRefres) {
                    tchPJBean = null;
                    tchPJBean = FastJsonUtils.getPerson(request, TchPJBean.class);
                } else {
                    TchPJBean temp = FastJsonUtils.getPerson(request, TchPJBean.class);
                    if (temp.getRows() != null) {
                        tchPJBean.setPage(temp.getPage());
                        tchPJBean.getRows().addAll(temp.getRows());
                    }
                }
                // The adapter is created on the first response with the row list and later only
                // given the current list and notified.
                if (mdtadapter == null) {
                    mdtadapter = new TeacherDTPingJAdapter(TeacherDTInfoActivity.this, tchPJBean.getRows(), getUid(), playRecordingUtils);
                    fflist.setAdapter(mdtadapter);
                } else {
                    mdtadapter.setRowses(tchPJBean.getRows());
                    mdtadapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMessageCode(String code) {

            }

            @Override
            public void onFinish() {
                // Ends the refresh or load-more spinner whatever the outcome; the null check
                // guards a view that may already be gone.
                if (svRefresh != null) {
                    svRefresh.onFinishFreshAndLoad();
                }
            }
        });
    }

    /**
     * 获取详情内容
     */
    private void getInfoXinagQin() {
        // Uses the activity's own HttpRequest, while the list, submit and upload calls each create
        // a new one.
        RequestParams params = new RequestParams(Constants.DynamicselectDetail);
        params.addBodyParameter("stdUuid", dtid);
        httpRequest.HttpPOST(params, new HttpGetPostCommonCallback() {

            @Override
            public void onStart() {
                showProgressDialog("加载中");
            }

            @Override
            public void onMessageRequest(String request) {
                TeacherDtBean.RowsBean rowsBeen = FastJsonUtils.getPerson(request, TeacherDtBean.RowsBean.class);
                if (rowsBeen != null) {
                    // A picture field starting with "mp4Video" is read as a comma list whose item
                    // 1 is the cover image and item 2 the video path, e.g. "mp4Video,c.jpg,v.mp4";
                    // missing items throw and are caught, leaving no cover or no player launch.
                    if (rowsBeen.getStdPicture().startsWith("mp4Video")) {
                        final String[] temp = rowsBeen.getStdPicture().split(",");
                        try {
                            HttpRequest.LoadingScaleTypeImage(ivCover, temp[1], R.drawable.default_order, ImageView.ScaleType.CENTER_CROP);
                        } catch (Exception e) {

                        }
                        vpVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivity(new Intent(TeacherDTInfoActivity.this, VideoPlayZoomActivity.class).putExtra("videopath", temp[2]));
                                } catch (Exception e) {

                                }
                            }
                        });
                        rlPlayview.setVisibility(View.VISIBLE);
                        rlViewpager.setVisibility(View.GONE);
                    } else {
                        // Otherwise the field is parsed as a JSON list, one fragment per entry,
                        // each given the shared player and the isCancel value at that moment; an
                        // empty or unparsed list still shows the pager area but sets no adapter.
                        final List<WithPatBusBean> withPatBusBean = FastJsonUtils.getPersonList(rowsBeen.getStdPicture(), WithPatBusBean.class);
                        if (withPatBusBean != null && withPatBusBean.size() != 0) {
                            for (int i = 0; i < withPatBusBean.size(); i++) {
                                ImagePointFragment imagePointFragment = new ImagePointFragment();
                                imagePointFragment.newInstance(withPatBusBean.get(i), playRecordingUtils, isCancel);
                                fragments.add(imagePointFragment);
                            }
                            mAdapter = new TeacherDTInfoAdapter(getSupportFragmentManager(), fragments);
                            viewPager.setAdapter(mAdapter);
                            try {
                                // setCurrentItem is posted back to the UI thread through a
                                // short-lived thread, so it runs after this callback has returned
                                // and the adapter is in place.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        TeacherDTInfoActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                viewPager.setCurrentItem(index);
                                            }
                                        });
                                    }
                                }).start();
                            } catch (Exception e) {

                            }
                            // The counter is 1-based, e.g. index 2 of 5 pictures shows "3/5", and
                            // is updated while scrolling from the page position.
                            tvIndex.setText(index + 1 + "/" + withPatBusBean.size());
                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    tvIndex.setText(position + 1 + "/" + withPatBusBean.size());
                                }

                                @Override
                                public void onPageSelected(int position) {


                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }
                        rlPlayview.setVisibility(View.GONE);
                        rlViewpager.setVisibility(View.VISIBLE);
                    }
                    // Like text: below 1 shows the invitation, 1 to 3 shows the names, above 3
                    // shows the names followed by the total count.
                    if (rowsBeen.getStdThumbsUpCount() < 1) {
                        tvZanName.setText("还没有人点过赞哦，快来点赞吧!");
                    } else if (rowsBeen.getStdThumbsUpCount() > 0 && rowsBeen.getStdThumbsUpCount() < 4) {
                        tvZanName.setText(rowsBeen.getStdThumbsNames() + "点赞");
                    } else if (rowsBeen.getStdThumbsUpCount() > 3) {
                        tvZanName.setText(rowsBeen.getStdThumbsNames() + "等" + rowsBeen.getStdThumbsUpCount() + "人点赞");
                    }
                    btnYuyin.setText(rowsBeen.getStdSecondsNumber() + "”");
                    // Only the part of the creation time before its first space is shown.
                    tvTime.setText(rowsBeen.getStdCreatetime().split(" ")[0]);
                    tvDtName.setText(rowsBeen.getStdCharacter());
                    YUyin = rowsBeen.getStdVoice();
                    // Without a voice address the voice button and icon are grayed; with one they
                    // are shown in blue.
                    if (TextUtils.isEmpty(YUyin)) {
                        ivYuyinPic.setImageResource(R.drawable.yypicgray);
                        btnYuyin.setBackgroundResource(R.drawable.shaper_style_button_gray);
                    } else {
                        ivYuyinPic.setImageResource(R.drawable.yypic);
                        btnYuyin.setBackgroundResource(R.drawable.shaper_style_button_blue);
                    }
                    // Comments load only after a non-null detail response, so a failed or empty
                    // detail leaves both header and list empty.
                    teacherDtlist();

                }
            }

            @Override
            public void onMessageCode(String code) {
                ToastUtil.showToast(TeacherDTInfoActivity.this, "获取失败");
            }

            @Override
            public void onFinish() {
                // Dismisses the loading dialog on success and failure alike.
                dismissProgressDialog();
            }
        });
    }
}
