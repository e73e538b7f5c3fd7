// Stand-in for ShareSDK's Platform (not served here): the share target named in
// PlatformActionListener callbacks.
package cn.sharesdk.framework;

public abstract class Platform {
}
