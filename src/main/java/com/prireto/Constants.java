/*
 * Shared static values: key strings, store link prefixes, font paths, and per-placement ad
 * settings in interstitial, banner and native blocks. None of the fields is final, so any class
 * can overwrite them at runtime and every reader sees the change; the values here are only
 * starting values. Each ad placement is a run of fields sharing one prefix: an account type, an
 * account number, an ad ID and, for banners, a size.
 */
package com.prireto;

public class Constants {

    public static String ShortUrl = "https://tinyurl.com/ydd8vkx6";
    /**
     * Both start at -1, which no zero-based position can equal.
     */
    public static int Index = -1;
    public static int IndexMore = -1;

    /**
     * Key strings whose value equals the field name; writing and reading a stored value must use
     * the same constant.
     */
    public static String FUEL_CITY = "FUEL_CITY";

    public static String FUEL_URL = "FUEL_URL";
    /**
     * The field name and value differ here: RATE_TEXT_MESSAGE holds rate_text.
     */
    public static String RATE_TEXT_MESSAGE = "rate_text";
    /**
     * Ends with id=, so the text is only complete once an application ID is appended.
     */
    public static String PLAYSTORE_URL = "https://play.google.com/store/apps/details?id=";
    /**
     * Ends with pub:, so a publisher name must be appended before use.
     */
    public static String PLAYSTORE_DEVELOPER_URL = "market://search?q=pub:";
    public static String DEVELOPER_NAME = "developer_name";

    /**
     * Keys for passing whole objects; each value matches its field name.
     */
    public static String OWNER_DETAILS_OBJ = "OWNER_DETAILS_OBJ";
    public static String OWNER_DETAILS_SEARCH_OBJ = "OWNER_DETAILS_SEARCH_OBJ";
    public static String RTO_DETAILS_OBJ = "RTO_DETAILS_OBJ";

    /**
     * These values mix camel case and snake case; the stored key is the value text, not the field
     * name.
     */
    public static String IS_BACK_LIST = "isBackList";
    public static String IS_PLAY_STORE = "is_play_store";
    /*IS FIRST TIME*/
    public static String IS_FIRST_TIME = "IS_FIRSTIME";

    /**
     * Three is_ flag keys and a time key, followed by four user-dialog keys.
     */
    public static String IS_RATE_DIALOG = "is_rate_dialog";
    public static String IS_USER_DIALOG = "is_user_dialog";
    public static String IS_ADS_DIALOG = "is_ad_dialog";
    public static String ADS_DIALOG_TIME = "ad_dialog_time";
    public static String USER_DIALOG_URL = "user_dialog_url";
    /**
     * This value starts with usr_ while its neighbours start with user_; editing it changes the
     * key text that reads and writes use.
     */
    public static String USER_DIALOG_BTN = "usr_dialog_btn";
    public static String USER_DIALOG_IMG = "user_dialog_img";
    public static String USER_DIALOG_TEXT = "user_dialog_text";

    /**
     * Font file paths, one bold face and one regular.
     */
    public static String bookmanOldBold = "fonts/bookman_old_bold.otf";
    public static String bookmanOldRegular = "fonts/bookman_old_regular.otf";


    /* facebook interstitial ads.... */

    public static int fnsf_int_ad_onjob_Account_TYPE = 1;

    /**
     * Every interstitial group starts with Account_TYPE 1, an empty account number and the same ad
     * ID text, so the placements differ only by prefix until code assigns new values.
     */
    public static String fnsf_int_ad_onjob_Account_NO = "";

    /**
     * The _TYPE_pre field exists only in the onjob group.
     */
    public static String fnsf_int_ad_onjob_Account_TYPE_pre = "";

    public static String fnsf_int_ad_onjob_ADS_ID = "IMG_16_9_LINK#INTERSTITIAL_PLACEMENT_ID";

    public static int fnsf_int_echln_gift_Account_TYPE = 1;

    public static String fnsf_int_echln_gift_Account_NO = "";

    public static String fnsf_int_echln_gift_ADS_ID = "IMG_16_9_LINK#INTERSTITIAL_PLACEMENT_ID";

    public static int fnsf_int_srchty_gift_Account_TYPE = 1;

    public static String fnsf_int_srchty_gift_Account_NO = "";

    public static String fnsf_int_srchty_gift_ADS_ID = "IMG_16_9_LINK#INTERSTITIAL_PLACEMENT_ID";

    public static int fnsf_int_home_Account_TYPE = 1;

    public static String fnsf_int_home_Account_NO = "";

    public static String fnsf_int_home_ADS_ID = "IMG_16_9_LINK#INTERSTITIAL_PLACEMENT_ID";

