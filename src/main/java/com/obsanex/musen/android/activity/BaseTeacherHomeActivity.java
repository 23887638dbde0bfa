/*
 * Runs a teacher's home screen: a pager with two fragments switched by a bottom radio group, plus
 * a button that starts teaching capture from a photo or a recorded video. Init wires the pager,
 * then either fetches the teacher profile from the server and stores it locally or shows a login
 * dialog, asks for runtime permissions, empties two working directories and sets up the photo
 * picker. isSelectImage, set by the capture dialog, is read later by onActivityResult and by the
 * WithPatBusBean handler when they start TeacherTeachingFollowingActivity. The activity stays
 * registered on the EventBus from Init until onDestroy.
 */
package com.obsanex.musen.android.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.obsanex.musen.R;
import com.obsanex.musen.android.adapter.BaseUserAdapter;
import com.obsanex.musen.android.fragment.TeacherHomeFragment;
import com.obsanex.musen.android.fragment.TeacherMineFragment;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.busbean.CloseBusBean;
import com.obsanex.musen.busbean.MessageBusBean;
import com.obsanex.musen.busbean.UserLogin;
import com.obsanex.musen.busbean.WithPatBusBean;
import com.obsanex.musen.db.HSDbManager;
import com.obsanex.musen.db.bean.ULoginBean;
import com.obsanex.musen.dialog.BaseUserDialog;
import com.obsanex.musen.dialog.SelectVideoImageDialog;
import com.obsanex.musen.entity.AppEntity;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.CyptoUtils;
import com.obsanex.musen.utils.FastJsonUtils;
import com.obsanex.musen.utils.video.FFmpegRecorderActivity;
import com.obsanex.musen.view.CustomViewPager;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class BaseTeacherHomeActivity extends BaseCompatActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.vp_teacher_home)
    CustomViewPager vpTeacherHome;
    @BindView(R.id.rb_home_buttom)
    RadioGroup rbHomeButtom;
    @BindView(R.id.tb_home)
    RadioButton tbHome;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.tb_teaching_pat)
    Button tbTeachingPat;
    private BaseUserAdapter baseUserAdapter;
    private BaseUserDialog baseUserDialog;
    //权限
    private int EXTERNAL_STORAGE_REQ_CODE = 80;
    /**
     * Filled from the recorder's result extras path and imagePath.
     */
    private String videopath;
    private String videoImage;
    /**
     * True by default; image sets it true and video sets it false, and both launches of
     * TeacherTeachingFollowingActivity forward it as an extra.
     */
    private boolean isSelectImage = true;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_base_teacher_home;
    }

    @Override
    protected void Init() {
        //初始化EventBus
        EventBus.getDefault().register(this);
        // Set before check(R.id.tb_home) below, so that call already goes through
        // onCheckedChanged.
        rbHomeButtom.setOnCheckedChangeListener(this);
        vpTeacherHome.setScanScroll(true);
        List<Fragment> Fmlist = new ArrayList<>();
        Fmlist.add(new TeacherHomeFragment());
        Fmlist.add(new TeacherMineFragment());
        baseUserAdapter = new BaseUserAdapter(getSupportFragmentManager(), Fmlist);
        vpTeacherHome.setAdapter(baseUserAdapter);
        // A limit of 3 exceeds the one other page, so both fragments stay alive and are not
        // rebuilt when tabs switch.
        vpTeacherHome.setOffscreenPageLimit(3);
        vpTeacherHome.setCurrentItem(0);
        rbHomeButtom.check(R.id.tb_home);
        // A logged-in user gets the profile refreshed from the server; otherwise the login dialog
        // is shown under the tag showLogin.
        if (getHSDbManager().ISUserLogin()) {
            getStudioTeacher();
        } else {
            baseUserDialog = new BaseUserDialog();
            baseUserDialog.show(getSupportFragmentManager(), "showLogin");
        }
        String[] Quanxian = {
                Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.VIBRATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.GET_TASKS,
        };
        // Runtime permission requests exist only from Android 6.0 (API 23); below that,
        // permissions are granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If write access is already granted, none of the listed permissions is requested,
            // even ones still missing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//权限未授予
                // Both branches send the same request; the rationale branch only shows a toast
                // first.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // 用户曾拒绝过此权限，提示后重新申请
                    Toast.makeText(this, "你曾经拒绝过此权限,需要重新获取", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this, Quanxian, EXTERNAL_STORAGE_REQ_CODE);
                } else {
                    ActivityCompat.requestPermissions(this, Quanxian, EXTERNAL_STORAGE_REQ_CODE);
                }
            }
        }
        // Only the contents are removed, since deleteAllFiles never deletes the root it is given;
        // a missing directory is skipped.
        deleteAllFiles(new File("/storage/emulated/0/HuaShiTeacher/reviewDraw/"));
        deleteAllFiles(new File("/storage/emulated/0/HuaShiTeacher/recording/"));
        // Must run before openPhoto, which uses the global config it installs.
        initSelectImage();
    }


    //关闭界面
    @Subscribe
    public void onEventMainThread(CloseBusBean event) {
        // Any CloseBusBean posted while this activity is registered closes it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call at the start of Init, so no events reach
        // this activity afterward.
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The group's checked id is used rather than checkedId; any other id leaves the page
        // unchanged.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.tb_home:
                vpTeacherHome.setCurrentItem(0);
                break;
            case R.id.rb_mine:
                vpTeacherHome.setCurrentItem(1);
                break;
        }
    }

    @OnClick(R.id.tb_teaching_pat)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tb_teaching_pat:
                // The listener is set after show within the same main-thread task, so no button
                // press can arrive before it is in place.
                SelectVideoImageDialog selectVideoImageDialog = new SelectVideoImageDialog(this);
                selectVideoImageDialog.show();
                selectVideoImageDialog.setButtonOnClickListener(new SelectVideoImageDialog.onButtonOnClickListenerInterface() {
                    @Override
                    public void image() {
                        isSelectImage = true;
                        PictureConfig.getPictureConfig().openPhoto(BaseTeacherHomeActivity.this, resultCallback);
                    }

                    @Override
                    public void video() {
                        isSelectImage = false;
                        // Request code 1 is what onActivityResult matches.
                        startActivityForResult(new Intent(BaseTeacherHomeActivity.this, FFmpegRecorderActivity.class), 1);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any result for request code 1 that carries an Intent is
        // handled; a null Intent is ignored.
        if (data != null) {
            if (requestCode == 1) {
                videopath = data.getStringExtra("path");
                videoImage = data.getStringExtra("imagePath");
                // One non-empty value is enough: an empty path with a set imagePath still starts
                // the screen, passing the empty path on.
                if (!TextUtils.isEmpty(videopath) || !TextUtils.isEmpty(videoImage)) {
                    startActivity(new Intent(this, TeacherTeachingFollowingActivity.class)
                            .putExtra("isSelectImage", isSelectImage)
                            .putExtra("videopath", videopath)
                            .putExtra("videoImage", videoImage));
                }
            }
        }
    }

    //发送正在跟拍的信息
    @Subscribe
    public void onEvent(WithPatBusBean event) {
        // The event travels as Gson JSON under withPatBus, and isSelectImage carries the last
        // dialog choice, true if none was made.
        if (event != null) {
            startActivity(new Intent(this, TeacherTeachingFollowingActivity.class)
                    .putExtra("isSelectImage", isSelectImage)
                    .putExtra("withPatBus", new Gson().toJson(event)));

        }
    }


    private void initSelectImage() {
        // PictureConfig.init stores this globally for the openPhoto call in onClick; camera and
        // preview are on, while crop, video preview and compression are off.
        FunctionConfig config = new FunctionConfig();
        config.setType(1);
        config.setCompress(false);
        config.setSelectMode(2);
        config.setShowCamera(true);
        config.setEnablePreview(true);
        config.setEnableCrop(false);
        config.setPreviewVideo(false);
        config.setCheckNumMode(false);
        config.setCompressFlag(2);
        PictureConfig.init(config);
    }

    //选择图片返回值
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        // Only the first selected item's path is forwarded, with type 2, to
        // ColorAssignmentsActivity; a null list starts nothing.
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            if (resultList != null) {
                startActivity(new Intent(BaseTeacherHomeActivity.this, ColorAssignmentsActivity.class)
                        .putExtra("ImageType", "教学随拍")
                        .putExtra("UrlPath", resultList.get(0).getPath())
                        .putExtra("type", 2));
            }
        }
    };

    /**
     * Posts the stored uid as stUuid; a progress dialog covers the request from onStart to
     * onFinish.
     */
    private void getStudioTeacher() {

        RequestParams params = new RequestParams(Constants.StudioTeacher);
        params.addBodyParameter("stUuid", getUid());
        new HttpRequest(BaseTeacherHomeActivity.this).HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
                showProgressDialog("请稍候");
            }

            @Override
            public void onMessageRequest(String result) {
                AppEntity txEntity = FastJsonUtils.getPerson(result, AppEntity.class);
                // A null parse result leaves the stored login and app user untouched.
                if (txEntity != null) {
                    getBaseApplication().setAppUser(txEntity);
                    ULoginBean ulBean = new ULoginBean();
                    ulBean.setIslogin(true);
                    // Name, phone and the stored password are saved through CyptoUtils.encode,
                    // while the id and the picture go in unchanged.
                    ulBean.setUname(CyptoUtils.encode(txEntity.getStName()));
                    ulBean.setUphone(CyptoUtils.encode(getPhone()));
                    ulBean.setUpass(CyptoUtils.encode(getHSDbManager().getUserPass()));
                    ulBean.setUserId("" + txEntity.getStUuid());
                    ulBean.setUhead(txEntity.getStPicture());
                    getHSDbManager().setUserNameAndPass(ulBean);
                    // Other listeners hear of the login only after the record has been saved on
                    // the line above.
                    EventBus.getDefault().post(new UserLogin());
                    EventBus.getDefault().post(new MessageBusBean());
                    getBaseApplication().getAppUser();
                    txEntity.setAliasAndTags(BaseTeacherHomeActivity.this, getUid());
                }
            }

            @Override
            public void onMessageCode(String code) {
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Empties root depth first, removing each subdirectory's contents before the subdirectory
     * itself, because File.delete fails on a non-empty directory. root itself is kept, and a
     * missing or unreadable root makes listFiles return null, so nothing happens.
     */
    private void deleteAllFiles(File root) {
        File[] files = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                    deleteAllFiles(f);
                    // File.delete signals failure by returning false, which is ignored, so an
                    // entry that cannot be deleted is left in place without notice.
                    try {
                        f.delete();
                    } catch (Exception e) {
                    } // 如要保留文件夹，只删除文件，请注释这行
                } else {
                    if (f.exists()) { // 判断是否存在
                        // For a plain file listFiles returns null, so this call returns at once
                        // and the file is then deleted.
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
    }


}
