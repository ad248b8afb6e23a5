// Stand-in for Umeng Share (not served by any registry here): share settings; the app only declares a field of this type.
package com.umeng.socialize;

public class UMShareConfig {
}
