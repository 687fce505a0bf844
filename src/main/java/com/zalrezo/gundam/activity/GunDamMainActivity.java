package com.zalrezo.gundam.activity;

/***
 * Only the flag of the main page: the main page, which sets it after its own update check, is not
 * part of this program.
 */
public class GunDamMainActivity {
    /*** 是否有新版本 */
    public static boolean isNewVersion = false;
}
