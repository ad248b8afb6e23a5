// Stand-in for gyf ImmersionBar (not served by any registry here): which system bars ImmersionBar hides.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
