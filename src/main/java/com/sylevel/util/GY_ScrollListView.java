/*
 * A LinearLayout that shows a table: a two-part column header over a ListView, plus a thin thumb
 * that serves as a horizontal scroll bar. Only the two-argument constructor builds the child
 * views, and setMembers and the touch handlers depend on them. setMembers fills the header and
 * computes the widths and the scroll-bar geometry. A horizontal drag of more than 30 px is
 * intercepted from the list. It scrolls the movable header and every view passed to
 * setMovabaleView by the same offset, and moves the thumb proportionally. For some channels the
 * thumb shows only while dragging, and a Timer whose ticks go through a Handler hides it
 * afterwards.
 */
package com.sylevel.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevel.R;
import com.sylevel.activity.LoginActivity;
import com.sylevel.bussiness.sys.SysEmpuser;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/** ScrollListView 列头分为两部分: 最前面的固定部分和后面的可移动部分.
 *  横向滑动时,可移动列头与 setMovabaleView 传入的视图同步滚动.
 */
public class GY_ScrollListView extends LinearLayout
{
	/**
	 * Height in pixels of the scroll-bar row, for both the spacer and the thumb.
	 */
	private final int iHorizontalScrollViewHeight = 4;
	/**
	 * Pixels subtracted from the screen width when working out how much room the movable columns
	 * have and how far the list can travel.
	 */
	private final int iFrameMarginWidth = 108;

	private int iScrollListViewHeight = 0;	//"第二部分"的长度

	/**
	 * Countdown of timer ticks left before the thumb is hidden again, set on release and
	 * decremented by the handler.
	 */
	private int iLongTime   = 0;
	private Timer timer=null; // 计时器
	private JSTimerTask timertask=null; // 计时器具体任务

	private LinearLayout mLayoutListMovable;

	private LinearLayout mLayoutHeader;

	private Context mContext;

    private ArrayList<View>             mArrayList;		//全部View数组

	private ListView listViewMovable;

    /***Head*********************************BEGIN*******************************/
	private LinearLayout lyFixHead = null;
	private LinearLayout lyMovableHead = null;		//列头
	private LinearLayout lySep = null;				//列头中间的"区域分割线"

	/**
	 * Set to false by setMembers(list, 0) and never set back to true here; when false there is no
	 * ">> " prefix and no separator line.
	 */
	private boolean bFlag = true;                   //是否显示 >>

	/**
	 * Number of leading members placed in the fixed header; members from this index on go to the
	 * movable header.
	 */
	private int FixSize = 1;                        //固定部分默认为1个

	/**
	 * Sum of the widths of the top-level movable members, plus 1 px each when IsHeadBorder; this
	 * is the scroll extent used for clamping.
	 */
	private int MovableHeadWidth = 0;               //行头中的“可移动部分”总长度
/***Head*********************************END*******************************/

	private int iFixedWidth = 0;

	private int iScreenWidth = 0;		//屏幕总宽度

    private int iScreenSurplusWidth = 0;

    private int iScrollListViewWidth = 0;
    //变量体系一*****************************************************************************
    // 1. 滚动条 初始宽度
    private float fHorizontalScrollView = 0;
    private int  iHorizontalScrollView  = 0;
    // 2. 移动区域 与 背后的List 滚动区域 的缓慢度
    private float fRatio = 0; private int   iRatio = 0;
    // 3. 滚动条 最大滚动区域值 ( 滚动条滚动值 )
    private float fScrollValue = 0;
    // 4. 背后的List中 可移动至的值 大小.
    private int iScrollListViewMovableValue = 0;

    private int iXNew = 0;
    //变量体系一*****************************************************************************
	private boolean IsHeadBorder = false;

	/**
	 * With 0 the drag offset is clamped to the header's range while moving. With 1 it may
	 * overshoot and actionUP snaps it back on release.
	 */
	private int MoveStyle = 0;	//移动格式，默认在0，1时为弹性

	private float mStartX 	 = 0;
	private float mStartY 	 = 0;
	/**
	 * Scroll position of the movable header at ACTION_DOWN; each move adds the finger's offset to
	 * it rather than to the current position.
	 */
	private int mScrollX    = 0;			//加入按下时的X值，以此为新坐标 + （末位-起始位）
	private int mOffsetX 	= 0;			//移动偏量位

