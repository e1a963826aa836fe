/*
 * Two static lists of HDJCJGBean shared across the whole program, null until code elsewhere
 * assigns them.
 */
package com.sylevel.dao.entity.glbk;

import java.util.List;

public class HDJCJGStatic {

	public static List<HDJCJGBean> listJGEntity;
	public static List<HDJCJGBean> listRYEntity;
}
