/*
 * Marks which module-tree menus the logged-in user may use: first each root menu the user holds a
 * right for, then each menu whose module id is a prefix of a module whose isRight() is true.
 */
package com.sylevel.bussiness.sys;

import com.sylevel.util.ReturnResult;

import java.util.List;

public class Crmsystembusiness {

	/**
	 * 获取当前权限对应的功能模块信息
	 */
	public static ReturnResult GetModuleList() {
		return GetModuleList("");
	}
	public static ReturnResult GetModuleList(String scallapp) {
		// 获取根目录
		List<Menu> list = Menu.getModuleTree();
		// 设置根目录权限
		for (Menu menu : list) {
			if (SysEmpuser.HasRight(menu.getMenuId()))
				Menu.setNodeRight(menu.getModule(), menu.getMenuName());
		}
		// 如果根目录有下一级权限，那么就把根目录加上权限
		for (Menu menu : list) {
			String sModuleId = menu.getModule();
			if ("09".equals(sModuleId)) {
			}
			for (Menu m : list) {
				// startsWith also matches the menu itself; e.g. module "01" is marked when "0102"
				// is right.
				if (m.getModule().startsWith(sModuleId)&& m.isRight()) {
					Menu.setNodeRight(sModuleId, menu.getMenuName());
					break;
				}
			}
		}
		return new ReturnResult("0", "", null);
	}
}
