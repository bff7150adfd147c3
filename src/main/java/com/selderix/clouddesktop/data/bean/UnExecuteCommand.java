/*
 * Record of a command, with type, content, status and update time each held as a string. The
 * status codes are the ones listed beside orderStatus.
 */
package com.selderix.clouddesktop.data.bean;

public class UnExecuteCommand {
    public String orderType;//指令类型，应用远程安装，远程授权，锁屏，清除设备全部数据，控制OTG接口。
    public String orderContent;//指令内容
    public String orderStatus;//指令执行情况 0，执行失败。2，执行成功。1，执行中。
    public String updateTime;//指令创建时间
}
