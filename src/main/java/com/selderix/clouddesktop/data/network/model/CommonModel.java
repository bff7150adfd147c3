/*
 * Generic reply wrapper holding a String code and message plus typed data.
 */
package com.selderix.clouddesktop.data.network.model;

public class CommonModel<T> {
    public String code;
    public T data;
    public String msg;
}
