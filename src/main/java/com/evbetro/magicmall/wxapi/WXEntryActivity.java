/*
 * Receives WeChat share and login callbacks, with all of its behaviour inherited from the Umeng
 * WXCallbackActivity.
 */
package com.evbetro.magicmall.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
