/*
 * Builds a table-like view whose fixed column titles stay in place while the movable column titles
 * and any registered row views scroll sideways together. The constructor builds the whole view
 * tree once: a header row holding the fixed titles, a 1-pixel divider and the movable titles, with
 * a ListView below it. Touch handling intercepts drags that move more than 40 pixels horizontally.
 * It then scrolls the movable header and every view passed to setMovabaleView to the same x
 * position, and clamps that position when the finger lifts.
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

public class FuWuScrollListView extends LinearLayout {

	/**
	 * Row views that scroll in step with the movable header; null until setMovabaleView is called,
	 * and each null check below skips them in that case.
	 */
	private ArrayList<View> mArrayList;// 动态的行数据
	private Context mContext;
	private LinearLayout mLayoutHeader;
	private LinearLayout mLayoutTitleMovable, mLayoutListMovable;
	private ListView listViewMovable; // 移动列的listview

	/**
	 * Committed horizontal scroll position; during a drag the live position is index + mOffsetX,
	 * and a touch-up in onTouchEvent folds the offset in and keeps it at 0 or more.
	 */
	private int index = 0;// 移动的距离
	private int mTitleHeight = 60; // 默认标题高度为60
	private int mTitleWidth = 150; // 默认列宽为150

	// 移动列的内容
	private String[] mTitleMovableStr = { Messages.getStringById(R.string.xushou_fuwuxingshi),
			Messages.getStringById(R.string.xushou_fuwuneirong), Messages.getStringById(R.string.xushou_kehuqingkuang),
			Messages.getStringById(R.string.xushou_baodanfenlei),
			Messages.getStringById(R.string.xushou_xindanchuchengkehu),
			Messages.getStringById(R.string.xushou_chixujingyingkehu),
			Messages.getStringById(R.string.xushou_xiacilianxishijian),
			Messages.getStringById(R.string.xushou_zhuguanpeifang), Messages.getStringById(R.string.xushou_kehujilei),
			Messages.getStringById(R.string.xushou_beizhu), Messages.getStringById(R.string.xushou_jiluren) };
	
	private String[] mTitleFixStr = { Messages.getStringById(R.string.xushou_xuhao),
			Messages.getStringById(R.string.xushou_jiluriqi), Messages.getStringById(R.string.xushou_baodanhao) };
	
	private float mStartX = 0, mStartY = 0;
	private int mOffsetX = 0; // 手指移动的偏移量，（指坐标位置而不是距离）
	/**
	 * Finger x at the last touch-up minus the x at touch-down, so a positive value means the last
	 * drag moved right, back toward the start.
	 */
	private int fixX = 0;

	public ArrayList<View> mArrayListMovable = new ArrayList<View>();// 动态的行数据

	/**
	 * 点击表头接口
	 */
	public interface OnHeaderClickedListener {
		public void onClick(int row, int column);
	}

	/**
	 * The header cells take their texts and sizes from the field values at this point, so the
	 * setters below do not change views already built here.
	 */
	public FuWuScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;	

		mLayoutListMovable = new LinearLayout(mContext);
		mLayoutListMovable.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams scrollListLp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		addView(buidScrollListView(), scrollListLp);
	}

	public FuWuScrollListView(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置列名
	 */
	private View buildHeadLayout() {
		LinearLayout llHead = new LinearLayout(mContext);
		llHead.addView(buildFixHead());
		llHead.addView(buildMovableHead());
		mLayoutHeader = llHead;
		return llHead;
	}

	/**
	 * 不变的列名，后接一条竖线
	 */
	private View buildFixHead() {
		LinearLayout llFixHead = new LinearLayout(mContext);
		
		for (int i = 0; i < mTitleFixStr.length; i++) {
			TextView tvFixHead = new TextView(mContext);
			tvFixHead.setText(mTitleFixStr[i]);
			tvFixHead.setGravity(Gravity.CENTER);
			tvFixHead.setTextSize(18);
			tvFixHead.setTextColor(Color.rgb(126, 122, 114));

			// Fixed cells use the same width as movable cells, which lets actionUP compute widths
			// as column count times mTitleWidth.
			llFixHead.addView(tvFixHead, new LayoutParams(mTitleWidth, mTitleHeight));
						
		}
		
		// A 1-pixel-wide divider as tall as the header, separating fixed from movable titles.
		View view = new View(mContext);
		view.setBackgroundResource(R.color.ncisamtopline);
		LinearLayout.LayoutParams mParams = new LayoutParams(1, mTitleHeight);
		llFixHead.addView(view, mParams);

		return llFixHead;

	}

	/**
	 * 可移动的列名
	 */
	private View buildMovableHead() {
		LinearLayout llMovableHead = new LinearLayout(mContext);
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			TextView tvMovableHead = new TextView(mContext);
			tvMovableHead.setText(mTitleMovableStr[i]);
			tvMovableHead.setGravity(Gravity.CENTER);
			tvMovableHead.setTextSize(18);
			tvMovableHead.setTextColor(Color.rgb(126, 122, 114));

			llMovableHead.addView(tvMovableHead, mTitleWidth, mTitleHeight);

		}

		// Kept so the touch handlers can scroll this row while the fixed titles stay in place.
		mLayoutTitleMovable = llMovableHead;
		return llMovableHead;

	}

	/**
	 * 返回一个listview的布局
	 */
	private View buidScrollListView() {
		LinearLayout llView = new LinearLayout(mContext);
		llView.setOrientation(LinearLayout.VERTICAL);
		llView.setPadding(10, 0, 0, 0);
		llView.addView(buildHeadLayout());
		llView.addView(buildMoveableListView());
		return llView;
	}

	/**
	 * 移动列的listview布局
	 */
	private View buildMoveableListView() {
		LinearLayout llMoveableListView = new LinearLayout(mContext);

		listViewMovable = new ListView(mContext);
		// Transparent cache hint and no divider let the row backgrounds show through while the
		// list scrolls.
		listViewMovable.setCacheColorHint(Color.TRANSPARENT);	
		listViewMovable.setDivider(null);
		listViewMovable.setFastScrollEnabled(true);
		listViewMovable.setScrollingCacheEnabled(true);
		listViewMovable.setFocusable(true);
		
		llMoveableListView.addView(listViewMovable);

		return llMoveableListView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartX = ev.getX();
			mStartY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			actionUP();
			break;
		case MotionEvent.ACTION_MOVE:
			// Steals the gesture only once the finger has moved more than 40 pixels sideways, so
			// taps and vertical scrolls still reach the ListView.
			return (int) Math.abs(ev.getX() - mStartX) > 40;
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Claiming ACTION_DOWN keeps the MOVE and UP events of this gesture coming here.
			return true;
		case MotionEvent.ACTION_UP:
			// Commits the drag, e.g. index 150 plus offset -300 gives -150, which is raised to 0
			// so the view never scrolls left of its start.
			index = mOffsetX + index;
			mOffsetX = 0;
			if (index < 0) {
				index = 0;
			}
			fixX = (int) (((int) ev.getX() - mStartX));
			actionUP();
			break;
		case MotionEvent.ACTION_MOVE:
			if ((int) Math.abs(ev.getX() - mStartX) > 40) {
				// Start minus current x, so dragging left gives a positive offset and reveals
				// columns further right, e.g. start 500 and current 300 give offset 200, scrolling
				// to index + 200.
				mOffsetX = (int) (mStartX - ev.getX());		
				mLayoutTitleMovable.scrollTo(index + mOffsetX, 0);
				if (mArrayList != null) {
					for (int i = 0; i < mArrayList.size(); i++) {
						mArrayList.get(i).scrollTo(index + mOffsetX, 0);
					}
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void actionUP() {
		// After a rightward drag, index has already been raised to at least 0, so only the left
		// limit matters and the views just move to it.
		if (fixX > 0) {
			mLayoutTitleMovable.scrollTo(index, 0);
			if (mArrayList != null) {
				for (int i = 0; i < mArrayList.size(); i++) {
					mArrayList.get(i).scrollTo(index, 0);
				}
			}
		} else {
			int fixWidth = 0;

			
			if (mTitleFixStr.length > 1) {
				// With the default three fixed titles and width 150 this is 2 × 150 = 300.
				fixWidth = (mTitleFixStr.length - 1) * mTitleWidth;// 除第一列外固定列的总宽度
			}

			// Right-edge limit: with 11 movable titles of width 150, a movable row 900 wide and
			// fixWidth 300, the limit is 1650 - 900 + 300 = 1050, so an index of 1200 becomes
			// 1050.
			if (index > (mLayoutTitleMovable.getChildCount() * mTitleWidth - mLayoutTitleMovable.getWidth() + fixWidth)) {
				index = (mLayoutTitleMovable.getChildCount() * mTitleWidth - mLayoutTitleMovable.getWidth() + fixWidth);
			}

			mLayoutTitleMovable.scrollTo(index, 0);
			if (mArrayList != null) {
				for (int i = 0; i < mArrayList.size(); i++) {
					mArrayList.get(i).scrollTo(index, 0);
				}
			}
		}

	}

	/**
	 * 这里是设置可以移动的列名
	 */
	public void setMovableHead(String[] arr) {
		// Only the field is replaced; the header views already built in the constructor are not
		// rebuilt.
		mTitleMovableStr = arr;
	}

	/**
	 * 这里是设置不变的列名及列高、列宽
	 */
	public void setFixHead(String[] arr, int height, int width) {
		// The width also feeds the right-edge limit in actionUP, so changing it moves that limit
		// even though the built cells keep their size.
		mTitleHeight = height;
		mTitleWidth = width;
		mTitleFixStr = arr;
	}

	/**
	 * 获取列名布局
	 */
	public View getHeaderLayout() {
		return mLayoutHeader;
	}

	public void setScrollListViewAdapter(BaseAdapter adapter) {
		listViewMovable.setAdapter(adapter);
	}

	public void setMovabaleView(ArrayList<View> list) {
		mArrayList = list;
	}

	/**
	 * Stores the given index for the next drag but scrolls the header and rows to 0; mArrayList
	 * must already be set, otherwise the loop throws a NullPointerException.
	 */
	public void setIndex(int index) {
		this.index = index;
		mLayoutTitleMovable.scrollTo(0, 0);
		for (int i = 0; i < mArrayList.size(); i++) {
			mArrayList.get(i).scrollTo(0, 0);
		}
	}

	public void setOnHeaderClickedListener(OnHeaderClickedListener listener) {

	}

	public void setOnItemClickedListener(android.widget.AdapterView.OnItemClickListener listener) {
		listViewMovable.setOnItemClickListener(listener);
		return;
	}

	/**
	 * Returns true in every case.
	 */
	public boolean setOnItemLongClickedListener(android.widget.AdapterView.OnItemLongClickListener listener) {
		listViewMovable.setOnItemLongClickListener(listener);
		return true;
	}

}
