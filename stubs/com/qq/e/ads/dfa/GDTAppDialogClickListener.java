// Stand-in for GDTAppDialogClickListener of the GDT (Tencent) ad SDK (the SDK is not rebuilt): the button a user
// pressed in the install/open app dialog.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {

    void onButtonClick(int which);
}
