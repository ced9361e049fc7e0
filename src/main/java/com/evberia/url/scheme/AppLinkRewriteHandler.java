/*
 * Rewrites links to the site's mobile content pages into the app's own scheme and opens them
 * inside the app; anything else goes to ExternalUrlHandler. Share parameters are removed first.
 * Then at most one of eight page prefixes, with or without openapp=1, is swapped for a scheme path
 * that names the content type, keeping the code that follows. A URL that then starts with the
 * scheme prefix is sent as an intent carrying only data and the local extra.
 */
package com.evberia.url.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evberia.url.ExternalUrlHandler;

/**
 * 自定义协议处理器
 * 处理站点域名下的 url:
 * 1. 重写，去掉分享链接附带的参数
 * 2. 转换，将APP内容页 url 处理成自定义协议，以便调用本地 activity
 * 3. 其他 url 交给父类处理
 */
public class AppLinkRewriteHandler extends ExternalUrlHandler {

    public AppLinkRewriteHandler(Context context) {
        super(context);
    }

    @Override
    public boolean handleUrl(String url, String originalUrl, String currentUrl) {
        // Only these four exact parameter strings are removed, wherever they occur, before the
        // prefixes are matched.
        String tempUrl = url
                .replace("&from=timeline&isappinstalled=0", "")
                .replace("&from=timeline&isappinstalled=1", "")
                .replace("&from=singlemessage&isappinstalled=0", "")
                .replace("&from=singlemessage&isappinstalled=1", "");
        String subUrl;

        // 不带 openapp 参数的链接
        if (tempUrl.startsWith("http://sales.gallery.example/mobile/organ_new.php?OrganCode=")) {
            subUrl = tempUrl.replace("http://sales.gallery.example/mobile/organ_new.php?OrganCode=", "evberia://sales.gallery.example/company/");
            tempUrl = subUrl;
        } else if (tempUrl.startsWith("http://sales.gallery.example/mobile/session_new.php?SessionCode=")) {
            subUrl = tempUrl.replace("http://sales.gallery.example/mobile/session_new.php?SessionCode=", "evberia://sales.gallery.example/session/");
            tempUrl = subUrl;
        } else if (tempUrl.startsWith("http://sales.gallery.example/mobile/special_new.php?SpecialCode=")) {
            subUrl = tempUrl.replace("http://sales.gallery.example/mobile/special_new.php?SpecialCode=", "evberia://sales.gallery.example/special/");
            tempUrl = subUrl;
        } else if (tempUrl.startsWith("http://sales.gallery.example/mobile/auction.php?ArtCode=")) {
            subUrl = tempUrl.replace("http://sales.gallery.example/mobile/auction.php?ArtCode=", "evberia://sales.gallery.example/art/");
            tempUrl = subUrl;
        }

        // 带 openapp=1 参数的链接
        else if (tempUrl.startsWith("http://sales.gallery.example/mobile/organ_new.php?openapp=1&OrganCode=")) {
            subUrl = tempUrl.replace("http://sales.gallery.example/mobile/organ_new.php?openapp=1&OrganCode=", "evberia://sales.gallery.example/company/");
            tempUrl = subUrl;
        } else if (tempUrl.startsWith("http://sales.gallery.example/mobile/session_new.php?openapp=1&SessionCode=")) {
            subUrl = tempUrl.replace("http://sales.gallery.example/mobile/session_new.php?openapp=1&SessionCode=", "evberia://sales.gallery.example/session/");
            tempUrl = subUrl;
        } else if (tempUrl.startsWith("http://sales.gallery.example/mobile/special_new.php?openapp=1&SpecialCode=")) {
            subUrl = tempUrl.replace("http://sales.gallery.example/mobile/special_new.php?openapp=1&SpecialCode=", "evberia://sales.gallery.example/special/");
            tempUrl = subUrl;
        } else if (tempUrl.startsWith("http://sales.gallery.example/mobile/auction.php?openapp=1&ArtCode=")) {
            subUrl = tempUrl.replace("http://sales.gallery.example/mobile/auction.php?openapp=1&ArtCode=", "evberia://sales.gallery.example/art/");
            tempUrl = subUrl;
        }

        String realUrl = tempUrl;

        // 处理自定义协议 url
        if (realUrl.startsWith("evberia")) {
            // The intent has no action or component, so Android resolves it by its data against
            // activities that filter the scheme.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(realUrl));
            intent.putExtra("local", true);
            context.startActivity(intent);
            return true;

        } else {
            // Other URLs reach ExternalUrlHandler, which returns false for http ones so the
            // WebView loads them.
            return super.handleUrl(realUrl, originalUrl, currentUrl);
        }
    }
}
