/*
 * Holds the filters and paging of one scenic-spot search. The boxed fields can be null to mean
 * unset. pageIndex is a primitive, so it always has a value.
 */
package com.talletia.net.common.dto;

/**
 * A scenic-spot search; unset fields don't filter. Pages count from 0.
 */
public class SearchScenicDto {
    private String tag;
    private Boolean international;
    private Boolean userUpload;
    private String keyword;
    /**
     * Primitive, so a new search starts at page 0 and can never be unset.
     */
    private int pageIndex;
    /**
     * Boxed, so null leaves the page size unset instead of sending 0.
     */
    private Integer pageSize;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Boolean getInternational() {
        return international;
    }

    public void setInternational(Boolean international) {
        this.international = international;
    }

    public Boolean getUserUpload() {
        return userUpload;
    }

    public void setUserUpload(Boolean userUpload) {
        this.userUpload = userUpload;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
