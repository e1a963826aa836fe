/*
 * Builds a landscape reminders screen with five panels. A performance summary loads as soon as the
 * screen starts; birthday, service and notice lists, plus a standards report for a chosen day,
 * load when their collapsible headers are first clicked. Each load runs its business call on a new
 * background thread and posts a Message whose what code (1 to 5) tells the shared handler which
 * panel to fill. A list field that is still null means its panel has not loaded yet, so a failed
 * load can be retried by clicking again. getPreviousDay must run before the date picker is used,
 * since it records the latest allowed date.
 */
package com.sylevel.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.FuWuTiXingAdapter;
import com.sylevel.adapter.ShengRiTiXingAdapter;
import com.sylevel.adapter.TongZhiTiXingAdapter;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.tixing.FuWuTiXingBussiness;
import com.sylevel.bussiness.tixing.ShengRiTiXingBussiness;
import com.sylevel.bussiness.tixing.TongZhiTiXingBussiness;
import com.sylevel.bussiness.tixing.YeJiTiXingBussiness;
import com.sylevel.bussiness.xushou.GStandardReportsBussiness;
import com.sylevel.dao.entity.glbk.GStandardReportsEntity;
import com.sylevel.dao.entity.tixing.FuWuTXingEntity;
import com.sylevel.dao.entity.tixing.ShengRiTiXingEntity;
import com.sylevel.dao.entity.tixing.TongzhiEntity;
import com.sylevel.dao.entity.tixing.YeJiTiXingEntity;
import com.sylevel.interfaces.DateInterface;
import com.sylevel.util.FlexForm;
import com.sylevel.util.FlexFormGroup;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Screen holding the reminder panels; results reach the UI only through handler messages, never
 * straight from the worker threads.
 */
public class TiXingActity extends BaseActivity {
	private TextView tvyeji;// 业绩
	private TextView tvJbz;// 进标准
	private ListView lvshengri;
	private ListView lvfuwu;
	private ListView lvtongzhi;
	private FlexForm flexFormShengRi;
	private FlexForm flexFormFuWu;
	private FlexForm flexFormTongZhi;
	private FlexForm flexFormHuodong;
	/**
	 * Set by handler case 1; only element 0 is ever read.
	 */
	private ArrayList<YeJiTiXingEntity> listYeJi;//业绩
	/**
	 * Non-null only after a report call returns code "0" with a result object, which is what stops
	 * HuodongListener from querying again.
	 */
	private List<GStandardReportsEntity> lsReport;//进标准
	/**
	 * Null until a birthday load succeeds; ShengRiListener loads only while it is null, and error
	 * paths leave it null so a later click tries again.
	 */
	private ArrayList<ShengRiTiXingEntity> listShengRi;
	private ShengRiTiXingAdapter srAdapter;
	/**
	 * Same null-means-not-loaded rule as listShengRi, checked by FuWuListener.
	 */
	private ArrayList<FuWuTXingEntity> listFuWu;
	private FuWuTiXingAdapter fwAdapter;
	/**
	 * Also indexed by the notice list's click listener, so it must be the list given to tzAdapter.
	 */
	private ArrayList<TongzhiEntity>listTongZhi;
	private TongZhiTiXingAdapter tzAdapter;
	private RelativeLayout rlyoutSR;
	private RelativeLayout rlyoutFW;
	private RelativeLayout rlyoutTZ;
	private TextView Jbztext;
	private ProgressDialog myDialog;
	private TextView tv_time_display;
	private LinearLayout  time_layout_body;  
	private Button hdgl_query_btn_query;
	/**
	 * Both are filled by getPreviousDay; df fixes the yyyy-MM-dd layout that the substring parsing
	 * depends on.
	 */
	private DateFormat df = null;
	private Date date = null;
	
