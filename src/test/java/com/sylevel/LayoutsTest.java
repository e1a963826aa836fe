/*
 * Robolectric checks that every layout resource inflates. It also checks that a ScrollListView
 * given two columns and a count of 2 puts both header cells in the first header group.
 */
package com.sylevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylevel.activity.LoginActivity;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.util.ListMember;
import com.sylevel.util.ScrollListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** 每个布局都能在 Robolectric 下加载 (自定义视图如 ScrollListView 需要已登录用户的渠道) */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void everyLayoutInflates() throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		SysEmpuser user = new SysEmpuser();
		user.setChannel("4");
		// The logged-in user is set through a static call before inflating, so the custom views
		// find it when they are built.
		SysEmpuser.setLoginUser(user);
		LayoutInflater inflater = LayoutInflater.from(activity);
		List<String> failed = new ArrayList<String>();
		// Reflection over R.layout's public fields visits every layout id; failures are collected
		// rather than thrown, so one run reports all broken layouts.
		for (Field f : R.layout.class.getFields()) {
			try {
				inflater.inflate(f.getInt(null), null);
			} catch (RuntimeException e) {
				failed.add(f.getName() + ": " + e);
			}
		}
		assertTrue(failed.toString(), failed.isEmpty());
		// public.xml 固定了旧 R 的编号
		assertEquals(0x7f0300c3, R.layout.login);
		assertEquals(0x7f0a0817, R.id.Login);
	}

	@Test
	public void scrollListViewTakesEveryColumnAsFixed() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		SysEmpuser user = new SysEmpuser();
		user.setChannel("4");
		SysEmpuser.setLoginUser(user);
		ScrollListView sl = (ScrollListView) LayoutInflater.from(activity).inflate(R.layout.customer_list, null)
				.findViewById(R.id.customerScrollListView);
		List<ListMember> columns = new ArrayList<ListMember>();
		columns.add(new ListMember("A", 180, 55));
		columns.add(new ListMember("B", 180, 55));
		sl.setMembers(columns, 2);
		// The test expects the header's first child to hold both columns, meaning both were taken
		// as fixed.
		assertEquals(2, ((ViewGroup) ((ViewGroup) sl.getHeaderLayout()).getChildAt(0)).getChildCount());
	}
}
