/*
 * Shows a searchable table of sales clues, lets the user select one row, and from that selection
 * opens a processing screen, deletes the clue, or starts a new clue for a chosen customer. Search
 * and delete run on worker threads that call QuerySellClueBuss and post to the handler by message
 * code: 1 for out-of-memory, 2 for a search result and 3 for a delete result. The handler fills
 * the four status counts and rebuilds the list adapter. Clicking a row copies that row's fields
 * into the activity's selection strings, which the Dispose and Delete buttons read and which
 * decide whether those buttons are enabled. The chosen customer number lives in a static field
 * that the customer picker sets and that reset and the clear button empty.
 */
package com.sylevel.activity.ydactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.ydadapter.SellClueAdapter;
import com.sylevel.bussiness.gybussiness.sellclue.QuerySellClueBuss;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.sellclue.SellClueDELNUMEntity;
import com.sylevel.dao.entity.gyentity.sellclue.SellClueEntity;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuerySellClueActivity extends BaseActivity {
	// 控件定义
	private TextView txt_SellClueStatus; // 销售线索状态
	private EditText edit_ClueName; // 线索名称
	private EditText edit_Start, edit_End; // 查询开始日期,查询结束日期
	private EditText edit_Customer; // 客户名称

	private ImageButton ibt_Select, ibt_Clear,ibt_rqstart,ibt_rqend;
	
	private Spinner spinner_CustomerSource; // 客户来源Spinner
	private Spinner spinner_RespondResule; // 响应结果Spinner
	/**
	 * Spinner data for customer source and response result; position 0 is the "all" entry with
	 * code "-1" when bindingSpinner inserted it.
	 */
	private List<SysCode> customerSourceList, respondResuleList;
	private ArrayAdapter<SysCode> customerSourceAdapter,
			respondResuleAdapter;

	// 查询客户,查询销售线索,创建线索，处理线索按钮
	private Button btn_Dispose, btn_Create, btn_Delete, btn_Search, btn_Reset;
	/**
	 * Static, so the selected customer is shared by every instance of this screen and outlives it;
	 * mnuSearchClick reads it through the class name, btn_Create requires it non-empty, and reset,
	 * clear and onActivityResult are its writers.
	 */
	public static String sCustomerNo = "", sCustType = ""; // 客户号
	private ScrollListView scrollListView;
	/**
	 * Latest successful search result; row positions in the list index into it, so the row click
	 * handler and the adapter must see the same list.
	 */
	private ArrayList<SellClueEntity> sellClues = null;
	private ArrayList<SellClueDELNUMEntity> sellClueDELNUMs = null;
	private ProgressDialog myDialog;
	private SellClueAdapter adapter;
	/**
	 * Set only when the search thread catches OutOfMemoryError, read right after to choose message
	 * 1, then reset to null.
	 */
	private String strTag;
	private String sCustomerName = "";
	/**
	 * Kept as strings because they are copied straight from the server's count rows into the
	 * status text.
	 */
	private String untreated = "0", inhand = "0",succeed = "0", fail = "0"; // 尚未处理,处理中，处理成功,处理合计失败,
	/**
	 * Selection state: clue id, creation time and customer number form the key that identifies a
	 * row; empty strings mean nothing is selected, which the Dispose and Delete checks rely on.
	 */
	private String sSellClueID = "", sSellClueName = "", sCreateTime = "",
			sCustNo = "", sLeadoppId = "";
	private String sInterResult = "", sSellClueStage = "", sProject = "",
			sCreatePeopleID = "";
	private String sZxr = "", sZxjg = "", sZxrID = "", sZxjgID = "",
			sUserId = "";
	private String sIsTranCust = "", sCam = "", sCustSrc = "", sUpdateDate = "";
	private String sCustName = "";
	private String sCustomerType = ""; // 客户类型
	
	private ArrayAdapter<SysCode> clueSourceAdapter;
	private List<SysCode> clueSourceList ;
	
	private ArrayAdapter<SysCode> clueStageAdapter;
	private List<SysCode> clueStageList ;
	
	private ArrayAdapter<SysCode> workClueAdapter;
	private List<SysCode> workClueList ;
	
	private ArrayAdapter<SysCode> empIsNullAdapter;
	private List<SysCode> empIsNullList ;
	
	private String queryProduct;
	private String querySellRecord;
	private String queryPiZhu;
	private String disposeStatus;
	
	/**
	 * Shared by both date buttons, so opening one picker also blocks the other for two seconds.
	 */
	private long firstClickTime=0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_Search: // 查询客户
			// 销售线索名称不能包含特殊字符
			if (StringUtil.checkSpecialchar(edit_ClueName.getText().toString())) {
				Toast.makeText(QuerySellClueActivity.this,
						R.string.public_edit_illegal_character,
						Toast.LENGTH_SHORT).show();
				return;
			}

			// Search is disabled while the request runs and re-enabled by the handler; Dispose and
			// Delete are turned back on here so they do not stay greyed from the previous
			// selection's rules.
			btn_Search.setEnabled(false);
			btn_Dispose.setEnabled(true); // 设置处理线索按钮是否可用
			btn_Delete.setEnabled(true); // 设置删除按钮是否可用
			btn_Dispose.setBackgroundResource(R.drawable.finish_button);
			btn_Delete.setBackgroundResource(R.drawable.finish_button);
			// The progress dialog is shown before validation, so a failed check has to dismiss it
			// before returning.
			myDialog = ProgressDialog.show(QuerySellClueActivity.this,
					getText(R.string.public_warm_prompt),
					getText(R.string.public_load), true);
			if (!this.check()) {
				myDialog.dismiss();
				return;
			}
			mnuSearchClick(); // 查询动作
			break;
		case R.id.btn_Reset:
			mnuResetClick(); // 重置动作
			break;
		case R.id.ibt_Clear: // 清除查询动作
			sCustomerNo = "";
			sCustType = "";
			edit_Customer.setText("");
			break;
		case R.id.btn_Dispose:
			// These three values are set together by a row click and cleared together by
			// initVariable, so any empty one means no row is selected.
			if (StringUtil.isNullOrEmpty(sSellClueID)
					|| StringUtil.isNullOrEmpty(sCreateTime)
					|| StringUtil.isNullOrEmpty(sCustNo)) {
				Toast.makeText(QuerySellClueActivity.this,
						R.string.GY_XXXSXS_SelectSellClue, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			mnuDisposeClick(); // 处理线索动作
			break;
		case R.id.btn_Create:
			// Filled only from the customer picker's result, not from typing in the customer
			// field.
			if (StringUtil.isNullOrEmpty(sCustomerNo)) {
				Toast.makeText(QuerySellClueActivity.this,
						R.string.GY_XXXSXS_SelectCustomer, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			mnuNewCreateClick(); // 创建线索动作
			break;
		case R.id.btn_Delete:
			if (StringUtil.isNullOrEmpty(sSellClueID)
					|| StringUtil.isNullOrEmpty(sCreateTime)
					|| StringUtil.isNullOrEmpty(sCustNo)) {
				Toast.makeText(QuerySellClueActivity.this,
						R.string.GY_XXXSXS_SelectSellClue, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			mnuDeleteClick(); // 删除线索动作
			break;
		default:
			break;
		}
	}

	// 线索处理
	private void mnuDisposeClick() {
		// Passes the selected row's fields under fixed keys that the receiving screen reads by
		// name.
		Intent intent = new Intent(QuerySellClueActivity.this,
				DisposeClueActivity.class);
		intent.putExtra("custno", sCustNo);
		intent.putExtra("cltid", sSellClueID);
		intent.putExtra("createtime", sCreateTime);
		intent.putExtra("cluename", sSellClueName);
		intent.putExtra("projectname", sProject);
		intent.putExtra("leadoppid", sLeadoppId);
		intent.putExtra("maintainer", sZxr);
		intent.putExtra("belongorg", sZxjg);
		intent.putExtra("maintainerid", sZxrID);
		intent.putExtra("belongorgid", sZxjgID);
		intent.putExtra("custtype", sCustomerType);
		intent.putExtra("custsrc", sCustSrc);
		startActivity(intent);
	}

	// 创建销售线索
	private void mnuNewCreateClick() {
		Intent intent = new Intent(QuerySellClueActivity.this,
				ClueDetailsActivity.class);
		intent.putExtra("custno", sCustomerNo);
		intent.putExtra("custType", sCustType);
		startActivity(intent);
	}

	// 删除销售线索
	private void mnuDeleteClick() {
		// Nothing is deleted until the user confirms; the cancel button only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getText(R.string.alert_dialog_del_warning_title));
		builder.setMessage(getText(R.string.public_delete_prompt));
		builder.setPositiveButton(getText(R.string.alert_dialog_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The network call runs off the main thread; its result, or an exception
						// turned into code "-9" carrying the exception message, is sent to the
						// handler as message 3.
						new Thread() {
							public void run() {
								ReturnResult dr;
								try {
									QuerySellClueBuss qscbs = new QuerySellClueBuss();
									dr = qscbs
											.deleteSellClue(sSellClueID,
													sCreateTime, sCustNo);
								} catch (Exception e) {
									dr = new ReturnResult("-9", e.getMessage(),
											null);
								} finally {
									myDialog.dismiss();
								}
								Message reg = new Message();
								reg.what = 3;
								reg.obj = dr;
								handler.sendMessage(reg);
							}
						}.start();
					}
				});
		builder.setNegativeButton(getText(R.string.Finadiagnosis_Cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.show();
	}

	// 重置查询条件
	private void mnuResetClick() {
		// The date fields are left as they are; only the name, the customer and the two spinners
		// are reset.
		edit_ClueName.setText("");
		edit_Customer.setText("");
		sCustomerNo = "";
		sCustType = "";
		spinner_CustomerSource.setSelection(0);
		spinner_RespondResule.setSelection(0);		
	}

	// 查询销售线索。
	private void mnuSearchClick() {
		// Reads the criteria, runs the query on a new thread and reports through the handler; this
		// same thread installs the row click listener after each search.
		new Thread() {
			public void run() {
				ReturnResult dr = null;
				String sClueName = edit_ClueName.getText().toString();
				String sStartDate = edit_Start.getText().toString();
				String sEndDate = edit_End.getText().toString();
				String sCustomerNo = QuerySellClueActivity.sCustomerNo;
				// With the "all" entry selected this sends "-1" as the code.
				String sCustomerSource = 
						((SysCode) spinner_CustomerSource.getSelectedItem()).getCodeId().toString();
				String sRespondResule = 
						((SysCode) spinner_RespondResule.getSelectedItem()).getCodeId().toString();					
				// These three criteria are always sent empty from this screen.
				String sProdValue =	"";
				String sUserID_Dir = "";
				String sFempId = "";
				try {
					QuerySellClueBuss qscs = new QuerySellClueBuss();
					dr = qscs.querySellClue(sClueName, sStartDate, sEndDate,
							sCustomerNo, sCustomerSource, sRespondResule,
							sProdValue, sUserID_Dir, sFempId);
					// 查询成功才替换上次查询结果；失败时显示的行与行点击读取的列表仍为上次的
					if ("0".equals(dr.ResultCode)) {
						sellClues = qscs.sellClues;
						sellClueDELNUMs = qscs.sellClueDELNUMs;
					}
				} catch (Exception e) {
					dr = new ReturnResult("-9", e.getMessage(), null);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					strTag = "OutOfMemoryError";
				} finally {
					if (myDialog != null)
						myDialog.dismiss();
				}

				// Message 1 carries no result object; the handler shows a connection-timeout toast
				// for it.
				if (strTag != null && strTag.equals("OutOfMemoryError")) {
					strTag = null;
					Message reg = new Message();
					reg.what = 1;
					handler.sendMessage(reg);
				} else {
					Message reg = new Message();
					reg.what = 2;
					reg.obj = dr;
					handler.sendMessage(reg);
				}
				scrollListView
						.setOnItemClickedListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// 如果之前选中的销售线索和现在点击的销售线索相同，则执行反选。否则走选中销售线索流程
								String curSellClueID = sellClues
										.get(position).getCz();
								String curCreateTime = sellClues
										.get(position).getCjsj();
								String curCustNo = sellClues
										.get(position).getKhh();
								// Tapping the already selected row clears the selection: both
								// buttons go back to enabled and initVariable empties the key, so
								// Dispose and Delete then refuse with a prompt.
								if (sSellClueID.equals(curSellClueID)
										&& sCreateTime.equals(curCreateTime)
										&& sCustNo.equals(curCustNo)) {
									btn_Dispose.setEnabled(true);
									btn_Delete.setEnabled(true);
									btn_Dispose
											.setBackgroundResource(R.drawable.finish_button);
									btn_Delete
											.setBackgroundResource(R.drawable.finish_button);
									initVariable();
								} else {
									sCustName = sellClues
											.get(position).getKhxm();
									// The login user's id is captured so prohibitDisposeButton and
									// prohibitDeleteButton can compare it with the row's
									// maintainer and creator ids.
									sUserId = SysEmpuser.getLoginUser().EmpId;
									sSellClueID = sellClues
											.get(position).getCz();
									sCreateTime = sellClues
											.get(position).getCjsj();
									sCustNo = sellClues
											.get(position).getKhh();
									sSellClueName = sellClues
											.get(position).getXsmc();
									sLeadoppId = sellClues
											.get(position).getsLeadoppId();
									sIsTranCust = sellClues
											.get(position).getZjkh();
									sInterResult = sellClues
											.get(position).getHyjg();
									sSellClueStage = sellClues
											.get(position).getXsjd();
									sCam = sellClues
											.get(position).getYxzt();
									sProject = sellClues
											.get(position).getYxxm();
									sCustSrc = sellClues
											.get(position).getKhly();
									sUpdateDate = sellClues
											.get(position).getZjclrq();
									sCreatePeopleID = sellClues
											.get(position).getCjrId();
									sZxr = sellClues
											.get(position).getZxr();
									sZxjg = sellClues
											.get(position).getZxjg();
									sZxrID = sellClues
											.get(position).getZxrId();
									sZxjgID = sellClues
											.get(position).getZxjgId();
									sCustomerType = sellClues
											.get(position).getKhlx();
									prohibitDisposeButton(); // 控制处理按钮状态
									prohibitDeleteButton(); // 控制删除按钮状态
								}
								// 先只选中当前行
								for (int i = 0; i < sellClues.size(); i++) {
									if (SellClueAdapter.getIsSelected().get(i)) {
										SellClueAdapter.getIsSelected().put(i,
												false);
										adapter.notifyDataSetChanged();
										break;
									}
								}
								// The row's holder gives its check box; the toggled state is
								// stored under the tapped position so the map matches what is
								// shown.
								SellClueAdapter.ViewHolder holder = (SellClueAdapter.ViewHolder) view
										.getTag();
								holder.xz.toggle();
								SellClueAdapter.getIsSelected().put(position,
										holder.xz.isChecked());
							}
						});
			};
		}.start();
	}
	
	// 初始化字段
	private void initVariable() {
		sUserId = "";
		sSellClueID = "";
		sSellClueName = "";
		sCreateTime = "";
		sCustNo = "";
		sLeadoppId = "";
		sIsTranCust = "";
		sInterResult = "";
		sSellClueStage = "";
		sCam = "";
		sProject = "";
		sCustSrc = "";
		sUpdateDate = "";
		sCreatePeopleID = "";
		sZxr = "";
		sZxjg = "";
		sZxrID = "";
		sZxjgID = "";
		sCustomerType = "";
	}
	
	// 控制处理按钮状态
	private void prohibitDisposeButton() {
		// 响应结果为2、3、8之一时，处理线索按钮不可点，其他则继续判断
		if (sInterResult.equals("2") || sInterResult.equals("3")
				|| sInterResult.equals("8")) {
			btn_Dispose.setEnabled(false);
			btn_Dispose.setBackgroundResource(R.drawable.button_enable);
		} else {
			// 响应结果为2且线索阶段为5时，处理线索按钮变灰，不可点
			btn_Dispose.setEnabled(true);
			btn_Dispose.setBackgroundResource(R.drawable.finish_button);
			if (sInterResult.equals("2") && sSellClueStage.equals("5")) {
				btn_Dispose.setEnabled(false);
				btn_Dispose.setBackgroundResource(R.drawable.button_enable);
			} else {
				// 其他则可点
				btn_Dispose.setEnabled(true);
				btn_Dispose.setBackgroundResource(R.drawable.finish_button);
				// 响应结果为6且线索阶段为5时，处理线索按钮变灰，不可点；其他则可点；
				if (sInterResult.equals("6") && sSellClueStage.equals("5")) {
					btn_Dispose.setEnabled(false);
					btn_Dispose.setBackgroundResource(R.drawable.button_enable);
				} else {
					// 其他则可点
					btn_Dispose.setEnabled(true);
					btn_Dispose.setBackgroundResource(R.drawable.finish_button);
					// 如果登陆员工不等于维护人时 ，处理线索按钮变灰，不可点；其他则可点
					if (!sZxrID.equals(sUserId)) {
						btn_Dispose.setEnabled(false);
						btn_Dispose
								.setBackgroundResource(R.drawable.button_enable);
					} else {
						btn_Dispose.setEnabled(true);
						btn_Dispose
								.setBackgroundResource(R.drawable.finish_button);
					}
				}
			}
		}
	}
	
	// 控制删除按钮状态
	private void prohibitDeleteButton() {
		// 响应结果不为W时，删除线索按钮变灰，不可点；其他则继续判断
		if (!sInterResult.equals("W")) {
			btn_Delete.setEnabled(false);
			btn_Delete.setBackgroundResource(R.drawable.button_enable);
		} else {
			btn_Delete.setEnabled(true);
			btn_Delete.setBackgroundResource(R.drawable.finish_button);
			// 且创建人工号不为登陆人，删除线索按钮变灰，不可点;
			if (!sCreatePeopleID.equals(sUserId)) {
				btn_Delete.setEnabled(false);
				btn_Delete.setBackgroundResource(R.drawable.button_enable);
			} else {
				btn_Delete.setEnabled(true);
				btn_Delete.setBackgroundResource(R.drawable.finish_button);
			}
		}
	}

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				dismissDialog();
			}
			return false;
		}
	};

	/**
	 * Runs on the main thread, so all toasts and list updates for the worker threads happen here.
	 * Result codes "-9", "-2", "-1" and "0" choose what is shown.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(QuerySellClueActivity.this,
						R.string.public_connection_timeout, Toast.LENGTH_SHORT)
						.show();
				btn_Search.setEnabled(true);
				break;
			case 2:
				ReturnResult dr = (ReturnResult) msg.obj;
				if ("-9".equals(dr.ResultCode)) {
					Toast.makeText(QuerySellClueActivity.this,
							dr.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(dr.ResultCode)) {
					Toast.makeText(QuerySellClueActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("-1".equals(dr.ResultCode)) {
					Toast.makeText(QuerySellClueActivity.this,
							dr.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(dr.ResultCode)) {
					// 尚未处理数量，处理中数量，处理成功数量，处理合计失败数量
					untreated = "0";
					inhand = "0";
					succeed = "0";
					fail = "0";
					// Each count row has a status code and a quantity; codes "1" to "4" fill the
					// four counters and other codes are ignored. A later row with the same code
					// overwrites an earlier one. For example, rows ("1","5") and ("3","2") give
					// "(尚未处理5条，处理中0条，成功2条，失败0条)".
					if (sellClueDELNUMs != null && sellClueDELNUMs.size() > 0) {
						for (int i = 0; i < sellClueDELNUMs.size(); i++) {
							if ("1".equals(sellClueDELNUMs.get(i).getHyzt())) { // 尚未处理
								untreated = sellClueDELNUMs.get(i).getSl();
							} else if ("2".equals(sellClueDELNUMs.get(i)
									.getHyzt())) { // 处理中
								inhand = sellClueDELNUMs.get(i).getSl();
							} else if ("3".equals(sellClueDELNUMs.get(i)
									.getHyzt())) { // 处理成功
								succeed = sellClueDELNUMs.get(i).getSl();
							} else if ("4".equals(sellClueDELNUMs.get(i)
									.getHyzt())) { // 处理失败
								fail = sellClueDELNUMs.get(i).getSl();
							}
						}
					} else {
						untreated = "0";
						inhand = "0";
						succeed = "0";
						fail = "0";
					}
					disposeStatus = String.format(
							"(尚未处理%s条，处理中%s条，成功%s条，失败%s条)", untreated, inhand,
							succeed, fail);
					txt_SellClueStatus.setText(disposeStatus);

					// 查询结果为空时，弹出无数据提示
					if (sellClues != null && sellClues.size() > 0) {
						adapter = new SellClueAdapter(sellClues,
								QuerySellClueActivity.this);
						scrollListView.initMovableHead();
						scrollListView.setScrollListViewAdapter(adapter);
						scrollListView.setMovabaleView(adapter.mArrayListMovable);
					} else {
						adapter = new SellClueAdapter(sellClues,
								QuerySellClueActivity.this);
						scrollListView.initMovableHead();
						scrollListView.setScrollListViewAdapter(adapter);
						scrollListView.setMovabaleView(adapter.mArrayListMovable);
						Toast.makeText(QuerySellClueActivity.this,
								R.string.AllCustomer_SJKMYSJ, 1000).show();
					}
				}
				btn_Search.setEnabled(true);
				break;
			case 3:
				ReturnResult dr1 = (ReturnResult) msg.obj;
				if ("-9".equals(dr1.ResultCode)) {
					Toast.makeText(QuerySellClueActivity.this,
							dr1.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("-2".equals(dr1.ResultCode)) {
					Toast.makeText(QuerySellClueActivity.this,
							getString(R.string.XuShou_WLCS), Toast.LENGTH_LONG)
							.show();
				} else if ("-1".equals(dr1.ResultCode)) {
					Toast.makeText(QuerySellClueActivity.this,
							dr1.getResultMessage(), Toast.LENGTH_LONG).show();
				} else if ("0".equals(dr1.ResultCode)) {
					Toast.makeText(QuerySellClueActivity.this,
							dr1.ResultMessage, Toast.LENGTH_LONG).show();
					// 执行查询动作处理
					btn_Search.setEnabled(false);
					myDialog = ProgressDialog.show(
							QuerySellClueActivity.this,
							getText(R.string.public_warm_prompt),
							getText(R.string.public_load), true);
					mnuSearchClick();
					initVariable();
					btn_Delete.setEnabled(true);
					btn_Delete.setBackgroundResource(R.drawable.finish_button);
				}
				btn_Search.setEnabled(true);
				break;
			default:
				break;
			}
		}
	};

	// 初始化界面控件方法
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_query_sell_clue);
	}

	@Override
	protected void findViewById() {
		txt_SellClueStatus = (TextView) findViewById(R.id.txt_SellClueStatus);
		edit_ClueName = (EditText) findViewById(R.id.edit_ClueName);
		edit_Start = (EditText) findViewById(R.id.edit_CreateTime_Start);
		edit_End = (EditText) findViewById(R.id.edit_CreateTime_End);
		edit_Customer = (EditText) findViewById(R.id.edit_Customer);
		ibt_Select = (ImageButton) findViewById(R.id.ibt_Select);
		ibt_Clear = (ImageButton) findViewById(R.id.ibt_Clear);
		ibt_rqstart = (ImageButton) findViewById(R.id.ibt_rqstart);
		ibt_rqend = (ImageButton) findViewById(R.id.ibt_rqend);
		spinner_CustomerSource = (Spinner) findViewById(R.id.spinner_CustomerSource);
		spinner_RespondResule = (Spinner) findViewById(R.id.spinner_RespondResule);
		btn_Dispose = (Button) findViewById(R.id.btn_Dispose);
		btn_Create = (Button) findViewById(R.id.btn_Create);
		btn_Delete = (Button) findViewById(R.id.btn_Delete);
		btn_Search = (Button) findViewById(R.id.btn_Search);
		btn_Reset = (Button) findViewById(R.id.btn_Reset);
		scrollListView = (ScrollListView) findViewById(R.id.scrollListView_SellClue);
	}

	@Override
	protected void setListener() {
		// All six buttons route through onClick, which switches on the view id.
		btn_Search.setOnClickListener(this);
		btn_Reset.setOnClickListener(this);
		ibt_Clear.setOnClickListener(this);
		btn_Delete.setOnClickListener(this);
		btn_Create.setOnClickListener(this);
		btn_Dispose.setOnClickListener(this);
		
		// 查询开始日期，选择日期对话框
		ibt_rqstart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				long ltmp = System.currentTimeMillis();
				// 防止重复点击
				if (ltmp - firstClickTime >= 2000) {
					firstClickTime = ltmp;
					new DateWidget(QuerySellClueActivity.this,new DateInterface() {
						
						@Override
						public void setDateOnclick(String Curdate) {
							// Only a date in StringUtil.SHORT_DATE_FMT is written into the field;
							// the picker opens at the field's current text.
							if (StringUtil.isDateFormat(Curdate,
									StringUtil.SHORT_DATE_FMT)) {
								edit_Start.setText(Curdate);
							}
						}
					},edit_Start.getText().toString()).show();
				}
			}
		});
		
		// 查询结束日期，选择日期对话框
		ibt_rqend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The end date can be picked only after a start date is filled in; otherwise a
				// prompt is shown.
				if (!StringUtil.isNullOrEmpty(edit_Start.getText().toString().trim())) { // 查询开始日期
					long ltmp = System.currentTimeMillis();
					// 防止重复点击
					if (Math.abs(ltmp - firstClickTime) >= 2000) {
						firstClickTime = ltmp;
						new DateWidget(QuerySellClueActivity.this,new DateInterface() {
							
							@Override
							public void setDateOnclick(String Curdate) {
								if (StringUtil.isDateFormat(Curdate,
										StringUtil.SHORT_DATE_FMT)) {
									edit_End.setText(Curdate);
								}
							}
						},edit_End.getText().toString()).show();
					}
				}else {
					Toast.makeText(getApplicationContext(),
							Messages.getStringById(R.string.srqsdate), Toast.LENGTH_SHORT).show();
				}

			}
		});

		// 选择客户按钮，选择客户动作
		ibt_Select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						QuerySellClueActivity.this,
						CustomerQueryGyActivity.class);
				// Request code 1 is matched in onActivityResult, which also requires result code
				// 1.
				startActivityForResult(intent, 1);
			}
		});
	}

	// 初始化列表表头与下拉框
	@Override
	protected void processLogic() {
		// Builds fifteen column headers, the first two blank. Each ListMember gets the same two
		// numbers, and then some columns are widened by index; for example, index 12 becomes 200.
		// It then fills the spinners and resets the criteria so each spinner selects position 0.
		List<ListMember> lstMember = new ArrayList<ListMember>();
		final String[] mTitleMovableStr = { "", "", "操作",
				Messages.getStringById(R.string.GY_XXXSXS_XSMC),
				Messages.getStringById(R.string.GY_XXXSXS_KHXM),
				Messages.getStringById(R.string.GY_XXXSXS_YXZT),
				Messages.getStringById(R.string.GY_XXXSXS_YXXM),
				Messages.getStringById(R.string.GY_XXXSXS_XSZT),
				Messages.getStringById(R.string.GY_XXXSXS_KHLY),
				Messages.getStringById(R.string.GY_XXXSXS_XSJD),
				Messages.getStringById(R.string.GY_XXXSXS_CFGW),
				Messages.getStringById(R.string.GY_XXXSXS_ZXJG),
				Messages.getStringById(R.string.GY_XXXSXS_CJSJ),
				Messages.getStringById(R.string.GY_XXXSXS_CJR),
				Messages.getStringById(R.string.GY_XXXSXS_ZJCLRQ) };
		for (int i = 0; i < mTitleMovableStr.length; i++) {
			lstMember.add(new ListMember(mTitleMovableStr[i], 100, 60));
		}
		//设置宽度
		lstMember.get(0).setWidth(40); //序号
		lstMember.get(1).setWidth(40); //选择
		
		lstMember.get(2).setWidth(140); //操作
		lstMember.get(3).setWidth(150); //线索名称
		lstMember.get(5).setWidth(140); //营销状态
		lstMember.get(6).setWidth(140); //营销项目
		lstMember.get(11).setWidth(150); //所属机构
		lstMember.get(12).setWidth(200); //创建时间
		lstMember.get(14).setWidth(200); //最近处理日期
		
		scrollListView.setMembers(lstMember, 5);
		bindingSpinner();
		mnuResetClick();
	}
	
	/**
	 * 设置起始日期与终止日期界面默认显示
	 */
	private void setDateTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String todayTime = sdf.format(new Date());
		// 计算当前时间往前推30天
		Date currentTime = new Date();
		long now = currentTime.getTime();
		Date currentTime1 = new Date(now - 24 * 24 * 3600 * 1000l);
		long now1 = currentTime1.getTime();
		Date currentTime2 = new Date(now1 - 6 * 24 * 3600 * 1000l);
		String lastMonthTime = sdf.format(currentTime2);

		if (todayTime.equals(StringUtil.getDefaultDay())) {
			edit_Start.setText(StringUtil.getPreviousMonthEnd());
			edit_End.setText(StringUtil.getDefaultDay());
		} else if (todayTime.substring(5).equals("01-31")) {
			edit_Start.setText(StringUtil.getPreviousYearEnd());
			edit_End.setText(StringUtil.getDefaultDay());
		} else if (todayTime.substring(5).equals("03-29")
				|| todayTime.substring(5).equals("03-30")) {
			edit_Start.setText(StringUtil.getPreviousMonthEnd());
			edit_End.setText(todayTime);
		} else {
			edit_Start.setText(lastMonthTime);
			edit_End.setText(todayTime);
		}
	}

	/**
	 * 客户来源、响应结果赋值
	 */
	private void bindingSpinner() {
		// The code lists are copied into new ArrayLists so that inserting the "all" entry at
		// position 0 does not alter the list returned by SysCode.getCodes. The entry is added only
		// when no "-1" code is present, so a repeated call adds no second one.
		if(customerSourceList != null){
			customerSourceList = null;
		}
		customerSourceList = new ArrayList<SysCode>(SysCode.getCodes("FIN_KHLY"));
		// 加入全部标示
		if (!this.getIsExistAllQB(customerSourceList)){
			customerSourceList.add(0,new SysCode("-1", "全部"));
		}
		customerSourceAdapter = new ArrayAdapter<SysCode>(this,
				android.R.layout.simple_spinner_item, customerSourceList);
		customerSourceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_CustomerSource.setAdapter(customerSourceAdapter);
		
		if(respondResuleList != null){
			respondResuleList = null;
		}
		respondResuleList = new ArrayList<SysCode>(SysCode.getCodes("FIN_LeadOpps_LeadOppInterResult"));
		// 加入全部标示
		if (!this.getIsExistAllQB(respondResuleList)){
			respondResuleList.add(0, new SysCode("-1", "全部"));
		}
		respondResuleAdapter = new ArrayAdapter<SysCode>(this,
				android.R.layout.simple_spinner_item, respondResuleList);
		respondResuleAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_RespondResule.setAdapter(respondResuleAdapter);		
	}
	
	// 判断spinner里的列表中是否存在全部标示
	private boolean getIsExistAllQB(List<SysCode> list){
		// Linear scan that returns true at the first entry whose CodeId is "-1", and false for an
		// empty list.
		boolean exist = false;
		for(int i=0;i<list.size();i++){
			if("-1".equals(list.get(i).CodeId)){
				exist = true;
				break;
			}
		}
		return exist;
	}
	
	// 查询条件时间判断
	public Boolean check() {
		// Both dates empty passes; only one empty fails with a prompt. With both filled, the
		// difference in whole days, truncated by integer division, must be 0 to 31: start on the
		// 1st and end on the 31st gives 30 and passes. An end before the start fails with a
		// prompt, more than 31 days returns false, and an unparseable date returns false.
		btn_Search.setEnabled(true);
		Boolean bBoolean = false;
		String s1 = edit_Start.getText().toString();
		String s2 = edit_End.getText().toString();
		if (StringUtil.isNullOrEmpty(s1) && StringUtil.isNullOrEmpty(s2)) {
			bBoolean = true;
		} else if (StringUtil.isNullOrEmpty(s1)) {
			Toast.makeText(getApplicationContext(), "请填写开始日期", Toast.LENGTH_SHORT)
					.show();
			bBoolean = false;
		} else if (StringUtil.isNullOrEmpty(s2)) {
			Toast.makeText(getApplicationContext(), "请填写终止日期", Toast.LENGTH_SHORT)
					.show();
			bBoolean = false;
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date d1 = sdf.parse(s1);
				Date d2 = sdf.parse(s2);
				if ((d2.getTime() - d1.getTime()) / (24 * 60 * 60 * 1000) >= 0
						&& (d2.getTime() - d1.getTime())
								/ (24 * 60 * 60 * 1000) <= 31) {
					bBoolean = true;
				} else if ((d2.getTime() - d1.getTime())
						/ (24 * 60 * 60 * 1000) < 0) {
					Toast.makeText(getApplicationContext(), "终止日期不能小于开始日期",
							Toast.LENGTH_SHORT).show();
					bBoolean = false;
				}
			} catch (ParseException e) {
				bBoolean = false;
			}
		}
		return bBoolean;
	}
	
	// 获得客户号，客户名称
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 marks a customer chosen in the picker; any other code leaves the current
		// customer unchanged.
		if (requestCode == 1 && resultCode == 1) {
			sCustomerNo = data.getExtras().getString("customerNo");
			sCustType = data.getExtras().getString("customerType");
			sCustomerName = data.getExtras().getString("customerName");
			edit_Customer.setText(sCustomerName);
		}
	}

	// 触摸屏幕时隐藏软键盘
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no focused view, the clue-name field is focused first so there is a window token to
		// hide the keyboard against.
		View view = getCurrentFocus();
		if (view == null) {
			edit_ClueName.requestFocus();
			view = edit_ClueName;
		}
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

		}
		return false;
	}

	public void dismissDialog() {
		// Dismisses only while the activity is alive and the dialog is showing, so repeated calls
		// have no effect.
		if (isFinishing() == false && myDialog != null && myDialog.isShowing())
			myDialog.dismiss();
	}
}
