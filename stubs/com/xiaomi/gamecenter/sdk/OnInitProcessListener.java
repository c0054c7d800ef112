// Stand-in for the store's game SDK (see README).
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> loginMethods, int code);

    void onMiSplashEnd();
}
