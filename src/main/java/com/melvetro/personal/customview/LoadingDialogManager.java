/*
 * Process-wide holder of at most one LoadingDialog, reached through the lazily created
 * getInstance. show always builds a fresh dialog for the given context, closing any earlier one
 * first, and dismiss closes it. updateMessage changes the text of whichever dialog is held and
 * does nothing when none is. Errors from showing or dismissing are printed and then swallowed.
 */
package com.melvetro.personal.customview;

import android.content.Context;

/**
 * 进度条Dialog管理
 */
public class LoadingDialogManager {
    
    private static LoadingDialogManager instance = null;
    
    private LoadingDialog dialog = null;
    

    private LoadingDialogManager() {
        
    }
    

    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }
    

    /**
     * 显示等待层
     * 
     * @param message 提示信息
     */
    public void show(Context context, String message, boolean cancelable) {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
            dialog = new LoadingDialog(context);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            dialog.show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    

    public void updateMessage(String message) {
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }
    

    public void dismiss() {
        try {
            // A held dialog that is no longer showing is kept rather than cleared; the next show
            // replaces it anyway.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
