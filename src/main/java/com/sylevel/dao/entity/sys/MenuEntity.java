/*
 * Holds one menu item's module, id, name, URL, optional flag and optional parameter map, exposed
 * both as public fields and through accessors. Each of the four constructors fills a different
 * subset, and any field a constructor skips stays null until its setter or a direct field write
 * sets it.
 */
package com.sylevel.dao.entity.sys;

import java.util.HashMap;

public class MenuEntity {
	
	public String Module;
	public String MenuId;
	public String MenuName;
	public String MenuURL;
	public String MenuFlag;
	
	/**
	 * The map reference is stored as passed, not copied, so later changes the caller makes to that
	 * map show through this entity.
	 */
	public HashMap<String,String> mapParam;

	public MenuEntity(String sModule, String MenuId,String MenuName,String sMenuURL, HashMap<String,String> mapParam)
	{
		this.MenuId=MenuId;
		this.MenuName=MenuName;
		this.Module=sModule;
		this.MenuURL = sMenuURL;
		this.mapParam = mapParam;
	}
	
	public MenuEntity(String sModule, String MenuId,String MenuName, String sMenuURL)
	{
		this.MenuId=MenuId;
		this.MenuName=MenuName;
		this.Module=sModule;
		this.MenuURL = sMenuURL;
	}
	
	public MenuEntity(String sModule, String MenuId,String MenuName, String sMenuURL,String sMenuFlag)
	{
		this.MenuId=MenuId;
		this.MenuName=MenuName;
		this.Module=sModule;
		this.MenuURL = sMenuURL;
		this.MenuFlag = sMenuFlag;
	}
	
	/**
	 * Leaves MenuURL, MenuFlag and mapParam null.
	 */
	public MenuEntity(String sModule, String MenuId,String MenuName)
	{
		this.Module = sModule; 
		this.MenuId = MenuId;
		this.MenuName = MenuName;
	}
	public String getMenuId() {
		return MenuId;
	}
	public void setMenuId(String menuId) {
		MenuId = menuId;
	}
	public String getMenuName() {
		return MenuName;
	}
	public void setMenuName(String menuName) {
		MenuName = menuName;
	}
	public String getModule() {
		return Module;
	}
	public void setModule(String module) {
		Module = module;
	}
	public String getMenuURL() {
		return MenuURL;
	}
	public void setMenuURL(String menuURL) {
		MenuURL = menuURL;
	}
	public String getMenuFlag() {
		return MenuFlag;
	}
	public void setMenuFlag(String menuFlag) {
		MenuFlag = menuFlag;
	}
	/**
	 * The raw HashMap type in this getter and setter drops the String generics, so callers receive
	 * unchecked types and the setter accepts a map of any key and value types.
	 */
	public HashMap getMapParam() {
		return mapParam;
	}
	public void setMapParam(HashMap mapParam) {
		this.mapParam = mapParam;
	}

}
