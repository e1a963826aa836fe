package com.sylevel.activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.sylevel.R;
import com.sylevel.bussiness.glbk.GLHuoDongJianChaBussiness;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.interfaces.OrgInterfaces;
import com.sylevel.util.ETransCode;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.WSUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen with a scrolling table whose columns depend on strs_cjr_OrgNum. It also submits an
 * HDJC_CJ request built from its current fields.
 */
public class GLHuoDongJianChaActivity extends SrxPubUIActivity implements OrgInterfaces {

	private EditText editText_beizhu;
	private ScrollListView gl_scrollListView;
	/**
	 * Selects which column group updateList shows. An empty string falls through to the full
	 * 49-column layout.
	 */
	private String strs_cjr_OrgNum = "";

	/**
	 * Passed unchanged to getHDJCCJInfo and empty until assigned.
	 */
	private String cjjl_CodeIdNum = "";
	private String ispf_CodeIdNum = "";

	/**
	 * Set once when the activity object is built, so a logged-in user must already exist at that
	 * point.
	 */
	private String empid = SysEmpuser.getLoginUser().getEmpId();
	/**
	 * Sent as the role flag unless changed before the request.
	 */
	private String roleflag = "0";
	private String str_sid = "";
	private String ftime = "";
	private ProgressDialog p_dialog;

