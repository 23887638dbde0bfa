/*
 * HSDbManager posts this empty event after saving messages or marking them read.
 */
package com.obsanex.musen.busbean;

public class MessageBusBean {
}
