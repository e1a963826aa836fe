/*
 * Downloads a new app package and installs it, showing a progress dialog that cannot be cancelled.
 * runUpdate shows the dialog and starts a worker thread that calls SrxUtil.updateDownloadFile with
 * the logged-in user's credentials and mHandler. mHandler moves the progress bar, starts the
 * package installer, or passes error messages on to the handler given to the constructor. The
 * worker dismisses the dialog when it ends, whether or not the download succeeded.
 */
package com.sylevel.bussiness.sys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.sylevel.R;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.SystemConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Description ： 下载更新文件
 */
public class SysUpdate {
    private Context mContext;
    private String softName;
    private ProgressBar mProgress;
    /**
     * Message codes that mHandler handles: DOWNLOAD carries an Integer under "progress",
     * DOWNLOAD_FINISH starts installation, and DOWNLOAD_ERROR carries text under "msg".
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    protected static final int DOWNLOAD_ERROR = 22;

    private String sLinkType;

    /**
     * The caller's handler. It may be null and receives only DOWNLOAD_ERROR messages.
     */
    private Handler handler;
    // 下载进度弹窗
    private Dialog mDownloadDialog;

    public SysUpdate(String sLinkType, Context context, Handler handler) {
        this.sLinkType = sLinkType;
        this.mContext = context;
        this.handler = handler;
    }

    // 显示下载进度弹窗并按应用区分升级
    public void runUpdate(String softName) {
        // softName chooses the package name both for the download and for the later install.
        this.softName=softName;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("正在更新");

        builder.setMessage("");
        View v = LayoutInflater.from(mContext).inflate(
                R.layout.softupdate_progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);

        mDownloadDialog = builder.create();
        // With cancelling and outside touches disabled, only the worker's dismiss call closes the
        // dialog.
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.setCanceledOnTouchOutside(false);;
        mDownloadDialog.show();


        // 启动版本更新线程
        new downloadApkThread().start();
    }

    /**
     * 实现版本更新的线程
     */
    private class downloadApkThread extends Thread {

        @Override
        public void run() {
            // If external storage is not mounted, nothing is downloaded and the dialog is simply
            // dismissed.
            try {
                // 如果SDCARD存储
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {

                    // 上送参数
                    Map<String, String> map = new HashMap<String, String>();
                    // Needs a logged-in user. A null user throws here, the catch below swallows
                    // it, and the dialog is still dismissed.
                    map.put("user", SysEmpuser.getLoginUser().EmpId);
                    // Each "§" in the password is replaced by "%C2%A7", its percent-encoded UTF-8
                    // form, before sending.
                    map.put("pwd", SysEmpuser.getLoginUser().getPassWord()
                            .replace("§", "%C2%A7"));

                    // 执行更新下载，区分快银应用和收银应用
                    ReturnResult result = SrxUtil.updateDownloadFile(
                            map,
                            "xs".equals(softName)? SystemConfig.SOFTNAME:SystemConfig.SAMSOFTNAME,
                            SrxUtil.getLocalPath(), false, sLinkType,
                            mHandler,softName);

                    // Any result code other than "0" sends the result message through mHandler as
                    // DOWNLOAD_ERROR.
                    if (!"0".equals(result.getResultCode())) {

                        Message msg = new Message();
                        msg.what = DOWNLOAD_ERROR;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg", result.getResultMessage());
                        msg.setData(bundle);

                        mHandler.sendMessage(msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 取消下载对话框显示
            mDownloadDialog.dismiss();

        }
    }

    /**
     * 安装APK文件
     */
    private void installApk() {
        // For installation, "gy" selects SAMSOFTNAME and any other softName selects SOFTNAME.
        String downDir = SrxUtil.getLocalPath();
        // 区分快银应用和收银应用
        String fileName =  "gy".equals(softName) ? SystemConfig.SAMSOFTNAME : SystemConfig.SOFTNAME;
        // The last character of the local path is removed before the file name is appended.
        fileName = downDir.substring(0,downDir.length()-1)+fileName;
        File apkfile = new File(fileName);

        // The installer is started only if the file exists; otherwise nothing happens.
        if (apkfile.exists()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 为Intent设置Flag
            i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                    "application/vnd.android.package-archive");
            mContext.startActivity(i);

        }

    }

    /**
     * A Handler built with no arguments is bound to the Looper of the thread that constructs
     * SysUpdate, so these UI updates run on that thread rather than on the worker.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    // 设置进度条位置
                    Integer iProgress = (Integer) msg.getData().get("progress");
                    // Unboxing the progress value throws if the message has no "progress" entry.
                    mProgress.setProgress(iProgress);
                    break;
                case DOWNLOAD_FINISH:
                    // 安装文件
                    installApk();
                    break;
                case DOWNLOAD_ERROR:
                    if (handler != null) {
                        // A new Message is built because the one being handled is still in use by
                        // the Looper. Only the bundle, with its "msg" text, is passed on.
                        Message msg1 = new Message();
                        msg1.what = DOWNLOAD_ERROR;
                        Bundle bundle = msg.getData();
                        msg1.setData(bundle);
                        handler.sendMessage(msg1);
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

}
