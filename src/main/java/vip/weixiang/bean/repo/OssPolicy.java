/*
 * Holds the fields of an upload policy: key id, policy text, signature, host, directory, callback
 * and expiry. Each accessor pair stores and returns its value unchanged.
 */
package vip.weixiang.bean.repo;

public final class OssPolicy {

    private String accessKeyId;

    private String callback;

    private String dir;

    /**
     * Boxed Long, so expire stays null until it is set, and a caller that unboxes getExpire before
     * then throws NullPointerException.
     */
    private Long expire;

    private String host;

    private String policy;

    /**
     * Nothing here derives signature from policy; both are set independently.
     */
    private String signature;

    public final String getAccessKeyId() {
        return accessKeyId;
    }

    public final String getCallback() {
        return callback;
    }

    public final String getDir() {
        return dir;
    }

    public final Long getExpire() {
        return expire;
    }

    public final String getHost() {
        return host;
    }

    public final String getPolicy() {
        return policy;
    }

    public final String getSignature() {
        return signature;
    }

    public final void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public final void setCallback(String callback) {
        this.callback = callback;
    }

    public final void setDir(String dir) {
        this.dir = dir;
    }

    public final void setExpire(Long expire) {
        this.expire = expire;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final void setPolicy(String policy) {
        this.policy = policy;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }
}
