/*
 * Builds one collapsible menu section: a title bar for the given parent menu and, below it, a
 * hidden list of buttons for its permitted child menus. Clicking the title either opens the
 * parent's own target or toggles the list, and modules "01", "08", "18" and "28" ask for a second
 * password before the list opens. Clicking a child button opens that menu through
 * SrxPubMenuUIActivity. Two static fields are shared by every section, so one child button is
 * tracked as selected and one list as expanded across the whole menu. Pixel sizes are scaled by
 * PadConfigInfo's density divisor, read while the views are built.
 */
package com.sylevel.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.SrxPubMenuUIActivity;
import com.sylevel.bussiness.sys.Menu;
import com.sylevel.bussiness.sys.SysEmpuser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PleadUC extends RelativeLayout {
	private Context context = null;
	private TextView tvPleadName;
	private Button btnMenuName;
	private Menu _Menu;
	private List<Menu> _MenuChildList;

	private RelativeLayout rlTop;
	private RelativeLayout rlItemCtr;

	/**
	 * Shared by all instances: the child button last selected, which is kept disabled and
	 * highlighted until a later click restores it.
	 */
	private static View btnSelectCtr = null;
	/**
	 * Shared by all instances: the item list toggled most recently, hidden when another section's
	 * title is clicked.
	 */
	private static RelativeLayout _RelativeLayout = null;

	public PleadUC(Context context, List<Menu> mData, Menu _Menu) {
		super(context);
		this.context = context;
		this._Menu = _Menu;
		this._MenuChildList = new ArrayList<Menu>();
		// A menu joins this section when its first two characters equal the parent's code, its
		// code is longer, and isRight() is true; for parent "08", both "0801" and "080102" join.
		// Every module code must be at least two characters, or substring throws.
		for (Menu mod : mData) {
			String sModule_pri = mod.getModule();
			if (sModule_pri.substring(0, 2).equals(_Menu.getModule())
					&& sModule_pri.length() > _Menu.getModule().length()
					&& mod.isRight()) {
				this._MenuChildList.add(mod);
			}
		}
		// Runs after the child list is filled, because building the item list reads it.
		initControl();
	}

	/**
	 * 初始化本系统菜单
	 */
	private void initControl() {
		RelativeLayout.LayoutParams parmMainCtr = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(parmMainCtr);

		initTopTeamInfo();
	}

	/**
	 * 初始化顶部菜单标题区域
	 */
	private void initTopTeamInfo() {
		// The title bar is built only when the menu has its own URL or at least one child;
		// otherwise the section adds no views.
		if (!StringUtil.isNullOrEmpty(this._Menu.getMenuURL())
				|| this._MenuChildList.size() > 0) {
			rlTop = new RelativeLayout(context);
			// Id 100 anchors the item list, which is placed BELOW it, and seeds its ids: list 100
			// * 100 = 10000, items 10000 * 1000 + i.
			rlTop.setId(100);
			this.addView(rlTop);
			// The 60 is scaled by the density divisor; at densityDpi 240 the divisor is 1.5,
			// giving 90 px.
			RelativeLayout.LayoutParams parmTopRL = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, (int) (60 * PadConfigInfo
							.getDensity_divisor()));
			parmTopRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			parmTopRL.addRule(RelativeLayout.ALIGN_PARENT_TOP);

			tvPleadName = new TextView(context);
			RelativeLayout.LayoutParams parmTopPleadName = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			parmTopPleadName.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			parmTopPleadName.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			parmTopPleadName.setMargins(5, 15, 0, 0);
			tvPleadName.setLines(1);
			tvPleadName.setTextColor(getResources().getColor(
					R.color.main_content));
			tvPleadName.setTextSize(20);
			tvPleadName.setText(this._Menu.getMenuName());
			tvPleadName.setLayoutParams(parmTopPleadName);

			rlTop.addView(tvPleadName);
			rlTop.setBackgroundResource(R.color.title_menu_color);
			rlTop.setLayoutParams(parmTopRL);

			// A null result means there are no children, so the title is styled as a plain
			// heading: transparent background and bold title color.
			rlItemCtr = initItemList(rlTop.getId());
			if (rlItemCtr != null) {
				rlItemCtr.setVisibility(View.GONE);
			} else {
				rlTop.setBackgroundResource(R.color.trans);
				tvPleadName.setTextColor(getResources().getColor(
						R.color.title_text_color));
				tvPleadName.getPaint().setFakeBoldText(true);
			}

			// 事件，用于显示信息
			rlTop.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					// A menu with its own URL opens directly; the previous selection is re-enabled
					// and recolored, but btnSelectCtr still points to it.
					if (!StringUtil.isNullOrEmpty(_Menu.getMenuURL())) {
						if (btnSelectCtr != null) {
							btnSelectCtr.setEnabled(true);
							if (btnSelectCtr instanceof Button) {
								// 恢复
								((Button) btnSelectCtr)
										.setTextColor(getResources().getColor(
												R.color.main_content));
							}
						}
						SrxPubMenuUIActivity._instance
								.setOpenActivity(_Menu);
					} else { // 非叶子则展开子结点
						// Hides the list that another section expanded, so only one section's
						// items are visible.
						if (_RelativeLayout != null
								&& !_RelativeLayout.equals(rlItemCtr)) {
							_RelativeLayout.setVisibility(View.GONE);
						}
						if (rlItemCtr != null) {
							if (rlItemCtr.getVisibility() == View.GONE) {
								// For these modules the list is shown only after the second
								// password matches; any other module toggles straight away.
								if ("01".equals(_Menu.getModule())
										|| "08".equals(_Menu.getModule())
										|| "18".equals(_Menu.getModule())
										|| "28".equals(_Menu.getModule())) {
									LayoutInflater inflater = ((Activity) context)
											.getLayoutInflater();
									View layout = inflater
											.inflate(
													R.layout.passwordsecond,
													(ViewGroup) findViewById(R.id.dialog));

									final EditText txtPassWord = (EditText) layout
											.findViewById(R.id.pwdsecond);
									new AlertDialog.Builder(context)
											.setTitle("请填写二次密码验证!")
											.setView(layout)
											.setPositiveButton(
													"确定",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															// The check runs only on non-blank input; blank
															// input shows a toast and leaves the list hidden.
															if (!StringUtil
																	.isNullOrEmpty(txtPassWord
																			.getText()
																			.toString()
																			.trim())) {
																// 二次密码验证
																try {
																	// The untrimmed text is hashed, although the blank
																	// test trims it, and lower-cased to match the stored
																	// getPassWord1 value.
																	String pwd = SrxUtil
																			.md5Digest(
																					txtPassWord
																							.getText()
																							.toString())
																			.toLowerCase();
																	String passWord = SysEmpuser
																			.getLoginUser()
																			.getPassWord1();
																	// Returning here skips the mShowing change, so the
																	// dialog closes as usual.
																	if (StringUtil
																			.isNullOrEmpty(passWord)) {
																		Toast.makeText(
																				context,
																				"请重新设置二次密码！",
																				Toast.LENGTH_LONG)
																				.show();
																		return;
																	}
																	// On a match the list opens; on a mismatch a second
																	// alert is shown and the password dialog stays up
																	// for another try.
																	if (pwd.equals(passWord)) {
																		rlItemCtr
																				.setVisibility(View.VISIBLE);
																		try {
																			Field field = dialog
																					.getClass()
																					.getSuperclass()
																					.getDeclaredField(
																							"mShowing");
																			field.setAccessible(true);
																			// 将mShowing变量设为true，使对话框可以正常关闭
																			field.set(
																					dialog,
																					true);
																		} catch (Exception e) {
																			e.printStackTrace();
																		}
																		InputMethodManager imm = (InputMethodManager) context
																				.getSystemService(Context.INPUT_METHOD_SERVICE);
																		imm.hideSoftInputFromWindow(
																				txtPassWord
																						.getWindowToken(),
																				0);
																	} else {
																		new AlertDialog.Builder(
																				context)
																				.setTitle(
																						"密码不正确!")
																				.setMessage(
																						"密码不正确!")
																				.create()
																				.show();
																		try {
																			Field field = dialog
																					.getClass()
																					.getSuperclass()
																					.getDeclaredField(
																							"mShowing");
																			field.setAccessible(true);
																			// 将mShowing变量设为false，使对话框保持打开
																			field.set(
																					dialog,
																					false);
																		} catch (Exception e) {
																			e.printStackTrace();
																		}
																		InputMethodManager imm = (InputMethodManager) context
																				.getSystemService(Context.INPUT_METHOD_SERVICE);
																		imm.hideSoftInputFromWindow(
																				txtPassWord
																						.getWindowToken(),
																				0);
																	}
																} catch (Exception e) {
																	// Any failure during hashing or the user lookup is
																	// printed and ignored, and the list stays hidden.
																	e.printStackTrace();
																}
															} else {
																Toast.makeText(
																		context,
																		"二次验证密码为空！",
																		Toast.LENGTH_LONG)
																		.show();
															}
														}
													})
											.setNegativeButton(
													"取消",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															try {
																Field field = dialog
																		.getClass()
																		.getSuperclass()
																		.getDeclaredField(
																				"mShowing");
																field.setAccessible(true);
																// 将mShowing变量设为true，使对话框可以正常关闭
																field.set(
																		dialog,
																		true);
															} catch (Exception e) {
																e.printStackTrace();
															}
														}
													}).show();
								} else {
									rlItemCtr.setVisibility(View.VISIBLE);
								}
							} else {
								rlItemCtr.setVisibility(View.GONE);
							}
						}
						// Recorded even when this click collapses the list, so a later click
						// elsewhere hides it again.
						_RelativeLayout = rlItemCtr;

					}

				}
			});
		}
	}

	/**
	 * 初始化叶子结点
	 * 
	 * @param iRelativeId
	 *            父结点ID
	 * @return 子菜单容器，没有子菜单时返回 null
	 */
	private RelativeLayout initItemList(int iRelativeId) {
		// Returns null when there are no children; initTopTeamInfo uses that to pick the leaf
		// styling.
		if (this._MenuChildList != null && this._MenuChildList.size() > 0) {
			// 叶子列表主要放节点
			RelativeLayout rlItem = new RelativeLayout(context);
			int iId = iRelativeId * 100;
			rlItem.setId(iId);
			this.addView(rlItem);
			RelativeLayout.LayoutParams parmItemRL = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			parmItemRL.addRule(RelativeLayout.BELOW, iRelativeId);
			parmItemRL.addRule(RelativeLayout.ALIGN_LEFT, iRelativeId);
			rlItem.setBackgroundResource(R.color.menu_qy_color);
			rlItem.setLayoutParams(parmItemRL);

			// 增加每个具体步骤信息
			int iStepItemId = rlItem.getId() * 1000;
			// Counts children so each one gets id iStepItemId + i and is placed below the previous
			// one; the third child (i = 2) goes below id 10000001.
			int i = 0;
			for (Menu mod : this._MenuChildList) {
				RelativeLayout rlStepItem = initStepItem(mod);
				RelativeLayout.LayoutParams parmStepItemRL = (RelativeLayout.LayoutParams) rlStepItem
						.getLayoutParams();
				if (i == 0) {
					parmStepItemRL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					parmStepItemRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					parmStepItemRL.setMargins(0, 3, 0, 0);
				} else {
					parmStepItemRL.addRule(RelativeLayout.BELOW, iStepItemId
							+ i - 1);
					parmStepItemRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				}
				rlStepItem.setId(iStepItemId + i);
				rlItem.addView(rlStepItem);
				i++;
			}
			return rlItem;
		} else {
			return null;
		}
	}

	/**
	 * 初始化叶子结点具体信息,具体叶子结点
	 * 
	 * @param mod
	 *            叶子信息
	 * @return 叶子结点的布局
	 */
	private RelativeLayout initStepItem(final Menu mod) {
		RelativeLayout rlStepItem = new RelativeLayout(context);
		RelativeLayout.LayoutParams parmItemRL = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		rlStepItem.setLayoutParams(parmItemRL);

		// 步骤标题
		RelativeLayout.LayoutParams parmItemRL_1 = new RelativeLayout.LayoutParams(
				(int) (300 * PadConfigInfo.getDensity_divisor()),
				(int) (45 * PadConfigInfo.getDensity_divisor()));
		parmItemRL_1.setMargins(10, 0, 0, 0);
		btnMenuName = new Button(context);
		btnMenuName.setGravity(Gravity.NO_GRAVITY);
		btnMenuName.setTextSize(18);
		btnMenuName.setLayoutParams(parmItemRL_1);
		rlStepItem.addView(btnMenuName);
		btnMenuName.setText(mod.getMenuName());

		// 按菜单层级缩进
		int iModuleLength = mod.getModule().length() - 2;
		// Indents by module depth: code "0801" gives (4 - 2) / 2 = 1 level and 20 px of padding,
		// while "080102" gives 2 levels and 40 px.
		iModuleLength = iModuleLength / 2;
		btnMenuName.setPadding(iModuleLength * 20, 10, 0, 0);
		btnMenuName.setTextColor(getResources().getColor(R.color.main_content));
		btnMenuName.setBackgroundResource(R.color.trans);

		// 点击事件
		if (!StringUtil.isNullOrEmpty(mod.getMenuURL())) {
			// Children without a URL get no listener and do nothing when clicked.
			btnMenuName.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (btnSelectCtr != null) {
						// Clicking a child whose flag is "0" or "2" leaves the prior selection
						// disabled. Its color is reset, and a "2" click colors it again in the
						// following steps.
						if (!"0".equals(mod.MenuFlag)
								&& !"2".equals(mod.MenuFlag)) {
							btnSelectCtr.setEnabled(true); // 恢复
						}
						if (btnSelectCtr instanceof Button) {
							// 恢复
							((Button) btnSelectCtr).setTextColor(getResources()
									.getColor(R.color.main_content));
						}
					}
					// Only children whose flag is neither "0" nor "2" become the shared selection,
					// so they cannot be clicked again until another selection re-enables them.
					if (!"0".equals(mod.MenuFlag)
							&& !"2".equals(mod.MenuFlag)) {
						btnSelectCtr = v;
						btnSelectCtr.setEnabled(false);
					}

					// 向Activity发送消息
					if (btnSelectCtr instanceof Button
							&& !"0".equals(mod.MenuFlag)) {
						((Button) btnSelectCtr)
								.setTextColor(getResources().getColor(
										R.color.menu_text_select_color));
					}
					// Always runs, whatever the flag, so every child with a URL opens its target.
					SrxPubMenuUIActivity._instance
							.setOpenActivity(mod);
				}
			});
		}
		return rlStepItem;
	}
}
