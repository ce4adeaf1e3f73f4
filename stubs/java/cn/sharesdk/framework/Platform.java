// Stand-in for ShareSDK's Platform: a share target, named in PlatformActionListener only.
package cn.sharesdk.framework;

public class Platform {
}
