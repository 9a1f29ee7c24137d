/*
 * Gathers the values for an image upload in one object: the local File to send, a target url, and
 * the strings key, policy, signature, ossaccessKeyId and callback. It also carries a flag marking
 * the upload as an avatar. The class only stores these values.
 */
package vip.weixiang.bean.req;

import java.io.File;

public final class UploadImageReq {
  private String callback;
  /**
   * The File is kept by reference; nothing here checks that it exists or is readable, so a bad
   * path surfaces only when the file is read.
   */
  private File file;
  /**
   * Its accessors are isAvatar and setAvatar; it reads false unless set.
   */
  private boolean isAvatar;
  private String key;
  private String ossaccessKeyId;
  private String policy;
  private String signature;
  private String url;

  public final String getCallback() {
    return this.callback;
  }

  public final File getFile() {
    return this.file;
  }

  public final String getKey() {
    return this.key;
  }

  public final String getOssaccessKeyId() {
    return this.ossaccessKeyId;
  }

  public final String getPolicy() {
    return this.policy;
  }

  public final String getSignature() {
    return this.signature;
  }

  public final String getUrl() {
    return this.url;
  }

  public final boolean isAvatar() {
    return this.isAvatar;
  }


  public final void setAvatar(boolean isAvatar) {
    this.isAvatar = isAvatar;
  }

  public final void setCallback(String callback) {
    this.callback = callback;
  }

  public final void setFile(File file) {
    this.file = file;
  }

  public final void setKey(String key) {
    this.key = key;
  }

  public final void setOssaccessKeyId(String ossaccessKeyId) {
    this.ossaccessKeyId = ossaccessKeyId;
  }

  public final void setPolicy(String policy) {
    this.policy = policy;
  }

  public final void setSignature(String signature) {
    this.signature = signature;
  }

  public final void setUrl(String url) {
    this.url = url;
  }
}
