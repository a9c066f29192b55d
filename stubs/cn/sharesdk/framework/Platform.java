// Stand-in for ShareSDK's Platform (a sharing service, not rebuilt): a share is handed to the
// WeChat client as an ACTION_SEND intent, and the listener hears how it went.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_APPS = 7;
    public static final int ACTION_SHARE = 9;

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SHARE_TYPE = "shareType";

    private final Context context;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(this, ACTION_SHARE, new WechatClientNotExistException());
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WECHAT_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, params.title);
        intent.putExtra(Intent.EXTRA_TEXT, params.text);
        intent.putExtra(EXTRA_URL, params.url);
        intent.putExtra(EXTRA_SHARE_TYPE, params.shareType);
        if (params.shareType == SHARE_IMAGE) {
            if (params.imagePath == null || !new File(params.imagePath).exists()) {
                listener.onError(this, ACTION_SHARE, new FileNotFoundException(params.imagePath));
                return;
            }
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(params.imagePath)));
        } else if (params.imageData != null) {
            intent.putExtra(Intent.EXTRA_STREAM, params.imageData);
        }
        context.startActivity(intent);
        listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    public static class ShareParams {
        private int shareType;
        private String text;
        private String title;
        private String titleUrl;
        private String url;
        private String imagePath;
        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
