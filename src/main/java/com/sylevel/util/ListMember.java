/*
 * Description of one header column: its text, colour and pixel size, and optionally sub-members
 * shown beneath it as a group. Constructors taking a width and a height, and setWidth and
 * setHeight, multiply by PadConfigInfo.getDensity_divisor() and truncate. The four-argument
 * constructor stores values unchanged. For example, ListMember("A") becomes width 100 and height
 * 50, each scaled. addSubMember sets HaveParent on the child.
 */
package com.sylevel.util;

import java.util.ArrayList;
import java.util.List;

//项目
public class ListMember {
	private List<ListMember> lstSub = new ArrayList<ListMember>();      //子成员
	private int Height = 100;
	private int Width  = 50;
	private String Text = "";
	private int    Color = android.graphics.Color.rgb(144,126,75);
	public boolean HaveParent = false;                              //是否有母头
	
	public ListMember(String Text,int FixedWidth) {
		this(Text,FixedWidth,50);
	}
	public ListMember(String Text,int width,int height) {
		this(Text,Float.valueOf(width* PadConfigInfo.getDensity_divisor()).intValue(),
				Float.valueOf(height* PadConfigInfo.getDensity_divisor()).intValue(),android.graphics.Color.rgb(144,
				126,75));
	}
	public ListMember(String Text) {
		this(Text,100);
	}
	public ListMember(String Text,int Width,int Height,int Color) {
		this.Text = Text; this.Width = Width; this.Height = Height; this.Color = Color;
	}

	/**
	 * Returns this so that calls can be chained.
	 */
	public ListMember addSubMember(ListMember mem) {
		mem.HaveParent = true;
		this.lstSub.add(mem);
		return this;
	}

	public  int	getSubSize() {
		return this.lstSub.size();
	}

	public List<ListMember> getSubList() {
		return this.lstSub;
	}

	public int getColor() {
		return Color;
	}

	public ListMember setColor(int color) {
		this.Color = color;
		return this;
	}

	public String getText() {
		return Text;
	}

	public ListMember setText(String text) {
		this.Text = text;
		return this;
	}

	public int getHeight() {
		return Height;
	}

	public ListMember setHeight(int height) {
		this.Height = Float.valueOf(height*PadConfigInfo.getDensity_divisor()).intValue();
		return this;
	}

	public int getWidth() {
		return Width;
	}

	public ListMember setWidth(int width) {
		this.Width = Float.valueOf(width*PadConfigInfo.getDensity_divisor()).intValue();
		return this;
	}
}
