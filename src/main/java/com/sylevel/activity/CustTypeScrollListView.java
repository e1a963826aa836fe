/*
 * Builds a scrollable table: fixed column titles, a one-pixel separator and a row of movable
 * titles sit above a ListView fed by the caller's adapter. When a horizontal drag exceeds 30 px
 * the gesture is intercepted and the movable title row plus each view in the caller's list are
 * scrolled together with scrollTo. The running offset is held in index, kept at 0 or more, and
 * capped at the end of the movable columns after a leftward drag. Drags, releases and setIndex all
 * walk the list given to setMovabaleView, so it must be set first.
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

public class CustTypeScrollListView extends LinearLayout {

	private Context mContext;
	private LinearLayout mLayoutTitleMovable, mLayoutListMovable, mLayoutHeader;
	private ListView listViewMovable;
	/**
	 * Horizontal scroll committed so far, in pixels, applied to the title row and every registered
	 * row view.
	 */
	private int index = 0;
	/**
	 * Size of every title cell, fixed or movable; also used by the separator height and the cap in
	 * actionUP.
	 */
	private int mTitleHeight = 55;
	private int mTitleWidth = 160;
	private String[] mTitleMovableStr = { "性别", "手机", "单位电话",
			"家庭电话", "客户来源", "新单促成客户分类", "持续经营客户分类", "创建日期" };
	private String[] mTitleFixStr = { "序号", "客户姓名" };

	/**
	 * Touch-down coordinates saved by onInterceptTouchEvent; onTouchEvent measures drags from
	 * mStartX.
	 */
	private float mStartX = 0, mStartY = 0;
	/**
	 * Distance of the drag under way; folded into index on release and reset to 0.
	 */
	private int mOffsetX = 0;
	/**
	 * End X minus start X of the last release, which picks the branch in actionUP.
	 */
	private int fixX = 0;

	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	/**
	 * Caller's row views that follow the movable title row; set through setMovabaleView.
	 */
	private ArrayList<View> mArrayList;

	public CustTypeScrollListView(Context context) {
		super(context);
		mContext = context;

		mLayoutListMovable = new LinearLayout(mContext);
		mLayoutListMovable.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams scrollListLp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		addView(buidScrollListView(), scrollListLp);
	}

	public CustTypeScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		mLayoutListMovable = new LinearLayout(mContext);
		mLayoutListMovable.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams scrollListLp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		addView(buidScrollListView(), scrollListLp);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Titles come from the fields' values at construction time, so setMovableHead and setFixHead
	 * called afterwards leave the shown header unchanged.
	 */
	private View buidScrollListView() {
		LinearLayout llView = new LinearLayout(mContext);
		llView.setOrientation(LinearLayout.VERTICAL);
		llView.setPadding(10, 0, 0, 0);

		llView.addView(buildHeadLayout());
		llView.addView(buildMoveableListView());
		return llView;
	}

	private View buildMoveableListView() {
		LinearLayout llMoveableListView = new LinearLayout(mContext);
		listViewMovable = new ListView(mContext);
		listViewMovable.setCacheColorHint(Color.TRANSPARENT);
		listViewMovable.setDivider(null);
		listViewMovable.setFastScrollEnabled(true);
		listViewMovable.setScrollingCacheEnabled(true);
		listViewMovable.setFocusable(true);
		llMoveableListView.addView(listViewMovable);
		return llMoveableListView;
	}

	private View buildHeadLayout() {
		LinearLayout llHead = new LinearLayout(mContext);
		llHead.addView(buildFixHead());
		llHead.addView(buildMovableHead());
		// Returned later by getHeaderLayout.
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
			tvFixHead.setTextColor(Color.rgb(126, 122, 114));
			llFixHead.addView(tvFixHead, new LinearLayout.LayoutParams(
					mTitleWidth, mTitleHeight));
		}

		// One-pixel-wide separator, as tall as a title cell, between the two title groups.
		View v = new View(mContext);
		v.setBackgroundResource(R.color.ncisamtopline);
		llFixHead.addView(v,
				new LinearLayout.LayoutParams(1, mTitleHeight));

		return llFixHead;
	}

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

		// Kept for the touch handlers and actionUP, which scroll this row.
		mLayoutTitleMovable = llMovableHead;

		return llMovableHead;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Down just records the start; a move of more than 30 px in X returns true and steals the
		// gesture from the ListView, leaving taps and vertical scrolls to it.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartX = ev.getX();
			mStartY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			return (int) Math.abs(ev.getX() - mStartX) > 30;
		case MotionEvent.ACTION_UP:
			// Re-applies index when the gesture finishes without interception.
			actionUP();
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// Returning true keeps the later moves and the release coming to this view.
			return true;
		case MotionEvent.ACTION_MOVE:
			if ((int) Math.abs(event.getX() - mStartX) > 30) {
				// Dragging left from 500 to 380 gives 120, so all movable views scroll to index +
				// 120 and columns further right appear.
				mOffsetX = (int) (mStartX - event.getX());
				mLayoutTitleMovable.scrollTo(index + mOffsetX, 0);
				for (int i = 0; i < mArrayList.size(); i++) {
					mArrayList.get(i).scrollTo(index + mOffsetX, 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			index += mOffsetX;
			mOffsetX = 0;
			// Floor only; the upper limit is enforced in actionUP.
			if (index < 0) {
				index = 0;
			}
			fixX = (int) ((int) event.getX() - mStartX);
			actionUP();

			break;
		default:
			break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Rightward drags skip the cap, since index only shrank; otherwise index is capped and then
	 * all movable views are moved to it.
	 */
	private void actionUP() {
		if (fixX > 0) {
			mLayoutTitleMovable.scrollTo(index, 0);
			for (int i = 0; i < mArrayList.size(); i++) {
				mArrayList.get(i).scrollTo(index, 0);
			}
		} else {
			// keep the scroll offset from running past the last movable column
			int fixWidth = 0;
			if (mTitleFixStr.length > 1) {
				fixWidth = (mTitleFixStr.length - 1) * mTitleWidth;
			}
			// Example: 8 movable titles at 160 px give 1280; with the title row 900 px wide and
			// two fixed titles, fixWidth is 160, so the cap is 1280 - 900 + 160 = 540 and index
			// 700 becomes 540.
			if (index > (mLayoutTitleMovable.getChildCount() * mTitleWidth
					- mLayoutTitleMovable.getWidth() + fixWidth)) {
				index = (mLayoutTitleMovable.getChildCount() * mTitleWidth
						- mLayoutTitleMovable.getWidth() + fixWidth);
			}
			mLayoutTitleMovable.scrollTo(index, 0);
			for (int i = 0; i < mArrayList.size(); i++) {
				mArrayList.get(i).scrollTo(index, 0);
			}
		}
	}

	/**
	 * Only swaps the array; the built title row is not rebuilt.
	 */
	public void setMovableHead(String[] str) {
		this.mTitleMovableStr = str;
	}

	/**
	 * Width and height reach the separator and the cap; already built title cells keep their size.
	 */
	public void setFixHead(String[] str, int height, int width) {
		this.mTitleHeight = height;
		this.mTitleWidth = width;
		this.mTitleFixStr = str;
	}

	public View getHeaderLayout() {
		return mLayoutHeader;
	}

	public void setScrollListViewAdapter(BaseAdapter movableAdapter) {
		listViewMovable.setAdapter(movableAdapter);
	}

	/**
	 * Stored by reference and iterated on every drag, release and setIndex, so it must not be null
	 * by then.
	 */
	public void setMovabaleView(ArrayList<View> view) {
		this.mArrayList = view;
	}

	/**
	 * Saves num as the starting offset for the next drag while resetting every movable view to
	 * scroll 0.
	 */
	public void setIndex(int num) {
		index = num;
		mLayoutTitleMovable.scrollTo(0, 0);
		for (int i = 0; i < mArrayList.size(); i++) {
			mArrayList.get(i).scrollTo(0, 0);
		}
	}

	public interface OnHeaderClickedListener {
		public void onClick(int fixY, int movableY);
	}

	public void setOnHeaderClickedListener(
			OnHeaderClickedListener headerClickedListener) {

	}

	public void setOnItemClickedListener(AdapterView.OnItemClickListener itemClickedListener) {
		listViewMovable.setOnItemClickListener(itemClickedListener);

	}

	/**
	 * Attaches the listener to the ListView and always reports true.
	 */
	public boolean setOnItemLongClickedListener(
			AdapterView.OnItemLongClickListener itemLongClickedListener) {
		listViewMovable.setOnItemLongClickListener(itemLongClickedListener);
		return true;

	}

}
