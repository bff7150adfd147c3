/*
 * Plain holder for a type, a data payload and a creation time, all kept as strings.
 */
package com.selderix.clouddesktop.data.bean;

public class Command {
   public String type;
   public String data;
   public String createTime;
}
