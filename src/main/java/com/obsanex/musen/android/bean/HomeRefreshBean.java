/*
 * Declares no fields or methods, so instances differ only by identity.
 */
package com.obsanex.musen.android.bean;

public class HomeRefreshBean {

}
