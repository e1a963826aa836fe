package com.sylevel.activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.glbk.HuoDongJianChaBean;
import com.sylevel.interfaces.OrgInterfaces;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that lists the rows in list_cx as two-part rows, one row per HuoDongJianChaBean. Which
 * columns a row shows depends on strs_cjr_OrgNum.
 */
public class GLHuoDongJianChaActivity extends SrxPubUIActivity implements OrgInterfaces {

	/**
	 * Backs the adapter. getCount reports its size and getView reads it by position, so each
	 * position handed to getView must be a valid index here.
	 */
	private List<HuoDongJianChaBean> list_cx = new ArrayList<HuoDongJianChaBean>();

	/**
	 * getView appends the second inflated part of each row it binds. It appends on every bind,
	 * including binds of recycled rows, so the same view can appear here several times.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * Chooses the column set in getView. "1", "2", "3" and "4" each show one group of fields. Any
	 * other value, including the initial "", takes the last branch, which shows every group.
	 */
	private String strs_cjr_OrgNum = "";
	/**
	 * Read once, when the activity object is constructed, so SysEmpuser.getLoginUser() must
	 * already return a user at that point.
	 */
	private String empid = SysEmpuser.getLoginUser().getEmpId();

	/**
	 * Checkbox state keyed by list position. A missing key means unchecked. Because the key is the
	 * position, entries stay tied to positions, not to beans.
	 */
	private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();

