/*
 * Builds every server endpoint URL once, at class load, by putting a base address in front of a
 * relative path, and makes unique file paths in external storage. The base comes from the
 * musen.server system property, or else from the test or formal address chosen by
 * BuildConfig.ISFORMAL. Each endpoint constant is fixed after loading, so changing the base later
 * has no effect.
 */
package com.obsanex.musen.http;

import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.obsanex.musen.config.BuildConfig;
import com.obsanex.musen.utils.Base64Utils;

import java.io.File;
import java.util.Random;

import org.xutils.common.util.MD5;

public class Constants {
    /**
     * 全局网络地址
     */
    private static final String Http_TestUrl = "http://192.168.1.10:9080/";
    /**
     * Http_Url, declared just below, must stay above every endpoint constant. Static fields
     * initialize in the order they are written, so an endpoint placed before it would be built
     * while Http_Url is still null, and its URL would begin with the text null.
     */
    private static final String Http_FormalUrl = "https://203.0.113.10/";

    /**
     * 系统属性musen.server(如http://127.0.0.1:8089/)指向本机的服务，未设置时用上面的地址
     */
    private static String Http_Url = System.getProperty("musen.server",
            BuildConfig.ISFORMAL ? Http_FormalUrl : Http_TestUrl);

    /**
     * 使用说明
     */
    public static final String HELP = appendUrl("static/login/help_list.html");

    /**
     * TEACHER_DONGTAI_INFO		老师界面    说说详细内容
     */
    public static final String TEACHER_DONGTAI_INFO = appendUrl("appStudioTeacherDynamic/selectDetail.ph"); // 老师说说详细内容

    /**
     * 登录
     */
    public static final String LOGIN_LOGIN = appendUrl("appLogin/login.ph");

    //老师的个人信息
    public static final String StudioTeacher = appendUrl("appStudioTeacher/selectDetail.ph");
    //老师的粉丝
    public static final String Fans = appendUrl("appStudioUserAttention/searchListByAtten.ph");
    //图片分页
    public static final String PhPictureTeacher = appendUrl("appPhPictureTeacher/searchList.ph");
    //获取单个作品
    public static final String selectDetailsByPptuuid = appendUrl("appPhPictureTeacher/selectDetailsByPptuuid");

    //修改作品
    public static final String PhPictureTeacherUpdate = appendUrl("appPhPictureTeacher/updateById.ph");

    /**	用户-信息		USER_INFO  */
    public static final String USER_INFO = appendUrl("appStudioUser/selectBenaBySuUuid.ph");

    /**	赞、关注-信息		ZAN_AND_GUANZHU  */
    public static final String ZAN_AND_GUANZHU = appendUrl("appStudioUserAttention/updateZanAndGuanzhu.ph");

    /**	老师界面    说说列表		TEACHER_DONGTAI_LIST  */
    public static final String TEACHER_DONGTAI_LIST = appendUrl("appStudioTeacherDynamic/searchForPage"); // 老师说说列表

    /** 老师界面    说说详细内容		TEACHER_DONGTAI_LIST_INFO */
    public static final String TEACHER_DONGTAI_LIST_INFO = appendUrl("appStudioTeacherDynamic/selectDetail.ph"); // 老师说说详细内容

    /**	评价		PINGJIA   */
    public static final String PINGJIA = appendUrl("appStudioComment/insertSelective.ph");

    /**	用户评价的作品列表		sdPingJList  */
    public static final String sdPingJList = appendUrl("appStudioComment/searchForPage.ph");



    /**	新增作品评论		SaveReviewDrawing  */
    public static final String SaveReviewDrawing = appendUrl("appPhPictureTeacher/evaluate.ph");

    /**	暖心信- 提交		暖心信  pictureBack  */
    public static final String pictureBack = appendUrl("appPhPictureTeacher/pictureBack");


    /**
     * 上传录音
     */
    public static final String UpRecording = appendUrl("appimg/uploadToWebapps.ph?upload2=file");

    /**	上传图片	  UpImage   */
    public static final String UpImage = appendUrl("appimg/upload.ph");

    /**	老师界面发表动态 		TeacherDynamic   */
    public static final String TeacherDynamic = appendUrl("appStudioTeacherDynamic/insert.ph");

    /**	暖心信-历史记录	   SEND_NX_HISTORY      */
    public static final String SEND_NX_HISTORY = appendUrl("appStudioWarmheartRecord/searchAll.ph");

    /**	我的信息       Message      */
    public static final String Message = appendUrl("appStudioMessage/searchAll.ph");

    /**
     * Resolves to the same URL as TEACHER_DONGTAI_INFO and TEACHER_DONGTAI_LIST_INFO, since all
     * three append the same path.
     */
    public static final String DynamicselectDetail = appendUrl("appStudioTeacherDynamic/selectDetail.ph");

    public static final String deleteDynamic = appendUrl("appStudioTeacherDynamic/deleteBean.ph");



    /**
     * 在SD中创建并获取sample文件路径
     */
    public static String getLocalSampleFileDir(String path, String suffix) {
        // The directory is the external storage root, then a fixed app folder, then path. mkdirs
        // creates any missing levels and leaves an existing directory alone.
        File ImageFIle = new File(Environment.getExternalStorageDirectory()
                + File.separator + "HuaShiTeacher" + "/" + path + "/");
        if (!ImageFIle.exists()) {
            ImageFIle.mkdirs();
        }
        StringBuilder localSampleFileDir = new StringBuilder();
        localSampleFileDir.append(ImageFIle.getAbsolutePath()).append("/");
        // The name is an MD5 hash of the Base64 form of a prefix, the current time in milliseconds
        // and a random int, so two calls in the same millisecond still almost surely differ. Only
        // the path is returned; no file is created.
        String fileName = MD5.md5(new String(Base64Utils.encode(("HuaShiTeacher_"
                + System.currentTimeMillis() + new Random().nextInt()).getBytes())));
        // suffix is appended as given, so it must carry its own dot. Suffix .jpg gives a name
        // ending in <hash>.jpg, and a null or empty suffix gives no extension.
        localSampleFileDir
                .append(fileName)
                .append(TextUtils.isEmpty(suffix) ? "" : suffix);
        return localSampleFileDir.toString();
    }

    /**
     * 拼接完整的接口地址
     */
    private static String appendUrl(@NonNull String Interface) {
        // Plain concatenation with no separator added. Interface paths have no leading slash, so
        // the base must end in one: base B/ with appLogin/login.ph gives B/appLogin/login.ph.
        return Http_Url + Interface;
    }

}
