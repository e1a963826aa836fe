/*
 * Has no layout of its own. processLogic builds an explicit ACTION_VIEW Intent for another
 * package's login activity, carrying the logged-in user's id and password plus an "IsGY" marker.
 * It launches that Intent only when the target package's signature matches this app's.
 */
package com.sylevel.activity.gyactivity;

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

	//**************************************
	/**载入布局、样式、视图、图像等*/
	//**************************************
	@Override
	protected void loadViewLayout() {
	
	}

	//**************************************
	/**获取控件实例*/
	//**************************************
	@Override
	protected void findViewById() {

	}

	//**************************************
	/**设置监听器*/
	//**************************************
	@Override
	protected void setListener() {

	}

	//**************************************
	/**处理逻辑及其它*/
	//**************************************
	@Override
	protected void processLogic() {
		ComponentName toActivity=new ComponentName("com.srx", "com.srx.activity.LoginActivity");
		Intent intent=new Intent();
		intent.putExtra("empid", SysEmpuser.getLoginUser().getEmpId());
		intent.putExtra("pwd",  SysEmpuser.getLoginUser().getPassWord());
		intent.putExtra("IsGY", "gy");
		intent.setComponent(toActivity);
		intent.setAction(Intent.ACTION_VIEW);
		try {
			// checkSignatures returns SIGNATURE_MATCH only when both packages are installed and
			// signed alike. If the target is missing or differently signed, nothing starts and no
			// message is shown.
			if (getPackageManager().checkSignatures(getPackageName(), toActivity.getPackageName()) == PackageManager.SIGNATURE_MATCH)
				startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// A matching package without the named activity throws here. The exception is only
			// logged.
			e.printStackTrace();
		}
	}
	
}
