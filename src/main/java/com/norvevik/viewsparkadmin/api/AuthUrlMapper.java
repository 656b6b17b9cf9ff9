/*
 * A singleton Guava Function that maps a GlobalConfig to its auth service URL; any other input
 * throws ClassCastException.
 */
package com.norvevik.viewsparkadmin.api;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.GlobalConfig;

final class AuthUrlMapper implements Function {

    private static final AuthUrlMapper instance = new AuthUrlMapper();

    private AuthUrlMapper(){}

    public static Function getInstance(){
        return instance;
    }

    @Override
    public Object apply(Object o) {
        return ((GlobalConfig)o).getAuthServiceUrl();
    }
}
