package com.lannevan.soft.lfd.view.layoutmanager;

/**
 * The side the stacked cards of a Config line up on.
 */
public enum Align {
    LEFT, RIGHT, TOP, BOTTOM
}
