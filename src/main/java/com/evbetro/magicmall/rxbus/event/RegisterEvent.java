/*
 * Subclasses Event<T> without adding any fields, constructors or methods.
 */
package com.evbetro.magicmall.rxbus.event;

public class RegisterEvent<T> extends Event<T> {

}
