/*
 * Plain holder of three String fields: creation time, id and content.
 */
package com.selderix.clouddesktop.data.network.model;

public class DeleteJsonModel {
    public String createTime;
    public String id;
    public String orderContent;
}
