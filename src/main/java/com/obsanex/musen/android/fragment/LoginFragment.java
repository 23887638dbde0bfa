/*
 * Login screen. The user types an account and a password, the login button is enabled only while
 * both pass the VerifyUtils checks, and pressing it posts the credentials to the login endpoint.
 * The string returned on success serves as the uuid for a second request. The user record parsed
 * from that request is stored on the application and in HSDbManager before three EventBus messages
 * announce the login. Separately, an eye icon shows or masks the password, and a layout listener
 * hides ivView1 while the soft keyboard is open.
 */
package com.obsanex.musen.android.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsanex.musen.R;
import com.obsanex.musen.app.BaseApplication;
import com.obsanex.musen.base.BaseFragment;
import com.obsanex.musen.busbean.BaseUserBean;
import com.obsanex.musen.busbean.MessageBusBean;
import com.obsanex.musen.busbean.UserLogin;
import com.obsanex.musen.db.HSDbManager;
import com.obsanex.musen.db.bean.ULoginBean;
import com.obsanex.musen.entity.AppEntity;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.CyptoUtils;
import com.obsanex.musen.utils.FastJsonUtils;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.utils.VerifyUtils;
import com.obsanex.musen.view.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 登录界面
 */
public class LoginFragment extends BaseFragment implements TextWatcher {

