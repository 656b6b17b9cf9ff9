/*
 * RecyclerView adapter that draws each project as a row with its first image, name and goal, and
 * passes row clicks to the navigator with the project bound to that row. Rows are built by the
 * inner holder, which ButterKnife binds; onBindViewHolder rewrites every bound view each time
 * because holders are reused across positions, and onViewRecycled cancels image loads that are
 * still pending.
 */
package com.norvevik.viewsparkadmin.ui.project;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvevik.viewspark.database.models.Media;
import com.norvevik.viewspark.database.models.Project;
import com.norvevik.viewsparkadmin.util.ImageTransformation;
import com.norvevik.viewsparkadmin.util.NumberFormatter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import org.viewspark.admin.R;

public class ProjectListAdapter extends RecyclerView.Adapter<ProjectListAdapter.ProjectViewHolder> {

    private ProjectNavigator clickListener;

    private Context context;
    /**
     * Kept by reference, not copied; after the caller changes it, the adapter must be notified for
     * the list to refresh.
     */
    private List<Project> projects;
    private LayoutInflater inflater;
    private static NumberFormatter goalFormatter = new NumberFormatter();

    public ProjectListAdapter(Context context, List<Project> projects, ProjectNavigator clickListener) {
        this.context = context;
        this.projects = projects;
        this.clickListener = clickListener;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {

        // Every row uses the same layout, so a single view type is reported.
        return 0;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_project_list, parent, false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {

        Project project = projects.get(position);
        // Stored so a later click reports the project at this position, not one the holder showed
        // before.
        holder.setProject(project);
        // Image.
        RequestCreator imageCreator;
        // Projects without media show only the placeholder image, so no remote load is started.
        if (project.getMedia() != null && project.getMedia().size() > 0) {
            Media userMedia = project.getMedia().values().iterator().next();
            imageCreator = Picasso.with(this.context)
                    .load(userMedia.getMediaUrl())
                    .placeholder(R.drawable.placeholder_image)
                    .transform(new ImageTransformation());
        } else {
            imageCreator = Picasso.with(this.context).load(R.drawable.placeholder_image);
        }

        // Both branches end with the same square size from post_feed_image_size and a centre crop.
        imageCreator
                .resizeDimen(R.dimen.post_feed_image_size, R.dimen.post_feed_image_size)
                .centerCrop()
                .into(holder.projectImage);

        // Project name.
        if (project.getName() != null) {
            holder.projectName.setText(project.getName());
        } else {
            // A null name is written as empty text so a reused row does not keep the previous
            // project's name.
            holder.projectName.setText("");
        }

        // Project goal.
        if (project.getGoal() > 0) {
            holder.projectGoal.setText(goalFormatter.formatNumberWithOption(project.getGoal(), true));
            holder.projectGoalBlock.setVisibility(View.VISIBLE);
        } else {
            // A goal of zero or less clears the text and hides the block, for the same reuse
            // reason.
            holder.projectGoal.setText("");
            holder.projectGoalBlock.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewRecycled(ProjectViewHolder holder) {

        // Cancels a pending load so it cannot land in this view after the view shows another
        // project.
        Picasso.with(this.context).cancelRequest(holder.projectImage);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {

        return projects.size();
    }

    @Override
    public long getItemId(int position) {

        // Ids equal positions, so an item's id changes whenever items are inserted or removed
        // before it.
        return position;
    }

    /**
     * Non-static so click handling can reach the adapter's clickListener.
     */
    public class ProjectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.project_name)
        TextView projectName;
        @BindView(R.id.project_image)
        ImageView projectImage;
        @BindView(R.id.project_goal)
        TextView projectGoal;
        @BindView(R.id.project_goal_block)
        RelativeLayout projectGoalBlock;

        private Project project;

        public ProjectViewHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, this.itemView);
        }

        public void setProject(Project project) {

            this.project = project;
        }

        @OnClick(R.id.full_project)
        void userClicked(View view) {

            Log.i("project-adapter", "Will show project details now.");
            clickListener.showProjectDetail(this.project);
        }
    }
}