	/**
	 * Shows a blocking progress dialog and sends an HDJC_CJ request on a background thread. It
	 * uses the current sid, codes, note, employee id, role flag and ftime.
	 */
	public void processLogic_HDCJ() {
		// The dialog is created only on the first call. Later calls reuse the same reference.
		if (p_dialog == null) {
			p_dialog = ProgressDialog.show(this,
					Messages.getStringById(R.string.NoticeTSjjiazai),
					Messages.getStringById(R.string.NoticeTSqingshaohou), true);
			// Back and outside taps cannot dismiss the dialog. Key events go to onKeyListener
			// instead.
			p_dialog.setCancelable(false);
			p_dialog.setOnKeyListener(onKeyListener);
		}

		new Thread() {
			@Override
			public void run() {
				// Android needs a Looper on a thread before anything on it can create a Handler,
				// so this worker prepares one first.
				Looper.prepare();
				try {
					WSUnit info = new WSUnit();
					info.TransCode = ETransCode.HDJC_CJ;
					// Credentials are taken from the logged-in user each time the request is
					// built.
					info.UserName = SysEmpuser.getLoginUser().getEmpId();
					info.Password = SysEmpuser.getLoginUser().getPassWord();
					GLHuoDongJianChaBussiness bussiness = new GLHuoDongJianChaBussiness();
					// The fields and the note text are read when the worker runs, not when
					// processLogic_HDCJ is called. Changes made in between are sent.
					ReturnResult returnResult = bussiness.getHDJCCJInfo(str_sid,
							cjjl_CodeIdNum, ispf_CodeIdNum, editText_beizhu.getText()
									.toString().trim(), empid, roleflag,
							ftime, info);
					// The employee id is cleared after the first request, so a later call sends an
					// empty empid unless this field is set again.
					empid = "";

					Message message = new Message();
					// The handler tells this result apart from others by the code 2. The message
					// object is the ReturnResult from the call.
					message.what = 2;
					message.obj = returnResult;
					handler.sendMessage(message);
				} catch (Exception e) {
					new ReturnResult("-9", e.getMessage(), null);
				} finally {
					// This runs on both the success and the exception path, so the non-cancelable
					// dialog is dismissed either way.
					if (p_dialog != null) {
						p_dialog.dismiss();
					}
				}
			}
		}.start();
	}
	
	
	/**
	 * Builds the table headers for gl_scrollListView from strs_cjr_OrgNum. Every branch starts
	 * with the same 29 shared titles, the first one blank.
	 */
	private void updateList() {
		
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// The full title list is built on every call, but only the final else branch uses it.
		String[] mTitleStrs = { "", Messages.getStringById(R.string.Pay_Success_number),
				Messages.getStringById(R.string.manage_mandun_username),
				Messages.getStringById(R.string.xushou_bcjrgh),
				Messages.getStringById(R.string.manage_hdjc_fwdate),
				Messages.getStringById(R.string.manage_hdjc_khname),
				Messages.getStringById(R.string.manage_hdjc_khsex),
				Messages.getStringById(R.string.manage_hdjc_shouji),
				Messages.getStringById(R.string.manage_hdjc_jtdianhua),
				Messages.getStringById(R.string.manage_hdjc_dwdianhua),
				Messages.getStringById(R.string.manage_hdjc_khlaiyuan),
				Messages.getStringById(R.string.manage_hdjc_xdcckhfl),
				Messages.getStringById(R.string.xushou_chixujingyingkehu),
				Messages.getStringById(R.string.manage_hdjc_fwxingshi),
				Messages.getStringById(R.string.manage_hdjc_fwneirong),
				Messages.getStringById(R.string.manage_hdjc_signtime),
				Messages.getStringById(R.string.manage_hdjc_signaddress),
				Messages.getStringById(R.string.manage_hdjc_signreason),

				Messages.getStringById(R.string.manage_hdjc_baodanhao),
				Messages.getStringById(R.string.manage_hdjc_baodanzhuangtai),
				Messages.getStringById(R.string.manage_hdjc_jfleixing),
				Messages.getStringById(R.string.manage_hdjc_isqjmq),
				Messages.getStringById(R.string.manage_hdjc_fwzhuangtai),

				Messages.getStringById(R.string.manage_hdjc_bzqbs),
				Messages.getStringById(R.string.manage_hdjc_issuoding),
				Messages.getStringById(R.string.manage_hdjc_baodanfenlei),

				Messages.getStringById(R.string.manage_hdjc_isxyzgpf),
				Messages.getStringById(R.string.manage_hdjc_khjlsfyx),
				Messages.getStringById(R.string.manage_hdjc_khqkjl),

				Messages.getStringById(R.string.manage_hdjc_zgsfcj),
				Messages.getStringById(R.string.manage_hdjc_zgcjjl),
				Messages.getStringById(R.string.manage_hdjc_iszgpeifang),
				Messages.getStringById(R.string.manage_hdjc_zgcjdate),
				Messages.getStringById(R.string.manage_hdjc_zgcjbeizhu),

				Messages.getStringById(R.string.manage_hdjc_bsfcj),
				Messages.getStringById(R.string.manage_hdjc_bcjjl),
				Messages.getStringById(R.string.manage_hdjc_bucjr),
				Messages.getStringById(R.string.manage_hdjc_bcjdate),
				Messages.getStringById(R.string.manage_hdjc_bcjbeizhu),

				Messages.getStringById(R.string.manage_hdjc_zzsfcj),
				Messages.getStringById(R.string.manage_hdjc_zzcjjl),
				Messages.getStringById(R.string.manage_hdjc_zzcjren),
				Messages.getStringById(R.string.manage_hdjc_zzcjdate),
				Messages.getStringById(R.string.manage_hdjc_zzcjbeizhu),

				Messages.getStringById(R.string.manage_hdjc_fgssfcj),
				Messages.getStringById(R.string.manage_hdjc_fgscjjl),
				Messages.getStringById(R.string.manage_hdjc_fgscjren),
				Messages.getStringById(R.string.manage_hdjc_fgscjdate),
				Messages.getStringById(R.string.manage_hdjc_fgscjbeizhu)

		};

		// Values "1" to "4" each show the 29 shared columns plus one 5-column group, giving 34
		// columns. Any other value, including the empty default, shows all four groups, giving 49
		// columns.
		if ("1".equals(strs_cjr_OrgNum)) {

			// Layout for "1": shared columns plus the zg group (sfcj, cjjl, peifang, date,
			// beizhu).
			String[] zgmTitleStrs = { "",
					Messages.getStringById(R.string.Pay_Success_number),
					Messages.getStringById(R.string.manage_mandun_username),
					Messages.getStringById(R.string.xushou_bcjrgh),
					Messages.getStringById(R.string.manage_hdjc_fwdate),
					Messages.getStringById(R.string.manage_hdjc_khname),
					Messages.getStringById(R.string.manage_hdjc_khsex),
					Messages.getStringById(R.string.manage_hdjc_shouji),
					Messages.getStringById(R.string.manage_hdjc_jtdianhua),
					Messages.getStringById(R.string.manage_hdjc_dwdianhua),
					Messages.getStringById(R.string.manage_hdjc_khlaiyuan),
					Messages.getStringById(R.string.manage_hdjc_xdcckhfl),
					Messages.getStringById(R.string.xushou_chixujingyingkehu),
					Messages.getStringById(R.string.manage_hdjc_fwxingshi),
					Messages.getStringById(R.string.manage_hdjc_fwneirong),
					Messages.getStringById(R.string.manage_hdjc_signtime),
					Messages.getStringById(R.string.manage_hdjc_signaddress),
					Messages.getStringById(R.string.manage_hdjc_signreason),

					Messages.getStringById(R.string.manage_hdjc_baodanhao),
					Messages.getStringById(R.string.manage_hdjc_baodanzhuangtai),
					Messages.getStringById(R.string.manage_hdjc_jfleixing),
					Messages.getStringById(R.string.manage_hdjc_isqjmq),
					Messages.getStringById(R.string.manage_hdjc_fwzhuangtai),

					Messages.getStringById(R.string.manage_hdjc_bzqbs),
					Messages.getStringById(R.string.manage_hdjc_issuoding),
					Messages.getStringById(R.string.manage_hdjc_baodanfenlei),

					Messages.getStringById(R.string.manage_hdjc_isxyzgpf),
					Messages.getStringById(R.string.manage_hdjc_khjlsfyx),
					Messages.getStringById(R.string.manage_hdjc_khqkjl),

					Messages.getStringById(R.string.manage_hdjc_zgsfcj),
					Messages.getStringById(R.string.manage_hdjc_zgcjjl),
					Messages.getStringById(R.string.manage_hdjc_iszgpeifang),
					Messages.getStringById(R.string.manage_hdjc_zgcjdate),
					Messages.getStringById(R.string.manage_hdjc_zgcjbeizhu) };

			for (int i = 0; i < zgmTitleStrs.length; i++) {
				// Every column starts with the same size arguments, 180 and 55. A few are adjusted
				// below.
				lstMember.add(new ListMember(zgmTitleStrs[i], 180, 55));
			}
			// Indices 0, 1 and 3 exist in every branch because each array has at least 29 titles.
			// The same three width changes follow in every branch.
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			// The same second argument 4 is passed in every branch, so all layouts share it.
			gl_scrollListView.setMembers(lstMember, 4);

		} else if ("2".equals(strs_cjr_OrgNum)) {

			// Layout for "2": shared columns plus the b group (sfcj, cjjl, cjr, date, beizhu).
			String[] bumTitleStr = { "",
					Messages.getStringById(R.string.Pay_Success_number),
					Messages.getStringById(R.string.manage_mandun_username),
					Messages.getStringById(R.string.xushou_bcjrgh),
					Messages.getStringById(R.string.manage_hdjc_fwdate),
					Messages.getStringById(R.string.manage_hdjc_khname),
					Messages.getStringById(R.string.manage_hdjc_khsex),
					Messages.getStringById(R.string.manage_hdjc_shouji),
					Messages.getStringById(R.string.manage_hdjc_jtdianhua),
					Messages.getStringById(R.string.manage_hdjc_dwdianhua),
					Messages.getStringById(R.string.manage_hdjc_khlaiyuan),
					Messages.getStringById(R.string.manage_hdjc_xdcckhfl),
					Messages.getStringById(R.string.xushou_chixujingyingkehu),
					Messages.getStringById(R.string.manage_hdjc_fwxingshi),
					Messages.getStringById(R.string.manage_hdjc_fwneirong),
					Messages.getStringById(R.string.manage_hdjc_signtime),
					Messages.getStringById(R.string.manage_hdjc_signaddress),
					Messages.getStringById(R.string.manage_hdjc_signreason),

					Messages.getStringById(R.string.manage_hdjc_baodanhao),
					Messages.getStringById(R.string.manage_hdjc_baodanzhuangtai),
					Messages.getStringById(R.string.manage_hdjc_jfleixing),
					Messages.getStringById(R.string.manage_hdjc_isqjmq),
					Messages.getStringById(R.string.manage_hdjc_fwzhuangtai),

					Messages.getStringById(R.string.manage_hdjc_bzqbs),
					Messages.getStringById(R.string.manage_hdjc_issuoding),
					Messages.getStringById(R.string.manage_hdjc_baodanfenlei),

					Messages.getStringById(R.string.manage_hdjc_isxyzgpf),
					Messages.getStringById(R.string.manage_hdjc_khjlsfyx),
					Messages.getStringById(R.string.manage_hdjc_khqkjl),

					Messages.getStringById(R.string.manage_hdjc_bsfcj),
					Messages.getStringById(R.string.manage_hdjc_bcjjl),
					Messages.getStringById(R.string.manage_hdjc_bucjr),
					Messages.getStringById(R.string.manage_hdjc_bcjdate),
					Messages.getStringById(R.string.manage_hdjc_bcjbeizhu) };
			for (int i = 0; i < bumTitleStr.length; i++) {
				lstMember.add(new ListMember(bumTitleStr[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);

		} else if ("3".equals(strs_cjr_OrgNum)) {

			// Layout for "3": shared columns plus the zz group.
			String[] zzmTitleStr = { "",
					Messages.getStringById(R.string.Pay_Success_number),
					Messages.getStringById(R.string.manage_mandun_username),
					Messages.getStringById(R.string.xushou_bcjrgh),
					Messages.getStringById(R.string.manage_hdjc_fwdate),
					Messages.getStringById(R.string.manage_hdjc_khname),
					Messages.getStringById(R.string.manage_hdjc_khsex),
					Messages.getStringById(R.string.manage_hdjc_shouji),
					Messages.getStringById(R.string.manage_hdjc_jtdianhua),
					Messages.getStringById(R.string.manage_hdjc_dwdianhua),
					Messages.getStringById(R.string.manage_hdjc_khlaiyuan),
					Messages.getStringById(R.string.manage_hdjc_xdcckhfl),
					Messages.getStringById(R.string.xushou_chixujingyingkehu),
					Messages.getStringById(R.string.manage_hdjc_fwxingshi),
					Messages.getStringById(R.string.manage_hdjc_fwneirong),
					Messages.getStringById(R.string.manage_hdjc_signtime),
					Messages.getStringById(R.string.manage_hdjc_signaddress),
					Messages.getStringById(R.string.manage_hdjc_signreason),

					Messages.getStringById(R.string.manage_hdjc_baodanhao),
					Messages.getStringById(R.string.manage_hdjc_baodanzhuangtai),
					Messages.getStringById(R.string.manage_hdjc_jfleixing),
					Messages.getStringById(R.string.manage_hdjc_isqjmq),
					Messages.getStringById(R.string.manage_hdjc_fwzhuangtai),

					Messages.getStringById(R.string.manage_hdjc_bzqbs),
					Messages.getStringById(R.string.manage_hdjc_issuoding),
					Messages.getStringById(R.string.manage_hdjc_baodanfenlei),

					Messages.getStringById(R.string.manage_hdjc_isxyzgpf),
					Messages.getStringById(R.string.manage_hdjc_khjlsfyx),
					Messages.getStringById(R.string.manage_hdjc_khqkjl),

					Messages.getStringById(R.string.manage_hdjc_zzsfcj),
					Messages.getStringById(R.string.manage_hdjc_zzcjjl),
					Messages.getStringById(R.string.manage_hdjc_zzcjren),
					Messages.getStringById(R.string.manage_hdjc_zzcjdate),
					Messages.getStringById(R.string.manage_hdjc_zzcjbeizhu) };
			for (int i = 0; i < zzmTitleStr.length; i++) {
				lstMember.add(new ListMember(zzmTitleStr[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);

		} else if ("4".equals(strs_cjr_OrgNum)) {

			// Layout for "4": shared columns plus the fgs group.
			String[] fgsmTitleStr = { "",
					Messages.getStringById(R.string.Pay_Success_number),
					Messages.getStringById(R.string.manage_mandun_username),
					Messages.getStringById(R.string.xushou_bcjrgh),
					Messages.getStringById(R.string.manage_hdjc_fwdate),
					Messages.getStringById(R.string.manage_hdjc_khname),
					Messages.getStringById(R.string.manage_hdjc_khsex),
					Messages.getStringById(R.string.manage_hdjc_shouji),
					Messages.getStringById(R.string.manage_hdjc_jtdianhua),
					Messages.getStringById(R.string.manage_hdjc_dwdianhua),
					Messages.getStringById(R.string.manage_hdjc_khlaiyuan),
					Messages.getStringById(R.string.manage_hdjc_xdcckhfl),
					Messages.getStringById(R.string.xushou_chixujingyingkehu),
					Messages.getStringById(R.string.manage_hdjc_fwxingshi),
					Messages.getStringById(R.string.manage_hdjc_fwneirong),
					Messages.getStringById(R.string.manage_hdjc_signtime),
					Messages.getStringById(R.string.manage_hdjc_signaddress),
					Messages.getStringById(R.string.manage_hdjc_signreason),

					Messages.getStringById(R.string.manage_hdjc_baodanhao),
					Messages.getStringById(R.string.manage_hdjc_baodanzhuangtai),
					Messages.getStringById(R.string.manage_hdjc_jfleixing),
					Messages.getStringById(R.string.manage_hdjc_isqjmq),
					Messages.getStringById(R.string.manage_hdjc_fwzhuangtai),

					Messages.getStringById(R.string.manage_hdjc_bzqbs),
					Messages.getStringById(R.string.manage_hdjc_issuoding),
					Messages.getStringById(R.string.manage_hdjc_baodanfenlei),

					Messages.getStringById(R.string.manage_hdjc_isxyzgpf),
					Messages.getStringById(R.string.manage_hdjc_khjlsfyx),
					Messages.getStringById(R.string.manage_hdjc_khqkjl),

					Messages.getStringById(R.string.manage_hdjc_fgssfcj),
					Messages.getStringById(R.string.manage_hdjc_fgscjjl),
					Messages.getStringById(R.string.manage_hdjc_fgscjren),
					Messages.getStringById(R.string.manage_hdjc_fgscjdate),
					Messages.getStringById(R.string.manage_hdjc_fgscjbeizhu) };

			for (int i = 0; i < fgsmTitleStr.length; i++) {
				lstMember.add(new ListMember(fgsmTitleStr[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);

		} else {

			// In the full layout the four column groups appear in zg, b, zz, fgs order after the
			// shared columns.
			for (int i = 0; i < mTitleStrs.length; i++) {
				lstMember.add(new ListMember(mTitleStrs[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);

		}
	}

}
