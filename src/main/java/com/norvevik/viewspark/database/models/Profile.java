/*
 * Abstract Firebase model of a user profile. The three-argument constructor trims its inputs and
 * seeds the media map with an avatar. Static helpers derive a user name from an email and read a
 * profile's image, while the deprecated getters return fixed placeholders.
 */
package com.norvevik.viewspark.database.models;

import android.net.Uri;

import com.google.common.base.Optional;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;
import com.norvevik.viewspark.database.utils.MediaIterable;
import com.norvevik.viewspark.database.utils.Tools;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@IgnoreExtraProperties
public abstract class Profile implements Identifiable {

    private static final Pattern USERNAME_PATTERN = Pattern.compile("(\\w+)@");

    private String id;
    private String name;
    private String email;
    private Map<String, Media> media;
    private Map<String, Boolean> notifications;
    private String phoneNumber;

    /**
     * Null or blank name and email are left unset rather than stored as empty strings. Media is
     * always a new map, even when avatarUrl is null.
     */
    public Profile(String rawName, String rawEmail, Uri avatarUrl) {
        super();
        if (rawName != null && !rawName.trim().isEmpty()) {
            setName(rawName.trim());
        }
        if (rawEmail != null && !rawEmail.trim().isEmpty()) {
            setEmail(rawEmail.trim());
        }
        this.media = new HashMap<>();
        if (avatarUrl != null) {
            this.media.put("avatar", Media.of(avatarUrl, "image"));
        }
    }

    @Exclude
    public Boolean isEmpty() {
        return !Tools.anyNonEmpty(name, email, phoneNumber);
    }

    public static String takeUserNameFrom(String rawEmail) {
        Matcher matcher = USERNAME_PATTERN.matcher(rawEmail);
        return matcher.find() ? matcher.group(1) : rawEmail;
    }

    public static Optional<Media> getAvatarFor(Profile profile) {
        return MediaIterable.from(profile.getMedia()).firstOf("image");
    }

    @Deprecated
    public Media getAvatar() {
        return Media.of(Uri.parse("https://flipagram.com/assets/resources/img/fg-avatar-anonymous-user-retina.png"), "image");
    }

    @Deprecated
    public Uri getAvatarUrl() {
        return Uri.EMPTY;
    }

}
