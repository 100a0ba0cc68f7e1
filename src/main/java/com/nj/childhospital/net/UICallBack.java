/*
 * Base callback that can show a cancelable progress dialog from onStart until uiFinish and reports
 * server errors and failures as short toasts; subclasses implement only uiSucess. hide() and
 * show() return this, so they chain inside a builder call.
 */
package com.nj.childhospital.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.nj.childhospital.bean.BaseBean;

/**
 * 请求回调：onStart 在发起请求的线程上调用，其余方法都在主线程上调用
 */
public abstract class UICallBack<T extends BaseBean> {
    protected Context context;
    /**
     * Because of this default, a dialog appears unless hide() is called.
     */
    private String dialogText = "加载中...";
    private ProgressDialog dialog;

    public UICallBack(Context context) {
        this.context = context;
    }

    /** 不显示进度框 */
    public UICallBack<T> hide() {
        dialogText = null;
        return this;
    }

    /** 显示进度框，内容为 text */
    public UICallBack<T> show(String text) {
        dialogText = text;
        return this;
    }

    public void onStart() {
        // A dialog appears only for a live Activity context; an application context or a finishing
        // activity gets none.
        if (dialogText != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            // The final true lets the back key dismiss the dialog; nothing here links that to the
            // request.
            dialog = ProgressDialog.show(context, null, dialogText, true, true);
        }
    }

    public abstract void uiSucess(T response);

    public void uiError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void uiFauile(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void uiFinish() {
        // dialog stays null when none was shown, so this does nothing in that case.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
