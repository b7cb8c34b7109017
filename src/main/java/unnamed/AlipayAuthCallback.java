/*
 * One method for each outcome: the auth bean on success, nothing on cancel, and a message on
 * error.
 */
package unnamed;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

/**
 * Told how an Alipay sign-in ended.
 */
public interface AlipayAuthCallback {

    void onSuccess(AlipayAuthBean authBean);

    void onCancel();

    void onError(String error);
}
