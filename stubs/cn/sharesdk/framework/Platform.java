// Stand-in for ShareSDK's Platform (not served here): a share target, named in PlatformActionListener
// callbacks; share hands it the ShareParams and reports the outcome to the action listener.
package cn.sharesdk.framework;

public abstract class Platform {
    public static final int ACTION_SHARE = 1;

    protected PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public abstract void share(ShareParams params);

    public static class ShareParams {
        private String text;

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