	private List<ListMember> lstMember = null;			//项目对象

	public GY_ScrollListView(Context context)
	{
		super(context);
		mContext = context;
	}

	/**
	 * Creates the view tree once; buildHead runs now with no members, so the header starts empty
	 * and sizes are zero until setMembers.
	 */
	public GY_ScrollListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		mLayoutListMovable = new LinearLayout(mContext);
		mLayoutListMovable.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		addView(buidScrollListView(), lp);
	}
	/**取可移动标头移动格式*/
	public int getMoveStyle() {
		return MoveStyle;
	}
	/**设置可移动标头移动格式*/
	public void setMoveStyle(int moveStyle) {
		this.MoveStyle = moveStyle;
	}
	/**获取项目*/
	public List<ListMember> getMembers() {
		return lstMember;
	}
    /**设置项目，固定部分个数保持不变*/
	public void setMembers(List<ListMember> list) {
		this.setMembers(list, -1);
	}
	/**设置项目  Size大于零时为固定部分个数，等于零时不显示箭头*/
    public void setMembers(List<ListMember> list, int Size) {
    	lstMember = list;
		if (Size > 0 ) this.FixSize = Size;
		if (Size == 0) this.bFlag = false;
		if(this.lstMember != null){
			buildHead();	//重新构建列头
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private View buidScrollListView()
	{
		RelativeLayout rl = new RelativeLayout(mContext);
		// The scroll bar is built before the header because buildHead resizes vScrollBar and
		// vEmpty and must find them already created.
		View vScrollBar = buildScrollBar();		//滚动条

		LinearLayout llAll = new LinearLayout(mContext);
		llAll.setOrientation(LinearLayout.VERTICAL);
		llAll.addView(buildHeadLayout());		//列头
		llAll.addView(buildMoveableListView());	//列表区域
		llAll.setPadding(0, 0, 0, 4);
		// The id lets the scroll-bar row be aligned to the bottom of this block below.
		llAll.setId(1);

		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rl.addView(llAll, lp1);

		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		// The scroll bar sits over the bottom edge of the header-and-list block, 3 px above its
		// lower border, inside its 4 px bottom padding.
		lp2.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
		lp2.setMargins(0, 0, 0, 3);
		rl.addView(vScrollBar, lp2);

		return rl;
	}
	private View buildHeadLayout() {
		LinearLayout ll = new LinearLayout(mContext);
		lyFixHead = new LinearLayout(mContext);             //固定
		lyMovableHead = new LinearLayout(mContext);         //移动
		lySep = new LinearLayout(mContext);                 //中间区域分割线  行头分割用
		ll.addView(lyFixHead); ll.addView(lySep);
		ll.addView(lyMovableHead);
		buildHead(); mLayoutHeader = ll;
		return ll;
	}
	/**
	 * Resets every derived size to zero, then rebuilds all three header parts from lstMember. When
	 * the list is empty or null, the header stays blank and the sizes stay zero.
	 */
	private void buildHead() {
		iFixedWidth = 0;   iScreenWidth = 0;                //屏幕总长度
	    iScreenSurplusWidth = 0 ;                           //可移动的 去掉固定 和 iFrameMarginWidth 的区域
	    iScrollListViewWidth = 0;
	    fHorizontalScrollView = 0;                          //滚动条的长度
	    iHorizontalScrollView  = 0;                         //滚动条长度 转型 int值
	    fRatio = 0;    //滚动条速度    少时速度慢 多时速度快
	    iRatio = 0;
	    fScrollValue = 0;                                   //滚动条最大可视值 ----绝对定值----
	    iScrollListViewMovableValue = 0;                    //列表最大能移动的值 ----绝对定值----
	    iXNew = 0;                                          //每次变动值
		iScrollListViewHeight = 0;
		MovableHeadWidth = 0;                               //当数据删除全部时 此处也应该全部清空
		lyFixHead.removeAllViews(); lyMovableHead.removeAllViews();
		lySep.removeAllViews();
		// Height of the tallest top-level member, used below for the separator.
		int h = 0; //列头最大高度
		if(lstMember != null && lstMember.size() > 0){
			for (int i = 0; i < lstMember.size(); i++) {
				ListMember m = lstMember.get(i);             //选择“列”对象,列头加入
				// Only the first movable column (index FixSize) gets the arrow; none does if
				// FixSize is at least the member count. The prefix is written into the member once;
				// rebuilding with the same list does not add it again.
				if (i == FixSize) {                         //是否设置“>>”符号
					if (bFlag && !String.valueOf(m.getText()).startsWith(">> ")) {
						m.setText(">> " + m.getText());        //设置此头单元文本位">>"
					} else {
						m.setText(m.getText());
					}
				}
				// Members that have HaveParent set are left out of MovableHeadWidth, but every
				// top-level member counts toward the total width.
				buildHeadItem(m, i < FixSize ? lyFixHead : lyMovableHead);
				if (!m.HaveParent && i >= FixSize){
					MovableHeadWidth = MovableHeadWidth + m.getWidth() + (IsHeadBorder ? 1 : 0);
				}
				if (h <= m.getHeight()) h = m.getHeight();
				iScrollListViewWidth += m.getWidth();
			}
			// The extra pixel widens the total width, and is taken back out of iFixedWidth on the
			// next line.
			iScrollListViewWidth += 1;                                                  // 加一盖住右边 1像素
			// Example: widths 100 fixed plus 200, 200 and 200 movable on an 800 px screen give a
			// total of 701, MovableHeadWidth 600 and iFixedWidth 100. The surplus is 800-100-108 =
			// 592, and the thumb is 592*592/600 = 584. The thumb travel is 800-100-584-108 = 8,
			// and the list travel is 701-800+108 = 9.
			iFixedWidth = iScrollListViewWidth-MovableHeadWidth - 1;
			// The thumb length below is int arithmetic divided by MovableHeadWidth; with no movable
			// column there is nothing to scroll and no thumb. The square is truncated before it
			// reaches the float field.
			iScreenWidth = LoginActivity.iScreenWidth;
			//变量体系一*****************************************************************************
		    //1. 可移动的 去掉固定 和 iFrameMarginWidth 的区域
		    iScreenSurplusWidth = iScreenWidth - iFixedWidth - iFrameMarginWidth;
		    //2. 滚动条的长度
		    fHorizontalScrollView = MovableHeadWidth == 0 ? 0 : (iScreenSurplusWidth * iScreenSurplusWidth)/MovableHeadWidth;
		    //3. 滚动条长度转型 int值
		    iHorizontalScrollView = (int)fHorizontalScrollView;
		    //4. 滚动条最大可视值 ----绝对定值----
		    fScrollValue = iScreenWidth-iFixedWidth - fHorizontalScrollView - iFrameMarginWidth;
		    //5. 绝对移动距离  列表最大能移动的值 ----绝对定值----
		    iScrollListViewMovableValue = iScrollListViewWidth-iScreenWidth + iFrameMarginWidth;

		    // Ratio of list travel to thumb travel, 9/8 = 1.125 in the example; dividing a list
		    // offset by it gives the thumb offset.
		    fRatio = (((float)iScrollListViewMovableValue)/fScrollValue);     //滚动条速度 少时速度慢 多时速度快
		    iRatio = (int)fRatio;
			//变量体系一*****************************************************************************
		    //定义组件的新尺寸
		    vScrollBar.setLayoutParams(new LinearLayout.LayoutParams(iHorizontalScrollView, iHorizontalScrollViewHeight));
		    // The transparent spacer starts as wide as the fixed columns, so the thumb begins
		    // under the first movable column.
		    vEmpty.setLayoutParams(new LinearLayout.LayoutParams(iFixedWidth, iHorizontalScrollViewHeight));
		}

	    // When all columns fit in the available width there is nothing to scroll, so the thumb is
	    // dimmed rather than hidden.
	    if(iScrollListViewWidth <= iScreenWidth - iFrameMarginWidth)				//如果无法滚动 则透明 滚动条
		{
			vScrollBar.getBackground().setAlpha(90);
		}
		// A 1 px vertical line between the fixed and movable parts; the 15 px top padding and the
		// h-15 height make it end at the bottom of the tallest header cell.
		if (bFlag) {
			View v = new View(mContext);                       //MIDDLE
			v.setLayoutParams(new LinearLayout.LayoutParams(1,h));
			v.setLayoutParams(new LinearLayout.LayoutParams(1,h-15));
			v.setBackgroundResource(com.sylevel.R.color.ncisamtopline);
			lySep.addView(v);
			lySep.setPadding(0,15,0,0);
		}
	}
	/**
	 * A member with sub-members becomes a vertical group: its own cell on the upper row and its
	 * sub-members side by side on the lower row. When IsHeadBorder is set, a 1 px line as wide as
	 * the parent goes between the rows.
	 */
	private void buildHeadItem(final ListMember m, LinearLayout lay) {
		if (m.getSubSize() > 0) {
			LinearLayout ly2 = new LinearLayout(mContext);          //组头
			ly2.setOrientation(LinearLayout.VERTICAL);

			List<ListMember> ls = m.getSubList();

			LinearLayout ly3 = new LinearLayout(mContext);                  //上层
			addBuildHeadItem(m,ly3); //母头

			LinearLayout ly4 = new LinearLayout(mContext);                  //下层
			for(int i=0;i<ls.size();i++){
				addBuildHeadItem(ls.get(i),ly4);
			}
			ly2.addView(ly3);
			if (IsHeadBorder) {
				LinearLayout ly5 = new LinearLayout(mContext);
				View v = new View(mContext);
				v.setLayoutParams(new LayoutParams(m.getWidth(),1));
				v.setBackgroundColor(com.sylevel.R.color.ncisamtopline);
				ly5.addView(v);
				ly2.addView(ly5);
			}
			ly2.addView(ly4);
			lay.addView(ly2);
		}else{
			addBuildHeadItem(m,lay);
		}
	}
	/**
	 * One header cell: centred 18 sp text in the member's colour at the member's pixel size,
	 * followed by a 1 px divider when IsHeadBorder is set.
	 */
	private void addBuildHeadItem(ListMember m, LinearLayout lay) {
		TextView tx = new TextView(mContext);
		tx.setText(m.getText());
		tx.setGravity(android.view.Gravity.CENTER);
		tx.setTextSize(18);
		tx.setTextColor(m.getColor());
		lay.addView(tx, new LinearLayout.LayoutParams(m.getWidth(),m.getHeight()));
		if (IsHeadBorder) {
			View v = new View(mContext);
			v.setBackgroundColor(com.sylevel.R.color.ncisamtopline);
			lay.addView(v,new LinearLayout.LayoutParams(1,m.getHeight()));
		}
	}

	private View buildMoveableListView()
	{
		LinearLayout ll = new LinearLayout(mContext);
		listViewMovable = new ListView(mContext);

		listViewMovable.setCacheColorHint(Color.TRANSPARENT);
		ll.addView(listViewMovable);

		return ll;
	}

	/**
	 * Transparent spacer to the left of the thumb; its width sets the thumb's horizontal position.
	 */
	private View vEmpty;
	private View vScrollBar;
	private LinearLayout.LayoutParams scrollListLpLeft;
	private LinearLayout.LayoutParams scrollListLpRight;
	/**
	 * Both views start at zero width because the sizes are still zero at construction; buildHead
	 * and the drag handler resize them later.
	 */
	private View buildScrollBar()
	{
		vEmpty = new View(mContext);
		vEmpty.setBackgroundColor(Color.TRANSPARENT);
		scrollListLpLeft = new LinearLayout.LayoutParams(iFixedWidth, iHorizontalScrollViewHeight);
		//假滚动条
		vScrollBar = new View(mContext);
		// The channel comes from the logged-in user; channel "1" gets a solid red thumb and the
		// others get the scroll_bg colour at alpha 120.
		if ("1".equals(SysEmpuser.getLoginUser().Channel)){
			vScrollBar.setBackgroundColor(Color.RED);
		}else{
			vScrollBar.setBackgroundColor(getResources().getColor(com.sylevel.R.color.scroll_bg));
			vScrollBar.getBackground().setAlpha(120);
		}
		scrollListLpRight = new LinearLayout.LayoutParams(iHorizontalScrollView, iHorizontalScrollViewHeight);
		LinearLayout llScrill = new LinearLayout(mContext);
		llScrill.setOrientation(LinearLayout.HORIZONTAL);
		llScrill.addView(vEmpty, scrollListLpLeft);
		llScrill.addView(vScrollBar, scrollListLpRight);
        // 按渠道配置隐藏滚动条
		if("1".equals(SysEmpuser.getLoginUser().Channel)&&SystemConfig.GYISHIDESCROLLBAR){
			vScrollBar.setVisibility(View.GONE);
		}
		if("4".equals(SysEmpuser.getLoginUser().Channel)&&SystemConfig.XSISHIDESCROLLBAR){
			vScrollBar.setVisibility(View.GONE);
		}
		if("3".equals(SysEmpuser.getLoginUser().Channel)&&SystemConfig.YDISHIDESCROLLBAR){
			vScrollBar.setVisibility(View.GONE);
		}
		if("8".equals(SysEmpuser.getLoginUser().Channel)&&SystemConfig.CFISHIDESCROLLBAR){
			vScrollBar.setVisibility(View.GONE);
		}
		llScrill.setBackgroundColor(Color.TRANSPARENT);

		return llScrill;
	}

    /**
     * Takes over the gesture from child views such as the ListView once a horizontal move exceeds
     * 30 px. From then on onTouchEvent receives the events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
     boolean flag=false;
        switch (ev.getAction()) {
            // Records the start point and the header's current scroll for onTouchEvent, then lets
            // the parent decide, so taps and vertical scrolls still reach the list.
            case MotionEvent.ACTION_DOWN: {
                mStartX    = ev.getX();
                mStartY    = ev.getY();
                mScrollX = lyMovableHead.getScrollX();
                Log.e("TEST","中断按下x= "+ev.getX());
                flag = super.onInterceptTouchEvent(ev);
            }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("TEST","中断移动x= "+ev.getX());
                flag=(Math.abs((int) (ev.getX()-mStartX))>30);
             // 当出现效果变化时，加30判断，避免一些小的滚动影响.
                break;
            // With no break this case falls through to default, so the parent's result is returned
            // after any snap-back.
            case MotionEvent.ACTION_UP:
                Log.e("TEST","中断抬起x= "+ev.getX());
                if(this.MoveStyle == 1) actionUP();
                // 继续交给父类处理
            default:
                flag = super.onInterceptTouchEvent(ev);
        }
       return flag;
    }


	/**
	 * ACTION_DOWN returns true right away so that the following moves are delivered here; the
	 * other actions also pass through the superclass.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		boolean status = true;
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				Log.e("TEST","移动按下x= "+ev.getX());
				return status;
			}
			case MotionEvent.ACTION_MOVE:
			{
				// The same 30 px threshold as in interception, measured from the ACTION_DOWN x.
				int slidingDisX = (int) Math.abs(ev.getX() - mStartX);
				if (slidingDisX > 30 ) {
					Log.e("TEST","移动偏移"+slidingDisX);
					mOffsetX = (int) (mStartX - ev.getX());
					// Example: with mScrollX 0 and a finger moving left from x 500 to x 300, the
					// offset is 200 and the content scrolls 200 px to the right edge's side.
					int xNew = mScrollX + mOffsetX;

						// Clamps to 0 at the left and to MovableHeadWidth minus the visible header
						// width at the right.
						if(this.MoveStyle == 0) {
						if(xNew > MovableHeadWidth - lyMovableHead.getWidth())
						{
							xNew = MovableHeadWidth - lyMovableHead.getWidth();
						}
						if(xNew < 0)
						{
							xNew = 0;
						}
					}
					lyMovableHead.scrollTo(xNew, 0);

					// During the drag the thumb is shown for the channels that keep it hidden when
					// idle.
					if("1".equals(SysEmpuser.getLoginUser().Channel)&&SystemConfig.GYISHIDESCROLLBAR){
						vScrollBar.setVisibility(View.VISIBLE);
					}

					if("4".equals(SysEmpuser.getLoginUser().Channel)&&SystemConfig.XSISHIDESCROLLBAR){
						vScrollBar.setVisibility(View.VISIBLE);
					}

					if("3".equals(SysEmpuser.getLoginUser().Channel)&&SystemConfig.YDISHIDESCROLLBAR){
						vScrollBar.setVisibility(View.VISIBLE);
					}

					if("8".equals(SysEmpuser.getLoginUser().Channel)&&SystemConfig.CFISHIDESCROLLBAR){
						vScrollBar.setVisibility(View.VISIBLE);
					}
					//定位滚动区位置
					iXNew = (int)(xNew/fRatio);

					//不可显示时，也固定移动.
					vEmpty.setLayoutParams(new LinearLayout.LayoutParams(iFixedWidth + Math.abs(iXNew), iHorizontalScrollViewHeight));
					// The spacer was widened above by xNew/fRatio; with fRatio 1.125, xNew 200
					// gives 177, so the spacer becomes iFixedWidth + 177 and the thumb moves right
					// by that much.
					vEmpty.invalidate();
	                // Each registered view, such as the rows' movable parts, is scrolled to the
	                // same x so the rows stay lined up with the header.
	                if(null != mArrayList){
	                    for (int i = 0; i < mArrayList.size(); i++) {
							mArrayList.get(i).scrollTo(xNew, 0);
	                    }
						Log.e("TEST","List数量"+mArrayList.size());
	                }
				}
			}
				break;
			case MotionEvent.ACTION_UP:
			{
				Log.e("TEST","移动抬起x= "+ev.getX());
				if(this.MoveStyle == 1) actionUP();
				// For channels that hide the thumb, a countdown is restarted on every release, and
				// any earlier timer is cancelled first.
				if("1".equals(SysEmpuser.getLoginUser().Channel)&&SystemConfig.GYISHIDESCROLLBAR
                        ||"4".equals(SysEmpuser.getLoginUser().Channel)&&SystemConfig.XSISHIDESCROLLBAR
				        ||"3".equals(SysEmpuser.getLoginUser().Channel)&&SystemConfig.YDISHIDESCROLLBAR
				        ||"8".equals(SysEmpuser.getLoginUser().Channel)&&SystemConfig.CFISHIDESCROLLBAR){

					try{
						if (timer != null) timer.cancel();
						if (timertask != null) timertask.cancel();
						// A daemon Timer whose first tick is immediate and which then ticks every
						// second. The handler takes 2 down to 1 on the first tick and to 0 on the
						// second, so the thumb hides about one second after release.
						timer = new Timer(true);
						iLongTime = 2; //设置时间(秒)
						timertask = new JSTimerTask();
						timer.schedule(timertask,0,1000);// 1秒执行一次
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
				break;
			default:
				break;
		}
		status = super.onTouchEvent(ev);
		return status;
	}
	/**
	 * Puts only the header back at offset 0; the registered views keep their scroll.
	 */
	public void initMovableHead(){
		if(lyMovableHead != null)
			lyMovableHead.scrollTo(0, 0);
		return;
	}
	/**
	 * Snap-back used by MoveStyle 1. A negative offset returns the header and the registered views
	 * to 0. When the visible right edge lies past MovableHeadWidth, they return to
	 * MovableHeadWidth minus the header width.
	 */
	private void actionUP()
	{
		if (lyMovableHead.getScrollX() < 0 )  //左边界
		{
			lyMovableHead.scrollTo(0, 0);
			if(null != mArrayList){
				for (int i = 0; i < mArrayList.size(); i++) {
					mArrayList.get(i).scrollTo(0, 0);
				}
			}
		} else {
			Log.e("TEST","???:"+lyMovableHead.getScrollX());
			if ((lyMovableHead.getWidth() + lyMovableHead.getScrollX()) > MovableHeadWidth)  { 	// 右边界
				Log.e("TEST","gogogo:"+lyMovableHead.getScrollX());
				lyMovableHead.scrollTo((MovableHeadWidth - lyMovableHead.getWidth()), 0);
                if(null != mArrayList){
                    for (int i = 0; i < mArrayList.size(); i++) {
                    	mArrayList.get(i).scrollTo((MovableHeadWidth - lyMovableHead.getWidth()), 0);
                    }
                }
			}
		}
	}
	/**
	 * 获取Header对象，用于额外添加
	 */
	public View getHeaderLayout() {
		return mLayoutHeader;
	}
	public void setScrollListViewAdapter(BaseAdapter adapter){
	    this.setScrollListViewAdapter(adapter,false);
	}
	/**
	 * With autohight true, the ListView's height is set to the measured height of all its items
	 * after the adapter is set.
	 */
	public void setScrollListViewAdapter(BaseAdapter adapter, boolean autohight){
		listViewMovable.setAdapter(adapter);
		if(autohight) setListViewHeightBasedOnChildren(listViewMovable);
	}
	/**
	 * The list is kept by reference, and every drag or snap-back scrolls each view in it to the
	 * header's x offset.
	 */
	public void setMovabaleView(ArrayList<View> Viewlist) {
		mArrayList = Viewlist;
	}

	public void setOnItemClickedListener(AdapterView.OnItemClickListener onItemClickListener) {
		listViewMovable.setOnItemClickListener(onItemClickListener);
	}
	/** 列表滚动监听（滚到底部时加载更多） */
	public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
		listViewMovable.setOnScrollListener(onScrollListener);
	}
	/** 列表底部“加载更多”视图 */
	public void addFooterView(View v) {
		listViewMovable.addFooterView(v);
	}
	public boolean removeFooterView(View v) {
		return listViewMovable.removeFooterView(v);
	}
	public void setOnHeaderClickedListener(OnHeaderClickedListener headerClickListener) {
	}

	public interface OnHeaderClickedListener {
		public void onClick(int row, int col);
	}

	/**
	 * Builds every item view from the adapter, measures each with unspecified size, and sums their
	 * heights plus one divider height between each pair. It then writes the total into the
	 * ListView's layout params.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView){
	       // 获取ListView对应的Adapter
	       ListAdapter listAdapter = listView.getAdapter();
	       if (listAdapter == null) {
	           return;
	       }

	       int totalHeight = 0;
	       for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
	           View listItem = listAdapter.getView(i, null, listView);
	           listItem.measure(0, 0); // 计算子项View 的宽高
	           totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
	       }

	       ViewGroup.LayoutParams params = listView.getLayoutParams();
	       params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
	       // listView.getDividerHeight()获取子项间分隔符占用的高度
	       // params.height最后得到整个ListView完整显示需要的高度
	       listView.setLayoutParams(params);
	   }

	/**
	 * Same measurement as above, but the total is stored in iScrollListViewHeight and returned
	 * instead of applied.
	 */
	private int getListViewHeight(ListView listView)
	{
	       // 适配器
	       ListAdapter listAdapter = listView.getAdapter();
	       if (listAdapter == null)
	       {
	       		return 0;
	       }

	       int totalHeight = 0;
	       for (int i = 0, len = listAdapter.getCount(); i < len; i++)
	       { // listAdapter.getCount()返回数据项的数目
	           View listItem = listAdapter.getView(i, null, listView);
	           listItem.measure(0, 0); // 计算子项View 的宽高
	           totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
	       }

	       	iScrollListViewHeight = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
	       	// listView.getDividerHeight()获取子项间分隔符占用的高度
	      	return iScrollListViewHeight;
   }



	  /**
	   * Runs on the Timer's thread, so it only posts message 1 and leaves the view changes to the
	   * handler.
	   */
	  class JSTimerTask extends TimerTask{
	  	public void run(){
	  		Message message = new Message();
	  		message.what = 1;			//what为1表示是计时器的更新
	  		handler.sendMessage(message);
	  	}
	  }

	  /**
	   * The Handler is created with no Looper argument, so it runs messages on the thread that
	   * constructed this view, where hiding the thumb is done.
	   */
	  Handler handler = new Handler(){
	  	public void handleMessage(Message msg)
		{
	  		switch (msg.what){
	  		case 1:
	  		{
	  			iLongTime --;
				// -------------------------------------------------------------
				if (iLongTime <= 0)
				{
					// Once the count reaches 0, both the timer and the task are cancelled and
					// cleared so no more ticks arrive.
					if(null != timer)
					{
						timer.cancel(); //退出计时器
						timer = null;
					}
					if(null != timertask)
					{
						timertask.cancel();
						timertask = null;
					}
					//自动隐藏滚动条
					vScrollBar.setVisibility(View.GONE);
				}
	  		}
	  		break;
	  		}
	  	}
	  };



}
