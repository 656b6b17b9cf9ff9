/*
 * Supplies writeNewProject as a DatabaseCommon.WriteAction. It pairs a captured List and Project
 * with each MutableData passed to call and returns writeNewProject's boolean unchanged.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.MutableData;
import com.norvevik.viewspark.database.models.Project;

import java.util.List;

/**
 * Holds no ViewsparkDatabase, as writeNewProject is static and is given only these values.
 */
final class ViewsparkDatabase$$Lambda$59 implements DatabaseCommon.WriteAction {
    private final List arg$1;
    private final Project arg$2;

    private ViewsparkDatabase$$Lambda$59(List list, Project project) {
        this.arg$1 = list;
        this.arg$2 = project;
    }

    public static DatabaseCommon.WriteAction lambdaFactory$(List list, Project project) {
        return new ViewsparkDatabase$$Lambda$59(list, project);
    }

    @Override
    public boolean call(MutableData mutableData) {
        return ViewsparkDatabase.writeNewProject(this.arg$1, this.arg$2, mutableData);
    }
}
