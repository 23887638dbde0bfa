/*
 * Has no fields or methods; an instance carries only its type.
 */
package com.obsanex.musen.busbean;

public class CloseBusBean {
}
