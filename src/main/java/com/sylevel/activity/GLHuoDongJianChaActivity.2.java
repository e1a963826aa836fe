package com.sylevel.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylevel.R;
import com.sylevel.bussiness.sys.SysCode;
import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.interfaces.OrgInterfaces;
import com.sylevel.util.Messages;
import com.sylevel.util.ScrollListView;
import com.sylevel.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

public class GLHuoDongJianChaActivity extends SrxPubUIActivity implements OrgInterfaces
{
	private Button button_begin_date;
	private Button button_chaxun;
	private Button button_chongzhi;
	private Button button_choucha;
	private Button button_end_date;
	private Spinner chouchajielun_spinner;
	private Spinner cjr_spinner;
	private EditText editText_beizhu;
	private EditText edit_begin_date;
	private EditText edit_end_date;
	private Spinner fwxs_spinner;
	private Spinner ispeifang_spinner;
	private RadioGroup iswqchoujian_RadioGroup;
	private Button jgfw_button;
	private EditText jgfw_editText;
	private RelativeLayout layout_biaoshi_cjr;
	private RelativeLayout layout_biaoshi_fwxs;
	private RelativeLayout layout_biaoshi_jgfw;
	private RelativeLayout layout_biaoshi_wqsfcj;
	private RelativeLayout layout_sfwq;
	private RadioButton no_RadioButton;
	private RadioButton yes_RadioButton;

	private List<SysCode> list_SysCode_cjjl = new ArrayList<SysCode>();
	private List<SysCode> list_SysCode_ispf = new ArrayList<SysCode>();

	private String cjjl_CodeIdNum = "";
	private String ispf_CodeIdNum = "";
	private String strCjbz = "";

	private View view1;

	/**
	 * This is evaluated once, when the instance is created, so a change in rights takes effect
	 * only for a new activity.
	 */
	boolean cjbs = SysEmpuser.HasRight("XS_HDJC_CJ");

	/**
	 * "0": the views are looked up in view1, otherwise in the activity itself.
	 */
	private String sign = "";

	private RelativeLayout layout_jgAndSfcj;
	private ScrollListView gl_scrollListView;
	
