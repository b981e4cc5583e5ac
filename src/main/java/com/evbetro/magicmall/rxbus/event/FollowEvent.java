/*
 * Event whose follow flag is fixed at construction, with no setter. The target user id is set
 * through a chainable setter that returns FollowEvent<T>, so, unlike setData, it keeps the generic
 * type.
 */
package com.evbetro.magicmall.rxbus.event;

public class FollowEvent<T> extends Event<T>{

    private boolean isFollow;

    private String toUserId;

    public FollowEvent(boolean isFollow){
        this.isFollow = isFollow;
    }

    public boolean isFollow(){
        return isFollow;
    }

    public FollowEvent<T> setToUserId(String userId){
        this.toUserId = userId;
        return this;
    }

    public String getToUserId(){
        return toUserId;
    }
}
