/*
 * Orders donors case-insensitively by display name, for example "alice" before "Bob", because
 * "ALICE" is less than "BOB".
 */
package com.norvevik.viewsparkadmin.ui.donor;

import com.norvevik.viewspark.database.models.Donor;

import java.util.Comparator;

public class DonorNameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareNames((Donor)o1, (Donor)o2);
    }

    public int compareNames(Donor d1, Donor d2) {
        // A null name is compared as "", so donors without a name sort first.
        String name1 = d1.getNameToShow() != null ? d1.getNameToShow().toUpperCase() : "";
        String name2 = d2.getNameToShow() != null ? d2.getNameToShow().toUpperCase() : "";

        return name1.compareTo(name2);
    }
}
