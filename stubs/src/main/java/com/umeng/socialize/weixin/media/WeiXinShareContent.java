// Stand-in for Umeng share (old API): content shared to a WeChat chat.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
