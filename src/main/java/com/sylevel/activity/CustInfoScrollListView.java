/*
 * Builds a two-part table view: a header row of fixed titles followed by sideways-scrolling
 * titles, placed above a ListView whose rows come from a caller-supplied adapter. The constructor
 * builds every child view once, from the title arrays and sizes held in fields at that moment.
 * onInterceptTouchEvent records the touch-down point and takes over the gesture once the finger
 * moves more than 30 px sideways. onTouchEvent then scrolls the movable header, and every view
 * registered through setMovabaleView, to one shared x offset. On lift, actionUP commits that
 * offset, clamping it at the right end, so header and rows stay aligned.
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

import java.util.ArrayList;

/**
 * 客户总览自定义滚动的ListView：最左边是固定列，右部分根据下面的列表滚动
 */
public class CustInfoScrollListView extends LinearLayout {
	/**
	 * Nothing in this class reads mLayoutListMovable or mArrayListMovable after the
	 * two-argument constructor. That constructor builds every child view, and the one-argument
	 * constructor delegates to it.
	 */
	private Context mContext;
	private LinearLayout mLayoutHeader;
	/**
	 * Changes only on lift or in setIndex, and is floored at 0 after a lift; during a drag, views
	 * scroll to index plus mOffsetX.
	 */
	private int index = 0; // 移动View已横向滑动的距离
	/**
	 * TitleHeight and TitleWidth size only the fixed title cells; the movable titles, the
	 * separator height and the clamp in actionUP use mTitleHeight and mTitleWidth.
	 */
	private int TitleHeight = 55;
	private int TitleWidth = 100;
	private int mTitleHeight = 55; // 单元格高度(标题)
	private int mTitleWidth = 130; // 单元格宽度(标题)
	/**
	 * Its length becomes the child count of the movable header, which actionUP multiplies by
	 * mTitleWidth to get the total scrollable width.
	 */
	private String[] mTitleMovableStr = new String[] { "保单状态", "交费类型", "期交是否满期",
			"服务状态","交费对应日", "是否锁定", "保单分类", "所属区域", "组区域", "区域属性" };// 移动的Title
	private String[] mTitleFixStr = new String[] { "序号", "保单号" };// 固定的Title
	private LinearLayout mLayoutTitleMovable;
	/**
	 * Recorded only in onInterceptTouchEvent; onTouchEvent measures every move against it, since
	 * its own ACTION_DOWN records nothing.
	 */
	private float mStartX = 0;
	private float mStartY = 0;
	private int mOffsetX = 0; 
	private ListView listViewMovable;
    /**
     * Views kept aligned with the movable header. The touch handlers, actionUP and setIndex
     * iterate it without a null check, so setMovabaleView must run before the first sideways drag
     * or lift.
     */
    private ArrayList<View> mArrayList; 
	private LinearLayout mLayoutListMovable;
	/**
	 * Signed x distance of the last handled lift from its touch-down; actionUP uses its sign to
	 * choose whether to clamp.
	 */
	private int fixX = 0;
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	public CustInfoScrollListView(Context context) {
		this(context, null);
	}

	public CustInfoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		mLayoutListMovable = new LinearLayout(mContext);
		mLayoutListMovable.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams mLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// Field initializers have already run, so the header uses the default titles and sizes;
		// setMovableHead and setFixHead later only replace fields.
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
			tvFixHead.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			tvFixHead.setPadding(10, 0, 0, 0);
			tvFixHead.setTextSize(18); 
			tvFixHead.setTextColor(Color.rgb(0x7e, 0x7a, 0x72));
			// Default fixed cells are 100 x 55, so the two default titles take 200 px before the
			// separator.
			llFixHead.addView(tvFixHead, new LayoutParams(TitleWidth,TitleHeight));
		}
		//添加一个分隔view
		View view=new View(mContext);	
		view.setBackgroundResource(R.color.ncisamtopline);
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
			tvMovableHead.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			tvMovableHead.setTextSize(18);
			tvMovableHead.setPadding(10, 0, 0, 0);
			tvMovableHead.setTextColor(Color.rgb(0x7e, 0x7a, 0x72));
			// The default ten titles at 130 px each span 1300 px.
			llMovableHead.addView(tvMovableHead, mTitleWidth,mTitleHeight);
		}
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
			// Clears the last drag's offset, so a tap without sideways movement adds nothing to
			// index on lift.
			mOffsetX = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			int sildingDisX = (int) Math.abs(ev.getX() - mStartX);
			// Moves of 30 px or less return false, so the child ListView keeps receiving them.
			if (sildingDisX > 30) {
				return true; // 如果是左右滑动
			} else
				return false;
		case MotionEvent.ACTION_UP:
			// Reached when the gesture was never claimed; fixX still holds the sign from the
			// previous handled lift.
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
			return true;
		case MotionEvent.ACTION_MOVE:
			int sildingDisX = (int) Math.abs(ev.getX() - mStartX);
			if (sildingDisX > 30) {
				// tvHead
				mOffsetX = (int) (mStartX - ev.getX());
				mLayoutTitleMovable.scrollTo(index + mOffsetX, 0);
			 	// content
				for (int i = 0; i < mArrayList.size(); i++) {
					mArrayList.get(i).scrollTo(index + mOffsetX, 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// A drag to the right past the start would leave index negative, so it is floored to
			// 0.
			index = index + mOffsetX;
			if (index < 0) {
				index = 0;
			}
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
		// A rightward lift can only lower index, which is already floored at 0, so no right-end
		// clamp is needed.
		if(fixX > 0){
			mLayoutTitleMovable.scrollTo(index, 0);
			// content
			for (int i = 0; i < mArrayList.size(); i++) {
				mArrayList.get(i).scrollTo(index, 0);
			}
		}else{
			int F; // 固定列表的宽度
			if (mTitleFixStr.length > 1) {
				// With the two default fixed titles, F = 130.
				F = (mTitleFixStr.length - 1) * mTitleWidth;
			} else {
				F = 0;
			}
			// The limit is total movable width minus visible width plus F; for example, 1300 - 800
			// + 130 caps index at 630.
			if (index > (mLayoutTitleMovable.getChildCount() * mTitleWidth - mLayoutTitleMovable
					.getWidth() + F)) {
				index = mLayoutTitleMovable.getChildCount() * mTitleWidth
						- mLayoutTitleMovable.getWidth() + F;
			}
			mLayoutTitleMovable.scrollTo(index, 0);
			// content
			for (int i = 0; i < mArrayList.size(); i++) {
				mArrayList.get(i).scrollTo(index, 0);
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
		// The new width also changes F and the column total used in actionUP's clamp.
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
		// Views snap back to x=0, but index keeps num, so the next drag or lift works relative to
		// num.
		this.index = num;
		mLayoutTitleMovable.scrollTo(0, 0);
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
