package vip.weixiang.bean.req.user;

/**
 * Request class for opening the camera
 */
public final class OpenCameraReq {
}
