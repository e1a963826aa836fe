/*
 * A callback contract with one method taking three strings: showText, orgName and id.
 */
package com.sylevel.interfaces;

public interface OrgInterfaces {
	public void getOrg(String showText, String orgName, String id);
}
