/*
 * Collects a reason text and posts it, together with three identifiers, to Constants.pictureBack.
 * The confirm button validates the trimmed text before SaveReviewDrawing sends it.
 * onMessageRequest shows a toast, broadcasts ReviewDrawRefresh on EventBus and closes the dialog,
 * while onMessageCode leaves it open for another try. The context must be a BaseCompatActivity,
 * because the request callbacks cast it to show and hide a progress dialog.
 */
package com.obsanex.musen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.obsanex.musen.R;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.busbean.ReviewDrawRefresh;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.utils.VerifyUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

//退回理由弹框
public class ReasonReturnDialog extends Dialog {
    private Context context;
    private EditText ed_reason;
    private Button bt_cancel;
    private Button bt_determine;
    private String pptStUuid;
    private String PptUuid;
    private String pptPhpUuid;
    private HttpRequest httpRequest;

    /**
     * The three identifiers are stored unchanged and later sent as the body fields pptUuid,
     * pptPhpUuid and pptStUuid.
     */
    public ReasonReturnDialog(Context context, String PptUuid, String pptPhpUuid, String pptStUuid) {
        super(context, R.style.PromptDialog);
        this.context = context;
        this.PptUuid = PptUuid;
        this.pptPhpUuid=pptPhpUuid;
        this.pptStUuid = pptStUuid;
        initView();
    }

    private void initView() {
        httpRequest = new HttpRequest(getContext());
        View view = LayoutInflater.from(context).inflate(R.layout.layout_reasonreturn, null);
        setContentView(view);
        ed_reason = view.findViewById(R.id.ed_reason);
        bt_determine = view.findViewById(R.id.bt_determine);
        bt_cancel = view.findViewById(R.id.bt_cancel);
        bt_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty means empty after trimming, so whitespace-only input is rejected. The
                // special-character check runs only on non-empty text, and nothing is sent unless
                // both checks pass.
                if (TextUtils.isEmpty(getEd_reason())) {
                    ToastUtil.showToast(getContext(), "请输入退回理由");
                } else if (VerifyUtils.istextCharacter(getEd_reason())) {
                    ToastUtil.showToast(getContext(), "存在特殊字符");
                } else {
                    SaveReviewDrawing();
                }
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReasonReturnDialog.this.dismiss();
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.promptdialog_anim); // 添加动画
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // For example, a screen 1080 pixels wide gives 756.
        lp.width = (int) (d.widthPixels * 0.7); // 宽度设置为屏幕的0.7

        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }
    //退回图片接口
    public void SaveReviewDrawing() {
        // The reason is read again here rather than passed in, so the request carries the trimmed
        // text as it is at send time.
        RequestParams requestParams=new RequestParams(Constants.pictureBack);
        requestParams.addBodyParameter("pptUuid",PptUuid);
        requestParams.addBodyParameter("pptPhpUuid",pptPhpUuid);
        requestParams.addBodyParameter("pptLeaving",getEd_reason());
        requestParams.addBodyParameter("pptStUuid",pptStUuid);
        httpRequest.HttpPOST(requestParams, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
                ((BaseCompatActivity)context).showProgressDialog("正在提交");
            }
            // Posting ReviewDrawRefresh before dismiss() lets subscribers refresh while the dialog
            // closes; this is the only callback that closes it.
            @Override
            public void onMessageRequest(String request) {
                ToastUtil.showToast(context,"已退回");
                EventBus.getDefault().post(new ReviewDrawRefresh());
                dismiss();
            }

            // The dialog stays open with the entered text, so the user can press confirm again.
            @Override
            public void onMessageCode(String code) {
                ToastUtil.showToast(context,"退回失败");
            }

            // Hides the progress dialog opened in onStart; the cast again requires the context to
            // be a BaseCompatActivity.
            @Override
            public void onFinish() {
                ((BaseCompatActivity)context).dismissProgressDialog();
            }
        });
    }


    /**
     * Trims surrounding whitespace; both the validation and the pptLeaving body field use this
     * trimmed value.
     */
    public String getEd_reason() {
        return ed_reason.getText().toString().trim();
    }
}
