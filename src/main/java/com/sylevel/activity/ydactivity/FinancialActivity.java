/*
 * Has no layout or listeners. processLogic starts the LoginActivity of the com.srx package with
 * the logged-in user's id and password and an IsGY flag of "gy". The launch only happens when that
 * package is signed with the same certificate as this app.
 */
package com.sylevel.activity.ydactivity;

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
	protected void processLogic() {
		//调用经营软件
		ComponentName toActivity = new ComponentName("com.srx",
				"com.srx.activity.LoginActivity");//这里的参数说明：第一个参数为要跳转到的Activity所在应用的包名，第二个参数为要跳转到的Activity的全名（包名+Activity名）
		Intent intent = new Intent();
		// The credentials are read from SysEmpuser.getLoginUser() at launch time, so a user must
		// already be logged in.
		intent.putExtra("empid", SysEmpuser.getLoginUser().getEmpId());
		intent.putExtra("pwd", SysEmpuser.getLoginUser().getPassWord());
		intent.putExtra("IsGY", "gy");
		intent.setComponent(toActivity);
		intent.setAction(Intent.ACTION_VIEW);
		try {
			// checkSignatures returns SIGNATURE_MATCH only when both packages are installed and
			// signed alike. In any other case nothing starts and no message is shown. An
			// ActivityNotFoundException is only printed.
			if (getPackageManager().checkSignatures(getPackageName(), toActivity.getPackageName()) == PackageManager.SIGNATURE_MATCH)
				startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

}