    @BindView(R.id.ed_account)
    EditText edAccount;
    @BindView(R.id.iv_view1)
    ImageView ivView1;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.iv_ispassword)
    ImageView ivIspassword;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.ll_rootview)
    LinearLayout llRootview;
    /**
     * Masking state flipped by the click branch for iv_ispassword; it is true right after a toggle
     * has masked the password.
     */
    private boolean ispassword=false;
    private HttpRequest request;


    @Override
    protected int initContentView(View view, Bundle savedInstanceState) {
        return R.layout.fragment_login;
    }

    @Override
    protected void Init() {
        // Both fields use this fragment as their watcher, so an edit in either one runs
        // afterTextChanged, which re-checks both values.
        edAccount.addTextChangedListener(this);
        edPassword.addTextChangedListener(this);
        request=new HttpRequest(getActivity());
        titlebar.setOnTitleBarClickListener(new TitleBarView.onTitleBarClickListener() {
            @Override
            public void left(View v) {

            }

            @Override
            public void right(View v) {

            }

            @Override
            public void center(View v) {

            }
        });
        edAccount.addTextChangedListener(this);
        edPassword.addTextChangedListener(this);
        // The password shows only while the icon is held. A down event switches to plain text and
        // an up event masks it again. Returning true consumes the gesture.
        ivIspassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        ivIspassword.setImageResource(R.drawable.img_pass_show_code);
                        edPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        // Puts the cursor after the last character so typing continues at the end
                        // after the switch.
                        edPassword.setSelection(getEdPassword().length());
                        break;
                    case MotionEvent.ACTION_UP:
                        edPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        ivIspassword.setImageResource(R.drawable.img_pass_plain_code);
                        edPassword.setSelection(getEdPassword().length());
                        break;
                }
                return true;
            }
        });
        // Runs on every layout pass. Both fields sit in one window, so they share a root view.
        // ivView1 is therefore hidden exactly while that root extends more than 128dp below the
        // visible frame.
        llRootview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isKeyboardShown(edAccount.getRootView())||isKeyboardShown(edPassword.getRootView())){
                    ivView1.setVisibility(View.GONE);
                }else {
                    ivView1.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Example: with the root bottom at 2000px, the visible frame bottom at 1100px and a density of
     * 3, the difference is 900px against a threshold of 384px, so it returns true.
     */
    private boolean isKeyboardShown(View rootView) {
        /* 128dp = 32dp * 4, minimum button height 32dp and generic 4 rows soft keyboard */
        // 128dp是表示可见区域的最小高度
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 128;

        Rect r = new Rect();
        // 1. 得到根视图的可见区域，不包括被键盘遮盖部分
        rootView.getWindowVisibleDisplayFrame(r);
        // 2. 获取可见区域的高度和根布局高度
        int heightDiff = rootView.getBottom() - r.bottom;

        return heightDiff > dpToPixel(SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD);
    }
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10dp at density
     * 1.5 gives 15.5, stored as 15.
     */
    public int dpToPixel(int dp) {
        float density = getActivity().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
    /**
     * Sends the typed account and password with fixed appId and sulIdentity values. The progress
     * dialog opens when the request starts and closes when it finishes. The success string goes
     * straight to getStudioTeacher as the user uuid.
     */
    private void Login(){
        RequestParams params=new RequestParams(Constants.LOGIN_LOGIN);
        params.addBodyParameter("slAccount",getEdAccount());
        params.addBodyParameter("slPassword",getEdPassword());
        params.addBodyParameter("appId","YOUR_APP_ID");
        params.addBodyParameter("sulIdentity","0");
        request.HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
                showProgressDialog("请稍候");
            }

            @Override
            public void onMessageRequest(String request) {
                getStudioTeacher(request);
            }

            @Override
            public void onMessageCode(String code) {
                // Each of three server codes has its own toast. Any other code, including null,
                // falls through to the generic login failure toast.
                if ("400103".equals(code)){
                    ToastUtil.showToast(getActivity(),"被拉黑");
                }else if("400106".equals(code)){
                    ToastUtil.showToast(getActivity(),"账户不存在");
                }
                else if("400107".equals(code)){
                    ToastUtil.showToast(getActivity(),"账户已存在");
                }else {
                    ToastUtil.showToast(getActivity(),"登录失败");
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
    public String getEdAccount() {
        return edAccount.getText().toString();
    }
    public String getEdPassword() {
        return edPassword.getText().toString();
    }
    @OnClick({R.id.iv_ispassword,R.id.bt_login})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_ispassword:
                // Each click alternates between masked and plain text and keeps the icon image in
                // step with the state.
                if (!ispassword){
                    ispassword=true;
                    edPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivIspassword.setImageResource(R.drawable.img_pass_plain_code);
                    edPassword.setSelection(getEdPassword().length());
                }else {
                    ispassword=false;
                    ivIspassword.setImageResource(R.drawable.img_pass_show_code);
                    edPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edPassword.setSelection(getEdPassword().length());
                }
                break;
            case R.id.bt_login:
                Login();
                break;
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(getEdAccount())||
                TextUtils.isEmpty(getEdPassword())){
            btLogin.setBackgroundResource(R.drawable.selector_baseuser_bg_selected);
            btLogin.setEnabled(false);
        }else if (VerifyUtils.istextCharacter(getEdAccount())){
            btLogin.setBackgroundResource(R.drawable.selector_baseuser_bg_selected);
            btLogin.setEnabled(false);
        }else if (!VerifyUtils.isPassword(getEdPassword())){
            btLogin.setBackgroundResource(R.drawable.selector_baseuser_bg_selected);
            btLogin.setEnabled(false);
        }else if (!VerifyUtils.isPassNumber(getEdPassword())){
            btLogin.setBackgroundResource(R.drawable.selector_baseuser_bg_selected);
            btLogin.setEnabled(false);
        }else {
            btLogin.setBackgroundResource(R.drawable.selector_baseuser_bg);
            btLogin.setEnabled(true);
        }
    }

    /**
     * 更加UUID获取用户信息
     * @param uuid
     */
    private void getStudioTeacher(final String uuid){
        RequestParams params=new RequestParams(Constants.StudioTeacher);
        params.addBodyParameter("stUuid",uuid);
        HttpRequest request=new HttpRequest(getActivity());
        request.HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
                showProgressDialog("请稍候");
            }

            @Override
            public void onMessageRequest(String request) {
                AppEntity appEntity= FastJsonUtils.getPerson(request, AppEntity.class);
                // If parsing yields null, nothing is stored and no event is posted. An error code
                // from this request shows the login failure toast.
                if (appEntity!=null){
                    BaseApplication application= (BaseApplication) getActivity().getApplication();

                    application.setAppUser(appEntity);
                    ULoginBean uLoginBean = new ULoginBean();
                    uLoginBean.setIslogin(true);
                    uLoginBean.setUname(CyptoUtils.encode(appEntity.getStName()));
                    uLoginBean.setUphone(CyptoUtils.encode(getEdAccount()));
                    uLoginBean.setUpass(CyptoUtils.encode(getEdPassword()));
                    uLoginBean.setUserId(appEntity.getStUuid()+"");
                    uLoginBean.setUhead(appEntity.getStPicture());
                    AppEntity.setAliasAndTags(getActivity(),appEntity.getStUuid());
                    HSDbManager.setUserNameAndPass(uLoginBean);
                    //发送登录成功的消息
                    EventBus.getDefault().post(new UserLogin());
                    EventBus.getDefault().post(new BaseUserBean(4));
                    EventBus.getDefault().post(new MessageBusBean());
                }
            }

            @Override
            public void onMessageCode(String code) {
                // Any error code from the user lookup shows the same generic failure toast, even
                // though the login call itself succeeded.
                ToastUtil.showToast(getActivity(),"登录失败");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
