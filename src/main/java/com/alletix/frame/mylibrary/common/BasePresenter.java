/*
 * Empty type returned by BaseActivity.createPresenter; it holds no state or behavior.
 */
package com.alletix.frame.mylibrary.common;

public class BasePresenter {
}
