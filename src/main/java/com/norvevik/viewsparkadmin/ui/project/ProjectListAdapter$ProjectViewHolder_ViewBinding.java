/*
 * ButterKnife binding for one project row: fills the holder's name, image, goal and goal-block
 * fields and sends clicks on the full_project view to userClicked; unbind reverses both. Each
 * lookup throws when an id is missing or a view has the wrong type.
 */
package com.norvevik.viewsparkadmin.ui.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class ProjectListAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
    private ProjectListAdapter.ProjectViewHolder target;

    /**
     * Bound only for its click listener, so it lives here rather than in a holder field.
     */
    private View fullProjectView;

    public ProjectListAdapter$ProjectViewHolder_ViewBinding(final ProjectListAdapter.ProjectViewHolder target, View source) {
        this.target = target;

        target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
        target.projectImage = Utils.findRequiredViewAsType(source, R.id.project_image, "field 'projectImage'", ImageView.class);
        target.projectGoal = Utils.findRequiredViewAsType(source, R.id.project_goal, "field 'projectGoal'", TextView.class);
        target.projectGoalBlock = Utils.findRequiredViewAsType(source, R.id.project_goal_block, "field 'projectGoalBlock'", RelativeLayout.class);
        fullProjectView = Utils.findRequiredView(source, R.id.full_project, "method 'userClicked'");
        fullProjectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.userClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ProjectListAdapter.ProjectViewHolder target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.projectName = null;
        target.projectImage = null;
        target.projectGoal = null;
        target.projectGoalBlock = null;

        // Removing the listener stops the row view from holding the holder through the anonymous
        // class.
        fullProjectView.setOnClickListener(null);
        fullProjectView = null;
    }
}
