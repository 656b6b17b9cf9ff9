/*
 * Subclasses GenericTypeIndicator so the full type Map<String, Media> survives at runtime and
 * Firebase can read a snapshot as keyed Media values.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.GenericTypeIndicator;
import com.norvevik.viewspark.database.models.Media;

import java.util.Map;

class ViewsparkDatabaseMediaTypeIndicator extends GenericTypeIndicator<Map<String, Media>> {
    final ViewsparkDatabase database;

    ViewsparkDatabaseMediaTypeIndicator(ViewsparkDatabase database) {
        this.database = database;
    }
}
