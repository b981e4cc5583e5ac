/*
 * Subclasses Event<T> without adding any fields, constructors or methods.
 */
package com.evbetro.magicmall.rxbus.event;

public class RecoverPwdEvent<T> extends Event<T> {
}
