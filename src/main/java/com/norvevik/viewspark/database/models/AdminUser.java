/*
 * Models a profile with extra admin fields, read from Firebase with unknown properties skipped.
 * Lombok supplies the accessors, while equality, hashing and the text form are written by hand.
 * Equality first requires Profile's own equality and then compares job title, last login and the
 * disabled flag, each null-safely.
 */
package com.norvevik.viewspark.database.models;

import com.google.firebase.database.IgnoreExtraProperties;

import lombok.Data;

@IgnoreExtraProperties
@Data
public class AdminUser extends Profile {
    private String jobTitle;
    private Long lastLogin;
    private Boolean disabled;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof AdminUser;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdminUser)) {
            return false;
        }
        AdminUser other = (AdminUser) o;
        // Asking the other object too keeps equality symmetric when a subclass narrows canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        String jobTitle = this.getJobTitle();
        String otherJobTitle = other.getJobTitle();
        if (jobTitle == null ? otherJobTitle != null : !jobTitle.equals(otherJobTitle)) {
            return false;
        }
        Long lastLogin = this.getLastLogin();
        Long otherLastLogin = other.getLastLogin();
        if (lastLogin == null ? otherLastLogin != null : !lastLogin.equals(otherLastLogin)) {
            return false;
        }
        Boolean disabled = this.getDisabled();
        Boolean otherDisabled = other.getDisabled();
        return disabled == null ? otherDisabled == null : disabled.equals(otherDisabled);
    }

    @Override
    public int hashCode() {
        // Example with a super hash of 1 and all three fields null: 60, then 3540, 208860 and
        // 12322740.
        int result = super.hashCode() + 59;
        String jobTitle = this.getJobTitle();
        result = result * 59 + (jobTitle == null ? 0 : jobTitle.hashCode());
        Long lastLogin = this.getLastLogin();
        result = result * 59 + (lastLogin == null ? 0 : lastLogin.hashCode());
        Boolean disabled = this.getDisabled();
        return result * 59 + (disabled == null ? 0 : disabled.hashCode());
    }

    @Override
    public String toString() {
        // Shows only the inherited name and email joined by " - ", so the admin fields never
        // appear and a null name prints as "null".
        return this.getName() + " - " + this.getEmail();
    }
}
