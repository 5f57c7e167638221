/*
 * Bundles six Android views (a layout, an image, three text views and a progress bar) into one
 * holder, so code that fills or updates an item can reach all of them through one object. The
 * constructor takes every view at once, and the setters let any one be swapped later. No member
 * checks for null.
 */
package com.lannoro.vis.applications.eagvismarket.model;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ViewObject {
    private LinearLayout linearLayoutLL;
    private ImageView imageIV;
    private TextView textTV;
    private  TextView updateTV;
    private TextView versionTV;
    private ProgressBar progressBar;

    /**
     * The argument order differs from the field order: the fourth argument is the version text
     * view and the fifth is the update text view, so a call site that swaps them puts text into
     * the wrong view.
     */
    public ViewObject(LinearLayout linearLayoutLL, ImageView imageIV, TextView textTV, TextView versionTV, TextView updateTV, ProgressBar progressBar) {
        this.linearLayoutLL = linearLayoutLL;
        this.imageIV = imageIV;
        this.textTV = textTV;
        this.versionTV = versionTV;
        this.updateTV = updateTV;
        this.progressBar = progressBar;
    }

    public LinearLayout getLinearLayoutLL() {
        return linearLayoutLL;
    }

    public void setLinearLayoutLL(LinearLayout linearLayoutLL) {
        this.linearLayoutLL = linearLayoutLL;
    }

    public ImageView getImageIV() {
        return imageIV;
    }

    public void setImageIV(ImageView imageIV) {
        this.imageIV = imageIV;
    }

    public TextView getTextTV() {
        return textTV;
    }

    public void setTextTV(TextView textTV) {
        this.textTV = textTV;
    }

    public TextView getVersionTV() {
        return versionTV;
    }
    public void setVersionTV(TextView versionTV) {
        this.versionTV = versionTV;
    }

    public TextView getUpdateTV() {
        return updateTV;
    }

    public void setUpdateTV(TextView updateTV) {
        this.updateTV = updateTV;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
