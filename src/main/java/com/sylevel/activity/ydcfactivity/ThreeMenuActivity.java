package com.sylevel.activity.ydcfactivity;

/**
 * 功能描述：保单详情（银代财富渠道）。由保单号 ContNo 打开，界面、查询与展示同个险渠道的保单详情。
 */
public class ThreeMenuActivity extends com.sylevel.activity.gyactivity.ThreeMenuActivity {
}
