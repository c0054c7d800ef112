// Stand-in for the store's game SDK (see README).
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
