package com.lannoro.vis.applications.eagvislauncher.util;

/**
 * Splits {@code total} items into pages of {@code pageSize}.
 */
public class Pageable {

    private final int pageSize;
    private final int total;

    public Pageable(int pageSize, int total) {
        this.pageSize = pageSize;
        this.total = total;
    }

    /** The number of pages: the last one may be partly filled. */
    public int getPages() {
        return (total + pageSize - 1) / pageSize;
    }
}
