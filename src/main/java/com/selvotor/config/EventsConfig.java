/*
 * Holds shared event-name keys, numeric column ids and two temporary photo file paths. Both File
 * fields are fixed once at class initialisation, so every caller in the process gets the same
 * paths.
 */
package com.selvotor.config;

import android.os.Environment;
import android.os.SystemClock;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EventsConfig {

    /**
     * 最后一次获取的指定规格id
     */
    public static final String GET_SPEC_IDS = "getSpecIds";

    public static final String updata_order = "updata_order";

    public static final String updata_product = "updata_product";

    public static final String change_goods_spec = "change_goods_spec";

    /**
     * The five column ids run 1 to 5 and are distinct, so they can be switched on.
     */
    public static final int parenting_column = 1;

    public static final int medicine_column = 2;

    public static final int cosmetology_column = 3;

    public static final int healthurl_column = 4;

    public static final int psychological_column = 5;

    /**
     * Named from wall-clock time at class load: IMG_, then date, underscore and time to the
     * second, then .jpg, on external storage.
     */
    public static File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());

    /**
     * currentThreadTimeMillis counts the loading thread's running time, not wall-clock time, so
     * the name is not a calendar timestamp.
     */
    public static final File sdcardTempFile = new File("/mnt/sdcard/", "tmp_pic_" + SystemClock.currentThreadTimeMillis() + ".jpg");

    public static final String FIRST_TAB_CLICK = "first_tab_click_";

    public static final String reverseGeo_Succes = "reverseGeo_Succes";

    private static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
}
