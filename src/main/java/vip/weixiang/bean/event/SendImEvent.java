package vip.weixiang.bean.event;

/**
 * Marker class with no fields or behaviour; only its type is carried.
 */
public final class SendImEvent {
}
