/*
 * Reuses the organisation list adapter unchanged except for its two hooks. Rows show a person's
 * USERNAME and EMPID instead of ORGNAME and ORGID.
 */
package com.sylevel.adapter;

import android.content.Context;
import android.widget.ListView;

import com.sylevel.dao.entity.glbk.HDJCJGBean;

import java.util.List;

/**
 * 活动检查机构选择框（OrgDialog）中的人员列表：员工名称与员工ID。
 */
public class HDJCJGFWRYAdapter extends HDJCJGFWAdapter {

	public HDJCJGFWRYAdapter(Context context, List<HDJCJGBean> list, ListView listView) {
		super(context, list, listView);
	}

	@Override
	protected String getName(HDJCJGBean bean) {
		return bean.getUSERNAME();
	}

	@Override
	protected String getId(HDJCJGBean bean) {
		return bean.getEMPID();
	}
}
