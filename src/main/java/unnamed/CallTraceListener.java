/*
 * Records the lifecycle of each OkHttp call by forwarding every traced network event to
 * TimerRegistry. get() supplies a factory that makes a fresh listener per call, so the currentUrl
 * field belongs to a single call. callStart must run first: it stores the request URL in that
 * field, and every later event passes that URL to a different TimerRegistry method. Each method
 * first calls the EventListener default, then does its own work, all inside a wall-clock timing
 * wrapper.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class CallTraceListener extends EventListener {

    /**
     * Full URL of this listener's call, set only in callStart; before callStart it is null, and
     * every other hook passes whatever it holds as its key.
     */
    private String currentUrl;

    /**
     * Hands OkHttp a factory rather than a shared listener, because a shared one would let
     * concurrent calls overwrite each other's currentUrl.
     */
    public static Factory get() {
        // Each method measures its own body with currentTimeMillis; the print runs only when
        // elapsed exceeds the fixed constant.
        long _timeTaken = System.currentTimeMillis();
        Factory factory = new Factory() {
            @Override
            public EventListener create(Call call) {
                long _timeTaken = System.currentTimeMillis();
                // One instance per Call, created when OkHttp asks the factory for that call.
                EventListener eventListener = new CallTraceListener();
                long elapsed = System.currentTimeMillis() - _timeTaken;
                if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return eventListener;
            }
        };
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return factory;
    }

    @Override
    public void callEnd(Call call) {
        long _timeTaken = System.currentTimeMillis();
        super.callEnd(call);
        TimerRegistry.wake(currentUrl);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        long _timeTaken = System.currentTimeMillis();
        super.callFailed(call, ioe);
        TimerRegistry.refresh(currentUrl);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void callStart(Call call) {
        long _timeTaken = System.currentTimeMillis();
        super.callStart(call);
        // The key is the complete URL string including any query, so two calls to an identical URL
        // give TimerRegistry the same key.
        String url = call.request().url().toString();
        currentUrl = url;
        TimerRegistry.start(url);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long _timeTaken = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimerRegistry.finish(currentUrl);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long _timeTaken = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long _timeTaken = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        TimerRegistry.notifyTimeout(currentUrl);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long _timeTaken = System.currentTimeMillis();
        super.connectionAcquired(call, connection);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long _timeTaken = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long _timeTaken = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        TimerRegistry.restart(currentUrl);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long _timeTaken = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        TimerRegistry.close(currentUrl);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long _timeTaken = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        TimerRegistry.pause(currentUrl);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void requestBodyStart(Call call) {
        long _timeTaken = System.currentTimeMillis();
        super.requestBodyStart(call);
        TimerRegistry.reset(currentUrl);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long _timeTaken = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.suspend(currentUrl);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void requestHeadersStart(Call call) {
        long _timeTaken = System.currentTimeMillis();
        super.requestHeadersStart(call);
        TimerRegistry.release(currentUrl);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long _timeTaken = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        TimerRegistry.cancel(currentUrl);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void responseBodyStart(Call call) {
        long _timeTaken = System.currentTimeMillis();
        super.responseBodyStart(call);
        TimerRegistry.poll(currentUrl);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long _timeTaken = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.flush(currentUrl);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void responseHeadersStart(Call call) {
        long _timeTaken = System.currentTimeMillis();
        super.responseHeadersStart(call);
        TimerRegistry.resume(currentUrl);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long _timeTaken = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimerRegistry.tick(currentUrl);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void secureConnectStart(Call call) {
        long _timeTaken = System.currentTimeMillis();
        super.secureConnectStart(call);
        TimerRegistry.unpause(currentUrl);
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871329L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
