/*
 * Has no layout of its own. processLogic builds an explicit intent for another package's login
 * activity, carrying the logged-in user's employee id, password and an "IsGY" flag. It starts that
 * activity only when both packages' signing certificates match.
 */
package com.sylevel.activity.ydcfactivity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.sylevel.BaseActivity;
import com.sylevel.bussiness.sys.SysEmpuser;

public class FinancialActivity extends BaseActivity {
	
	@Override
	public void onClick(View arg0) {
	}

	@Override
	protected void loadViewLayout() {
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() { //页面逻辑处理：启动外部应用的登录页面并传递当前用户信息
		// An explicit component, so no intent resolution or chooser is involved.
		ComponentName toActivity = new ComponentName("com.srx", "com.srx.activity.LoginActivity");

		Intent intent = new Intent();
		intent.putExtra("empid", SysEmpuser.getLoginUser().getEmpId());
		intent.putExtra("pwd", SysEmpuser.getLoginUser().getPassWord());
		intent.putExtra("IsGY", "gy");
		intent.setComponent(toActivity);
		intent.setAction(Intent.ACTION_VIEW);
		try {
			// checkSignatures does not report SIGNATURE_MATCH when the target package is missing,
			// so nothing is launched; the catch covers a package that exists but lacks the
			// activity.
			if (getPackageManager().checkSignatures(getPackageName(), toActivity.getPackageName()) == PackageManager.SIGNATURE_MATCH)
				startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	
}
