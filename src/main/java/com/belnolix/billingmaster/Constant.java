/*
 * Holds app-wide mutable state in public static fields that screens read and write directly, such
 * as the current owner and user, running bill totals and output folders. The values last only as
 * long as the app process.
 */
package com.belnolix.billingmaster;

import android.os.Environment;

public class Constant {

    public static String  OWNER_NAME = "",OWNER_NUM = "" ,  OWNER_EMAIL = ""  ;
    public static String  User_Name = "",User_Number = ""  ;

    /**
     * Totals are held as strings that start at "0", so any code that does arithmetic with them has
     * to parse them first.
     */
    public static String  TOTAL_QTY = "0", TOTAL_PRICE  = "0";

    public static String List_String  = "       ";
    public static String Ex  = "";
    public static String scanResult  = "";

    public static String  stock_left = "";
    public static String  Avail_stock = "";

    public static float oldprice = 0;
    public static int item=0;
    public static String item_disc="0";
    public static String item_tax="0";
    public static String total_disco="0";
    public static String tex_applied="0";


    public static String Final_amnt="0";

    /**
     * Both paths are built once, when the class loads. PDF_PATH is the My Bill subfolder of
     * DOWNLOAD_PATH.
     */
    public static String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Billing_Master";
    public static String PDF_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Billing_Master/My Bill";




}
