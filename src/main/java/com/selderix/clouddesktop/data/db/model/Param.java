package com.selderix.clouddesktop.data.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A named value kept in the database.
 */
@Entity
public class Param {
    @Id(autoincrement = true)
    private Long id;
    /**
     * One row per name; insertOrReplace with a taken name and a null id replaces the old row under
     * a new id.
     */
    @Unique
    private String name;
    /**
     * null is stored as NULL, not as an empty string.
     */
    private String value;

    public Param(Long id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public Param() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
