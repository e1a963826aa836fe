package com.sylevel.activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.interfaces.OrgInterfaces;
import com.sylevel.util.ListMember;
import com.sylevel.util.Messages;
import com.sylevel.util.ScrollListView;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：主管—互动检查
 */
public class GLHuoDongJianChaActivity extends SrxPubUIActivity implements OrgInterfaces {

	//滚动表格
	private ScrollListView gl_scrollListView;
	private GLHuoDongJianChaScrollListViewAdapter adapter;
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * Compared against "1" to "4" with the literal on the left, so a null or the initial empty
	 * string falls through to the full column set without an exception.
	 */
	private String strs_cjr_OrgNum = "";
	//登录用户的机构OrgId
	private String orgId = SysEmpuser.getLoginUser().getOrgId();
	//与机构OrgId长度比较的值
	private int zu = 0;

	/**
	 * Only the value "0" has an effect below. The initial empty string leaves every marker as the
	 * checks above set it.
	 */
	private String sign ="";
	/**
	 * Read once when the activity is constructed, like orgId and wqbs, so a later change of login
	 * user is not seen here.
	 */
	private String roleno = SysEmpuser.getLoginUser().getJobName();

	boolean wqbs =  SysEmpuser.getLoginUser().IsWQFlag;
	private RelativeLayout layout_biaoshi_jgfw;
	private RelativeLayout layout_biaoshi_cjr;
	private RelativeLayout layout_biaoshi_fwxs;
	private RelativeLayout layout_biaoshi_wqsfcj;
	private RelativeLayout layout_sfwq;
	private RelativeLayout layout_jgAndSfcj;

