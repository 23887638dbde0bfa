/*
 * Shows a bottom-anchored dialog where a reviewer types a message and attaches an optional voice
 * clip, then submits the whole review held in reviewDrawingBean. Submitting runs a chain of
 * asynchronous uploads. A local picture goes through UPImage first. UPRecording then uploads each
 * local annotation file in pptArrays one at a time. UPRecordings uploads the voice clip if it is
 * local, and SaveReviewDrawing posts everything last. Each upload replaces the local path in the
 * bean with the string the server returns. The clip itself is recorded by RecordingDialog and
 * comes back as a PinLunBean event. The dialog is registered with EventBus from construction until
 * onDismiss.
 */
package com.obsanex.musen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obsanex.musen.R;
import com.obsanex.musen.android.bean.PinLunBean;
import com.obsanex.musen.android.bean.ReviewDrawingBean;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.busbean.PlayStateBean;
import com.obsanex.musen.busbean.ReviewDrawRefresh;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.PlayRecordingUtils;
import com.obsanex.musen.utils.RecordingUtils;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.utils.VerifyUtils;

import java.io.File;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class LeaveMessageDialog extends Dialog implements DialogInterface.OnDismissListener{
	private TextView tv_time;
	private LinearLayout ll_playvoice;
	private ImageView iv_delete;
	private Button bt_save;
	private EditText ed_message;
	private View views;
	private Context context;
	private HttpRequest httpRequestl;
	private ReviewDrawingBean reviewDrawingBean;//作品批阅 保存对象
	/**
	 * Path of the recorded clip, empty when there is none. It is set by the PinLunBean event,
	 * cleared by the delete button, and copied into pptVoice at the end of the annotation pass.
	 */
	private String FilePath="";
	private Timer timer;
	private int TimeCount=0;
	/**
	 * Clip length taken from the event's getRtime(); it is sent as pptSecondsNumber.
	 */
	private int RecordingDuration=0;
	private RecordingUtils recordingUtils;
	private boolean isPlay=false;//是否存在录音
	/**
	 * Decides whether the next tap on the voice row starts or stops playback. Taps flip it, and
	 * PlayStateBean events overwrite it.
	 */
	private boolean isBoFang=false;
	private PlayRecordingUtils playRecordingUtils;
	/**
	 * Index into pptArrays of the next annotation to handle. It is reset to 0 only when an
	 * annotation upload fails, so after a complete pass it stays equal to the list size.
	 */
	private int countImageHttps;//已处理的标注数量
	private String ImageType;//批阅的类型
	/**
	 * ImageType chooses which score fields SaveReviewDrawing sends.
	 */
	public LeaveMessageDialog(Context context,ReviewDrawingBean reviewDrawingBean,String ImageType) {
		super(context, R.style.PromptDialog);
		this.reviewDrawingBean=reviewDrawingBean;
		this.context=context;
		this.ImageType=ImageType;
		initView();
	}
	
	private void initView() {
		// Registering here matches the unregister in onDismiss. Both @Subscribe handlers can fire
		// at any time while the dialog exists, even before show().
		EventBus.getDefault().register(this);
		playRecordingUtils=new PlayRecordingUtils();
		playRecordingUtils.onStart(getContext());
		httpRequestl=new HttpRequest(context);
		views = LayoutInflater.from(context).inflate(
				R.layout.layout_leavemessage, null);
		setContentView(views);
		bt_save=(Button)views.findViewById(R.id.bt_save);
		ed_message=(EditText)views.findViewById(R.id.ed_message);
		iv_delete=(ImageView)views.findViewById(R.id.iv_delete);
		tv_time=(TextView)views.findViewById(R.id.tv_time);
		ll_playvoice=(LinearLayout)views.findViewById(R.id.ll_Playvoice);
		bt_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {//留言提交
				// A non-empty message that VerifyUtils.istextCharacter flags stops the submission
				// with a toast, before any flag or playback is touched.
				if(!TextUtils.isEmpty(getEd_message())&&VerifyUtils.istextCharacter(getEd_message()))
				{ToastUtil.showToast(context, "存在特殊字符");return;}
				isBoFang=false;
				isPlay=false;
				((BaseCompatActivity)context).showProgressDialog("正在提交");
				// Playback is stopped so the clip is not playing while it is uploaded.
				playRecordingUtils.stopRecording();
				if(reviewDrawingBean.getPptPicture().contains("http://")||reviewDrawingBean.getPptPicture().contains("https://"))
				{
					UPRecording();
				}else{
					UPImage();
				}
			}
		});
		iv_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {//删除录音
				try {
					if(new File(FilePath).exists()){
						new File(FilePath).delete();
						ToastUtil.showToast(context, "删除成功");
					}else{
						ToastUtil.showToast(context, "该文件不存在");
					}
					FilePath="";
					tv_time.setText("点击录音");
					iv_delete.setVisibility(View.GONE);
				} catch (Exception e) {
					iv_delete.setVisibility(View.GONE);
					ToastUtil.showToast(context, "删除失败");
				}
				// Clearing isPlay makes the next tap on the voice row open the recorder instead of
				// playing.
				isPlay=false;
				playRecordingUtils.stopRecording();
			}
		});
		ll_playvoice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {//录音播放
				if(isPlay)//存在录音 
				{
	            	if(!isBoFang)
	            	{
	            		isBoFang=true;
	            		playRecordingUtils.startRecording(getContext(), FilePath,(ImageView)views.findViewById(R.id.iv_horn));
	            	}else{
	            		isBoFang=false;
	            		playRecordingUtils.stopRecording();
	            	}
				}else{//不存在录音 点击录音
					// No clip is returned here; the finished recording arrives later through
					// onEvent(PinLunBean).
					RecordingDialog Recording = new RecordingDialog(getContext(),"6");
	                Recording.show();
				}
			}
		});
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.promptdialog_anim);
		// The dialog spans the full display width and sits at the bottom of the screen.
		lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		dialogWindow.setAttributes(lp);
		// The dialog is its own dismiss listener, so every way of closing it runs the cleanup in
		// onDismiss.
		setOnDismissListener(this);
		setCanceledOnTouchOutside(true);
	}
	/**
	 * 上传图片
	 */
	private void UPImage(){
		RequestParams params=new RequestParams(Constants.UpImage);
		params.addBodyParameter("upload", new File(reviewDrawingBean.getPptPicture()));
		new HttpRequest(getContext()).UploadFile(params, new HttpGetPostCommonCallback() {
			
			@Override
			public void onStart() {
				((BaseCompatActivity)context).showProgressDialog("正在处理");
			}
			
			@Override
			public void onMessageRequest(String Message) {
				// On success the server's response replaces the local picture path, and the chain
				// continues. On failure the chain stops with a toast and is not retried.
				reviewDrawingBean.setPptPicture(Message);
				UPRecording();
			}
			
			@Override
			public void onMessageCode(String code) {
				ToastUtil.showToast(getContext(), "提交失败");
			}
			
			@Override
			public void onFinish() {
				((BaseCompatActivity)context).dismissProgressDialog();
			}
		});
	}
	/**
	 * 逐条上传标注录音
	 */
	private void UPRecording(){
		// The pass ends when the index reaches the list size. An empty pptArrays goes straight to
		// the final step.
		if(reviewDrawingBean.getPptArrays().size()==countImageHttps)//标注已提交完
		{
			// Message, clip path and duration are read only now, after every annotation is
			// handled.
			reviewDrawingBean.setPptLeaving(TextUtils.isEmpty(getEd_message())?"":getEd_message());
			reviewDrawingBean.setPptVoice(FilePath);
			reviewDrawingBean.setPptSecondsNumber(RecordingDuration);
			if(!TextUtils.isEmpty(reviewDrawingBean.getPptVoice()))
			{
				// A voice value that is already an http(s) URL is not uploaded again.
				if(reviewDrawingBean.getPptVoice().contains("http://")||reviewDrawingBean.getPptVoice().contains("https://"))
				{
					SaveReviewDrawing();
					return;
				}
				UPRecordings();
			}else{
				SaveReviewDrawing();
			}
		}else{
			if(reviewDrawingBean.getPptArrays().get(countImageHttps).getPath().contains("http://")||reviewDrawingBean.getPptArrays().get(countImageHttps).getPath().contains("https://"))
			{
				countImageHttps++;
				UPRecording();
				return;
			}
			RequestParams params=new RequestParams(Constants.UpRecording);
			params.addBodyParameter("upload2", new File(reviewDrawingBean.getPptArrays().get(countImageHttps).getPath()));
			new HttpRequest(getContext()).UploadFile(params, new HttpGetPostCommonCallback() {
				
				@Override
				public void onStart() {
				}
				
				@Override
				public void onMessageRequest(String Message) {
					// The path at the current index is replaced before the index advances, so the
					// recursive call moves on to the next entry.
					reviewDrawingBean.getPptArrays().get(countImageHttps).setPath(Message);
					countImageHttps++;
					UPRecording();
				}
				
				@Override
				public void onMessageCode(String code) {
					countImageHttps=0;
					ToastUtil.showToast(getContext(), "提交失败");
				}
				
				@Override
				public void onFinish() {
					((BaseCompatActivity)context).dismissProgressDialog();
				}
			});
		}
	}
	/**
	 * 上传录音
	 */
	private void UPRecordings(){
		RequestParams params=new RequestParams(Constants.UpRecording);
		// Reached only when pptVoice is a non-empty local path.
		params.addBodyParameter("upload2", new File(reviewDrawingBean.getPptVoice()));
		new HttpRequest(getContext()).UploadFile(params, new HttpGetPostCommonCallback() {
			
			@Override
			public void onStart() {
				((BaseCompatActivity)context).showProgressDialog("正在上传");
			}
			
			@Override
			public void onMessageRequest(String Message) {
				// The uploaded clip's returned string becomes pptVoice before the final post.
				reviewDrawingBean.setPptVoice(Message);
				SaveReviewDrawing();
			}
			
			@Override
			public void onMessageCode(String code) {
				ToastUtil.showToast(getContext(), "上传失败");
			}
			
			@Override
			public void onFinish() {
				((BaseCompatActivity)context).dismissProgressDialog();
			}
		});
		
	}
	/**
	 * 提交所有保存信息
	 */
	public void SaveReviewDrawing(){
		// Posts the review with all paths already replaced. Success toasts, posts
		// ReviewDrawRefresh and dismisses, which also triggers onDismiss.
		RequestParams params=new RequestParams(Constants.SaveReviewDrawing);
		params.addBodyParameter("pptUuid", reviewDrawingBean.getPptUuid());
		params.addBodyParameter("pptStUuid",  reviewDrawingBean.getPptStUuid());
		params.addBodyParameter("pptPhpUuid",  reviewDrawingBean.getPptPhpUuid());
		params.addBodyParameter("pptPicture", reviewDrawingBean.getPptPicture());
		params.addBodyParameter("pptVoice",  reviewDrawingBean.getPptVoice());
		// The annotation list is sent as one JSON string, built after its paths were rewritten.
		params.addBodyParameter("pptArrays", new Gson().toJson(reviewDrawingBean.getPptArrays()));
		params.addBodyParameter("pptLeaving",  reviewDrawingBean.getPptLeaving());
		// The duration goes as text. With no clip this is 0 if no PinLunBean ever arrived, or the
		// last clip's length if it was deleted.
		params.addBodyParameter("pptSecondsNumber", reviewDrawingBean.getPptSecondsNumber()+"");
		// Which scores are sent depends on ImageType: 素描 and 速写 send six including volume, 色彩
		// sends five, 设计 sends four. Any other type sends no scores.
		if("素描".equals(ImageType)){
			params.addBodyParameter("pptComposition", reviewDrawingBean.getPptComposition()+"");
			params.addBodyParameter("pptModelling", reviewDrawingBean.getPptModelling()+"");
			params.addBodyParameter("pptStructure", reviewDrawingBean.getPptStructure()+"");
			params.addBodyParameter("pptBwa", reviewDrawingBean.getPptBwa()+"");
			params.addBodyParameter("pptSpace", reviewDrawingBean.getPptSpace()+"");
			params.addBodyParameter("pptVolume", reviewDrawingBean.getPptVolume()+"");
		}else if("色彩".equals(ImageType)){
			params.addBodyParameter("pptComposition", reviewDrawingBean.getPptComposition()+"");
			params.addBodyParameter("pptModelling", reviewDrawingBean.getPptModelling()+"");
			params.addBodyParameter("pptStructure", reviewDrawingBean.getPptStructure()+"");
			params.addBodyParameter("pptBwa", reviewDrawingBean.getPptBwa()+"");
			params.addBodyParameter("pptSpace", reviewDrawingBean.getPptSpace()+"");
		}else if("速写".equals(ImageType)){
			params.addBodyParameter("pptComposition", reviewDrawingBean.getPptComposition()+"");
			params.addBodyParameter("pptModelling", reviewDrawingBean.getPptModelling()+"");
			params.addBodyParameter("pptStructure", reviewDrawingBean.getPptStructure()+"");
			params.addBodyParameter("pptBwa", reviewDrawingBean.getPptBwa()+"");
			params.addBodyParameter("pptSpace", reviewDrawingBean.getPptSpace()+"");
			params.addBodyParameter("pptVolume", reviewDrawingBean.getPptVolume()+"");
		}else if("设计".equals(ImageType)){
			params.addBodyParameter("pptComposition", reviewDrawingBean.getPptComposition()+"");
			params.addBodyParameter("pptModelling", reviewDrawingBean.getPptModelling()+"");
			params.addBodyParameter("pptStructure", reviewDrawingBean.getPptStructure()+"");
			params.addBodyParameter("pptBwa", reviewDrawingBean.getPptBwa()+"");
		}
		
		httpRequestl.HttpPOST(params,new HttpGetPostCommonCallback(){
			
			@Override
			public void onStart() {
				}
			
			@Override
			public void onMessageRequest(String Message) {
				ToastUtil.showToast(context, "提交成功");
				EventBus.getDefault().post(new ReviewDrawRefresh());
				dismiss();
			}
			
			@Override
			public void onMessageCode(String code) {
				ToastUtil.showToast(getContext(), "提交失败");
			}
			
			@Override
			public void onFinish() {
				((BaseCompatActivity)context).dismissProgressDialog();
			}
		});
	}
	public String getEd_message() {
		// The text is trimmed, so input of only spaces counts as empty and is sent as an empty
		// pptLeaving.
		return ed_message.getText().toString().trim();
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Unregistering here means events posted after dismissal no longer reach this dialog.
		isPlay=false;
		isBoFang=false;
		EventBus.getDefault().unregister(this);
		playRecordingUtils.stopRecording();
	}
	@Subscribe
    public void onEvent(PlayStateBean event) {
        // Keeps isBoFang in step with the play state the event carries, so the next tap acts on
        // the real state.
        if(event!=null){
        	isBoFang=event.isPlayState();
        }
    }
	@Subscribe
    public void onEvent(PinLunBean event) {
        // Stores the new clip's path and length and marks a clip as present. For example,
        // getRtime() = 12 shows "12”" and reveals the delete button.
        if(event!=null){
        	RecordingDuration=event.getRtime();
    		FilePath=event.getPath();
    		Log.e("tag",event.getPath()+"......"+event.getRtime());
    		isPlay=true;
    		isBoFang=false;
    		tv_time.setText(RecordingDuration+"”");
    		iv_delete.setVisibility(View.VISIBLE);
        }
    }
}
