/*
 * ButterKnife binding that fills the fragment's view fields from the inflated layout and sends
 * clicks on the project image to imageClicked; unbind clears the same fields and the listener.
 * Each lookup throws if the id is missing from the layout or the view has the wrong type, so the
 * layout and the field declarations must stay in step.
 */
package com.norvevik.viewsparkadmin.ui.project;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class ProjectDetailFragment_ViewBinding implements Unbinder {
    private ProjectDetailFragment target;

    /**
     * Held separately because unbind clears target.projectImage before it removes the click
     * listener.
     */
    private View projectImageView;

    public ProjectDetailFragment_ViewBinding(final ProjectDetailFragment target, View source) {
        this.target = target;

        // No type is checked here, so any View satisfies this field.
        target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
        View view = Utils.findRequiredView(source, R.id.edit_project_image, "field 'projectImage' and method 'imageClicked'");
        target.projectImage = Utils.castView(view, R.id.edit_project_image, "field 'projectImage'", ImageView.class);
        projectImageView = view;
        // The debouncing listener ignores a further click posted before the first has been
        // handled, so rapid taps open only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.imageClicked(view);
            }
        });
        target.projectTitle = Utils.findRequiredViewAsType(source, R.id.edit_project_name, "field 'projectTitle'", EditText.class);
        target.projectDetails = Utils.findRequiredViewAsType(source, R.id.edit_project_details, "field 'projectDetails'", EditText.class);
        target.projectGoal = Utils.findRequiredViewAsType(source, R.id.edit_project_goal, "field 'projectGoal'", EditText.class);
        target.projectGoalBlock = Utils.findRequiredViewAsType(source, R.id.project_goal_block, "field 'projectGoalBlock'", RelativeLayout.class);
        target.projectRaisedBlock = Utils.findRequiredViewAsType(source, R.id.project_raised_block, "field 'projectRaisedBlock'", RelativeLayout.class);
        target.loadingOverlay = Utils.findRequiredView(source, R.id.loading_overlay, "field 'loadingOverlay'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.detail_scroll, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        ProjectDetailFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.projectImage = null;
        target.projectTitle = null;
        target.projectDetails = null;
        target.projectGoal = null;
        target.projectGoalBlock = null;
        target.projectRaisedBlock = null;
        target.loadingOverlay = null;
        target.scrollView = null;

        // Drops the listener so the view no longer refers to the fragment through the anonymous
        // class.
        projectImageView.setOnClickListener(null);
        projectImageView = null;
    }
}
