/*
 * Gives this package a ProductChoiceAdapter identical in behaviour to the gyadapter one. Its
 * constructor takes the context first, then the list, the reverse of ProductAdapter.
 */
package com.sylevel.adapter.ydadapter;

import android.content.Context;

import com.sylevel.dao.entity.gyentity.newmarketingclue.Product;

import java.util.ArrayList;

/**
 * 可选产品列表适配器, 与个险渠道的相同
 */
public class ProductChoiceAdapter extends com.sylevel.adapter.gyadapter.ProductChoiceAdapter {

	public ProductChoiceAdapter(Context context, ArrayList<Product> list) {
		super(context, list);
	}
}
