/*
 * Routes authentication results to groups of AuthListener callbacks through two dispatchers built
 * once in the constructor: one fans out to a plain list, the other calls a single primary listener
 * first and then a list. getCallback hands out one of them by type. A dispatcher's onResult either
 * forwards the RequestInfo at once or, for zero retries on a non-secure info, first fetches user
 * info through UserService and forwards only when that call answers. After forwarding a result the
 * dispatcher clears its list, while onResp forwards without clearing.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.net.YGServerError;

import java.util.List;

public class CallbackRouter {
    private final AuthListener listDispatcher;
    private final AuthListener primaryDispatcher;
    /**
     * The lists are kept by reference, so when a dispatcher clears its list after a result, the
     * caller's list is emptied too.
     */
    public CallbackRouter(List<AuthListener> primaryListeners, List<AuthListener> peers, AuthListener primary){
        this.listDispatcher = new CallbackDispatcher(peers);
        this.primaryDispatcher = new PrimaryCallbackDispatcher(primary, primaryListeners);
    }
    /**
     * Type 2 selects the primary dispatcher; 1 and any other value, such as 0 or -5, select the
     * list dispatcher. Each call returns the same instance built in the constructor.
     */
    public AuthListener getCallback(int type) {
        long startTime = System.currentTimeMillis();
        if (type == 1){
            AuthListener d = this.listDispatcher;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1716171870560L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return d;
        }else if(type == 2){
            AuthListener d = this.primaryDispatcher;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1716171870560L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return d;
        }else{
            AuthListener d = this.listDispatcher;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1716171870560L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return d;
        }
    }
    /**
     * Forwards results and responses to a list of listeners only, with no primary listener.
     */
    public static final class CallbackDispatcher implements AuthListener {
        private final List<AuthListener> listeners;
        public CallbackDispatcher(List<AuthListener> listeners) {
            this.listeners = listeners;
        }
        /**
         * Turns a failed user-info fetch into a RequestInfo so listeners see it through the same
         * onResult path. A YGServerError carries its error code into retries, for example code 5
         * gives retries 5, and any other VolleyError gives -1. The error message goes into host.
         */
        private void dispatchError(VolleyError error) {
            long startTime = System.currentTimeMillis();
            RequestInfo i = new RequestInfo();
            if(error instanceof YGServerError){
                i.setRetries(((YGServerError) error).getErrorCode());
            }else{
                i.setRetries(-1);
            }
            i.setHost(error.getMessage());
            dispatchAll(i);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1716171870559L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        /**
         * Logs the fetched user info but forwards the original request info, so listeners never
         * receive the UserInfo itself.
         */
        private void dispatchUserInfo(RequestInfo info, UserInfo userInfo) {
            long startTime = System.currentTimeMillis();
            AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);
            dispatchAll(info);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1716171870559L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        /**
         * Null entries are skipped. The list is cleared only after the loop, because removing
         * inside a for-each would throw ConcurrentModificationException; once cleared, later
         * results reach no one until listeners are added again.
         */
        private void dispatchAll(RequestInfo info) {
            long startTime = System.currentTimeMillis();
            for (AuthListener each : listeners) {
                if (each != null) {
                    each.onResult(info);
                }
            }
            listeners.clear();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1716171870559L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        /**
         * A null info becomes a new info with retries -1 and is dispatched; a non-zero retry count
         * is dispatched unchanged; zero retries with isSecure true is dispatched at once. Zero
         * retries with isSecure false starts an asynchronous fetch, and listeners hear nothing
         * until it succeeds (dispatchUserInfo) or fails (dispatchError).
         */
        @Override
        public void onResult(RequestInfo info) {
            long startTime = System.currentTimeMillis();
            if (info == null || !info.isRetriesZero()) {
                if (info == null) {
                    info = new RequestInfo();
                    info.setRetries(-1);
                    info.setHost(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dispatchAll(info);
            } else {
                if (info.isSecure()) {
                    dispatchAll(info);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed>1716171870559L){
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // info is reassigned in the null branch above, so it is not effectively final and
                // the lambda needs this separate final copy.
                RequestInfo finalInfo = info;
                ServiceRegistry.get(UserService.class).fetchUserInfo(info, v -> dispatchUserInfo(finalInfo, v), this::dispatchError);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1716171870559L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The user info is dropped here; nothing is forwarded to the listeners.
         */
        @Override
        public void onUserInfo(UserInfo userInfo) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1716171870559L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Responses go to every non-null listener, but unlike dispatchAll the list is not cleared,
         * so repeated responses reach the same listeners.
         */
        @Override
        public void onResp(BaseResp baseResp) {
            long startTime = System.currentTimeMillis();
            for (AuthListener each : listeners) {
                if (each != null) {
                    each.onResp(baseResp);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1716171870559L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    /**
     * Follows the same onResult decisions as CallbackDispatcher, but every dispatch and response
     * reaches the primary listener before the list.
     */
    public static final class PrimaryCallbackDispatcher implements AuthListener {
        private final List<AuthListener> listeners;
        /**
         * Set only in the constructor and may be null; each use checks for null first.
         */
        private AuthListener primary;
        public PrimaryCallbackDispatcher(AuthListener primary, List<AuthListener> listeners) {
            this.listeners = listeners;
            this.primary = primary;
        }
        /**
         * Same mapping as CallbackDispatcher: the server error code or -1 goes into retries, and
         * the message goes into host.
         */
        private void dispatchError(VolleyError error) {
            long startTime = System.currentTimeMillis();
            RequestInfo i = new RequestInfo();
            if(error instanceof YGServerError){
                i.setRetries(((YGServerError) error).getErrorCode());
            }else{
                i.setRetries(-1);
            }
            i.setHost(error.getMessage());
            dispatchAll(i);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1716171870560L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        /**
         * Only the original request info is forwarded; the user info goes to the log alone.
         */
        private void dispatchUserInfo(RequestInfo info, UserInfo userInfo) {
            long startTime = System.currentTimeMillis();
            AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);
            dispatchAll(info);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1716171870560L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        /**
         * The primary is called before the list and is not removed by the clear, so it receives
         * every result, while list listeners receive only the first one after they were added.
         */
        private void dispatchAll(RequestInfo info) {
            long startTime = System.currentTimeMillis();
            if (primary != null) {
                primary.onResult(info);
            }
            for (AuthListener each : listeners) {
                if (each != null) {
                    each.onResult(info);
                }
            }
            listeners.clear();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1716171870559L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        /**
         * Same routing as CallbackDispatcher.onResult: a null info becomes retries -1, non-zero
         * retries or a secure info dispatch at once, and any other info waits for the user-info
         * fetch.
         */
        @Override
        public void onResult(RequestInfo info) {
            long startTime = System.currentTimeMillis();
            if (info == null || !info.isRetriesZero()) {
                if (info == null) {
                    info = new RequestInfo();
                    info.setRetries(-1);
                    info.setHost(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dispatchAll(info);
            } else {
                if (info.isSecure()) {
                    dispatchAll(info);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed>1716171870559L){
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Effectively final copy required because info may be reassigned in the null
                // branch.
                RequestInfo finalInfo = info;
                ServiceRegistry.get(UserService.class).fetchUserInfo(info, v -> dispatchUserInfo(finalInfo, v), this::dispatchError);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1716171870559L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        /**
         * Ignores the user info, as the list dispatcher does.
         */
        @Override
        public void onUserInfo(UserInfo userInfo) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1716171870559L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        /**
         * The primary gets the response first, then each non-null list listener; the list is kept
         * afterwards.
         */
        @Override
        public void onResp(BaseResp baseResp) {
            long startTime = System.currentTimeMillis();
            if (primary != null) {
                primary.onResp(baseResp);
            }
            for (AuthListener each : listeners) {
                if (each != null) {
                    each.onResp(baseResp);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1716171870559L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
