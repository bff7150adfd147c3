/*
 * Serializable generic response holding an int code, a message and typed data.
 */
package com.selderix.clouddesktop.data.network.model;

import java.io.Serializable;

/**
 * Response encapsulation
 */
public class LzyResponse<T> implements Serializable {
    /**
     * Java serialization also needs data to be serializable; otherwise writing the object fails.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        // Prints each field on its own tab-indented line and calls data's own toString.
        return "LzyResponse{\n" +
                "\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
