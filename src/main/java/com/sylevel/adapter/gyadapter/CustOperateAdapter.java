/*
 * Binds customer search results to rows of customeroperate_gd for CustOperateActivity, each with a
 * check box, a lock icon, a running number, name, age, mobile and a coded copy flag. Check states
 * live in a static map keyed by position that each new adapter resets to all false, so all
 * instances share the latest map. Tapping the name opens CustomerInfoActivity for a result.
 * Tapping the lock icon sends a lock or unlock request through lockChange, which on success
 * updates the record and asks the activity to refresh that row.
 */
package com.sylevel.adapter.gyadapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.activity.gyactivity.CustOperateActivity;
import com.sylevel.activity.gyactivity.CustomerInfoActivity;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.gyentity.cxbk.CustomerSearchEntity;
import com.sylevel.util.ETransCode;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustOperateAdapter extends BaseAdapter {
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	public static class ViewHolder {
		public CheckBox checkBox;
		public ImageView lock;
		public TextView xh;
		public TextView custName;
		public TextView age;
		public TextView moblie;
		public TextView iscopy;
	}

	private CustOperateActivity context;
	private List<CustomerSearchEntity> list;
	/**
	 * Static, so all instances share it and it is replaced whenever an adapter is built or
	 * setIsSelected is called; its keys are positions 0 to list.size()-1 as of construction.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	/**
	 * Written by the lock click handler just before lockChange; a flag that is neither empty, "0"
	 * nor "1" leaves the previous value, initially null, in place.
	 */
	private String lockFlag;

	public CustOperateAdapter(CustOperateActivity context,
			final List<CustomerSearchEntity> list) {
		this.context = context;
		this.list = list;
		isSelected = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.customeroperate_gd,
					null);
			holder = new ViewHolder();
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.custSelectcheckid);// 选择框
			holder.lock = (ImageView) convertView.findViewById(R.id.tvkhjylock);// 锁定
			holder.xh = (TextView) convertView.findViewById(R.id.tvkhjyxu);// 序号
			holder.custName = (TextView) convertView
					.findViewById(R.id.tvkhjycustname);// 联系人
			holder.custName.getPaint().setFlags(holder.custName.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
			holder.age = (TextView) convertView.findViewById(R.id.tvkhjyage);
			holder.moblie = (TextView) convertView.findViewById(R.id.tvkhjphone);
			holder.iscopy = (TextView) convertView
					.findViewById(R.id.tvkhjyrecord);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CustomerSearchEntity entity = list.get(position);
		// Every shown position must have an entry, because get returns null for a missing key and
		// unboxing that null for setChecked throws NullPointerException.
		holder.checkBox.setChecked(getIsSelected().get(position));

		// A flag other than empty, "0" or "1" sets no icon, leaving whatever the recycled view
		// showed.
		if (StringUtil.isNullOrEmpty(entity.getLOCKEDFLAG())
				|| "0".equals(entity.getLOCKEDFLAG())) {
			holder.lock.setBackgroundResource(R.drawable.unlock1); // 未锁定对象
		} else if ("1".equals(entity.getLOCKEDFLAG())) {
			holder.lock.setBackgroundResource(R.drawable.lock1); // 已锁定对象
		}

		// Numbering is one-based: position 0 shows "1".
		holder.xh.setText((position + 1) + "");
		holder.custName.setText(entity.getCustName());
		String age;
		// Age stays blank when no birthday is stored; otherwise the entity's own getAge value is
		// shown.
		if (StringUtil.isNullOrEmpty(entity.getBrithday())) {
			age = "";
		} else {
			age = entity.getAge();
		}
		holder.age.setText(age);
		holder.moblie.setText(entity.getMobile());
		if (SysCode.getCode("CUST_TYPE_GR", list.get(position).getCopyflag()) != null) {
			holder.iscopy.setText(SysCode.getCode("CUST_TYPE_GR",
					entity.getCopyflag()).toString());
		} else {
			holder.iscopy.setText("");
		}

		holder.custName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, CustomerInfoActivity.class);
				intent.putExtra("CUSTNO", entity.getCustNo());
				intent.putExtra("ISLOCK", entity.getLOCKEDFLAG());
				// Request code 104 marks this launch so the activity can tell its result apart;
				// the lock flag is passed along with the customer number.
				context.startActivityForResult(intent, 104);
			}
		});

		// Final copies let the anonymous listener reach this row's view and holder.
		final View vs = convertView;
		final ViewHolder holder1 = holder;
		// Sends the opposite of the row's current flag: empty or "0" locks the row and "1" unlocks
		// it. The icon is switched before the service is called and is redrawn from the row's flag
		// once the call returns.
		holder.lock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtil.isNullOrEmpty(entity.getLOCKEDFLAG())
						|| "0".equals(entity.getLOCKEDFLAG())) {
					holder1.lock.setBackgroundResource(R.drawable.lock1);
					lockFlag = "1"; // 锁定
				} else if ("1".equals(entity.getLOCKEDFLAG())) {
					holder1.lock.setBackgroundResource(R.drawable.unlock1);
					lockFlag = "0"; // 未锁定
				}
				lockChange(vs, position, entity.getCustNo(), lockFlag);
				if ("1".equals(entity.getLOCKEDFLAG())) {
					holder1.lock.setBackgroundResource(R.drawable.lock1);
				} else if (StringUtil.isNullOrEmpty(entity.getLOCKEDFLAG())
						|| "0".equals(entity.getLOCKEDFLAG())) {
					holder1.lock.setBackgroundResource(R.drawable.unlock1);
				}
			}
		});

		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.thingray);
		} else {
			convertView.setBackgroundResource(R.color.finadiagnosisbackground);
		}
		// The root of customeroperate_gd must be a ViewGroup. Its second child is collected once
		// per row view; rebinding a recycled row does not add it again.
		View movable = ((ViewGroup) convertView).getChildAt(1);
		if (!mArrayListMovable.contains(movable)) {
			mArrayListMovable.add(movable);
		}

		return convertView;
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		CustOperateAdapter.isSelected = isSelected;
	}

	// 客户锁定解锁
	private void lockChange(View convertView, int index, String scustno,
			String locktemp) {
		// The request carries the transaction code and the logged-in user's id and password; for
		// customer C1 being locked the body reads
		// <KHSEARCH><CUSTNO>C1</CUSTNO><LOCKFLAG>1</LOCKFLAG></KHSEARCH>.
		WSUnit info = new WSUnit();
		info.TransCode = ETransCode.GY_KHJY_ISLOCK;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		StringBuffer sb = new StringBuffer();
		sb.append("<KHSEARCH>");
		sb.append(String.format("<CUSTNO>%s</CUSTNO>", scustno));
		sb.append(String.format("<LOCKFLAG>%s</LOCKFLAG>", locktemp));
		sb.append("</KHSEARCH>");
		try {
			// If the body fails the check, its message is shown and no service call is made, so
			// the record keeps its old flag.
			info.setInputDataByCheck(sb.toString());
		} catch (Exception es) {
			Toast.makeText(context, es.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}
		// CallService returns the reply directly, so the click handler waits here until it
		// arrives.
		WSUnit unitRtn = SrxUtil.CallService(info);
		if (!unitRtn.hasTrans()) {
			Toast.makeText(context, unitRtn.ResultMsg, Toast.LENGTH_LONG).show();
		} else {
			// Only ResultCode "-1" counts as a refusal; any other code after a completed
			// transaction is taken as success.
			if (!"-1".equals(unitRtn.ResultCode)) {

				// Clears only the first checked position it finds, then stops; any later checked
				// positions stay checked.
				for (int i = 0; i < list.size(); i++) {
					if (getIsSelected().get(i)) {
						getIsSelected().put(i, false);
						break;
					}
				}

				// Storing the new flag on the record is what makes the icon redraw after this call
				// show the new state; on every failure path the flag is unchanged, and the icon
				// returns to its old look.
				list.get(index).setLOCKEDFLAG(locktemp);

				// 初始化页面中对象信息
				context.initCustObject();
				context.setcheck(convertView, list.get(index), index);
			} else {
				Toast.makeText(context, unitRtn.ResultMsg, Toast.LENGTH_LONG).show();
			}
		}
	}
}
