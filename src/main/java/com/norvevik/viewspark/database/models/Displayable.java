package com.norvevik.viewspark.database.models;

import java.util.Map;

/**
 * A model shown with its media, keyed by media id.
 */
public interface Displayable {
    Map<String, Media> getMedia();
}
