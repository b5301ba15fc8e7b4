package com.jalvivel.foundation.ui.page;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * What dialog pages and activity pages share: the layout is inflated first, so getView works inside
 * a subclass's onCreateView; onCreateView ends (through super) with setView.
 */
public abstract class BasePage {
    protected Context context;
    protected PageManager manager;
    protected View pageView;
    private final int layoutId;
    private ProgressDialog progressDialog;

    public BasePage(int layoutId, Context context, PageManager manager) {
        this.layoutId = layoutId;
        this.context = context;
        this.manager = manager;
    }

    /**
     * The page's root view, made on first use.
     */
    public View getPageView() {
        if (pageView == null) {
            pageView = LayoutInflater.from(context).inflate(layoutId, null);
            onCreateView(pageView);
        }
        return pageView;
    }

    public void onCreateView(View view) {
        setView();
    }

    public abstract void setView();

    public void onResume() {
    }

    public void onPause() {
        dismissProgressDialog();
    }

    /**
     * Called once the page leaves its manager for good.
     */
    public void onDestroy() {
        dismissProgressDialog();
    }

    public boolean canBack() {
        return true;
    }

    public void goBack() {
        manager.previousPage();
    }

    public View getView(String idName) {
        return pageView.findViewById(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
    }

    public String getString(String resName) {
        return context.getString(context.getResources().getIdentifier(resName, "string", context.getPackageName()));
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
