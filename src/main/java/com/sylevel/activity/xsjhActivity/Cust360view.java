/*
 * Shows one customer's "360 view" as a fixed left-hand menu of titles beside a content area that
 * holds one fragment at a time. The menu is built from intent extras in processLogic: custType "1"
 * drops the policy, claims and history entries, and otherwise flag "1" adds history. A click
 * highlights the row, then matches its title text against fixed strings to pick which fragment
 * replaces R.id.main_content. Every fragment receives the same custNo argument read from the
 * intent.
 */
package com.sylevel.activity.xsjhActivity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sylevel.BaseActivity;
import com.sylevel.R;
import com.sylevel.adapter.xsjhadapter.Cust360viewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Cust360view extends BaseActivity{
	private ListView lvTreeMenu;
	/**
	 * One map per menu row, each holding only the "title" key that the click handler compares.
	 */
	List<Map<String, String>> listMap = new ArrayList<Map<String, String>>();
	Cust360viewAdapter lstadapter;
	/**
	 * Replaced in processLogic by the "custNo" extra. If that extra is absent, getStringExtra
	 * returns null, and null is passed on to every fragment.
	 */
	String custNo = "";
	@Override
	public void onClick(View v) {
	}

	@Override
	protected void loadViewLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //横向
		setContentView(R.layout.xsjh_custviewmain);
	}

	@Override
	protected void findViewById() {
		lvTreeMenu = (ListView) findViewById(R.id.lst_tree);
	}

	@Override
	protected void setListener() {
		lvTreeMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The selection is set and the list invalidated before dispatching, so even the
				// first header entry, which matches no title below, still gets highlighted.
				lstadapter.setSelectItem(position);
				lstadapter.notifyDataSetInvalidated();
				String title=listMap.get(position).get("title");
				if("客户基本信息".equals(title)){
					//基本信息
					fragmentsCustInfo();
				}
				if("客户联系信息".equals(title)){
					//联系信息
					fragmentLinkmanInfo();
				}
				if("客户关系人".equals(title)){
					//客户关系人
					fragmentRelationshipInfo();
				}
				if("客户纪念日".equals(title)){
					//客户纪念日
					fragmentCustMemorialDay();
				}
				if("客户偏好".equals(title)){
					//客户偏好
					fragmentCustHobbies();
				}
				if("客户资产状况".equals(title)){
					//客户资产状况
					fragmentCustAssets();
				}
				if("保单信息".equals(title)){
					//保单信息
					fragmentPolicyInfo();
				}
				if("理赔信息".equals(title)){
					//理赔信息
					fragmentClaimsInfo();
				}
				if("营销活动反馈信息".equals(title)){
					//营销活动反馈信息
					fragmentMarketingFeedbackInfo();
				}
				if("历史保单查询".equals(title)){
					//历史保单信息
					fragmentHistoryInsuranceInfo();
				}
			}

		});
	}

	@Override
	protected void processLogic() {
		// The basic-info fragment is shown right after custNo is read and before the menu is
		// built, so content appears without a click.
		custNo = getIntent().getStringExtra("custNo");
		//默认显示第一个
		fragmentsCustInfo();
		String[] menu;
		// The three variants have 8, 11 and 10 entries. Each starts with the header title, which
		// opens no fragment.
		if("1".equals(getIntent().getStringExtra("custType"))){
			//没有保单信息、理赔信息和历史保单查询
			menu = new String[] { "客户360视图", "客户基本信息","客户联系信息", "客户关系人", "客户纪念日", "客户偏好", "客户资产状况", "营销活动反馈信息"};
		}else{
			if("1".equals(getIntent().getStringExtra("flag"))){
				//有保单信息、理赔信息和历史保单查询
				menu = new String[] { "客户360视图", "客户基本信息","客户联系信息", "客户关系人", "客户纪念日", "客户偏好", "客户资产状况", "保单信息", "理赔信息", "营销活动反馈信息", "历史保单查询"};
			}else{
				//没有历史保单查询
				menu = new String[] { "客户360视图", "客户基本信息","客户联系信息", "客户关系人", "客户纪念日", "客户偏好", "客户资产状况", "保单信息","理赔信息","营销活动反馈信息"};

			}
		}
		for (int i = 0; i < menu.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("title", menu[i]);
			listMap.add(map);
		}
		// The adapter is created only here, so the click listener registered in setListener
		// depends on processLogic having run before any click.
		lstadapter = new Cust360viewAdapter(this, listMap);
		lvTreeMenu.setAdapter(lstadapter);
		lstadapter.notifyDataSetChanged();
	}

	//客户基本信息
	private void fragmentsCustInfo() {
		// The same pattern repeats in all ten methods below: a new fragment, a Bundle holding only
		// custNo, then a replace-and-commit into R.id.main_content.
		FragmentCustInfo	fragment = new FragmentCustInfo();//创建fragment页面
		Bundle bundle = new Bundle(); //传过去参数
		bundle.putString("custNo", custNo);
		fragment.setArguments(bundle);
		android.app.FragmentManager fragmentManager = getFragmentManager();
		android.app.FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		// replace removes whatever fragment currently occupies main_content, so only one section
		// is ever shown.
		transaction.replace(R.id.main_content, fragment);
		// commit schedules the transaction rather than running it at once, and nothing is added to
		// the back stack.
		transaction.commit();
	}

	//客户联系信息
	private void fragmentLinkmanInfo() {
		// Like the basic-info fragment, this entry is offered in all three menu variants.
		FragmentLinkmanInfo fragment = new FragmentLinkmanInfo();//创建fragment页面
		Bundle bundle = new Bundle(); //传过去参数
		bundle.putString("custNo", custNo);
		fragment.setArguments(bundle);
		android.app.FragmentManager fragmentManager = getFragmentManager();
		android.app.FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		transaction.replace(R.id.main_content, fragment);
		transaction.commit();
	}

	//客户关系人
	private void fragmentRelationshipInfo() {
		FragmentRelationshipInfo fragment = new FragmentRelationshipInfo();//创建fragment页面
		Bundle bundle = new Bundle(); //传过去参数
		bundle.putString("custNo", custNo);
		fragment.setArguments(bundle);
		android.app.FragmentManager fragmentManager = getFragmentManager();
		android.app.FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		transaction.replace(R.id.main_content, fragment);
		transaction.commit();
	}

	//客户纪念日
	private void fragmentCustMemorialDay() {
		FragmentCustMemorialDay fragment = new FragmentCustMemorialDay();//创建fragment页面
		Bundle bundle = new Bundle(); //传过去参数
		bundle.putString("custNo", custNo);
		fragment.setArguments(bundle);
		android.app.FragmentManager fragmentManager = getFragmentManager();
		android.app.FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		transaction.replace(R.id.main_content, fragment);
		transaction.commit();
	}

	//客户偏好
	private void fragmentCustHobbies() {
		FragmentCustHobbies fragment = new FragmentCustHobbies();//创建fragment页面
		Bundle bundle = new Bundle(); //传过去参数
		bundle.putString("custNo", custNo);
		fragment.setArguments(bundle);
		android.app.FragmentManager fragmentManager = getFragmentManager();
		android.app.FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		transaction.replace(R.id.main_content, fragment);
		transaction.commit();
	}

	//客户资产状况
	private void fragmentCustAssets() {
		FragmentCustAssets fragment = new FragmentCustAssets();//创建fragment页面
		Bundle bundle = new Bundle(); //传过去参数
		bundle.putString("custNo", custNo);
		fragment.setArguments(bundle);
		android.app.FragmentManager fragmentManager = getFragmentManager();
		android.app.FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		transaction.replace(R.id.main_content, fragment);
		transaction.commit();
	}

	//保单信息
	private void fragmentPolicyInfo() {
		// Reachable only when custType is not "1", because only then does the menu contain this
		// title.
		FragmentPolicyInfo fragment = new FragmentPolicyInfo();//创建fragment页面
		Bundle bundle = new Bundle(); //传过去参数
		bundle.putString("custNo", custNo);
		fragment.setArguments(bundle);
		android.app.FragmentManager fragmentManager = getFragmentManager();
		android.app.FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		transaction.replace(R.id.main_content, fragment);
		transaction.commit();
	}

	//理赔信息
	private void fragmentClaimsInfo() {
		// Appears in the same two menu variants as the policy entry.
		FragmentClaimsInfo fragment = new FragmentClaimsInfo();//创建fragment页面
		Bundle bundle = new Bundle(); //传过去参数
		bundle.putString("custNo", custNo);
		fragment.setArguments(bundle);
		android.app.FragmentManager fragmentManager = getFragmentManager();
		android.app.FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		transaction.replace(R.id.main_content, fragment);
		transaction.commit();
	}

	//营销活动反馈信息
	private void fragmentMarketingFeedbackInfo() {
		// Present in all three menu variants as the last entry before any history entry.
		FragmentMarketingFeedbackInfo fragment = new FragmentMarketingFeedbackInfo();//创建fragment页面
		Bundle bundle = new Bundle(); //传过去参数
		bundle.putString("custNo", custNo);
		fragment.setArguments(bundle);
		android.app.FragmentManager fragmentManager = getFragmentManager();
		android.app.FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		transaction.replace(R.id.main_content, fragment);
		transaction.commit();
	}

	//历史保单信息
	private void fragmentHistoryInsuranceInfo() {
		// Reachable only when custType is not "1" and flag is "1", the one variant whose menu ends
		// with the history title.
		FragmentHistoryInsuranceInfo fragment = new FragmentHistoryInsuranceInfo();//创建fragment页面
		Bundle bundle = new Bundle(); //传过去参数
		bundle.putString("custNo", custNo);
		fragment.setArguments(bundle);
		android.app.FragmentManager fragmentManager = getFragmentManager();
		android.app.FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		transaction.replace(R.id.main_content, fragment);
		transaction.commit();
	}
}
