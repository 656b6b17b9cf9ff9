/*
 * Connects CropActivity to its layout: the constructor finds each required view in source, stores
 * the crop view, pick button and button list in the activity's fields, and routes the crop view's
 * touches and three buttons' clicks to the activity's handler methods. It keeps its own reference
 * to each view it gave a listener, so that unbind can remove the listeners and null every field,
 * after which a second unbind throws.
 */
package com.norvevik.viewsparkadmin.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lyft.android.scissors.CropView;

import org.viewspark.admin.R;

public class CropActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; doubles as the flag that makes unbind single-use.
     */
    private CropActivity target;

    private View cropViewTouchTarget;
    private View cropFabView;
    private View pickMiniFabView;
    private View ratioFabView;

    @SuppressLint("ClickableViewAccessibility")
    public CropActivity_ViewBinding(CropActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is absent, so a layout
        // without crop_view fails at bind time rather than at the first touch.
        view = Utils.findRequiredView(source, R.id.crop_view, "field 'cropView' and method 'onTouchCropView'");
        target.cropView = Utils.castView(view, R.id.crop_view, "field 'cropView'", CropView.class);
        cropViewTouchTarget = view;
        // The touch listener returns whatever onTouchCropView returns, which decides whether the
        // event counts as consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchCropView(event);
            }
        });
        target.pickButton = Utils.findRequiredView(source, R.id.pick_fab, "field 'pickButton'");
        view = Utils.findRequiredView(source, R.id.crop_fab, "method 'onCropClicked'");
        cropFabView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled a
        // posted re-enable, so a fast double tap cannot start two crops.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCropClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.pick_mini_fab, "method 'onPickClicked'");
        pickMiniFabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPickClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ratio_fab, "method 'onRatioClicked'");
        ratioFabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRatioClicked();
            }
        });
        // crop_fab and pick_mini_fab are looked up again here to fill the buttons list in that
        // order, apart from the click wiring above.
        target.buttons = Utils.listOf(Utils.findRequiredView(source, R.id.crop_fab, "field 'buttons'"), Utils.findRequiredView(source, R.id.pick_mini_fab, "field 'buttons'"));
    }

    @Override
    public void unbind() {
        CropActivity target = this.target;
        // The local copy taken before the check still clears the activity's fields after
        // this.target is nulled.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cropView = null;
        target.pickButton = null;
        target.buttons = null;

        // The listeners capture the activity, so removing them lets the views stop referring to
        // it.
        cropViewTouchTarget.setOnTouchListener(null);
        cropViewTouchTarget = null;
        cropFabView.setOnClickListener(null);
        cropFabView = null;
        pickMiniFabView.setOnClickListener(null);
        pickMiniFabView = null;
        ratioFabView.setOnClickListener(null);
        ratioFabView = null;
    }
}
