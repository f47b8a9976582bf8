/*
 * Stand-in for the share SDK's platforms (com.umeng.socialize, not served here): the four the app offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
