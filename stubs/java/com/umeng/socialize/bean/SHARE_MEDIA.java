/*
 * Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (the Umeng social SDK), which no registry here
 * serves: the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
