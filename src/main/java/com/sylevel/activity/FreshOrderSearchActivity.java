/*
 * A search screen for fresh orders that lets the user turn on up to three date ranges with
 * checkboxes, checks each range that is turned on, and shows the matching rows. A search click
 * validates on the UI thread, shows a progress dialog, and runs FreshOrderSearchBussiness on a
 * worker thread. That thread posts a Message with what=1 to the handler, which runs on the main
 * thread, stores the rows in folist and installs a new ScrollListViewAdapter. Each row is a fixed
 * part plus a movable part, and the movable parts are collected in mArrayListMovable so
 * ScrollListView can scroll them with its header. firstClickTime is shared by all six date-picker
 * listeners as a single two-second click guard.
 */
package com.sylevel.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.FreshOrderAdapter;
import com.sylevel.bussiness.search.FreshOrderSearchBussiness;
import com.sylevel.dao.entity.cxbk.FreshOrderShow;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 鲜单备查询界面
 * 
 */
public class FreshOrderSearchActivity extends BaseActivity
{
	/**
	 * Start and end of the first date range. setDateTime and the date picker fill them, and they
	 * are read only while ck_fo_xdys is checked.
	 */
	private EditText etfostart_ysrq;

	private EditText etfoend_ysrq;

	/**
	 * Second date range; it is validated and sent only while ck_fo_xddz is checked.
	 */
	private EditText etfostart_dzrq;

	private EditText etfoend_dzrq;

	/**
	 * Third date range; it is validated and sent only while ck_fo_xdcb is checked.
	 */
	private EditText etfostart_cbrq;

	private EditText etfoend_cbrq;

	/**
	 * Exists only after the first search. The worker thread's finally block dismisses it, and so
	 * does the back key through onKeyListener.
	 */
	private ProgressDialog myDialog;

	/**
	 * Time in milliseconds of the last accepted date-button click, shared by all six date
	 * listeners. A click on any of them within 2000 ms of the last accepted one is ignored. It
	 * starts at 0, so the first click always passes.
	 */
	private long firstClickTime;

	/**
	 * Set by setDateTime; mMonth is 1-based because it adds one to the Calendar month.
	 */
	private int mYear;

	private int mMonth;

	private int mDay;

	/**
	 * Each checkbox enables its pair of picker buttons and decides whether its range is validated
	 * and sent with the search.
	 */
	private CheckBox ck_fo_xdys;

	private CheckBox ck_fo_xddz;

	private CheckBox ck_fo_xdcb;

	/**
	 * These picker buttons start disabled in findViewById and are enabled only through the
	 * checkbox listener.
	 */
	private Button btnfostart_ysrq;

	private Button btnfoend_ysrq;

	private Button btnfostart_dzrq;

	private Button btnfoend_dzrq;

	private Button btnfostart_cbrq;

	private Button btnfoend_cbrq;

	private Button btnfoSearch;

	private Button btnfoReset;

	private ScrollListView listview;

	/**
	 * Rows from the last successful search, replaced in the handler and read by the adapter; null
	 * until the first result arrives.
	 */
	private ArrayList<FreshOrderShow> folist;

	/**
	 * Scratch reference that getView overwrites for each row it binds.
	 */
	private FreshOrderShow fosEntity;

	private FreshOrderAdapter foadapter;