	@Override
	protected void processLogic() {
		// Called before the visibility checks and the column choice, which read strs_cjr_OrgNum,
		// zu and sign. Moving it below them would make those checks use the values as they stood
		// before the call.
		OrgNumValue();
		// 根据标识判断是否隐藏
		if (wqbs) {
			// layout_sfwq is shown only when the login user's IsWQFlag is false.
			layout_sfwq.setVisibility(View.GONE);
		} else {
			layout_sfwq.setVisibility(View.VISIBLE);
		}
		
			// 具备 XS_ISYWY 权限时隐藏机构范围标识
			if(SysEmpuser.HasRight("XS_ISYWY")) {
				layout_biaoshi_jgfw.setVisibility(View.GONE);
			} else {
				// Role "033" hides the org-range marker just as holding XS_ISYWY does, but
				// layout_biaoshi_cjr is still made visible below.
				if(roleno.equals("033")){
					layout_biaoshi_jgfw.setVisibility(View.GONE);
				}else{
					layout_biaoshi_jgfw.setVisibility(View.VISIBLE);
				}
				// layout_biaoshi_cjr is set visible only in this branch. With XS_ISYWY its
				// visibility is left as it was.
				layout_biaoshi_cjr.setVisibility(View.VISIBLE);
			}
			
			// 标识为false且机构OrgId长度不小于zu时隐藏，否则展现
			if(!wqbs && orgId.length() >= zu) {
				// While zu is 0, any orgId length passes this test, so only wqbs decides. A false
				// flag hides the row and a true flag shows it.
				layout_jgAndSfcj.setVisibility(View.GONE);
			} else {
				layout_jgAndSfcj.setVisibility(View.VISIBLE);
			}
			
			// sign 为 "0" 时隐藏以下标识
			if("0".equals(sign)){
				// This block runs after the two checks above, so when sign is "0" it overrides
				// their results. layout_jgAndSfcj and layout_biaoshi_jgfw then stay hidden
				// whatever the right, role or flag. Moving it earlier would let those checks show
				// them again.
				layout_jgAndSfcj.setVisibility(View.GONE);
				layout_biaoshi_jgfw.setVisibility(View.GONE);
				layout_biaoshi_fwxs.setVisibility(View.GONE);
				layout_biaoshi_wqsfcj.setVisibility(View.GONE);
			}

		// 日期
		setDateTime();
		// 服务形式
		processLogic_FWXS();
		// 创建人
		processLogic_CJR();

		List<ArrayList<String>> arrays = new ArrayList<ArrayList<String>>();
		// A new list on each call, so running processLogic again does not append columns to an
		// earlier set.
		List<ListMember> lstMember = new ArrayList<ListMember>();
		// Full column set: the 26 shared columns followed by four five-column check groups, 46 in
		// all. It is built on every call but used only when strs_cjr_OrgNum is none of "1" to "4",
		// including the initial empty string.
		final String[] mTitleStr  = {
				"",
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
		// 创建人机构层级为 "1" 时的列
		if("1".equals(strs_cjr_OrgNum)){
			// Level "1" shows the 26 shared columns plus the zg check group, 31 in all. The shared
			// prefix must keep the same order as mTitleStr.
			String [] zgmTitleStr  = {
					"",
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
					Messages.getStringById(R.string.manage_hdjc_zgcjbeizhu)
			};
			for (int i = 0; i < zgmTitleStr.length; i++) {
				lstMember.add(new ListMember(zgmTitleStr[i], 180, 55));
			}
			// Every column starts 180 wide and 55 high. The first column is narrowed to 40, the
			// number column to 50, and column 3 is widened to 220. Each column set has at least
			// four entries, so these indexes are in range.
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);
			adapter = new GLHuoDongJianChaScrollListViewAdapter();
			gl_scrollListView.setScrollListViewAdapter(adapter);
			gl_scrollListView.setMovabaleView(mArrayListMovable);
		}
		// 创建人机构层级为 "2" 时的列
		else if("2".equals(strs_cjr_OrgNum)){
			// Level "2" shows the 26 shared columns plus the b check group, 31 in all, with the
			// same shared prefix as mTitleStr.
			String [] bumTitleStr  = {
					"",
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
					Messages.getStringById(R.string.manage_hdjc_bcjbeizhu)
			};
			for (int i = 0; i < bumTitleStr.length; i++) {
				lstMember.add(new ListMember(bumTitleStr[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);
			adapter = new GLHuoDongJianChaScrollListViewAdapter();
			gl_scrollListView.setScrollListViewAdapter(adapter);
			gl_scrollListView.setMovabaleView(mArrayListMovable);
		}
		// 创建人机构层级为 "3" 时的列
		else if("3".equals(strs_cjr_OrgNum)){
			// Level "3" shows the 26 shared columns plus the zz check group, 31 in all, with the
			// same shared prefix as mTitleStr.
			String [] zzmTitleStr  = {
					"",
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
					Messages.getStringById(R.string.manage_hdjc_zzcjbeizhu)
			};
			for (int i = 0; i < zzmTitleStr.length; i++) {
				lstMember.add(new ListMember(zzmTitleStr[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);
			adapter = new GLHuoDongJianChaScrollListViewAdapter();
			gl_scrollListView.setScrollListViewAdapter(adapter);
			gl_scrollListView.setMovabaleView(mArrayListMovable);
		}
		// 创建人机构层级为 "4" 时的列
		else if ("4".equals(strs_cjr_OrgNum)){
			// Level "4" shows the 26 shared columns plus the fgs check group, 31 in all, with the
			// same shared prefix as mTitleStr.
			String [] fgsmTitleStr  = {
					"",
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
					Messages.getStringById(R.string.manage_hdjc_fgscjbeizhu)
			};
			for (int i = 0; i < fgsmTitleStr.length; i++) {
				lstMember.add(new ListMember(fgsmTitleStr[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);
			adapter = new GLHuoDongJianChaScrollListViewAdapter();
			gl_scrollListView.setScrollListViewAdapter(adapter);
			gl_scrollListView.setMovabaleView(mArrayListMovable);
		}
		// 其他情况显示全部列
		else{
			for (int i = 0; i < mTitleStr.length; i++) {
				lstMember.add(new ListMember(mTitleStr[i], 180, 55));
			}
			lstMember.get(0).setWidth(40);
			lstMember.get(1).setWidth(50);
			lstMember.get(3).setWidth(220);
			gl_scrollListView.setMembers(lstMember, 4);
			adapter = new GLHuoDongJianChaScrollListViewAdapter();
			gl_scrollListView.setScrollListViewAdapter(adapter);
			gl_scrollListView.setMovabaleView(mArrayListMovable);
		}
	}
}
