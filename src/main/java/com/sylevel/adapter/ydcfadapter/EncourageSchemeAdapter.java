/*
 * Gives this package an EncourageSchemeAdapter whose striping, view recycling and row binding all
 * come from the ydadapter class. The constructor only forwards the context, list and ListView.
 */
package com.sylevel.adapter.ydcfadapter;

import android.content.Context;
import android.widget.ListView;

import com.sylevel.dao.entity.gyentity.selfhelp.EncourageSchemeEntity;

import java.util.ArrayList;

/**
 * 激励方案列表适配器, 与银代渠道的相同
 */
public class EncourageSchemeAdapter extends com.sylevel.adapter.ydadapter.EncourageSchemeAdapter {

	public EncourageSchemeAdapter(Context context, ArrayList<EncourageSchemeEntity> esList, ListView lvEs) {
		super(context, esList, lvEs);
	}
}
