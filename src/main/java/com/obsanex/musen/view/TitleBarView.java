/*
 * Builds a 48 dp title bar from three LinearLayout slots inside one inner row: a 48 dp left slot,
 * a center slot that fills the remaining width and a right slot sized to its content. Callers fill
 * the slots with the add methods and tune them with the padding, gravity and background setters,
 * all of which take dp where a size is given. Taps on a slot are matched by id and forwarded to
 * the onTitleBarClickListener, if one is set.
 */
package com.obsanex.musen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsanex.musen.R;
import com.obsanex.musen.utils.DensityUtils;

public class TitleBarView extends LinearLayout implements View.OnClickListener{
	/**
	 * Inner row that carries the background; the alpha and color setters act on it rather than on
	 * this view.
	 */
	private LinearLayout layout;
	private LinearLayout leftlayout;
	private LinearLayout rightlayout;
	private LinearLayout centerlayout;
	private onTitleBarClickListener ontitlebarclicklictener;

	private Context context;

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}



	public TitleBarView(Context context) {
		super(context);
		this.context=context;
		initView();
	}

	private void initView() {
		layout=new LinearLayout(getContext());
		// The 48 dp height is converted to pixels with DensityUtils.dp2px.
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,DensityUtils.dp2px(getContext(),48)));
		leftlayout=new LinearLayout(getContext());
		centerlayout=new LinearLayout(getContext());
		rightlayout=new LinearLayout(getContext());
		// These ids are what onClick compares against to tell the three slots apart.
		leftlayout.setId(R.id.left);
		centerlayout.setId(R.id.center);
		rightlayout.setId(R.id.right);
		leftlayout.setLayoutParams(new LayoutParams(DensityUtils.dp2px(getContext(),48),LayoutParams.MATCH_PARENT));
		// Weight 1 gives the center whatever width is left after the left slot's 48 dp and the
		// right slot's content.
		centerlayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT,1));
		rightlayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT));

		centerlayout.setGravity(Gravity.CENTER);
		leftlayout.setGravity(Gravity.CENTER);
		rightlayout.setGravity(Gravity.CENTER);

		layout.addView(leftlayout);
		layout.addView(centerlayout);
		layout.addView(rightlayout);
		addView(layout);

		leftlayout.setOnClickListener(this);
		rightlayout.setOnClickListener(this);
		centerlayout.setOnClickListener(this);
	}

	public void CenterPadding(int left,int top,int right,int bottom){
		// Each argument is a dp value converted to pixels; the call replaces all four paddings at
		// once.
		centerlayout.setPadding(DensityUtils.dp2px(context,left),DensityUtils.dp2px(context,top),DensityUtils.dp2px(context,right),DensityUtils.dp2px(context,bottom));
	}
	public void CenterRemoveAllViews(){
		centerlayout.removeAllViews();
	}
	public void LeftPadding(int left,int top,int right,int bottom){
		leftlayout.setPadding(DensityUtils.dp2px(context,left),DensityUtils.dp2px(context,top),DensityUtils.dp2px(context,right),DensityUtils.dp2px(context,bottom));

	}
	public void LeftRemoveAllViews(){
		leftlayout.removeAllViews();
	}
	public void RightPadding(int left,int top,int right,int bottom){
		rightlayout.setPadding(DensityUtils.dp2px(context,left),DensityUtils.dp2px(context,top),DensityUtils.dp2px(context,right),DensityUtils.dp2px(context,bottom));
	}
	public void RightRemoveAllViews(){
		rightlayout.removeAllViews();
	}
	//设置标题的中间图片and文字
	public void addCenterTextImageViews(int id){
		ImageView imageView=new ImageView(context);
		imageView.setImageResource(id);
		centerlayout.addView(imageView);
	}
	public void addCenterTextViews(String text, int size, int color){
		TextView textView=new TextView(context);
		textView.setText(text);
		// setTextSize with a plain number uses sp units.
		textView.setTextSize(size);
		textView.setTextColor(color);
		centerlayout.addView(textView);
		// Replaces any earlier center padding with 30 dp on the right only.
		CenterPadding(0,0,30,0);
	}


	public void addCenterView(View view){
		centerlayout.addView(view);
	}

	//设置标题的左边图片and文字
	public void addLeftTextImageViews(int id){
		ImageView imageView=new ImageView(context);
		imageView.setImageResource(id);
		leftlayout.addView(imageView);
		// Adding a left image also pads the center slot, not the left one, 30 dp on its right.
		CenterPadding(0,0,30,0);
	}


	public void addLeftTextViews(String text, int size, int color){
		TextView textView=new TextView(context);
		textView.setText(text);
		textView.setTextSize(size);
		textView.setTextColor(color);
		leftlayout.addView(textView);
	}


	public void addLeftView(View view){
		leftlayout.addView(view);
	}

	//设置标题的右边边图片and文字
	public void addRightTextImageViews(int id){
		ImageView imageView=new ImageView(context);
		imageView.setImageResource(id);
		rightlayout.addView(imageView);
		// Pads the right slot 15 dp on both sides.
		RightPadding(15,0,15,0);
		// Replaces earlier center padding, so a 30 dp right padding from addCenterTextViews
		// becomes 15 dp left and 0 right.
		CenterPadding(15,0,0,0);
	}

	public void addRightTextViews(String text, int size, int color){
		TextView textView=new TextView(context);
		textView.setText(text);
		textView.setTextSize(size);
		textView.setTextColor(color);
		rightlayout.addView(textView);
		RightPadding(15,0,15,0);
		CenterPadding(15,0,0,0);
	}
	public void addRightView(View view){
		rightlayout.addView(view);
	}

	@Override
	public void onClick(View v) {
		// Taps are dropped until setOnTitleBarClickListener has been called; the slot is picked by
		// comparing the clicked view's id.
		if (ontitlebarclicklictener!=null){
			if (v!=null&&leftlayout.getId()==v.getId()){
				ontitlebarclicklictener.left(v);
			}else if (v!=null&&centerlayout.getId()==v.getId()){
				ontitlebarclicklictener.center(v);
			}else if (v!=null&&rightlayout.getId()==v.getId()){
				ontitlebarclicklictener.right(v);
			}
		}
	}
	public interface onTitleBarClickListener{
		void left(View v);
		void center(View v);
		void right(View v);
	}

	public void setOnTitleBarClickListener(onTitleBarClickListener l){
		this.ontitlebarclicklictener=l;
	}


	public void setTitleBarAlpha(int alpha) {
		// Values above 255 are ignored; the inner row needs a background first, for example from
		// setTitleBarBackgroundColor.
		if (alpha<=255){
			layout.getBackground().setAlpha(alpha);
		}
	}
	//设置titlebar背景颜色
	public void setTitleBarBackgroundColor(int color) {
		layout.setBackgroundColor(color);
	}
	//设置中间布局的位置
	public void setTitleBarCenterLayoutGravity(int gravity) {
		centerlayout.setGravity(gravity);
	}
	//设置左边布局的位置
	public void setTitleBarLeftLayoutGravity(int gravity) {
		leftlayout.setGravity(gravity);
	}
	//设置右边布局的位置
	public void setTitleBarRightLayoutGravity(int gravity) {
		rightlayout.setGravity(gravity);
	}

}
