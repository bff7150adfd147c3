package com.selderix.clouddesktop.data.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A search the user made. searchName is unique, so insertOrReplace of the same name replaces
 * the old row (and moves it to the end).
 */
@Entity
public class InputHistory {
    /**
     * null before insert; autoincrement never reuses an id, so newer rows have higher ids.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * A null name is allowed, and SQLite lets several NULL rows pass the UNIQUE check.
     */
    @Unique
    private String searchName;

    public InputHistory(Long id, String searchName) {
        this.id = id;
        this.searchName = searchName;
    }

    public InputHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
