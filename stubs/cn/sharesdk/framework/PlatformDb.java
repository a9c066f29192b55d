// Stand-in for ShareSDK's store of a platform's signed-in user (a sharing service, not rebuilt).
// Nobody signs in through this stand-in, so its fields stay empty.
package cn.sharesdk.framework;

public class PlatformDb {

    private String userGender;
    private String userId;
    private String userIcon;
    private String userName;

    public String getUserGender() {
        return userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }
}
