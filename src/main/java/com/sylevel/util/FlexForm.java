/*
 * Builds a horizontal row whose left half is a clickable header and whose right half is a thin
 * separator line. The header holds an open/closed icon, a title, a right-aligned total and an
 * optional star. The row shows or hides a separate content view that the caller supplies. A header
 * click first runs every registered listener, then toggles the content. The content view must be
 * given through initParam or setOpenOrClose before the first click or setContentVisibility call.
 */
package com.sylevel.util;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算表单，内部包含计算项和计算结构<br>
 * 使用时需要注意，需要调用initParam来初始化表单的标题以外，需要调用 addOnClickListener来给表单添加点击事件<br>
 */
public class FlexForm extends LinearLayout{
	/**
	 * True only while the header's listeners run; setContentVisibility ignores calls made in that
	 * window, so a listener cannot change this form's own open state.
	 */
	private boolean isNoAction = false;
	private TextView tvName,tvValueTotal;
	private TextView tvLine;
	private ImageView imageView,iv;
	private LinearLayout lineLeft,lineRight;
	private View view;
	/**
	 * Current open state; it starts false, so content stays hidden until opened.
	 */
	private boolean _flag = false;
	
	/**
	 * Each header click runs these listeners in the order they were added, before the toggle.
	 */
	private List<OnClickListener> lstEvent = new ArrayList<OnClickListener>();
	public FlexForm(Context context,AttributeSet attrs) {
		super(context, attrs);
		
		this.setOrientation(HORIZONTAL);
		this.setMinimumHeight(30);
		this.setMinimumWidth(1200);
		lineLeft = new LinearLayout(context);
		lineRight = new LinearLayout(context);
		this.addView(lineLeft);
		this.addView(lineRight);
		initLeftLayout(context);
		initRightLayout(context);
	}
	
	/**
	 * 初始化FlexForm的参数
	 * @param view 内容布局
	 * @param title 标题
	 * @param countValue 合计的结果
	 * @param showStar 是否显示*
	 */
	public void initParam(View view,String title,String countValue,
			boolean showStar){
		setOpenOrClose(view);
		setName(title);
		setValue(countValue);
		isvisibilityStart(showStar);
	}
	public void setName(String name){
			tvName.setText(name);
	}
	public String getTvValueTotal(){
		return tvValueTotal.getText().toString();
	}
	public void setValue(String value){
		tvValueTotal.setText(value);
	}
	public void setOpenOrClose(View view){
		//默认都是隐藏状态
		this.view = view;
		// Applies the current state to the new view, so a fresh form hides it (false) and a form
		// that is already open shows it.
		setContentVisibility(_flag);
	}
	public void isvisibilityStart(boolean bool){//是否显示*
		int i = bool?VISIBLE:GONE;
		iv.setVisibility(i);
	}

	
	public void setContentVisibility(boolean bool){
		//不允许点击，并且还在点击过程中，就不允许操作状态了,即在执行点击事件对应的函数后，才执行此处操作
		if(isNoAction==false)
		{
			imageView.setBackgroundResource(bool?R.drawable.finadiagnosis_open:R.drawable.finadiagnosis_close);
			view.setVisibility((bool?VISIBLE:GONE));
			// Updated only when a change is actually applied, so toggle always flips the last
			// applied state.
			_flag = bool;
		}
	}
	public void toggle(){
		setContentVisibility(!_flag);
	}
	
	public void addOnClickListener(OnClickListener event){
		lstEvent.add(event);
	}
	private void initLeftLayout(Context context){
		lineLeft.setMinimumWidth(300);
		lineLeft.setMinimumHeight(30);
		lineLeft.setBackgroundResource(R.drawable.layout);
		imageView = new ImageView(context);
		imageView.setBackgroundResource(R.drawable.finadiagnosis_close);
		imageView.setPadding(35, 15, 0, 0);
		imageView.setMaxWidth(15);
		imageView.setMinimumWidth(15);
		
		tvName = new TextView(context);
		tvName.setPadding(20, 5, 0, 0);
		tvName.setWidth(300);
		tvName.setText("");
    	tvName.setTextSize(16);
    	// Alpha 100 out of 255 makes the title text partly transparent.
    	tvName.setTextColor(Color.argb(100, 43, 50, 61));
    	
    	tvValueTotal = new TextView(context);
    	tvValueTotal.setPadding(20, 5, 0, 0);
    	tvValueTotal.setText("");
    	tvValueTotal.setWidth(240);
    	tvValueTotal.setTextSize(16);
    	tvValueTotal.setGravity(Gravity.RIGHT);
    	tvValueTotal.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
    	tvValueTotal.setTextColor(Color.argb(100, 12, 102, 186));
    	
    	LinearLayout ll = new LinearLayout(context);
		ll.setMinimumWidth(30);
		ll.setMinimumHeight(30);
		ll.setPadding(10, 10, 0, 0);
		iv = new ImageView(context);
		iv.setBackgroundResource(R.drawable.finadiagnosis_star);
		ll.addView(iv,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		lineLeft.addView(imageView,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		lineLeft.addView(tvName,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		lineLeft.addView(tvValueTotal,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		lineLeft.addView(ll,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT));
		
    	lineLeft.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Example with FlexFormGroup: its listener closes every form, but this form
				// ignores that call; once the flag clears, toggle flips only this form, opening it
				// if it was closed.
				isNoAction = true;
				//触发自定义
				for(int i=0;i<lstEvent.size();i++){
					lstEvent.get(i).onClick(v);
				}
				// Must be cleared before toggle, or toggle would be ignored as well.
				isNoAction = false;
				toggle();
			}
		});
	}
	
	private void initRightLayout(Context context){
		lineRight.setPadding(0, 21, 0, 0);
    	lineRight.setOrientation(LinearLayout.HORIZONTAL);
    	tvLine = new TextView(context);
    	tvLine.setBackgroundResource(R.color.thingray);
    	tvLine.setWidth(600);
    	tvLine.setHeight(3);
    	lineRight.addView(tvLine,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	}
}
