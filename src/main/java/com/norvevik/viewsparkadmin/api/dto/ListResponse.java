/*
 * Generic list holder whose getResult returns a new empty list instead of null when result is
 * unset.
 */
package com.norvevik.viewsparkadmin.api.dto;

import java.util.ArrayList;
import java.util.List;

public class ListResponse<T> {
    private List<T> result;

    public List<T> getResult() {
        return result != null ? result : new ArrayList<>();
    }
}
