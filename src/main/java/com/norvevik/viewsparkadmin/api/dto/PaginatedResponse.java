/*
 * Holds one page of Donor-subtype results along with the current page number, the page count and
 * the total count. Built with the no-args constructor, the three int counts start at zero.
 */
package com.norvevik.viewsparkadmin.api.dto;

import com.norvevik.viewspark.database.models.Donor;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PaginatedResponse<T extends Donor> {
    List<T> result;
    int currentPage;
    int pageAmount;
    int totalAmount;
}
