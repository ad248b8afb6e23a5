package com.ixlevan.utils.library.bean;

/**
 * Answer to a sign-in; only its message is shown.
 */
public class Login extends BaseBean {
}