	/**
	 * Adapter for list_cx. It builds each row from two layouts placed side by side and fills or
	 * hides cells according to strs_cjr_OrgNum.
	 */
	class GLHuoDongJianChaScrollListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// An empty list_cx gives zero rows, so getView is never called for it.
			return list_cx.size();
		}

		@Override
		public Object getItem(int position) {
			// Always null. getView reads beans straight from list_cx instead of going through this
			// method.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			LinearLayout view = new LinearLayout(getApplicationContext());
			view.setOrientation(LinearLayout.HORIZONTAL);
			// Only a fresh row inflates the two layouts. A recycled convertView is assumed to be a
			// LinearLayout built here, and the cast below depends on that.
			if (convertView == null) {
				// attachToRoot is false, so the inflated part is not added to the list itself. It
				// is added to the row LinearLayout just below.
				View view_gd = getLayoutInflater()
						.inflate(
								R.layout.gl_huodongjiancha_gd_item,
								parent,
								false);
				View view_hd = getLayoutInflater()
						.inflate(
								R.layout.gl_huodongjiancha_hd_item,
								parent,
								false);
				// Order matters. The gd part becomes child 0 and the hd part child 1, and the
				// getChildAt(1) call at the end of getView relies on that.
				view.addView(view_gd);
				view.addView(view_hd);
			} else {
				view = (LinearLayout) convertView;
			}

			// The holder is stored in the row's tag and built only once per row view. findViewById
			// searches both inflated parts, so each id must exist in one of the two layouts.
			// Otherwise that holder field stays null, and the first setText or setVisibility on it
			// throws NullPointerException.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
				holder.xh = (TextView) view.findViewById(R.id.xh);
				holder.fgsname = (TextView) view.findViewById(R.id.gl_hdjc_fgongsi);
				holder.zxzname = (TextView) view.findViewById(R.id.gl_hdjc_zxz);
				holder.zzname = (TextView) view.findViewById(R.id.gl_hdjc_zhongzhi);
				holder.quname = (TextView) view.findViewById(R.id.gl_hdjc_qu);
				holder.buname = (TextView) view.findViewById(R.id.gl_hdjc_bu);
				holder.zuname = (TextView) view.findViewById(R.id.gl_hdjc_zu);
				holder.username = (TextView) view.findViewById(R.id.gl_hdjc_ren);
				holder.empid = (TextView) view.findViewById(R.id.gl_hdjc_gh);
				holder.fwdate = (TextView) view.findViewById(R.id.gl_hdjc_fwdate);
				holder.fwxs = (TextView) view.findViewById(R.id.gl_hdjc_fwxingshi);
				holder.fwzt = (TextView) view.findViewById(R.id.gl_hdjc_fwzhuangtai);
				holder.fwnr = (TextView) view.findViewById(R.id.gl_hdjc_fwneirong);
				holder.khname = (TextView) view.findViewById(R.id.gl_hdjc_khname);
				holder.khsex = (TextView) view.findViewById(R.id.gl_hdjc_khsex);
				holder.khlaiyuan = (TextView) view.findViewById(R.id.gl_hdjc_khlaiyuan);
				holder.jtphone = (TextView) view.findViewById(R.id.gl_hdjc_homephone);
				holder.khphone = (TextView) view.findViewById(R.id.gl_hdjc_phone);
				holder.dwphone = (TextView) view.findViewById(R.id.gl_hdjc_dwphone);
				holder.khfenlei = (TextView) view.findViewById(R.id.gl_hdjc_xdcckhfl);
				holder.cxjykhfl = (TextView) view.findViewById(R.id.gl_hdjc_cxjykhfl);
				holder.bdh = (TextView) view.findViewById(R.id.gl_hdjc_bdid);
				holder.bdfenlei = (TextView) view.findViewById(R.id.gl_hdjc_bdfenlei);
				holder.iszgpf = (TextView) view.findViewById(R.id.gl_hdjc_isxyzgpeifang);
				holder.iskhjlyx = (TextView) view.findViewById(R.id.gl_hdjc_iskhjlyx);
				holder.khqkjl = (TextView) view.findViewById(R.id.gl_hdjc_khqkjl);
				holder.zgwqcjbs = (TextView) view.findViewById(R.id.gl_hdjc_iszgwqcj);
				holder.buwqcjbs = (TextView) view.findViewById(R.id.gl_hdjc_isbuwqcj);
				holder.zgwqcjjl = (TextView) view.findViewById(R.id.gl_hdjc_zgwqcjjielun);
				holder.buwqcjjl = (TextView) view.findViewById(R.id.gl_hdjc_buwqcjjielun);
				holder.zgwqsfpf = (TextView) view.findViewById(R.id.gl_hdjc_iszgwqpeifang);
				holder.buwqcjr = (TextView) view.findViewById(R.id.gl_hdjc_buwqcjren);
				holder.zgwqcjbz = (TextView) view.findViewById(R.id.gl_hdjc_zgwqcjbeizhu);
				holder.buwqcjbz = (TextView) view.findViewById(R.id.gl_hdjc_buwqcjbeizhu);
				holder.zgwqcjdate = (TextView) view.findViewById(R.id.gl_hdjc_zgwqcjdate);
				holder.buwqcjdate = (TextView) view.findViewById(R.id.gl_hdjc_buwqcjdate);
				holder.zznqcjbs = (TextView) view.findViewById(R.id.gl_hdjc_iszznqcj);
				holder.fgsnqcjbs = (TextView) view.findViewById(R.id.gl_hdjc_isfgsnqcj);
				holder.zznqcjjl = (TextView) view.findViewById(R.id.gl_hdjc_zznqcjjielun);
				holder.fgsnqcjjl = (TextView) view.findViewById(R.id.gl_hdjc_fgsnqcjjielun);
				holder.zznqcjbz = (TextView) view.findViewById(R.id.gl_hdjc_zznqcjbeizhu);
				holder.fgsnqcjbz = (TextView) view.findViewById(R.id.gl_hdjc_fgsnqcjbeizhu);
				holder.zznqcjdate = (TextView) view.findViewById(R.id.gl_hdjc_zznqcjdate);
				holder.fgsnqcjdate = (TextView) view.findViewById(R.id.gl_hdjc_fgsnqcjdate);
				holder.zznqcjr = (TextView) view.findViewById(R.id.gl_hdjc_zznqcjren);
				holder.fgsnqcjr = (TextView) view.findViewById(R.id.gl_hdjc_fgsnqcjren);
				holder.islock = (TextView) view.findViewById(R.id.gl_hdjc_issuoding);
				holder.isqjmq = (TextView) view.findViewById(R.id.gl_hdjc_isqjmanqi);
				holder.jfleixing = (TextView) view.findViewById(R.id.gl_hdjc_jfleixing);
				holder.bdzt = (TextView) view.findViewById(R.id.gl_hdjc_bdzhuangtai);
				holder.bzqbs = (TextView) view.findViewById(R.id.gl_hdjc_bzqbiaoshi);
				holder.sczgnqcjsj = (TextView) view.findViewById(R.id.gl_hdjc_sczgwqcjsj);
				holder.scbunqcjsj = (TextView) view.findViewById(R.id.gl_hdjc_scbuwqcjsj);
				holder.sczznqcjsj = (TextView) view.findViewById(R.id.gl_hdjc_sczznqcjsj);
				holder.scfgsnqcjsj = (TextView) view.findViewById(R.id.gl_hdjc_scfgsnqcjsj);
				holder.signTime = (TextView) view.findViewById(R.id.gl_hdjc_signtime);
				holder.signAddress = (TextView) view.findViewById(R.id.gl_hdjc_signaddress);
				holder.signReason = (TextView) view.findViewById(R.id.gl_hdjc_signreason);
				holder.view = (View) view.findViewById(R.id.view);

				view.setTag(holder);
			}

			// Set on every bind because a recycled row keeps its checkbox from the previous
			// position. The containsKey test makes untouched positions read as unchecked, where a
			// bare get would unbox null.
			holder.checkBox.setChecked(map.containsKey(position)&&(map.get(position)));

			// Row numbers are 1-based: position 0 shows "1" and position 9 shows "10".
			holder.xh.setText(position + 1 + "");
			// The six org-name cells get text here but are hidden just below, and no branch
			// reveals them again. Only username and empid are shown after the branches.
			holder.fgsname.setText(list_cx.get(position).getORGSHORTNAME5());
			holder.zxzname.setText(list_cx.get(position).getORGSHORTNAME4());
			holder.zzname.setText(list_cx.get(position).getORGSHORTNAME3());
			holder.quname.setText(list_cx.get(position).getORGSHORTNAME2());
			holder.buname.setText(list_cx.get(position).getORGSHORTNAME1());
			holder.zuname.setText(list_cx.get(position).getORGSHORTNAME());
			holder.username.setText(list_cx.get(position).getUSERNAME());
			holder.empid.setText(list_cx.get(position).getEMPID());
			holder.fwdate.setText(list_cx.get(position).getMOD_DATE());
			holder.signTime.setText(list_cx.get(position).getSIGNTIME());
			holder.signAddress.setText(list_cx.get(position).getSIGNADDRESS());
			holder.signReason.setText(list_cx.get(position).getNOSIGNREASON());

			// Reset every optional cell to GONE before branching. A recycled row may still carry
			// the visibility from an earlier bind or from a different strs_cjr_OrgNum, and each
			// branch below only turns cells on, never off.
			holder.fgsname.setVisibility(View.GONE);
			holder.zxzname.setVisibility(View.GONE);
			holder.zzname.setVisibility(View.GONE);
			holder.quname.setVisibility(View.GONE);
			holder.buname.setVisibility(View.GONE);
			holder.zuname.setVisibility(View.GONE);
			holder.username.setVisibility(View.GONE);
			holder.empid.setVisibility(View.GONE);
			holder.fwdate.setVisibility(View.GONE);
			holder.fwxs.setVisibility(View.GONE);
			holder.fwzt.setVisibility(View.GONE);
			holder.fwnr.setVisibility(View.GONE);
			holder.signTime.setVisibility(View.GONE);
			holder.signAddress.setVisibility(View.GONE);
			holder.signReason.setVisibility(View.GONE);
			holder.khname.setVisibility(View.GONE);
			holder.khsex.setVisibility(View.GONE);
			holder.khlaiyuan.setVisibility(View.GONE);
			holder.jtphone.setVisibility(View.GONE);
			holder.khphone.setVisibility(View.GONE);
			holder.dwphone.setVisibility(View.GONE);
			holder.khfenlei.setVisibility(View.GONE);
			holder.cxjykhfl.setVisibility(View.GONE);
			holder.bdh.setVisibility(View.GONE);
			holder.bdfenlei.setVisibility(View.GONE);
			holder.iszgpf.setVisibility(View.GONE);
			holder.iskhjlyx.setVisibility(View.GONE);
			holder.khqkjl.setVisibility(View.GONE);
			holder.zgwqcjbs.setVisibility(View.GONE);
			holder.buwqcjbs.setVisibility(View.GONE);
			holder.zgwqcjjl.setVisibility(View.GONE);
			holder.buwqcjjl.setVisibility(View.GONE);
			holder.zgwqsfpf.setVisibility(View.GONE);
			holder.buwqcjr.setVisibility(View.GONE);
			holder.zgwqcjbz.setVisibility(View.GONE);
			holder.buwqcjbz.setVisibility(View.GONE);
			holder.zgwqcjdate.setVisibility(View.GONE);
			holder.buwqcjdate.setVisibility(View.GONE);
			holder.zznqcjbs.setVisibility(View.GONE);
			holder.fgsnqcjbs.setVisibility(View.GONE);
			holder.zznqcjjl.setVisibility(View.GONE);
			holder.fgsnqcjjl.setVisibility(View.GONE);
			holder.sczgnqcjsj.setVisibility(View.GONE);
			holder.scbunqcjsj.setVisibility(View.GONE);
			holder.sczznqcjsj.setVisibility(View.GONE);
			holder.scfgsnqcjsj.setVisibility(View.GONE);
			holder.zznqcjbz.setVisibility(View.GONE);
			holder.fgsnqcjbz.setVisibility(View.GONE);
			holder.zznqcjdate.setVisibility(View.GONE);
			holder.fgsnqcjdate.setVisibility(View.GONE);
			holder.zznqcjr.setVisibility(View.GONE);
			holder.fgsnqcjr.setVisibility(View.GONE);
			holder.islock.setVisibility(View.GONE);
			holder.isqjmq.setVisibility(View.GONE);
			holder.jfleixing.setVisibility(View.GONE);
			holder.bdzt.setVisibility(View.GONE);
			holder.bzqbs.setVisibility(View.GONE);

			// Mode "1": the shared service, customer and policy cells plus the zgwq group
			// (zgwqcjbs, zgwqcjjl, zgwqsfpf, zgwqcjbz, zgwqcjdate). The shared part is repeated
			// word for word in all five branches, so a change to it must be made in each one.
			if ("1".equals(strs_cjr_OrgNum)) {
				// Pattern used for every coded field: look the raw value up in the named SysCode
				// table, show its trimmed description, and show an empty cell when the lookup
				// returns null.
				SysCode syscode = SysCode.getCode("FIN_WQDYY", list_cx.get(position).getNOSIGNREASON());
				if (syscode != null) {
					holder.signReason.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.signReason.setText("");
				}
				// The address is copied into a final local at bind time, so a tap toasts the
				// address of the bean this row was bound to.
				final String sAddress = list_cx.get(position).getSIGNADDRESS();
				holder.signAddress.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), sAddress, Toast.LENGTH_SHORT).show();
					}
				});
				syscode = SysCode.getCode("FIN_FWXS_FLAG", list_cx.get(position).getFWXS());
				if (syscode != null) {
					holder.fwxs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwxs.setText("");
				}
				syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", list_cx.get(position).getSERVICESTATE());
				if (syscode != null) {
					holder.fwzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwzt.setText("");
				}
				// Service content is a list of codes. A null FWNR skips this block entirely.
				if (list_cx.get(position).getFWNR() != null) {
					// The separator is the full-width comma "，", not the ASCII ",". A value joined
					// with ASCII commas stays one token, is looked up as a single code, and is
					// dropped if no code matches.
					String[] s_shuzu = list_cx.get(position).getFWNR().split("，");
					// Shared field, replaced here before each use, so nothing carries over from
					// the previous row.
					slist = new StringBuffer();
					for (int i = 0; i < s_shuzu.length; i++) {
						// Tokens with no matching code are skipped silently. They add neither text
						// nor a separator.
						syscode = SysCode.getCode("MGT_SERVERSTEPS_FWNR", s_shuzu[i]);
						if (syscode != null) {
							slist.append(syscode.getCodeDesc().toString());
							// Code "8" also carries free text from FWNRQT, joined with "_". For
							// example, tokens "1，8" whose descriptions are A and B, with FWNRQT
							// "x", build "A、B_x、".
							if ("8".equals(s_shuzu[i])) {
								slist.append("_" + list_cx.get(position).getFWNRQT());
							}
							// Each matched code ends with "、", so the built text always has
							// exactly one trailing separator when it is non-empty.
							slist.append("、");
						}
					}
					// The length is zero only when no token matched. Skipping the block then also
					// avoids substring(0, -1).
					if (slist.toString().length() > 0) {
						// Drops the one trailing "、": "A、B_x、" becomes "A、B_x". The result is
						// copied into a final local so the tap toast shows the same text.
						final String sfwnr = slist.toString().substring(0, slist.toString().length() - 1);
						holder.fwnr.setText(sfwnr);
						holder.fwnr.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(getApplicationContext(), sfwnr, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				syscode = SysCode.getCode("FIN_XContacts_Sex", list_cx.get(position).getSEX());
				if (syscode != null) {
					holder.khsex.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khsex.setText("");
				}
				holder.khname.setText(list_cx.get(position).getCUSTNAME());
				syscode = SysCode.getCode("FIN_KHLY", list_cx.get(position).getKHLY());
				if (syscode != null) {
					holder.khlaiyuan.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khlaiyuan.setText("");
				}
				holder.jtphone.setText(list_cx.get(position).getPHONE());
				holder.khphone.setText(list_cx.get(position).getMOBILEPHONE());
				holder.dwphone.setText(list_cx.get(position).getDWDH());
				syscode = SysCode.getCode("FIN_XDCHKHFL_FLAG", list_cx.get(position).getCUSTTYPE());
				if (syscode != null) {
					holder.khfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_CXJYKHFL_FLAG", list_cx.get(position).getCXJYKHFL());
				if (syscode != null) {
					holder.cxjykhfl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.cxjykhfl.setText("");
				}
				holder.bdh.setText(list_cx.get(position).getBDH());
				syscode = SysCode.getCode("FIN_BDTYPE_FLAG", list_cx.get(position).getBDTYPE());
				if (syscode != null) {
					holder.bdfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_SFPF_CODE", list_cx.get(position).getSFXYZGPF());
				if (syscode != null) {
					holder.iszgpf.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iszgpf.setText("");
				}
				syscode = SysCode.getCode("MGT_SERVERSTEPS_KHLJSFYX", list_cx.get(position).getKHLJSFYX());
				if (syscode != null) {
					holder.iskhjlyx.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iskhjlyx.setText("");
				}
				holder.khqkjl.setText(list_cx.get(position).getKHQKJL());
				// Unlike the address toast, this handler reads list_cx when tapped, using the
				// captured position. It shows whatever bean is at that position at tap time, so
				// the position must still be in range then.
				holder.khqkjl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getKHQKJL(), Toast.LENGTH_SHORT).show();
					}
				});
				// The *bs flags in every branch use the FIN_CHECK_FLAG table and the *jl
				// conclusions use FIN_WQCJJL_CODE. Keep the tables matched if a group is added.
				syscode = SysCode.getCode("FIN_CHECK_FLAG", list_cx.get(position).getZGWQCJBS());
				if (syscode != null) {
					holder.zgwqcjbs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zgwqcjbs.setText("");
				}
				syscode = SysCode.getCode("FIN_WQCJJL_CODE", list_cx.get(position).getZGWQCJJL());
				if (syscode != null) {
					holder.zgwqcjjl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zgwqcjjl.setText("");
				}
				syscode = SysCode.getCode("FIN_SFPF_CODE", list_cx.get(position).getZGWQSFPF());
				if (syscode != null) {
					holder.zgwqsfpf.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zgwqsfpf.setText("");
				}
				holder.zgwqcjbz.setText(list_cx.get(position).getZGWQCJBZ());
				holder.zgwqcjdate.setText(list_cx.get(position).getZGWQCJSJ());

				syscode = SysCode.getCode("FIN_ISLOCK_FLAG", list_cx.get(position).getISLOCK());
				if (syscode != null) {
					holder.islock.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.islock.setText("");
				}
				syscode = SysCode.getCode("FIN_ISPAYEND_FLAG", list_cx.get(position).getISPAYEND());
				if (syscode != null) {
					holder.isqjmq.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.isqjmq.setText("");
				}
				syscode = SysCode.getCode("FIN_PAYINTV_FLAG", list_cx.get(position).getPAYINTV());
				if (syscode != null) {
					holder.jfleixing.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.jfleixing.setText("");
				}
				syscode = SysCode.getCode("FIN_CONTSTATE_FLAG", list_cx.get(position).getCONTSTATE());
				if (syscode != null) {
					holder.bdzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdzt.setText("");
				}
				holder.bzqbs.setText(list_cx.get(position).getBZQBS());

				// Reveal only the cells this mode filled. Cells left GONE keep whatever text they
				// held from an earlier bind, but it is not visible.
				holder.fwdate.setVisibility(View.VISIBLE);
				holder.fwxs.setVisibility(View.VISIBLE);
				holder.fwzt.setVisibility(View.VISIBLE);
				holder.fwnr.setVisibility(View.VISIBLE);
				holder.signTime.setVisibility(View.VISIBLE);
				holder.signAddress.setVisibility(View.VISIBLE);
				holder.signReason.setVisibility(View.VISIBLE);
				holder.khname.setVisibility(View.VISIBLE);
				holder.khsex.setVisibility(View.VISIBLE);
				holder.khlaiyuan.setVisibility(View.VISIBLE);
				holder.jtphone.setVisibility(View.VISIBLE);
				holder.khphone.setVisibility(View.VISIBLE);
				holder.dwphone.setVisibility(View.VISIBLE);
				holder.khfenlei.setVisibility(View.VISIBLE);
				holder.cxjykhfl.setVisibility(View.VISIBLE);
				holder.bdh.setVisibility(View.VISIBLE);
				holder.bdfenlei.setVisibility(View.VISIBLE);
				holder.iszgpf.setVisibility(View.VISIBLE);
				holder.iskhjlyx.setVisibility(View.VISIBLE);
				holder.khqkjl.setVisibility(View.VISIBLE);
				holder.zgwqcjbs.setVisibility(View.VISIBLE);
				holder.zgwqcjjl.setVisibility(View.VISIBLE);
				holder.zgwqsfpf.setVisibility(View.VISIBLE);
				holder.zgwqcjbz.setVisibility(View.VISIBLE);
				holder.zgwqcjdate.setVisibility(View.VISIBLE);
				holder.islock.setVisibility(View.VISIBLE);
				holder.isqjmq.setVisibility(View.VISIBLE);
				holder.jfleixing.setVisibility(View.VISIBLE);
				holder.bdzt.setVisibility(View.VISIBLE);
				holder.bzqbs.setVisibility(View.VISIBLE);
			} else if ("2".equals(strs_cjr_OrgNum)) {
				SysCode syscode = SysCode
						.getCode("FIN_WQDYY", list_cx.get(position).getNOSIGNREASON());
				if (syscode != null) {
					holder.signReason.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.signReason.setText("");
				}
				final String sAddress = list_cx.get(position).getSIGNADDRESS();
				holder.signAddress.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), sAddress, Toast.LENGTH_SHORT).show();
					}
				});
				syscode = SysCode.getCode("FIN_FWXS_FLAG", list_cx.get(position).getFWXS());
				if (syscode != null) {
					holder.fwxs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwxs.setText("");
				}
				syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", list_cx.get(position).getSERVICESTATE());
				if (syscode != null) {
					holder.fwzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwzt.setText("");
				}
				// Same FWNR handling as mode "1": split on "，", look up each token, append FWNRQT
				// after code "8", and strip the trailing "、".
				if (list_cx.get(position).getFWNR() != null) {
					String[] s_shuzu = list_cx.get(position).getFWNR().split("，");
					slist = new StringBuffer();
					for (int i = 0; i < s_shuzu.length; i++) {
						syscode = SysCode.getCode("MGT_SERVERSTEPS_FWNR", s_shuzu[i]);
						if (syscode != null) {
							slist.append(syscode.getCodeDesc().toString());
							if ("8".equals(s_shuzu[i])) {
								slist.append("_" + list_cx.get(position).getFWNRQT());
							}
							slist.append("、");
						}
					}
					if (slist.toString().length() > 0) {
						final String sfwnr = slist.toString().substring(0, slist.toString().length() - 1);
						holder.fwnr.setText(sfwnr);
						holder.fwnr.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(getApplicationContext(), sfwnr, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				syscode = SysCode.getCode("FIN_XContacts_Sex", list_cx.get(position).getSEX());
				if (syscode != null) {
					holder.khsex.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khsex.setText("");
				}
				holder.khname.setText(list_cx.get(position).getCUSTNAME());
				syscode = SysCode.getCode("FIN_KHLY", list_cx.get(position).getKHLY());
				if (syscode != null) {
					holder.khlaiyuan.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khlaiyuan.setText("");
				}
				holder.jtphone.setText(list_cx.get(position).getPHONE());
				holder.khphone.setText(list_cx.get(position).getMOBILEPHONE());
				holder.dwphone.setText(list_cx.get(position).getDWDH());
				syscode = SysCode.getCode("FIN_XDCHKHFL_FLAG", list_cx.get(position).getCUSTTYPE());
				if (syscode != null) {
					holder.khfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_CXJYKHFL_FLAG", list_cx.get(position).getCXJYKHFL());
				if (syscode != null) {
					holder.cxjykhfl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.cxjykhfl.setText("");
				}
				holder.bdh.setText(list_cx.get(position).getBDH());
				syscode = SysCode.getCode("FIN_BDTYPE_FLAG", list_cx.get(position).getBDTYPE());
				if (syscode != null) {
					holder.bdfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_SFPF_CODE", list_cx.get(position).getSFXYZGPF());
				if (syscode != null) {
					holder.iszgpf.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iszgpf.setText("");
				}
				syscode = SysCode.getCode("MGT_SERVERSTEPS_KHLJSFYX", list_cx.get(position).getKHLJSFYX());
				if (syscode != null) {
					holder.iskhjlyx.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iskhjlyx.setText("");
				}
				holder.khqkjl.setText(list_cx.get(position).getKHQKJL());
				// Reads list_cx at tap time through the captured position, as in mode "1".
				holder.khqkjl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getKHQKJL(), Toast.LENGTH_SHORT).show();
					}
				});

				syscode = SysCode.getCode("FIN_CHECK_FLAG", list_cx.get(position).getBUWQCJBS());
				if (syscode != null) {
					holder.buwqcjbs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.buwqcjbs.setText("");
				}
				syscode = SysCode.getCode("FIN_WQCJJL_CODE", list_cx.get(position).getBUWQCJJL());
				if (syscode != null) {
					holder.buwqcjjl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.buwqcjjl.setText("");
				}
				holder.buwqcjbz.setText(list_cx.get(position).getBUWQCJBZ());
				holder.buwqcjdate.setText(list_cx.get(position).getBUWQCJSJ());
				holder.buwqcjr.setText(list_cx.get(position).getBUWQCJRNAME());
				syscode = SysCode.getCode("FIN_ISLOCK_FLAG", list_cx.get(position).getISLOCK());
				if (syscode != null) {
					holder.islock.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.islock.setText("");
				}
				syscode = SysCode.getCode("FIN_ISPAYEND_FLAG", list_cx.get(position).getISPAYEND());
				if (syscode != null) {
					holder.isqjmq.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.isqjmq.setText("");
				}
				syscode = SysCode.getCode("FIN_PAYINTV_FLAG", list_cx.get(position).getPAYINTV());
				if (syscode != null) {
					holder.jfleixing.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.jfleixing.setText("");
				}
				syscode = SysCode.getCode("FIN_CONTSTATE_FLAG", list_cx.get(position).getCONTSTATE());
				if (syscode != null) {
					holder.bdzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdzt.setText("");
				}

				holder.fwdate.setVisibility(View.VISIBLE);
				holder.fwxs.setVisibility(View.VISIBLE);
				holder.fwzt.setVisibility(View.VISIBLE);
				holder.fwnr.setVisibility(View.VISIBLE);
				holder.signTime.setVisibility(View.VISIBLE);
				holder.signAddress.setVisibility(View.VISIBLE);
				holder.signReason.setVisibility(View.VISIBLE);
				holder.khname.setVisibility(View.VISIBLE);
				holder.khsex.setVisibility(View.VISIBLE);
				holder.khlaiyuan.setVisibility(View.VISIBLE);
				holder.jtphone.setVisibility(View.VISIBLE);
				holder.khphone.setVisibility(View.VISIBLE);
				holder.dwphone.setVisibility(View.VISIBLE);
				holder.khfenlei.setVisibility(View.VISIBLE);
				holder.cxjykhfl.setVisibility(View.VISIBLE);
				holder.bdh.setVisibility(View.VISIBLE);
				holder.bdfenlei.setVisibility(View.VISIBLE);
				holder.iszgpf.setVisibility(View.VISIBLE);
				holder.iskhjlyx.setVisibility(View.VISIBLE);
				holder.khqkjl.setVisibility(View.VISIBLE);
				holder.buwqcjbs.setVisibility(View.VISIBLE);
				holder.buwqcjjl.setVisibility(View.VISIBLE);
				holder.buwqcjr.setVisibility(View.VISIBLE);
				holder.buwqcjbz.setVisibility(View.VISIBLE);
				holder.buwqcjdate.setVisibility(View.VISIBLE);
				holder.islock.setVisibility(View.VISIBLE);
				holder.isqjmq.setVisibility(View.VISIBLE);
				holder.jfleixing.setVisibility(View.VISIBLE);
				holder.bdzt.setVisibility(View.VISIBLE);
				holder.bzqbs.setVisibility(View.VISIBLE);
			} else if ("3".equals(strs_cjr_OrgNum)) {
				SysCode syscode = SysCode.getCode("FIN_WQDYY", list_cx.get(position).getNOSIGNREASON());
				if (syscode != null) {
					holder.signReason.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.signReason.setText("");
				}
				final String sAddress = list_cx.get(position).getSIGNADDRESS();
				holder.signAddress.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), sAddress, Toast.LENGTH_SHORT).show();
					}
				});
				syscode = SysCode.getCode("FIN_FWXS_FLAG", list_cx.get(position).getFWXS());
				if (syscode != null) {
					holder.fwxs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwxs.setText("");
				}
				syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", list_cx.get(position).getSERVICESTATE());
				if (syscode != null) {
					holder.fwzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwzt.setText("");
				}
				// Same FWNR handling as mode "1".
				if (list_cx.get(position).getFWNR() != null) {
					String[] s_shuzu = list_cx.get(position).getFWNR().split("，");
					slist = new StringBuffer();
					for (int i = 0; i < s_shuzu.length; i++) {
						syscode = SysCode.getCode("MGT_SERVERSTEPS_FWNR", s_shuzu[i]);
						if (syscode != null) {
							slist.append(syscode.getCodeDesc().toString());
							if ("8".equals(s_shuzu[i])) {
								slist.append("_" + list_cx.get(position).getFWNRQT());
							}
							slist.append("、");
						}
					}
					if (slist.toString().length() > 0) {
						final String sfwnr = slist.toString().substring(0, slist.toString().length() - 1);
						holder.fwnr.setText(sfwnr);
						holder.fwnr.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(getApplicationContext(), sfwnr, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				syscode = SysCode.getCode("FIN_XContacts_Sex", list_cx.get(position).getSEX());
				if (syscode != null) {
					holder.khsex.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khsex.setText("");
				}
				holder.khname.setText(list_cx.get(position).getCUSTNAME());
				syscode = SysCode.getCode("FIN_KHLY", list_cx.get(position).getKHLY());
				if (syscode != null) {
					holder.khlaiyuan.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khlaiyuan.setText("");
				}
				holder.jtphone.setText(list_cx.get(position).getPHONE());
				holder.khphone.setText(list_cx.get(position).getMOBILEPHONE());
				holder.dwphone.setText(list_cx.get(position).getDWDH());
				syscode = SysCode.getCode("FIN_XDCHKHFL_FLAG", list_cx.get(position).getCUSTTYPE());
				if (syscode != null) {
					holder.khfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_CXJYKHFL_FLAG", list_cx.get(position).getCXJYKHFL());
				if (syscode != null) {
					holder.cxjykhfl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.cxjykhfl.setText("");
				}
				holder.bdh.setText(list_cx.get(position).getBDH());
				syscode = SysCode.getCode("FIN_BDTYPE_FLAG", list_cx.get(position).getBDTYPE());
				if (syscode != null) {
					holder.bdfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_SFPF_CODE", list_cx.get(position).getSFXYZGPF());
				if (syscode != null) {
					holder.iszgpf.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iszgpf.setText("");
				}
				syscode = SysCode.getCode("MGT_SERVERSTEPS_KHLJSFYX", list_cx.get(position).getKHLJSFYX());
				if (syscode != null) {
					holder.iskhjlyx.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iskhjlyx.setText("");
				}
				holder.khqkjl.setText(list_cx.get(position).getKHQKJL());
				holder.khqkjl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getKHQKJL(), Toast.LENGTH_SHORT).show();
					}
				});

				// The zznq flag and conclusion use the same two tables as the other groups:
				// FIN_CHECK_FLAG and FIN_WQCJJL_CODE.
				syscode = SysCode.getCode("FIN_CHECK_FLAG", list_cx.get(position).getZZNQCJBS());
				if (syscode != null) {
					holder.zznqcjbs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zznqcjbs.setText("");
				}
				syscode = SysCode.getCode("FIN_WQCJJL_CODE", list_cx.get(position).getZZNQCJJL());
				if (syscode != null) {
					holder.zznqcjjl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zznqcjjl.setText("");
				}
				holder.zznqcjbz.setText(list_cx.get(position).getZZNQCJBZ());
				holder.zznqcjdate.setText(list_cx.get(position).getZZNQCJSJ());
				holder.zznqcjr.setText(list_cx.get(position).getZZNQCJRNAME());
				syscode = SysCode.getCode("FIN_ISLOCK_FLAG", list_cx.get(position).getISLOCK());
				if (syscode != null) {
					holder.islock.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.islock.setText("");
				}
				syscode = SysCode.getCode("FIN_ISPAYEND_FLAG", list_cx.get(position).getISPAYEND());
				if (syscode != null) {
					holder.isqjmq.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.isqjmq.setText("");
				}
				syscode = SysCode.getCode("FIN_PAYINTV_FLAG", list_cx.get(position).getPAYINTV());
				if (syscode != null) {
					holder.jfleixing.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.jfleixing.setText("");
				}
				syscode = SysCode.getCode("FIN_CONTSTATE_FLAG", list_cx.get(position).getCONTSTATE());
				if (syscode != null) {
					holder.bdzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdzt.setText("");
				}
				holder.bzqbs.setText(list_cx.get(position).getBZQBS());

				holder.fwdate.setVisibility(View.VISIBLE);
				holder.fwxs.setVisibility(View.VISIBLE);
				holder.fwzt.setVisibility(View.VISIBLE);
				holder.fwnr.setVisibility(View.VISIBLE);
				holder.signTime.setVisibility(View.VISIBLE);
				holder.signAddress.setVisibility(View.VISIBLE);
				holder.signReason.setVisibility(View.VISIBLE);
				holder.khname.setVisibility(View.VISIBLE);
				holder.khsex.setVisibility(View.VISIBLE);
				holder.khlaiyuan.setVisibility(View.VISIBLE);
				holder.jtphone.setVisibility(View.VISIBLE);
				holder.khphone.setVisibility(View.VISIBLE);
				holder.dwphone.setVisibility(View.VISIBLE);
				holder.khfenlei.setVisibility(View.VISIBLE);
				holder.cxjykhfl.setVisibility(View.VISIBLE);
				holder.bdh.setVisibility(View.VISIBLE);
				holder.bdfenlei.setVisibility(View.VISIBLE);
				holder.iszgpf.setVisibility(View.VISIBLE);
				holder.iskhjlyx.setVisibility(View.VISIBLE);
				holder.khqkjl.setVisibility(View.VISIBLE);
				holder.islock.setVisibility(View.VISIBLE);
				holder.isqjmq.setVisibility(View.VISIBLE);
				holder.jfleixing.setVisibility(View.VISIBLE);
				holder.bdzt.setVisibility(View.VISIBLE);
				holder.bzqbs.setVisibility(View.VISIBLE);
				holder.zznqcjbs.setVisibility(View.VISIBLE);
				holder.zznqcjjl.setVisibility(View.VISIBLE);
				holder.zznqcjbz.setVisibility(View.VISIBLE);
				holder.zznqcjdate.setVisibility(View.VISIBLE);
				holder.zznqcjr.setVisibility(View.VISIBLE);
			} else if ("4".equals(strs_cjr_OrgNum)) {
				SysCode syscode = SysCode.getCode("FIN_WQDYY", list_cx.get(position).getNOSIGNREASON());
				if (syscode != null) {
					holder.signReason.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.signReason.setText("");
				}
				final String sAddress = list_cx.get(position).getSIGNADDRESS();
				holder.signAddress.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), sAddress, Toast.LENGTH_SHORT).show();
					}
				});
				syscode = SysCode.getCode("FIN_FWXS_FLAG", list_cx.get(position).getFWXS());
				if (syscode != null) {
					holder.fwxs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwxs.setText("");
				}
				syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", list_cx.get(position).getSERVICESTATE());
				if (syscode != null) {
					holder.fwzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwzt.setText("");
				}
				// Same FWNR handling as mode "1".
				if (list_cx.get(position).getFWNR() != null) {
					String[] s_shuzu = list_cx.get(position).getFWNR().split("，");
					slist = new StringBuffer();
					for (int i = 0; i < s_shuzu.length; i++) {
						syscode = SysCode.getCode("MGT_SERVERSTEPS_FWNR", s_shuzu[i]);
						if (syscode != null) {
							slist.append(syscode.getCodeDesc().toString());
							if ("8".equals(s_shuzu[i])) {
								slist.append("_" + list_cx.get(position).getFWNRQT());
							}
							slist.append("、");
						}
					}
					if (slist.toString().length() > 0) {
						final String sfwnr = slist.toString().substring(0, slist.toString().length() - 1);
						holder.fwnr.setText(sfwnr);
						holder.fwnr.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(getApplicationContext(), sfwnr, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				syscode = SysCode.getCode("FIN_XContacts_Sex", list_cx.get(position).getSEX());
				if (syscode != null) {
					holder.khsex.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khsex.setText("");
				}
				holder.khname.setText(list_cx.get(position).getCUSTNAME());
				syscode = SysCode.getCode("FIN_KHLY", list_cx.get(position).getKHLY());
				if (syscode != null) {
					holder.khlaiyuan.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khlaiyuan.setText("");
				}
				holder.jtphone.setText(list_cx.get(position).getPHONE());
				holder.khphone.setText(list_cx.get(position).getMOBILEPHONE());
				holder.dwphone.setText(list_cx.get(position).getDWDH());
				syscode = SysCode.getCode("FIN_XDCHKHFL_FLAG", list_cx.get(position).getCUSTTYPE());
				if (syscode != null) {
					holder.khfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_CXJYKHFL_FLAG", list_cx.get(position).getCXJYKHFL());
				if (syscode != null) {
					holder.cxjykhfl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.cxjykhfl.setText("");
				}
				holder.bdh.setText(list_cx.get(position).getBDH());
				syscode = SysCode.getCode("FIN_BDTYPE_FLAG", list_cx.get(position).getBDTYPE());
				if (syscode != null) {
					holder.bdfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_SFPF_CODE", list_cx.get(position).getSFXYZGPF());
				if (syscode != null) {
					holder.iszgpf.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iszgpf.setText("");
				}
				syscode = SysCode.getCode("MGT_SERVERSTEPS_KHLJSFYX", list_cx.get(position).getKHLJSFYX());
				if (syscode != null) {
					holder.iskhjlyx.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iskhjlyx.setText("");
				}
				holder.khqkjl.setText(list_cx.get(position).getKHQKJL());
				holder.khqkjl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getKHQKJL(), Toast.LENGTH_SHORT).show();
					}
				});
				// The fgsnq flag and conclusion use FIN_CHECK_FLAG and FIN_WQCJJL_CODE, like every
				// other group.
				syscode = SysCode
						.getCode("FIN_CHECK_FLAG", list_cx
								.get(position).getFGSNQCJBS());
				if (syscode != null) {
					holder.fgsnqcjbs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fgsnqcjbs.setText("");
				}
				syscode = SysCode
						.getCode("FIN_WQCJJL_CODE", list_cx
								.get(position).getFGSNQCJJL());
				if (syscode != null) {
					holder.fgsnqcjjl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fgsnqcjjl.setText("");
				}
				holder.fgsnqcjbz.setText(list_cx.get(position).getFGSNQCJBZ());
				holder.fgsnqcjdate.setText(list_cx.get(position).getFGSNQCJSJ());
				holder.fgsnqcjr.setText(list_cx.get(position).getFGSNQCJRNAME());
				syscode = SysCode.getCode("FIN_ISLOCK_FLAG", list_cx.get(position).getISLOCK());
				if (syscode != null) {
					holder.islock.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.islock.setText("");
				}
				syscode = SysCode.getCode("FIN_ISPAYEND_FLAG", list_cx.get(position).getISPAYEND());
				if (syscode != null) {
					holder.isqjmq.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.isqjmq.setText("");
				}
				syscode = SysCode.getCode("FIN_PAYINTV_FLAG", list_cx.get(position).getPAYINTV());
				if (syscode != null) {
					holder.jfleixing.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.jfleixing.setText("");
				}
				syscode = SysCode.getCode("FIN_CONTSTATE_FLAG", list_cx.get(position).getCONTSTATE());
				if (syscode != null) {
					holder.bdzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdzt.setText("");
				}
				holder.bzqbs.setText(list_cx.get(position).getBZQBS());

				holder.fwdate.setVisibility(View.VISIBLE);
				holder.fwxs.setVisibility(View.VISIBLE);
				holder.fwzt.setVisibility(View.VISIBLE);
				holder.fwnr.setVisibility(View.VISIBLE);
				holder.signTime.setVisibility(View.VISIBLE);
				holder.signAddress.setVisibility(View.VISIBLE);
				holder.signReason.setVisibility(View.VISIBLE);
				holder.khname.setVisibility(View.VISIBLE);
				holder.khsex.setVisibility(View.VISIBLE);
				holder.khlaiyuan.setVisibility(View.VISIBLE);
				holder.jtphone.setVisibility(View.VISIBLE);
				holder.khphone.setVisibility(View.VISIBLE);
				holder.dwphone.setVisibility(View.VISIBLE);
				holder.khfenlei.setVisibility(View.VISIBLE);
				holder.cxjykhfl.setVisibility(View.VISIBLE);
				holder.bdh.setVisibility(View.VISIBLE);
				holder.bdfenlei.setVisibility(View.VISIBLE);
				holder.iszgpf.setVisibility(View.VISIBLE);
				holder.iskhjlyx.setVisibility(View.VISIBLE);
				holder.khqkjl.setVisibility(View.VISIBLE);
				holder.islock.setVisibility(View.VISIBLE);
				holder.isqjmq.setVisibility(View.VISIBLE);
				holder.jfleixing.setVisibility(View.VISIBLE);
				holder.bdzt.setVisibility(View.VISIBLE);
				holder.bzqbs.setVisibility(View.VISIBLE);
				holder.fgsnqcjbs.setVisibility(View.VISIBLE);
				holder.fgsnqcjjl.setVisibility(View.VISIBLE);
				holder.fgsnqcjbz.setVisibility(View.VISIBLE);
				holder.fgsnqcjdate.setVisibility(View.VISIBLE);
				holder.fgsnqcjr.setVisibility(View.VISIBLE);
			} else {
				SysCode syscode = SysCode.getCode("FIN_WQDYY", list_cx.get(position).getNOSIGNREASON());
				if (syscode != null) {
					holder.signReason.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.signReason.setText("");
				}
				final String sAddress = list_cx.get(position).getSIGNADDRESS();
				holder.signAddress.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), sAddress, Toast.LENGTH_SHORT).show();
					}
				});
				syscode = SysCode.getCode("FIN_FWXS_FLAG", list_cx.get(position).getFWXS());
				if (syscode != null) {
					holder.fwxs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwxs.setText("");
				}
				syscode = SysCode.getCode("FIN_SERVICESTATE_FLAG", list_cx.get(position).getSERVICESTATE());
				if (syscode != null) {
					holder.fwzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fwzt.setText("");
				}
				// Same FWNR handling as mode "1".
				if (list_cx.get(position).getFWNR() != null) {
					String[] s_shuzu = list_cx.get(position).getFWNR().split("，");
					slist = new StringBuffer();
					for (int i = 0; i < s_shuzu.length; i++) {
						syscode = SysCode.getCode("MGT_SERVERSTEPS_FWNR", s_shuzu[i]);
						if (syscode != null) {
							slist.append(syscode.getCodeDesc().toString());
							if ("8".equals(s_shuzu[i])) {
								slist.append("_" + list_cx.get(position).getFWNRQT());
							}
							slist.append("、");
						}
					}
					if (slist.toString().length() > 0) {
						final String sfwnr = slist.toString().substring(0, slist.toString().length() - 1);
						holder.fwnr.setText(sfwnr);
						holder.fwnr.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(getApplicationContext(), sfwnr, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				syscode = SysCode.getCode("FIN_XContacts_Sex", list_cx.get(position).getSEX());
				if (syscode != null) {
					holder.khsex.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khsex.setText("");
				}
				holder.khname.setText(list_cx.get(position).getCUSTNAME());
				syscode = SysCode.getCode("FIN_KHLY", list_cx.get(position).getKHLY());
				if (syscode != null) {
					holder.khlaiyuan.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khlaiyuan.setText("");
				}
				holder.jtphone.setText(list_cx.get(position).getPHONE());
				holder.khphone.setText(list_cx.get(position).getMOBILEPHONE());
				holder.dwphone.setText(list_cx.get(position).getDWDH());
				syscode = SysCode.getCode("FIN_XDCHKHFL_FLAG", list_cx.get(position).getCUSTTYPE());
				if (syscode != null) {
					holder.khfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.khfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_CXJYKHFL_FLAG", list_cx.get(position).getCXJYKHFL());
				if (syscode != null) {
					holder.cxjykhfl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.cxjykhfl.setText("");
				}
				holder.bdh.setText(list_cx.get(position).getBDH());
				syscode = SysCode.getCode("FIN_BDTYPE_FLAG", list_cx.get(position).getBDTYPE());
				if (syscode != null) {
					holder.bdfenlei.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdfenlei.setText("");
				}
				syscode = SysCode.getCode("FIN_SFPF_CODE", list_cx.get(position).getSFXYZGPF());
				if (syscode != null) {
					holder.iszgpf.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iszgpf.setText("");
				}
				syscode = SysCode.getCode("MGT_SERVERSTEPS_KHLJSFYX", list_cx.get(position).getKHLJSFYX());
				if (syscode != null) {
					holder.iskhjlyx.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.iskhjlyx.setText("");
				}
				holder.khqkjl.setText(list_cx.get(position).getKHQKJL());
				holder.khqkjl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getKHQKJL(), Toast.LENGTH_SHORT).show();
					}
				});

				// Flags for all four groups come from FIN_CHECK_FLAG, each looked up from its own
				// bean field.
				syscode = SysCode.getCode("FIN_CHECK_FLAG", list_cx.get(position).getZGWQCJBS());
				if (syscode != null) {
					holder.zgwqcjbs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zgwqcjbs.setText("");
				}
				syscode = SysCode.getCode("FIN_CHECK_FLAG", list_cx.get(position).getBUWQCJBS());
				if (syscode != null) {
					holder.buwqcjbs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.buwqcjbs.setText("");
				}
				// Conclusions for all four groups come from FIN_WQCJJL_CODE.
				syscode = SysCode.getCode("FIN_WQCJJL_CODE", list_cx.get(position).getZGWQCJJL());
				if (syscode != null) {
					holder.zgwqcjjl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zgwqcjjl.setText("");
				}
				syscode = SysCode.getCode("FIN_WQCJJL_CODE", list_cx.get(position).getBUWQCJJL());
				if (syscode != null) {
					holder.buwqcjjl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.buwqcjjl.setText("");
				}
				syscode = SysCode.getCode("FIN_SFPF_CODE", list_cx.get(position).getZGWQSFPF());
				if (syscode != null) {
					holder.zgwqsfpf.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zgwqsfpf.setText("");
				}
				holder.zgwqcjbz.setText(list_cx.get(position).getZGWQCJBZ());
				// Remark toasts read list_cx at tap time through the captured position, so the
				// position must still be valid when the cell is tapped.
				holder.zgwqcjbz.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getZGWQCJBZ(), Toast.LENGTH_SHORT).show();
					}
				});
				holder.buwqcjbz.setText(list_cx.get(position).getBUWQCJBZ());
				holder.buwqcjbz.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getBUWQCJBZ(), Toast.LENGTH_SHORT).show();
					}
				});
				holder.zgwqcjdate.setText(list_cx.get(position).getZGWQCJSJ());
				holder.buwqcjdate.setText(list_cx.get(position).getBUWQCJSJ());
				holder.buwqcjr.setText(list_cx.get(position).getBUWQCJRNAME());

				syscode = SysCode.getCode("FIN_CHECK_FLAG", list_cx.get(position).getZZNQCJBS());
				if (syscode != null) {
					holder.zznqcjbs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zznqcjbs.setText("");
				}
				syscode = SysCode.getCode("FIN_CHECK_FLAG", list_cx.get(position).getFGSNQCJBS());
				if (syscode != null) {
					holder.fgsnqcjbs.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fgsnqcjbs.setText("");
				}
				syscode = SysCode.getCode("FIN_WQCJJL_CODE", list_cx.get(position).getZZNQCJJL());
				if (syscode != null) {
					holder.zznqcjjl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.zznqcjjl.setText("");
				}
				syscode = SysCode.getCode("FIN_WQCJJL_CODE", list_cx.get(position).getFGSNQCJJL());
				if (syscode != null) {
					holder.fgsnqcjjl.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.fgsnqcjjl.setText("");
				}
				holder.zznqcjbz.setText(list_cx.get(position).getZZNQCJBZ());
				holder.zznqcjbz.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getZZNQCJBZ(), Toast.LENGTH_SHORT).show();
					}
				});
				holder.fgsnqcjbz.setText(list_cx.get(position).getFGSNQCJBZ());
				holder.fgsnqcjbz.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), list_cx.get(position).getFGSNQCJBZ(), Toast.LENGTH_SHORT).show();
					}
				});
				holder.zznqcjdate.setText(list_cx.get(position).getZZNQCJSJ());
				holder.fgsnqcjdate.setText(list_cx.get(position).getFGSNQCJSJ());
				SysCode.getCode("FIN_CJR_CODE", list_cx.get(position).getBUWQCJR());
				holder.zznqcjr.setText(list_cx.get(position).getZZNQCJRNAME());
				SysCode.getCode("FIN_CJR_CODE", list_cx.get(position).getBUWQCJR());
				holder.fgsnqcjr.setText(list_cx.get(position).getFGSNQCJRNAME());

				syscode = SysCode.getCode("FIN_ISLOCK_FLAG", list_cx.get(position).getISLOCK());
				if (syscode != null) {
					holder.islock.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.islock.setText("");
				}
				syscode = SysCode.getCode("FIN_ISPAYEND_FLAG", list_cx.get(position).getISPAYEND());
				if (syscode != null) {
					holder.isqjmq.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.isqjmq.setText("");
				}
				syscode = SysCode.getCode("FIN_PAYINTV_FLAG", list_cx.get(position).getPAYINTV());
				if (syscode != null) {
					holder.jfleixing.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.jfleixing.setText("");
				}
				syscode = SysCode.getCode("FIN_CONTSTATE_FLAG", list_cx.get(position).getCONTSTATE());
				if (syscode != null) {
					holder.bdzt.setText(syscode.getCodeDesc().toString().trim());
				} else {
					holder.bdzt.setText("");
				}
				holder.bzqbs.setText(list_cx.get(position).getBZQBS());

				// Reveals the largest set of cells of any branch. The sc* cells become visible
				// only here.
				holder.fwdate.setVisibility(View.VISIBLE);
				holder.fwxs.setVisibility(View.VISIBLE);
				holder.fwzt.setVisibility(View.VISIBLE);
				holder.fwnr.setVisibility(View.VISIBLE);
				holder.signTime.setVisibility(View.VISIBLE);
				holder.signAddress.setVisibility(View.VISIBLE);
				holder.signReason.setVisibility(View.VISIBLE);
				holder.khname.setVisibility(View.VISIBLE);
				holder.khsex.setVisibility(View.VISIBLE);
				holder.khlaiyuan.setVisibility(View.VISIBLE);
				holder.jtphone.setVisibility(View.VISIBLE);
				holder.khphone.setVisibility(View.VISIBLE);
				holder.dwphone.setVisibility(View.VISIBLE);
				holder.khfenlei.setVisibility(View.VISIBLE);
				holder.cxjykhfl.setVisibility(View.VISIBLE);
				holder.bdh.setVisibility(View.VISIBLE);
				holder.bdfenlei.setVisibility(View.VISIBLE);
				holder.iszgpf.setVisibility(View.VISIBLE);
				holder.iskhjlyx.setVisibility(View.VISIBLE);
				holder.khqkjl.setVisibility(View.VISIBLE);
				holder.zgwqcjbs.setVisibility(View.VISIBLE);
				holder.buwqcjbs.setVisibility(View.VISIBLE);
				holder.zgwqcjjl.setVisibility(View.VISIBLE);
				holder.buwqcjjl.setVisibility(View.VISIBLE);
				holder.zgwqsfpf.setVisibility(View.VISIBLE);
				holder.buwqcjr.setVisibility(View.VISIBLE);
				holder.zgwqcjbz.setVisibility(View.VISIBLE);
				holder.buwqcjbz.setVisibility(View.VISIBLE);
				holder.zgwqcjdate.setVisibility(View.VISIBLE);
				holder.buwqcjdate.setVisibility(View.VISIBLE);
				holder.islock.setVisibility(View.VISIBLE);
				holder.isqjmq.setVisibility(View.VISIBLE);
				holder.jfleixing.setVisibility(View.VISIBLE);
				holder.bdzt.setVisibility(View.VISIBLE);
				holder.bzqbs.setVisibility(View.VISIBLE);
				holder.zznqcjbs.setVisibility(View.VISIBLE);
				holder.fgsnqcjbs.setVisibility(View.VISIBLE);
				holder.zznqcjjl.setVisibility(View.VISIBLE);
				holder.fgsnqcjjl.setVisibility(View.VISIBLE);
				holder.sczgnqcjsj.setVisibility(View.VISIBLE);
				holder.scbunqcjsj.setVisibility(View.VISIBLE);
				holder.sczznqcjsj.setVisibility(View.VISIBLE);
				holder.scfgsnqcjsj.setVisibility(View.VISIBLE);
				holder.zznqcjbz.setVisibility(View.VISIBLE);
				holder.fgsnqcjbz.setVisibility(View.VISIBLE);
				holder.zznqcjdate.setVisibility(View.VISIBLE);
				holder.fgsnqcjdate.setVisibility(View.VISIBLE);
				holder.zznqcjr.setVisibility(View.VISIBLE);
				holder.fgsnqcjr.setVisibility(View.VISIBLE);
			}

			// Shown in every mode, after the branch, so no strs_cjr_OrgNum value can hide them.
			holder.username.setVisibility(View.VISIBLE);
			holder.empid.setVisibility(View.VISIBLE);

			// Alternating background by position parity: position 0 (shown as "1") gets thingray,
			// position 1 (shown as "2") gets finadiagnosisbackground. It is set on every bind
			// because a recycled row keeps its old background.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.color.thingray);
			} else {
				view.setBackgroundResource(R.color.finadiagnosisbackground);
			}
			// Child 1 is the hd part added second when the row was built. It is appended on every
			// bind, so the list grows with scrolling.
			mArrayListMovable.add(view.getChildAt(1));
			return view;
		}
	}

	/**
	 * Scratch buffer for the FWNR text, shared by all rows. getView runs on the UI thread, so
	 * binds never overlap, and each bind replaces the buffer before using it.
	 */
	private StringBuffer slist;

	/**
	 * Per-row cache of the cells found in the two inflated layouts, filled once when a row view is
	 * first bound. It is static, so it holds no reference to the activity.
	 */
	static class ViewHolder {
		TextView xh;
		TextView fgsname;
		TextView zxzname;
		TextView zzname;
		TextView quname;
		TextView buname;
		TextView zuname;
		TextView username;
		TextView empid;
		TextView fwdate;
		TextView fwxs;
		TextView fwzt;
		TextView fwnr;
		TextView khname;
		TextView khsex;
		TextView khlaiyuan;
		TextView jtphone;
		TextView khphone;
		TextView dwphone;
		TextView khfenlei;
		TextView cxjykhfl;
		TextView bdh;
		TextView bdfenlei;
		TextView iszgpf;
		TextView iskhjlyx;
		TextView khqkjl;
		TextView zgwqcjbs;
		TextView buwqcjbs;
		TextView zgwqcjjl;
		TextView buwqcjjl;
		TextView zgwqsfpf;
		TextView buwqcjr;
		TextView zgwqcjbz;
		TextView buwqcjbz;
		TextView zgwqcjdate;
		TextView buwqcjdate;
		TextView zznqcjbs;
		TextView zznqcjjl;
		TextView zznqcjbz;
		TextView zznqcjdate;
		TextView zznqcjr;
		TextView fgsnqcjbs;
		TextView fgsnqcjjl;
		TextView fgsnqcjbz;
		TextView fgsnqcjdate;
		TextView fgsnqcjr;
		TextView islock;
		TextView isqjmq;
		TextView jfleixing;
		TextView bdzt;
		TextView bzqbs;
		CheckBox checkBox;
		TextView sczgnqcjsj;
		TextView scbunqcjsj;
		TextView sczznqcjsj;
		TextView scfgsnqcjsj;

		TextView signTime;
		TextView signAddress;
		TextView signReason;
		View view;
	}

}
