/*
 * Keeps session state in the private SharedPreferences file "session": the notification token, the
 * user id, the selected charity id, and each charity's role. Each role is stored as its own
 * "charity_<id>" string, and a "charities" string set lists the ids so they can be removed later.
 * The role checks always read the role of the currently selected charity. Writes use apply, so
 * they are visible to later reads at once, while the disk write happens in the background.
 */
package com.norvevik.viewsparkadmin.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SessionStore {

    private SharedPreferences prefs;

    public SessionStore(Context context){
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public String getNotificationToken(){
        return prefs.getString("firebase-notifications-token", null);
    }

    public void setNotificationToken(String token){
        prefs.edit().putString("firebase-notifications-token", token).apply();
    }

    public String getUserId(){
        return prefs.getString("userId", null);
    }

    public void setUserId(String userId){
        prefs.edit().putString("userId", userId).apply();
    }

    public String getCharityId(){
        return prefs.getString("charity-id", null);
    }

    public void setCharityId(String charityId){
        prefs.edit().putString("charity-id", charityId).apply();
    }

    private Set<String> getCharities(){
        // An empty set is returned when nothing has been saved, so clearCharities then removes
        // only the "charities" key.
        return prefs.getStringSet("charities", new HashSet<String>());
    }

    public void saveCharities(Map<String, String> charities){
        SharedPreferences.Editor edit = prefs.edit();
        // Every role and the id set are written through one editor, so they are applied together.
        for (Map.Entry<String, String> entry : charities.entrySet()) {
            edit.putString("charity_"+entry.getKey(), entry.getValue());
        }
        edit.putStringSet("charities", charities.keySet()).apply();
    }

    public void clearCharities(){
        final SharedPreferences.Editor edit = prefs.edit();
        // The stored id set shows which "charity_" keys exist; all removals are applied in one
        // step with the removal of the set itself.
        for (String cId : getCharities())
            edit.remove("charity_"+cId);
        edit.remove("charities").apply();
    }

    // The role for each charity is stored under "charity_<charityId>"
    private boolean matchesRole(String role){
        // With no charity selected, the key becomes "charity_null", so the check is false unless
        // such a key exists; the comparison is exact and case-sensitive.
        final String charityRole = prefs.getString("charity_" + getCharityId(), null);
        return charityRole != null && role.equals(charityRole);
    }

    public boolean isAdmin(){
        return matchesRole("ADMIN");
    }

    public boolean isPublisherOrAbove(){
        // Roles rank ADMIN above PUBLISHER above COLLABORATOR: a stored "PUBLISHER" makes this and
        // isCollaboratorOrAbove true, but isAdmin and isCollaborator false.
        return isAdmin() || matchesRole("PUBLISHER");
    }

    public boolean isCollaboratorOrAbove(){
        return isPublisherOrAbove() || matchesRole("COLLABORATOR");
    }

    public boolean isCollaborator(){
        return matchesRole("COLLABORATOR");
    }

    /**
     * True when the view-only restriction is off, that is for a COLLABORATOR or above;
     * ActivityUtils.isActive turns the restriction on for anyone else.
     */
    public boolean isInactive(){
        return isCollaboratorOrAbove();
    }

    /**
     * Logout: drops the roles and the user id, and keeps the charity id for the next sign-in.
     */
    public void clearSession() {
        clearCharities();
        // The notification token is also left in place, and the user id is removed in a separate
        // apply from the role removal.
        prefs.edit().remove("userId").apply();
    }


    public void clear() {
        // Removes every key, including the charity id and notification token that clearSession
        // keeps.
        prefs.edit().clear().apply();
    }
}
