/*
 * Marker event with no fields; subscribers select it by class, and any payload goes in Event's
 * data.
 */
package com.evbetro.magicmall.rxbus.event;

public class GroupDeleteEvent<T> extends Event<T> {
}
