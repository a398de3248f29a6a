/*
 * Checks mobile numbers with regular expressions. Both methods return false for null or empty
 * input, and otherwise the whole string must match, so spaces or a country prefix fail.
 */
package com.android.mumu.watch.common.tools;

import android.text.TextUtils;

public class MobileUtils {

    /**
     * 判断手机号码是否合理
     * 第一位必定为1，第二位必定为3或4或5或7或8，其他位置的可以为0-9
     *
     * @param mobiles
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][34578]\\d{9}";// "[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        return TextUtils.isEmpty(mobiles) ? false : mobiles.matches(telRegex);
    }

    /**
     * 判断规则：
     * 第一位是1；
     * 第二位是3、4、5、7、8中的一位；
     * 第三位为0、1、3、7、9之一；
     * 其余8位是0~9中的任意数字
     *
     * @param mobiles
     * @return
     */
    public static boolean isTelecomMobile(String mobiles) {

        // The third-digit set narrows the first check: 13912345678 passes but 13212345678 does
        // not.
        String telRegex = "[1][34578][01379]\\d{8}";// "[1]"代表第1位为数字1，"[34578]"代表第二位，"[01379]"代表第三位，"\\d{8}"代表后面是可以是0～9的数字，有8位。
        return TextUtils.isEmpty(mobiles) ? false : mobiles.matches(telRegex);
    }
}
