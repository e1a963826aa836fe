/*
 * Reuses the customer profile screen of CustThreeMenuActivity and handles only the edit button
 * itself. Every other click goes to the parent.
 */
package com.sylevel.activity;

import android.content.Intent;
import android.view.View;

import com.sylevel.R;
import com.sylevel.activity.ydactivity.CustThreeMenuActivity;

/**
 * 功能描述：客户档案（个人信息、个人流水、家庭保障、历史投保）。
 * 由 CRMCustNo、ACCCustNo、IsSelf 打开，界面与查询同银代渠道的客户档案（custinfo_xml、KeHuDangAnBussiness）。
 */
public class CustInfoActivity extends CustThreeMenuActivity {

	@Override
	public void onClick(View v) {
		// 客户档案编辑：进入新客户界面的修改模式，返回后重新加载个人信息
		if (v.getId() == R.id.btn_KHDA_bianji) {
			Intent intent = new Intent(this, NewCustomerActivity.class);
			// If the CRMCustNo extra is missing, the UPDATE extra is passed as null.
			intent.putExtra("UPDATE", getIntent().getStringExtra("CRMCustNo"));
			startActivityForResult(intent, 1);
		} else {
			// Any other view id falls through to the parent handler unchanged.
			super.onClick(v);
		}
	}
}
