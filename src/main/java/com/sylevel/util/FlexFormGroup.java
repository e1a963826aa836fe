/*
 * Links FlexForms into a group; when isOnly is true, clicking one form's header closes every
 * member before the clicked form toggles.
 */
package com.sylevel.util;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FlexFormGroup {
	private List<FlexForm> lst = new ArrayList<FlexForm>();
	private boolean isOnly = false;
	
	public FlexFormGroup(){
		this(false);
	}
	public FlexFormGroup(boolean isOnly){
		this.isOnly = isOnly;
	}
	public void addFlexForm(FlexForm flexForm){
		flexForm.addOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeAll();
			}
		});
		lst.add(flexForm);
	}
	private void closeAll(){ 
		if(isOnly){
			for(int i=0;i<lst.size();i++){
				lst.get(i).setContentVisibility(false);
			}
		}
	}
	public void select(int index){
		// Opens the form at that list index and leaves the others as they are.
		lst.get(index).setContentVisibility(true);
	}
}