    public static int fnsf_int_slct_Account_TYPE = 1;

    public static String fnsf_int_slct_Account_NO = "";

    public static String fnsf_int_slct_ADS_ID = "IMG_16_9_LINK#INTERSTITIAL_PLACEMENT_ID";

    public static int fnsf_int_srchty_Account_TYPE = 1;

    public static String fnsf_int_srchty_Account_NO = "";

    public static String fnsf_int_srchty_ADS_ID = "IMG_16_9_LINK#INTERSTITIAL_PLACEMENT_ID";

    public static int fnsf_int_lnch_app_Account_TYPE = 1;

    public static String fnsf_int_lnch_app_Account_NO = "";

    public static String fnsf_int_lnch_app_ADS_ID = "IMG_16_9_LINK#INTERSTITIAL_PLACEMENT_ID";

    /**
     * The interstitial block has rofc and rofc_dtl_more but no rofc_dtl, so its prefixes do not
     * pair one to one with the banner block.
     */
    public static int fnsf_int_rofc_Account_TYPE = 1;

    public static String fnsf_int_rofc_Account_NO = "";

    public static String fnsf_int_rofc_ADS_ID = "IMG_16_9_LINK#INTERSTITIAL_PLACEMENT_ID";

    public static int fnsf_int_fon_Account_TYPE = 1;

    public static String fnsf_int_fon_Account_NO = "";

    public static String fnsf_int_fon_ADS_ID = "IMG_16_9_LINK#INTERSTITIAL_PLACEMENT_ID";

    public static int fnsf_int_fon_more_Account_TYPE = 1;

    public static String fnsf_int_fon_more_Account_NO = "";

    public static String fnsf_int_fon_more_ADS_ID = "IMG_16_9_LINK#INTERSTITIAL_PLACEMENT_ID";


    public static int fnsf_int_fpc_Account_TYPE = 1;

    public static String fnsf_int_fpc_Account_NO = "";

    public static String fnsf_int_fpc_ADS_ID = "IMG_16_9_LINK#INTERSTITIAL_PLACEMENT_ID";

    public static int fnsf_int_fpc_more_Account_TYPE = 1;

    public static String fnsf_int_fpc_more_Account_NO = "";

    public static String fnsf_int_fpc_more_ADS_ID = "IMG_16_9_LINK#INTERSTITIAL_PLACEMENT_ID";

    public static int fnsf_int_fon_dtl_gift_Account_TYPE = 1;

    public static String fnsf_int_fon_dtl_gift_Account_NO = "";

    public static String fnsf_int_fon_dtl_gift_ADS_ID = "IMG_16_9_LINK#INTERSTITIAL_PLACEMENT_ID";

    public static int fnsf_int_rofc_dtl_more_Account_TYPE = 1;

    public static String fnsf_int_rofc_dtl_more_Account_NO = "";

    public static String fnsf_int_rofc_dtl_more_ADS_ID = "IMG_16_9_LINK#INTERSTITIAL_PLACEMENT_ID";

    /**
     * This group declares its ad ID before its account number; the order of constant-initialised
     * static fields has no effect.
     */
    public static int fnsf_int_srchty_more_Account_TYPE = 1;

    public static String fnsf_int_srchty_more_ADS_ID = "IMG_16_9_LINK#INTERSTITIAL_PLACEMENT_ID";

    public static String fnsf_int_srchty_more_Account_NO = "";





     /* facebook Banner ads..*/

    public static int fnsf_ban_fpc_dtl_ACCOUNT_TYPE = 1;

    /**
     * Each banner group uses ACCOUNT_TYPE and ADS_NO where the other blocks use Account_TYPE and
     * Account_NO, and adds an ADS_SIZE.
     */
    public static String fnsf_ban_fpc_dtl_ADS_NO = "";

    public static String fnsf_ban_fpc_dtl_ADS_ID = "IMG_16_9_LINK#BANNER_PLACEMENT_ID";

    /**
     * ADS_SIZE appears only in banner groups, and every one of them starts at 2.
     */
    public static int fnsf_ban_fpc_dtl_ADS_SIZE = 2;

    /**
     * slct is the one prefix with an interstitial, a banner and a native group.
     */
    public static int fnsf_ban_slct_ACCOUNT_TYPE = 1;

    public static String fnsf_ban_slct_ADS_NO = "";

    public static String fnsf_ban_slct_ADS_ID = "IMG_16_9_LINK#BANNER_PLACEMENT_ID";

    public static int fnsf_ban_slct_ADS_SIZE = 2;


