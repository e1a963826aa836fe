/*
 * Builds a two-part table view: a header row of fixed titles and sideways-scrolling titles, both
 * looked up through Messages, placed above a ListView filled by a caller-supplied adapter. The
 * constructor builds every child view once, from field values at that time. onInterceptTouchEvent
 * records the touch-down point and claims the gesture once the finger moves more than 40 px
 * sideways. onTouchEvent then scrolls the movable header together with the views registered
 * through setMovabaleView. On lift, actionUP commits the shared offset, clamps it at the right end
 * when the finger moved left, and scrolls all views to it.
 */
package com.sylevel.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.util.Messages;

import java.util.ArrayList;

/**
 * 客户总览自定义滚动的ListView：最左边是固定列，右部分根据下面的列表滚动
 */
public class CustScrollListView extends LinearLayout {
	private Context mContext;
	private LinearLayout mLayoutHeader;
	/**
	 * Committed offset; it changes only on lift or in setIndex, and live drags add mOffsetX on top
	 * of it.
	 */
	private int index = 0; // 移动View已横向滑动的距离
	/**
	 * The 150 x 60 default cells size both fixed and movable titles, and mTitleWidth also drives
	 * the clamp in actionUP.
	 */
	private int mTitleHeight = 60; // 单元格高度(标题)
	private int mTitleWidth = 150; // 单元格宽度(标题)
	/**
	 * Resolved when each instance's field initializers run, right after the LinearLayout super
	 * constructor and before buidScrollListView reads them. The eleven entries give 11 x 150 =
	 * 1650 px of movable width.
	 */
	private String[] mTitleMovableStr = new String[] { Messages
			.getStringById(R.string.Search_InsuredName),
			Messages.getStringById(R.string.Search_RelationName),
			Messages.getStringById(R.string.xushou_zhuxianxianzhong),
			Messages.getStringById(R.string.Search_AMNT),
			Messages.getStringById(R.string.Search_Sumprem),
			Messages.getStringById(R.string.Search_PayToDate),
			Messages.getStringById(R.string.xushou_fuwuzhuangtai),
			Messages.getStringById(R.string.xushou_baodanzhaungtai),
			Messages.getStringById(R.string.xushou_jiaofeileixing),
			Messages.getStringById(R.string.xushou_shifousuoding),
			Messages.getStringById(R.string.xushou_xianfuwurenyuan) };// 移动的Title
	private String[] mTitleFixStr = new String[] {
			Messages.getStringById(R.string.xushou_xuhao),
			Messages.getStringById(R.string.xushou_baodanhao) };// 固定的Title
	private LinearLayout mLayoutTitleMovable;
	/**
	 * Set only in onInterceptTouchEvent; onTouchEvent measures every move against it.
	 */
	private float mStartX = 0;
	private float mStartY = 0;
	/**
	 * Positive when dragging left, which reveals columns further right; reset to 0 on each handled
	 * lift.
	 */
	private int mOffsetX = 0; // 本次滑动的偏移量
	private ListView listViewMovable;
    /**
     * May stay null: the touch handlers and actionUP then skip it, but setIndex iterates it
     * unchecked.
     */
    private ArrayList<View> mArrayList; // 需要顺着移动的list
	private LinearLayout mLayoutListMovable;
	/**
	 * Signed x distance of the last handled lift; its sign decides whether actionUP clamps.
	 */
	private int fixX = 0;
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	public CustScrollListView(Context context) {
		this(context, null);
		this.mContext = context;
	}

