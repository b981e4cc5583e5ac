/*
 * Event carrying a main tab index. The no-argument constructor leaves it at the int default of 0,
 * which is the same as selecting the first index.
 */
package com.evbetro.magicmall.rxbus.event;

public class MainSwitchTabEvent<T> extends Event<T>{

    private int mainSelectTab;


    public int getMainSelectTab() {
        return mainSelectTab;
    }

    public void setMainSelectTab(int mainSelectTab) {
        this.mainSelectTab = mainSelectTab;
    }

    public MainSwitchTabEvent(){

    }

    public MainSwitchTabEvent(int index) {
        mainSelectTab = index;
    }

}