	/**
	 * Year, zero-based month (Calendar style) and day of yesterday; picked dates are checked
	 * against them.
	 */
	private int dyear;
	private int dmonth;
	private int dday;
	/**
	 * Time of the last accepted tap on the date text, used to ignore taps less than 2000 ms apart.
	 */
	private long firstClickTime = 0;

	
	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_tixing);
	}

	@Override
	protected void findViewById() {
		tvyeji = (TextView) findViewById(R.id.YeJi_text);
		tvJbz = (TextView) findViewById(R.id.JinBiaoZhun_text);
		lvshengri = (ListView) findViewById(R.id.ShengRi_list);
		lvfuwu = (ListView) findViewById(R.id.FuWu_list);
		lvtongzhi = (ListView) findViewById(R.id.TongZhi_list);
		flexFormShengRi = (FlexForm) findViewById(R.id.flexfrom_shengRi);
		flexFormFuWu = (FlexForm) findViewById(R.id.flexfrom_fuwutixing);
		flexFormTongZhi = (FlexForm) findViewById(R.id.flexfrom_tongzhi);
		flexFormHuodong = (FlexForm) findViewById(R.id.flexfrom_huodong);
		
		rlyoutSR = (RelativeLayout)findViewById(R.id.ShengRiTiXingTable);
		rlyoutFW = (RelativeLayout)findViewById(R.id.FuWuTiXingTable);
		rlyoutTZ = (RelativeLayout)findViewById(R.id.TongZhiTable);
		
		Jbztext = (TextView) findViewById(R.id.JinBiaoZhun_text);
		tv_time_display =(TextView)findViewById(R.id.tv_time_display);// 显示出的日期
		time_layout_body = (LinearLayout)findViewById(R.id.time_layout_body);
		hdgl_query_btn_query = (Button)findViewById(R.id.hdgl_query_btn_query);
		
		// Ties each header to the body it opens and closes; the four headers are then placed in
		// one FlexFormGroup.
		flexFormShengRi.setOpenOrClose(rlyoutSR);
		flexFormFuWu.setOpenOrClose(rlyoutFW);
		flexFormTongZhi.setOpenOrClose(rlyoutTZ);
		flexFormHuodong.setOpenOrClose(time_layout_body);
		FlexFormGroup grp = new FlexFormGroup(true);
		grp.addFlexForm(flexFormShengRi);
		grp.addFlexForm(flexFormFuWu);
		grp.addFlexForm(flexFormTongZhi);
		grp.addFlexForm(flexFormHuodong);
	}

	@Override
	protected void setListener() {
		lvtongzhi.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(TiXingActity.this,NoticeInformationActivity.class);
				// position indexes listTongZhi directly, which matches because tzAdapter was built
				// from that same list.
				intent.putExtra("NOTICEID", listTongZhi.get(position).get_NOTICEID());
				startActivity(intent);
			}
			
		});
		tv_time_display.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long ltmp = System.currentTimeMillis();
				// Example: an accepted tap at 1000 ms followed by a tap at 2500 ms is ignored,
				// since 1500 < 2000; Math.abs also accepts a tap if the clock moved backwards.
				if(Math.abs(ltmp - firstClickTime) >= 2000){
					firstClickTime = ltmp;
		    		new DateWidget(TiXingActity.this, new DateInterface(){
		    			@Override
		    			public void setDateOnclick(String Curdate) {
		    				String date = Curdate;
		    				// The offsets assume yyyy-MM-dd: characters 0-3 are the year, 5-6 the
		    				// month (minus 1 to match dmonth), 8-9 the day. Input that fails the
		    				// format check is dropped silently.
		    				if(StringUtil.isDateFormat(date, StringUtil.SHORT_DATE_FMT)==true){
		    					int year = Integer.parseInt((String)date.subSequence(0, 4));
		    					int month = Integer.parseInt((String)date.subSequence(5, 7))-1;
		    					int day = Integer.parseInt((String)date.subSequence(8, 10));
		    					// Only a date on or before yesterday reaches the final else and is
		    					// shown. Example: if yesterday is day 10 of month index 5, picking
		    					// day 11 of that same month fails the second test and shows a
		    					// toast, while any earlier month of the same year passes every
		    					// test.
		    					if(year>dyear&&month>dmonth&&day>dday){
		    						Toast.makeText(context , "不能大于当前日期的年月或不能大于当前日期的前一天", Toast.LENGTH_LONG).show();
		    					}else if(year==dyear&&month==dmonth&&day>dday){
		    						Toast.makeText(context , "不能大于当前日期的前一天", Toast.LENGTH_LONG).show();
		    					}else if(year>dyear&&month<=dmonth&&(day<=dday||day>=dday)){
		    						Toast.makeText(context , "不能大于当前日期的年", Toast.LENGTH_LONG).show();
		    					}else if(year==dyear&&month>dmonth){
		    						Toast.makeText(context , "不能大于当前日期的前一天", Toast.LENGTH_LONG).show();
		    					}else if(year>dyear){
		    						Toast.makeText(context , "不能大于当前日期的前一天", Toast.LENGTH_LONG).show();
		    					}else{
		    					
		    						tv_time_display.setText(Curdate);
		    					}
		    				}
		    				
		    			}

		    		},tv_time_display.getText().toString()).show();
				}
			}
		});
		hdgl_query_btn_query.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Re-runs the report query for whatever date the text view now shows.
				hdgl_prological();
				
			}
		});
		flexFormShengRi.addOnClickListener(ShengRiListener);
		flexFormFuWu.addOnClickListener(FuWuListener);
		flexFormTongZhi.addOnClickListener(TongZhiListener);
		flexFormHuodong.addOnClickListener(HuodongListener);
	}
	
	// 点击查询
	private void hdgl_prological() {
		// 进度条的显示
		myDialog = ProgressDialog.show(TiXingActity.this, // context
				getString(R.string.NoticeTSjjiazai), // title
				getString(R.string.NoticeTSqingshaohou), // message
				true);// 进度是否是不确定的
		// The dialog cannot be cancelled, so the only way to close it early is the back-key
		// listener, which dismisses it without stopping the worker thread.
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		// The report query runs off the UI thread; its date is the text currently shown in
		// tv_time_display.
		new Thread() {
			public void run() {
				ReturnResult result = null;
				try {
				
						GStandardReportsBussiness jbzbus = new GStandardReportsBussiness();
						String time = tv_time_display.getText().toString();
						String orgdpmno = "";
						String usId = SysEmpuser.getLoginUser().getOrgId();
						result = jbzbus.getReports( time, orgdpmno, usId, "1");

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs in finally so the dialog closes even when the call throws; in that case
					// result stays null, and handler case 5 does nothing with a null result.
					if (myDialog != null) {
						myDialog.dismiss();
					}
				}
				
				// what = 5 routes this result to the standards-report branch of handler.
				Message msg = new Message();
				msg.what = 5;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}.start();
	}
	
	private View.OnClickListener HuodongListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Loads only while no report has been stored; after a successful load, the query
			// button is the way to refresh.
			if (lsReport == null) {
				hdgl_prological();
			}
		}
	};
	
	private View.OnClickListener ShengRiListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (listShengRi == null) {
				// If the call throws, a null result is still posted, and case 2 shows a
				// network-error text in the header.
				new Thread() {
					public void run() {
						ReturnResult result = null;
						try {
							
							ShengRiTiXingBussiness ShengRiJK = new ShengRiTiXingBussiness();
					
							result = ShengRiJK.getShengRiTiXinginfo();
							

						} catch (Exception e) {
							e.printStackTrace();
						} 
						Message msg = new Message();
						// what = 2 selects the birthday branch of handler.
						msg.what = 2;
						msg.obj = result;
						handler.sendMessage(msg);
					}
				}.start();
			}
		}
	};

	private View.OnClickListener FuWuListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (listFuWu == null) {
				new Thread() {
					public void run() {
						ReturnResult result = null;
						try {
							FuWuTiXingBussiness yejiJK = new FuWuTiXingBussiness();
					
							result = yejiJK.getFuWuTiXinginfo();
						
						} catch (Exception e) {
							e.printStackTrace();
						} 
						Message msg = new Message();
						// what = 3 selects the service branch of handler.
						msg.what = 3;
						msg.obj = result;
						handler.sendMessage(msg);
					}
				}.start();
			}
		}
	};

	private View.OnClickListener TongZhiListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (listTongZhi == null) {
				new Thread() {
					public void run() {
						ReturnResult result = null;
						try {
							TongZhiTiXingBussiness yejiJK = new TongZhiTiXingBussiness();
					
							result = yejiJK.getTongZhiInfo();
						
						} catch (Exception e) {
							e.printStackTrace();
						} 
						Message msg = new Message();
						// what = 4 selects the notice branch of handler.
						msg.what = 4;
						msg.obj = result;
						handler.sendMessage(msg);
					}
				}.start();
			}
		}
	};

	@Override
	protected void processLogic() {
		// Must come first: it fills the date text and the dyear/dmonth/dday limits that the date
		// picker and report query read.
		getPreviousDay();
		// 进度条的显示
		myDialog = ProgressDialog.show(TiXingActity.this, // context
				getString(R.string.NoticeTSjjiazai), // title
				getString(R.string.NoticeTSqingshaohou), // message
				true);// 进度是否是不确定的
		myDialog.setCancelable(false);
		myDialog.setOnKeyListener(onKeyListener);
		// The performance load starts right away rather than waiting for a click, so its panel is
		// filled without user action.
		new Thread() {
			public void run() {
				ReturnResult result = null;
				try {
					YeJiTiXingBussiness yejiJK = new YeJiTiXingBussiness();
					
					result = yejiJK.getYeJiInfo();

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (myDialog != null) {
						myDialog.dismiss();
					}
				}
				
				Message msg = new Message();
				// what = 1 selects the performance branch of handler, which also rewires the links
				// in the text.
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}.start();
	}

	// 默认显示前一天的日期，并记下其年月日
	private void getPreviousDay() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add moves across month and year boundaries, so the first day of a month gives
		// the last day of the month before.
		calendar.add(Calendar.DATE, -1);
		date = calendar.getTime();
		df = new SimpleDateFormat("yyyy-MM-dd");
		tv_time_display.setText(df.format(date));
		System.out.println(df.format(date));
		// Parses the formatted string at fixed positions, relying on df's yyyy-MM-dd layout; the
		// month is stored zero-based.
		dyear = Integer.parseInt((String)df.format(date).subSequence(0, 4));
		dmonth = Integer.parseInt((String)df.format(date).subSequence(5, 7))-1;
		dday = Integer.parseInt((String)df.format(date).subSequence(8, 10));
	}

	/**
	 * Created without an explicit Looper, so it is bound to the looper of the thread that builds
	 * the activity; all widget updates for the loads happen here.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 1:
				
				ReturnResult result1 = (ReturnResult) msg.obj;
				String str;
				if (result1 != null) {
					// For codes "-2" and "-1", break leaves the switch before setText, so the
					// performance text keeps whatever it showed before.
					if ("-2".equals(result1.getResultCode())) {
						String temp = getString(R.string.XuShou_WLCS);
						break;
					} else if ("-1".equals(result1.getResultCode())) {
						String temp = result1.getResultMessage();
						break;
					} else {
						listYeJi = (ArrayList<YeJiTiXingEntity>) result1
								.getResultObject();

						if(listYeJi.size() != 0){
						
							// When all six target/actual inputs are empty, the three rate slots
							// show "-" and only the three amount fields are filled in.
							if(StringUtil.isNullOrEmpty(listYeJi.get(0).getZZY2SS())
									&& StringUtil.isNullOrEmpty(listYeJi.get(0).getZZY2YS())
									&& StringUtil.isNullOrEmpty(listYeJi.get(0).getGDY2SS())
									&& StringUtil.isNullOrEmpty(listYeJi.get(0).getGDY2YS())
									&& StringUtil.isNullOrEmpty(listYeJi.get(0).getBY2SS())
									&& StringUtil.isNullOrEmpty(listYeJi.get(0).getBY2YS())){
								String ys = listYeJi.get(0).getYSFYX();
								String ysdz = listYeJi.get(0).getYSDZFYC();
								String FYC = listYeJi.get(0).getFYC();
								if(StringUtil.isNullOrEmpty(ys)){
									ys = "-";
								}
								if(StringUtil.isNullOrEmpty(ysdz)){
									ysdz = "-";
								}
								if(StringUtil.isNullOrEmpty(FYC)){
									FYC = "-";
								}
								str = getText(R.string.tixing_Yeji1) + "-"
										+ getString(R.string.tixing_Yeji2) + "-"
										+ getString(R.string.tixing_Yeji3) + "-"
										+ getText(R.string.tixing_Yeji4) + ys
										+ getString(R.string.tixing_Yeji5) + ysdz
										+ getString(R.string.tixing_Yeji6) + FYC
										+ getString(R.string.tixing_Yeji7);
							}else{
								String zzyDCL;
								// A rate is "-" if its denominator is "0" or either side is empty;
								// otherwise String2To gives a percentage, e.g. ZZY2SS "3" and
								// ZZY2YS "4" give "75.0%".
								if("0".equals(listYeJi.get(0).getZZY2YS())
										|| StringUtil.isNullOrEmpty(listYeJi.get(0).getZZY2SS())
										|| StringUtil.isNullOrEmpty(listYeJi.get(0).getZZY2YS())){
									zzyDCL = "-";
								}else{
									zzyDCL = String2To(listYeJi.get(0)
										.getZZY2SS(), listYeJi.get(0).getZZY2YS())+"%";
								}
								String gdyDCL;
								if("0".equals(listYeJi.get(0).getGDY2YS())
										|| StringUtil.isNullOrEmpty(listYeJi.get(0).getGDY2SS())
										|| StringUtil.isNullOrEmpty(listYeJi.get(0).getGDY2YS())){
									gdyDCL = "-";
								}else{
									gdyDCL = String2To(listYeJi.get(0)
										.getGDY2SS(), listYeJi.get(0).getGDY2YS())+"%";
								}
								String byDCL;
								if("0".equals(listYeJi.get(0).getBY2YS())
										|| StringUtil.isNullOrEmpty(listYeJi.get(0).getBY2SS())
										|| StringUtil.isNullOrEmpty(listYeJi.get(0).getBY2YS())){
									byDCL = "-";
								}else{
									byDCL=String2To(listYeJi.get(0)
										.getBY2SS(), listYeJi.get(0).getBY2YS())+"%";
								}

								String ys = listYeJi.get(0).getYSFYX();
								String ysdz = listYeJi.get(0).getYSDZFYC();
								String FYC = listYeJi.get(0).getFYC();
								if(StringUtil.isNullOrEmpty(ys)){
									ys = "-";
								}
								if(StringUtil.isNullOrEmpty(ysdz)){
									ysdz = "-";
								}
								if(StringUtil.isNullOrEmpty(FYC)){
									FYC = "-";
								}
								
								// The string resources are joined as plain text and then parsed as
								// HTML at setText, so links in the resources become URLSpans.
								str = getText(R.string.tixing_Yeji1) + zzyDCL
										+ getString(R.string.tixing_Yeji2) + gdyDCL
										+ getString(R.string.tixing_Yeji3) + byDCL
										+ getText(R.string.tixing_Yeji4) + ys
										+ getString(R.string.tixing_Yeji5) + ysdz
										+ getString(R.string.tixing_Yeji6) + FYC
										+ getString(R.string.tixing_Yeji7);
							}
							
						}else{
							// An empty list shows "-" in all six slots, the same text used when
							// the result is null.
							str = getText(R.string.tixing_Yeji1) + "-"
							+ getString(R.string.tixing_Yeji2) + "-"
							+ getString(R.string.tixing_Yeji3) + "-"
							+ getText(R.string.tixing_Yeji4) + "-"
							+ getString(R.string.tixing_Yeji5) + "-"
							+ getString(R.string.tixing_Yeji6)+ "-"
							+ getString(R.string.tixing_Yeji7);
						}

					}

				} else {
					// 处理当网络异常时，业务计划那里则直接这样显示
					str = getText(R.string.tixing_Yeji1) + "-"
							+ getString(R.string.tixing_Yeji2) + "-"
							+ getString(R.string.tixing_Yeji3) + "-"
							+ getText(R.string.tixing_Yeji4) + "-"
							+ getString(R.string.tixing_Yeji5) + "-"
							+ getString(R.string.tixing_Yeji6) + "-"
							+ getString(R.string.tixing_Yeji7);
					Toast.makeText(getApplicationContext(),
							getString(R.string.networkException), Toast.LENGTH_SHORT)
							.show();				
				}
				tvyeji.setText(Html.fromHtml(str));
				// Must follow setText, since yejiLJ rewrites the spans of the text just set.
				yejiLJ();
				break;
			case 2:
				ReturnResult result2 = (ReturnResult) msg.obj;
				if (result2 != null) {
					if ("-2".equals(result2.getResultCode())) {
						// Both error codes put the server's message in the header's brackets; the
						// list field stays null so the next click reloads.
						flexFormShengRi.setName(getString(R.string.tixing_shengriBT)+ "(" +result2.getResultMessage()+")");
					}else if ("-1".equals(result2.getResultCode())) {
						flexFormShengRi.setName(getString(R.string.tixing_shengriBT)+ "(" +result2.getResultMessage()+")");
					} else {
						listShengRi = (ArrayList<ShengRiTiXingEntity>) result2.getResultObject();
						if (listShengRi.size() != 0) {
							// The header shows the row count in brackets, e.g. "(3)" for three
							// birthdays.
							flexFormShengRi.setName(getString(R.string.tixing_shengriBT)+ "(" +listShengRi.size()+")");
							srAdapter = new ShengRiTiXingAdapter(TiXingActity.this, listShengRi, lvshengri);
							lvshengri.setAdapter(srAdapter);
							srAdapter.notifyDataSetChanged();
							// Called after setAdapter because it measures rows through the list's
							// adapter; the call is reached only for non-empty lists.
							setListViewHeightBasedOnChildren(lvshengri);
						} else {
							flexFormShengRi.setName(getString(R.string.tixing_shengriBT)+ "(" +getString(R.string.NoticeTS_wushuju)+")");
						}
					}
				}else{
					flexFormShengRi.setName(getString(R.string.tixing_shengriBT)+ "(" +getString(R.string.networkException)+")");
				}

				break;
				
			case 3:

				ReturnResult result3 = (ReturnResult) msg.obj;
				if (result3 != null) {
					if ("-2".equals(result3.getResultCode())) {
						// Unlike the birthday branch, code "-2" here shows a fixed resource string
						// instead of the server message.
						flexFormFuWu.setName(getString(R.string.tixing_fuwuBT)+ "(" +getString(R.string.XuShou_WLCS)+")");
						
					} else if ("-1".equals(result3.getResultCode())) {
						flexFormFuWu.setName(getString(R.string.tixing_fuwuBT)+ "(" +result3.getResultMessage()+")");
					} else {
						listFuWu = (ArrayList<FuWuTXingEntity>) result3.getResultObject();
						if (listFuWu.size() != 0) {
							flexFormFuWu.setName(getString(R.string.tixing_fuwuBT)+ "(" +listFuWu.size()+")");
							fwAdapter = new FuWuTiXingAdapter(TiXingActity.this, listFuWu, lvfuwu);
							lvfuwu.setAdapter(fwAdapter);
							setListViewHeightBasedOnChildren(lvfuwu);
							fwAdapter.notifyDataSetChanged();
						} else {
							flexFormFuWu.setName(getString(R.string.tixing_fuwuBT)+ "(" +getString(R.string.NoticeTS_wushuju)+")");
						}
					}
				}else{
					flexFormFuWu.setName(getString(R.string.tixing_fuwuBT)+ "(" +getString(R.string.networkException)+")");
				}

				break;
			case 4:

				ReturnResult result4 = (ReturnResult) msg.obj;
				if (result4 != null) {
					if ("-2".equals(result4.getResultCode())) {
						// Code "-2" shows the network-exception text rather than the server
						// message.
						flexFormTongZhi.setName(getString(R.string.tixing_tongzhiBT)+ "(" +getString(R.string.networkException)+")");
					
					} else if ("-1".equals(result4.getResultCode())) {
						flexFormTongZhi.setName(getString(R.string.tixing_tongzhiBT)+ "(" +result4.getResultMessage()+")");
					} else {
						listTongZhi = (ArrayList<TongzhiEntity>) result4.getResultObject();
						if (listTongZhi.size() != 0) {
							flexFormTongZhi.setName(getString(R.string.tixing_tongzhiBT)+ "(" +listTongZhi.size()+")");
							tzAdapter = new TongZhiTiXingAdapter(TiXingActity.this, listTongZhi, lvtongzhi);
							lvtongzhi.setAdapter(tzAdapter);
							setListViewHeightBasedOnChildren(lvtongzhi);
							tzAdapter.notifyDataSetChanged();
						} else {
							flexFormTongZhi.setName(getString(R.string.tixing_tongzhiBT)+ "(" +getString(R.string.NoticeTS_wushuju)+")");
						}
					}
				}else{
					flexFormTongZhi.setName(getString(R.string.tixing_tongzhiBT)+ "(" +getString(R.string.networkException)+")");
				}

				break;
			case 5:
				String sJinBiaoZhun = "";
				
				ReturnResult resultone = (ReturnResult) msg.obj;
				// Only code "0" changes the report text; "-2" and "-1" show a toast, and a null
				// result changes nothing.
				if (resultone != null) {
					if ("-2".equals(resultone.getResultCode()))
					{
						String temp = getString(R.string.XuShou_WLCS);
						Toast.makeText(getApplicationContext(), temp, Toast.LENGTH_SHORT).show();
					}else if ("-1".equals(resultone.getResultCode())) {
						String temp = resultone.getResultMessage();
						Toast.makeText(getApplicationContext(), temp, Toast.LENGTH_SHORT).show();
						
					}else if ("0".equals(resultone.ResultCode)) {
						if (lsReport != null) {
							
							// Clears the old list before the field is replaced.
							lsReport.clear();

						}

						// A null result object fills every slot with "-"; an empty list leaves
						// sJinBiaoZhun as "", which then blanks the text view.
						if (resultone.getResultObject() != null) {
							lsReport = (ArrayList<GStandardReportsEntity>) resultone.getResultObject();
							if (lsReport.size() > 0) // 有数据
							{
								String ygrqfl = lsReport.get(0)
										.getsMONTHFL();
								String tdhdf = lsReport.get(0)
										.getsMONTHCOMFL();
								String xsf = lsReport.get(0)
										.getsMONTHSALEFL();
								String jbzdzzxl = lsReport.get(0)
										.getsMONTHACTION();
								String yljkybdbll = lsReport.get(0)
										.getsMONTHBLBDL();
								String ydkybdl = lsReport.get(0)
										.getsMONTHBDL();
								String ydkhlj = lsReport.get(0)
										.getsMONTHCUSTOMERNUM();
								String yyflkhs = lsReport.get(0)
										.getsMONTHOLDCUSTFL();
								String ysjqflkhs = lsReport.get(0)
										.getsMONTHOLDCUSTMUSTFL();
								String zjs = lsReport.get(0)
										.getsMONTHINTRO();
	
								String qfcjlylj = lsReport.get(0)
										.getsQFCHECK();
								String tdhdcjylj = lsReport.get(0)
										.getsCOMCHECK();
								sJinBiaoZhun = getString(R.string.tixing_jinbiazhun1)
										+ ygrqfl
										+ getString(R.string.tixing_jinbiazhun2)

										+ tdhdf
										+ getString(R.string.tixing_jinbiazhun3)

										+ xsf
										+ getString(R.string.tixing_jinbiazhun4)

										+ jbzdzzxl
										+ getString(R.string.tixing_jinbiazhun5)

										+ yljkybdbll
										+ getString(R.string.tixing_jinbiazhun6)

										+ ydkybdl
										+ getString(R.string.tixing_jinbiazhun7)

										+ ydkhlj
										+ getString(R.string.tixing_jinbiazhun8)

										+ yyflkhs
										+ getString(R.string.tixing_jinbiazhun9)

										+ ysjqflkhs
										+ getString(R.string.tixing_jinbiazhun10)

										+ zjs
										+ getString(R.string.tixing_jinbiazhun11)

										+ qfcjlylj
										+ getString(R.string.tixing_jinbiazhun12)

										+ tdhdcjylj
										+ getString(R.string.tixing_jinbiazhun13);
							}
						} else {
							String ygrqfl = "-";
							String tdhdf = "-";
							String xsf = "-";
							String jbzdzzxl = "-";
							String yljkybdbll = "-";
							String ydkybdl = "-";
							String ydkhlj = "-";
							String yyflkhs = "-";
							String ysjqflkhs = "-";
							String zjs = "-";
							String qfcjlylj = "-";
							String tdhdcjylj = "-";
							sJinBiaoZhun = getString(R.string.tixing_jinbiazhun1)
									+ ygrqfl
									+ getString(R.string.tixing_jinbiazhun2)

									+ tdhdf
									+ getString(R.string.tixing_jinbiazhun3)

									+ xsf
									+ getString(R.string.tixing_jinbiazhun4)

									+ jbzdzzxl
									+ getString(R.string.tixing_jinbiazhun5)

									+ yljkybdbll
									+ getString(R.string.tixing_jinbiazhun6)

									+ ydkybdl
									+ getString(R.string.tixing_jinbiazhun7)

									+ ydkhlj
									+ getString(R.string.tixing_jinbiazhun8)

									+ yyflkhs
									+ getString(R.string.tixing_jinbiazhun9)

									+ ysjqflkhs
									+ getString(R.string.tixing_jinbiazhun10)

									+ zjs
									+ getString(R.string.tixing_jinbiazhun11)

									+ qfcjlylj
									+ getString(R.string.tixing_jinbiazhun12)

									+ tdhdcjylj
									+ getString(R.string.tixing_jinbiazhun13);
						}
						// Full-width characters are turned into ASCII before display; see ToDBC.
						sJinBiaoZhun = ToDBC(sJinBiaoZhun);
						tvJbz.setText(Html.fromHtml(sJinBiaoZhun));

					} 
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Swaps each URLSpan that Html.fromHtml made in the performance text for a MyURLSpan, so
	 * tapping a link opens an activity inside the app. The whole rewrite is skipped if the text is
	 * not Spannable.
	 */
	public void yejiLJ() {

		// Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
		tvyeji.setMovementMethod(LinkMovementMethod.getInstance());

		CharSequence text = tvyeji.getText();

		if (text instanceof Spannable) {

			int end = text.length();

			Spannable sp = (Spannable) tvyeji.getText();

			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

			SpannableStringBuilder style = new SpannableStringBuilder(text);

			// clearSpans removes every span in the copy, including any non-link styling; only the
			// new MyURLSpans are put back.
			style.clearSpans(); // should clear old spans

			for (URLSpan url : urls) {

				MyURLSpan myURLSpan = new MyURLSpan(url.getURL());

				// Each new span takes the start and end of the URLSpan it replaces, so the
				// clickable ranges do not move.
				style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),

				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			}
			tvyeji.setText(style);
		}
	}

	/**
	 * An href of exactly "1" opens XQZBZZ_YJActivity; any other href opens XDZBZZ_YJActivity. Both
	 * pass "sign" = "tixing".
	 */
	private class MyURLSpan extends ClickableSpan {
		private String mUrl;

		MyURLSpan(String url) {
			mUrl = url;
		}

		@Override
		public void onClick(View widget) {
			if ("1".equals(mUrl)) {

				Intent intent = new Intent(TiXingActity.this, XQZBZZ_YJActivity.class);
				intent.putExtra("sign", "tixing");
				startActivity(intent);
			} else {

				Intent intent = new Intent(TiXingActity.this, XDZBZZ_YJActivity.class);
				intent.putExtra("sign", "tixing");
				startActivity(intent);
			}
		}
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Returns dm1/dm2 × 100 as text, cut (not rounded) to 5 characters when it is 6 or longer.
	 * Example: "2","3" gives 66.66666666666667, shown as "66.66"; a zero ratio gives "0.00".
	 * Callers rule out a "0" or empty denominator, and non-numeric text throws
	 * NumberFormatException.
	 */
	public String String2To(String dm1,String dm2)
	{		
		double i =Double.parseDouble(dm1)/Double.parseDouble(dm2);
		String b=String.valueOf(i*100);
		if("0.0".equals(b))
		{
			b="0.00";
		}else if(b.length()>=6)
		{
			b=b.substring(0,5);
		}
		return b;
	}
	/**
	 * Makes a ListView tall enough for all its rows by adding up each row's measured height. Each
	 * row is inflated through getView with no recycled view and measured with unspecified size (0,
	 * 0).
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) 
	{
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) 
	    {
	            return;
	    }
	            int totalHeight = 0;
	            for (int i = 0, len = listAdapter.getCount(); i < len; i++) 
	            {
	                View listItem = listAdapter.getView(i, null, listView);
	                listItem.measure(0, 0);
	                totalHeight += listItem.getMeasuredHeight();
	            }
	            
	            ViewGroup.LayoutParams params = listView.getLayoutParams();
	            // Adds one divider between each pair of rows. Example: three rows of 40 px with a
	            // 1 px divider give 120 + 2 = 122.
	            params.height = totalHeight	+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
	            ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);

	            listView.setLayoutParams(params);
	 }
	/**
	 * Dismisses only when the activity is not finishing and the dialog is showing, so it is
	 * harmless to call when no dialog is open.
	 */
	public void dismissDialog()
	{
		if( !isFinishing())
		{
			if( myDialog != null )
			{
				if( myDialog.isShowing())
				{
					myDialog.dismiss();
				}
			}
		}
	}
	

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Acts on key-down only, so the matching key-up does not call dismiss a second time.
			if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN )
			{
				dismissDialog();
			}
			// Returning false leaves the key event unconsumed, so other handlers still receive it.
			return false;
		}
	};
	
	/**
	 * Does not call super, so the Activity's default key-down handling is skipped for every key;
	 * returning false reports the key as not handled.
	 */
	@Override
	public  boolean onKeyDown(int keyCode, KeyEvent event) 
	 {
		 return false;
	 } 
	
	/**
	 * Converts full-width characters to half-width ASCII. U+3000 (12288) becomes a normal space,
	 * and U+FF01 to U+FF5E are shifted down by 65248 to ASCII 33 to 126; for example, full-width
	 * 'Ａ' (65313) becomes 'A' (65).
	 */
	public  String ToDBC(String input) {  
		char[] c = input.toCharArray();   
		for (int i = 0; i< c.length; i++) 
		{    
			if (c[i] == 12288) //全角空格   
			{      
				c[i] = (char) 32;       
				continue;     
			}   	
	        

			// Both bounds are strict, so 65281 to 65374 are converted and any other character is
			// left unchanged.
			if (c[i]> 65280&& c[i] < 65375)       //全角字符变成半角字符        
				c[i] = (char) (c[i] - 65248);       
		}
		return new String(c); 
	}
	
}