    /**
     * Banner-only prefix; the interstitial block has no rofc_dtl group.
     */
    public static int fnsf_ban_rofc_dtl_ACCOUNT_TYPE = 1;

    public static String fnsf_ban_rofc_dtl_ADS_NO = "";

    public static String fnsf_ban_rofc_dtl_ADS_ID = "IMG_16_9_LINK#BANNER_PLACEMENT_ID";

    public static int fnsf_ban_rofc_dtl_ADS_SIZE = 2;

    public static int fnsf_ban_echln_ACCOUNT_TYPE = 1;

    public static String fnsf_ban_echln_ADS_NO = "";

    public static String fnsf_ban_echln_ADS_ID = "IMG_16_9_LINK#BANNER_PLACEMENT_ID";

    public static int fnsf_ban_echln_ADS_SIZE = 2;

    public static int fnsf_ban_fpc_ACCOUNT_TYPE = 1;

    public static String fnsf_ban_fpc_ADS_NO = "";

    public static String fnsf_ban_fpc_ADS_ID = "IMG_16_9_LINK#BANNER_PLACEMENT_ID";

    public static int fnsf_ban_fpc_ADS_SIZE = 2;


    /**
     * fodtl appears only in the banner block.
     */
    public static int fnsf_ban_fodtl_ACCOUNT_TYPE = 1;

    public static String fnsf_ban_fodtl_ADS_NO = "";

    public static String fnsf_ban_fodtl_ADS_ID = "IMG_16_9_LINK#BANNER_PLACEMENT_ID";

    public static int fnsf_ban_fodtl_ADS_SIZE = 2;

    public static int fnsf_ban_rofc_ACCOUNT_TYPE = 1;

    public static String fnsf_ban_rofc_ADS_NO = "";

    public static String fnsf_ban_rofc_ADS_ID = "IMG_16_9_LINK#BANNER_PLACEMENT_ID";

    public static int fnsf_ban_rofc_ADS_SIZE = 2;


    /**
     * The srchty and srchty_dtl banners are separate fields from the srchty and srchty_more
     * interstitials, so changing one block leaves the other as it was.
     */
    public static int fnsf_ban_srchty_ACCOUNT_TYPE = 1;

    public static String fnsf_ban_srchty_ADS_NO = "";

    public static String fnsf_ban_srchty_ADS_ID = "IMG_16_9_LINK#BANNER_PLACEMENT_ID";

    public static int fnsf_ban_srchty_ADS_SIZE = 2;

    public static int fnsf_ban_srchty_dtl_ACCOUNT_TYPE = 1;

    public static String fnsf_ban_srchty_dtl_ADS_NO = "";

    public static String fnsf_ban_srchty_dtl_ADS_ID = "IMG_16_9_LINK#BANNER_PLACEMENT_ID";

    public static int fnsf_ban_srchty_dtl_ADS_SIZE = 2;

    /**
     * trend_app is the last banner group and appears in no other block.
     */
    public static int fnsf_ban_trend_app_ACCOUNT_TYPE = 1;

    public static String fnsf_ban_trend_app_ADS_NO = "";

    public static String fnsf_ban_trend_app_ADS_ID = "IMG_16_9_LINK#BANNER_PLACEMENT_ID";

    public static int fnsf_ban_trend_app_ADS_SIZE = 2;


    /*** Facebook native ***/

    public static int fnsf_nat_home_Account_TYPE = 1;

    /**
     * Native groups follow the interstitial field layout with their own shared ID text.
     */
    public static String fnsf_nat_home_Account_NO = "";

    public static String fnsf_nat_home_ADS_ID = "IMG_16_9_LINK#NATIVE_PLACEMENT_ID";

    public static int fnsf_nat_slct_Account_TYPE = 1;

    public static String fnsf_nat_slct_Account_NO = "";

    public static String fnsf_nat_slct_ADS_ID = "IMG_16_9_LINK#NATIVE_PLACEMENT_ID";


    /**
     * hdr_exit appears only in the native block.
     */
    public static int fnsf_nat_hdr_exit_Account_TYPE = 1;

    public static String fnsf_nat_hdr_exit_Account_NO = "";

    public static String fnsf_nat_hdr_exit_ADS_ID = "IMG_16_9_LINK#NATIVE_PLACEMENT_ID";

    /**
     * fon also has interstitial groups fon, fon_more and fon_dtl_gift, but this native ID text
     * differs from theirs.
     */
    public static int fnsf_nat_fon_Account_TYPE = 1;

    public static String fnsf_nat_fon_Account_NO = "";

    public static String fnsf_nat_fon_ADS_ID = "IMG_16_9_LINK#NATIVE_PLACEMENT_ID";


}
