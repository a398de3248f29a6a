/*
 * Static helpers for storage state, empty checks on lists, arrays, bytes, strings and objects, and
 * string-to-number conversion with fallbacks. Others join and truncate strings, URL-encode and
 * decode, reformat times, look up the app version, and find the foreground Activity by reflection
 * on the framework's ActivityThread. The only shared state is the two SimpleDateFormat instances
 * used by getFormatTime. The numeric helpers treat null, blank or the text "null" as missing, but
 * still throw NumberFormatException on other non-numeric text.
 */
package com.android.mumu.watch.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Tools {

    public static boolean hasSdcard() {
        String status = Environment.getExternalStorageState();
        // Only a read-write mount counts; a read-only mount gives false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    public static <T> boolean isNotEmpty(List<T> list) {
        return list != null && list.size() > 0;
    }

    public static <T> boolean isNotEmpty(T[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isNotEmpty(byte[] content) {
        return content != null && content.length > 0;
    }

    public static String joinList(ArrayList<String> list) {
        String sRet = "";
        if (isNotEmpty(list)) {
            int nSize = list.size();
            // Starting from the first item avoids a leading comma: [a, b, c] gives "a,b,c", and
            // null or empty gives "".
            sRet = list.get(0);
            for (int i = 1; i < nSize; i++) {
                sRet += "," + list.get(i);
            }
        }
        return sRet;
    }

    public static ArrayList<String> ArrayToArrayList(String[] array) {
        ArrayList<String> list = new ArrayList<String>();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                list.add(array[i]);
            }
        }
        return list;
    }

    public static long getLongValue(String strValue, long defaultValue) {
        if (isEmpty(strValue) || strValue.equalsIgnoreCase("null")) {
            return defaultValue;
        } else {
            // Non-numeric text such as "12a" throws NumberFormatException to the caller.
            return Long.parseLong(strValue);
        }
    }

    public static int getValuePlus(String strValue) {
        if (isEmpty(strValue) || strValue.equalsIgnoreCase("null")) {
            // A missing value counts as 0, so the result is 1; "4" gives 5.
            return 1;
        } else {
            return Integer.parseInt(strValue) + 1;
        }
    }

    public static int getDeletePlus(String strValue) {
        int result = 0;
        if (isEmpty(strValue) || strValue.equalsIgnoreCase("null")) {
            result = 0;
        } else {
            int value = Integer.parseInt(strValue);
            // The result never goes below 0: "3" gives 2, and "0" or "-2" give 0.
            if (value > 0) {
                result = Integer.parseInt(strValue) - 1;
            }
        }
        return result;
    }

    /**
     * 获取文件后缀
     *
     * @param filePath
     * @return
     */
    public static String getFileDesStr(String filePath) {
        String desStr = "";
        if (!isEmpty(filePath) && filePath.contains(".")) {
            int lastIndex = filePath.lastIndexOf(".");
            // The result includes the dot: "a/b.jpg" gives ".jpg". A dot only in a folder name
            // gives that folder's tail, so "a.b/c" gives ".b/c".
            desStr = filePath.substring(lastIndex);
        }
        return desStr;
    }

    /**
     * 获取小图路径
     *
     * @param filePath
     * @return
     */
    public static String getSmallImageUrl(String filePath) {
        String desStr = "";
        if (!isEmpty(filePath) && filePath.contains(".") && filePath.contains("http")) {
            int lastIndex = filePath.lastIndexOf(".");
            // Inserts _s before the last dot, so a URL ending p.jpg ends p_s.jpg. "http" may
            // appear anywhere, and paths without it give "".
            desStr = filePath.substring(0, lastIndex) + "_s" + filePath.substring(lastIndex);
        }

        return desStr;
    }

    public static boolean isEmpty(String str) {
        // Whitespace-only text and the literal "null" in any case count as empty.
        return (str == null) || (str.trim().equals("")) || (str.equalsIgnoreCase("null"));
    }

    public static boolean isNotEmpty(String str) {
        return (str != null) && (!str.trim().equals("")) && (!str.equalsIgnoreCase("null"));
    }

    public static boolean isEmpty(Object obj) {
        // Checks the object's text through concatenation, so an object whose text is "null" is not
        // empty here, unlike in isEmpty(String).
        return (obj == null) || ((obj + "").trim().equals(""));
    }

    public static String getValueString(Object obj) {
        return isEmpty(obj) ? "" : obj.toString();
    }

    public static String getStringValue(byte[] content) {
        // Decodes the bytes with the platform default charset.
        return isNotEmpty(content) ? new String(content) : "";
    }

    public static String cutString(String strSrc, int len) {
        StringBuffer sResult = new StringBuffer();
        int sLen = 0;
        int strSrcLength = strSrc.length();
        for (int i = 0; i < strSrcLength; i++) {
            int count = strSrc.codePointAt(i);
            // Code points 1 to 254 count as one width unit and all others, such as Chinese
            // characters, count as two. Characters are kept while the running total stays within
            // len: "ab中文" with len 4 keeps "ab中" (1+1+2) and stops at 文.
            if ((count > 0) && (count < 255)) {
                sLen++;
            } else {
                sLen += 2;
            }

            if (sLen <= len) {
                sResult.append(strSrc.charAt(i));
            } else {
                break;
            }
        }

        // "..." is appended only when something was cut, so the example above returns "ab中...".
        return (sResult.toString().length() < strSrc.length()) ? sResult.toString() + "..." : sResult.toString();
    }

    public static String toURLEncoded(String text) {
        String sRet = "";
        // Null or empty input is logged and returns "".
        if ((text == null) || (text.equals(""))) {
            Log.e("Tools", "toURLEncoded error:" + text);
            return sRet;
        }

        try {
            sRet = URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            Log.e("tools", "toURLEncoded error:" + text, e);
        }

        return sRet;
    }

    public static String toURLDecoded(String text) {
        String sRet = "";
        if ((text == null) || (text.equals(""))) {
            Log.e("Tools", "toURLDecoded error:" + text);
            return sRet;
        }

        try {
            sRet = new String(text.getBytes(), "UTF-8");
            // URLDecoder turns "+" into a space and %XX escapes into characters, so "a%20b" gives
            // "a b". A malformed escape throws, and the catch returns "".
            sRet = URLDecoder.decode(sRet, "UTF-8");
        } catch (Exception e) {
            Log.e("tools", "toURLDecoded error:" + text, e);
            sRet = "";
        }

        return sRet;
    }

    public static Activity getCurrentActivity() {
        try {
            Class<?> activityThreadClass =
                    Class.forName("android.app.ActivityThread");
            // Reads the ActivityThread singleton and its mActivities map through reflection. If a
            // framework member is missing, the method ends in one of the catch blocks and returns
            // null.
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            // 返回第一个未暂停的Activity
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                // Returns the first record whose paused flag is false. Map iteration order decides
                // which one wins when several are resumed, and null is returned if all are paused.
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");

    public static String getFormatTime(String time) {
        String r = null;
        try {
            // Converts yyyy-MM-dd HH:mm:ss text to the month-day and hour-minute form, dropping
            // the year and seconds. Text that does not parse returns null.
            Date d = sdf.parse(time);
            r = format.format(d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return r;
    }

    public static String getVersionName(Context mContext) {
        String versionName = null;
        try {
            PackageManager manager = mContext.getPackageManager();
            // Looks up the version name of this app's own package; it stays null if the lookup
            // fails.
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