	/**
	 * Movable halves of the row views. They are cleared before each new adapter so views from
	 * earlier results are not kept.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	private String check_ysrq = "0";
	private String check_dzrq = "0";
	private String check_cbrq = "0";

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		// Only what=1, the search result, is handled. A result code of "-2" shows the
		// network-error toast and "-1" shows the server's own message. In both cases the existing
		// list is left as it was.
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:

				ReturnResult result = (ReturnResult) msg.obj;

				if (result != null)
				{
					if ("-2".equals(result.getResultCode()))
					{
						Toast.makeText(getApplicationContext(),
								Messages.getStringById(R.string.networkException), Toast.LENGTH_LONG).show();
						return;
					}
					else if ("-1".equals(result.getResultCode()))
					{
						Toast.makeText(getApplicationContext(), result.getResultMessage(), Toast.LENGTH_LONG).show();
						return;
					}

					// Any other code is taken as success, and the result object is used as the row
					// list.
					folist = (ArrayList<FreshOrderShow>) result.getResultObject();

					// The movable list is reset and a fresh adapter is installed before the header
					// is set up again, so that ScrollListView starts from the new rows only.
					mArrayListMovable.clear();
					listview.setScrollListViewAdapter(new ScrollListViewAdapter());
					listview.setMovabaleView(mArrayListMovable);
					listview.initMovableHead();
					// An empty result still installs the adapter, which removes the old rows, and
					// then reports that there is no data.
					if (folist.size() == 0)
					{
						Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.noData),
								Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.networkException),
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Each row is a horizontal LinearLayout holding two children: child 0 is the fixed columns and
	 * child 1 is the movable columns.
	 */
	class ScrollListViewAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			// Before any search folist is null, so the list shows no rows.
			return folist == null ? 0 : folist.size();
		}

		@Override
		public Object getItem(int position)
		{
			return folist.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A new container is built on every call, but when a recycled view is passed in, that
			// view is used instead.
			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			ViewHolder holder;
			if (convertView == null)
			{
				View viewFix = getLayoutInflater().inflate(R.layout.xdlcx_fix_items, parent, false);
				View viewMovable = getLayoutInflater().inflate(R.layout.xdlcx_movable_items, parent, false);
				view.addView(viewFix);
				view.addView(viewMovable);
			}
			else
			{
				view = (LinearLayout) convertView;
			}
			// The holder is kept in the row's tag, so findViewById runs once per row view and not
			// on each bind.
			holder = (ViewHolder) view.getTag();
			if (holder == null)
			{
				holder = new ViewHolder();
				holder.xh = (TextView) view.findViewById(R.id.xh);
				holder.tbdh = (TextView) view.findViewById(R.id.txt_xdlcx_tbdh);
				holder.bdh = (TextView) view.findViewById(R.id.txt_xdlcx_bdhItem);
				holder.tbrxm = (TextView) view.findViewById(R.id.txt_xdlcx_tbrItem);
				holder.zxxz = (TextView) view.findViewById(R.id.txt_xdlcx_zxxzItem);
				holder.bfgmhj = (TextView) view.findViewById(R.id.txt_xdlcx_bfgmhjItem);
				holder.bfjzhj = (TextView) view.findViewById(R.id.txt_xdlcx_bfjzhjItem);
				holder.fyc = (TextView) view.findViewById(R.id.txt_xdlcx_fycItem);
				holder.xdysrq = (TextView) view.findViewById(R.id.txt_xdlcx_xdysrqItem);
				holder.xddzrq = (TextView) view.findViewById(R.id.txt_xdlcx_xddzrqItem);
				holder.xdcbrq = (TextView) view.findViewById(R.id.txt_xdlcx_xdcbrqItem);
				holder.zjyckkrq = (TextView) view.findViewById(R.id.txt_xdlcx_zjyckkrqItem);
				holder.zzbcgyy = (TextView) view.findViewById(R.id.txt_xdlcx_zzbcgyyItem);
				holder.hdrq = (TextView) view.findViewById(R.id.txt_xdlcx_hdrqItem);
				holder.dztbqrs = (TextView) view.findViewById(R.id.txt_xdlcx_dztbqrsItem);
				view.setTag(holder);
			}

			fosEntity = folist.get(position);
			// The serial column is 1-based: position 0 shows "1".
			holder.xh.setText((position + 1) + "");
			holder.tbdh.setText(fosEntity.getPRTNO());
			holder.bdh.setText(fosEntity.getCONTNO());
			holder.tbrxm.setText(fosEntity.getAPPNTNAME());
			holder.zxxz.setText(fosEntity.getRISKNAME());
			holder.bfgmhj.setText(fosEntity.getPREM());
			holder.bfjzhj.setText(fosEntity.getSTANDPREM());
			holder.fyc.setText(fosEntity.getFYC());
			holder.xdysrq.setText(fosEntity.getFIRSTPAYDATE());
			holder.xddzrq.setText(fosEntity.getENTERACCDATE());
			holder.xdcbrq.setText(fosEntity.getSIGNDATE());
			holder.zjyckkrq.setText(fosEntity.getBANKDEALDATE());
			holder.zzbcgyy.setText(fosEntity.getREASON());
			holder.hdrq.setText(fosEntity.getGETPOLDATE());
			holder.dztbqrs.setText(fosEntity.getGETSCANDATE());

			// Rows alternate colours: even positions (the 1st, 3rd, … shown rows) use thingray.
			if (position % 2 == 0)
				view.setBackgroundResource(R.color.thingray);
			else
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			// The movable half is handed to ScrollListView through this list, so it can scroll
			// with the movable header. Each row view is added once.
			if (!mArrayListMovable.contains(view.getChildAt(1)))
				mArrayListMovable.add(view.getChildAt(1));
			return view;
		}
	}

	/**
	 * Caches the 15 TextViews of one row, which fill the fixed and movable parts together.
	 */
	static class ViewHolder
	{
		TextView xh;

		TextView tbdh;

		TextView bdh;

		TextView tbrxm;

		TextView zxxz;

		TextView bfgmhj;

		TextView bfjzhj;

		TextView fyc;

		TextView xdysrq;

		TextView xddzrq;

		TextView xdcbrq;

		TextView zjyckkrq;

		TextView zzbcgyy;

		TextView hdrq;

		TextView dztbqrs;

	}

	/**
	 * Handles only the search and reset buttons; the date buttons have their own listeners.
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.btnfoSearch:
			// At least one date range must be turned on, or the search stops here.
			if (!ck_fo_xdys.isChecked() && !ck_fo_xddz.isChecked() && !ck_fo_xdcb.isChecked())
			{
				Toast.makeText(context, Messages.getStringById(R.string.Fresh_ChoiceOneDate), Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Each checked range must pass two StringUtil checks in turn. The first failure shows
			// its toast and returns, so no dialog or thread is started.
			if (ck_fo_xdys.isChecked())
			{
				if (!StringUtil.isDateQualified(String.valueOf(etfostart_ysrq.getText()),
						String.valueOf(etfoend_ysrq.getText())))
				{
					Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (!StringUtil.isDataJudge(etfostart_ysrq.getText().toString(), etfoend_ysrq.getText().toString()))
				{
					Toast.makeText(context, Messages.getStringById(R.string.Fresh_YsrqBKY), Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
			if (ck_fo_xddz.isChecked())
			{
				if (!StringUtil.isDateQualified(String.valueOf(etfostart_dzrq.getText()),
						String.valueOf(etfoend_dzrq.getText())))
				{
					Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (!StringUtil.isDataJudge(etfostart_dzrq.getText().toString(), etfoend_dzrq.getText().toString()))
				{
					Toast.makeText(context, Messages.getStringById(R.string.Fresh_DzrqBKY), Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
			if (ck_fo_xdcb.isChecked())
			{
				if (!StringUtil.isDateQualified(String.valueOf(etfostart_cbrq.getText()),
						String.valueOf(etfoend_cbrq.getText())))
				{
					Toast.makeText(context, Messages.getStringById(R.string.Search_StartDateDYEndDate),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (!StringUtil.isDataJudge(etfostart_cbrq.getText().toString(), etfoend_cbrq.getText().toString()))
				{
					Toast.makeText(context, Messages.getStringById(R.string.Fresh_CbrqBKY), Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
			// The dialog is cancelable, and onKeyListener also closes it on back, but the worker
			// thread keeps running either way.
			myDialog = ProgressDialog.show(FreshOrderSearchActivity.this, Messages
					.getStringById(R.string.Finadiagnosis_Education_TS), Messages.getStringById(R.string.public_load), true);
			myDialog.setCancelable(true);
			myDialog.setOnKeyListener(onKeyListener);
			// The worker reads the checkboxes and fields again. Ranges that are turned off go out
			// as empty strings: if only the second box is checked, just sStartDzrq and sEndDzrq
			// get text and the other four stay "".
			new Thread()
			{
				public void run()
				{
					ReturnResult result = null;
					try
					{
						FreshOrderSearchBussiness fo;
						fo = new FreshOrderSearchBussiness();
						WSUnit info = new WSUnit();
						String sStartYsrq = "", sEndYsrq = "";
						String sStartDzrq = "", sEndDzrq = "";
						String sStartCbrq = "", sEndCbrq = "";
						if (ck_fo_xdys.isChecked())
						{
							sStartYsrq = String.valueOf(etfostart_ysrq.getText());
							sEndYsrq = String.valueOf(etfoend_ysrq.getText());
						}
						if (ck_fo_xddz.isChecked())
						{
							sStartDzrq = String.valueOf(etfostart_dzrq.getText());
							sEndDzrq = String.valueOf(etfoend_dzrq.getText());
						}
						if (ck_fo_xdcb.isChecked())
						{
							sStartCbrq = String.valueOf(etfostart_cbrq.getText());
							sEndCbrq = String.valueOf(etfoend_cbrq.getText());
						}
						result = fo.getFreshOrderInfo(sStartYsrq, sEndYsrq, sStartDzrq, sEndDzrq, sStartCbrq,
								sEndCbrq, info);
					}
					catch (Exception e)
					{
						// The exception is printed and swallowed, so result stays null.
						e.printStackTrace();
					}
					finally
					{
						// Dismissing in finally closes the dialog whether the query returned or
						// threw, and this happens before the message is posted.
						myDialog.dismiss();
					}

					// A null result is reported by the handler as a network error
					Message message = new Message();
					// 1 is the only code handleMessage acts on.
					message.what = 1;
					message.obj = result;
					handler.sendMessage(message);
				}
			}.start();
			break;
		case R.id.btnfoReset:
			Reset();
			break;

		default:
			break;
		}
	}

	/**
	 * A back-key press closes the progress dialog through dismissDialog. It returns false so the
	 * dialog's own key handling still runs.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener()
	{
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
		{
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
			{
				dismissDialog();
			}
			return false;
		}
	};

	@Override
	protected void loadViewLayout()
	{
		setContentView(R.layout.activity_freshorder);
	}

	@Override
	protected void findViewById()
	{
		// Looks up every view the other methods use. The picker buttons are then disabled, and the
		// checkbox listener turns each pair on when its box is checked.
		etfostart_ysrq = (EditText) this.findViewById(R.id.etfo_start_ysrq);
		btnfostart_ysrq = (Button) this.findViewById(R.id.btnfo_start_ysrq);
		etfoend_ysrq = (EditText) this.findViewById(R.id.etfo_end_ysrq);
		btnfoend_ysrq = (Button) this.findViewById(R.id.btnfo_end_ysrq);
		etfostart_dzrq = (EditText) this.findViewById(R.id.etfo_start_dzrq);
		btnfostart_dzrq = (Button) this.findViewById(R.id.btnfo_start_dzrq);
		etfoend_dzrq = (EditText) this.findViewById(R.id.etfo_end_dzrq);
		btnfoend_dzrq = (Button) this.findViewById(R.id.btnfo_end_dzrq);
		etfostart_cbrq = (EditText) this.findViewById(R.id.etfo_start_cbrq);
		btnfostart_cbrq = (Button) this.findViewById(R.id.btnfo_start_cbrq);
		etfoend_cbrq = (EditText) this.findViewById(R.id.etfo_end_cbrq);
		btnfoend_cbrq = (Button) this.findViewById(R.id.btnfo_end_cbrq);
		btnfoSearch = (Button) this.findViewById(R.id.btnfoSearch);
		btnfoReset = (Button) this.findViewById(R.id.btnfoReset);
		listview = (ScrollListView) this.findViewById(R.id.freshorder_list);
		ck_fo_xdys = (CheckBox) this.findViewById(R.id.fo_ysrq);
		ck_fo_xddz = (CheckBox) this.findViewById(R.id.fo_dzrq);
		ck_fo_xdcb = (CheckBox) this.findViewById(R.id.fo_cbrq);
		btnfostart_ysrq.setEnabled(false);
		btnfoend_ysrq.setEnabled(false);
		btnfostart_dzrq.setEnabled(false);
		btnfoend_dzrq.setEnabled(false);
		btnfostart_cbrq.setEnabled(false);
		btnfoend_cbrq.setEnabled(false);
	}

	@Override
	protected void setListener()
	{
		btnfostart_ysrq.setOnClickListener(new DateStartYsrqOnClickListener());
		btnfoend_ysrq.setOnClickListener(new DateEndYsrqOnClickListener());
		btnfostart_dzrq.setOnClickListener(new DateStartDzrqOnClickListener());
		btnfoend_dzrq.setOnClickListener(new DateEndDzrqOnClickListener());
		btnfostart_cbrq.setOnClickListener(new DateStartCbrqOnClickListener());
		btnfoend_cbrq.setOnClickListener(new DateEndCbrqOnClickListener());
		btnfoSearch.setOnClickListener(this);
		btnfoReset.setOnClickListener(this);
		// One listener serves all three checkboxes. It picks the box by id and enables or disables
		// that range's two picker buttons to match its checked state.
		CompoundButton.OnCheckedChangeListener checklistener = new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				switch (buttonView.getId())
				{
				case R.id.fo_ysrq:
					if (ck_fo_xdys.isChecked())
					{
						btnfostart_ysrq.setEnabled(true);
						btnfoend_ysrq.setEnabled(true);
					}
					else
					{
						btnfostart_ysrq.setEnabled(false);
						btnfoend_ysrq.setEnabled(false);
					}
					break;
				case R.id.fo_dzrq:
					if (ck_fo_xddz.isChecked())
					{
						btnfostart_dzrq.setEnabled(true);
						btnfoend_dzrq.setEnabled(true);
					}
					else
					{
						btnfostart_dzrq.setEnabled(false);
						btnfoend_dzrq.setEnabled(false);
					}
					break;
				case R.id.fo_cbrq:
					if (ck_fo_xdcb.isChecked())
					{
						btnfostart_cbrq.setEnabled(true);
						btnfoend_cbrq.setEnabled(true);
					}
					else
					{
						btnfostart_cbrq.setEnabled(false);
						btnfoend_cbrq.setEnabled(false);
					}
					break;
				default:
					break;
				}
			}
		};
		ck_fo_xdys.setOnCheckedChangeListener(checklistener);
		ck_fo_xddz.setOnCheckedChangeListener(checklistener);
		ck_fo_xdcb.setOnCheckedChangeListener(checklistener);
	}

	@Override
	protected void processLogic()
	{
		// Default dates are filled before the column headers are built.
		setDateTime();
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Fifteen header titles, one for each TextView in ViewHolder; the "FYC" title is a
		// literal, not a string resource.
		String[] mTitleStr = { Messages.getStringById(R.string.Pay_Success_number), Messages.getStringById(R.string.Fresh_Order_PRTNO), Messages.getStringById(R.string.xushou_baodanhao),
				Messages.getStringById(R.string.xushou_toubaorenxingming), Messages.getStringById(R.string.Search_RiskCode), Messages.getStringById(R.string.Fresh_Order_PREM),
				Messages.getStringById(R.string.Fresh_Order_STANDPREM), "FYC", Messages.getStringById(R.string.Fresh_Order_Ysrq), Messages.getStringById(R.string.Fresh_Order_Dzrq),
				Messages.getStringById(R.string.Fresh_Order_Cbrq), Messages.getStringById(R.string.Fresh_Order_HDrq), Messages.getStringById(R.string.Fresh_Order_BANKDEALDATE), Messages.getStringById(R.string.Fresh_Order_REASON),
				Messages.getStringById(R.string.Fresh_Order_DZTBQRS) };
		for (int i = 0; i < mTitleStr.length; i++)
		{
			// Every column starts 160 wide and 55 high; then the serial column is narrowed to 50
			// and column 4 is widened to 300.
			lstMember.add(new ListMember(mTitleStr[i], 160, 55));
		}
		lstMember.get(0).setWidth(50);
		lstMember.get(4).setWidth(300);
		listview.setMembers(lstMember, 2);
	}

	/**
	 * 关闭进度条
	 */
	public void dismissDialog()
	{
		// Does nothing while the activity is finishing, or when no dialog has been created or it
		// is already hidden.
		if (!isFinishing())
		{
			if ((myDialog != null) && myDialog.isShowing())
			{
				myDialog.dismiss();
			}
		}
	}

	/**
	 * 添加起止日期
	 */
	public void setDateTime()
	{
		// Sets all three ranges to run from the first day of the current month to today.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		// Today's date is built unpadded, for example year-3-5, and then parsed and reformatted
		// with SHORT_DATE_FMT below. It has to be built before the calendar is moved to day 1, or
		// the end date would be the 1st as well.
		String enddate = new StringBuilder().append(mYear).append("-").append(mMonth).append("-").append(mDay)
				.toString();
		SimpleDateFormat sdf = new SimpleDateFormat(StringUtil.SHORT_DATE_FMT);
		// Moving to day 1 gives the start date that sdf formats for all three start fields.
		c.set(Calendar.DAY_OF_MONTH, 1);
		String fo_startdate = sdf.format(c.getTime());
		etfostart_ysrq.setText(fo_startdate);
		etfostart_dzrq.setText(fo_startdate);
		etfostart_cbrq.setText(fo_startdate);
		String end_date = StringUtil.getDateByFormat(StringUtil.StringToDate(enddate, StringUtil.SHORT_DATE_FMT),
				StringUtil.SHORT_DATE_FMT);
		etfoend_ysrq.setText(end_date);
		etfoend_dzrq.setText(end_date);
		etfoend_cbrq.setText(end_date);
	}

	/**
	 * 监听回退按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key returns false without calling super.onKeyDown, so the base class's back
		// handling is not reached from here.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 日期起选框的点击监听
	 * 
	 */
	class DateStartYsrqOnClickListener implements View.OnClickListener
	{
		/**
		 * Opens the date widget with the field's current text. The picked value is written only if
		 * it matches SHORT_DATE_FMT, so any other string leaves the field unchanged.
		 */
		@Override
		public void onClick(View v)
		{
			long ltmp = System.currentTimeMillis();
			// abs lets a click through even when the clock has moved backwards since the last
			// accepted click.
			if (java.lang.Math.abs(ltmp - firstClickTime) >= 2000)
			{
				firstClickTime = ltmp;
				new DateWidget(FreshOrderSearchActivity.this, new DateInterface()
				{
					@Override
					public void setDateOnclick(String Curdate)
					{
						if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
						{
							etfostart_ysrq.setText(Curdate);
						}

					}
				}, etfostart_ysrq.getText().toString()).show();
			}
		}
	}

	/**
	 * 日期止选框的点击监听
	 * 
	 */
	class DateEndYsrqOnClickListener implements View.OnClickListener
	{
		/**
		 * Same picker flow as the start-date listener, but for the end of the first range.
		 */
		@Override
		public void onClick(View v)
		{
			long ltmp = System.currentTimeMillis();
			if (java.lang.Math.abs(ltmp - firstClickTime) >= 2000)
			{
				firstClickTime = ltmp;
				new DateWidget(FreshOrderSearchActivity.this, new DateInterface()
				{
					@Override
					public void setDateOnclick(String Curdate)
					{
						if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
						{
							etfoend_ysrq.setText(Curdate);
						}
					}
				}, etfoend_ysrq.getText().toString()).show();
			}
		}
	}

	/**
	 * 日期起选框的点击监听
	 * 
	 */
	class DateStartDzrqOnClickListener implements View.OnClickListener
	{
		/**
		 * Same picker flow, writing the start of the second range.
		 */
		@Override
		public void onClick(View v)
		{
			long ltmp = System.currentTimeMillis();
			if (java.lang.Math.abs(ltmp - firstClickTime) >= 2000)
			{
				firstClickTime = ltmp;
				new DateWidget(FreshOrderSearchActivity.this, new DateInterface()
				{
					@Override
					public void setDateOnclick(String Curdate)
					{
						if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
						{
							etfostart_dzrq.setText(Curdate);
						}
					}
				}, etfostart_dzrq.getText().toString()).show();
			}
		}
	}

	/**
	 * 日期止选框的点击监听
	 * 
	 */
	class DateEndDzrqOnClickListener implements View.OnClickListener
	{
		/**
		 * Same picker flow, writing the end of the second range.
		 */
		@Override
		public void onClick(View v)
		{
			long ltmp = System.currentTimeMillis();
			if (java.lang.Math.abs(ltmp - firstClickTime) >= 2000)
			{
				firstClickTime = ltmp;
				new DateWidget(FreshOrderSearchActivity.this, new DateInterface()
				{
					@Override
					public void setDateOnclick(String Curdate)
					{
						if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
						{
							etfoend_dzrq.setText(Curdate);
						}
					}
				}, etfoend_dzrq.getText().toString()).show();
			}
		}
	}

	/**
	 * 日期起选框的点击监听
	 * 
	 */
	class DateStartCbrqOnClickListener implements View.OnClickListener
	{
		/**
		 * Same picker flow, writing the start of the third range.
		 */
		@Override
		public void onClick(View v)
		{
			long ltmp = System.currentTimeMillis();
			if (java.lang.Math.abs(ltmp - firstClickTime) >= 2000)
			{
				firstClickTime = ltmp;
				new DateWidget(FreshOrderSearchActivity.this, new DateInterface()
				{
					@Override
					public void setDateOnclick(String Curdate)
					{
						if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
						{
							etfostart_cbrq.setText(Curdate);
						}
					}
				}, etfostart_cbrq.getText().toString()).show();
			}
		}
	}

	/**
	 * 日期止选框的点击监听
	 * 
	 */
	class DateEndCbrqOnClickListener implements View.OnClickListener
	{
		/**
		 * Same picker flow, writing the end of the third range.
		 */
		@Override
		public void onClick(View v)
		{
			long ltmp = System.currentTimeMillis();
			if (java.lang.Math.abs(ltmp - firstClickTime) >= 2000)
			{
				firstClickTime = ltmp;
				new DateWidget(FreshOrderSearchActivity.this, new DateInterface()
				{
					@Override
					public void setDateOnclick(String Curdate)
					{
						if (StringUtil.isDateFormat(Curdate, StringUtil.SHORT_DATE_FMT))
						{
							etfoend_cbrq.setText(Curdate);
						}
					}
				}, etfoend_cbrq.getText().toString()).show();
			}
		}
	}

	/**
	 * 重置
	 */
	private void Reset()
	{
		// Restores the default dates and unchecks every range. Through the checkbox listener this
		// disables the picker buttons of any box that was checked. The result list is left as it
		// is.
		setDateTime();
		ck_fo_xdys.setChecked(false);
		ck_fo_xddz.setChecked(false);
		ck_fo_xdcb.setChecked(false);
	}

	/**
	 * 屏幕触摸事件 并透传
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Any touch hides the soft keyboard of the focused view before the event is dispatched as
		// usual.
		View focus = getCurrentFocus();
		if (focus != null)
		{
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 隐藏键盘
	 * @param event
	 * @return boolean
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// With nothing focused, the first range's end field is focused and its window token is
		// used to hide the keyboard.
		View view = getCurrentFocus();
		if (view == null)
		{
			etfoend_ysrq.requestFocus();
			view = etfoend_ysrq;
		}
		if (view != null)
		{
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
}
