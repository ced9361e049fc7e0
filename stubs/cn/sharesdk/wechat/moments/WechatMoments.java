package cn.sharesdk.wechat.moments;

/**
 * Stand-in for ShareSDK's 微信朋友圈 platform: its name for ShareSDK.getPlatform.
 */
public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
