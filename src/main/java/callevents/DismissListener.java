package callevents;

/**
 * 状态监听
 */
public interface DismissListener {
    /**
     * 弹窗销毁
     */
    void onDismiss();
}
