package com.talletia.net;

import java.util.List;

/**
 * One page of a paged search.
 */
public class PagedList<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