	@Override
	protected void findViewById()
	{
		// When sign is "0", view1 must be assigned before this runs, because every lookup in this
		// branch reads through it.
		if("0".equals(sign))
		{
			layout_sfwq = (RelativeLayout)view1.findViewById(R.id.gl_wqsfcj);
			layout_biaoshi_jgfw = (RelativeLayout)view1.findViewById(R.id.gl_jgfw_layout);
			layout_biaoshi_cjr = (RelativeLayout)view1.findViewById(R.id.gl_cjr_buju);
			layout_biaoshi_fwxs = (RelativeLayout)view1.findViewById(R.id.gl_fwxs_buju);
			layout_biaoshi_wqsfcj = (RelativeLayout)view1.findViewById(R.id.gl_wqsfcj);
			layout_jgAndSfcj = (RelativeLayout)view1.findViewById(R.id.gl_hdjc_layout3);
			
			button_begin_date = (Button)view1.findViewById(R.id.xuan_begin_date);
			button_end_date = (Button)view1.findViewById(R.id.xuan_end_date);
			edit_begin_date = (EditText)view1.findViewById(R.id.begin_date);
			edit_end_date = (EditText)view1.findViewById(R.id.end_date);
			fwxs_spinner = (Spinner)view1.findViewById(R.id.fuwuxingshi_spinner);
			cjr_spinner = (Spinner)findViewById(R.id.choujianren_spinner);
			jgfw_editText = (EditText)view1.findViewById(R.id.jigoufanwei_editText);
			jgfw_button = (Button)view1.findViewById(R.id.jigoufanwei_button);
			button_chaxun = (Button)view1.findViewById(R.id.chaxun_button);
			button_chongzhi = (Button)view1.findViewById(R.id.chongzhi_button);
			iswqchoujian_RadioGroup = (RadioGroup)view1.findViewById(R.id.waiqinchoujian_radioGroup);
			yes_RadioButton = (RadioButton)view1.findViewById(R.id.waiqinchoujian_yes);
			// Each lookup resets the yes option to checked, discarding any earlier choice.
			yes_RadioButton.setChecked(true);
			no_RadioButton = (RadioButton)view1.findViewById(R.id.waiqinchoujian_no);
			
			button_choucha = (Button)view1.findViewById(R.id.choucha_button);
			// The spot-check button is shown only to users who hold the XS_HDJC_CJ right.
			if(cjbs)
			{
				button_choucha.setVisibility(View.VISIBLE);
			}
			else
			{
				button_choucha.setVisibility(View.GONE);
			}
			
			gl_scrollListView = (ScrollListView)view1.findViewById(R.id.hdcx_listView);
		}
		else
		{
			layout_sfwq = (RelativeLayout)findViewById(R.id.gl_wqsfcj);
			layout_biaoshi_jgfw = (RelativeLayout)findViewById(R.id.gl_jgfw_layout);
			layout_biaoshi_cjr = (RelativeLayout)findViewById(R.id.gl_cjr_buju);
			layout_biaoshi_fwxs = (RelativeLayout)findViewById(R.id.gl_fwxs_buju);
			layout_biaoshi_wqsfcj = (RelativeLayout)findViewById(R.id.gl_wqsfcj);
			layout_jgAndSfcj = (RelativeLayout)findViewById(R.id.gl_hdjc_layout3);
			
			button_begin_date = (Button)findViewById(R.id.xuan_begin_date);
			button_end_date = (Button)findViewById(R.id.xuan_end_date);
			edit_begin_date = (EditText)findViewById(R.id.begin_date);
			edit_end_date = (EditText)findViewById(R.id.end_date);
			fwxs_spinner = (Spinner)findViewById(R.id.fuwuxingshi_spinner);
			cjr_spinner = (Spinner)findViewById(R.id.choujianren_spinner);
			jgfw_editText = (EditText)findViewById(R.id.jigoufanwei_editText);
			jgfw_button = (Button)findViewById(R.id.jigoufanwei_button);
			button_chaxun = (Button)findViewById(R.id.chaxun_button);
			button_chongzhi = (Button)findViewById(R.id.chongzhi_button);
			iswqchoujian_RadioGroup = (RadioGroup)findViewById(R.id.waiqinchoujian_radioGroup);
			yes_RadioButton = (RadioButton)findViewById(R.id.waiqinchoujian_yes);
			yes_RadioButton.setChecked(true);
			no_RadioButton = (RadioButton)findViewById(R.id.waiqinchoujian_no);
			
			button_choucha = (Button)findViewById(R.id.choucha_button);
			if(cjbs)
			{
				button_choucha.setVisibility(View.VISIBLE);
			}
			else
			{
				button_choucha.setVisibility(View.GONE);
			}
			
			gl_scrollListView = (ScrollListView)findViewById(R.id.hdcx_listView);
		}
	}

	
	/**
	 * This restores the saved conclusion code, pairing code and remark into their widgets. When an
	 * id is stored and its list is non-empty, the matching spinner must already exist.
	 */
	private void setSpinnerValue()
	{
		// An empty stored id or an empty list leaves the spinner's selection unchanged. The loop
		// does not stop at the first match, so if two codes share an id, the last one is selected.
		if(!StringUtil.isNullOrEmpty(cjjl_CodeIdNum) && null != list_SysCode_cjjl && list_SysCode_cjjl.size() > 0)
		{
			for (int i = 0; i < list_SysCode_cjjl.size(); i++)
			{
				if(cjjl_CodeIdNum.equals(list_SysCode_cjjl.get(i).getCodeId()))
				{
					chouchajielun_spinner.setSelection(i);
				}
			}
		}
		
		if(!StringUtil.isNullOrEmpty(ispf_CodeIdNum) && null != list_SysCode_ispf && list_SysCode_ispf.size() > 0)
		{
			for (int i = 0; i < list_SysCode_ispf.size(); i++)
			{
				if(ispf_CodeIdNum.equals(list_SysCode_ispf.get(i).getCodeId()))
				{
					ispeifang_spinner.setSelection(i);
				}
			}
		}
		
		// The remark field may not exist, so it is filled only when present.
		if(null != editText_beizhu)
		{
			editText_beizhu.setText(strCjbz);
		}
	}
	
	/**
	 * The listeners copy each selected code id into a field so setSpinnerValue can restore it
	 * later. If a spinner is missing, a toast is shown and its stored id keeps its previous value.
	 */
	protected void setListener_cjjl_sfpf()
	{
		if(null != chouchajielun_spinner)
		{
			chouchajielun_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					// The position indexes list_SysCode_cjjl directly, so the spinner's adapter
					// must hold the same items in the same order as that list.
					cjjl_CodeIdNum = list_SysCode_cjjl.get(position).getCodeId();
				}
				// Clearing the selection keeps the last stored id.
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		}
		else
		{
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.cjjl_kong), Toast.LENGTH_SHORT).show();
		}

		if(null != ispeifang_spinner)
		{
			ispeifang_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					// This relies on the same ordering rule as the conclusion spinner, using
					// list_SysCode_ispf.
					ispf_CodeIdNum = list_SysCode_ispf.get(position).getCodeId();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		}
		else
		{
			Toast.makeText(getApplicationContext(), Messages.getStringById(R.string.sfpf_kong), Toast.LENGTH_SHORT).show();
		}
	}
}
