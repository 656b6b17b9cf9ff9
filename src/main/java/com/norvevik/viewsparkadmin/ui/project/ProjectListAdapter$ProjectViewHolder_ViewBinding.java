package com.norvevik.viewsparkadmin.ui.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.c_2;

import org.viewspark.admin.R;

/**
 * Binds the holder's views and routes clicks on full_project to userClicked. Unbind may run only
 * once.
 */
public class ProjectListAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
    private ProjectListAdapter.ProjectViewHolder target;

    private View fullProjectView;

    public ProjectListAdapter$ProjectViewHolder_ViewBinding(final ProjectListAdapter.ProjectViewHolder target, View source) {
        this.target = target;

        target.projectName = c_2.b(source, R.id.project_name, "field 'projectName'", TextView.class);
        target.projectImage = c_2.b(source, R.id.project_image, "field 'projectImage'", ImageView.class);
        target.projectGoal = c_2.b(source, R.id.project_goal, "field 'projectGoal'", TextView.class);
        target.projectGoalBlock = c_2.b(source, R.id.project_goal_block, "field 'projectGoalBlock'", RelativeLayout.class);
        // full_project is looked up only for its click. It is kept here so unbind can remove the
        // listener.
        fullProjectView = c_2.a(source, R.id.full_project, "method 'userClicked'");
        fullProjectView.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.userClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ProjectListAdapter.ProjectViewHolder target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.projectName = null;
        target.projectImage = null;
        target.projectGoal = null;
        target.projectGoalBlock = null;

        fullProjectView.setOnClickListener(null);
        fullProjectView = null;
    }
}
