/*
 * Makes the gyadapter ProductAdapter available here with no added behaviour. Arguments go list
 * first, then context.
 */
package com.sylevel.adapter.ydcfadapter;

import android.content.Context;

import com.sylevel.dao.entity.gyentity.newmarketingclue.Product;

import java.util.ArrayList;

/**
 * 线索产品列表适配器, 与个险渠道的相同
 */
public class ProductAdapter extends com.sylevel.adapter.gyadapter.ProductAdapter {

	public ProductAdapter(ArrayList<Product> list, Context context) {
		super(list, context);
	}
}
