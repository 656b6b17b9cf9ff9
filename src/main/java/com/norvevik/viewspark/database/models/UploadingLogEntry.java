/*
 * Lombok data holder for one upload log record: creation time, status, platform, OS version and
 * exception name, built through the generated builder or either constructor. The id stays on the
 * object but is marked excluded from Firebase mapping on both field and getter.
 */
package com.norvevik.viewspark.database.models;

import com.google.firebase.database.Exclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class UploadingLogEntry implements Identifiable {
    @Exclude
    private String id;
    private Long createdOn;
    private String status;

    private String platform;
    private String OSVersion;
    private String exceptionName;

    @Override
    public String toString() {
        return "UploadingLogEntry(id=" + this.getId()
                + ", createdOn=" + this.getCreatedOn()
                + ", status=" + this.getStatus()
                + ", platform=" + this.getPlatform()
                + ", OSVersion=" + this.getOSVersion()
                + ", exceptionName=" + this.getExceptionName() + ")";
    }

    // Excluded on the getter too so the id is not written as a property
    @Override
    @Exclude
    public String getId() {
        return id;
    }
}
