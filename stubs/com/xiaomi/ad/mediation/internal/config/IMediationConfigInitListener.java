// Stand-in for the store's ad SDK (see README).
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
