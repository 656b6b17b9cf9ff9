/*
 * Navigation callbacks that the child project screens use to reach their container.
 */
package com.norvevik.viewsparkadmin.ui.project;

import com.norvevik.viewspark.database.models.Project;

public interface ProjectNavigator
{
	void showError(String message);
	void showProjectDetail(Project project);
}
