package com.ixlevan.utils.library.bean;

/**
 * Settings handed to the player's "more" panel; it holds no values yet.
 */
public class AliyunShowMoreValue {
}
