/*
 * A SlidingDrawer whose handle image swaps between open and close icons and whose content list
 * uses a SlidingDrawerAdapter. The constructor stores the instance in a static field and sets the
 * layout ids. initData, which looks up children by id, then wires the listeners and calls
 * initButtonList. A lock button toggles isAutoToggle, which closeSlidingDrawer checks before
 * animating shut.
 */
package com.sylevel.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.sylevel.R;
import com.sylevel.adapter.SlidingDrawerAdapter;
import com.sylevel.bussiness.sys.Menu;

import java.util.List;

/**
 * 可滑动的菜单item
 */
public class SlidingDrawerUtil extends SlidingDrawer {
	/**
	 * Set in the constructor, so it refers to the most recently constructed drawer.
	 */
	public static SlidingDrawerUtil _SlidingDrawerUtil;
	// 滑出菜单
	private List<Menu> list;

	public List<Menu> getList() {
		return list;
	}

	// 控制中间按钮
	private ImageView handle;

	// 是否自动收缩
	private boolean isAutoToggle = false;
	// 定义Drawer中间按钮
	private Button btnSysteSet;
	private ListView setlistViewLeft;
	/**
	 * The three ids, a layout followed by two view ids, are handed to the adapter in
	 * initButtonList.
	 */
	private int layout[] = null;// 控制显示的布局
	private SlidingDrawerAdapter adapter;// listview适配器

	public SlidingDrawerUtil(Context context, AttributeSet attrs) {
		super(context, attrs);
		this._SlidingDrawerUtil = this;
		this.layout = new int[] { R.layout.slidingdrawer_content, R.id.tvContent, R.id.llMenuContent };
	}

	/**
	 * 初始化侧模菜单的数据
	 */
	public void initData() {

		this.handle = (ImageView) this.findViewById(R.id.handle);

		this.setOnDrawerOpenListener(new OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				handle.setBackgroundResource(R.drawable.close);
			}
		});

		this.setOnDrawerCloseListener(new OnDrawerCloseListener() {

			@Override
			public void onDrawerClosed() {
				handle.setBackgroundResource(R.drawable.open);
			}
		});

		this.setOnDrawerScrollListener(new OnDrawerScrollListener() {

			@Override
			public void onScrollStarted() {
			}

			@Override
			public void onScrollEnded() {
			}
		});

		// 初始化固定菜单
		this.initButtonList();
	}

	/**
	 * 关闭菜单
	 */
	public void closeSlidingDrawer() {
		// isAutoToggle starts false, so this does nothing until the lock button has been pressed
		// an odd number of times.
		if (isAutoToggle) {
			this.animateClose();
		}
	}

	/**
	 * 初始化左侧button的列表
	 */
	public void initButtonList() {
		this.setlistViewLeft = (ListView) this.findViewById(R.id.listContent);

		this.btnSysteSet = (Button) this.findViewById(R.id.btnSystemSet);// 设置按钮
		this.btnSysteSet.setBackgroundResource(R.drawable.menu_lock_icon);
		this.btnSysteSet.setText("");
		this.btnSysteSet.setOnClickListener(new View.OnClickListener() {
			// 改变背景
			@Override
			public void onClick(View v) {
				// Each press flips the flag and shows the unlock icon when closing is enabled, the
				// lock icon otherwise.
				isAutoToggle = !isAutoToggle;
				if (isAutoToggle) {
					btnSysteSet.setBackgroundResource(R.drawable.menu_unlock_icon);
				} else {
					btnSysteSet.setBackgroundResource(R.drawable.menu_lock_icon);
				}
				btnSysteSet.setText("");
			}

		});
		this.adapter = new SlidingDrawerAdapter(this.getContext(), this.layout);

		this.setlistViewLeft.setAdapter(adapter);
	}
}
