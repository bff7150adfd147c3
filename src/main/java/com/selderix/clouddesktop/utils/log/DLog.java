/*
 * Wraps log4j with static error, warn, info, debug and trace helpers that prefix each message with
 * the calling method's name and line number, plus a hex dumper for byte arrays. Each helper gets
 * the logger for the given class, or for DLog itself when no class is passed. It then logs each
 * string separately with a trailing CRLF. The caller is found by reading the stack of a new
 * Throwable, so the helpers must be called directly by the code to be located.
 */
package com.selderix.clouddesktop.utils.log;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * log日志工具类
 *
 */
public class DLog {
    /**
     * 日志开关
     */
    public final static boolean SWITCH_LOG = true;


    private static boolean isConfigured = false;
    private static final Level LOG_LEVEL_DEBUG = Level.DEBUG;
    private static final Level LOG_LEVEL_RELEASE = Level.INFO;

    /**
     * The logger of clazz's category; each message takes its own, so threads don't share one.
     */
    private static Logger getLogger(Class<?> clazz) {
        return Logger.getLogger(clazz);
    }

    /**
     * Maps the low nibble to an uppercase ASCII hex digit after masking off the high nibble: 0x07
     * gives 0x37 ('7'), and 0x0B gives 0x0B + 0x41 - 0x0A = 0x42 ('B').
     */
    private static byte abcd_to_asc(byte ucBcd) {
        byte ucAsc = 0;
        ucBcd &= 0x0f;
        if (ucBcd <= 0x09) {
            ucAsc = (byte) (ucBcd + 0x30);
        } else {
            ucAsc = (byte) (ucBcd + 0x41 - 0x0a);
        }
        return ucAsc;
    }

    /**
     * Writes two hex characters per source byte, high nibble first, so 0x3A becomes "3A"; iAscLen
     * counts output characters and sAscBuf must hold that many.
     */
    private static void BcdToAsc(byte sAscBuf[], byte sBcdBuf[], int iAscLen) {
        int i, j;

        for (i = 0, j = 0; i < (iAscLen / 2); i++, j++) {
            sAscBuf[j] = (byte) ((sBcdBuf[i] & 0xF0) >> 4);
            sAscBuf[j] = abcd_to_asc(sAscBuf[j]);
            j++;
            sAscBuf[j] = (byte) (sBcdBuf[i] & 0x0F);
            sAscBuf[j] = abcd_to_asc(sAscBuf[j]);
        }
        // With an odd iAscLen, i has already moved past the whole pairs, so sBcdBuf[i] is the
        // next, unpaired byte.
        if (iAscLen % 2 != 0) {
            sAscBuf[j] = (byte) ((sBcdBuf[i] & 0xF0) >> 4);
            sAscBuf[j] = abcd_to_asc(sAscBuf[j]); // 奇数长度时取最后的高半字节
        }
    }

    /**
     * 以十六进制输出字节数据
     *
     * @param write_str
     * @param BCD
     * @param len
     */
    public static void hex(String write_str, byte[] BCD, int len) {
        String str = "";
        // Passing len * 2 keeps the output length even, so the odd-length branch is never taken
        // from here; BCD must hold at least len bytes.
        byte[] ASC = new byte[len * 2];
        BcdToAsc(ASC, BCD, len * 2);
        str = new String(ASC);

        // Logged through e, so the recorded method is hex itself rather than the code that called
        // hex.
        e(write_str + str);
    }


    /**
     * level Error
     *
     * @param strings
     */
    public static void e(String... strings) {
        Logger logger = getLogger(DLog.class);
        for (String string : strings) {
            logger.error(getMethodDetail() + "--" + string + "\r\n");
        }
    }

    private static String getMethodDetail() {
        String strTemp = "NONE";
        String strMethodName = "NONE";
        String strLineNumber = "NONE";
        // Stack index 0 is getMethodDetail, 1 is the DLog helper and 2 is the code that called the
        // helper; a shallower stack yields "NONE".
        Throwable ex = new Throwable().fillInStackTrace();
        StackTraceElement[] stackElements = ex.getStackTrace();
        if (stackElements.length >= 3) {
            strMethodName = stackElements[2].getMethodName();
            strLineNumber = Integer.toString(stackElements[2].getLineNumber());

            strTemp = strMethodName + ":" + strLineNumber;
        }
        return strTemp;
    }

    /**
     * level Error
     *
     * @param clazz
     * @param strings
     */
    public static void e(Class<?> clazz, String... strings) {
        Logger logger = getLogger(clazz);
        for (String string : strings) {
            logger.error(getMethodDetail() + "--" + string + "\r\n");
        }
    }

    /**
     * level warn
     *
     * @param clazz
     * @param strings
     */
    public static void w(Class<?> clazz, String... strings) {
        Logger logger = getLogger(clazz);
        for (String string : strings) {
            logger.warn(getMethodDetail() + "--" + string + "\r\n");
        }
    }

    /**
     * level debug
     *
     * @param strings
     */
    public static void d(String... strings) {
        Logger logger = getLogger(DLog.class);
        for (String string : strings) {
            logger.debug(getMethodDetail() + "--" + string + "\r\n");
        }
    }

    /**
     * level debug
     *
     * @param clazz
     * @param strings
     */
    public static void d(Class<?> clazz, String... strings) {
        Logger logger = getLogger(clazz);
        for (String string : strings) {
            logger.debug(getMethodDetail() + "--" + string + "\r\n");
        }
    }

    /**
     * level trace
     *
     * @param clazz
     * @param strings
     */
    public static void trace(Class<?> clazz, String... strings) {
        Logger logger = getLogger(clazz);
        for (String string : strings) {
            logger.trace(getMethodDetail() + "--" + string + "\r\n");
        }
    }

    /**
     * level I
     *
     * @param strings
     */
    public static void I(String... strings) {
        Logger logger = getLogger(DLog.class);
        for (String string : strings) {
            logger.info(getMethodDetail() + "--" + string + "\r\n");
        }
    }

    /**
     * level I
     *
     * @param clazz
     * @param strings
     */
    public static void I(Class<?> clazz, String... strings) {
        Logger logger = getLogger(clazz);
        for (String string : strings) {
            logger.info(getMethodDetail() + "--" + string + "\r\n");
        }
    }


}