	public CustScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		mLayoutListMovable = new LinearLayout(mContext);
		mLayoutListMovable.setOrientation(LinearLayout.VERTICAL);  
		LinearLayout.LayoutParams mLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// Field initializers have run by now, so the header is built from the default titles and
		// sizes.
		addView(buidScrollListView(), mLayoutParams);

	}

	/**
	 * 直接交由父类进行测量
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * 构建滚动的ListView
	 */
	private View buidScrollListView() {
		LinearLayout llView = new LinearLayout(mContext);
		llView.setOrientation(LinearLayout.VERTICAL);
		llView.setPadding(10, 0, 0, 0); 
		//add header
		llView.addView(buildHeadLayout());
		//the moveable listview
		llView.addView(buildMoveableListView());
		return llView;
	}
	
	/**
	 * 下面的能移动的ListView
	 */
	private View buildMoveableListView() {
		LinearLayout mLayoutMoveableListView = new LinearLayout(mContext);
		listViewMovable = new ListView(mContext);	
		listViewMovable.setCacheColorHint(Color.TRANSPARENT);
		listViewMovable.setDivider(null);
		listViewMovable.setFastScrollEnabled(true);
		listViewMovable.setScrollingCacheEnabled(true);
		listViewMovable.setFocusable(true);
		mLayoutMoveableListView.addView(listViewMovable);
		return mLayoutMoveableListView;
	}
	


	private View buildHeadLayout() {
		LinearLayout llHead = new LinearLayout(mContext);
		llHead.addView(buildFixHead());
		llHead.addView(buildMovableHead());
		mLayoutHeader = llHead;
		return llHead;
	}


	private View buildFixHead() {
		LinearLayout llFixHead = new LinearLayout(mContext);
		for (int i = 0; i < mTitleFixStr.length; i++) {
			TextView tvFixHead = new TextView(mContext);
			tvFixHead.setText(mTitleFixStr[i]);
			tvFixHead.setGravity(Gravity.CENTER);
			tvFixHead.setTextSize(18); 
			tvFixHead.setTextColor(Color.rgb(0x7e, 0x7a, 0x72));
			llFixHead.addView(tvFixHead, new LayoutParams(mTitleWidth,
					mTitleHeight));
		}
		//添加一个分隔view
		View view=new View(mContext);	
		view.setBackgroundResource(R.color.ncisamtopline);
		// One-pixel divider, as tall as mTitleHeight, between the fixed and movable headers.
		llFixHead.addView(view,new LayoutParams(1,mTitleHeight));
		return llFixHead;
	}

	/**
	 * 构建移动的Head
	 */
	private View buildMovableHead() {
		LinearLayout llMovableHead = new LinearLayout(mContext);
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			TextView tvMovableHead = new TextView(mContext);
			tvMovableHead.setText(mTitleMovableStr[i]);
			tvMovableHead.setGravity(Gravity.CENTER);
			tvMovableHead.setTextSize(18);
			tvMovableHead.setTextColor(Color.rgb(0x7e, 0x7a, 0x72));
			llMovableHead.addView(tvMovableHead, mTitleWidth, mTitleHeight);
		}
		// This row is the only header part the touch handlers scroll.
		mLayoutTitleMovable = llMovableHead;
		return llMovableHead;
	}
	

	/**
	 * ACTION_DOWN记录起点，ACTION_MOVE横向滑动超过阈值时拦截事件，
	 * ACTION_UP时对齐滚动位置，其余交由父类处理
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {  
		case MotionEvent.ACTION_DOWN:
			mStartX = ev.getX();
			mStartY = ev.getY();
			break;  
		case MotionEvent.ACTION_MOVE:
			int sildingDisX = (int) Math.abs(ev.getX() - mStartX);
			// Moves of 40 px or less return false, so the ListView keeps receiving them.
			if (sildingDisX > 40) {
				return true; // 如果是左右滑动
			} else
				return false;
		case MotionEvent.ACTION_UP:
			// Reached when the gesture was never claimed; fixX and index keep the values from the
			// last handled lift, so views just realign to index.
			actionUP();
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}


	/**
	 * 处理拦截下来的滑动事件,然后设置View的滚动
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Without this, later moves and the lift would not reach this view when no child
			// consumed the down event.
			return true; // 返回true以接收后续的触摸事件
		case MotionEvent.ACTION_MOVE:
			int sildingDisX = (int) Math.abs(ev.getX() - mStartX);
			if (sildingDisX > 40) {
				// tvHead
				mOffsetX = (int) (mStartX - ev.getX());
				mLayoutTitleMovable.scrollTo(index + mOffsetX, 0);
				// content
				if (mArrayList != null) {
					for (int i = 0; i < mArrayList.size(); i++) {
						mArrayList.get(i).scrollTo(index + mOffsetX, 0);
					}
				}

			}
			break;
		case MotionEvent.ACTION_UP:
			index = index + mOffsetX;
			// Clearing it here means a later lift without a qualifying move adds nothing to index.
			mOffsetX = 0;
			// A drag to the right past the start would make index negative, so it is floored to 0.
			if (index < 0) {
				index = 0;
			}
			// Positive when the finger ended to the right of where it went down.
			fixX = (int)((int)ev.getX() - mStartX);
			actionUP();
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
	

	/*
	 * 当手指抬起,让Item滚到屏幕边缘
	 */
	private void actionUP() {
		// A rightward lift only lowers index, already floored at 0, so this branch skips the
		// right-end clamp.
		if(fixX > 0){
			mLayoutTitleMovable.scrollTo(index, 0);
			// content
			if (mArrayList != null) {
				for (int i = 0; i < mArrayList.size(); i++) {
					mArrayList.get(i).scrollTo(index, 0);
				}
			}
		}else{
			int F; // 固定列表的宽度
			if (mTitleFixStr.length > 1) {
				// With the two default fixed titles, F = 150.
				F = (mTitleFixStr.length - 1) * mTitleWidth;
			} else {
				F = 0;
			}
			// Example: 11 columns x 150 = 1650, visible width 900, F 150 caps index at 900.
			if (index > (mLayoutTitleMovable.getChildCount() * mTitleWidth - mLayoutTitleMovable
					.getWidth() + F)) {
				index = mLayoutTitleMovable.getChildCount() * mTitleWidth
						- mLayoutTitleMovable.getWidth() + F;
			}
			mLayoutTitleMovable.scrollTo(index, 0);
			// content
			if (mArrayList != null) {
				for (int i = 0; i < mArrayList.size(); i++) {
					mArrayList.get(i).scrollTo(index, 0);
				}
			}
		}
	}

	/**
	 * ListView移动表的Title(横向标题)
	 *数据，外部输入的
	 */
	public void setMovableHead(String[] str) {
		this.mTitleMovableStr = str;
	}
	

	/**
	 * 固定表的Title,如序号、保单号的标题
	 *@param str 标题的内容
	 *@param titleHeight 标题的高
	 *@param titleWidth 标题的宽
	 */
	public void setFixHead(String[] str, int titleHeight, int titleWidth) {
		// Changing the width also changes F and the column total used in actionUP.
		this.mTitleHeight = titleHeight;
		this.mTitleWidth = titleWidth;
		this.mTitleFixStr = str;
	}

	/**
	 * 获取标题对象
	 * @return Header LinearLayout
	 */
	public View getHeaderLayout() {
		return mLayoutHeader;
	}
	
	/**
	 * 设置listView的适配器
	 * @param movableAdapter 需要进行设置的适配器
	 *里面需要主要实现自定义的convertView
	 */
	public void setScrollListViewAdapter(BaseAdapter movableAdapter) {
		listViewMovable.setAdapter(movableAdapter);
	}

	/**
	 * 为了让全部的View滑动
	 * @param movableViewList  需要保持一致移动的view的list
	 */
	public void setMovabaleView(ArrayList<View> movableViewList) {
		this.mArrayList = movableViewList;
	}

	/**
	 *设置滑动距离，并将表格滚回起始位置
	 *@param num 新的滑动距离
	 */
	public void setIndex(int num) {
		// Views snap back to x=0 while index keeps num, so the next drag or lift is relative to
		// num.
		this.index = num;
		mLayoutTitleMovable.scrollTo(0, 0);
		// This loop has no null check, so setMovabaleView must have been called first.
		for (int i = 0; i < mArrayList.size(); i++) {
			mArrayList.get(i).scrollTo(0, 0);
		}

	}
	

	/**
	 *自定义的标题点击事件监听
	 */
	public interface OnHeaderClickedListener {
		/*
		 * 第几行  |  第几个框
		 */
		void onClick(int row , int column);
	}
	
	
	/**
	 * The listener is neither stored nor used.
	 */
	public void setOnHeaderClickedListener(
			OnHeaderClickedListener onheaderClickedListener) {
		// 暂不处理标题点击事件
	}


	/**
	 *对外部暴露list的列表单击事件
	 *需要实现AdapterView.OnItemClickListener类，并重写onItemClick的事件 
	 */
	public void setOnItemClickedListener(AdapterView.OnItemClickListener onItemClickListener) {
		listViewMovable.setOnItemClickListener(onItemClickListener);
	}
	

	/**
	 *对外部暴露list的列表长按事件
	 */
	public boolean setOnItemLongClickedListener(AdapterView.OnItemLongClickListener onItemLongClickListener){
		listViewMovable.setOnItemLongClickListener(onItemLongClickListener);
		// Returns true whatever listener is passed.
		return true;
	}
	
}
