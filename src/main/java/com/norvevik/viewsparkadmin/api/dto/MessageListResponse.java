package com.norvevik.viewsparkadmin.api.dto;

import java.util.List;

import lombok.Data;

/**
 * One page of a paged answer: its items, whether it is the last page, and the page count.
 */
@Data
public class MessageListResponse<T> {
    List<T> content;
    Boolean last;
    int totalPages;
}
